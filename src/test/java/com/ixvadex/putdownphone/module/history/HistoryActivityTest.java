/*
 * Stores history entries in ACache under KEY_HISTORY and opens the history screen through the
 * settings screen's history row. It then reads the titles of the rows the RecyclerView laid out.
 * The entries are stored as study, reading, fitness, and the screen must show fitness, reading,
 * study, so the stored order is reversed for display.
 */
package com.ixvadex.putdownphone.module.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.entity.HistoryBean;
import com.ixvadex.putdownphone.module.system.SystemActivityV2;
import com.ixvadex.putdownphone.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void listsRecordedTasksNewestFirst() {
        ArrayList<HistoryBean> list = new ArrayList<>();
        list.add(new HistoryBean(0, "学习", "专注了30分钟", true, 1));
        list.add(new HistoryBean(6, "读书", "专注了20分钟", false, 2));
        list.add(new HistoryBean(4, "健身", "专注了45分钟", true, 3));
        // The entries are put into the cache before the screen is opened, since the screen reads
        // them from there.
        ACache.get(RuntimeEnvironment.getApplication()).put(Constants.KEY_HISTORY, list);
        Activity a = openFromSettings();

        assertEquals("历史记录", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.rv_history);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText()).append(' ');
        }
        assertEquals("健身 读书 学习 ", rows.toString());
    }

    @Test
    public void withoutRecordsTheListIsEmpty() {
        RecyclerView rv = openFromSettings().findViewById(R.id.rv_history);
        // Without a stored list the adapter still exists and reports zero items.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    private static Activity openFromSettings() {
        SystemActivityV2 settings = Robolectric.buildActivity(SystemActivityV2.class).setup().get();
        settings.findViewById(R.id.ll_history).performClick();
        // HistoryActivity is built from the intent the settings click started, so the test follows
        // the real navigation.
        Activity a = Robolectric.buildActivity(HistoryActivity.class, shadowOf(settings).getNextStartedActivity())
                .setup().get();
        // Draining the looper lets the RecyclerView lay out its children before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }
}
