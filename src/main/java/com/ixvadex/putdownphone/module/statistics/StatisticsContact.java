/*
 * Pairs the presenter requests for the statistics screen with the view callbacks that deliver
 * their results; StatisticsActivity implements View and calls initData and initScatterChartData on
 * its presenter.
 */
package com.ixvadex.putdownphone.module.statistics;

import com.ixvadex.putdownphone.base.BasePresenter;
import com.ixvadex.putdownphone.base.BaseView;
import com.ixvadex.putdownphone.entity.DailyBean;
import com.ixvadex.putdownphone.entity.MonthlyBean;
import com.ixvadex.putdownphone.entity.TaskBean;
import com.ixvadex.putdownphone.entity.WeeklyBean;

import java.util.List;

public interface StatisticsContact {
    interface Presenter extends BasePresenter<View> {
        void initData();

        /**
         * month is 1 to 12, as StatisticsActivity passes it.
         */
        void initScatterChartData(int year, int month);

        void initBarChartData();
    }

    interface View extends BaseView {

        void showContent(int devicePer, String avg, String total);

        void showBarChart(List<DailyBean> dailyList, List<WeeklyBean> weeklyList, List<MonthlyBean> monthlyList);

        void showScatterChart(List<TaskBean> taskList);
    }
}
