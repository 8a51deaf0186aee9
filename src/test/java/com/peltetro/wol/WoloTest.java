/*
 * Checks the game's start path and the Lua callback wrapper, reading bridge calls from the
 * Cocos2dx Lua bridge's log tag. The splash screen must start Wolo and finish itself within two
 * seconds of looper time. Wolo must then leave its delegate initialised and be Cocos2dxHelper's
 * activity.
 */
package com.peltetro.wol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.peltetro.sdkInterface.LuaFunctionWrap;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WoloTest {

	static List<String> bridgeCalls() {
		return ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").stream().map(l -> l.msg)
				.collect(Collectors.toList());
	}

	@Test
	public void splashOpensWoloWithItsDelegateInitialised() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advances the main looper clock so the splash screen's delayed start fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Wolo.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Wolo wolo = Robolectric.buildActivity(Wolo.class, next).setup().get();
		assertTrue(Wolo.sdkDelegate.isDelegateInited());
		assertSame(wolo, Cocos2dxHelper.getActivity());
	}

	@Test
	public void luaFunctionWrapRunsJavaCallbackThenLuaOnUiThread() throws Exception {
		Wolo wolo = Robolectric.buildActivity(Wolo.class).setup().get();
		List<String> javaSide = new ArrayList<String>();
		final LuaFunctionWrap wrap = new LuaFunctionWrap(7, wolo);
		// The Java callback runs first, on the calling thread.
		wrap.setJavaCallBack(javaSide::add);
		ShadowLog.clear();

		// From a background thread, the Java side runs at once there, while the Lua call is only
		// queued for the UI thread.
		Thread caller = new Thread(() -> wrap.callBack("hello"));
		caller.start();
		caller.join();
		assertEquals(List.of("hello"), javaSide);
		assertEquals(List.of(), bridgeCalls());
		// Idling runs the queued Lua call; by default the function is then released.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("callLuaFunctionWithString 7 hello", "releaseLuaFunction 7"), bridgeCalls());

		ShadowLog.clear();
		LuaFunctionWrap kept = new LuaFunctionWrap(8, wolo);
		// With release cleared, the Lua function stays alive, so no releaseLuaFunction follows.
		kept.release = false;
		// On the main thread the Lua call happens at once, with no idle needed.
		kept.callBack("again");
		// retain on handle 0 adds nothing to the bridge log.
		new LuaFunctionWrap(0, wolo).retain();
		assertEquals(List.of("callLuaFunctionWithString 8 again"), bridgeCalls());
	}
}
