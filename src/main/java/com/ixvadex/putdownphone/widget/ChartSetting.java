/*
 * Applies one flat MPAndroidChart style to bar and scatter charts: no legend, borders or right
 * axis, a bottom x axis with one-unit steps, and a zero-based y axis. Because isSlither is true,
 * each chart is zoomed horizontally by a matrix so that only a window of slots fits on screen and
 * the rest is reached by dragging. Data is attached last, after styling and viewport setup.
 */
package com.ixvadex.putdownphone.widget;

import android.graphics.Color;
import android.graphics.Matrix;

import androidx.core.content.ContextCompat;

import com.ixvadex.putdownphone.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class ChartSetting {
  /**
   * Number of x slots shown per screen width in showBarChart; the no-arg constructor leaves it at
   * 0, so that form suits only showScatterChart, which never reads it.
   */
  private float type;
  /**
   * 图表的类型
   */
  public static final float TYPE_DAY_COUNT = 12f;
  public static final float TYPE_WEEK_COUNT = 4f;
  /**
   * With 30 bars, 1.5 gives a 20x zoom, so about one and a half bars fit on screen.
   */
  public static final float TYPE_MONTH_COUNT = 1.5f;

  public ChartSetting(float type) {
    this.type = type;
  }

  public ChartSetting() {

  }

  /**
   * Gates touch, drag and the zoom-and-scroll setup in both charts; nothing in this class
   * reassigns it.
   */
  private boolean isSlither = true;

  public void showBarChart(BarChart barChart, BarData barData, int maxCount) {
    barChart.setDrawValueAboveBar(true);
    barChart.setDrawGridBackground(false);
    barChart.setDoubleTapToZoomEnabled(false);
    barChart.setScaleYEnabled(false);
    barChart.setScaleXEnabled(false);
    barChart.setScaleEnabled(true);
    barChart.setHighlightPerDragEnabled(false);
    barChart.setHardwareAccelerationEnabled(true);
    barChart.setDrawMarkerViews(true);
    barChart.setLogEnabled(true);
    barChart.setDragDecelerationEnabled(true);
    Description description = new Description();
    description.setText("");
    description.setTextColor(ContextCompat.getColor(barChart.getContext(), R.color.color_primary));
    barChart.setDescription(description);
    barChart.setNoDataText("暂无数据");
    barChart.setDrawGridBackground(false);
    barChart.setTouchEnabled(isSlither);
    barChart.setDragEnabled(isSlither);
    // Overrides the setScaleEnabled(true) above, so the user cannot scale while the matrix below
    // still zooms the chart.
    barChart.setScaleEnabled(false);
    barChart.setPinchZoom(false);
    barChart.setBackgroundColor(Color.parseColor("#01000000"));
    barChart.setDrawGridBackground(false);
    barChart.setDrawBarShadow(false);
    //设置标示即legend的属性
    Legend legend = barChart.getLegend();
    // The legend is disabled here, so the form and colour set on it below show only if it is
    // enabled again.
    barChart.getLegend().setEnabled(false);
    barChart.setGridBackgroundColor(Color.parseColor("#DDDDDD"));
    barChart.setDrawGridBackground(false);
    barChart.setBorderColor(Color.parseColor("#DDDDDD"));
    barChart.setDrawBarShadow(false);
    barChart.setDrawBorders(false);

    legend.setForm(Legend.LegendForm.CIRCLE);
    legend.setFormSize(4f);
    legend.setTextColor(Color.parseColor("#999A9F"));

    //x坐标轴设置
    XAxis bottomAxis = barChart.getXAxis();
    bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    bottomAxis.setDrawGridLines(false);
    //x轴间隔
    bottomAxis.setGranularity(1f);
    bottomAxis.setTextColor(Color.parseColor("#999A9F"));
    bottomAxis.setTextSize(10f);
    bottomAxis.setAxisLineColor(Color.parseColor("#DDDDDD"));
    //右y轴
    YAxis rightAxis = barChart.getAxisRight();
    rightAxis.setEnabled(false);
    //设置坐标轴
    rightAxis.setDrawGridLines(false);
    rightAxis.setDrawLabels(false);
    rightAxis.setDrawAxisLine(false);
    rightAxis.setAxisMinimum(0f);
    //左y轴
    YAxis leftAxis = barChart.getAxisLeft();
    leftAxis.setEnabled(false);
    leftAxis.setDrawLabels(false);
    leftAxis.setDrawAxisLine(false);
    // A zero minimum, together with setSpaceBottom(0), makes bars rise from the chart's bottom
    // edge with no padding.
    leftAxis.setAxisMinimum(0f);
    leftAxis.setDrawGridLines(false);
    leftAxis.setDrawGridLinesBehindData(true);
    leftAxis.setGranularity(1f);
    leftAxis.setAxisMinimum(0f);
    leftAxis.setSpaceBottom(0f);
    if (isSlither) {
      barChart.invalidate();
      Matrix m = new Matrix();
      // Zoom factor is maxCount divided by slots per screen: 24 bars with TYPE_DAY_COUNT give 24 /
      // 12 = 2, so half the bars are visible.
      m.postScale(maxCount / type, 1f);
      barChart.getViewPortHandler().refresh(m, barChart, false);
      barChart.animateY(1000);    //设置动画
      // Scrolls to the last bar so the right end of the series is in view at first.
      barChart.moveViewToX(maxCount - 1);
    } else {
      barChart.animateY(1000);
    }
    barChart.setData(barData);
  }

  public void showScatterChart(ScatterChart scatterChart, ScatterData scatterData, int maxCount) {
    scatterChart.setDrawGridBackground(false);
    scatterChart.setDoubleTapToZoomEnabled(false);
    scatterChart.setScaleYEnabled(false);
    scatterChart.setScaleXEnabled(false);
    scatterChart.setScaleEnabled(true);
    scatterChart.setHighlightPerDragEnabled(false);
    scatterChart.setHardwareAccelerationEnabled(true);
    scatterChart.setDrawMarkerViews(true);
    scatterChart.setLogEnabled(true);
    scatterChart.setDragDecelerationEnabled(true);
    Description description = new Description();
    description.setText("");
    description.setTextColor(ContextCompat.getColor(scatterChart.getContext(), R.color.color_primary));
    scatterChart.setDescription(description);
    scatterChart.setNoDataText("暂无数据");
    scatterChart.setDrawGridBackground(false);
    scatterChart.setTouchEnabled(isSlither);
    scatterChart.setDragEnabled(isSlither);
    scatterChart.setScaleEnabled(false);
    scatterChart.setPinchZoom(false);

    scatterChart.setBackgroundColor(Color.parseColor("#01000000"));
    scatterChart.setDrawGridBackground(false);
    scatterChart.getLegend().setEnabled(false);
    scatterChart.setGridBackgroundColor(Color.parseColor("#DDDDDD"));
    scatterChart.setDrawGridBackground(false);
    scatterChart.setBorderColor(Color.parseColor("#DDDDDD"));
    scatterChart.setDrawBorders(false);

    //设置标示即legend的属性
    Legend legend = scatterChart.getLegend();
    legend.setForm(Legend.LegendForm.CIRCLE);
    legend.setFormSize(4f);
    legend.setTextColor(Color.parseColor("#999A9F"));

    //x坐标轴设置
    XAxis xAxis = scatterChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(false);
    //x轴间隔
    xAxis.setLabelCount(maxCount);
    xAxis.setGranularity(1f);
    xAxis.setTextColor(Color.parseColor("#999A9F"));
    xAxis.setTextSize(10f);
    xAxis.setAxisMinimum(0f);

    xAxis.setAxisMaximum(maxCount);
    xAxis.setAxisLineColor(Color.parseColor("#DDDDDD"));
    //右y轴
    YAxis rightAxis = scatterChart.getAxisRight();
    rightAxis.setEnabled(false);
    //设置坐标轴
    rightAxis.setDrawGridLines(false);
    rightAxis.setDrawLabels(false);
    rightAxis.setDrawAxisLine(false);
    rightAxis.setAxisMinimum(0f);
    //左y轴
    YAxis leftAxis = scatterChart.getAxisLeft();
    leftAxis.setEnabled(true);
    leftAxis.setDrawLabels(true);
    leftAxis.setDrawAxisLine(true);

    leftAxis.setAxisMinimum(0f);
    // The y axis spans the hours of a day, and each label is the whole hour followed by 时.
    leftAxis.setAxisMaximum(24f);
    leftAxis.setValueFormatter(new ValueFormatter() {
      @Override
      public String getFormattedValue(float value) {
        // The cast truncates, so 13.7 becomes 13时.
        return (int) value + "时";
      }
    });

    leftAxis.setGridColor(Color.parseColor("#DDDDDD"));
    leftAxis.setAxisLineColor(Color.parseColor("#DDDDDD"));
    leftAxis.setDrawGridLines(true);
    leftAxis.setDrawGridLinesBehindData(true);
    leftAxis.setGranularity(1f);
    leftAxis.setTextColor(Color.parseColor("#999A9F"));
    leftAxis.setTextSize(10f);
    // This later minimum replaces the 0 set above, so the axis spans 1 to 24.
    leftAxis.setAxisMinimum(1f);
    leftAxis.setSpaceBottom(0f);
    if (isSlither) {
      scatterChart.invalidate();
      Matrix m = new Matrix();
      // Seven slots per screen width: 20 slots gives a zoom of about 2.86.
      m.postScale(maxCount / 7f, 1f);//左右缩放
      scatterChart.getViewPortHandler().refresh(m, scatterChart, false);
      scatterChart.animateY(1000);
    } else {
      scatterChart.animateY(1000);
    }
    scatterChart.setData(scatterData);
    // Redraws once the data is attached, so the points appear without waiting for another layout
    // pass.
    scatterChart.invalidate();
  }
}
