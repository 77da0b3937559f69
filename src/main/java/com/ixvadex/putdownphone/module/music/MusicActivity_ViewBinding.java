/*
 * Looks up MusicActivity's views by id, stores them in its fields, and wires the close and reset
 * buttons to the two onViewClicked overloads; unbind undoes all of this. Butter Knife's
 * findRequired helpers throw when a view is missing, naming the field or method in the message.
 */
package com.ixvadex.putdownphone.module.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.putdownphone.R;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  private View ivCloseView;

  private View llResetView;

  /**
   * Binds against the window's decor view, so the activity's content view must be set first.
   */
  public MusicActivity_ViewBinding(MusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    target.ivStyle = Utils.findRequiredViewAsType(source, R.id.iv_style, "field 'ivStyle'", ImageView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reset, "method 'onViewClicked'");
    llResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MusicActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStyle = null;
    target.tvStyle = null;
    target.tvSub = null;
    target.rvMusic = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llResetView.setOnClickListener(null);
    llResetView = null;
  }
}
