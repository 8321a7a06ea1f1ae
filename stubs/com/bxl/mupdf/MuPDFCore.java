package com.bxl.mupdf;

import android.content.Context;
import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Stand-in for the native MuPDF binding that the printer vendor ships: opens a PDF file and renders
 * its pages, here with PDFBox. It keeps the file's bytes and opens the document for each call, so
 * that no document is left open.
 */
public class MuPDFCore
{
  private final byte[] pdf;
  private final int pages;

  /** Throws when the file cannot be read as a PDF document. */
  public MuPDFCore(Context context, String fileName) throws IOException {
    pdf = Files.readAllBytes(Paths.get(fileName));
    try (PDDocument document = PDDocument.load(pdf)) {
      pages = document.getNumberOfPages();
    }
  }

  public int countPages() {
    return pages;
  }

  /** Renders page (counted from 0) on white, scaled to width pixels. */
  public Bitmap renderPage(int page, int width) throws IOException {
    try (PDDocument document = PDDocument.load(pdf)) {
      float scale = width / document.getPage(page).getCropBox().getWidth();
      BufferedImage image = new PDFRenderer(document).renderImage(page, scale, ImageType.RGB);
      int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
      return Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
    }
  }
}
