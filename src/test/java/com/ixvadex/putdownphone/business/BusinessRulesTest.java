/*
 * Exercises small business helpers without any screen: the countdown string, the zero-one edge
 * counter, the orientation sensor helper, vibration through the vibrator shadow, and the track
 * URLs handed to the media player. The seen list is an instance field that the counter and sensor
 * tests use as a log of callbacks. JUnit creates a new instance for each test, so the list starts
 * empty every time.
 */
package com.ixvadex.putdownphone.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.ixvadex.putdownphone.business.timer.Counter;
import com.ixvadex.putdownphone.business.timer.ICountable;
import com.ixvadex.putdownphone.entity.MusicBean;
import com.ixvadex.putdownphone.utils.SensorEventHelper;
import com.ixvadex.putdownphone.utils.VibratorUtil;
import com.mediabrowser.xiaxl.client.MusicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusinessRulesTest {
    private final List<String> seen = new ArrayList<>();

    @Test
    public void decSecondBorrowsFromMinutesAndHours() {
        // Each case borrows across a field: 30:00 becomes 29:59, and 02:00:00 borrows from the
        // hour to give 01:59:59. Two-digit zero padding is kept throughout.
        assertEquals("00:29:59", DecSecond.DecOneSecond("00:30:00"));
        assertEquals("00:09:59", DecSecond.DecOneSecond("00:10:00"));
        assertEquals("01:59:59", DecSecond.DecOneSecond("02:00:00"));
        assertEquals("00:00:09", DecSecond.DecOneSecond("00:00:10"));
        assertEquals("00:00:00", DecSecond.DecOneSecond("00:00:01"));
    }

    @Test
    public void counterFiresOnlyOnTheEdgesBetweenZeroAndOne() {
        ICountable c = new ICountable() {
            @Override
            public void onCountIncreasesToOne() {
                seen.add("one");
            }

            @Override
            public void onCountDecreasesToZero() {
                seen.add("zero");
            }
        };
        // Counter is a singleton, so counts are kept per ICountable key for the whole test run; a
        // fresh anonymous object starts at zero.
        Counter counter = Counter.getInstance();
        // Decreasing at zero leaves the count at zero and fires nothing, since the final list has
        // no leading zero entry.
        counter.decrease(c);
        assertEquals(0, counter.getCount(c));
        counter.increase(c);
        counter.increase(c);
        counter.decrease(c);
        assertEquals(1, counter.getCount(c));
        counter.decrease(c);
        counter.decrease(c);
        counter.increase(c);
        // Trace: the count starts at 0, goes to 1 (fires one), 2, 1, then 0 (fires zero), stays at
        // 0, and returns to 1 (fires one again).
        assertEquals(List.of("one", "zero", "one"), seen);
        assertEquals(1, counter.getCount(c));
    }

    private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);

    private void feed(SensorEventHelper helper, Sensor sensor, float y, float z) {
        // For an orientation sensor the values are azimuth, pitch and roll in degrees. The azimuth
        // stays fixed at 180 and only the last two vary; the timestamp is always 1.
        helper.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{180, y, z}).setTimestamp(1).build());
    }

    private String alert(float y, float z) {
        // Each call gets a new helper, so the 200 ms window of one call cannot drop the next
        // call's event.
        SensorEventHelper helper = new SensorEventHelper(RuntimeEnvironment.getApplication());
        helper.setOnAlertChangeListener(a -> seen.add(String.valueOf(a)));
        feed(helper, orientation, y, z);
        // The single callback is removed, so the next call again reads index 0.
        return seen.remove(0);
    }

    @Test
    public void sensorAlertsOutsideTenDegreesOfFlat() {
        // Exactly 10 on both axes still counts as flat, while 10.5 on either axis, in either
        // direction, raises an alert.
        assertEquals("false", alert(10, -10));
        assertEquals("true", alert(10.5f, 0));
        assertEquals("true", alert(-10.5f, 0));
        assertEquals("true", alert(0, 10.5f));
        assertEquals("true", alert(0, -10.5f));
    }

    @Test
    public void sensorDropsEventsWithin200msOfTheLastHandledOrientation() throws Exception {
        SensorEventHelper helper = new SensorEventHelper(RuntimeEnvironment.getApplication());
        helper.setOnAlertChangeListener(a -> seen.add(String.valueOf(a)));
        feed(helper, ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), 30, 0);
        feed(helper, orientation, 30, 0);
        feed(helper, orientation, 0, 0);
        // Sleeping 201 ms puts the next event just past the window; this uses the real clock, so
        // the test takes at least that long.
        Thread.sleep(201);
        feed(helper, orientation, 0, 0);
        // Only one true and one false arrive: the flat reading sent right after the tilted one
        // falls inside the 200 ms window and is dropped, while the same reading after the sleep
        // gets through.
        assertEquals(List.of("true", "false"), seen);
    }

    @Test
    public void vibrationRepeatsFromTheSecondEntryAndStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        long[] pattern = {20, 20, 20, 20};
        // With repeat set to true, the vibrator is expected to loop from index 1, the second
        // entry; with false it gets -1, meaning no repeat.
        VibratorUtil.vibrate(activity, pattern, true);
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        assertArrayEquals(pattern, shadowOf(vibrator).getPattern());
        assertEquals(1, shadowOf(vibrator).getRepeat());
        VibratorUtil.vibrate(activity, pattern, false);
        assertEquals(-1, shadowOf(vibrator).getRepeat());
        VibratorUtil.stopVibrate(activity);
        // stopVibrate must cancel the vibrator the activity obtained.
        assertTrue(shadowOf(vibrator).isCancelled());
    }

    @Test
    public void trackPlaysFromItsDecodedUrlOrTheRawOneWhenMalformed() {
        List<DataSource> sources = new ArrayList<>();
        // Every data source given to the media player is recorded, and each one is reported as
        // 1000 ms long with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sources.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        MusicManager.getInstance().init(RuntimeEnvironment.getApplication());
        VolumeController volume = new VolumeController(RuntimeEnvironment.getApplication());
        // The first URL is percent-encoded with an encoded space. The second has an invalid
        // escape, so the raw string is expected to be used unchanged.
        for (String url : new String[]{"http://h/%E9%9B%A8%20a.wav", "http://h/%zz.wav"}) {
            // Gson's fromJson parses leniently, so it accepts the unquoted keys and single quotes
            // in this JSON.
            volume.voiceControl(new Gson().fromJson("{id:'1',url:'" + url + "'}", MusicBean.class), 50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        volume.pause();
        assertEquals(List.of(source("http://h/雨 a.wav"), source("http://h/%zz.wav")), sources);
    }

    private static DataSource source(String url) {
        // The expected sources are built from a Uri, the form in which the player is expected to
        // receive these strings.
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url));
    }
}
