/*
 * Wraps a Lua function handle registered through the Cocos2d-x Lua bridge and delivers a string
 * result from Java into that Lua function. callBack and callLuaFunction post the Lua call to the
 * GL thread, while forceCallback and reCallBack call the bridge directly on the caller's thread.
 * An optional Java CallBack runs first with the same string. After every Lua call the handle is
 * released while release is true, so by default a wrapper is single-use. retain adds a bridge
 * reference.
 */
package com.peltetro.sdkInterface;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class LuaFunctionWrap implements CallFunctionInterface {

	/**
	 * Zero means no Lua handle; retain skips the bridge call in that case.
	 */
	private int _luaCallFuncId = 0;
	private Cocos2dxActivity _mContext = null;
	private boolean needCallBack = false;
	public static ArrayList<CallFunctionInterface> needCallBackArr = new ArrayList<CallFunctionInterface>();
	/**
	 * While true, each delivery releases the handle afterwards, so a second delivery would target
	 * a released id. Set it to false to call repeatedly, then call destory to release once.
	 */
	public boolean release = true;
	private CallBack javaCallBack;
	private String _arguString;

	public LuaFunctionWrap(int luaCallFuncId, Cocos2dxActivity activity) {
		_luaCallFuncId = luaCallFuncId;
		_mContext = activity;
	}

	/**
	 * Compares the top activity of the most recent running task with className. Null context,
	 * empty name or any exception gives false. The result is used only in the log line below.
	 */
	private boolean isForeground(Context context, String className) {
		if (context == null || TextUtils.isEmpty(className))
			return false;
		try {

			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
			if (list != null && list.size() > 0) {
				ComponentName cpn = list.get(0).topActivity;
				if (className.equals(cpn.getClassName()))
					return true;
			}

		} catch (Exception e) {
			// ignore
		}
		return false;
	}

	@Override
	public void callBack(String arguString) {
		callLuaFunction(arguString);
	}

	public void callLuaFunction(final String _arguString) {
		if (javaCallBack != null) {
			javaCallBack.exec(_arguString);
		}

		boolean isActivity = isForeground(_mContext, _mContext.getLocalClassName());
		Log.i("luaFuncId = ", String.valueOf(_luaCallFuncId) + " _arguString=" + _arguString
				+ "   isActivity = " + isActivity);

		// Only the Lua call is deferred to the GL thread. javaCallBack above has already run
		// synchronously on the calling thread, so it always sees the string before Lua does.
		_mContext.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Log.i("run1：luaFuncId = ", String.valueOf(_luaCallFuncId) + "_arguString=" + _arguString);

				int rcode = Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_luaCallFuncId, _arguString);

				Log.i("rcode = ", "" + rcode);
				if (release == true) {
					Cocos2dxLuaJavaBridge.releaseLuaFunction(_luaCallFuncId);
				}
				needCallBack = false;
			}
		});
	}

	public void destory() {
		Cocos2dxLuaJavaBridge.releaseLuaFunction(_luaCallFuncId);
	}

	/**
	 * Unlike callLuaFunction, this calls the bridge immediately on whatever thread invokes it,
	 * without posting to the GL thread.
	 */
	public void forceCallback(String arguString) {
		if (javaCallBack != null) {
			javaCallBack.exec(arguString);
		}
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_luaCallFuncId, arguString);
		if (release == true) {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(_luaCallFuncId);
		}
	}

	public int getFunctionId() {
		return _luaCallFuncId;
	}

	public void reCallBack() {
		if (javaCallBack != null) {
			javaCallBack.exec(_arguString);
		}

		// When the stored string is null, Lua is neither called nor released, but javaCallBack
		// above has still been given null.
		if (_arguString != null) {
			Log.i("run2：luaFuncId = ", String.valueOf(_luaCallFuncId) + "_arguString=" + _arguString);
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_luaCallFuncId, _arguString);

			if (release == true) {
				Cocos2dxLuaJavaBridge.releaseLuaFunction(_luaCallFuncId);
			}
		}

	}

	/**
	 * Adds a bridge reference to the handle so it can outlive the release that follows a delivery.
	 */
	public void retain() {
		if (_luaCallFuncId != 0) {
			Cocos2dxLuaJavaBridge.retainLuaFunction(_luaCallFuncId);
		}

	}

	@Override
	public void setJavaCallBack(CallBack callBack) {
		this.javaCallBack = callBack;
	}

}
