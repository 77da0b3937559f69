package com.ixvadex.putdownphone.module.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.base.BaseActivity;
import com.ixvadex.putdownphone.dialog.DialogContact;
import com.ixvadex.putdownphone.module.feedback.FeedbackActivity;
import com.ixvadex.putdownphone.module.history.HistoryActivity;
import com.ixvadex.putdownphone.module.web.WebActivity;
import com.ixvadex.putdownphone.utils.PackageUtils;
import com.hjq.toast.ToastUtils;

public class SystemActivity extends BaseActivity<SystemPresenter> implements SystemContact.View{
    @BindView(R.id.versioncode)
    TextView tvVersion;

    private DialogContact dialogContact;
    private DialogContact dialogCopyRight;

    public static void startIntent(Context context){
        context.startActivity(new Intent(context,SystemActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_system;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // The label is "V" plus the package's version name, e.g. "V1.2" for version name "1.2".
        tvVersion.setText(String.format("V%s",PackageUtils.getVersionName(SystemActivity.this)));
    }


    @OnClick({R.id.iv_back,R.id.rl_wallpaper,R.id.rl_share,R.id.rl_comment,R.id.rl_contact,R.id.tv_personal_agreement,R.id.tv_user_agreement,R.id.tv_copyright_desc,R.id.ll_history})
    public void onViewClicked(View view){
        // One handler serves every id listed in the annotation and dispatches on the clicked
        // view's id.
        switch (view.getId()){
            case R.id.ll_history:
                HistoryActivity.startIntent(SystemActivity.this,"历史记录");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_share:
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
                break;
            case R.id.tv_copyright_desc:
                // The dialog is built on the first tap, and the same instance is shown on later
                // taps.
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
        // createChooser has the system show the app picker each time; the shared text is the fixed
        // message followed by Constants.APPURL.
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    void launchWeb(String title, String url) {
        WebActivity.startIntent(this, title, url);
    }

    void launchFeedback(String title) {
        FeedbackActivity.startIntent(this, title);
    }
}
