/*
 * Writes the service's numbered messages to Android's log under one tag: errors at error level,
 * everything else at info.
 */
package mellavan;

import android.util.Log;

/**
 * The service's log. Each message starts with its number, which is part of its text.
 */
public class ActionLogger
{
  private static final String TAG = "EpsPOSPrinter";

  public static void AddError(String message) {
    Log.e(TAG, message);
  }

  public static void AddLog(String message) {
    Log.i(TAG, message);
  }
}
