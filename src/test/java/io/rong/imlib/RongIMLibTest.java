/*
 * Robolectric tests that call RongIMLib's static Java entry points with a freshly built Wolo
 * activity and check what they produce: init state, preferences, device info, scaled images, voice
 * recording, main-loop dispatch and network reports. The two shadow classes replace the native
 * methods of RongIMLib and NetworkDealer, and each call they receive adds one string to the shared
 * nativeCalls list, which the tests compare with the call sequence they expect. startGame clears
 * that list and resets RongIMLib.hasInit before building the activity, so each test starts with no
 * recorded calls and no init. Everything else is read back through ShadowLog, shadowed system
 * services and the activity's files and shared preferences.
 */
package io.rong.imlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.peltetro.wol.Wolo;

import io.rong.imlib.common.DeviceUtils;
import io.rong.imlib.statistics.Statistics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The IM bridge with Wolo started. The shadows stand for the game's native IM library and record
 * what it was handed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RongIMLibTest.NativeRongIMLib.class, RongIMLibTest.NativeNetworkDealer.class })
public class RongIMLibTest {

	// Written by the shadow methods and read by the tests; each entry is the native method's name
	// followed by its arguments, for example "onNetworkChanged 1".
	static final List<String> nativeCalls = new ArrayList<String>();

	@Implements(RongIMLib.class)
	public static class NativeRongIMLib {
		@Implementation
		protected static void setDeviceId(String deviceId) {
			nativeCalls.add("setDeviceId " + deviceId);
		}

		@Implementation
		protected static void runRunnable(long runnable) {
			// Also records whether the call ran on the main looper's thread;
			// runInMainLoopHandsHandleToNativeOnMainThread expects main=true.
			nativeCalls.add("runRunnable " + runnable + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
		}
	}

	@Implements(NetworkDealer.class)
	public static class NativeNetworkDealer {
		@Implementation
		protected static void onNetworkChanged(int netType) {
			nativeCalls.add("onNetworkChanged " + netType);
		}
	}

	private Wolo wolo;

	@Before
	public void startGame() {
		nativeCalls.clear();
		// Reset by hand because it is static; networkChangesReachNativeOnlyAfterInit relies on it
		// being false until it calls onInit.
		RongIMLib.hasInit = false;
		// setup() runs the activity through creation up to resume; the tests then use it as the
		// Context for files, preferences and system services.
		wolo = Robolectric.buildActivity(Wolo.class).setup().get();
	}

	@Test
	public void initIdentifyAndStatistics() {
		RongIMLib.onInit("key1");
		String deviceId = DeviceUtils.getDeviceId(wolo, "key1");
		assertTrue(RongIMLib.hasInit);
		assertEquals(List.of("setDeviceId " + deviceId), nativeCalls);
		assertEquals("init appKey=key1", ShadowLog.getLogsForTag("RongPushInterface").get(0).msg);
		// The device id is stable for one app key and differs for another key.
		assertEquals(deviceId, DeviceUtils.getDeviceId(wolo, "key1"));
		assertNotEquals(deviceId, DeviceUtils.getDeviceId(wolo, "key2"));

		RongIMLib.onIdentified("user7");
		assertTrue(new File(wolo.getFilesDir(), "key1/user7/media").isDirectory());
		assertEquals("user7", wolo.getSharedPreferences("Statistics", Context.MODE_PRIVATE).getString("userId", null));

		RongIMLib.onCountlyInit("key1");
		// A second init with the same key must not start another session: exactly one "onStart"
		// log line is expected below.
		RongIMLib.onCountlyInit("key1");
		assertTrue(Statistics.sharedInstance().isInitialized());
		assertEquals(1, ShadowLog.getLogsForTag("Statistics").stream().filter(l -> l.msg.startsWith("onStart")).count());
	}

	@Test
	public void preferencesDeviceInfoAndPaths() {
		// Keys that were never set read as 0 and "" rather than failing.
		assertEquals(0, RongIMLib.getIntDefault("count"));
		assertEquals("", RongIMLib.getStringDefault("name"));
		RongIMLib.setDefault("count", 3);
		RongIMLib.setDefault("name", "Ann");
		assertEquals(3, RongIMLib.getIntDefault("count"));
		assertEquals("Ann", RongIMLib.getStringDefault("name"));

		ConnectivityManager cm = (ConnectivityManager) wolo.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// The type name is set by reflection because the test expects info.network to equal it.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(wifi);
		DeviceInfos info = RongIMLib.getDeviceInfo();
		assertEquals(Build.MANUFACTURER, info.manufacturer);
		assertEquals(Build.MODEL, info.model);
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), info.osVersion);
		assertEquals("WIFI", info.network);
		assertTrue(info.networkOperator.endsWith("|Cocos"));
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no active network, the network field is the empty string, not null.
		assertEquals("", RongIMLib.getDeviceInfo().network);

