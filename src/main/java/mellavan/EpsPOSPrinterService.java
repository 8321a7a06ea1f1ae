/*
 * Turns JavaPOS printer calls into device command bytes for one printer. Most printing and control
 * methods first check getDeviceEnabled. They then ask the printer object chosen by createPrinter
 * to build the bytes for bitmaps, PDF pages, barcodes, text, cuts or lines, and hand those bytes
 * to inputData from the base service. Nearly all getters, and the setters that are accepted, read
 * or write the shared POSPrinterProperties returned by getProperties. Operations that are not
 * supported log a numbered error through ActionLogger and return normally. createPrinter must run
 * before any method reaches getPrinter, and printImmediate reformats aligned lines before passing
 * them to printNormal.
 */
package mellavan;

import android.graphics.Bitmap;

import com.bxl.mupdf.MuPDFCore;
import com.bxl.printer.Printer;
import com.bxl.services.posprinter.POSPrinterProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import jpos.JavaPOSContext;
import jpos.JposConst;
import jpos.JposException;
import jpos.POSPrinter;
import jpos.POSPrinterConst;
import jpos.services.POSPrinterService114;

/**
 * Implements the 1.14 POS printer service interface on top of the base service, which supplies
 * getProperties, getDeviceEnabled, inputData and setTransactionControl. JposException is thrown
 * only by the first two printBitmap overloads, the all-pages printPDF and printPages. Every other
 * failure, including a disabled device, is logged with a numbered message and the method returns
 * without sending anything, even where its signature declares JposException.
 */
