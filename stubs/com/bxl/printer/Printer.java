/*
 * Builds the command bytes of a receipt printer and returns them without sending them. The
 * constructor takes the digits of the code-page string as the configured code page. It records a
 * fixed set of receipt capabilities in the shared properties object, and it appends that code page
 * to the character-set list when the table lacks it. getNormalData starts with ESC t for the
 * character set that the properties hold at call time, then encodes the text in the matching cp
 * charset. It turns the alignment escapes into ESC a and drops every other escape. The bar code,
 * bitmap, mark-feed, page-mode and alignment builders reject out-of-range input with
 * IllegalArgumentException. The bitmap builder also checks the width against the receipt line
 * width read from the properties, and it turns pixels into a black-and-white raster by a luminance
 * threshold.
 */
package com.bxl.printer;

import static jpos.POSPrinterConst.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.bxl.services.posprinter.POSPrinterProperties;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jpos.POSPrinter;

/**
 * Stand-in for the printer vendor's printer model: turns each POSPrinter call into the ESC/POS
 * bytes of a receipt printer, and sets in the properties the receipt capabilities that those
 * commands give.
 */
public class Printer
{
  private static final byte ESC = 0x1B;
  private static final byte GS = 0x1D;
  private static final byte CAN = 0x18;
  /** Code page and the number of its table for ESC t. */
  private static final int[][] CHARACTER_SETS = {
    { 437, 0 }, { 737, 14 }, { 850, 2 }, { 852, 18 }, { 858, 19 }, { 866, 17 }, { 1252, 16 }, { 1253, 47 }
  };
  /** A UPOS escape sequence: ESC |, then digits or lower-case letters, then an upper-case letter. */
  private static final Pattern UPOS_ESCAPE = Pattern.compile("\u001b\\|[^A-Z]*[A-Z]");

  private final String name;
  private final POSPrinterProperties properties;
  private final int codePage;
  private final String cp_ESC;

  public Printer(String name, POSPrinterProperties properties, String codePage, String cp_ESC) {
    this.name = name;
    this.properties = properties;
    this.codePage = Integer.parseInt(codePage.replaceAll("\\D", ""));
    this.cp_ESC = cp_ESC;
    properties.setCapRecPresent(true);
    properties.setCapRecBarCode(true);
    properties.setCapRecBitmap(true);
    properties.setCapRecPapercut(true);
    properties.setCapRecPageMode(true);
    properties.setCapTransaction(true);
    properties.setCapUpdateFirmware(true);
    properties.setCapRecMarkFeed(PTR_MF_TO_TAKEUP | PTR_MF_TO_CUTTER | PTR_MF_TO_CURRENT_TOF | PTR_MF_TO_NEXT_TOF);
    properties.setPageModePrintDirection(PTR_PD_LEFT_TO_RIGHT);
    properties.setCharacterSet(this.codePage);
    StringBuilder list = new StringBuilder();
    boolean listed = false;
    for (int[] set : CHARACTER_SETS) {
      list.append(list.length() > 0 ? "," : "").append(set[0]);
      listed |= set[0] == this.codePage;
    }
    properties.setCharacterSetList(listed ? list.toString() : list + "," + this.codePage);
  }

  public String getName() {
    return name;
  }

