/*
 * The public constructor names the model SPP-R400, and subclasses call the protected one with
 * their own name. Either way the line settings are written after the base constructor, with
 * RecLineChars starting at 92, the larger choice.
 */
package mellavan;

import com.bxl.printer.Printer;
import com.bxl.services.posprinter.POSPrinterProperties;

/**
 * The SPP-R400, and the base of the other 4-inch model: 832 dots a line, 69 characters in font A
 * and 92 in font B.
 */
public class EpsSPP_R400 extends Printer
{
  public EpsSPP_R400(POSPrinterProperties properties, String codePage, String cp_ESC) {
    this("SPP-R400", properties, codePage, cp_ESC);
  }

  protected EpsSPP_R400(String name, POSPrinterProperties properties, String codePage, String cp_ESC) {
    super(name, properties, codePage, cp_ESC);
    properties.setRecLineWidth(832);
    properties.setRecLineChars(92);
    properties.setRecLineCharsList("69,92");
  }
}
