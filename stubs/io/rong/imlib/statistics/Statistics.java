/*
 * Stand-in for the IM vendor's usage-statistics service (io.rong.imlib.statistics), which can't be
 * had: it keeps what it is given, becomes initialised and logs a session start. It sends nothing.
 */
package io.rong.imlib.statistics;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class Statistics {

    private static final String TAG = "Statistics";
    private static final Statistics INSTANCE = new Statistics();
    private static List<String> publicKeyPins;

    private Context context;
    private String serverUrl;
    private String appKey;
    private String deviceId;

    public static Statistics sharedInstance() {
        return INSTANCE;
    }

    public static void enablePublicKeyPinning(List<String> pins) {
        publicKeyPins = pins;
    }

    public boolean isInitialized() {
        return context != null;
    }

    public void init(Context context, String serverUrl, String appKey, String deviceId) {
        this.context = context;
        this.serverUrl = serverUrl;
        this.appKey = appKey;
        this.deviceId = deviceId;
        Log.i(TAG, "init " + serverUrl + " appKey=" + appKey + " deviceId=" + deviceId
                + " pins=" + publicKeyPins);
    }

    public void onStart() {
        Log.i(TAG, "onStart: session started for appKey=" + appKey + " deviceId=" + deviceId);
    }
}
