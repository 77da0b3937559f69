/*
 * Binds MainActivity's views and click handling. The constructor looks up each required view by id
 * in the source tree and casts it into the activity's field. For clickable views it also sets a
 * debouncing listener that forwards clicks to onViewClicked. Clickable views are kept in private
 * fields so unbind can clear their listeners later. unbind nulls the activity's fields and the
 * listeners, and it can run only once.
 */
package com.ixvadex.putdownphone.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.widget.RadiationLayout;
import com.ixvadex.putdownphone.widget.widget.WheelView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private MainActivity target;

  /**
   * Clicked views are kept only so unbind can detach their listeners; ll_system, ll_statistics and
   * ll_report are held here although the activity has no fields for them.
   */
  private View ivMenuClick;
  private View ivStatisticsClick;
  private View ivMusicClick;
  private View ivTaskClick;
  private View clMenuClick;
  private View llSystemClick;
  private View llStatisticsClick;
  private View llReportClick;

  /**
   * Uses the window's decor view as the search root, so every id must be inside the activity's
   * content.
   */
  public MainActivity_ViewBinding(MainActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.wvNumber = Utils.findRequiredViewAsType(source, R.id.wv_number, "field 'wvNumber'", WheelView.class);
    target.rlBall = Utils.findRequiredViewAsType(source, R.id.rl_ball, "field 'rlBall'", RadiationLayout.class);
    // This view is both the ivMenu field and a click source, so it is found once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuClick = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // on the main thread, so rapid taps open only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_statistics, "field 'ivStatistics' and method 'onViewClicked'");
    target.ivStatistics = Utils.castView(view, R.id.iv_statistics, "field 'ivStatistics'", ImageView.class);
    ivStatisticsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    ivMusicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_task, "field 'ivTask' and method 'onViewClicked'");
    target.ivTask = Utils.castView(view, R.id.iv_task, "field 'ivTask'", ImageView.class);
    ivTaskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_menu, "field 'clMenu' and method 'onViewClicked'");
    target.clMenu = Utils.castView(view, R.id.cl_menu, "field 'clMenu'", ConstraintLayout.class);
    clMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a click listener is set here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_system, "method 'onViewClicked'");
    llSystemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statistics, "method 'onViewClicked'");
    llStatisticsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClicked'");
    llReportClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.wvNumber = null;
    target.rlBall = null;
    target.ivMenu = null;
    target.ivStatistics = null;
    target.ivMusic = null;
    target.ivTask = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.clMenu = null;

    // Detaching the listeners removes the references from the views back to the activity through
    // target.
    ivMenuClick.setOnClickListener(null);
    ivMenuClick = null;
    ivStatisticsClick.setOnClickListener(null);
    ivStatisticsClick = null;
    ivMusicClick.setOnClickListener(null);
    ivMusicClick = null;
    ivTaskClick.setOnClickListener(null);
    ivTaskClick = null;
    clMenuClick.setOnClickListener(null);
    clMenuClick = null;
    llSystemClick.setOnClickListener(null);
    llSystemClick = null;
    llStatisticsClick.setOnClickListener(null);
    llStatisticsClick = null;
    llReportClick.setOnClickListener(null);
    llReportClick = null;
  }
}
