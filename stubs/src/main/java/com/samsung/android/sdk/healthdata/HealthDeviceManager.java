// Stand-in for the Samsung Health SDK's HealthDeviceManager: the local device only.
package com.samsung.android.sdk.healthdata;

public class HealthDeviceManager {

    private final HealthDevice localDevice = new HealthDevice("local-device");

    public HealthDeviceManager(HealthDataStore store) {
    }

    public HealthDevice getLocalDevice() {
        return localDevice;
    }
}
