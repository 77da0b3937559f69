/*
 * Starts, repeats or cancels vibration for an activity. Each call fetches the system Vibrator
 * again and silently does nothing when it is unavailable.
 */
package com.ixvadex.putdownphone.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class VibratorUtil {

  public static void vibrate(final Activity activity, long milliseconds) {
    Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
    if (vib != null) {
      vib.vibrate(milliseconds);
    }
  }

  public static void vibrate(final Activity activity, long[] pattern, boolean isRepeat) {
    Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
    if (vib != null) {
      // A repeat index of 1 loops the pattern from its second element, which skips the leading
      // delay on each pass; -1 plays the pattern once.
      vib.vibrate(pattern, isRepeat ? 1 : -1);
    }
  }

  public static void stopVibrate(final Activity activity) {
    Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
    if (vib != null) {
      vib.cancel();
    }
  }

}
