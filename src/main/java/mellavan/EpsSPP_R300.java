/*
 * The public constructor names the model SPP-R300, and subclasses call the protected one with
 * their own name. Either way the line settings are written after the base constructor, with
 * RecLineChars starting at 64, the larger choice.
 */
package mellavan;

import com.bxl.printer.Printer;
import com.bxl.services.posprinter.POSPrinterProperties;

/**
 * The SPP-R300, and the base of the other 3-inch models: 576 dots a line, 48 characters in font A
 * and 64 in font B.
 */
public class EpsSPP_R300 extends Printer
{
  public EpsSPP_R300(POSPrinterProperties properties, String codePage, String cp_ESC) {
    this("SPP-R300", properties, codePage, cp_ESC);
  }

  protected EpsSPP_R300(String name, POSPrinterProperties properties, String codePage, String cp_ESC) {
    super(name, properties, codePage, cp_ESC);
    properties.setRecLineWidth(576);
    properties.setRecLineChars(64);
    properties.setRecLineCharsList("48,64");
  }
}
