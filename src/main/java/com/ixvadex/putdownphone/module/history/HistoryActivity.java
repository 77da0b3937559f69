/*
 * Shows the history list that TaskPresenter appends to in ACache. The list is read once when the
 * screen opens and reversed so the latest entry is on top. Tapping a row toasts its subtitle. The
 * title comes from the intent.
 */
package com.ixvadex.putdownphone.module.history;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.adapter.HistoryAdapter;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.base.BaseActivity;
import com.ixvadex.putdownphone.entity.HistoryBean;
import com.ixvadex.putdownphone.utils.ACache;

import java.util.Collections;
import java.util.List;

/**
 * Lists the recorded tasks kept in ACache, newest first.
 */
public class HistoryActivity extends BaseActivity<HistoryPresenter> implements HistoryContact.View {

    private static final String KEY_TITLE = "KEY_TITLE";

    public static void startIntent(Context context, String title) {
        Intent intent = new Intent(context, HistoryActivity.class);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void initEventAndData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra(KEY_TITLE));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());

        HistoryAdapter adapter = new HistoryAdapter(this, R.layout.item_history);
        // 新的记录追加在末尾，倒过来显示
        List<HistoryBean> list = (List<HistoryBean>) ACache.get(this).getAsObject(Constants.KEY_HISTORY);
        // Null when nothing has been recorded yet or the file cannot be read, and the list then
        // stays empty.
        if (list != null) {
            // getAsObject deserializes a new list on each call, so reversing it changes only what
            // is shown, not the stored order.
            Collections.reverse(list);
            adapter.update(list);
        }
        // 点击一条记录时提示它的时长
        adapter.setOnItemClickListener((parent, view, position) -> toast(adapter.getItems(position).subTitle));
        // The adapter is filled before it is attached, so the first layout already has the rows.
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(adapter);
    }
}
