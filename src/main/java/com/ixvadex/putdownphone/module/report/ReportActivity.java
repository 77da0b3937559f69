/*
 * Shows a summary of this week's tasks and lets the user share a screenshot of it. onViewCreate
 * asks ReportPresenter for the week's TaskBean rows, and the presenter calls back showContent.
 * showContent fills the count, average and total fields and builds a coloured sentence. The share
 * button captures the window into the media store after a storage permission check, then opens the
 * system share chooser.
 */
package com.ixvadex.putdownphone.module.report;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.base.BaseActivity;
import com.ixvadex.putdownphone.entity.TaskBean;
import com.ixvadex.putdownphone.utils.SpannableWrap;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportContact.View {


    @BindView(R.id.tv_per)
    TextView tvPer;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Distinct task types from the last showContent call, so each type is named only once in the
     * sentence.
     */
    private Set<String> titleSet;
    private boolean isSharing = false;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // The query runs asynchronously; its results arrive later through showContent.
        mPresenter.queryThisWeek();
    }

    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                shareText();
                break;
        }
    }

    @Override
    public void showContent(List<TaskBean> beans) {
        // With no tasks, only the description changes to the none_task text, and the number fields
        // keep their layout values.
        if (beans == null || beans.isEmpty()) {
            tvDesc.setText(R.string.none_task);
            return;
        }
        float mTotal = 0;
        titleSet = new HashSet<>();
        for (int i = 0; i < beans.size(); i++) {
            TaskBean bean = beans.get(i);
            titleSet.add(bean.getType());
            mTotal += bean.getUseLength();
        }
        // Lengths are summed and then divided by 60 for the hours label. For example, lengths 30
        // and 90 give 120, shown as a total of 2 and an average of 120/60/2 = 1; the pattern keeps
        // at most two decimals and drops trailing zeros.
        DecimalFormat df = new DecimalFormat("#.##");
        String avg = df.format(mTotal / 60 / beans.size());
        String total = df.format(mTotal / 60);
        StringBuilder builder = new StringBuilder();
        for (String title : titleSet) {
            builder.append(title).append("、");
        }
        // Drops the trailing 、 after the last type. The set holds at least one entry here because
        // beans is not empty, and HashSet fixes no order for the types.
        String title = builder.toString().substring(0, builder.toString().length() - 1);
        tvPer.setText(String.valueOf(beans.size()));
        tvAvg.setText(avg);
        tvTotal.setText(total);
        // Each textColor call colours the text set or appended just before it.
        SpannableWrap.setText("本周共进行了")
            .textColor(ContextCompat.getColor(this, R.color.text_aid_primary))
            .append(String.valueOf(beans.size()))
            .textColor(ContextCompat.getColor(this, R.color.color_primary)).append("次任务，其中包括")
            .textColor(ContextCompat.getColor(this, R.color.text_aid_primary)).append(title)
            .append("总时长").textColor(ContextCompat.getColor(this, R.color.text_aid_primary))
            .append(total).textColor(ContextCompat.getColor(this, R.color.color_primary))
            .append("小时").textColor(ContextCompat.getColor(this, R.color.text_aid_primary))
            .into(tvDesc);
    }

    /**
     * isSharing blocks a second share while one is running. It is set only after permission is
     * granted; a denial does nothing, and a permission declined before is asked for again.
     */
    public void shareText() {
        if (isSharing) {
            return;
        }
        Dexter.withContext(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    isSharing = true;
                    // The capture draws the whole window, header and buttons included, through the
                    // decor view's drawing cache.
                    View windowView = getWindow().getDecorView();
                    // 1. 截图
                    windowView.setDrawingCacheEnabled(true);
                    windowView.buildDrawingCache();
                    Bitmap windowBitmap = windowView.getDrawingCache();
                    // insertImage stores the bitmap in the shared image collection and returns its
                    // content URI as a string.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), windowBitmap, null, null);
                    // No path means the media store took no image, so there is nothing to share.
                    if (path == null) {
                        windowView.destroyDrawingCache();
                        isSharing = false;
                        return;
                    }
                    Uri imageUri = Uri.parse(path);

                    // Sends the image URI as EXTRA_STREAM with ACTION_SEND, wrapped in a chooser
                    // titled 分享 so the user picks the target app.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent = Intent.createChooser(shareIntent, "分享");
                    startActivity(shareIntent);

                    // startActivity returns without waiting for the chosen app, so the cache is
                    // freed and the flag cleared right away.
                    windowView.destroyDrawingCache();
                    isSharing = false;
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {

                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    // Asks again; the request must go on or end before another check can start.
                    token.continuePermissionRequest();
                }
            }).check();
    }
}