		assertEquals(new File(wolo.getFilesDir(), "RongCloud").getPath(), RongIMLib.getCachePath());
		assertTrue(new File(RongIMLib.getCachePath()).isDirectory());
		assertEquals(wolo.getFilesDir().getPath(), RongIMLib.getStoragePath());
		assertEquals(wolo.getPackageName(), RongIMLib.getAppName());
	}

	/** Width and height from a JPEG's start-of-frame marker. */
	private static int[] jpegSize(byte[] jpeg) {
		// Starts at offset 2, just past the two-byte start-of-image marker; at each step jpeg[i]
		// is 0xFF and jpeg[i + 1] is the marker code.
		int i = 2;
		// Stops at a start-of-frame marker C0, C1 or C2; any other segment is skipped.
		while ((jpeg[i + 1] & 0xFF) < 0xC0 || (jpeg[i + 1] & 0xFF) > 0xC2) {
			// Skips the 2 marker bytes plus the big-endian segment length, which counts its own 2
			// bytes; a segment at i = 2 with length 16 moves i to 20.
			i += 2 + ((jpeg[i + 2] & 0xFF) << 8 | (jpeg[i + 3] & 0xFF));
		}
		// In a start-of-frame segment, bytes i+5..i+6 hold the height and i+7..i+8 the width; the
		// result is {width, height}.
		return new int[] { (jpeg[i + 7] & 0xFF) << 8 | (jpeg[i + 8] & 0xFF),
				(jpeg[i + 5] & 0xFF) << 8 | (jpeg[i + 6] & 0xFF) };
	}

	@Test
	public void thumbnailsAndImagesAreScaledJpegs() {
		// The hints make Robolectric's BitmapFactory report these sizes for the paths, since no
		// real files exist.
		ShadowBitmapFactory.provideWidthAndHeightHints("/sdcard/wide.png", 1200, 600);
		ShadowBitmapFactory.provideWidthAndHeightHints("/sdcard/small.png", 200, 100);
		// The 1200×600 source comes back as a 240×120 thumbnail and a 960×480 image, so the 2:1
		// ratio is kept; the 200×100 source keeps its size in both calls, so neither call scales
		// up.
		assertArrayEquals(new int[] { 240, 120 }, jpegSize(RongIMLib.generateThumbnail("/sdcard/wide.png")));
		assertArrayEquals(new int[] { 960, 480 }, jpegSize(RongIMLib.getImageDate("/sdcard/wide.png")));
		assertArrayEquals(new int[] { 200, 100 }, jpegSize(RongIMLib.generateThumbnail("/sdcard/small.png")));
		assertArrayEquals(new int[] { 200, 100 }, jpegSize(RongIMLib.getImageDate("/sdcard/small.png")));
		assertNull(ImageDealer.getThumbnailByteArray(null));
		assertNull(ImageDealer.getOptimizedByteArray(null));
	}

	@Test
	public void voiceRecordingStartsOnMicrophoneAndStopReleases() {
		RongIMLib.stopRecordVoice();
		// Stopping before any start only logs this message, checked as the second RongIMLib log
		// entry.
		assertEquals("Voice recorder not start", ShadowLog.getLogsForTag("RongIMLib").get(1).msg);

		RongIMLib.startRecordVoice();
		// The dealer and its recorder are private, so they are reached by reflection to inspect
		// the recorder's shadow state.
		Object dealer = ReflectionHelpers.getStaticField(RongIMLib.class, "mVoiceDealer");
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(dealer, "mRecorder"));
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
		assertTrue(recorder.getOutputPath().startsWith(RongIMLib.getCachePath() + "/"));
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());

		RongIMLib.stopRecordVoice();
		// Stopping releases the recorder, not only stops it.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
	}

	@Test
	public void runInMainLoopHandsHandleToNativeOnMainThread() throws Exception {
		RongIMLib.runInMainLoop(42L);
		// Polls up to 100 rounds of 20 ms (about 2 seconds), idling the main looper each round so
		// a task posted to it can run; it ends as soon as one call is recorded.
		for (int i = 0; i < 100 && nativeCalls.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(List.of("runRunnable 42 main=true"), nativeCalls);
	}

	private void connect(int type, int subtype) {
		ConnectivityManager cm = (ConnectivityManager) wolo.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A negative type means no active network at all.
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
		wolo.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is delivered on the main looper, so idling it makes the receiver run
		// before connect returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void networkChangesReachNativeOnlyAfterInit() {
		new NetworkDealer.NetworkStatusReceiver().onReceive(wolo,
				new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Before init, a connectivity broadcast does not reach native code.
		assertTrue(nativeCalls.isEmpty());

		RongIMLib.onInit("key1");
		// Drops the setDeviceId call made by onInit, so only network reports are compared.
		nativeCalls.clear();
		connect(ConnectivityManager.TYPE_WIFI, 0);
		connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
		connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA);
		connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
		connect(-1, 0);
		// Wi-Fi is reported as 1, EDGE as 4, HSPA as 3, LTE as 2 and no network as 0.
		assertEquals(List.of("onNetworkChanged 1", "onNetworkChanged 4", "onNetworkChanged 3",
				"onNetworkChanged 2", "onNetworkChanged 0"), nativeCalls);
	}
}