  public byte[] getNormalData(String text) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(getCharacterSetData(properties.getCharacterSet()));
    Charset charset = Charset.forName("cp" + properties.getCharacterSet());
    Matcher escape = UPOS_ESCAPE.matcher(text);
    int start = 0;
    while (escape.find()) {
      out.writeBytes(text.substring(start, escape.start()).getBytes(charset));
      start = escape.end();
      // ESC|N and ESC|lA align left, ESC|cA centres, ESC|rA aligns right; other sequences are dropped
      String code = escape.group().substring(2);
      int align = code.equals("N") ? 0 : Arrays.asList("lA", "cA", "rA").indexOf(code);
      if (align >= 0) {
        out.writeBytes(new byte[] { ESC, 'a', (byte)align });
      }
    }
    out.writeBytes(text.substring(start).getBytes(charset));
    return out.toByteArray();
  }

  public byte[] getCharacterSetData(int characterSet) {
    if (characterSet == codePage) {
      return new byte[] { ESC, 't', (byte)Integer.parseInt(cp_ESC) };
    }
    for (int[] set : CHARACTER_SETS) {
      if (set[0] == characterSet) {
        return new byte[] { ESC, 't', (byte)set[1] };
      }
    }
    throw new IllegalArgumentException("Unsupported character set: " + characterSet);
  }

  public byte[] getBarCodeData(String data, int symbology, int height, int width, int textPosition, int alignment) {
    if (data == null || data.isEmpty()) {
      throw new IllegalArgumentException("Bar code data is empty.");
    }
    int n = data.length();
    int type;
    int modules;
    switch (symbology) {
      case PTR_BCS_UPCA: type = 65; modules = 95; break;
      case PTR_BCS_UPCE: type = 66; modules = 51; break;
      case PTR_BCS_EAN13: type = 67; modules = 95; break;
      case PTR_BCS_EAN8: type = 68; modules = 67; break;
      case PTR_BCS_Code39: type = 69; modules = (n + 2) * 13; break;
      case PTR_BCS_ITF: type = 70; modules = n * 7 + 9; break;
      case PTR_BCS_Codabar: type = 71; modules = n * 12; break;
      case PTR_BCS_Code93: type = 72; modules = (n + 4) * 9 + 1; break;
      case PTR_BCS_Code128:
        type = 73;
        data = data.startsWith("{") ? data : "{B" + data;
        modules = (data.length() + 1) * 11 + 2;
        break;
      default: throw new IllegalArgumentException("Unsupported symbology: " + symbology);
    }
    if (height < 1 || height > 255) {
      throw new IllegalArgumentException("Invalid height: " + height);
    }
    int text = PTR_BC_TEXT_NONE - textPosition;
    if (text < 0 || text > 2) {
      throw new IllegalArgumentException("Invalid text position: " + textPosition);
    }
    // The widest module, from 2 to 6 dots, that keeps the symbol within width
    int moduleWidth = Math.max(2, Math.min(6, width / modules));
    byte[] bytes = data.getBytes(Charset.forName("US-ASCII"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(getAlignmentData(alignment));
    out.writeBytes(new byte[] { GS, 'h', (byte)height, GS, 'w', (byte)moduleWidth, GS, 'H', (byte)text });
    out.writeBytes(new byte[] { GS, 'k', (byte)type, (byte)bytes.length });
    out.writeBytes(bytes);
    return out.toByteArray();
  }

  public byte[] getBitmapData(Bitmap bitmap, int width, int alignment, int option1, int option2) {
    if (bitmap == null) {
      throw new IllegalArgumentException("Bitmap is null.");
    }
    if (width == PTR_BM_ASIS) {
      width = bitmap.getWidth();
    }
    if (width < 1 || width > properties.getRecLineWidth()) {
      throw new IllegalArgumentException("Invalid width: " + width);
    }
    byte[] align = getAlignmentData(alignment);
    int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
    if (width != bitmap.getWidth()) {
      bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    int rowBytes = (width + 7) / 8;
    byte[] raster = new byte[rowBytes * height];
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        int c = pixels[y * width + x];
        int luminance = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
        // A transparent pixel stays white; option1 lowers the threshold and so brightens the image
        if (Color.alpha(c) >= 128 && luminance < 128 - option1) {
          raster[y * rowBytes + x / 8] |= (byte)(0x80 >> (x % 8));
        }
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(align);
    out.writeBytes(new byte[] { GS, 'v', '0', 0 });
    writeShorts(out, rowBytes, height);
    out.writeBytes(raster);
    return out.toByteArray();
  }

  public byte[] getBitmapData(String fileName, int width, int alignment, int option1, int option2) {
    Bitmap bitmap = BitmapFactory.decodeFile(fileName);
    if (bitmap == null) {
      throw new IllegalArgumentException("Bitmap decoder failed.");
    }
    return getBitmapData(bitmap, width, alignment, option1, option2);
  }

  public byte[] getBitmapData(String fileName, int width, int alignment, POSPrinter.BitmapOptions options) {
    Bitmap bitmap = BitmapFactory.decodeFile(fileName);
    return bitmap == null ? null : getBitmapData(bitmap, width, alignment, 0, 0);
  }

  public byte[] getCutPaperData(int percentage) {
    return new byte[] { GS, 'V', (byte)(percentage == 100 ? 65 : 66), 0 };
  }

  public byte[] getMarkFeedData(int type) {
    int n;
    switch (type) {
      case PTR_MF_TO_TAKEUP: n = 0x4332; break;
      case PTR_MF_TO_CUTTER: n = 0x4231; break;
      case PTR_MF_TO_CURRENT_TOF: n = 0x4330; break;
      case PTR_MF_TO_NEXT_TOF: n = 0x4331; break;
      default: throw new IllegalArgumentException("Invalid mark feed type: " + type);
    }
    return new byte[] { 0x1C, '(', 'L', 2, 0, (byte)(n >> 8), (byte)n };
  }

  public byte[] getClearPrintAreaData() {
    return new byte[] { CAN };
  }

  public byte[] getPageModePrintData(int control) {
    switch (control) {
      case PTR_PM_PAGE_MODE:
        int direction = properties.getPageModePrintDirection() - PTR_PD_LEFT_TO_RIGHT;
        if (direction < 0 || direction > 3) {
          throw new IllegalArgumentException("Invalid print direction: " + properties.getPageModePrintDirection());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] { ESC, 'L', ESC, 'T', (byte)direction });
        String area = properties.getPageModePrintArea();
        if (area != null) {
          String[] units = area.split(",");
          out.writeBytes(new byte[] { ESC, 'W' });
          writeShorts(out, Integer.parseInt(units[0].trim()), Integer.parseInt(units[1].trim()),
            Integer.parseInt(units[2].trim()), Integer.parseInt(units[3].trim()));
        }
        return out.toByteArray();
      case PTR_PM_PRINT_SAVE: return new byte[] { ESC, 0x0C };
      case PTR_PM_NORMAL: return new byte[] { 0x0C };
      case PTR_PM_CANCEL: return new byte[] { CAN };
      default: throw new IllegalArgumentException("Invalid page mode control: " + control);
    }
  }

  public byte[] printLine(int station, int x1, int y1, int x2, int y2) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(new byte[] { GS, '(', 'Q', 12, 0, 48 });
    writeShorts(out, x1, y1, x2, y2);
    out.writeBytes(new byte[] { 1, 1, 0 });
    return out.toByteArray();
  }

  /** ESC a for PTR_BC_LEFT, CENTER and RIGHT, which have the values of PTR_BM_LEFT, CENTER and RIGHT. */
  private static byte[] getAlignmentData(int alignment) {
    int n = PTR_BC_LEFT - alignment;
    if (n < 0 || n > 2) {
      throw new IllegalArgumentException("Invalid alignment: " + alignment);
    }
    return new byte[] { ESC, 'a', (byte)n };
  }

  /** Each value as two bytes, low byte first. */
  private static void writeShorts(ByteArrayOutputStream out, int... values) {
    for (int value : values) {
      out.write(value);
      out.write(value >> 8);
    }
  }
}
