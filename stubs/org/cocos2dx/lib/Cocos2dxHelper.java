/*
 * Stand-in for the Cocos2d-x engine's helper (org.cocos2dx.lib): hands out the running
 * Cocos2dxActivity and its assets.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.res.AssetManager;

public class Cocos2dxHelper {

    static Cocos2dxActivity sActivity;

    public static Activity getActivity() {
        return sActivity;
    }

    public static AssetManager getAssetManager() {
        return sActivity.getAssets();
    }
}
