/*
 * Centered XPopup dialog that inflates the agreement layout and sends clicks from the agree,
 * disagree and two link views to one caller-supplied listener, which must tell them apart by view
 * id.
 */
package com.ixvadex.putdownphone.widget;

import android.content.Context;
import android.view.View;

import com.ixvadex.putdownphone.R;
import com.lxj.xpopup.core.CenterPopupView;

public class AgreementView extends CenterPopupView {
    View.OnClickListener listener;

    public AgreementView(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // The views exist only after super.onCreate has inflated getImplLayoutId's layout, so the
        // lookups must follow it.
        findViewById(R.id.agree).setOnClickListener(listener);
        findViewById(R.id.disagree).setOnClickListener(listener);
        findViewById(R.id.gotoUser).setOnClickListener(listener);
        findViewById(R.id.gotoPrivate).setOnClickListener(listener);


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.agreement;
    }
}
