/*
 * Drives the service under Robolectric as a JavaPOS control would. The loader finds it by logical
 * name; it is then opened, claimed against a LoopbackPrinter on port 19100 and usually enabled.
 * Each test compares the text of the bytes the printer received, or checks a numbered log line
 * through ShadowLog. received() releases the service first, so calling it ends a job. start and
 * stop give every test its own printer and close any service left open.
 */
package mellavan;

import static jpos.POSPrinterConst.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

import jpos.JavaPOSContext;
import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinter;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceLoader;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.LoopbackPrinter;

/**
 * Each job through the service that the JavaPOS loader makes from jpos.xml, checked on what the
 * printer stand-in received and what the service logged.
 */
@RunWith(RobolectricTestRunner.class)
public class EpsPOSPrinterServiceTest
{
  /**
   * Starts the UnifiedPOS escape sequences in print data, such as ESC|cA for centering.
   */
  private static final String ESC = "\u001b";

  /**
   * Gives each test an empty directory for its PNG, PDF and firmware files, deleted afterwards.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Created anew for each test on port 19100; openAndClaimFailures closes it early so that claim
   * fails.
   */
  private LoopbackPrinter printer;
  /** Kept as a control keeps it: the loader's connection closes the service when it is collected. */
  private JposServiceConnection connection;
  private EpsPOSPrinterService service;
  /**
   * Collects OutputCompleteEvents; asyncOutputCompletes waits on this object's monitor.
   */
  private final Example.Callbacks callbacks = new Example.Callbacks();

  @Before
  public void start() throws Exception {
    printer = new LoopbackPrinter(19100);
    // Set before any test looks up a service, so the loader and the service run with Robolectric's
    // application as their context.
    JavaPOSContext.getInstance().setContext(RuntimeEnvironment.getApplication());
  }

  @After
  public void stop() throws Exception {
    // Closes the service a test left in the field, which also shuts down its asynchronous thread.
    // The printer is closed afterwards so the next test can bind the port again.
    if (service != null) {
      service.close();
    }
    printer.close();
  }

  /** The service for a jpos.xml entry, made by the loader, opened and claimed. */
  private EpsPOSPrinterService claimed(String logicalName) throws Exception {
    // Also stores the service in the field so that stop closes it; claim gives the connect 1000
    // ms.
    connection = JposServiceLoader.findService(logicalName);
    connection.connect();
    service = (EpsPOSPrinterService)connection.getService();
    service.open(logicalName, callbacks);
    service.claim(1000);
    return service;
  }

  private EpsPOSPrinterService enabled() throws Exception {
    // Always the SPP-R200III entry, a 384-dot line of 42 characters, on which many expected
    // strings depend.
    claimed("SPP-R200III").setDeviceEnabled(true);
    return service;
  }

  /** Everything the printer received, once the service has released it. */
  private String received() throws Exception {
    // In the text, control and high bytes appear as two hex digits in angle brackets, and a line
    // break follows each <0A>.
    service.release();
    return printer.readable();
  }

  private static boolean logged(String number) {
    // The trailing ". " keeps numbers apart: logged("20") does not match a message starting "202.
    // ".
    return ShadowLog.getLogsForTag("EpsPOSPrinter").stream().anyMatch(item -> item.msg.startsWith(number + ". "));
  }

  private File file(String name, byte[] content) throws Exception {
    File file = new File(folder.getRoot(), name);
    Files.write(file.toPath(), content);
    return file;
  }

