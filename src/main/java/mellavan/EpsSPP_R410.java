/*
 * Passes its fixed name to EpsSPP_R400's protected constructor, which sets the 832-dot,
 * 69/92-character line.
 */
package mellavan;

import com.bxl.services.posprinter.POSPrinterProperties;

/**
 * The SPP-R410, a 4-inch printer with the paper of the SPP-R400.
 */
public class EpsSPP_R410 extends EpsSPP_R400
{
  public EpsSPP_R410(POSPrinterProperties properties, String codePage, String cp_ESC) {
    super("SPP-R410", properties, codePage, cp_ESC);
  }
}
