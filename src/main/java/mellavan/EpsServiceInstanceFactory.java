/*
 * Ignores both the logical name and the entry and returns a new EpsPOSPrinterService each time;
 * that service finds its entry again by name in open.
 */
package mellavan;

import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceInstanceFactory;

/**
 * The factory that jpos.xml names: the JavaPOS loader calls it to create the service for an entry.
 */
public class EpsServiceInstanceFactory implements JposServiceInstanceFactory
{
  public JposServiceInstance createInstance(String logicalName, JposEntry entry) {
    return new EpsPOSPrinterService();
  }
}
