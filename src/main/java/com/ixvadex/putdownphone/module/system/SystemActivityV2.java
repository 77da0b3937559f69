package com.ixvadex.putdownphone.module.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.base.BaseActivity;
import com.ixvadex.putdownphone.business.timer.AlarmService;
import com.ixvadex.putdownphone.dialog.DialogContact;
import com.ixvadex.putdownphone.module.edit.EditActivity;
import com.ixvadex.putdownphone.module.feedback.FeedbackActivity;
import com.ixvadex.putdownphone.module.history.HistoryActivity;
import com.ixvadex.putdownphone.module.report.ReportActivity;
import com.ixvadex.putdownphone.module.web.WebActivity;
import com.ixvadex.putdownphone.utils.PackageUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class SystemActivityV2 extends BaseActivity<SystemPresenter> implements SystemContact.View{
    @BindView(R.id.versioncode)
    TextView tvVersion;
    @BindView(R.id.nickname)
    TextView nickName;
    @BindView(R.id.luckyword)
    TextView tv_luckyword;
    @BindView(R.id.sc_remind)
    SwitchCompat sc_remind;
    /**
     * Reminder text last read from MMKV in onResume; null when none is stored.
     */
    String luckyword;

    /**
     * Request code matched in onActivityResult to recognise an album picker result.
     */
    private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM=1;

    private DialogContact dialogContact;
    private DialogContact dialogCopyRight;

    public static void startIntent(Context context){
        context.startActivity(new Intent(context,SystemActivityV2.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_system_v2;
    }

    @Override
    protected void initEventAndData() {


    }



    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        tvVersion.setText(String.format("V%s",PackageUtils.getVersionName(SystemActivityV2.this)));

        // Turning the switch on without reminder text flips it back off; that setChecked(false)
        // calls this listener again with isChecked false, which matches neither branch. Turning it
        // on with text starts AlarmService, and turning it off does nothing here.
        sc_remind.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (TextUtils.isEmpty(luckyword)&&isChecked){
                ToastUtils.show("输入提示语才能开始每日提醒");
                sc_remind.setChecked(false);
            }else if (isChecked){
                startService(new Intent(SystemActivityV2.this, AlarmService.class));
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        MMKV mmkv = MMKV.defaultMMKV();
        // Reading in onResume rather than once means values saved by EditActivity appear as soon
        // as this screen is in front again.
        nickName.setText(mmkv.getString(Constants.NICKNAME,getString(R.string.please_input)));
        luckyword=mmkv.getString(Constants.LUCKYWORD,null);
        // Only null shows the placeholder; a stored empty string is shown as empty text, yet
        // TextUtils.isEmpty still treats it as missing and blocks the reminder switch.
        tv_luckyword.setText(luckyword==null?getString(R.string.please_input):luckyword);
    }

    @OnClick({R.id.iv_back,R.id.rl_wallpaper,R.id.rl_share,R.id.rl_comment,R.id.rl_contact,R.id.tv_personal_agreement,R.id.tv_user_agreement,R.id.tv_copyright_desc,R.id.ll_history,R.id.ll_report,R.id.avatar,R.id.nicknameLayout,R.id.remindLayout})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.ll_history:
                HistoryActivity.startIntent(SystemActivityV2.this,"历史记录");
                break;
            case R.id.avatar:
                break;
            case R.id.nicknameLayout:
                // Both edit rows open EditActivity and differ only in the title string passed.
                EditActivity.startIntent(SystemActivityV2.this,"昵称");
                break;
            case R.id.remindLayout:
                EditActivity.startIntent(SystemActivityV2.this,"提醒语");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_report:
                ReportActivity.startIntent(SystemActivityV2.this);
                break;
            case R.id.rl_share:
                // The event is logged before the share chooser opens.
                MobclickAgent.onEvent(SystemActivityV2.this,Constants.UMENG_SHARE);
                shareText();
                break;
            case R.id.rl_comment:
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch (Exception e){
                    ToastUtils.show("您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
                break;
            case R.id.rl_contact:
                launchFeedback("联系我们");
                MobclickAgent.onEvent(SystemActivityV2.this,Constants.UMENG_FEEDBACK);
                break;
            case R.id.tv_copyright_desc:
                // Created on the first tap and reused afterwards.
                if (dialogCopyRight == null){
                    dialogCopyRight = new DialogContact(this,DialogContact.KEY_COPYRIGHT);
                }
                dialogCopyRight.show();
                break;
            case R.id.tv_personal_agreement:
                launchWeb(getResources().getString(R.string.privatement),Constants.PrivateAgreement);
                break;
            case R.id.tv_user_agreement:
                launchWeb(getResources().getString(R.string.agreement),Constants.UserAgreement);
                break;
        }
    }

    public void shareText() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "大家一起不玩手机吧！ " + Constants.APPURL);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    void launchWeb(String title, String url) {
        WebActivity.startIntent(this, title, url);
    }

    void launchFeedback(String title) {
        FeedbackActivity.startIntent(this, title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base activity still handles the result; the picker data is read
        // only when the request code matches and the user confirmed with RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        // 选取的图片暂未处理
        if (requestCode==REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode==RESULT_OK){
            List<Uri> uris=Matisse.obtainResult(data);
            for (Uri uri:uris){
            }
        }
    }



}
