/*
 * Shows a centred two-button dialog for interrupting a task, which touching outside does not
 * close. Confirm dismisses and then calls Listener.onInterrupt, while tv_think only dismisses and
 * reports nothing. The window is 80% of the screen width.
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

public class DialogTaskInterrupt extends Dialog {
    public DialogTaskInterrupt(@NonNull Context context, Listener listener) {
        super(context, R.style.selectorDialog);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_task_interrupt, null);

        // The dismiss comes before onInterrupt, so the listener acts after the dialog has begun to
        // close.
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onInterrupt();
            }
        });

        // Backing out through tv_think sends no callback, so the caller hears only about confirmed
        // interrupts.
        view.findViewById(R.id.tv_think).setOnClickListener(view1 -> dismiss());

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

    public interface Listener {
        void onInterrupt();
    }
}
