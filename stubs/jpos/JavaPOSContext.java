package jpos;

import android.content.Context;

/**
 * Stand-in for the Android JavaPOS holder of the application's Context. Whoever plays the JavaPOS
 * host sets it; the service reads it when it opens a PDF document.
 */
public class JavaPOSContext
{
  private static final JavaPOSContext INSTANCE = new JavaPOSContext();

  private Context context;

  public static JavaPOSContext getInstance() {
    return INSTANCE;
  }

  public Context getContext() {
    return context;
  }

  public void setContext(Context context) {
    this.context = context;
  }
}
