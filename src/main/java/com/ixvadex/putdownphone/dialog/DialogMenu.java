/*
 * Shows a full-screen menu dialog whose four entries fade in one after another and send clicks on
 * to other screens. The constructor inflates the layout. initView registers the entries in display
 * order, starts a staggered fade for each and makes this dialog their click listener. initWindow
 * then stretches the window to the screen width and the full height. onClick dispatches by view
 * id: the background dismisses, the system, statistics and report entries open their activities
 * with the stored context, and record shows a toast.
 */
package com.ixvadex.putdownphone.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.module.report.ReportActivity;
import com.ixvadex.putdownphone.module.statistics.StatisticsActivity;
import com.ixvadex.putdownphone.module.system.SystemActivity;
import com.ixvadex.putdownphone.utils.ScreenUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogMenu extends Dialog implements View.OnClickListener {

    /**
     * The order in this list fixes the fade order, because each entry's index becomes its delay
     * factor in appearAnimation.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Used to start activities from onClick; opening a screen does not dismiss this dialog.
     */
    private Context mContext;
    public DialogMenu(@NonNull Context context) {
        super(context,R.style.Dialog_Fullscreen);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_menu_index,null,false);
        initView(view);
        setContentView(view);
        initWindow(context);

    }

    private void initView(View view) {
        LinearLayout llSystem= view.findViewById(R.id.ll_system);
        LinearLayout llRecord= view.findViewById(R.id.ll_record);
        LinearLayout llSta= view.findViewById(R.id.ll_statistics);
        LinearLayout llReport= view.findViewById(R.id.ll_report);

        // The background view v_bg is the only click target that dismisses the menu.
        view.findViewById(R.id.v_bg).setOnClickListener(this);
        //按顺序添加
        viewList.add(llSystem);
        viewList.add(llRecord);
        viewList.add(llSta);
        viewList.add(llReport);

        //依次渐现，并开始监听
        for (int i = 0; i < viewList.size() ; i++) {
            View v = viewList.get(i);
            appearAnimation(i,v);
            v.setOnClickListener(this);
        }
    }


    /**
     * Fades a view from transparent to opaque over 1000 ms, starting id * 200 ms later. For the
     * four entries the delays are 0, 200, 400 and 600 ms, so the last entry is fully opaque at
     * 1600 ms.
     */
    public void appearAnimation(int id,View view){
        //该方法的第二个参数propertyName:String就是属性的名字，需要和后面的属性的值setter()和getter()保持一致
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view,"alpha",0f,1f);
        //动画时间
        alpha.setDuration(1000);
        //延迟启动时间
        alpha.setStartDelay(id * 200);
        //启动动画
        alpha.start();
    }

    @Override
    public void onClick(View view) {
        // Record only shows a toast.
        switch (view.getId()){
            case R.id.ll_record:
                ToastUtils.show("功能尚未开放");
                break;
            case R.id.v_bg:
                dismiss();
                break;
            case R.id.ll_system:
                //打开系统页面
                SystemActivity.startIntent(mContext);
                break;
            case R.id.ll_report:
                ReportActivity.startIntent(mContext);
                break;
            case R.id.ll_statistics:
                StatisticsActivity.startIntent(mContext);
                break;
            default:
        }
    }

    private void initWindow(Context context) {
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width comes from ScreenUtils and height is MATCH_PARENT, so the window spans the screen
        // width and its parent's full height.
        attributes.width = ScreenUtils.getScreenWidth();
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }
}
