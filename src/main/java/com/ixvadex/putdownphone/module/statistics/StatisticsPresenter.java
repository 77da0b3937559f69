/*
 * Turns the stored DailyBean and TaskBean rows into the totals and chart series that the
 * statistics view shows. initData is the entry point: it loads every DailyBean and, only when some
 * exist, calls initBaseInfo and then initBarChartData. initBarChartData first indexes each day
 * into the three maps, summing amounts per week key and per month key. The getDayBetween,
 * getWeekBetween and getMonthBetween methods then walk from the first record to the last, filling
 * one list entry per period and using zero-amount beans for gaps. initScatterChartData runs on its
 * own and queries the tasks of a single month.
 */
package com.ixvadex.putdownphone.module.statistics;

import android.util.Log;
import android.util.Pair;

import com.ixvadex.putdownphone.base.RxPresenter;
import com.ixvadex.putdownphone.entity.DailyBean;
import com.ixvadex.putdownphone.entity.MonthlyBean;
import com.ixvadex.putdownphone.entity.TaskBean;
import com.ixvadex.putdownphone.entity.WeeklyBean;
import com.ixvadex.putdownphone.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class StatisticsPresenter extends RxPresenter<StatisticsContact.View> implements StatisticsContact.Presenter {
    /**
     * Set by initData; initBarChartData and getDayBetween read its size and rows, so they rely on
     * initData having run first with a non-empty result.
     */
    private List<DailyBean> allList;  // 全部的数据
    /**
     * Filled in period order by the three between methods and passed to the view as they are;
     * nothing in this class clears the lists or the maps, so a second initBarChartData call
     * appends to what an earlier call built.
     */
    private List<DailyBean> dailyList=new ArrayList<>();  // 用于显示在条形图中的 每日 数据
    private List<WeeklyBean> weeklyList=new ArrayList<>(); // 用于显示在条形图中的 每周 数据
    private List<MonthlyBean> monthlyList=new ArrayList<>(); // 用于显示在条形图中的 每月 数据

    /**
     * The maps hold only periods that have data, and the between methods fall back to a zero bean
     * when a key is absent, so keys must be built with the same patterns on both sides.
     */
    private HashMap<String,DailyBean> dailyMap=new HashMap<>(); // 储存所有的 每日 数据 key为年月日
    private HashMap<String,WeeklyBean> weeklyMap=new HashMap<>(); // 储存所有的 每周 数据 key为年月日-年月日
    private HashMap<String,MonthlyBean> monthMap=new HashMap<>(); // 储存所有的 每月 数据 key为年月

    @Override
    public void initData() {
        allList = LitePal.findAll(DailyBean.class);

        // With no daily rows nothing is sent to the view, and the steps that read the first and
        // last row never run.
        if (allList!=null && !allList.isEmpty()){
            initBaseInfo();
            initBarChartData();
        }
    }

    // 初始化基本信息
    private void initBaseInfo(){
        int count=LitePal.count(TaskBean.class);
        // Taken as float so the divisions below keep fractions; e.g. a sum of 150 over 2 tasks
        // becomes 2.5 after dividing by 60, giving total "2.5" and average "1.25", since #.##
        // keeps at most two decimals and drops trailing zeros.
        float amount=LitePal.sum(TaskBean.class, "useLength", float.class);

        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        amount=amount/60;
        // The division is in float, so a task count of zero does not throw here.
        String average=decimalFormat.format(amount/count);
        String total=decimalFormat.format(amount);

        mView.showContent(count,average,total);
    }



    @Override
    public void initBarChartData() {
        int size=allList.size();
        for (int i=0;i<size;i++){
            DailyBean dailyBean=allList.get(i);

            // 初始化每日数据  储存到Map中
            dailyMap.put(dailyBean.getTimeStr(),dailyBean);


            // 初始化每周数据  储存到Map中
            String weekStr=DateUtils.weekDataRangeStr(dailyBean.getTimeMillis());
            // The first day of a week creates its bean and later days add their amount to it; in
            // the merge case the put below stores the same object again.
            WeeklyBean weeklyBean=weeklyMap.get(weekStr);
            if (weeklyBean!=null){
                weeklyBean.setAmount(weeklyBean.getAmount()+dailyBean.getAmount());
            }else{
                weeklyBean=new WeeklyBean();
                weeklyBean.setRangeStr(weekStr);
                weeklyBean.setAmount(dailyBean.getAmount());
            }
            weeklyMap.put(weekStr,weeklyBean);


            // 初始化每月数据  储存到Map中
            String monthStr=DateUtils.timeStampToString(dailyBean.getTimeMillis(),"yyyy-MM");
            // A month's year and month come from the first day seen in it; later days only add to
            // the amount.
            MonthlyBean monthlyBean=monthMap.get(monthStr);
            if (monthlyBean!=null){
                monthlyBean.setAmount(monthlyBean.getAmount()+dailyBean.getAmount());
            }else{
                monthlyBean=new MonthlyBean();
                monthlyBean.setYear(dailyBean.getYear());
                monthlyBean.setMonth(dailyBean.getMonth());
                monthlyBean.setMonthStr(monthStr);
                monthlyBean.setAmount(dailyBean.getAmount());
            }
            monthMap.put(monthStr,monthlyBean);




        }

        // The first and last rows that LitePal returns bound the three walks below, and each walk
        // only moves forward from first toward last.
        DailyBean firstData= LitePal.findFirst(DailyBean.class);
        DailyBean lastData= LitePal.findLast(DailyBean.class);

        // 每日数据
        getDayBetween(firstData,lastData);
        // 每周数据
        getWeekBetween(firstData,lastData);
        // 每月数据
        getMonthBetween(firstData,lastData);
        mView.showBarChart(dailyList,weeklyList,monthlyList);
    }

    @Override
    public void initScatterChartData(int year, int month) {

        // Both comparisons are strict, so a task whose startTime equals either bound of the month
        // range is left out.
        Pair<Long,Long> monthDataRange=DateUtils.monthDateRange(year,month);
        List<TaskBean> taskList=LitePal.where("startTime > ? and startTime < ?", String.valueOf(monthDataRange.first),String.valueOf(monthDataRange.second))
                .find(TaskBean.class);

        for (TaskBean task:taskList){
            Log.e("Scatter", DateUtils.timeStampToString(task.getStartTime(),"yyyy-MM-dd HH:mm:ss"));
        }

        mView.showScatterChart(taskList);
    }


    public void getDayBetween(DailyBean firstData,DailyBean lastData){
        // A single stored day needs no walk, so firstData alone becomes the daily list.
        if (allList.size()==1){
            dailyList.add(firstData);
        }else{
            // Parsing timeStr drops any time of day; lookups below hit dailyMap only when stored
            // timeStr values use this same yyyy-MM-dd pattern.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startTime = sdf.parse(firstData.getTimeStr());
                Date endTime = sdf.parse(lastData.getTimeStr());

                Date temp=sdf.parse(firstData.getTimeStr());
                Calendar cal = Calendar.getInstance();
                cal.setTime(startTime);
                // temp starts equal to the first day and takes the calendar's value before each
                // one-day step, so both ends are covered: for first day D and last D+2 it adds D,
                // D+1 and D+2, then stops once temp reaches the end. If first and last share a
                // date, the body never runs and dailyList stays empty.
                while (temp.getTime() < endTime.getTime()) {
                    temp=cal.getTime();
                    cal.add(Calendar.DATE, 1);
                    if (dailyMap.get(sdf.format(temp))!=null){
                        dailyList.add(dailyMap.get(sdf.format(temp)));
                    }else{
                        // A day with no record gets a zero-amount bean, so the chart keeps one bar
                        // per calendar day.
                        DailyBean dailyBean=new DailyBean();
                        dailyBean.setTimeStr(sdf.format(temp));
                        dailyBean.setTimeMillis(temp.getTime());
                        dailyBean.setAmount(0);
                        dailyList.add(dailyBean);
                    }
                }

                for (DailyBean bean:dailyList){
                    Log.e("daily",bean.toString());
                }

            } catch (ParseException e) {
                // On a parse failure the trace is printed and dailyList keeps whatever was added
                // before it.
                e.printStackTrace();
            }
        }
    }

    public void getMonthBetween(DailyBean firstData,DailyBean lastData){
        String startTimeStr= DateUtils.timeStampToString(firstData.getTimeMillis(),"yyyy-MM");
        String endTimeStr=DateUtils.timeStampToString(lastData.getTimeMillis(),"yyyy-MM");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            Calendar cal=Calendar.getInstance();
            Calendar endCal=Calendar.getInstance();
            Date startTime = sdf.parse(startTimeStr);
            cal.setTime(startTime);
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);

            Date endTime = sdf.parse(endTimeStr);
            endCal.setTime(endTime);
            // The start is pinned to day 1 and the end to day 2 of the last month, so
            // cal.before(endCal) is still true on the last month's first day and that month is
            // included; e.g. months M and M+1 add M and M+1, then day 1 of M+2 is not before day 2
            // of M+1 and the loop ends.
            endCal.set(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), 2);

            while (cal.before(endCal)) {
                // Same yyyy-MM pattern as the monthMap keys built in initBarChartData, so months
                // with data are found by it.
                String timeStr=sdf.format(cal.getTime());

                if (monthMap.get(timeStr)!=null){
                    monthlyList.add(monthMap.get(timeStr));
                }else{
                    MonthlyBean monthlyBean=new MonthlyBean();
                    monthlyBean.setYear(cal.get(Calendar.YEAR));
                    // Calendar.MONTH counts from 0, so 1 is added here.
                    monthlyBean.setMonth(cal.get(Calendar.MONTH)+1);
                    monthlyBean.setMonthStr(timeStr);
                    monthlyBean.setAmount(0);
                    monthlyList.add(monthlyBean);
                }


                cal.add(Calendar.MONTH, 1);
            }

            for (MonthlyBean bean:monthlyList){
                Log.e("monthly",bean.toString());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    private void getWeekBetween(DailyBean first,DailyBean last){
        // Round-tripping both timestamps through yyyy/MM/dd drops the time of day, so cal and cal2
        // start at midnight and the Monday comparison at the loop end is between whole days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String startTimeStr = DateUtils.timeStampToString(first.getTimeMillis(),"yyyy/MM/dd");
        String endTimeStr = DateUtils.timeStampToString(last.getTimeMillis(),"yyyy/MM/dd");

        try {
            // 取的第一条数据的日期
            Calendar cal=Calendar.getInstance();
            Date startTime = sdf.parse(startTimeStr);
            cal.setTime(startTime);

            // Setting DAY_OF_WEEK alone moves the date to the Monday of its own week, also across
            // the new year. The week starts on Monday whatever the locale, so a Sunday stays in it.
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            // 取的最后一条数据的日期
            Calendar cal2=Calendar.getInstance();
            Date endTime = sdf.parse(endTimeStr);
            cal2.setTime(endTime);

            cal2.setFirstDayOfWeek(Calendar.MONDAY);
            cal2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

            while (true){
                // The key spans Monday through Sunday, six calendar days on, so a daylight-saving
                // change within the week does not move its end.
                Calendar endWeek=(Calendar)cal.clone();
                endWeek.add(Calendar.DATE,6);
                Date endWeekDate=endWeek.getTime();

                // The key is the Monday and the Sunday joined by "-"; a week with data is found
                // only when DateUtils.weekDataRangeStr produced this same string for it, otherwise
                // it is shown with amount 0.
                String key=sdf.format(cal.getTime())+"-"+sdf.format(endWeekDate);
                if (weeklyMap.get(key)!=null){
                    weeklyList.add(weeklyMap.get(key));
                }else{
                    WeeklyBean weeklyBean=new WeeklyBean();
                    weeklyBean.setRangeStr(key);
                    weeklyBean.setAmount(0);
                    weeklyList.add(weeklyBean);
                }

                // At least one week is always added. cal then steps seven calendar days at a time,
                // staying on Monday across daylight-saving changes, until it reaches cal2's Monday,
                // so the last week is included.
                if (cal.getTimeInMillis()<cal2.getTimeInMillis()){
                    cal.add(Calendar.DATE,7);
                }else{
                    break;
                }
            }

            for (WeeklyBean bean:weeklyList){
                Log.e("weekly",bean.toString());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
