package com.peltetro.wol;

import android.content.Intent;
import android.os.Bundle;

import com.miraro.chatbot.controller.ElvaServiceController;
import com.peltetro.sdk.SDKDelegate;
import com.pushwoosh.PushManager;

import io.rong.imlib.RongIMLib;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: sets up the SDK delegate, the push notification factory and the FAQ
 * store, and forwards its lifecycle to the delegate and the IM layer.
 */
public class Wolo extends Cocos2dxActivity {

	/** Where the game's scripts reach the SDK delegate. */
	public static SDKDelegate sdkDelegate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is static and replaced on every onCreate, so scripts reach the delegate of the most
		// recently created activity.
		sdkDelegate = new SDKDelegate();
		sdkDelegate.initDelegate(this);
		sdkDelegate.initSDK();
		PushManager.getInstance(this).setNotificationFactory(new CustomContentNotificationFactory());
		// The application context is used rather than this activity, because the controller
		// singleton outlives it. The FAQ stores can open only after this line.
		ElvaServiceController.getInstance().setContext(getApplicationContext());
	}

	@Override
	protected void onPause() {
		// Each lifecycle step goes to the delegate after super, except onDestroy.
		super.onPause();
		sdkDelegate.onPause();
		RongIMLib.notifyAppSuspend();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sdkDelegate.onResume();
		RongIMLib.notifyAppResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		sdkDelegate.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		sdkDelegate.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		sdkDelegate.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		sdkDelegate.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// The delegate is torn down before super.onDestroy, the reverse of the order in onCreate.
		sdkDelegate.sdkDestroy();
		super.onDestroy();
	}
}
