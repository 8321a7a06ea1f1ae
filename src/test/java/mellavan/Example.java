/*
 * Runs a control's whole sequence against one service: find and connect through the loader, open,
 * claim, enable and print. It then releases, closes and disconnects, and only after that reads
 * what the LoopbackPrinter got and what was logged. EpsPOSPrinterServiceTest reuses its Callbacks
 * as the event sink that the asynchronous test waits on.
 */
package mellavan;

import static jpos.POSPrinterConst.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jpos.BaseControl;
import jpos.JavaPOSContext;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceLoader;
import jpos.services.EventCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.LoopbackPrinter;

/**
 * The example: the JavaPOS host's part. It loads the service from jpos.xml as a control does,
 * prints a short receipt on the printer stand-in and shows what the printer received and what the
 * service logged. Run it with mvn -q test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
  static final String ESC = "\u001b";

  /** The control's side of the events: it keeps each OutputCompleteEvent. */
  static class Callbacks implements EventCallbacks
  {
    /**
     * Filled from the service's background thread and guarded by this object's monitor, which the
     * asynchronous test also holds while it checks the list and waits.
     */
    final List<OutputCompleteEvent> outputCompleted = new ArrayList<>();

    public void fireDataEvent(DataEvent e) {}
    public void fireDirectIOEvent(DirectIOEvent e) {}
    public void fireErrorEvent(ErrorEvent e) {}
    /**
     * Synchronized with notifyAll, so a thread waiting on this object wakes as soon as an event is
     * added.
     */
    public synchronized void fireOutputCompleteEvent(OutputCompleteEvent e) {
      outputCompleted.add(e);
      notifyAll();
    }
    public void fireStatusUpdateEvent(StatusUpdateEvent e) {}
    public BaseControl getEventSource() {
      return null;
    }
  }

  @Test
  public void printReceipt() throws Exception {
    // The try block closes the LoopbackPrinter even when a call throws, freeing port 19100 for the
    // next test.
    try (LoopbackPrinter printer = new LoopbackPrinter(19100)) {
      JavaPOSContext.getInstance().setContext(RuntimeEnvironment.getApplication());
      JposServiceConnection connection = JposServiceLoader.findService("SPP-R200III");
      connection.connect();
      EpsPOSPrinterService service = (EpsPOSPrinterService)connection.getService();
      service.open("SPP-R200III", new Callbacks());
      service.claim(1000);
      service.setDeviceEnabled(true);

      service.printNormal(PTR_S_RECEIPT, ESC + "|cA" + "MELLAVAN CAFE\n");
      // Each line has a left part after ESC|lA and a right part after ESC|rA, so printImmediate
      // pads each price to the end of the 42-character line.
      service.printImmediate(PTR_S_RECEIPT, ESC + "|lACoffee" + ESC + "|rA2.50\n" + ESC + "|lACake" + ESC + "|rA3.20\n");
      service.printBarCode(PTR_S_RECEIPT, "0042", PTR_BCS_Code128, 60, 300, PTR_BC_TEXT_BELOW, PTR_BC_CENTER);
      Bitmap logo = Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(logo);
      canvas.drawColor(Color.WHITE);
      Paint black = new Paint();
      black.setColor(Color.BLACK);
      // A black bar inside the white image, from 8 to 56 across and 4 to 12 down, so the bitmap
      // has a visible shape.
      canvas.drawRect(8, 4, 56, 12, black);
      // Printed at 64 dots, the image's own width, centered on the 384-dot line.
      service.printBitmap(PTR_S_RECEIPT, logo, 64, PTR_BM_CENTER);
      service.cutPaper(100);

      // Released and closed before anything is read, as received() does in the tests, so the
      // service is finished with the socket.
      service.release();
      service.close();
      connection.disconnect();

      System.out.println("The printer received:");
      System.out.println(printer.readable());
      System.out.println("The service logged:");
      for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
        if (item.tag.equals("EpsPOSPrinter")) {
          System.out.println((item.type == Log.ERROR ? "E " : "I ") + item.msg);
        }
      }
    }
  }
}
