/*
 * Connects the game's script callbacks to the SFOnlineHelper channel SDK. initSDK registers the
 * login listener. doSdkLogin either replays the cached login JSON or asks the SDK to log in, and
 * onLoginSuccess stores the user, builds that JSON from it and hands it to the script callback.
 * setRoleData or setData must store a role before buy, which reads it to fill the order and then
 * starts the SDK payment with a listener that reports success or failure. Lifecycle methods
 * forward to the SDK with the base class's mainActivity, and LoginCheck can verify a login over
 * HTTP on a background thread.
 */
package com.peltetro.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;

import com.peltetro.sdkInterface.CallFunctionInterface;
import com.peltetro.sdkInterface.GoodItemInfo;
import com.peltetro.sdkInterface.RoleInfo;
import com.peltetro.sdkInterface.SDKDelegateAbstract;
import com.peltetro.sdkInterface.SdkUserInfo;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SDKDelegate extends SDKDelegateAbstract {
	private EditText amountText; // 请填入充值金额，单位元
	public static final String CP_LOGIN_CHECK_URL = "203.0.113.10/account/loadpid/1sdk.load";// CP
																								// 登录验证地址
	private String accessToken;
	private String mids;
	private CallFunctionInterface buyLuaCallBackFuncObj;
	private RoleInfo roleInfo;
	private GoodItemInfo goodItemInfo;
	private CallFunctionInterface mLoginLuaCallBack;				// 登录回调
	private CallFunctionInterface mAccountSwitchCallbackLuaObj;
	private CallFunctionInterface exitLuaCallBackObj;
	private CallFunctionInterface mGameExitCallBack;
	private String uid;
	private String TAG = "yijie"; // 打印标识
	private Handler loginHandler;
	private Handler buyHandler;
	/**
	 * Guard read by doSdkLogin; LoginCheck's background check sets it from the server answer, and
	 * onLoginSuccess raises it only while that callback runs.
	 */
	private boolean logined = false;
	private GLSurfaceView surfaceView;
	/**
	 * JSON from createLoginParams, kept after a successful login and cleared by onLogout;
	 * doSdkLogin replays it instead of opening the SDK login again.
	 */
	private String loginJsDataStr; // 保存登陆后返回的js字符串
	/**
	 * Set only by onLoginSuccess; createLoginParams and createLoginURL read it, so before any
	 * login they work on a null user.
	 */
	private SFOnlineUser onlineUser;// 保存第二步验证成功后的对象
	/**
	 * Created on each onLoginSuccess with the channel user id, so getUserInfo returns null until
	 * the first login.
	 */
	private SdkUserInfo userInfo;
	private AlertDialog alertDialog;
	private boolean isAppForeground = true;



	public SDKDelegate() { 

		
	}

	/**
	 * Builds the query from the stored onlineUser, not from resuser, which is only logged; an
	 * exception, including one thrown by createLoginURL, is logged and leaves logined unchanged.
	 */
	private void LoginCheck(final SFOnlineUser resuser) {

		Log.e("ganga", "LoginCheck user:" + resuser.toString());

		// Network I/O runs off the calling thread, and its outcome reaches other code only through
		// the logined field.
		new Thread(new Runnable() {
			public void run() {
				try {

					String loginCheckUrl = CP_LOGIN_CHECK_URL
							+ createLoginURL(); // CP
					// 登录验证地址

					if (loginCheckUrl != null) {

						String result = executeHttpGet(loginCheckUrl);
						Log.e("ganga", "LoginCheck result:" + result);
						// Only the body SUCCESS in any letter case counts; a null body from a
						// failed request takes the else branch and clears logined.
						if (result != null
								&& result.equalsIgnoreCase("SUCCESS")) {

							logined = true;
							Log.e("ganga", "已验证成功登录" + resuser.toString());

						} else {

							logined = false;
							Log.e("ganga", "未登录");
						}
					}
				} catch (Exception e) {
					Log.e("ganga", "LoginCheck ERROR:" + e.toString());
				}
			}
		}).start();
	}

	/**
	 * 组装验证urc的json字符串
	 */
	private String createLoginParams() {
		// Puts the stored user's product code, channel id, channel user id and token under app,
		// sdk, uin and sess; any exception, including a null user, leaves the empty string set
		// below as the result.
		SFOnlineUser verifyUser = getOnlineUser();

		JSONObject loginObject = new JSONObject();
		String returnObj = "";
		try {

			loginObject.put("app", verifyUser.getProductCode());
			loginObject.put("sdk", verifyUser.getChannelId());
			loginObject.put("uin", verifyUser.getChannelUserId());
			loginObject.put("sess", verifyUser.getToken());
			returnObj = loginObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returnObj;
	}

	/**
	 * 验证url，拼接
	 * 
	 * @throws UnsupportedEncodingException
	 */
	private String createLoginURL() throws UnsupportedEncodingException {
		// Returns ?app=...&sdk=...&uin=...&sess=... with each value URL-encoded as UTF-8, for
		// example a token "a b" becomes sess=a+b; a null user or null value throws instead of
		// returning.
		SFOnlineUser verifyUser = getOnlineUser();
		StringBuffer sb = new StringBuffer();
		sb.append("?app=");
		sb.append(URLEncoder.encode(verifyUser.getProductCode(), "utf-8"));
		sb.append("&sdk=");
		sb.append(URLEncoder.encode(verifyUser.getChannelId(), "utf-8"));
		sb.append("&uin=");
		sb.append(URLEncoder.encode(verifyUser.getChannelUserId(), "utf-8"));
		sb.append("&sess=");
		sb.append(URLEncoder.encode(verifyUser.getToken(), "utf-8"));
		return sb.toString();
	}

	/**
	 * Reads the whole body with a 5 second read timeout, joining lines with nothing between them,
	 * so lines "OK" and "1" give "OK1"; any exception, even partway through reading, returns null.
	 */
	public static String executeHttpGet(String urlstr) {
		URL url = null;
		HttpURLConnection conn = null;
		InputStreamReader is = null;
		BufferedReader br = null;
		String result = null;
		try {
			url = new URL(urlstr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(5 * 1000);
			is = new InputStreamReader(conn.getInputStream());
			br = new BufferedReader(is);
			StringBuffer sb = new StringBuffer();
			String line = null;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			// 返回字符串
			result = sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs whether or not the read succeeded, so the connection is dropped and the reader
			// closed on every path.
			if (null != conn)
				conn.disconnect();
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 得到user实体
	 * 
	 * @return the onlineUser
	 */
	private SFOnlineUser getOnlineUser() {
		return onlineUser;
	}

	/**
	 * 设置user
	 * 
	 * @param onlineUser
	 *            the onlineUser to set
	 */
	private void setOnlineUser(SFOnlineUser onlineUser) {
		this.onlineUser = onlineUser;
	}

	/**
	 * roleInfo must already be set through setRoleData or setData, since its level, server name,
	 * VIP level, balance and alliance name are read here and a null role throws.
	 */
	@Override
	public void buy(GoodItemInfo goodItemInfo,
			CallFunctionInterface buyCallBackFunc) {

		// Kept in a field so the asynchronous pay listener below can report to it; the next buy
		// call replaces it.
		this.buyLuaCallBackFuncObj = buyCallBackFunc;
		this.goodItemInfo = goodItemInfo;
		// Copies the role's level into the item so Role_Grade below carries it.
		this.goodItemInfo.setPlayerLevel(roleInfo.getPlayerLevel());

		Map<String, String> orderInfo = new HashMap<String, String>();
		orderInfo.put("Product_Id", goodItemInfo.getProductId());
		orderInfo.put("Product_Name", goodItemInfo.getProductName());
		// Integer division by 100: an amount of "600" gives 6 and "650" also gives 6; a
		// non-numeric amount throws NumberFormatException before payment starts.
		int price = Integer.valueOf(goodItemInfo.getMoneyAmount()) / 100;
		orderInfo.put("Product_Price", String.valueOf(price));
		orderInfo.put("Product_Count", "1");
		orderInfo.put("Product_Desc", goodItemInfo.getProductDes());
		orderInfo.put("Coin_Name", "钻石");
		orderInfo.put("Coin_Rate", "10");
		orderInfo.put("Server_Id", goodItemInfo.getKid());
		orderInfo.put("Server_Name", roleInfo.getServerName());
		orderInfo.put("Role_Id", goodItemInfo.getGamePid());
		orderInfo.put("Role_Name", goodItemInfo.getGameUserName());
		orderInfo.put("Role_Grade", goodItemInfo.getPlayerLevel());
		orderInfo.put("Vip_Level", roleInfo.getVipLevel());
		orderInfo.put("Role_Balance", roleInfo.getBalance());
		orderInfo.put("Party_Name", roleInfo.getAllianceName());

		JSONObject extendInfoJson = new JSONObject();
		try {
			// 游戏服务器ID
			extendInfoJson.put("kid", goodItemInfo.getKid());
			// 游戏角色ID
			extendInfoJson.put("pid", goodItemInfo.getGamePid());
			// 物品id
			extendInfoJson.put("pos", goodItemInfo.getProductPos());
			// 背包
			extendInfoJson.put("bag", goodItemInfo.getProductBag());
			// 布局
			extendInfoJson.put("lay", goodItemInfo.getProductLay());
		} catch (Exception e) {
			e.printStackTrace();
		}
		orderInfo.put("EXT", extendInfoJson.toString());

		// The SDK gets the undivided amount, product name, count 1 and the extension JSON with
		// kid, pid, pos, bag and lay; the result arrives later on the listener, and only success
		// and failure are passed on.
		SFOnlineHelper.pay(this.mainActivity,
				Integer.valueOf(goodItemInfo.getMoneyAmount()),
				goodItemInfo.getProductName(), 1, extendInfoJson.toString(),
				"", new SFOnlinePayResultListener() {

					@Override
					public void onSuccess(String msg) {
						if (buyLuaCallBackFuncObj != null) {
							buyLuaCallBackFuncObj.callBack(PAY_SUCCESS);
						}

					}

					@Override
					public void onOderNo(String orderNo) {


					}

					@Override
					public void onFailed(String msg) {
						if (buyLuaCallBackFuncObj != null) {
							buyLuaCallBackFuncObj.callBack(PAY_FAILED);
						}

					}
				});
	}

	/**
	 * Does nothing while logined is true; otherwise stores the callback for the login listener
	 * registered in initSDK.
	 */
	@Override
	public void doSdkLogin(CallFunctionInterface callbackFunc,
			float loginEntrance, float loginLeft) {
		Log.d("账号:", "doSdkLogin");


		if (logined == false) {

			this.mLoginLuaCallBack = callbackFunc;

			// Any loginLeft other than 1, when a cached login exists, replays it at once without
			// contacting the SDK; a value of 1, or no cache (none yet, or cleared by onLogout),
			// opens the SDK login instead.
			if (loginLeft != 1 && loginJsDataStr != null)// 自动登录
			{
				Log.d("账号:", "doSdkLogin22222222222222222222");
				this.mLoginLuaCallBack.callBack(loginJsDataStr);
			}else{
				Log.d("账号:", "doSdkLogin1111111111111111");
				SFOnlineHelper.login(this.mainActivity, "Login");
			}
		}
	}

	/**
	 * Does not call the SDK; it stores the callback and immediately calls it with an empty string.
	 */
	@Override
	public void doSdkSwitchAccount(CallFunctionInterface callbackFunc) {
		this.mAccountSwitchCallbackLuaObj = callbackFunc;

		Log.d("切换账号：", "doSdkSwitchAccount。。。");
		
		Log.d("切换账号：", "内部accountSwitch。。。");
		
		if(mAccountSwitchCallbackLuaObj != null){
			mAccountSwitchCallbackLuaObj.callBack("");
		}
		
	}

	/**
	 * Calls exitLuaCallBack with an empty string when the SDK reports exited as true or calls
	 * onNoExiterProvide; exited false produces no callback.
	 */
	@Override
	public void gameExit(final CallFunctionInterface exitLuaCallBack) {
		Log.i("退出游戏：", "sdkdelegategameExit");

		SFOnlineHelper.exit(this.mainActivity, new SFOnlineExitListener() {

			@Override
			public void onSDKExit(boolean exited) {
				if (exited) {
					mGameExitCallBack = exitLuaCallBack;
					mGameExitCallBack.callBack("");
				}
			}

			@Override
			public void onNoExiterProvide() {
				mGameExitCallBack = exitLuaCallBack;
				mGameExitCallBack.callBack("");

			}
		});

	}

	@Override
	public String getGameChannel() {

		return "41";
	}

	/**
	 * Returns yijie followed by the com.reyun.CKEY meta-data value, or yijienone when the package
	 * lookup fails or the value is absent.
	 */
	@Override
	public String getSDKName() {
		String myKey = "none";
		try {
			ApplicationInfo appInfo = this.mainActivity
					.getPackageManager()
					.getApplicationInfo(this.mainActivity.getPackageName(),
							PackageManager.GET_META_DATA);
			myKey = appInfo.metaData.getString("com.reyun.CKEY");
		} catch (PackageManager.NameNotFoundException e) {
			myKey = "none";
		}
		if (myKey == null) {
			myKey = "none";
		}
		Log.d("getSDKName", myKey);
		return ("yijie"+ myKey);
	}

	@Override
	public SdkUserInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public void initDelegate(final Activity activity) {
		super.initDelegate(activity);
		Log.d(TAG, "***initDelegate***");
	}

	/**
	 * The login listener registered here is what receives the outcome of the SDK login opened by
	 * doSdkLogin; the init listener's result is compared but not acted on.
	 */
	@Override
	public void initSDK() {
		Log.d(TAG, "initSDK = ");

		// 游戏接入动态回调时使用
		SFOnlineHelper.onCreate(this.mainActivity,
				new SFOnlineInitListener() {
					@Override
					public void onResponse(String result, String jsonDataString) {
						if (result.equalsIgnoreCase("success")) {

						} else if (result.equalsIgnoreCase("fail")) {

						}

					}
				});

		// 登陆，登出结果回调监听
		SFOnlineHelper.setLoginListener(this.mainActivity,
				new SFOnlineLoginListener() {
					@Override
					public void onLoginFailed(String reason, Object customParams) {
						Log.d("切换账号：", "登陆失败回调。。。");
						// A failed login reports an empty string instead of login JSON.
						if (mLoginLuaCallBack != null) {
							mLoginLuaCallBack.callBack("");
						}
					}

					@Override
					public void onLoginSuccess(SFOnlineUser resUser, Object customParams) {

						Log.d("切换账号：", "登陆成功回调。。。"+customParams);
						logined = true;

						userInfo = new SdkUserInfo();
						userInfo.setSdkUid(resUser.getChannelUserId());

						setOnlineUser(resUser);

						// Needs setOnlineUser first, because createLoginParams reads the stored
						// user; the result is also cached for replay by doSdkLogin.
						loginJsDataStr = createLoginParams();

						if (mLoginLuaCallBack != null) {
							mLoginLuaCallBack.callBack(loginJsDataStr);
						}

						// Resetting the flag means a later doSdkLogin call is not blocked by this
						// login.
						logined = false;

					}

					@Override
					public void onLogout(Object customParams) {
						Log.d("切换账号：", "登出成功回调。。。");
						// With the cache cleared, the next doSdkLogin opens the SDK login rather
						// than replaying the previous user.
						loginJsDataStr = null;
						if (mLogoutCallBackFuncObj != null) {
							mLogoutCallBackFuncObj.callBack("");
						}

					}
				});

	}

	@Override
	public boolean isAnySDK() {

		return false;
	}


	/**
	 * 判断当前应用程序处于前台还是后台
	 */
	public boolean isAppOnForeground() {
		// Scans the running process list for one named like this package with foreground
		// importance; a null list counts as background.
		ActivityManager am = (ActivityManager) this.mainActivity.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = this.mainActivity.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {


	}

	@Override
	public void onNewIntent(Intent intent) {


	}

	@Override
	public void onPause() {
		SFOnlineHelper.onPause(this.mainActivity);
	}

	@Override
	public void onRestart() {
		SFOnlineHelper.onRestart(this.mainActivity);
	}

	@Override
	public void onResume() {
		SFOnlineHelper.onResume(this.mainActivity);
	}
	
	@Override
	public void onStop() {
		SFOnlineHelper.onStop(this.mainActivity);
		// Only lowered here, after the SDK has been told about the stop.
		if (!isAppOnForeground()){
			isAppForeground = false;
		}
	}

	@Override
	public void sdkDestroy() {
		SFOnlineHelper.onDestroy(this.mainActivity);
	}

	/**
	 * Sends the role as JSON under the key "key", with roleLevelMTime reusing the creation time;
	 * any exception, including a null role, is printed and swallowed after roleInfo has already
	 * been stored.
	 */
	public void setData(RoleInfo roleInfo) {
		this.roleInfo = roleInfo;
		try{
		JSONObject roleInfoJson = new JSONObject();
		roleInfoJson.put("roleId", this.roleInfo.getPid());
		roleInfoJson.put("roleName", roleInfo.getPlayerName());
		roleInfoJson.put("roleLevel", roleInfo.getPlayerLevel());
		roleInfoJson.put("zoneId", roleInfo.getKingdom());
		roleInfoJson.put("zoneName", roleInfo.getServerName());
		roleInfoJson.put("balance", roleInfo.getBalance());
		roleInfoJson.put("vip", roleInfo.getVipLevel());
		roleInfoJson.put("partyName", roleInfo.getAllianceName());

		roleInfoJson.put("roleCTime", roleInfo.getCreateTime());
		//角色创建时间
		roleInfoJson.put("roleLevelMTime", roleInfo.getCreateTime());

		SFOnlineHelper
				.setData(this.mainActivity, "key", roleInfoJson);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void setLogoutCallBackFunc(CallFunctionInterface cfi) {
		super.setLogoutCallBackFunc(cfi);
	}

	/**
	 * Passes id, name, level, kingdom and server name to the SDK, then also sends the fuller JSON
	 * through setData; unlike setData, a null role throws here.
	 */
	@Override
	public void setRoleData(RoleInfo roleInfo) {
		this.roleInfo = roleInfo;
		SFOnlineHelper.setRoleData(this.mainActivity, roleInfo.getPid(),
				roleInfo.getPlayerName(), roleInfo.getPlayerLevel(),
				roleInfo.getKingdom(), roleInfo.getServerName());
		setData(roleInfo);


	}

}
