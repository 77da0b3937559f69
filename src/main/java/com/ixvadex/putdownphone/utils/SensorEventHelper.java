/*
 * Watches the orientation sensor and tells one registered listener whether the device is tilted
 * more than 10 degrees in pitch or roll, at most once every 200 ms. Set the listener before
 * registerSensorListener, because onSensorChanged calls it without a null check, and pair each
 * register with unRegisterSensorListener.
 */
package com.ixvadex.putdownphone.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorEventHelper implements SensorEventListener {
  private Context mContext;
  private SensorManager mSensorManager;
  private Sensor mSensor;
  private long lastTime = 0;
  private static final int TIME_SENSOR = 200;

  public SensorEventHelper(Context context) {
    super();
    mContext = context;
    mSensorManager = (SensorManager) mContext
            .getSystemService(Context.SENSOR_SERVICE);
    mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
  }

  public void registerSensorListener() {
    mSensorManager.registerListener(this, mSensor,
            SensorManager.SENSOR_DELAY_GAME);
  }

  public void unRegisterSensorListener() {
    mSensorManager.unregisterListener(this, mSensor);
  }
  @Override
  public void onSensorChanged(SensorEvent event) {
    // lastTime starts at 0, so the first event always passes; it is updated only after a report.
    // With reports at 0 and 210 ms, an event at 150 ms is dropped.
    if (System.currentTimeMillis() - lastTime < TIME_SENSOR) {
      return;
    }
    if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
      float x = event.values[0];
      float y = event.values[1];
      float z = event.values[2];
      // For this sensor values[1] is pitch and values[2] is roll, in degrees; any reading outside
      // -10 to 10 raises the alert, so y = 12 gives true and y = 5, z = -3 gives false.
      onAlertChangeListener.onAlertChange(y < -10f || y > 10 || z > 10f || z < -10f);
      lastTime = System.currentTimeMillis();
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }


  private OnAlertChangeListener onAlertChangeListener;


  public void setOnAlertChangeListener(OnAlertChangeListener onAlertChangeListener) {
    this.onAlertChangeListener = onAlertChangeListener;
  }

  public interface OnAlertChangeListener {
    void onAlertChange(boolean isAlert);
  }

}
