/*
 * Contract between the game and a platform SDK adapter covering login, account switching,
 * purchase, exit, user info, menus, event tracking and forwarded activity lifecycle events.
 * Results mostly return asynchronously through CallFunctionInterface objects rather than return
 * values. initDelegate supplies the activity, and isDelegateInited reports whether that has
 * happened. checkLoginJson and getPayCodeDes let callers validate a login response and turn a
 * payment result code into a readable name.
 */
package com.peltetro.sdkInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import org.json.JSONObject;

public interface SDKDelegateInterface {

	String getSDKName();

	void bindLoginCallback(CallFunctionInterface loginCallbackObj);

	void buy(GoodItemInfo GoodItem, CallFunctionInterface buyCallbackObj);

	Boolean checkLoginJson(JSONObject loginJson);

	void doSdkLogin(CallFunctionInterface loginCallbackObj, float offSetX, float offSetY);

	void doSdkSwitchAccount(CallFunctionInterface loginCallbackObj);

	void gameExit(CallFunctionInterface leftCallBack);

	Map<Integer, String> getElvaRegiestKey();

	String getGameChannel();

	String getGameName(Context context);

	void getGooglePlayProductsInfo(CallFunctionInterface loginCallbackObj);

	String getPayCodeDes(String code);

	String getPushId();

	SdkUserInfo getUserInfo();

	void handleIntent(Intent intent);

	void hideMenu();

	boolean isDelegateInited();

	void initDelegate(Activity activity);

	void initPaymentSdk(CallFunctionInterface loginCallbackObj);

	void initSDK();

	void initUserInfo(String jsonStr);

	boolean isAnySDK();

	boolean isPlatformInstalled(int platformId);

	boolean isTencentYYB();

	void onActivityResult(int requestCode, int resultCode, Intent content);

	/**
	 * Kept separate from gameExit. In SDKDelegateAbstract this one calls back immediately, whereas
	 * gameExit does nothing.
	 */
	void realgameExit(CallFunctionInterface leftCallBack);

	void sdkDestroy();

	void setLogoutCallBack(CallFunctionInterface luacallback);

	void setLogoutCallBackFunc(CallFunctionInterface luacallback);

	void setRoleData(RoleInfo roleInfo);

	void showMenu();

	void showUserCenter(CallFunctionInterface userCallbackObj);

	void trackEvent(String eventId, Map map);

	/**
	 * Activity lifecycle events, named after the Activity callbacks they mirror.
	 */
	void onCreate();

	void onDestroy();

	void onRestart();

	void onResume();

	void onStop();

	void onStart();

	void onNewIntent(Intent intent);

	void onPause();
}
