/*
 * Writes its line settings into the shared properties after the base constructor runs, so they
 * replace any set there; RecLineChars starts at 42, the larger choice.
 */
package mellavan;

import com.bxl.printer.Printer;
import com.bxl.services.posprinter.POSPrinterProperties;

/**
 * The SPP-R200, SPP-R200II and SPP-R200III, and the base of the other 2-inch models: 384 dots a
 * line, 32 characters in font A and 42 in font B.
 */
public class EpsSPP_R200 extends Printer
{
  public EpsSPP_R200(String name, POSPrinterProperties properties, String codePage, String cp_ESC) {
    super(name, properties, codePage, cp_ESC);
    properties.setRecLineWidth(384);
    properties.setRecLineChars(42);
    properties.setRecLineCharsList("32,42");
  }
}
