/*
 * Passes its fixed name to EpsSPP_R300's protected constructor, which sets the 576-dot,
 * 48/64-character line.
 */
package mellavan;

import com.bxl.services.posprinter.POSPrinterProperties;

/**
 * The SPP-R318, a 3-inch printer with the paper of the SPP-R300.
 */
public class EpsSPP_R318 extends EpsSPP_R300
{
  public EpsSPP_R318(POSPrinterProperties properties, String codePage, String cp_ESC) {
    super("SPP-R318", properties, codePage, cp_ESC);
  }
}
