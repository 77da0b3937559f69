/*
 * Wires SystemActivityV2 to its layout. The constructor looks up four view fields by id and gives
 * thirteen clickable views a listener that calls target.onViewClicked, keeping each of those views
 * in a field of its own. unbind undoes this by nulling the target's fields, detaching each
 * listener and dropping the stored views. unbind can run once per binding.
 */
package com.ixvadex.putdownphone.module.system;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.putdownphone.R;

public class SystemActivityV2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also what makes a second unbind throw.
   */
  private SystemActivityV2 target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener later.
   */
  private View ivBack;

  private View rlWallpaper;

  private View rlShare;

  private View rlComment;

  private View rlContact;

  private View tvPersonalAgreement;

  private View tvUserAgreement;

  private View tvCopyrightDesc;

  private View llReport;

  private View avatar;

  private View nicknameLayout;

  private View llHistory;

  private View remindLayout;

  public SystemActivityV2_ViewBinding(SystemActivityV2 target) {
    // Binding against the window's decor view lets ids anywhere in the activity's content be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SystemActivityV2_ViewBinding(final SystemActivityV2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is not in
    // source or the view has another type, so the activity's layout must already be set when this
    // runs.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.versioncode, "field 'tvVersion'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickName'", TextView.class);
    target.tv_luckyword = Utils.findRequiredViewAsType(source, R.id.luckyword, "field 'tv_luckyword'", TextView.class);
    target.sc_remind = Utils.findRequiredViewAsType(source, R.id.sc_remind, "field 'sc_remind'", SwitchCompat.class);
    // One local is reused for every clickable view; each listener captures target rather than
    // view, so reusing it is harmless.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a fast double tap does not act twice; the clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Every id here is looked up as required, so rl_wallpaper must exist in the layout too.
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
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClicked'");
    llReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "method 'onViewClicked'");
    avatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nicknameLayout, "method 'onViewClicked'");
    nicknameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onViewClicked'");
    llHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.remindLayout, "method 'onViewClicked'");
    remindLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SystemActivityV2 target = this.target;
    // A second call finds target already null and throws rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from keeping the views after unbinding.
    target.tvVersion = null;
    target.nickName = null;
    target.tv_luckyword = null;
    target.sc_remind = null;

    // Removing each listener breaks the path from the view back to target through the anonymous
    // listener, and the stored view is then released.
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
    llReport.setOnClickListener(null);
    llReport = null;
    avatar.setOnClickListener(null);
    avatar = null;
    nicknameLayout.setOnClickListener(null);
    nicknameLayout = null;
    llHistory.setOnClickListener(null);
    llHistory = null;
    remindLayout.setOnClickListener(null);
    remindLayout = null;
  }
}
