/*
 * Opens dialogs over a started RecordActivity and checks where their buttons lead. clickFor clicks
 * a view, drains the main looper and returns the class name of the next started activity, so each
 * call consumes one started intent. hasText walks a view tree depth-first, looking for a TextView
 * whose text is exactly the given string.
 */
package com.ixvadex.putdownphone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.module.record.RecordActivity;
import com.ixvadex.putdownphone.module.report.ReportActivity;
import com.ixvadex.putdownphone.module.statistics.StatisticsActivity;
import com.ixvadex.putdownphone.module.system.SystemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    private static String clickFor(Activity host, View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the click started nothing, this throws NullPointerException, which fails the test
        // instead of returning null.
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean hasText(View v, String text) {
        // Only a match of the whole text counts; a substring does not.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** RecordActivity opens on the webview layout; DialogMenu's four entries and its background. */
    @Test
    public void menu() {
        Activity host = Robolectric.buildActivity(RecordActivity.class).setup().get();
        assertNotNull(host.findViewById(R.id.webview));
        DialogMenu menu = new DialogMenu(host);
        menu.show();
        assertEquals(SystemActivity.class.getName(), clickFor(host, menu.findViewById(R.id.ll_system)));
        assertEquals(StatisticsActivity.class.getName(), clickFor(host, menu.findViewById(R.id.ll_statistics)));
        assertEquals(ReportActivity.class.getName(), clickFor(host, menu.findViewById(R.id.ll_report)));
        // The record entry only shows a toast, so no activity may start and the menu must stay
        // open.
        menu.findViewById(R.id.ll_record).performClick();
        assertEquals("功能尚未开放", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(menu.isShowing());
        // A click on the background view is what dismisses the menu.
        menu.findViewById(R.id.v_bg).performClick();
        assertFalse(menu.isShowing());
    }

    @Test
    public void contact() {
        Activity host = Robolectric.buildActivity(RecordActivity.class).setup().get();
        DialogContact contact = new DialogContact(host, DialogContact.KEY_CONTACT);
        contact.show();
        View content = contact.findViewById(android.R.id.content);
        assertTrue(hasText(content, "联系我们"));
        assertFalse(hasText(content, "版权说明"));
        // The close icon alone dismisses the dialog.
        contact.findViewById(R.id.iv_close).performClick();
        assertFalse(contact.isShowing());
    }
}
