/*
 * Checks that the application Robolectric created is the one App exposes, and that startup logged
 * a Bugly init carrying the manifest's app id. It also checks that App's static activities set
 * gains an activity when it is created and loses it when it is destroyed.
 */
package com.ixvadex.putdownphone.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixvadex.putdownphone.module.record.RecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The started app: Bugly given the manifest's id, activities tracked while alive. */
    @Test
    public void started() {
        assertSame(RuntimeEnvironment.getApplication(), App.getApp());
        // The check matches log text under the Bugly tag, so it depends on the exact wording of
        // that log message.
        assertTrue(ShadowLog.getLogsForTag("Bugly").stream().anyMatch(l -> l.msg.contains("appId=bugly-app-id")));

        ActivityController<RecordActivity> c = Robolectric.buildActivity(RecordActivity.class).setup();
        // The set is private and static, so it is read by reflection; the same set instance is
        // checked before and after destroy.
        Set<?> tracked = ReflectionHelpers.getStaticField(App.class, "activities");
        assertTrue(tracked.contains(c.get()));
        c.destroy();
        assertFalse(tracked.contains(c.get()));
    }
}
