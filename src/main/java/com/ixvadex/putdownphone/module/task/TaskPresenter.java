/*
 * Records an ended task in three places in turn. It inserts a new TaskBean row and adds the
 * minutes to the DailyBean row for today's date, creating that row if needed. It then appends a
 * HistoryBean to the serialized list in ACache. The attached view is never used, so the presenter
 * works the same whether or not a view is attached.
 */
package com.ixvadex.putdownphone.module.task;

import android.content.Context;

import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.base.RxPresenter;
import com.ixvadex.putdownphone.entity.DailyBean;
import com.ixvadex.putdownphone.entity.HistoryBean;
import com.ixvadex.putdownphone.entity.TaskBean;
import com.ixvadex.putdownphone.utils.ACache;
import com.ixvadex.putdownphone.utils.DateUtils;

import java.util.ArrayList;

import org.litepal.LitePal;

/**
 * Every call adds a new task row and a new history entry. Only the daily row is shared between
 * calls.
 */
public class TaskPresenter extends RxPresenter<TaskContact.View> implements TaskContact.Presenter {

    @Override
    public void saveTask(Context context, int tag, String title, long startTime, int useLength, boolean completed) {
        TaskBean task = new TaskBean();
        task.setType(title);
        task.setStartTime(startTime);
        task.setUseLength(useLength);
        // A new bean on each call, so every call inserts a row.
        task.save();

        // 当天的记录累加时长，没有就新建
        long now = System.currentTimeMillis();
        // The same "yyyy-MM-dd" form stored in timeStr, in the device's time zone. The day is the
        // one the task ended on, not the one it started on.
        String today = DateUtils.timeStampToString(now, "yyyy-MM-dd");
        DailyBean daily = LitePal.where("timeStr = ?", today).findFirst(DailyBean.class);
        if (daily == null) {
            daily = new DailyBean();
            daily.setTimeStr(today);
            // Set only when the row is created, so a day's timestamp is that of its first recorded
            // task.
            daily.setTimeMillis(now);
        }
        // Starts from 0 on a new row. Two tasks of 13 and 20 minutes on one day leave 33.
        daily.setAmount(daily.getAmount() + useLength);
        daily.save();

        ACache cache = ACache.get(context);
        // The whole list is read, extended and written back. Two calls running at once could each
        // write a list missing the other's entry.
        ArrayList<HistoryBean> history = (ArrayList<HistoryBean>) cache.getAsObject(Constants.KEY_HISTORY);
        if (history == null) {
            history = new ArrayList<>();
        }
        // The timestamp is stored in seconds as an int. The subtitle is the text HistoryActivity
        // toasts on tap.
        history.add(new HistoryBean(tag, title, "专注了" + useLength + "分钟", completed, (int) (now / 1000)));
        cache.put(Constants.KEY_HISTORY, history);
    }
}
