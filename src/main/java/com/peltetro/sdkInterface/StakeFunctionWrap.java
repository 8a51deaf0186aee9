/*
 * CallFunctionInterface implementation that only logs. callBack and reCallBack write the id and
 * argument to the log, the other methods do nothing, and the constructor's activity is not kept.
 */
package com.peltetro.sdkInterface;

import android.app.Activity;
import android.util.Log;

public class StakeFunctionWrap implements CallFunctionInterface {

	private String _luaCallFuncId;
	private String TAG;

	public StakeFunctionWrap(String luaCallFuncId, Activity activity) {
		TAG = "StakeFunctionWrap";
		_luaCallFuncId = luaCallFuncId;
	}

	@Override
	public void callBack(String _arguString) {
		Log.d(TAG,
				"callBack, _luaCallFuncId is " + _luaCallFuncId + "_arguString = " + _arguString);
	}

	@Override
	public void destory() {

	}

	@Override
	public void forceCallback(String arguString) {

	}

	@Override
	public void reCallBack() {
		// Logs an empty argument, since this class keeps no string to repeat.
		Log.d(TAG, "callBack, _luaCallFuncId is " + _luaCallFuncId + "_arguString = ");
	}

	@Override
	public void setJavaCallBack(CallBack callback) {

	}

}
