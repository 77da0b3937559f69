// Stand-in for LitePal's FindMultiExecutor (not served by any registry here): hands found rows to a listener on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;

public class FindMultiExecutor<T> {
    private final List<T> result;

    public FindMultiExecutor(List<T> result) {
        this.result = result;
    }

    public void listen(FindMultiCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(result));
    }
}
