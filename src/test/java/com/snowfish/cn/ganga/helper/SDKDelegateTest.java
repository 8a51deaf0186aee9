/*
 * Each test builds Wolo with SDK payment success turned off, then calls SDKDelegate directly. Lua
 * results are captured through Java callbacks into the lua list, and what the SDK helper was asked
 * to do is read back from its log tag. Login is checked for its JSON, its cached replay and a
 * failure. Logout is checked for its callback and for clearing the cache. Role data and buy are
 * checked for their logged arguments and result codes, and the delegate's lookups for their
 * mappings.
 */
package com.snowfish.cn.ganga.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.peltetro.sdk.SDKDelegate;
import com.peltetro.sdkInterface.GoodItemInfo;
import com.peltetro.sdkInterface.LuaFunctionWrap;
import com.peltetro.sdkInterface.RoleInfo;
import com.peltetro.wol.Wolo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * SDKDelegate's jobs, run from Wolo's delegate with LuaFunctionWrap callbacks made on Wolo. It sits
 * in the SDK stand-in's package to play the SDK's own part (a failed login, its logout screen,
 * a paid order).
 */
@RunWith(RobolectricTestRunner.class)
public class SDKDelegateTest {

	private Wolo wolo;
	private SDKDelegate delegate;
	private final List<String> lua = new ArrayList<String>();

	@Before
	public void startGame() {
		// setPays is static, so it is reset here to keep an earlier test's paid setting from
		// leaking in.
		SFOnlineHelper.setPays(false);
		wolo = Robolectric.buildActivity(Wolo.class).setup().get();
		delegate = Wolo.sdkDelegate;
	}

	/**
	 * Every wrapper uses handle 1 and appends its result to lua, so lua holds results in callback
	 * order.
	 */
	private LuaFunctionWrap luaFunction() {
		LuaFunctionWrap wrap = new LuaFunctionWrap(1, wolo);
		wrap.setJavaCallBack(lua::add);
		return wrap;
	}

	private static List<String> sdkLog() {
		return ShadowLog.getLogsForTag("SFOnlineHelper").stream().map(l -> l.msg)
				.collect(Collectors.toList());
	}

	@Test
	public void loginCallsBackUserJsonAndReplaysItUnlessLoginLeftIsOne() throws Exception {
		// With 1 as the third argument the SDK is asked to log in; with 0 and a cached login, the
		// same JSON is returned without any SDK call.
		delegate.doSdkLogin(luaFunction(), 0, 1);
		JSONObject first = new JSONObject(lua.get(0));
		assertEquals(wolo.getPackageName(), first.getString("app"));
		assertEquals(SFOnlineHelper.CHANNEL_ID, first.getString("sdk"));
		assertEquals(first.getString("uin"), delegate.getUserInfo().getSdkUid());

		ShadowLog.clear();
		delegate.doSdkLogin(luaFunction(), 0, 0);
		// The replay returns the identical string and logs nothing to the SDK.
		assertEquals(lua.get(0), lua.get(1));
		assertTrue(sdkLog().isEmpty());

		delegate.doSdkLogin(luaFunction(), 0, 1);
		JSONObject again = new JSONObject(lua.get(2));
		// A fresh login keeps the user's uin but gets a new session.
		assertEquals(first.getString("uin"), again.getString("uin"));
		assertNotEquals(first.getString("sess"), again.getString("sess"));

		// A login failure reaches the latest callback as an empty string.
		SFOnlineHelper.loginListener.onLoginFailed("cancelled", "Login");
		assertEquals("", lua.get(3));
	}

	@Test
	public void sdkLogoutReachesLogoutFunctionAndClearsCachedLogin() {
		delegate.doSdkLogin(luaFunction(), 0, 1);
		List<String> logout = new ArrayList<String>();
		LuaFunctionWrap logoutFunction = new LuaFunctionWrap(2, wolo);
		logoutFunction.setJavaCallBack(logout::add);
		delegate.setLogoutCallBackFunc(logoutFunction);

		// Drives the SDK's own logout, as the user would from its screen.
		SFOnlineHelper.logout(wolo, null);
		assertEquals(List.of(""), logout);
		ShadowLog.clear();
		// With the cache cleared, a replay request falls through to a real SDK login.
		delegate.doSdkLogin(luaFunction(), 0, 0);
		assertTrue(sdkLog().get(0).startsWith("login "));
	}

