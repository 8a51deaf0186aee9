/*
 * Stand-in for the channel's sign-in and billing SDK (com.snowfish.cn.ganga.helper.SFOnlineHelper).
 * Sign-in and billing services are not rebuilt: login signs in a local guest, pay answers unpaid
 * unless a test's own call has set it to pay, exit has no dialog, and the rest only logs.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class SFOnlineHelper {

    private static final String TAG = "SFOnlineHelper";
    static final String CHANNEL_ID = "sfonline-stand-in";

    static SFOnlineLoginListener loginListener;
    private static boolean pays = false;

    /** Only a test sets this; the stand-in answers unpaid otherwise. */
    static void setPays(boolean value) {
        pays = value;
    }

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        Log.i(TAG, "onCreate");
        listener.onResponse("success", "");
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    public static void login(Activity activity, Object customParams) {
        SharedPreferences preferences = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String channelUserId = preferences.getString("guestId", null);
        if (channelUserId == null) {
            channelUserId = UUID.randomUUID().toString();
            preferences.edit().putString("guestId", channelUserId).commit();
        }
        SFOnlineUser user = new SFOnlineUser(activity.getPackageName(), CHANNEL_ID, channelUserId,
                UUID.randomUUID().toString());
        Log.i(TAG, "login " + user);
        loginListener.onLoginSuccess(user, customParams);
    }

    /** Stands for the SDK's own logout screen. */
    public static void logout(Activity activity, Object customParams) {
        Log.i(TAG, "logout");
        loginListener.onLogout(customParams);
    }

    public static void pay(Activity activity, int amount, String itemName, int count,
            String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
        Log.i(TAG, "pay amount=" + amount + " itemName=" + itemName + " count=" + count
                + " callBackInfo=" + callBackInfo + " callBackUrl=" + callBackUrl + " paid=" + pays);
        if (pays) {
            listener.onSuccess("paid");
        } else {
            listener.onFailed("unpaid");
        }
    }

    /** The stand-in has no exit dialog. */
    public static void exit(Activity activity, SFOnlineExitListener listener) {
        listener.onNoExiterProvide();
    }

    public static void setRoleData(Activity activity, String roleId, String roleName,
            String roleLevel, String zoneId, String zoneName) {
        Log.i(TAG, "setRoleData roleId=" + roleId + " roleName=" + roleName + " roleLevel="
                + roleLevel + " zoneId=" + zoneId + " zoneName=" + zoneName);
    }

    public static void setData(Activity activity, String key, Object value) {
        Log.i(TAG, "setData " + key + "=" + value);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
