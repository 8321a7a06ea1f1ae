/*
 * Keeps the JavaPOS service's connection state and turns encoded print data into socket writes.
 * open must run first: it looks up the logical name in the loader's registry, keeps the entry and
 * callbacks, and builds a fresh properties object that createPrinter passes to the printer model.
 * claim opens a TCP socket to the entry's address, and setDeviceEnabled works only while that
 * socket is held. Subclasses pass bytes to inputData. It holds them during a transaction, queues
 * them on one background thread in AsyncMode, or writes them at once, and every path ends in the
 * synchronized write.
 */
package mellavan;

import com.bxl.printer.Printer;
import com.bxl.services.posprinter.POSPrinterProperties;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinterConst;
import jpos.config.JposEntry;
import jpos.events.OutputCompleteEvent;
import jpos.loader.JposServiceInstance;
import jpos.loader.JposServiceLoader;
import jpos.services.EventCallbacks;

/**
 * The BaseService half of the POSPrinter service and its link to the printer: open reads the
 * jpos.xml entry and creates the printer model, claim connects to the entry's address, and
 * inputData sends the printer model's bytes there.
 */
public abstract class EpsPOSPrinterBaseService implements JposServiceInstance
{
  /**
   * Set by open and read later by claim and getPhysicalDeviceDescription, so both rely on a
   * successful open.
   */
  private JposEntry entry;
  /**
   * Receives the OutputCompleteEvent that a successful asynchronous write fires.
   */
  private EventCallbacks callbacks;
  /**
   * A new object on each open; the model's line settings, AsyncMode and OutputID all live in this
   * one instance.
   */
  private POSPrinterProperties properties;
  private Printer printer;
  /**
   * Non-null exactly while the service is claimed; getClaimed and write both test it.
   */
  private Socket socket;
  /**
   * Only open sets IDLE and only close sets CLOSED; nothing here sets any other state.
   */
  private int state = JposConst.JPOS_S_CLOSED;
  /**
   * Cleared by release, so a later claim always starts disabled.
   */
  private boolean deviceEnabled;
  /** What transactional data is held back while a transaction is open; null otherwise. */
  private ByteArrayOutputStream transaction;
  /** Writes asynchronous data in the order it came; made at the first such write. */
  private ExecutorService output;

  public void open(String logicalName, EventCallbacks callbacks) throws JposException {
    JposEntry entry = JposServiceLoader.getManager().getEntryRegistry().getJposEntry(logicalName);
    if (entry == null) {
      ActionLogger.AddError("100. No device is configured as " + logicalName);
      throw new JposException(JposConst.JPOS_E_NOEXIST, "No device is configured as " + logicalName);
    }
    this.entry = entry;
    this.callbacks = callbacks;
    // Made before createPrinter, so the model writes its line settings into this service's own
    // object and not into another service's.
    properties = new POSPrinterProperties();
    createPrinter((String)entry.getPropertyValue(JposEntry.PRODUCT_NAME_PROP_NAME),
      (String)entry.getPropertyValue("pr_ESC"), (String)entry.getPropertyValue("cp_ESC"));
    state = JposConst.JPOS_S_IDLE;
    ActionLogger.AddLog("1000. " + logicalName + " opened");
  }

