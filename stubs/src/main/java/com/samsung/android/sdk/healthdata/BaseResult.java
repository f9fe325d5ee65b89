// Stand-in for the Samsung Health SDK's BaseResult: the status and record count of a request.
package com.samsung.android.sdk.healthdata;

public class BaseResult {

    public static final int STATUS_SUCCESSFUL = 1;

    private final int status;
    private final int count;

    public BaseResult(int status, int count) {
        this.status = status;
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
