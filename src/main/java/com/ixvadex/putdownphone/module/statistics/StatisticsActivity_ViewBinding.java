/*
 * Connects StatisticsActivity's annotated fields and its click handler to the views in its layout.
 * The constructor looks up each view by id and stores it in the matching activity field. For the
 * six clickable views it also sets a DebouncingOnClickListener that forwards the click to
 * onViewClicked. Those six views are kept in their own fields so unbind can detach their listeners
 * after clearing every field of the activity; unbind works once, and a second call throws.
 */
package com.ixvadex.putdownphone.module.statistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.putdownphone.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.ScatterChart;

public class StatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private StatisticsActivity target;

  private View llDayView;
  private View llWeekView;
  private View llMonthView;
  /**
   * The activity has no fields for the back and arrow buttons, so these references are the only
   * ones the binding holds for them.
   */
  private View ivBackView;
  private View ivLeftView;
  private View ivRightView;

  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    // Binds against the window's decor view, so views are looked up anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_day, "field 'llDay' and method 'onViewClicked'");
    target.llDay = Utils.castView(view, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    llDayView = view;
    // DebouncingOnClickListener drops clicks that come too soon after one already handled, then
    // passes the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week, "field 'llWeek' and method 'onViewClicked'");
    target.llWeek = Utils.castView(view, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
    llWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onViewClicked'");
    target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    llMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvPer = Utils.findRequiredViewAsType(source, R.id.tv_per, "field 'tvPer'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.tvCurMonth = Utils.findRequiredViewAsType(source, R.id.tv_cur_month, "field 'tvCurMonth'", TextView.class);
    target.chartDaily = Utils.findRequiredViewAsType(source, R.id.bar_chart_daily, "field 'chartDaily'", BarChart.class);
    target.chartWeekly = Utils.findRequiredViewAsType(source, R.id.bar_chart_weekly, "field 'chartWeekly'", BarChart.class);
    target.chartMonthly = Utils.findRequiredViewAsType(source, R.id.bar_chart_monthly, "field 'chartMonthly'", BarChart.class);
    target.scatterChart = Utils.findRequiredViewAsType(source, R.id.scatter_chart, "field 'scatterChart'", ScatterChart.class);
    // The back and arrow buttons bind only the click handler, with no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticsActivity target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops holding views after unbind.
    target.llDay = null;
    target.llWeek = null;
    target.llMonth = null;
    target.tvPer = null;
    target.tvAvg = null;
    target.tvTotal = null;
    target.tvRecord = null;
    target.tvCurMonth = null;
    target.chartDaily = null;
    target.chartWeekly = null;
    target.chartMonthly = null;
    target.scatterChart = null;

    // Each listener is removed before its view reference is dropped, so it can no longer call into
    // the activity.
    llDayView.setOnClickListener(null);
    llDayView = null;
    llWeekView.setOnClickListener(null);
    llWeekView = null;
    llMonthView.setOnClickListener(null);
    llMonthView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
