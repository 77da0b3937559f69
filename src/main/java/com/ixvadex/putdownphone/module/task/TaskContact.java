package com.ixvadex.putdownphone.module.task;

import android.content.Context;

import com.ixvadex.putdownphone.base.BasePresenter;
import com.ixvadex.putdownphone.base.BaseView;

public interface TaskContact {
    interface Presenter extends BasePresenter<View> {
        /**
         * Records one ended task: a TaskBean, today's DailyBean and a HistoryBean in the history
         * list.
         */
        void saveTask(Context context, int tag, String title, long startTime, int useLength, boolean completed);
    }

    interface View extends BaseView {

    }
}
