package com.ixvadex.putdownphone.module.feedback;

import android.content.Context;
import android.content.Intent;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.base.BaseActivity;
import com.ixvadex.putdownphone.module.web.WebActivity;
import com.ixvadex.putdownphone.module.web.WebContact;
import com.ixvadex.putdownphone.module.web.WebPresenter;

/**
 * The web screen on the feedback page. It extends BaseActivity itself, since BaseActivity takes
 * the presenter from its direct superclass's type argument.
 */
public class FeedbackActivity extends BaseActivity<WebPresenter> implements WebContact.View {

    public static void startIntent(Context context, String title) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(WebActivity.KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.webview;
    }

    @Override
    protected void initEventAndData() {
        WebActivity.load(this, Constants.FEEDBACKURL);
    }
}