	@Test
	public void switchAccountAndExitCallBackEmpty() {
		delegate.doSdkSwitchAccount(luaFunction());
		delegate.gameExit(luaFunction());
		delegate.realgameExit(luaFunction());
		delegate.realgameExit(null);
		// The three functions each get an empty result; the null function is accepted and adds
		// nothing.
		assertEquals(List.of("", "", ""), lua);
	}

	@Test
	public void roleDataIsReportedTwiceAndPayAnswersUnpaidUnlessSet() throws Exception {
		RoleInfo role = new RoleInfo();
		role.setPid("p9");
		role.setPlayerName("Hero");
		role.setPlayerLevel("12");
		role.setKingdom("3");
		role.setServerName("S3");
		ShadowLog.clear();
		delegate.setRoleData(role);
		// Role data goes to the SDK twice: once as named fields, and once as a JSON value after
		// the setData key= prefix.
		assertEquals("setRoleData roleId=p9 roleName=Hero roleLevel=12 zoneId=3 zoneName=S3", sdkLog().get(0));
		JSONObject roleJson = new JSONObject(sdkLog().get(1).substring("setData key=".length()));
		assertEquals("p9", roleJson.getString("roleId"));
		assertEquals("S3", roleJson.getString("zoneName"));

		GoodItemInfo item = new GoodItemInfo();
		item.setMoneyAmount("600");
		item.setProductName("Gems");
		item.setKid("3");
		item.setGamePid("p9");
		item.setProductPos("5");
		item.setProductBag("1");
		item.setProductLay("2");
		ShadowLog.clear();
		delegate.buy(item, luaFunction());
		// With payment off, the callback gets 1; after setPays(true), it gets 0.
		assertEquals(List.of("1"), lua);
		String pay = sdkLog().get(0);
		assertTrue(pay, pay.startsWith("pay amount=600 itemName=Gems count=1 callBackInfo="));
		JSONObject ext = new JSONObject(pay.substring(pay.indexOf('{'), pay.indexOf('}') + 1));
		// The callback info embeds a JSON object with kid, pid, pos, bag and lay, compared in that
		// key order.
		assertEquals("{\"kid\":\"3\",\"pid\":\"p9\",\"pos\":\"5\",\"bag\":\"1\",\"lay\":\"2\"}", ext.toString());

		SFOnlineHelper.setPays(true);
		delegate.buy(item, luaFunction());
		assertEquals(List.of("1", "0"), lua);
	}

	@Test
	public void delegateInfo() throws Exception {
		assertEquals("yijienone", delegate.getSDKName());
		// Login JSON passes when data holds a sessionId, or a uid together with an accessToken,
		// even an empty one. An accessToken alone, or a uid outside data, fails.
		assertTrue(delegate.checkLoginJson(new JSONObject("{\"data\":{\"sessionId\":\"s\"}}")));
		assertTrue(delegate.checkLoginJson(new JSONObject("{\"data\":{\"uid\":\"7\",\"accessToken\":\"\"}}")));
		assertFalse(delegate.checkLoginJson(new JSONObject("{\"data\":{\"accessToken\":\"\"}}")));
		assertFalse(delegate.checkLoginJson(new JSONObject("{\"uid\":\"7\"}")));
		assertEquals("PAY_FAILED", delegate.getPayCodeDes("1"));
		// An unknown code is described as unkowncode followed by the code itself.
		assertEquals("unkowncodeabc", delegate.getPayCodeDes("abc"));
		assertEquals("PAY_CHECK_TIME_OUT", delegate.getPayCodeDes("13"));
	}
}
