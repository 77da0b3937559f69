/*
 * Connects SystemActivity to its layout. The constructor looks up the version text and nine
 * clickable views and routes every click to the one onViewClicked. It keeps each clickable view so
 * unbind can detach its listener. unbind also clears the activity's field and its own reference to
 * the activity. After that the bindings cannot be used again, and a second unbind throws.
 */
package com.ixvadex.putdownphone.module.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.putdownphone.R;

/**
 * Binds SystemActivity's version view and click handlers to its layout, and releases them again in
 * unbind.
 */
public class SystemActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. It doubles as the flag for whether unbind has already
   * run.
   */
  private SystemActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBack;

  private View rlWallpaper;

  private View rlShare;

  private View rlComment;

  private View rlContact;

  private View tvPersonalAgreement;

  private View tvUserAgreement;

  private View tvCopyrightDesc;

  private View llHistory;

  /**
   * Searches the whole window, starting from the decor view, for the bound ids.
   */
  public SystemActivity_ViewBinding(SystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemActivity_ViewBinding(final SystemActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a TextView. The message names the field so the failure
    // points to it.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.versioncode, "field 'tvVersion'", TextView.class);
    View view;
    // All nine views share one handler, so onViewClicked must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallpaper, "method 'onViewClicked'");
    rlWallpaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    rlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onViewClicked'");
    rlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "method 'onViewClicked'");
    rlContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_agreement, "method 'onViewClicked'");
    tvPersonalAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copyright_desc, "method 'onViewClicked'");
    tvCopyrightDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The last of the nine. A new clickable view needs the same three steps here plus a matching
    // release in unbind.
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onViewClicked'");
    llHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SystemActivity target = this.target;
    // A second call fails loudly instead of silently touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the views, so the guard above holds even if a later line
    // throws.
    this.target = null;

    // Leaves the activity's field null, so it must not be read after unbind.
    target.tvVersion = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it alive.
    ivBack.setOnClickListener(null);
    ivBack = null;
    rlWallpaper.setOnClickListener(null);
    rlWallpaper = null;
    rlShare.setOnClickListener(null);
    rlShare = null;
    rlComment.setOnClickListener(null);
    rlComment = null;
    rlContact.setOnClickListener(null);
    rlContact = null;
    tvPersonalAgreement.setOnClickListener(null);
    tvPersonalAgreement = null;
    tvUserAgreement.setOnClickListener(null);
    tvUserAgreement = null;
    tvCopyrightDesc.setOnClickListener(null);
    tvCopyrightDesc = null;
    llHistory.setOnClickListener(null);
    llHistory = null;
  }
}