public class EpsPOSPrinterService
  extends EpsPOSPrinterBaseService
  implements POSPrinterService114
{
  /**
   * This instance's own printer, so each service builds its data for its own device. It stays null
   * until this instance has run createPrinter.
   */
  private Printer prDevice;


  /**
   * Prints an in-memory bitmap and reports failures by throwing. A disabled device throws
   * JPOS_E_ILLEGAL, and an IllegalArgumentException from the printer's bitmap builder is rethrown
   * as JPOS_E_ILLEGAL with the same message.
   */
  public void printBitmap(int station, Bitmap bitmap, int width, int alignment)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "The device is not enabled.");
    }
    // Extra bitmap options are packed into the second and third bytes of the station value
    ByteBuffer buffer = ByteBuffer.allocate(4);
    buffer.putInt(station);

    // ByteBuffer writes big-endian, so index 1 holds bits 16 to 23 of station and index 2 holds
    // bits 8 to 15. For station 0x00030502 the bytes are 00 03 05 02, which gives option1 = 3 and
    // option2 = 5; the top and lowest bytes are not read. get returns a signed byte, so a byte of
    // 0x80 or more arrives as a negative int, for example 0xFF as -1.
    int option1 = buffer.get(1);
    int option2 = buffer.get(2);
    try
    {
      byte[] data = getPrinter().getBitmapData(bitmap, width, alignment, option1, option2);
      inputData(data, true, true);
    } catch (IllegalArgumentException e) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, e.getMessage());
    }
  }

  /**
   * Prints an image file using explicit BitmapOptions rather than options packed into station.
   * Besides an IllegalArgumentException from the builder, a null result from the builder is also
   * turned into JPOS_E_ILLEGAL, and nothing is sent in either case.
   */
  public void printBitmap(int station, String fileName, int width, int alignment, POSPrinter.BitmapOptions options)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "The device is not enabled.");
    }

    try {
      byte[] data = getPrinter().getBitmapData(fileName, width, alignment, options);
      if (data == null) {
        throw new JposException(JposConst.JPOS_E_ILLEGAL, "Bitmap decoder failed.");
      }
      inputData(data, true, true);
    } catch (IllegalArgumentException e) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, e.getMessage());
    }
  }

  /**
   * Prints every page of a PDF, from index 0 to countPages() - 1, and throws JposException where
   * the one-page overload only logs. The checks run in the same order as in openPDF: enabled
   * device, file extension, PDF class availability, opening the file, then the page count.
   */
  public void printPDF(int station, String fileName, int alignment, int scaling, int precutting, int postcutting)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "The device is not enabled.");
    }

    // The extension is taken from the last dot and compared without regard to case. "receipt.PDF"
    // passes, "receipt.pdf.txt" yields ".txt" and fails, and a name with no dot yields "" and
    // fails.
    int dotIndex = fileName.lastIndexOf('.');
    String extension = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
    if (!extension.equalsIgnoreCase(".pdf")) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "Invalid file name.");
    }

    try
    {
      // Loading the class up front turns a missing class or a native link failure into a
      // JposException, instead of an Error escaping from the constructor below.
      Class.forName("com.bxl.mupdf.MuPDFCore");
    } catch (ClassNotFoundException|UnsatisfiedLinkError e) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, e.getMessage());
    }

    MuPDFCore doc = null;
    try {
      // Any exception raised while opening the document becomes JPOS_E_ILLEGAL carrying the same
      // message.
      doc = new MuPDFCore(JavaPOSContext.getInstance().getContext(), fileName);
    } catch (Exception e) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, e.getMessage());
    }

    // A document with no pages is rejected here, so printPages always receives a range that holds
    // at least one page.
    if (doc.countPages() == 0) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, "Count pages failed.");
    }

    printPages(doc, precutting, alignment, scaling, postcutting, 0, doc.countPages() - 1);
  }

  /**
   * Prints the one page pageOption, counted from 1. The checks are those of getCountPDFPages and are
   * logged with the same numbers; since this overload declares no exception, every error is logged.
   */
  public void printPDF(int station, String fileName, int alignment, int scaling, int precutting, int postcutting, int pageOption)
  {
    MuPDFCore doc = openPDF(fileName);
    if (doc == null) {
      return;
    }
    // pageOption counts from 1. On a 5-page document, 3 prints index 2, while 0 or 6 are logged
    // and nothing is sent.
    if (pageOption < 1 || pageOption > doc.countPages()) {
      ActionLogger.AddError("210. Invalid page number: " + pageOption);
      return;
    }
    try {
      // Passing the same index as both first and last page makes printPages send a single page,
      // framed by the requested cuts. A failure there is logged under the same code 210 as a bad
      // page number.
      printPages(doc, precutting, alignment, scaling, postcutting, pageOption - 1, pageOption - 1);
    } catch (JposException e) {
      ActionLogger.AddError("210. " + e.getMessage());
    }
  }

  /**
   * Prints the pages firstPage to lastPage, counted from 0, each rendered at scaling percent of the
   * receipt's line width, between the optional cuts.
   */
  private void printPages(MuPDFCore doc, int precutting, int alignment, int scaling, int postcutting, int firstPage, int lastPage)
    throws JposException
  {
    // Multiplying before dividing matters in integer arithmetic. A line width of 576 at scaling 75
    // gives 43200 / 100 = 432, whereas 576 * (75 / 100) would give 0. Every page in the range is
    // rendered and sent at this one width.
    int width = ((POSPrinterProperties)getProperties()).getRecLineWidth() * scaling / 100;
    try {
      // A cut value of 0 or less skips that cut. The first cut is sent before the first page and
      // the second after the last page, so one call frames the whole range.
      if (precutting > 0) {
        inputData(getPrinter().getCutPaperData(precutting), true, true);
      }
      // Each page goes to inputData as soon as it is built. If a later page fails, the leading cut
      // and the earlier pages have already been handed over before the JposException is thrown.
      for (int i = firstPage; i <= lastPage; i++) {
        // The rendered page is converted with both extra bitmap options set to 0, unlike
        // printBitmap, which reads them from station.
        byte[] data = getPrinter().getBitmapData(doc.renderPage(i, width), width, alignment, 0, 0);
        inputData(data, true, true);
      }
      if (postcutting > 0) {
        inputData(getPrinter().getCutPaperData(postcutting), true, true);
      }
    } catch (IllegalArgumentException|IOException e) {
      throw new JposException(JposConst.JPOS_E_ILLEGAL, e.getMessage());
    }
  }

  /**
   * Because openPDF rejects documents with no pages, a result of 0 always means that opening
   * failed, and the reason is found only in the log under codes 150 to 154.
   */
  public int getCountPDFPages(String fileName)
  {
    MuPDFCore doc = openPDF(fileName);
    return doc == null ? 0 : doc.countPages();
  }

  /** The document with at least one page, or null with the reason logged. */
  private MuPDFCore openPDF(String fileName)
  {
    // The checks run in this order and stop at the first failure. Each has its own code from 150
    // to 154, so the code in the log shows which check rejected the file.
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("150. The device is not enabled");
      return null;
    }

    int dotIndex = fileName.lastIndexOf('.');
    String extension = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
    if (!extension.equalsIgnoreCase(".pdf")) {
      ActionLogger.AddError("151. Invalid file name");
      return null;
    }
    try
    {
      Class.forName("com.bxl.mupdf.MuPDFCore");
    } catch (ClassNotFoundException|UnsatisfiedLinkError e) {
      ActionLogger.AddError("152. " + e.getMessage());
      return null;
    }

    try {
      MuPDFCore doc = new MuPDFCore(JavaPOSContext.getInstance().getContext(), fileName);

      // A document that opens but reports no pages is logged as 153. Exceptions thrown while
      // opening or counting are logged separately as 154.
      int count = doc.countPages();
      if (count == 0) {
        ActionLogger.AddError("153. Count PDF pages failed");
        return null;
      }
      return doc;
    } catch (Exception e) {
      ActionLogger.AddError("154. " + e.getMessage());
    }
    return null;
  }

  /**
   * Capability and status getters like this one read straight from the shared
   * POSPrinterProperties. They work whether or not the device is enabled and never reach the
   * printer object.
   */
  public int getCapRecRuledLine() {
    return ((POSPrinterProperties)getProperties()).getCapRecRuledLine();
  }

  public int getCapSlpRuledLine() {
    return ((POSPrinterProperties)getProperties()).getCapSlpRuledLine();
  }

  /**
   * Not supported: logs code 155 and returns without sending data or throwing.
   */
  public void drawRuledLine(int station, String priceString, int unitPosition, int lineDirection, int lineWidth, int lineStyle)
    throws JposException
  {
    ActionLogger.AddError("155. The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * Not supported: shares code 155 with drawRuledLine and sends nothing.
   */
  public void printMemoryBitmap(int station, byte[] data, int type, int alignment, int scale)
    throws JposException
  {
    ActionLogger.AddError("155. The specified method is not supported by the UnifiedPOS Service.");
  }

  public boolean getCapCompareFirmwareVersion() {
    return ((POSPrinterProperties)getProperties()).isCapCompareFirmwareVersion();
  }

  public boolean getCapConcurrentPageMode() {
    return ((POSPrinterProperties)getProperties()).isCapConcurrentPageMode();
  }

  public boolean getCapRecPageMode() {
    return ((POSPrinterProperties)getProperties()).isCapRecPageMode();
  }

  public boolean getCapSlpPageMode() {
    return ((POSPrinterProperties)getProperties()).isCapSlpPageMode();
  }

  public boolean getCapUpdateFirmware() {
    return ((POSPrinterProperties)getProperties()).isCapUpdateFirmware();
  }

  public String getPageModeArea() {
    return ((POSPrinterProperties)getProperties()).getPageModeArea();
  }

  public int getPageModeDescriptor() {
    return ((POSPrinterProperties)getProperties()).getPageModeDescriptor();
  }

  public int getPageModeHorizontalPosition() {
    return ((POSPrinterProperties)getProperties()).getPageModeHorizontalPosition();
  }

  /**
   * Stores the position in the properties only; no command is sent and no device check or range
   * check is made.
   */
  public void setPageModeHorizontalPosition(int pageModeHorizontalPos) {
    ((POSPrinterProperties)getProperties()).setPageModeHorizontalPosition(pageModeHorizontalPos);
  }

  public String getPageModePrintArea() {
    return ((POSPrinterProperties)getProperties()).getPageModePrintArea();
  }

  public void setPageModePrintArea(String pageModePrintArea) {
    // The area must have exactly four comma-separated parts, such as "0,0,576,400". String.split
    // drops trailing empty strings, so "0,0,576," counts as 3 parts and is rejected with code 156.
    // The parts themselves are not checked as numbers, and the original string is stored
    // unchanged.
    String[] units = pageModePrintArea.split(",");
    if (units.length != 4) {
      ActionLogger.AddError("156. Invalid parameter.");
      return;
    }
    ((POSPrinterProperties)getProperties()).setPageModePrintArea(pageModePrintArea);
  }

  public int getPageModePrintDirection() {
    return ((POSPrinterProperties)getProperties()).getPageModePrintDirection();
  }

  /**
   * Stores the direction only. The direction actually sent to the printer is the argument passed
   * to pageModePrint.
   */
  public void setPageModePrintDirection(int pageModePtrDir) {
    ((POSPrinterProperties)getProperties()).setPageModePrintDirection(pageModePtrDir);
  }

  public int getPageModeStation() {
    return ((POSPrinterProperties)getProperties()).getPageModeStation();
  }

  /**
   * Not supported: logs code 157, so getPageModeStation keeps returning the stored value.
   */
  public void setPageModeStation(int pageModeOpenStat) {
    ActionLogger.AddError("157. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getPageModeVerticalPosition() {
    return ((POSPrinterProperties)getProperties()).getPageModeVerticalPosition();
  }

  public void setPageModeVerticalPosition(int pageModeVerticalPos) {
    ((POSPrinterProperties)getProperties()).setPageModeVerticalPosition(pageModeVerticalPos);
  }

  /**
   * Sends the clear-area command with both inputData flags set to false, as the other control
   * commands here do (pageModePrint, markFeed, cutPaper and setCharacterSet). Printed content, by
   * contrast, passes true for both flags.
   */
  public void clearPrintArea()
  {
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("158. The device is not enabled.");
      return;
    }
    inputData(getPrinter().getClearPrintAreaData(), false, false);
  }

  public void compareFirmwareVersion(String firmwareFileName, int[] result)
  {
    ActionLogger.AddError("159. The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * Builds the page mode print command for the given direction and sends it. When the device is
   * disabled it logs code 160 and returns instead of throwing.
   */
  public void pageModePrint(int pageModePtrDir)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("160. The device is not enabled.");
      return;
    }

    byte[] data = getPrinter().getPageModePrintData(pageModePtrDir);

    inputData(data, false, false);
  }

  /**
   * Sends the raw bytes of a firmware file to the device. Every failure is logged with a code from
   * 161 to 165 rather than thrown.
   */
  public void updateFirmware(String firmwareFileName)
    throws JposException
  {
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("161. The device is not enabled.");
      return;
    }

    // The name must be non-empty and end in .fls or .bin. endsWith is case-sensitive, so "fw.BIN"
    // is rejected with code 162.
    if (firmwareFileName == null || firmwareFileName.length() == 0 || 
      (!firmwareFileName.endsWith(".fls") && !firmwareFileName.endsWith(".bin")))
    {
      ActionLogger.AddError("162. Invalid parameter.");
      return;
    }

    File file = new File(firmwareFileName);

    if (!file.exists()) {
      ActionLogger.AddError("163. Invalid parameter.");
      return;
    }
    FileInputStream fis = null;
    // The whole file is read into one array sized by file.length(), so its size must fit in an
    // int. A length of 0 skips the read and logs code 165.
    long nLength = file.length();
    if (nLength > 0L) {
      byte[] data = new byte[(int)nLength];
      try
      {
        fis = new FileInputStream(firmwareFileName);
        fis.read(data);

        // The file bytes go to inputData with the first flag false and the second true, unlike
        // control commands, which pass false for both.
        inputData(data, false, true);
      } catch (IOException err) {
        ActionLogger.AddError("164. " + err.getMessage());
      }
      finally {
        // The stream is closed in finally whether or not the read or the send failed; an error
        // while closing is ignored.
        if (fis != null) {
          try {
            fis.close();
          } catch (IOException ignored) {
          }
        }
      }
      return;
    }

    ActionLogger.AddError("165. File does not exist or File is a directory");
  }

  public boolean getCapStatisticsReporting() {
    return ((POSPrinterProperties)getProperties()).isCapStatisticsReporting();
  }

  public boolean getCapUpdateStatistics() {
    return ((POSPrinterProperties)getProperties()).isCapUpdateStatistics();
  }

  /**
   * Not supported: logs code 166; the statistics methods below log 167 and 168 in the same way.
   */
  public void resetStatistics(String statisticsBuffer)
  {
    ActionLogger.AddError("166. The specified method is not supported by the UnifiedPOS Service.");
  }

  public void retrieveStatistics(String[] statisticsBuffer)
  {
    ActionLogger.AddError("167. The specified method is not supported by the UnifiedPOS Service.");
  }

  public void updateStatistics(String statisticsBuffer)
  {
    ActionLogger.AddError("168. The specified method is not supported by the UnifiedPOS Service.");
  }

  public boolean getCapMapCharacterSet() {
    return ((POSPrinterProperties)getProperties()).isCapMapCharacterSet();
  }

  public boolean getMapCharacterSet() {
    return ((POSPrinterProperties)getProperties()).isMapCharacterSet();
  }

  /**
   * Not supported: logs code 169, so getMapCharacterSet keeps returning the stored value.
   */
  public void setMapCharacterSet(boolean characterMap) {
    ActionLogger.AddError("169. The specified method is not supported by the UnifiedPOS Service.");
  }

  public String getRecBitmapRotationList() {
    return ((POSPrinterProperties)getProperties()).getRecBitmapRotationList();
  }

  public String getSlpBitmapRotationList() {
    return ((POSPrinterProperties)getProperties()).getSlpBitmapRotationList();
  }

  public int getCapJrnCartridgeSensor() {
    return ((POSPrinterProperties)getProperties()).getCapJrnCartridgeSensor();
  }

  public int getCapJrnColor() {
    return ((POSPrinterProperties)getProperties()).getCapJrnColor();
  }

  public int getCapRecCartridgeSensor() {
    return ((POSPrinterProperties)getProperties()).getCapRecCartridgeSensor();
  }

  public int getCapRecColor() {
    return ((POSPrinterProperties)getProperties()).getCapRecColor();
  }

  public int getCapRecMarkFeed() {
    return ((POSPrinterProperties)getProperties()).getCapRecMarkFeed();
  }

  public boolean getCapSlpBothSidesPrint() {
    return ((POSPrinterProperties)getProperties()).isCapSlpBothSidesPrint();
  }

  public int getCapSlpCartridgeSensor() {
    return ((POSPrinterProperties)getProperties()).getCapSlpCartridgeSensor();
  }

  public int getCapSlpColor() {
    return ((POSPrinterProperties)getProperties()).getCapSlpColor();
  }

  public int getCartridgeNotify() {
    return ((POSPrinterProperties)getProperties()).getCartridgeNotify();
  }

  /**
   * Not supported: logs code 170. The cartridge setters below likewise log 171 to 173 and leave
   * the stored values unchanged.
   */
  public void setCartridgeNotify(int cartridgeNotify) {
    ActionLogger.AddError("170. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getJrnCartridgeState() {
    return ((POSPrinterProperties)getProperties()).getJrnCartridgeState();
  }

  public int getJrnCurrentCartridge() {
    return ((POSPrinterProperties)getProperties()).getJrnCurrentCartridge();
  }

  public void setJrnCurrentCartridge(int jrnCurrentCartridge) {
    ActionLogger.AddError("171. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getRecCartridgeState() {
    return ((POSPrinterProperties)getProperties()).getRecCartridgeState();
  }

  public int getRecCurrentCartridge() {
    return ((POSPrinterProperties)getProperties()).getRecCurrentCartridge();
  }

  public void setRecCurrentCartridge(int recCurrentCartridge) {
    ActionLogger.AddError("172. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getSlpCartridgeState() {
    return ((POSPrinterProperties)getProperties()).getSlpCartridgeState();
  }

  public int getSlpCurrentCartridge() {
    return ((POSPrinterProperties)getProperties()).getSlpCurrentCartridge();
  }

  public void setSlpCurrentCartridge(int slpCurrentCartridge) {
    ActionLogger.AddError("173. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getSlpPrintSide() {
    return ((POSPrinterProperties)getProperties()).getSlpPrintSide();
  }

  /**
   * Not supported: logs code 174; getSlpPrintSide still reports the stored side.
   */
  public void changePrintSide(int side) {
    ActionLogger.AddError("174. The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * Builds the mark-feed command for the given type and sends it as a control command, with both
   * flags false. A disabled device logs code 175.
   */
  public void markFeed(int type) {
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("175. The device is not enabled");
      return;
    }
    inputData(getPrinter().getMarkFeedData(type), false, false);
  }

  public int getCapPowerReporting() {
    return ((POSPrinterProperties)getProperties()).getCapPowerReporting();
  }

  public int getPowerNotify() {
    return ((POSPrinterProperties)getProperties()).getPowerNotify();
  }

  /**
   * Not supported: logs code 176, and the power notify value stays as stored.
   */
  public void setPowerNotify(int powerNotify) {
    ActionLogger.AddError("176. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getPowerState() {
    return ((POSPrinterProperties)getProperties()).getPowerState();
  }

  public int getCapCharacterSet() {
    return ((POSPrinterProperties)getProperties()).getCapCharacterSet();
  }

  public boolean getCapConcurrentJrnRec() {
    return ((POSPrinterProperties)getProperties()).isCapConcurrentJrnRec();
  }

  public boolean getCapConcurrentJrnSlp() {
    return ((POSPrinterProperties)getProperties()).isCapConcurrentJrnSlp();
  }

  public boolean getCapConcurrentRecSlp() {
    return ((POSPrinterProperties)getProperties()).isCapConcurrentRecSlp();
  }

  public boolean getCapCoverSensor() {
    return ((POSPrinterProperties)getProperties()).isCapCoverSensor();
  }

  public boolean getCapJrn2Color() {
    return ((POSPrinterProperties)getProperties()).isCapJrn2Color();
  }

  public boolean getCapJrnBold() {
    return ((POSPrinterProperties)getProperties()).isCapJrnBold();
  }

  public boolean getCapJrnDhigh() {
    return ((POSPrinterProperties)getProperties()).isCapJrnDhigh();
  }

  public boolean getCapJrnDwide() {
    return ((POSPrinterProperties)getProperties()).isCapJrnDwide();
  }

  public boolean getCapJrnDwideDhigh() {
    return ((POSPrinterProperties)getProperties()).isCapJrnDwideDhigh();
  }

  public boolean getCapJrnEmptySensor() {
    return ((POSPrinterProperties)getProperties()).isCapJrnEmptySensor();
  }

  public boolean getCapJrnItalic() {
    return ((POSPrinterProperties)getProperties()).isCapJrnItalic();
  }

  public boolean getCapJrnNearEndSensor() {
    return ((POSPrinterProperties)getProperties()).isCapJrnNearEndSensor();
  }

  public boolean getCapJrnPresent() {
    return ((POSPrinterProperties)getProperties()).isCapJrnPresent();
  }

  public boolean getCapJrnUnderline() {
    return ((POSPrinterProperties)getProperties()).isCapJrnUnderline();
  }

  public boolean getCapRec2Color() {
    return ((POSPrinterProperties)getProperties()).isCapRec2Color();
  }

  public boolean getCapRecBarCode() {
    return ((POSPrinterProperties)getProperties()).isCapRecBarCode();
  }

  public boolean getCapRecBitmap() {
    return ((POSPrinterProperties)getProperties()).isCapRecBitmap();
  }

  public boolean getCapRecBold() {
    return ((POSPrinterProperties)getProperties()).isCapRecBold();
  }

  public boolean getCapRecDhigh() {
    return ((POSPrinterProperties)getProperties()).isCapRecDhigh();
  }

  public boolean getCapRecDwide() {
    return ((POSPrinterProperties)getProperties()).isCapRecDwide();
  }

  public boolean getCapRecDwideDhigh() {
    return ((POSPrinterProperties)getProperties()).isCapRecDwideDhigh();
  }

  public boolean getCapRecEmptySensor() {
    return ((POSPrinterProperties)getProperties()).isCapRecEmptySensor();
  }

  public boolean getCapRecItalic() {
    return ((POSPrinterProperties)getProperties()).isCapRecItalic();
  }

  public boolean getCapRecLeft90() {
    return ((POSPrinterProperties)getProperties()).isCapRecLeft90();
  }

  public boolean getCapRecNearEndSensor() {
    return ((POSPrinterProperties)getProperties()).isCapRecNearEndSensor();
  }

  public boolean getCapRecPapercut() {
    return ((POSPrinterProperties)getProperties()).isCapRecPapercut();
  }

  public boolean getCapRecPresent() {
    return ((POSPrinterProperties)getProperties()).isCapRecPresent();
  }

  public boolean getCapRecRight90() {
    return ((POSPrinterProperties)getProperties()).isCapRecRight90();
  }

  public boolean getCapRecRotate180() {
    return ((POSPrinterProperties)getProperties()).isCapRecRotate180();
  }

  public boolean getCapRecStamp() {
    return ((POSPrinterProperties)getProperties()).isCapRecStamp();
  }

  public boolean getCapRecUnderline() {
    return ((POSPrinterProperties)getProperties()).isCapRecUnderline();
  }

  public boolean getCapSlp2Color() {
    return ((POSPrinterProperties)getProperties()).isCapSlp2Color();
  }

  public boolean getCapSlpBarCode() {
    return ((POSPrinterProperties)getProperties()).isCapSlpBarCode();
  }

  public boolean getCapSlpBitmap() {
    return ((POSPrinterProperties)getProperties()).isCapSlpBitmap();
  }

  public boolean getCapSlpBold() {
    return ((POSPrinterProperties)getProperties()).isCapSlpBold();
  }

  public boolean getCapSlpDhigh() {
    return ((POSPrinterProperties)getProperties()).isCapSlpDhigh();
  }

  public boolean getCapSlpDwide() {
    return ((POSPrinterProperties)getProperties()).isCapSlpDwide();
  }

  public boolean getCapSlpDwideDhigh() {
    return ((POSPrinterProperties)getProperties()).isCapSlpDwideDhigh();
  }

  public boolean getCapSlpEmptySensor() {
    return ((POSPrinterProperties)getProperties()).isCapSlpEmptySensor();
  }

  public boolean getCapSlpFullslip() {
    return ((POSPrinterProperties)getProperties()).isCapSlpFullslip();
  }

  public boolean getCapSlpItalic() {
    return ((POSPrinterProperties)getProperties()).isCapSlpItalic();
  }

  public boolean getCapSlpLeft90() {
    return ((POSPrinterProperties)getProperties()).isCapSlpLeft90();
  }

  public boolean getCapSlpNearEndSensor() {
    return ((POSPrinterProperties)getProperties()).isCapSlpNearEndSensor();
  }

  public boolean getCapSlpPresent() {
    return ((POSPrinterProperties)getProperties()).isCapSlpPresent();
  }

  public boolean getCapSlpRight90() {
    return ((POSPrinterProperties)getProperties()).isCapSlpRight90();
  }

  public boolean getCapSlpRotate180() {
    return ((POSPrinterProperties)getProperties()).isCapSlpRotate180();
  }

  public boolean getCapSlpUnderline() {
    return ((POSPrinterProperties)getProperties()).isCapSlpUnderline();
  }

  public boolean getCapTransaction() {
    return ((POSPrinterProperties)getProperties()).isCapTransaction();
  }

  public boolean getAsyncMode() {
    return ((POSPrinterProperties)getProperties()).isAsyncMode();
  }

  /**
   * Stores the flag only. Within this class, nothing reads it back except getAsyncMode.
   */
  public void setAsyncMode(boolean asyncMode) {
    ((POSPrinterProperties)getProperties()).setAsyncMode(asyncMode);
  }

  public int getCharacterSet() {
    return ((POSPrinterProperties)getProperties()).getCharacterSet();
  }

  /**
   * The command is sent first and the property is updated after it, so getCharacterSet reports the
   * new set only once its bytes have been passed to inputData. A disabled device changes neither
   * the printer nor the property.
   */
  public void setCharacterSet(int characterSet) {
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("177. The device is not enabled.");
      return;
    }

    inputData(getPrinter().getCharacterSetData(characterSet), false, false);
    ((POSPrinterProperties)getProperties()).setCharacterSet(characterSet);
  }

  public int getOptReorderForFarsi() {
    return ((POSPrinterProperties)getProperties()).getOptReorderForFarsi();
  }

  /**
   * Unlike the other plain setters, this one requires an enabled device, but it still only stores
   * the value; no command is sent.
   */
  public void setOptReorderForFarsi(int optReorderForFarsi) {
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("178. The device is not enabled.");
      return;
    }

    ((POSPrinterProperties)getProperties()).setOptReorderForFarsi(optReorderForFarsi);
  }

  public String getCharacterSetList() {
    return ((POSPrinterProperties)getProperties()).getCharacterSetList();
  }

  public boolean getCoverOpen() {
    return ((POSPrinterProperties)getProperties()).isCoverOpen();
  }

  public int getErrorLevel() {
    return ((POSPrinterProperties)getProperties()).getErrorLevel();
  }

  public int getErrorStation() {
    return ((POSPrinterProperties)getProperties()).getErrorStation();
  }

  public String getErrorString() {
    return ((POSPrinterProperties)getProperties()).getErrorString();
  }

  public boolean getFlagWhenIdle() {
    return ((POSPrinterProperties)getProperties()).isFlagWhenIdle();
  }

  /**
   * Not supported: logs code 179. The journal setters below log 180 to 183 in the same way.
   */
  public void setFlagWhenIdle(boolean flagWhenIdle) {
    ActionLogger.AddError("179. The specified method is not supported by the UnifiedPOS Service.");
  }

  public String getFontTypefaceList() {
    return ((POSPrinterProperties)getProperties()).getFontTypefaceList();
  }

  public boolean getJrnEmpty() {
    return ((POSPrinterProperties)getProperties()).isJrnEmpty();
  }

  public boolean getJrnLetterQuality() {
    return ((POSPrinterProperties)getProperties()).isJrnLetterQuality();
  }

  public void setJrnLetterQuality(boolean jrnLetterQuality) {
    ActionLogger.AddError("180. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getJrnLineChars() {
    return ((POSPrinterProperties)getProperties()).getJrnLineChars();
  }

  public void setJrnLineChars(int jrnLineChars) {
    ActionLogger.AddError("181. The specified method is not supported by the UnifiedPOS Service.");
  }

  public String getJrnLineCharsList() {
    return ((POSPrinterProperties)getProperties()).getJrnLineCharsList();
  }

  public int getJrnLineHeight() {
    return ((POSPrinterProperties)getProperties()).getJrnLineHeight();
  }

  public void setJrnLineHeight(int jrnLineHeight) {
    ActionLogger.AddError("182. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getJrnLineSpacing() {
    return ((POSPrinterProperties)getProperties()).getJrnLineSpacing();
  }

  public void setJrnLineSpacing(int jrnLineSpacing) {
    ActionLogger.AddError("183. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getJrnLineWidth() {
    return ((POSPrinterProperties)getProperties()).getJrnLineWidth();
  }

  public boolean getJrnNearEnd() {
    return ((POSPrinterProperties)getProperties()).isJrnNearEnd();
  }

  public int getMapMode() {
    return ((POSPrinterProperties)getProperties()).getMapMode();
  }

  /**
   * Not supported: logs code 184, so getMapMode keeps the stored mode.
   */
  public void setMapMode(int mapMode) {
    ActionLogger.AddError("184. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getOutputID() {
    return ((POSPrinterProperties)getProperties()).getOutputID();
  }

  public String getRecBarCodeRotationList() {
    return ((POSPrinterProperties)getProperties()).getRecBarCodeRotationList();
  }

  public boolean getRecEmpty() {
    return ((POSPrinterProperties)getProperties()).isRecEmpty();
  }

  public boolean getRecLetterQuality() {
    return ((POSPrinterProperties)getProperties()).isRecLetterQuality();
  }

  public void setRecLetterQuality(boolean recLetterQuality) {
    ActionLogger.AddError("185. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getRecLineChars() {
    return ((POSPrinterProperties)getProperties()).getRecLineChars();
  }

  /**
   * Stores the value without a device check and without comparing it to getRecLineCharsList; no
   * command is sent.
   */
  public void setRecLineChars(int characters) {
    ((POSPrinterProperties)getProperties()).setRecLineChars(characters);
  }

  public String getRecLineCharsList() {
    return ((POSPrinterProperties)getProperties()).getRecLineCharsList();
  }

  public int getRecLineHeight() {
    return ((POSPrinterProperties)getProperties()).getRecLineHeight();
  }

  /**
   * Stores the height only, like setRecLineChars; no command is sent.
   */
  public void setRecLineHeight(int height) {
    ((POSPrinterProperties)getProperties()).setRecLineHeight(height);
  }

  public int getRecLineSpacing() {
    return ((POSPrinterProperties)getProperties()).getRecLineSpacing();
  }

  public void setRecLineSpacing(int recLineSpacing) {
    ActionLogger.AddError("186. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getRecLinesToPaperCut() {
    return ((POSPrinterProperties)getProperties()).getRecLinesToPaperCut();
  }

  /**
   * printPages scales PDF pages from this width.
   */
  public int getRecLineWidth() {
    return ((POSPrinterProperties)getProperties()).getRecLineWidth();
  }

  public boolean getRecNearEnd() {
    return ((POSPrinterProperties)getProperties()).isRecNearEnd();
  }

  public int getRecSidewaysMaxChars() {
    return ((POSPrinterProperties)getProperties()).getRecSidewaysMaxChars();
  }

  public int getRecSidewaysMaxLines() {
    return ((POSPrinterProperties)getProperties()).getRecSidewaysMaxLines();
  }

  public int getRotateSpecial() {
    return ((POSPrinterProperties)getProperties()).getRotateSpecial();
  }

  /**
   * Not supported: logs code 187. The slip setters below log 188 to 191 in the same way.
   */
  public void setRotateSpecial(int rotateSpecial) {
    ActionLogger.AddError("187. The specified method is not supported by the UnifiedPOS Service.");
  }

  public String getSlpBarCodeRotationList() {
    return ((POSPrinterProperties)getProperties()).getSlpBarCodeRotationList();
  }

  public boolean getSlpEmpty() {
    return ((POSPrinterProperties)getProperties()).isSlpEmpty();
  }

  public boolean getSlpLetterQuality() {
    return ((POSPrinterProperties)getProperties()).isSlpLetterQuality();
  }

  public void setSlpLetterQuality(boolean slpLetterQuality) {
    ActionLogger.AddError("188. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getSlpLineChars() {
    return ((POSPrinterProperties)getProperties()).getSlpLineChars();
  }

  public void setSlpLineChars(int slpLineChars) {
    ActionLogger.AddError("189. The specified method is not supported by the UnifiedPOS Service.");
  }

  public String getSlpLineCharsList() {
    return ((POSPrinterProperties)getProperties()).getSlpLineCharsList();
  }

  public int getSlpLineHeight() {
    return ((POSPrinterProperties)getProperties()).getSlpLineHeight();
  }

  public void setSlpLineHeight(int slpLineHeight) {
    ActionLogger.AddError("190. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getSlpLinesNearEndToEnd() {
    return ((POSPrinterProperties)getProperties()).getSlpLinesNearEndToEnd();
  }

  public int getSlpLineSpacing() {
    return ((POSPrinterProperties)getProperties()).getSlpLineSpacing();
  }

  public void setSlpLineSpacing(int slpLineSpacing) {
    ActionLogger.AddError("191. The specified method is not supported by the UnifiedPOS Service.");
  }

  public int getSlpLineWidth() {
    return ((POSPrinterProperties)getProperties()).getSlpLineWidth();
  }

  public int getSlpMaxLines() {
    return ((POSPrinterProperties)getProperties()).getSlpMaxLines();
  }

  public boolean getSlpNearEnd() {
    return ((POSPrinterProperties)getProperties()).isSlpNearEnd();
  }

  public int getSlpSidewaysMaxChars() {
    return ((POSPrinterProperties)getProperties()).getSlpSidewaysMaxChars();
  }

  public int getSlpSidewaysMaxLines() {
    return ((POSPrinterProperties)getProperties()).getSlpSidewaysMaxLines();
  }

  /**
   * Not supported: logs code 192. beginRemoval, clearOutput, endInsertion and endRemoval log their
   * own codes in the same way.
   */
  public void beginInsertion(int timeout) {
    ActionLogger.AddError("192. The specified method is not supported by the UnifiedPOS Service.");
  }

  public void beginRemoval(int timeout) {
    ActionLogger.AddError("193. The specified method is not supported by the UnifiedPOS Service.");
  }

  public void clearOutput() {
    ActionLogger.AddError("194. The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * The percentage goes unchanged to getCutPaperData, the same builder printPages uses for its
   * cuts before and after the pages. Here it is sent as a control command, with both flags false.
   */
  public void cutPaper(int percentage) {
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("195. The device is not enabled");
      return;
    }
    inputData(getPrinter().getCutPaperData(percentage), false, false);
  }

  public void endInsertion() {
    ActionLogger.AddError("196. The specified method is not supported by the UnifiedPOS Service.");
  }

  public void endRemoval() {
    ActionLogger.AddError("197. The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * An IllegalArgumentException from the barcode builder is logged with code 199 and nothing is
   * sent. Other exceptions are not caught here.
   */
  public void printBarCode(int station, String data, int symbology, int height, int width, int textPosition, int alignment)
  {
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("198. The device is not enabled.");
      return;
    }
    try {
      byte[] printData = getPrinter().getBarCodeData(data, symbology, height, width, textPosition, alignment);
      inputData(printData, true, true);
    }
    catch (IllegalArgumentException e)
    {
      ActionLogger.AddError("199. ." + e.getMessage());
    }
  }

  /**
   * Unpacks station the same way as the Bitmap overload, so station 0x00030502 again gives options
   * 3 and 5. Here a disabled device is logged as 200 and a builder failure as 201, instead of
   * being thrown.
   */
  public void printBitmap(int station, String fileName, int width, int alignment)
  {
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("200. The device is not enabled.");
      return;
    }
    // Extra bitmap options are packed into the second and third bytes of the station value
    ByteBuffer buffer = ByteBuffer.allocate(4);
    buffer.putInt(station);

    int option1 = buffer.get(1);
    int option2 = buffer.get(2);
    try {
      byte[] data = getPrinter().getBitmapData(fileName, width, alignment, option1, option2);
      inputData(data, true, true);
    } catch (IllegalArgumentException e) {
      ActionLogger.AddError("201. " + e.getMessage());
    }
  }

  // Lines carrying both left- and right-align markers are padded with spaces to a 42-column line
  public void printImmediate(int station, String data) throws JposException
  {
    // Each marker is ESC, '|' and two letters, four characters in all. The four-character scan for
    // the right marker below relies on that length.
    String LEFT_ALIGN_DELIMITER = new String(new byte[] { 27, '|' }) + "lA";
    String RIGHT_ALIGN_DELIMITER = new String(new byte[] { 27, '|' }) + "rA";
    String delimeters = "\n";
    StringBuffer buffer = new StringBuffer();

    // split drops trailing empty strings, and every kept line is re-appended with "\n". So text
    // without a final newline gains one, and trailing blank lines are not kept; "a\n\n" becomes
    // "a\n".
    String[] lines = data.split(delimeters);

    for (int i = 0; i < lines.length; i++) {
      int delim_check = 0;
      // The right marker is counted only when the left one is also present. A line with only rA
      // gets 0 and, like a line with only lA, is passed through unchanged with its marker.
      if (lines[i].indexOf(LEFT_ALIGN_DELIMITER) >= 0) {
        delim_check++;
        if (lines[i].indexOf(RIGHT_ALIGN_DELIMITER) >= 0) {
          delim_check++;
        }
      }
      if (delim_check == 1) {
        buffer.append(lines[i] + "\n");
      }
      else if (delim_check == 2) {
        // replace removes every occurrence of both markers, so visibleText holds only the
        // visible text of the line.
        String visibleText = lines[i].replace(LEFT_ALIGN_DELIMITER, "").replace(RIGHT_ALIGN_DELIMITER, "");
        String fullLine = "";
        if (visibleText.length() > 42) {
          int rightDelimIndex = 0;
          // The scan keeps the last position where the right marker starts. If the marker appears
          // more than once, the split is made at its final occurrence.
          for (int j = 0; j <= lines[i].length() - 4; j++) {
            String subStr = lines[i].substring(j, j + 4);
            if (subStr.equals(RIGHT_ALIGN_DELIMITER)) {
              rightDelimIndex = j;
            }
          }
          String leftAlignPart = lines[i].substring(0, rightDelimIndex);
          String rightAlignPart = lines[i].substring(rightDelimIndex, lines[i].length());
          String leftText = leftAlignPart.replace(LEFT_ALIGN_DELIMITER, "");
          String rightText = rightAlignPart.replace(RIGHT_ALIGN_DELIMITER, "");
          if (leftText.length() <= 42)
          {
            // This branch runs when the left part fits in 42 columns but the combined text does
            // not. With a 30-character left part and a 20-character right part, visibleText is
            // 50. The first 42 characters are kept, the remaining 8 are preceded by 34 spaces, and
            // the result is 84 characters, that is, two 42-column rows.
            String firstRow = visibleText.substring(0, 42);
            String margin = "";
            // When more than 42 characters remain after the first row, the loop bound is 0 or
            // less, so no margin is added.
            for (int j = 0; j < 42 - (visibleText.length() - firstRow.length()); j++) {
              margin = margin + " ";
            }
            visibleText = visibleText.substring(42, visibleText.length());
            fullLine = firstRow + margin + visibleText;
          }
          else {
            // With a 100-character left text and a 10-character right text, fullRows is 2 and the
            // first 84 characters are kept. The remaining 16 form the last row, and 16 + 10 = 26
            // fits, so 16 spaces are added. The result is 84 + 16 + 16 + 10 = 126 characters,
            // three full rows.
            int fullRows = leftText.length() / 42;
            fullLine = leftText.substring(0, fullRows * 42);
            String margin = "";
            int lastRowLength = leftText.length() - fullRows * 42;
            leftText = leftText.substring(fullRows * 42, leftText.length());

            // If the last row and the right text together exceed 42, no spaces are added and the
            // right text follows the left text directly.
            if (lastRowLength + rightText.length() <= 42) {
              for (int j = 0; j < 42 - (lastRowLength + rightText.length()); j++) {
                margin = margin + " ";
              }
            }
            fullLine = fullLine + leftText + margin + rightText;
          }
          buffer.append(fullLine + "\n");
        } else {
          int rightDelimIndex = 0;
          for (int j = 0; j <= lines[i].length() - 4; j++) {
            String subStr = lines[i].substring(j, j + 4);
            if (subStr.equals(RIGHT_ALIGN_DELIMITER)) {
              rightDelimIndex = j;
            }
          }
          String leftAlignPart = lines[i].substring(0, rightDelimIndex);
          String rightAlignPart = lines[i].substring(rightDelimIndex, lines[i].length());
          String leftText = leftAlignPart.replace(LEFT_ALIGN_DELIMITER, "");
          String rightText = rightAlignPart.replace(RIGHT_ALIGN_DELIMITER, "");
          String margin = "";
          // On this path the combined text fits in one row, so the margin pads the line to 42.
          // "Total" and "9.99" get 42 - 9 = 33 spaces. When the two texts total exactly 42, no
          // space is added.
          for (int j = 0; j < 42 - (leftText.length() + rightText.length()); j++) {
            margin = margin + " ";
          }

          fullLine = leftText + margin + rightText;
          buffer.append(fullLine + "\n");
        }
      } else {
        buffer.append(lines[i] + "\n");
      }
    }

    // The reformatted text goes through printNormal, so the enabled-device and empty-text checks
    // happen only after reformatting. Padded lines no longer contain either marker; lines passed
    // through unchanged keep theirs.
    printNormal(station, buffer.toString());
  }

  /**
   * Logs and returns when the device is disabled (202) or when data is null or empty (203).
   * Otherwise the text becomes bytes through getNormalData and is sent like other printed content,
   * with both flags true.
   */
  public void printNormal(int station, String data)
  {
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("202. The device is not enabled.");
      return;
    }

    if (data == null || data.length() == 0) {
      ActionLogger.AddError("203. Specified text is null or length is zero.");
      return;
    }
    byte[] printData = getPrinter().getNormalData(data);
    inputData(printData, true, true);
  }

  /**
   * Always uses the receipt station and takes the printNormal path, so the text still passes
   * through the same checks and through getNormalData.
   */
  public void printRawData(String data) throws JposException
  {
    printNormal(POSPrinterConst.PTR_S_RECEIPT, data);
  }

  /**
   * Not supported: logs code 204. rotatePrint, setBitmap, setLogo and validateData below log 205
   * to 208 in the same way.
   */
  public void printTwoNormal(int station, String data1, String data2)
  {
    ActionLogger.AddError("204. The specified method is not supported by the UnifiedPOS Service.");
  }

  public void rotatePrint(int station, int rotation)
  {
    ActionLogger.AddError("205. The specified method is not supported by the UnifiedPOS Service.");
  }

  public void setBitmap(int bitmapNumber, int station, String fileName, int width, int alignment)
  {
    ActionLogger.AddError("206. The specified method is not supported by the UnifiedPOS Service.");
  }

  public void setLogo(int location, String data)
  {
    ActionLogger.AddError("207. The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * The station is not used. The control value goes to setTransactionControl in the base service,
   * with no device check here.
   */
  public void transactionPrint(int station, int control) {
    setTransactionControl(control);
  }

  public void validateData(int station, String data) {
    ActionLogger.AddError("208. The specified method is not supported by the UnifiedPOS Service.");
  }

  /**
   * The line bytes come from the printer's printLine builder using the given endpoints. A disabled
   * device logs code 209 instead of throwing.
   */
  public void printLine(int station, int x1, int y1, int x2, int y2) throws JposException
  {
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("209. The device is not enabled.");
      return;
    }
    byte[] printData = getPrinter().printLine(station, x1, y1, x2, y2);
    inputData(printData, true, true);
  }

  public void printBox(int station, int x0, int y0, int width, int height) {
    if (!getDeviceEnabled()) {
      ActionLogger.AddError("211. The device is not enabled.");
      return;
    }
    // The four sides, each drawn as printLine draws a line
    int x1 = x0 + width;
    int y1 = y0 + height;
    // With x0 = 10, y0 = 20, width 100 and height 50, x1 is 110 and y1 is 70. The sides then run
    // top, right, bottom, left: (10,20)-(110,20), (110,20)-(110,70), (110,70)-(10,70) and
    // (10,70)-(10,20). Each side is sent with its own inputData call.
    int[][] sides = { { x0, y0, x1, y0 }, { x1, y0, x1, y1 }, { x1, y1, x0, y1 }, { x0, y1, x0, y0 } };
    for (int[] side : sides) {
      inputData(getPrinter().printLine(station, side[0], side[1], side[2], side[3]), true, true);
    }
  }

  /**
   * Picks the printer object by name, compared without regard to case. The named branches pass the
   * shared properties and cp_ESC but not pr_ESC, which reaches only the base createPrinter for
   * other names.
   */
  @Override
  protected void createPrinter(String printerName, String pr_ESC, String cp_ESC) {
    // This first branch accepts three names; each later branch accepts exactly one.
    if ((printerName.equalsIgnoreCase("SPP-R200")) || (printerName.equalsIgnoreCase("SPP-R200II")) || (printerName.equalsIgnoreCase("SPP-R200III"))) {
      prDevice = new EpsSPP_R200(printerName, (POSPrinterProperties)getProperties(), "WPC1253", cp_ESC);
      ActionLogger.AddLog("1013. POS Printer SPP-R200 created");
    } else if (printerName.equalsIgnoreCase("SPP_R210")) {
      prDevice = new EpsSPP_R210((POSPrinterProperties)getProperties(), "WPC1253", cp_ESC);
      ActionLogger.AddLog("1014. POS Printer SPP-R210 created");
    } else if (printerName.equalsIgnoreCase("SPP_R215")) {
      prDevice = new EpsSPP_R215((POSPrinterProperties)getProperties(), "WPC1253", cp_ESC);
      ActionLogger.AddLog("1015. POS Printer SPP-R215 created");
    } else if (printerName.equalsIgnoreCase("SPP_R220")) {
      prDevice = new EpsSPP_R220((POSPrinterProperties)getProperties(), "WPC1253", cp_ESC);
      ActionLogger.AddLog("1016. POS Printer SPP-R220 created");
    } else if (printerName.equalsIgnoreCase("SPP_R300")) {
      prDevice = new EpsSPP_R300((POSPrinterProperties)getProperties(), "WPC1253", cp_ESC);
      ActionLogger.AddLog("1017. POS Printer SPP-R300 created");
    } else if (printerName.equalsIgnoreCase("SPP_R310")) {
      prDevice = new EpsSPP_R310((POSPrinterProperties)getProperties(), "WPC1253", cp_ESC);
      ActionLogger.AddLog("1018. POS Printer SPP-R310 created");
    } else if (printerName.equalsIgnoreCase("SPP_R318")) {
      prDevice = new EpsSPP_R318((POSPrinterProperties)getProperties(), "WPC1253", cp_ESC);
      ActionLogger.AddLog("1019. POS Printer SPP-R318 created");
    } else if (printerName.equalsIgnoreCase("SPP_R400")) {
      prDevice = new EpsSPP_R400((POSPrinterProperties)getProperties(), "WPC1253", cp_ESC);
      ActionLogger.AddLog("1020. POS Printer SPP-R400 created");
    } else if (printerName.equalsIgnoreCase("SPP_R410")) {
      prDevice = new EpsSPP_R410((POSPrinterProperties)getProperties(), "WPC1253", cp_ESC);
      ActionLogger.AddLog("1021. POS Printer SPP-R410 created");
    } else {
      super.createPrinter(printerName, pr_ESC, cp_ESC);
      // super.getPrinter() is needed here because a plain getPrinter() call would reach the
      // override below and return prDevice, which is still null at this point. This line adopts
      // whatever printer the base accessor returns.
      prDevice = super.getPrinter();
    }
  }

  @Override
  protected Printer getPrinter() {
    // Overrides the base accessor, so every base-class path that calls getPrinter() also uses this
    // instance's printer.
    return prDevice;
  }
}
