// Stand-in for the Samsung Health SDK's HealthDataStore: a plain stand-in for the device's store;
// it always connects, and keeps the granted permissions and the inserted records.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HealthDataStore {

    private final ConnectionListener listener;
    final Set<HealthPermissionManager.PermissionKey> granted = new HashSet<>();
    final List<HealthData> inserted = new ArrayList<>();

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    public void connectService() {
        new Handler(Looper.getMainLooper()).post(listener::onConnected);
    }

    public void disconnectService() {
        new Handler(Looper.getMainLooper()).post(listener::onDisconnected);
    }

    // Stand-in only: the records inserted through this store, for checks.
    public synchronized List<HealthData> getInsertedData() {
        return new ArrayList<>(inserted);
    }

    public interface ConnectionListener {

        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }
}
