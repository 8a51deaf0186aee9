/*
 * Default SDKDelegateInterface implementation in which most methods do nothing or return fixed
 * values, ready for a concrete SDK adapter to override. Its state is the init flag, the activity
 * stored by initDelegate, and the logout callback. Real logic lives in checkLoginJson, which looks
 * for a non-empty login credential, and getPayCodeDes, which maps numeric result codes back to the
 * names of the PAY_ fields. realgameExit reports back at once through its callback.
 */
package com.peltetro.sdkInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SDKDelegateAbstract implements SDKDelegateInterface {

	/**
	 * Payment result codes as decimal strings "0" to "13". getPayCodeDes maps each number back to
	 * its field name, so a new code also needs a matching case there. These are mutable instance
	 * fields, not static constants.
	 */
	public String PAY_SUCCESS = "0";
	public String PAY_FAILED = "1";
	public String PAY_CANCELED = "2";
	public String PAY_DEALING = "3";// 支付结果待定。
	public String PAY_TOKEN_TIMEOUT = "4";// 登录失效。
	public String PAY_LOGIN_TIMEOUT = "5";// 当前用户暂未登录。

	public String PAY_INFO_NOT_ENOUGH = "6";
	public String PAY_PROCESS = "7";// 支付未完成。
	public String PAY_ALREADY_BUY = "8";// 已经购买过改商品。
	public String PAY_ARGU_ERROR = "9";// 参数错误。
	public String PAY_EXCEPTION = "10";
	public String PAY_UPGRADE = "11";// 版本过低。
	public String PAY_CHECK_FAIL = "12";// 支付未完成，请查询订单:
	public String PAY_CHECK_TIME_OUT = "13";// 验证超时

	protected boolean isDelegateInited = false;
	protected Activity mainActivity;
	public CallFunctionInterface mLogoutCallBackFuncObj;

	@Override
	public String getSDKName() {
		return null;
	}

	@Override
	public void bindLoginCallback(CallFunctionInterface loginCallbackObj) {

	}

	@Override
	public void buy(GoodItemInfo goodItem, CallFunctionInterface msg) {

	}

	// Valid if at least one of accessToken, sessionId or uid in "data" is non-empty.
	@Override
	public Boolean checkLoginJson(JSONObject loginJson) {
		JSONObject data = null;
		try {
			// A missing "data" key, a non-object value or a null loginJson leaves data null. Each
			// getString below then throws and is caught, result stays 0, and the method returns
			// false.
			data = (JSONObject) loginJson.get("data");
		} catch (Exception e) {

		}
		int result = 0;
		String accessToken = null;
		try {
			// getString throws when the key is absent; the catch means that key simply does not
			// count. For example, {"data":{"uid":"42"}} gives result 1 and returns true, while
			// {"data":{"uid":""}} returns false.
			accessToken = data.getString("accessToken");

			if (accessToken != null & !"".equals(accessToken)) {
				result++;
			}
		} catch (Exception e) {
		}
		String sessionId = null;
		try {
			sessionId = data.getString("sessionId");

			if (sessionId != null & !"".equals(sessionId)) {
				result++;
			}
		} catch (Exception e) {
		}
		String uid = null;
		try {
			uid = data.getString("uid");

			if (uid != null & !"".equals(uid)) {
				result++;
			}
		} catch (Exception e) {
		}
		// Only a count of zero fails. Any single non-empty field among the three is enough.
		if (result == 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void doSdkLogin(CallFunctionInterface LuaLoginCallback, float offSetX, float offSetY) {
	}

	@Override
	public void doSdkSwitchAccount(CallFunctionInterface LuaLoginCallback) {

	}

	@Override
	public void gameExit(CallFunctionInterface leftCallBack) {

	}

	@Override
	public Map<Integer, String> getElvaRegiestKey() {
		// Builds a new map on every call with keys 1, 2 and 3 holding fixed strings, so callers
		// may modify it freely.
		Map<Integer, String> key = new HashMap<Integer, String>();
		key.put(1, "YOUR_ELVA_APP_KEY");
		key.put(2, "support@app.example");
		key.put(3, "YOUR_ELVA_APP_ID");
		return key;
	}

	@Override
	public String getGameChannel() {
		return "7";
	}

	@Override
	public String getGameName(Context context) {
		return "";
	}

	@Override
	public void getGooglePlayProductsInfo(
			CallFunctionInterface loginCallbackObj) {

	}

	@Override
	public String getPayCodeDes(String code) {
		int codeNumber = -1;
		try {
			// Integer.valueOf throws for null, non-numeric or out-of-int-range input. codeNumber
			// then stays -1 and the default branch is taken.
			codeNumber = Integer.valueOf(code);
		} catch (Exception e) {

		}
		String result = null;
		switch (codeNumber) {
		case 0:
			result = "PAY_SUCCESS";
			break;
		case 1:
			result = "PAY_FAILED";
			break;
		case 2:
			result = "PAY_CANCELED";
			break;
		case 3:
			result = "PAY_DEALING";
			break;
		case 4:
			result = "PAY_TOKEN_TIMEOUT";
			break;
		case 5:
			result = "PAY_LOGIN_TIMEOUT";
			break;
		case 6:
			result = "PAY_INFO_NOT_ENOUGH";
			break;
		case 7:
			result = "PAY_PROCESS";
			break;
		case 8:
			result = "PAY_ALREADY_BUY";
			break;
		case 9:
			result = "PAY_ARGU_ERROR";
			break;
		case 10:
			result = "PAY_EXCEPTION";
			break;
		case 11:
			result = "PAY_UPGRADE";
			break;
		case 12:
			result = "PAY_CHECK_FAIL";
			break;
		case 13:
			result = "PAY_CHECK_TIME_OUT";
			break;
		default:
			// Echoes the raw input, not the parsed number. For example, "12" gives
			// "PAY_CHECK_FAIL", "abc" gives "unkowncodeabc" and null gives "unkowncodenull".
			result = "unkowncode" + code;
			break;
		}
		return result;
	}

	@Override
	public String getPushId() {
		return "4001";
	}

	@Override
	public SdkUserInfo getUserInfo() {
		return null;
	}

	@Override
	public void handleIntent(Intent msg) {

	}

	@Override
	public void hideMenu() {

	}

	@Override
	public boolean isDelegateInited() {
		return this.isDelegateInited;
	}

	@Override
	public void initDelegate(Activity activity) {
		// isDelegateInited reports false until this runs. Afterwards mainActivity is available to
		// overriding methods.
		this.mainActivity = activity;
		this.isDelegateInited = true;
	}

	@Override
	public void initPaymentSdk(CallFunctionInterface loginCallbackObj) {

	}

	@Override
	public void initSDK() {

	}

	@Override
	public void initUserInfo(String userInfo) {

	}

	@Override
	public boolean isAnySDK() {
		return false;
	}

	@Override
	public boolean isPlatformInstalled(int platformId) {
		// Reports true for every platformId.
		return true;
	}

	@Override
	public boolean isTencentYYB() {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent content) {

	}

	@Override
	public void realgameExit(CallFunctionInterface leftCallBack) {
		// A null callback is tolerated. Otherwise it is invoked at once with an empty string,
		// unlike gameExit, which does nothing here.
		if (leftCallBack != null) {
			leftCallBack.callBack("");
		}
	}

	@Override
	public void sdkDestroy() {

	}

	@Override
	public void setLogoutCallBack(CallFunctionInterface luacallBackFunc) {
	}

	@Override
	public void setLogoutCallBackFunc(CallFunctionInterface mLogoutCallBackFuncObj) {
		// Stores the callback in the public field. setLogoutCallBack above is a separate method
		// that ignores its argument here.
		this.mLogoutCallBackFuncObj = mLogoutCallBackFuncObj;
	}

	@Override
	public void setRoleData(RoleInfo roleInfo) {
	}

	@Override
	public void showMenu() {

	}

	@Override
	public void showUserCenter(CallFunctionInterface userCallbackObj) {

	}

	@Override
	public void trackEvent(String eventId, Map params) {
	}

	/**
	 * These lifecycle hooks are empty here. An adapter that overrides them gets whatever calls the
	 * hosting activity forwards.
	 */
	@Override
	public void onCreate() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onPause() {
	}
}
