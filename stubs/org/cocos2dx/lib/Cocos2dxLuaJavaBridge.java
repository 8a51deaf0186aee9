/*
 * Stand-in for the Cocos2d-x Lua bridge (org.cocos2dx.lib). There is no Lua VM here: each call is
 * logged with its function id (and string), so a run shows what the game's script would have
 * received, and returns 0.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
        return 0;
    }

    public static int retainLuaFunction(int luaFunctionId) {
        Log.i(TAG, "retainLuaFunction " + luaFunctionId);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "releaseLuaFunction " + luaFunctionId);
        return 0;
    }
}
