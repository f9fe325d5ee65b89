// Stand-in for the Samsung Health SDK's HealthResultHolder: the stand-in's requests are already done,
// so await returns at once and a result listener is called on the main looper.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import android.os.Looper;

public class HealthResultHolder<T extends BaseResult> {

    private final T result;

    HealthResultHolder(T result) {
        this.result = result;
    }

    public T await() {
        return result;
    }

    public void setResultListener(ResultListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    public interface ResultListener<T extends BaseResult> {

        void onResult(T result);
    }
}
