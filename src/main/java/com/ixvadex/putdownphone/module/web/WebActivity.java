package com.ixvadex.putdownphone.module.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.base.BaseActivity;

/**
 * Title bar and a WebView showing the url passed in; links open inside the WebView.
 */
public class WebActivity extends BaseActivity<WebPresenter> implements WebContact.View {

    public static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_URL = "KEY_URL";

    public static void startIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.webview;
    }

    @Override
    protected void initEventAndData() {
        load(this, getIntent().getStringExtra(KEY_URL));
    }

    /**
     * Fills an activity showing the webview layout: the title from its intent, back, and the page.
     */
    public static void load(Activity activity, String url) {
        TextView tvTitle = activity.findViewById(R.id.tv_title);
        tvTitle.setText(activity.getIntent().getStringExtra(KEY_TITLE));
        activity.findViewById(R.id.tv_back).setOnClickListener(v -> activity.finish());
        WebView webView = activity.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
