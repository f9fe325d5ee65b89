// Stand-in for the Samsung Health SDK's HealthDataResolver: inserted records are kept in the store.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class HealthDataResolver {

    private final HealthDataStore store;

    /**
     * The handler is ignored: result listeners always run on the main looper, unlike the Samsung
     * Health SDK, which uses the given handler.
     */
    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.store = store;
    }

    public HealthResultHolder<BaseResult> insert(InsertRequest request) {
        synchronized (store) {
            store.inserted.addAll(request.data);
        }
        return new HealthResultHolder<>(new BaseResult(BaseResult.STATUS_SUCCESSFUL, request.data.size()));
    }

    public static class InsertRequest {

        private final String dataType;
        final List<HealthData> data = new ArrayList<>();

        InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        public String getDataType() {
            return dataType;
        }

        public void addHealthData(HealthData healthData) {
            data.add(healthData);
        }

        public static class Builder {

            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                return new InsertRequest(dataType);
            }
        }
    }
}