  public void claim(int timeout) throws JposException {
    if (socket != null) {
      // A second claim returns at once: it neither reconnects nor uses timeout.
      return;
    }
    String address = (String)entry.getPropertyValue("address");
    Socket socket = new Socket();
    try {
      // The port follows the last colon, so "host:19100" gives host "host" and port 19100. A
      // non-numeric port throws NumberFormatException, which is an IllegalArgumentException, and
      // is reported as JPOS_E_NOHARDWARE like a refused connection.
      int colon = address.lastIndexOf(':');
      // A negative timeout becomes 0, which Socket.connect treats as no time limit.
      socket.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))),
        Math.max(timeout, 0));
    } catch (IOException | IllegalArgumentException e) {
      ActionLogger.AddError("101. Cannot connect to " + address + ": " + e.getMessage());
      throw new JposException(JposConst.JPOS_E_NOHARDWARE, "Cannot connect to " + address + ": " + e.getMessage(), e);
    }
    // Stored only after connect succeeds, so a failed claim leaves the service unclaimed.
    this.socket = socket;
    ActionLogger.AddLog("1001. Connected to " + address);
  }

  public void release() throws JposException {
    // The service is disabled even when nothing was claimed.
    deviceEnabled = false;
    if (socket != null) {
      try {
        socket.close();
      } catch (IOException e) {
        // A failure to close is only logged; the socket is dropped anyway, so getClaimed turns
        // false.
        ActionLogger.AddError("102. " + e.getMessage());
      }
      socket = null;
      ActionLogger.AddLog("1002. Released");
    }
  }

  public void close() throws JposException {
    if (output != null) {
      // shutdown accepts no new tasks but lets queued ones run. Clearing the field makes a later
      // asynchronous print start a new thread.
      output.shutdown();
      output = null;
    }
    release();
    state = JposConst.JPOS_S_CLOSED;
    ActionLogger.AddLog("1003. Closed");
  }

  public void deleteInstance() throws JposException {
    // Closes only a service that is still open, so deleteInstance after close does nothing more.
    if (state != JposConst.JPOS_S_CLOSED) {
      close();
    }
  }

  public boolean getClaimed() {
    return socket != null;
  }

  public boolean getDeviceEnabled() {
    return deviceEnabled;
  }

  public void setDeviceEnabled(boolean deviceEnabled) throws JposException {
    // Both enabling and disabling need a claim.
    if (!getClaimed()) {
      ActionLogger.AddError("103. The device is not claimed.");
      throw new JposException(JposConst.JPOS_E_NOTCLAIMED, "The device is not claimed.");
    }
    this.deviceEnabled = deviceEnabled;
    ActionLogger.AddLog("1004. DeviceEnabled " + deviceEnabled);
  }

  public int getState() {
    return state;
  }

  public String getCheckHealthText() {
    return "";
  }

  public String getDeviceServiceDescription() {
    return "JavaPOS POSPrinter service for networked ESC/POS receipt printers";
  }

  public int getDeviceServiceVersion() {
    return 1014000;
  }

  public boolean getFreezeEvents() {
    return false;
  }

  public String getPhysicalDeviceDescription() {
    return (String)entry.getPropertyValue(JposEntry.PRODUCT_DESCRIPTION_PROP_NAME);
  }

  public String getPhysicalDeviceName() {
    return getPrinter().getName();
  }

  public void checkHealth(int level) {
    // Like directIO and setFreezeEvents, this only logs; the caller gets no exception.
    ActionLogger.AddError("104. The specified method is not supported by the UnifiedPOS Service.");
  }

  public void directIO(int command, int[] data, Object object) {
    ActionLogger.AddError("105. The specified method is not supported by the UnifiedPOS Service.");
  }

  public void setFreezeEvents(boolean freezeEvents) {
    ActionLogger.AddError("106. The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * Sends data to the printer. Transactional data waits while a transaction is open; with AsyncMode
   * on, asynchronous data is written on a background thread and reported by an OutputCompleteEvent.
   */
  protected void inputData(byte[] data, boolean transactional, boolean asynchronous) {
    // Transactional data is held only while a transaction is open; otherwise it takes the same
    // paths as other data.
    if (transactional && transaction != null) {
      transaction.writeBytes(data);
    } else if (asynchronous && properties.isAsyncMode()) {
      // The OutputID is raised and captured before queueing, so each event carries the number its
      // own call got. For example, two quick asynchronous prints get 1 and 2, even if the second
      // is queued before the first is written.
      int outputID = properties.getOutputID() + 1;
      properties.setOutputID(outputID);
      if (output == null) {
        output = Executors.newSingleThreadExecutor();
      }
      output.execute(() -> {
        // The event fires only after a successful write; a failed write is only logged, by write.
        if (write(data)) {
          callbacks.fireOutputCompleteEvent(new OutputCompleteEvent(this, outputID));
        }
      });
    } else {
      // A failed synchronous write is only logged; the caller sees no error.
      write(data);
    }
  }

  /**
   * Synchronized so that the background thread and caller threads never interleave their bytes on
   * the socket.
   */
  private synchronized boolean write(byte[] data) {
    try {
      // An unclaimed write takes the same failure path as a broken connection: log 107 and return
      // false.
      if (socket == null) {
        throw new IOException("The device is not claimed.");
      }
      socket.getOutputStream().write(data);
      socket.getOutputStream().flush();
      return true;
    } catch (IOException e) {
      ActionLogger.AddError("107. Sending to the printer failed: " + e.getMessage());
      return false;
    }
  }

  protected void setTransactionControl(int control) {
    if (control == POSPrinterConst.PTR_TP_TRANSACTION) {
      // Starting a transaction while one is open replaces its buffer with an empty one.
      transaction = new ByteArrayOutputStream();
      ActionLogger.AddLog("1005. Transaction started");
    } else if (control == POSPrinterConst.PTR_TP_NORMAL) {
      if (transaction != null) {
        byte[] data = transaction.toByteArray();
        // Cleared before the write, so later transactional data is sent straight away. The held
        // bytes go out synchronously and fire no OutputCompleteEvent, even in AsyncMode.
        transaction = null;
        write(data);
      }
      // Logged even when no transaction was open and nothing was written.
      ActionLogger.AddLog("1006. Transaction printed");
    } else {
      ActionLogger.AddError("108. Invalid transaction control: " + control);
    }
  }

  protected POSPrinterProperties getProperties() {
    return properties;
  }

  protected void createPrinter(String printerName, String pr_ESC, String cp_ESC) {
    // Overridable; the model gets the properties object that open just made.
    printer = new Printer(printerName, getProperties(), pr_ESC, cp_ESC);
    ActionLogger.AddLog("1007. POS Printer " + printerName + " created");
  }

  protected Printer getPrinter() {
    return printer;
  }
}
