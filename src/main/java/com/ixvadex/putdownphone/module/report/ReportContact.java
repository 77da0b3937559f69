/*
 * Contract for the weekly report: the view calls the presenter's queryThisWeek, and the presenter
 * answers through showContent with the week's TaskBean rows.
 */
package com.ixvadex.putdownphone.module.report;

import com.ixvadex.putdownphone.base.BasePresenter;
import com.ixvadex.putdownphone.base.BaseView;
import com.ixvadex.putdownphone.entity.TaskBean;

import java.util.List;

public interface ReportContact {
    interface Presenter extends BasePresenter<View> {
        void queryThisWeek();
    }

    interface View extends BaseView {
        void showContent(List<TaskBean> beans);
    }
}
