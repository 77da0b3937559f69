/*
 * Shows statistics for recorded tasks: summary figures, bar charts of totals per day, week and
 * month, and a scatter chart of when tasks started in a chosen month. initEventAndData sets the
 * year and month fields to the current month, then asks the presenter for that month's scatter
 * data and for everything else. The presenter answers through showContent, showBarChart and
 * showScatterChart. The arrow buttons step the year and month fields and request the scatter data
 * again, and the three tabs switch which bar chart is visible. showScatterChart sizes its chart
 * from the fields as they are at callback time, so they should still match the month that was
 * requested.
 */
package com.ixvadex.putdownphone.module.statistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.base.BaseActivity;
import com.ixvadex.putdownphone.entity.DailyBean;
import com.ixvadex.putdownphone.entity.MonthlyBean;
import com.ixvadex.putdownphone.entity.TaskBean;
import com.ixvadex.putdownphone.entity.WeeklyBean;
import com.ixvadex.putdownphone.utils.DateUtils;
import com.ixvadex.putdownphone.widget.ChartSetting;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * View side of StatisticsContact; mPresenter, inherited from BaseActivity, receives the requests
 * made here.
 */
public class StatisticsActivity extends BaseActivity<StatisticsPresenter> implements StatisticsContact.View {


    @BindView(R.id.ll_day)
    LinearLayout llDay;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.tv_per)
    TextView tvPer;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_cur_month)
    TextView tvCurMonth;
    @BindView(R.id.bar_chart_daily)
    BarChart chartDaily;
    @BindView(R.id.bar_chart_weekly)
    BarChart chartWeekly;
    @BindView(R.id.bar_chart_monthly)
    BarChart chartMonthly;
    @BindView(R.id.scatter_chart)
    ScatterChart scatterChart;

    /**
     * Month shown in the scatter chart, with month counted 1 to 12; shared by the arrow handlers
     * and showScatterChart.
     */
    private int year;
    private int month;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, StatisticsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // The daily tab starts selected before any tab is clicked.
        llDay.setSelected(true);
    }

    @Override
    protected void initEventAndData() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the 1 to 12 range that the arrow
        // handlers and the presenter calls here use.
        month = calendar.get(Calendar.MONTH) + 1;
        String months = DateUtils.getWithZeroStr(month);
        String yearMonth = String.format(getString(R.string.year_month), year, months);
        tvCurMonth.setText(yearMonth);
        // Both requests run on entry; only the scatter request is repeated when the month changes.
        mPresenter.initScatterChartData(year, month);
        mPresenter.initData();
    }

    @OnClick({R.id.iv_back, R.id.iv_left, R.id.iv_right, R.id.ll_day, R.id.ll_month, R.id.ll_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_left:
                // Stepping back from January wraps to December of the previous year; otherwise
                // only the month drops by one.
                if (month == 1) {
                    month = 12;
                    year--;
                } else {
                    month--;
                }
                tvCurMonth.setText(getMonthStr(year, month));
                mPresenter.initScatterChartData(year, month);
                break;
            case R.id.iv_right:
                // Stepping forward from December wraps to January of the next year.
                if (month == 12) {
                    month = 1;
                    year++;
                } else {
                    month++;
                }
                tvCurMonth.setText(getMonthStr(year, month));
                mPresenter.initScatterChartData(year, month);
                break;
            case R.id.ll_day:
                // clearSelect deselects every tab and hides all three charts, so after this
                // exactly one tab and one chart are active.
                clearSelect();
                llDay.setSelected(true);
                chartDaily.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_week:
                clearSelect();
                llWeek.setSelected(true);
                chartWeekly.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_month:
                clearSelect();
                llMonth.setSelected(true);
                chartMonthly.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void clearSelect() {
        llDay.setSelected(false);
        llWeek.setSelected(false);
        llMonth.setSelected(false);
        chartDaily.setVisibility(View.GONE);
        chartWeekly.setVisibility(View.GONE);
        chartMonthly.setVisibility(View.GONE);
    }

    @Override
    public void showContent(int devicePer, String avg, String total) {
        tvPer.setText(String.valueOf(devicePer));
        tvAvg.setText(avg);
        tvTotal.setText(total);
    }

    @Override
    public void showBarChart(List<DailyBean> dailyList, List<WeeklyBean> weeklyList, List<MonthlyBean> monthlyList) {
        // Each bar builder also sets its own chart's x-axis labels as a side effect, and the real
        // item count, not the padded count of 12, is passed on.
        ChartSetting dayChartSetting = new ChartSetting(ChartSetting.TYPE_DAY_COUNT);
        ChartSetting weekChartSetting = new ChartSetting(ChartSetting.TYPE_WEEK_COUNT);
        ChartSetting monthChartSetting = new ChartSetting(ChartSetting.TYPE_MONTH_COUNT);
        dayChartSetting.showBarChart(chartDaily, getDailyBarData(dailyList), dailyList.size());
        weekChartSetting.showBarChart(chartWeekly, getWeeklyData(weeklyList), weeklyList.size());
        monthChartSetting.showBarChart(chartMonthly, getMonthlyData(monthlyList), monthlyList.size());
    }

    @Override
    public void showScatterChart(List<TaskBean> taskList) {
        // A null or empty list shows a count of 0 and still draws an empty chart for the month.
        if (taskList == null || taskList.isEmpty()) {
            tvRecord.setText(String.format(getString(R.string.record_num), 0));
        } else {
            tvRecord.setText(String.format(getString(R.string.record_num), taskList.size()));
        }
        ChartSetting setting = new ChartSetting();
        // Days in the month come from the year and month fields at callback time and set the
        // chart's x range.
        int dayTotal = DateUtils.getDaysTotalOfMonth(year, month);
        setting.showScatterChart(scatterChart, getScatterData(taskList, dayTotal), dayTotal);
    }

    private String getMonthStr(int year, int month) {
        String months = DateUtils.getWithZeroStr(month);
        return String.format(getString(R.string.year_month), year, months);
    }

    /**
     * Builds one bar per DailyBean at x equal to its list index, labels it with today's marker or
     * month.day, then pads the chart to 12 slots.
     */
    private BarData getDailyBarData(List<DailyBean> beans) {
        List<String> valueList = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            DailyBean bean = beans.get(i);
            // Compared with getTimeStr by exact string match, so only a bean whose string is
            // exactly today's yyyy-MM-dd gets the 今天 label.
            String time = DateUtils.timeStampToString(System.currentTimeMillis(), "yyyy-MM-dd");
            if (bean.getTimeStr().equals(time)) {
                valueList.add("今天");
            } else {
                int month = bean.getMonth();
                int day = bean.getDayOfMonth();
                String dayStr = DateUtils.getWithZeroStr(month) + "." + DateUtils.getWithZeroStr(day);
                valueList.add(dayStr);
            }
            // Bar height is the bean's amount; x is the list position, which
            // IndexAxisValueFormatter maps back to the label at the same index.
            entries.add(new BarEntry(i, bean.getAmount()));
        }
        // 不足 12 项时补空柱
        if (beans.size() < 12) {
            // With 5 beans this adds x = 5 to 11, seven zero-height bars with blank labels; with
            // 12 or more beans nothing is added.
            for (int i = beans.size(); i < 12; i++) {
                valueList.add(" ");
                entries.add(new BarEntry(i, 0f));
            }
        }
        chartDaily.getXAxis().setValueFormatter(new IndexAxisValueFormatter(valueList));
        BarDataSet dataSet = new BarDataSet(entries, "日统计图表");
        List<Integer> colors = new ArrayList<>();
        // Colors are added only for real beans, not for the padding entries.
        for (int i = 0; i < beans.size(); i++) {
            colors.add(Color.parseColor("#FF8502"));
        }
        dataSet.setColors(colors);
        // Shadow color with an alpha of 01, so it is almost fully transparent.
        dataSet.setBarShadowColor(Color.parseColor("#01000000"));
        dataSet.setValueTextColor(Color.parseColor("#FF8F9D"));
        dataSet.setDrawValues(false);

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        return new BarData(dataSets);
    }

    private BarData getWeeklyData(List<WeeklyBean> beans) {
        List<String> valueList = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            WeeklyBean bean = beans.get(i);
            String rangeStr = bean.getRangeStr();

            // The label is characters 5 to 10 of the range string followed by its last five
            // characters; a string shorter than 11 characters throws
            // StringIndexOutOfBoundsException.
            valueList.add(rangeStr.substring(5, 11) + rangeStr.substring(rangeStr.length() - 5));
            entries.add(new BarEntry(i, bean.getAmount()));
        }
        // Padded to 12 slots the same way as the daily chart.
        if (beans.size() < 12) {
            for (int i = beans.size(); i < 12; i++) {
                valueList.add(" ");
                entries.add(new BarEntry(i, 0f));
            }
        }
        chartWeekly.getXAxis().setValueFormatter(new IndexAxisValueFormatter(valueList));
        BarDataSet dataSet = new BarDataSet(entries, "周统计图表");
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            colors.add(Color.parseColor("#FF8502"));
        }
        dataSet.setColors(colors);
        dataSet.setBarShadowColor(Color.parseColor("#01000000"));
        dataSet.setValueTextColor(Color.parseColor("#FF8F9D"));
        dataSet.setDrawValues(false);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        return new BarData(dataSets);
    }

    private BarData getMonthlyData(List<MonthlyBean> beans) {
        List<String> valueList = new ArrayList<>();
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            MonthlyBean bean = beans.get(i);
            String value;
            // January's label carries both year and month, marking where a year starts; other
            // months show the month only.
            if (bean.getMonth() == 1) {
                // A January bean is labelled with its year, then 年1月; a March bean is labelled
                // just 3月.
                value = bean.getYear() + "年" + bean.getMonth() + "月";
            } else {
                value = bean.getMonth() + "月";
            }

            valueList.add(value);
            entries.add(new BarEntry(i, beans.get(i).getAmount()));
        }
        // Padding to 12 slots, as in the other bar builders.
        if (beans.size() < 12) {
            for (int i = beans.size(); i < 12; i++) {
                valueList.add(" ");
                entries.add(new BarEntry(i, 0f));
            }
        }
        chartMonthly.getXAxis().setValueFormatter(new IndexAxisValueFormatter(valueList));
        BarDataSet dataSet = new BarDataSet(entries, "月统计图表");
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            colors.add(Color.parseColor("#FF8502"));
        }
        dataSet.setColors(colors);
        dataSet.setBarShadowColor(Color.parseColor("#01000000"));
        dataSet.setValueTextColor(Color.parseColor("#FF8F9D"));
        dataSet.setDrawValues(false);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        return new BarData(dataSets);
    }

    private ScatterData getScatterData(List<TaskBean> beans, int dayTotal) {
        List<String> valueList = new ArrayList<>();
        for (int i = 1; i <= dayTotal; i++) {
            valueList.add(String.valueOf(i));
        }
        List<Entry> entries = new ArrayList<>();
        // A null list yields no points, because the null check sits in the loop condition.
        for (int i = 0; beans != null && i < beans.size(); i++) {
            TaskBean bean = beans.get(i);
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance uses the device's default time zone, so day, hour and minute
            // are in local time.
            calendar.setTime(new Date(bean.getStartTime()));
            // Only the day of month is read, so a task from another month would land on the same
            // day index; the list should hold only the shown month's tasks.
            int day = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Example: a task starting at 14:45 on the 3rd gives day 3, hour 14 and minute 45, so
            // it is plotted at x 2, y 14.75.
            int minute = calendar.get(Calendar.MINUTE);
            // x 为当月第几天（从 0 起），y 为开始时刻（小时）
            entries.add(new BarEntry(day - 1, hour + minute / 60f));
        }
        ScatterDataSet dataSet = new ScatterDataSet(entries, "");
        dataSet.setScatterShape(ScatterChart.ScatterShape.SQUARE);
        dataSet.setColor(Color.parseColor("#FF8502"));
        dataSet.setScatterShapeSize(20f);
        // Returning an empty string for every value keeps labels off the points.
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        List<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        return new ScatterData(dataSets);

    }

}
