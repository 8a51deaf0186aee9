/*
 * Bridges native code to Android services. It initializes push and statistics, prepares folders
 * for each app key and user, and reads and writes key/value settings. It also decodes images into
 * JPEG byte arrays, reports device details and runs native callbacks on the main thread. Methods
 * reach the activity through Cocos2dxHelper and share static state in hasInit, AppKeyDir and
 * mVoiceDealer. onInit must run before onIdentified, because it creates AppKeyDir, and before
 * network changes are forwarded, because it sets hasInit.
 */
package io.rong.imlib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import io.rong.imlib.common.DeviceUtils;
import io.rong.imlib.statistics.Statistics;
import io.rong.push.RongPushInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class RongIMLib {

    private static final String TAG = "RongIMLib";

    private static VoiceDealer mVoiceDealer;

    private static File BaseDir;

    /**
     * Set by onInit to the folder under the files directory that is named after the app key; user
     * folders are created inside it.
     */
    private static File AppKeyDir;

    private static final String LIB_NAME = "RongCloud";

    /**
     * Read by NetworkDealer's receiver; becomes true near the end of onInit, just before the
     * device id is passed to native code.
     */
    public static boolean hasInit = false;

    private static final String URL_STATISTIC = "https://stats.cn.ronghub.com/active.json";

    private static final String USER_ID = "userId";

    /**
     * Decodes the image at imagePath and returns a JPEG capped at 240 px with quality 30, or null
     * when decoding fails. A path starting with "assets/" is read from the APK assets with that
     * prefix removed, so "assets/img/a.png" opens "img/a.png". Any other path is decoded as a
     * file.
     */
    public static byte[] generateThumbnail(String imagePath) {

        Log.d(TAG, "generateThumbnail imagePath = " + imagePath);

        byte[] bytes = null;
        Bitmap bitmap = null;

        if (imagePath.startsWith("assets/")) {

            String assetName = imagePath.substring("assets/".length());
            InputStream imageInputStream = null;
            try {
                imageInputStream = Cocos2dxHelper.getAssetManager().open(assetName);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If opening the asset failed, the stream is null and decoding yields no bitmap, so
            // the result is null.
            bitmap = BitmapFactory.decodeStream(imageInputStream);
            // The stream is closed once decoding ends, whether or not a bitmap was produced.
            closeQuietly(imageInputStream);
            bytes = ImageDealer.getThumbnailByteArray(bitmap);

        } else {
            bitmap = BitmapFactory.decodeFile(imagePath,
                    new BitmapFactory.Options());

            bytes = ImageDealer.getThumbnailByteArray(bitmap);
        }
        return bytes;
    }

    private static void closeQuietly(InputStream imageInputStream) {
        if (imageInputStream != null) {
            try {
                imageInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getAppName() {
        return Cocos2dxHelper.getActivity().getPackageName();
    }

    /**
     * Creates the folder under the app's files directory on the first call, and returns its path
     * on every call.
     */
    public static String getCachePath() {
        File dir = new File(Cocos2dxHelper.getActivity().getFilesDir(), LIB_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static DeviceInfos getDeviceInfo() {
        Context context = Cocos2dxHelper.getActivity();
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each lookup falls back to an empty string when the service or the active network is
        // absent.
        String network = cm == null || cm.getActiveNetworkInfo() == null ? ""
                : cm.getActiveNetworkInfo().getTypeName();
        String operator = telephonyManager == null ? "" : telephonyManager
                .getNetworkOperator();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        manufacturer = manufacturer == null ? "" : manufacturer;
        model = model == null ? "" : model;
        DeviceInfos deviceInfos = new DeviceInfos();
        deviceInfos.manufacturer = manufacturer;
        deviceInfos.model = model;
        deviceInfos.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        deviceInfos.network = network;
        // The suffix is appended even when the operator is empty, which gives just "|Cocos".
        deviceInfos.networkOperator = operator + "|Cocos";
        return deviceInfos;
    }

    /**
     * Uses the same asset-or-file decoding as generateThumbnail, but caps the output at 960 px
     * with JPEG quality 85.
     */
    public static byte[] getImageDate(String imagePath) {
        Log.d(TAG, "getImageDate imagePath = " + imagePath);

        byte[] bytes = null;
        Bitmap bitmap = null;

        if (imagePath.startsWith("assets/")) {

            String assetName = imagePath.substring("assets/".length());
            InputStream imageInputStream = null;
            try {
                imageInputStream = Cocos2dxHelper.getAssetManager().open(assetName);
            } catch (IOException e) {
                e.printStackTrace();
            }

            bitmap = BitmapFactory.decodeStream(imageInputStream);
            closeQuietly(imageInputStream);
            bytes = ImageDealer.getOptimizedByteArray(bitmap);

        } else {
            bitmap = BitmapFactory.decodeFile(imagePath,
                    new BitmapFactory.Options());

            bytes = ImageDealer.getOptimizedByteArray(bitmap);
        }
        return bytes;
    }

    /**
     * Reads from the same preferences file that setDefault writes; a missing key returns 0.
     */
    public static int getIntDefault(String key) {
        SharedPreferences sharedPreferences = Cocos2dxHelper.getActivity()
                .getSharedPreferences(LIB_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    public static native void notifyAppResume();

    public static native void notifyAppSuspend();

    // Statistics
    public static void onCountlyInit(String appKey) {
        // The isInitialized check turns repeat calls into no-ops. Public key pinning is set up
        // before init is called.
        if (!Statistics.sharedInstance().isInitialized()) {
            Activity activity = Cocos2dxHelper.getActivity();
            List<String> listPinning = new ArrayList<String>();
            listPinning.add("rongcloud");
            String deviceId = DeviceUtils.getDeviceId(activity, appKey);
            Statistics.enablePublicKeyPinning(listPinning);
            Statistics.sharedInstance().init(activity,URL_STATISTIC, appKey, deviceId);
            Statistics.sharedInstance().onStart();
        }
    }

    /**
     * Requires onInit to have run, because AppKeyDir is only assigned there. Builds
     * <files>/<appKey>/<userId>/media, then stores the user id under "userId" in the "Statistics"
     * preferences.
     */
    public static void onIdentified(String userId) {
        if(AppKeyDir.exists()) {
            // userId
            File UserIdDir = new File(AppKeyDir, userId);
            if(!UserIdDir.exists()) {
                UserIdDir.mkdir();
            }
            // media
            if (UserIdDir.exists()) {
                File MediaDir = new File(UserIdDir, "media");
                if (!MediaDir.exists()) {
                    MediaDir.mkdir();
                }
            }
        }

        SharedPreferences preferences = Cocos2dxHelper.getActivity()
                .getSharedPreferences("Statistics", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString(USER_ID, userId);
        // commit writes synchronously, so the value is saved before the method returns.
        editor.commit();
    }

    public static void onInit(String appKey) {
        RongPushInterface.init(Cocos2dxHelper.getActivity(), appKey);

        AppKeyDir = new File(Cocos2dxHelper.getActivity().getFilesDir(), appKey);
        if (!AppKeyDir.exists())
            AppKeyDir.mkdirs();

        NetworkDealer.registerNetworkEvent();

        // Set after the receiver is registered; broadcasts that arrive in between are dropped by
        // the receiver's hasInit check.
        hasInit = true;
        setDeviceId(DeviceUtils.getDeviceId(Cocos2dxHelper.getActivity(), appKey));
    }

    public static native void onNetworkChanged(int netType);

    /**
     * Runs a native runnable, passed as a long handle, on the main thread. The background step
     * does nothing, and onPostExecute, which AsyncTask runs on the UI thread, calls runRunnable
     * with the handle.
     */
    public static void runInMainLoop(final long m_Runnable) {
        Log.d(TAG, "runInMainLoop() id = " + Thread.currentThread().getId());

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                runRunnable(m_Runnable);
            }
        };
        task.execute();
    }

    public static native void runRunnable(long m_Runnable);

    /**
     * Writes go to the preferences file named LIB_NAME and are committed synchronously, so a later
     * getIntDefault or getStringDefault sees the value.
     */
    public static void setDefault(String key, int value) {
        SharedPreferences sharedPreferences = Cocos2dxHelper.getActivity()
                .getSharedPreferences(LIB_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setDefault(String key, String value) {
        SharedPreferences sharedPreferences = Cocos2dxHelper.getActivity()
                .getSharedPreferences(LIB_NAME, Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static native void setDeviceId(String deviceId);

    /**
     * Creates a recorder on first use and reuses it until stopRecordVoice discards it, so the next
     * start gets a new recorder.
     */
    public static void startRecordVoice() {
        Log.d(TAG, "startRecordVoice()");
        if (mVoiceDealer == null) {
            mVoiceDealer = new VoiceDealer();
        }
        mVoiceDealer.startRec();
    }

    public static void stopRecordVoice() {
        Log.d(TAG, "stopRecordVoice()");
        if (mVoiceDealer == null) {
            // Stopping when no recorder exists only logs an error.
            Log.e(TAG, "Voice recorder not start");
        } else {
            mVoiceDealer.stopRec();
            mVoiceDealer = null;
        }

    }

    /**
     * A missing key returns an empty string.
     */
    public static String getStringDefault(String key) {
        SharedPreferences sharedPreferences = Cocos2dxHelper.getActivity()
                .getSharedPreferences(LIB_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    /**
     * Unlike getCachePath, returns the files directory itself and creates nothing.
     */
    public static String getStoragePath() {
        return Cocos2dxHelper.getActivity().getFilesDir().getPath();
    }

}
