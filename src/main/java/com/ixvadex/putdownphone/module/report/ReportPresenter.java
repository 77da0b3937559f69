/*
 * Uses LitePal's findAsync to load every TaskBean whose startTime is after DateUtils' week start,
 * oldest first, and passes the list to the view's showContent. The strict comparison leaves out a
 * task that starts exactly at the week start.
 */
package com.ixvadex.putdownphone.module.report;

import com.ixvadex.putdownphone.base.RxPresenter;
import com.ixvadex.putdownphone.entity.TaskBean;
import com.ixvadex.putdownphone.utils.DateUtils;

import org.litepal.LitePal;

public class ReportPresenter extends RxPresenter<ReportContact.View> implements ReportContact.Presenter {

    @Override
    public void queryThisWeek() {
        LitePal.where("startTime > ?", String.valueOf(DateUtils.getWeekStartTime())).order("startTime")
            .findAsync(TaskBean.class)
            .listen(list -> mView.showContent(list));
    }
}