  /** An image of a single grey, luminance 100. */
  private static Bitmap grey(int width, int height) {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.rgb(100, 100, 100));
    return bitmap;
  }

  private String pdf(int pages) throws Exception {
    // Always named doc.pdf, so a second call overwrites the first; its pages are blank.
    File file = new File(folder.getRoot(), "doc.pdf");
    try (PDDocument document = new PDDocument()) {
      for (int i = 0; i < pages; i++) {
        document.addPage(new PDPage());
      }
      document.save(file);
    }
    return file.getPath();
  }

  private static int count(String text, String part) {
    // The limit -1 keeps trailing empty strings, so a match at the very end still counts:
    // count("aXbX", "X") splits into "a", "b", "" and gives 2. quote makes brackets and
    // parentheses match literally.
    return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
  }

  @Test
  public void loaderMakesTheServiceThatPrints() throws Exception {
    connection = JposServiceLoader.findService("SPP_R310");
    connection.connect();
    assertTrue(connection.getService() instanceof EpsPOSPrinterService);
    service = (EpsPOSPrinterService)connection.getService();
    service.open("SPP_R310", callbacks);
    service.claim(1000);
    service.setDeviceEnabled(true);
    service.printNormal(PTR_S_RECEIPT, "Hello\n");
    // printNormal puts ESC t and a table byte before the text, and the newline reaches the printer
    // as <0A>.
    assertEquals("<1B>t/Hello<0A>\n", received());
  }

  @Test
  public void eachEntryOpensItsModelAndClaims() throws Exception {
    // Each row holds a logical name, the physical name it must report and its RecLineWidth;
    // ESC-POS sets no model line and reports 0.
    String[][] entries = { { "SPP-R200III", "SPP-R200III", "384" }, { "SPP_R310", "SPP-R310", "576" }, { "ESC-POS", "ESC-POS", "0" } };
    for (String[] entry : entries) {
      claimed(entry[0]).setDeviceEnabled(true);
      assertEquals(entry[1], service.getPhysicalDeviceName());
      assertEquals(Integer.parseInt(entry[2]), service.getRecLineWidth());
      assertTrue(service.getClaimed() && service.getDeviceEnabled());
      // release drops both the claim and the enabled flag. close then marks the service closed,
      // and the next round makes a new one.
      service.release();
      assertFalse(service.getClaimed() || service.getDeviceEnabled());
      service.close();
      assertEquals(JposConst.JPOS_S_CLOSED, service.getState());
    }
    assertEquals("2-inch mobile receipt printer", claimed("SPP-R200III").getPhysicalDeviceDescription());
    // A second service for a 3-inch printer leaves this one's model alone: it still refuses a wider image
    new EpsPOSPrinterService().open("SPP_R310", callbacks);
    service.setDeviceEnabled(true);
    // 385 dots exceed this SPP-R200III's 384-dot line, so the first service must still refuse the
    // image.
    assertThrows(JposException.class, () -> service.printBitmap(PTR_S_RECEIPT, grey(8, 8), 385, PTR_BM_LEFT));
  }

  @Test
  public void openAndClaimFailures() throws Exception {
    try {
      // An unknown logical name fails in open with JPOS_E_NOEXIST, before any connection is tried.
      new EpsPOSPrinterService().open("Unknown", callbacks);
      fail();
    } catch (JposException e) {
      assertEquals(JposConst.JPOS_E_NOEXIST, e.getErrorCode());
    }
    service = new EpsPOSPrinterService();
    service.open("SPP-R200III", callbacks);
    try {
      service.setDeviceEnabled(true);
      fail();
    } catch (JposException e) {
      assertEquals(JposConst.JPOS_E_NOTCLAIMED, e.getErrorCode());
    }
    // With the LoopbackPrinter closed the connection is refused, which claim reports as
    // JPOS_E_NOHARDWARE.
    printer.close();
    try {
      service.claim(1000);
      fail();
    } catch (JposException e) {
      assertEquals(JposConst.JPOS_E_NOHARDWARE, e.getErrorCode());
    }
  }

  @Test
  public void printNormalEncodesTheCodePageAndAlignment() throws Exception {
    claimed("SPP-R200III");
    // Claimed but not enabled, printNormal logs 202 and sends nothing, so "Lost" never reaches the
    // printer.
    service.printNormal(PTR_S_RECEIPT, "Lost\n");
    assertTrue(logged("202"));
    service.setDeviceEnabled(true);
    // Empty text is refused with log 203, even when the device is enabled.
    service.printNormal(PTR_S_RECEIPT, "");
    assertTrue(logged("203"));
    service.printNormal(PTR_S_RECEIPT, ESC + "|cA" + ESC + "|bCΚαλημέρα\n");
    // ESC|N comes out as left alignment, <1B>a<00>, and Ω as its single windows-1253 byte.
    service.printRawData(ESC + "|N" + "Ω");
    String greek = LoopbackPrinter.readable("Καλημέρα\n".getBytes(Charset.forName("windows-1253")));
    assertEquals("<1B>t/<1B>a<01>" + greek + "<1B>t/<1B>a<00><D9>", received());
  }

  @Test
  public void printBarCode() throws Exception {
    // Height 80 arrives after GS h as 'P' (0x50). Width 300 arrives as 3 and 200 as 2. Code128
    // data gets "{B" in front, so five digits give a length byte of 7.
    enabled().printBarCode(PTR_S_RECEIPT, "12345", PTR_BCS_Code128, 80, 300, PTR_BC_TEXT_BELOW, PTR_BC_CENTER);
    service.printBarCode(PTR_S_RECEIPT, "4006381333931", PTR_BCS_EAN13, 50, 200, PTR_BC_TEXT_ABOVE, PTR_BC_LEFT);
    // PTR_BCS_TF is refused with log 199 and sends nothing.
    service.printBarCode(PTR_S_RECEIPT, "12345", PTR_BCS_TF, 50, 200, PTR_BC_TEXT_ABOVE, PTR_BC_LEFT);
    assertTrue(logged("199"));
    assertEquals("<1B>a<01><1D>hP<1D>w<03><1D>H<02><1D>kI<07>{B12345"
      + "<1B>a<00><1D>h2<1D>w<02><1D>H<01><1D>kC<0D>4006381333931", received());
  }

  @Test
  public void printBitmapInItsThreeForms() throws Exception {
    // The 16 by 4 grey image scaled to 32 dots becomes 4 bytes by 8 rows, 32 bytes. All of them
    // are <FF> because grey 100 prints black at the default threshold.
    enabled().printBitmap(PTR_S_RECEIPT, grey(16, 4), 32, PTR_BM_LEFT);
    // option1 = 40 in bits 16 to 23 moves the threshold below the grey, which then prints white
    service.printBitmap(0x00280000 | PTR_S_RECEIPT, grey(16, 4), 16, PTR_BM_RIGHT);
    File png = new File(folder.getRoot(), "grey.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      grey(8, 2).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // PTR_BM_ASIS keeps the PNG's 8 by 2 size, giving 1 byte by 2 rows, both <FF>. The
    // BitmapOptions form at width 8 sends the same bytes.
    service.printBitmap(PTR_S_RECEIPT, png.getPath(), PTR_BM_ASIS, PTR_BM_CENTER);
    service.printBitmap(PTR_S_RECEIPT, png.getPath(), 8, PTR_BM_CENTER, new POSPrinter.BitmapOptions());
    assertEquals("<1B>a<00><1D>v0<00><04><00><08><00>" + "<FF>".repeat(32)
      + "<1B>a<02><1D>v0<00><02><00><04><00>" + "<00>".repeat(8)
      + ("<1B>a<01><1D>v0<00><01><00><02><00><FF><FF>").repeat(2), received());
  }

  @Test
  public void printBitmapErrors() throws Exception {
    String broken = file("broken.png", new byte[] { 1, 2, 3 }).getPath();
    claimed("SPP-R200III");
    // Before enabling, the file form only logs 200, while the Bitmap form and the BitmapOptions
    // form, here with null options, throw.
    service.printBitmap(PTR_S_RECEIPT, broken, 8, PTR_BM_LEFT);
    assertTrue(logged("200"));
    assertThrows(JposException.class, () -> service.printBitmap(PTR_S_RECEIPT, grey(8, 8), 8, PTR_BM_LEFT));
    assertThrows(JposException.class, () -> service.printBitmap(PTR_S_RECEIPT, broken, 8, PTR_BM_LEFT, null));
    service.setDeviceEnabled(true);
    // Once enabled, an undecodable file is only logged, as 201, by the four-argument form; the
    // BitmapOptions form throws with the decoder's message.
    service.printBitmap(PTR_S_RECEIPT, broken, 8, PTR_BM_LEFT);
    assertTrue(logged("201"));
    JposException e = assertThrows(JposException.class,
      () -> service.printBitmap(PTR_S_RECEIPT, broken, 8, PTR_BM_LEFT, new POSPrinter.BitmapOptions()));
    assertEquals("Bitmap decoder failed.", e.getMessage());
    e = assertThrows(JposException.class, () -> service.printBitmap(PTR_S_RECEIPT, grey(8, 8), 385, PTR_BM_LEFT));
    assertEquals(106, e.getErrorCode());
    // None of the refused or failed calls sent a single byte.
    assertEquals("", received());
  }

  @Test
  public void cutPaperAndMarkFeed() throws Exception {
    // Cut 100 sends GS V 'A', and cut 90 sends GS V 'B'.
    enabled().cutPaper(100);
    service.cutPaper(90);
    service.markFeed(PTR_MF_TO_NEXT_TOF);
    assertEquals("<1D>VA<00><1D>VB<00><1C>(L<02><00>C1", received());
  }

  @Test
  public void characterSetAndFarsiOption() throws Exception {
    // Before enabling, the option is refused with log 178 and stays 0.
    claimed("SPP-R200III").setOptReorderForFarsi(1);
    assertTrue(logged("178"));
    assertEquals(0, service.getOptReorderForFarsi());
    service.setDeviceEnabled(true);
    service.setOptReorderForFarsi(1);
    assertEquals(1, service.getOptReorderForFarsi());
    // After setCharacterSet(437), the table byte becomes <00> and é is sent as <82>.
    service.setCharacterSet(437);
    service.printNormal(PTR_S_RECEIPT, "é");
    assertEquals(437, service.getCharacterSet());
    assertEquals("<1B>t<00><1B>t<00><82>", received());
  }

  @Test
  public void pageMode() throws Exception {
    // ESC W carries the area as little-endian pairs: 384 is <80><01> and 400 is <90><01>.
    enabled().setPageModePrintArea("0,0,384,400");
    // Three numbers are refused with log 156, and the area keeps its old value.
    service.setPageModePrintArea("0,0,384");
    assertTrue(logged("156"));
    assertEquals("0,0,384,400", service.getPageModePrintArea());
    service.pageModePrint(PTR_PM_PAGE_MODE);
    // The line from 0,20 to 100,20 arrives in GS ( Q as little-endian pairs, with 100 showing as
    // 'd'.
    service.printLine(PTR_S_RECEIPT, 0, 20, 100, 20);
    service.pageModePrint(PTR_PM_NORMAL);
    // Leaving page mode sends <0C>, and clearPrintArea sends <18>.
    service.clearPrintArea();
    assertEquals("<1B>L<1B>T<00><1B>W<00><00><00><00><80><01><90><01>"
      + "<1D>(Q<0C><00>0<00><00><14><00>d<00><14><00><01><01><00>" + "<0C>" + "<18>", received());
  }

  @Test
  public void updateFirmware() throws Exception {
    byte[] firmware = new byte[256];
    for (int i = 0; i < firmware.length; i++) {
      firmware[i] = (byte)i;
    }
    // Only the .bin file is sent, byte for byte. The .txt name logs 162, a missing file 163 and an
    // empty one 165, and none of them sends anything.
    enabled().updateFirmware(file("fw.bin", firmware).getPath());
    service.updateFirmware(file("fw.txt", firmware).getPath());
    assertTrue(logged("162"));
    service.updateFirmware(new File(folder.getRoot(), "missing.bin").getPath());
    assertTrue(logged("163"));
    service.updateFirmware(file("empty.bin", new byte[0]).getPath());
    assertTrue(logged("165"));
    service.release();
    // Compared as raw bytes, because readable() would show most of them in hex brackets.
    assertArrayEquals(firmware, printer.received());
  }

  @Test
  public void transactionHoldsTheJobUntilNormal() throws Exception {
    enabled().transactionPrint(PTR_S_RECEIPT, PTR_TP_TRANSACTION);
    service.printNormal(PTR_S_RECEIPT, "A");
    service.printNormal(PTR_S_RECEIPT, "B");
    // The transaction does not hold cutPaper: its bytes arrive first, and A and B follow only at
    // PTR_TP_NORMAL.
    service.cutPaper(100);
    service.transactionPrint(PTR_S_RECEIPT, PTR_TP_NORMAL);
    assertEquals("<1D>VA<00><1B>t/A<1B>t/B", received());
  }

  @Test
  public void asyncOutputCompletes() throws Exception {
    enabled().setAsyncMode(true);
    service.printNormal(PTR_S_RECEIPT, "Async");
    // Checking while holding the monitor means an event fired before wait() begins is still seen.
    // The loop waits at most 50 × 100 ms, five seconds.
    synchronized (callbacks) {
      for (int i = 0; i < 50 && callbacks.outputCompleted.isEmpty(); i++) {
        callbacks.wait(100);
      }
    }
    assertEquals(1, callbacks.outputCompleted.size());
    // The event carries the OutputID that printNormal raised, and its source is the service
    // itself.
    assertEquals(service.getOutputID(), callbacks.outputCompleted.get(0).getOutputID());
    assertSame(service, callbacks.outputCompleted.get(0).getSource());
    assertEquals("<1B>t/Async", received());
  }

  @Test
  public void countPDFPages() throws Exception {
    String pdf = pdf(3);
    assertEquals(3, enabled().getCountPDFPages(pdf));
    // A file that is not a PDF gives 0 pages with log 151; a missing file gives 0 with log 154.
    assertEquals(0, service.getCountPDFPages(file("doc.txt", new byte[0]).getPath()));
    assertTrue(logged("151"));
    assertEquals(0, service.getCountPDFPages(new File(folder.getRoot(), "missing.pdf").getPath()));
    assertTrue(logged("154"));
  }

  @Test
  public void printPDF() throws Exception {
    String pdf = pdf(2);
    enabled().printPDF(PTR_S_RECEIPT, pdf, PTR_BM_CENTER, 50, 100, 90);
    String whole = received();
    // Width 50 gives a raster 24 bytes (192 dots) wide, half the 384-dot line. The job opens with
    // the cut-100 bytes, closes with the cut-90 bytes and has one raster per page.
    assertTrue(whole.startsWith("<1D>VA<00><1B>a<01><1D>v0<00><18><00>") && whole.endsWith("<1D>VB<00>"));
    assertEquals(2, count(whole, "<1D>v0<00>"));

    // Claiming again after received() released the socket reconnects to the same LoopbackPrinter.
    service.claim(1000);
    service.setDeviceEnabled(true);
    // Page 3 of a two-page document is refused with log 210.
    service.printPDF(PTR_S_RECEIPT, pdf, PTR_BM_CENTER, 50, 0, 0, 3);
    assertTrue(logged("210"));
    service.printPDF(PTR_S_RECEIPT, pdf, PTR_BM_CENTER, 50, 0, 0, 2);
    assertEquals(3, count(received(), "<1D>v0<00>"));

    service.claim(1000);
    service.setDeviceEnabled(true);
    // doc.txt is rejected by its name, with the message "Invalid file name.".
    JposException e = assertThrows(JposException.class, () -> service.printPDF(PTR_S_RECEIPT, "doc.txt", PTR_BM_CENTER, 50, 0, 0));
    assertEquals("Invalid file name.", e.getMessage());
    // Width 200 is twice the line by the same scale as width 50, so the call fails with 106.
    e = assertThrows(JposException.class, () -> service.printPDF(PTR_S_RECEIPT, pdf, PTR_BM_CENTER, 200, 0, 0));
    assertEquals(106, e.getErrorCode());
  }

  @Test
  public void printImmediateAlignsEachLineOnItsOwn() throws Exception {
    String left = "L".repeat(50);
    // Left and right parts share one 42-character line: "Item", 34 spaces and "9.99" make 42. The
    // 50-character left part runs into a second line, so 30 spaces bring it to 84, twice 42,
    // ending with "9.99".
    enabled().printImmediate(PTR_S_RECEIPT, ESC + "|lAItem" + ESC + "|rA9.99\nThank you\n" + ESC + "|lALeft\n"
      + ESC + "|lA" + left + ESC + "|rA9.99\n");
    // "Thank you" has no alignment sequence and gets no alignment bytes, while a line with only
    // ESC|lA gives <1B>a<00>.
    assertEquals("<1B>t/Item" + " ".repeat(34) + "9.99<0A>\nThank you<0A>\n<1B>a<00>Left<0A>\n"
      + left + " ".repeat(30) + "9.99<0A>\n", received());
  }

  @Test
  public void printBoxDrawsFourLines() throws Exception {
    // A box is four separate GS ( Q line commands, one for each side.
    enabled().printBox(PTR_S_RECEIPT, 0, 0, 100, 50);
    assertEquals(4, count(received(), "<1D>(Q<0C><00>0"));
  }

  @Test
  public void gettersAndUnsupportedCalls() throws Exception {
    enabled();
    // The SPP-R200III starts at 42 of the choices "32,42", with character set 1253 selected.
    assertTrue(service.getCapRecBarCode() && service.getCapTransaction());
    assertEquals(42, service.getRecLineChars());
    assertEquals("32,42", service.getRecLineCharsList());
    assertTrue(service.getCharacterSetList().contains("1253"));
    assertEquals(1253, service.getCharacterSet());
    assertEquals(1014000, service.getDeviceServiceVersion());
    service.setRecLineChars(32);
    service.setRecLineHeight(24);
    assertEquals(32, service.getRecLineChars());
    assertEquals(24, service.getRecLineHeight());
    // drawRuledLine, printTwoNormal and setMapMode only log, together giving 155, 204 and 184; map
    // mode stays 0 and nothing is sent.
    service.drawRuledLine(PTR_S_RECEIPT, "", 0, 0, 0, 0);
    service.printTwoNormal(PTR_S_RECEIPT, "a", "b");
    service.setMapMode(1);
    assertTrue(logged("155") && logged("204") && logged("184"));
    assertEquals(0, service.getMapMode());
    assertEquals("", received());
  }
}
