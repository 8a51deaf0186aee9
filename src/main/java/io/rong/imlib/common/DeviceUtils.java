package io.rong.imlib.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtils {

    /**
     * An id made once for this install and app key, then kept in the app's preferences.
     */
    public static String getDeviceId(Context context, String appKey) {
        SharedPreferences preferences = context.getSharedPreferences("DeviceUtils", Context.MODE_PRIVATE);
        // Keyed by appKey, so each app key gets its own id.
        String deviceId = preferences.getString(appKey, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned.
            preferences.edit().putString(appKey, deviceId).commit();
        }
        return deviceId;
    }
}
