package com.ixvadex.putdownphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixvadex.putdownphone.R;

public class DialogContact extends Dialog {
    public static final String KEY_CONTACT = "KEY_CONTACT";
    public static final String KEY_COPYRIGHT = "KEY_COPYRIGHT";
    private View view;

    public DialogContact(@NonNull Context context, String viewKey) {
        super(context, R.style.selectorDialog);
        setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewKey.equals(KEY_CONTACT)) {
            view = inflater.inflate(R.layout.dialog_contact_us, null);
        } else {
            view = inflater.inflate(R.layout.dialog_copyright_desc, null);
        }

        // Whichever layout was inflated needs an iv_close view, and clicking it only dismisses.
        view.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        setContentView(view);
        initWindow(context);
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        WindowManager.LayoutParams attributes = window.getAttributes();
        // For example, a 1080-pixel-wide display gives (int)(1080 * 0.8) = 864 pixels, and the
        // cast drops any fraction.
        attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }
}
