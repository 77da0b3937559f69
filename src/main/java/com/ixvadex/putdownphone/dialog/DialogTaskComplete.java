/*
 * Shows a centred dialog for a finished task that touching outside does not close. Its single
 * confirm button dismisses it and then calls the supplied Listener. The window is sized to 80% of
 * the screen width.
 */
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

public class DialogTaskComplete extends Dialog {
    public DialogTaskComplete(@NonNull Context context, Listener listener) {
        super(context, R.style.selectorDialog);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_complete, null);

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dismiss comes before the callback, so the dialog is already closing when the
                // listener reacts.
                dismiss();
                listener.onComplete();
            }
        });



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
        attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    /**
     * The confirm button's only callback; the dialog reports no other result to its caller.
     */
    public interface Listener {
        void onComplete();
    }
}
