/*
 * Passes its fixed name to EpsSPP_R200, whose constructor sets the 384-dot, 32/42-character line.
 */
package mellavan;

import com.bxl.services.posprinter.POSPrinterProperties;

/**
 * The SPP-R220, a 2-inch printer with the paper of the SPP-R200.
 */
public class EpsSPP_R220 extends EpsSPP_R200
{
  public EpsSPP_R220(POSPrinterProperties properties, String codePage, String cp_ESC) {
    super("SPP-R220", properties, codePage, cp_ESC);
  }
}
