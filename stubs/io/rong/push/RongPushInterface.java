/*
 * Stand-in for the IM vendor's push service (io.rong.push), which can't be had: it only logs.
 */
package io.rong.push;

import android.content.Context;
import android.util.Log;

public class RongPushInterface {

    public static void init(Context context, String appKey) {
        Log.i("RongPushInterface", "init appKey=" + appKey);
    }
}
