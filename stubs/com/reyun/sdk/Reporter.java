/*
 * Part of the replacement for ReYun's SDK (com.reyun.sdk): turns each report into one record of
 * the event's name, its values, the app key and the channel. The servers it would report to can't
 * be had, so the record is sent nowhere; while ReYunConst.DebugMode is on it is logged.
 */
package com.reyun.sdk;

import android.util.Log;

import com.reyun.common.ReYunConst;

import java.util.Arrays;

class Reporter {

    private static final String TAG = "ReYun";

    private final String sdkName;
    private String appKey;
    private String channelId;

    Reporter(String sdkName) {
        this.sdkName = sdkName;
    }

    void init(String appKey, String channelId) {
        this.appKey = appKey;
        this.channelId = channelId;
        Log.i(TAG, sdkName + " reporting started key=" + appKey + " channel=" + channelId);
    }

    void exit() {
        Log.i(TAG, sdkName + " reporting ended");
        appKey = null;
    }

    void report(String event, Object... values) {
        if (appKey == null) {
            Log.w(TAG, sdkName + " " + event + " dropped: the SDK is not initialised");
            return;
        }
        String record = sdkName + " " + event + " " + Arrays.toString(values) + " key=" + appKey
                + " channel=" + channelId;
        if (ReYunConst.DebugMode) {
            Log.d(TAG, record);
        }
    }
}
