/*
 * Holds only the empty nested class BitmapOptions, unlike the JavaPOS POSPrinter control, which
 * has the device methods such as open, claim, printNormal and cutPaper, and the printer
 * properties.
 */
package jpos;

/**
 * Stand-in for the Android JavaPOS POSPrinter control, of which the service uses only the nested
 * class BitmapOptions. It replaces the control of the served JavaPOS library; nothing reads an
 * option, so the class has no members.
 */
public class POSPrinter
{
  public static class BitmapOptions
  {
  }
}
