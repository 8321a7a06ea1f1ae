/*
 * Passes its fixed name to EpsSPP_R300's protected constructor, which sets the 576-dot,
 * 48/64-character line.
 */
package mellavan;

import com.bxl.services.posprinter.POSPrinterProperties;

/**
 * The SPP-R310, a 3-inch printer with the paper of the SPP-R300.
 */
public class EpsSPP_R310 extends EpsSPP_R300
{
  public EpsSPP_R310(POSPrinterProperties properties, String codePage, String cp_ESC) {
    super("SPP-R310", properties, codePage, cp_ESC);
  }
}
