/*
 * One screen edits one of two MMKV strings. The title passed to startIntent picks which key is
 * edited and is also shown as the heading. The field opens with the stored value, and only the
 * save button writes it back.
 */
package com.ixvadex.putdownphone.module.edit;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.base.BaseActivity;
import com.tencent.mmkv.MMKV;

/**
 * Edits the nickname when opened with the title "昵称", otherwise the reminder text; saving stores
 * it in MMKV and closes.
 */
public class EditActivity extends BaseActivity<EditPresenter> implements EditContact.View {

    private static final String KEY_TITLE = "KEY_TITLE";

    public static void startIntent(Context context, String title) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit;
    }

    @Override
    protected void initEventAndData() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        // Any other title, including a missing one, selects LUCKYWORD.
        String key = "昵称".equals(title) ? Constants.NICKNAME : Constants.LUCKYWORD;
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        EditText etContent = findViewById(R.id.et_content);
        // Falls back to an empty field when nothing is stored yet.
        etContent.setText(MMKV.defaultMMKV().getString(key, ""));
        // Back closes without writing, so unsaved edits are dropped.
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // Overwrites the previous value under the same key.
            MMKV.defaultMMKV().encode(key, etContent.getText().toString());
            finish();
        });
    }
}
