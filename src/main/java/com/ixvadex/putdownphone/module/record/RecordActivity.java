/*
 * Opens a screen showing the webview layout, started with a plain intent; it loads no data and
 * binds no views.
 */
package com.ixvadex.putdownphone.module.record;

import android.content.Context;
import android.content.Intent;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.base.BaseActivity;

public class RecordActivity extends BaseActivity<RecordPresenter> implements RecordContact.View {

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, RecordActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected int getLayout() {
        return R.layout.webview;
    }

    /**
     * Nothing is loaded here, so the screen shows only what the layout itself defines.
     */
    @Override
    protected void initEventAndData() {

    }
}
