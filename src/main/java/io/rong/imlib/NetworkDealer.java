/*
 * Watches connectivity broadcasts and passes a reachability code to native code through
 * onNetworkChanged: 0 none, 1 WiFi, 2 LTE, 3 3G, 4 2G. registerNetworkEvent attaches one shared
 * receiver to the activity. The receiver forwards changes only once RongIMLib.hasInit is true.
 * RongIMLib.onInit sets that flag right after registering, so broadcasts that arrive earlier are
 * logged and dropped.
 */
package io.rong.imlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;

public class NetworkDealer {

    private static final String TAG = "NetworkDealer";
    /**
     * These values are the integers handed to native code, so changing one changes what the native
     * side receives.
     */
    private static final int RC_NotReachable = 0;
    private static final int RC_ReachableViaWiFi = 1;
    private static final int RC_ReachableViaLTE = 2;
    private static final int RC_ReachableVia3G = 3;
    private static final int RC_ReachableVia2G = 4;
    private static NetworkStatusReceiver m_NetworkStatusReceiver = new NetworkStatusReceiver();

    /**
     * Maps a TelephonyManager subtype to a reachability code. Any subtype not listed, including
     * unknown, yields RC_NotReachable even though a mobile link is active.
     */
    private static int getMobileGeneration(int subtype) {
        int reachability = RC_NotReachable;
        switch (subtype) {
            // 2G
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                reachability = RC_ReachableVia2G;
                break;
            // 3G
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                reachability = RC_ReachableVia3G;
                break;
            // 4G
            case TelephonyManager.NETWORK_TYPE_LTE:
                reachability = RC_ReachableViaLTE;
                break;
            // Unknown
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                reachability = RC_NotReachable;
        }
        return reachability;
    }

    public static void registerNetworkEvent() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Always registers the single static receiver, so every registration delivers broadcasts
        // to the same instance.
        Cocos2dxHelper.getActivity().registerReceiver(m_NetworkStatusReceiver,
                filter);

    }

    public static native void onNetworkChanged(int netType);

    public static class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "NetworkDealer.onReceive() intent.getAction() = "
                    + intent.getAction() + "; hasInit = " + RongIMLib.hasInit);
            // Both checks must pass: the action test ignores other intents, and hasInit keeps
            // native callbacks from firing before the library has been set up.
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)
                    && RongIMLib.hasInit) {

                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager
                        .getActiveNetworkInfo();

                // A null active network means no connection at all, and an unavailable network is
                // treated the same way; both are reported as 0.
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    onNetworkChanged(RC_NotReachable);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    onNetworkChanged(RC_ReachableViaWiFi);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    onNetworkChanged(NetworkDealer
                            .getMobileGeneration(networkInfo.getSubtype()));
                }

            }

        }
    }

}
