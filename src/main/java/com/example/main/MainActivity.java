/*
 * Test screen that sends sample analytics calls through two SDK entry points, ReYunGame and
 * ReYunTrack. onCreate enables debug mode, inflates the layout and makes this activity the click
 * listener for fourteen views. onClick maps each view id to one SDK call, mostly filled with
 * random account IDs and amounts. onResume starts the game heartbeat each time the screen returns
 * to the foreground.
 */
package com.example.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pushwoosh.R;
import com.reyun.common.ReYunConst;
import com.reyun.sdk.ReYunGame;
import com.reyun.sdk.ReYunTrack;

public class MainActivity extends Activity implements View.OnClickListener {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a static debug flag on every creation, before any button can trigger an SDK call.
        ReYunConst.DebugMode = true;
        setContentView(com.allatec.cgamex.R.layout.ab__evaluation);
        // These ids are the same constants matched in onClick, so adding a button needs both a
        // registration here and a case there.
        findViewById(R.dimen.place_autocomplete_button_padding).setOnClickListener(this);
        findViewById(R.dimen.place_autocomplete_powered_by_google_height).setOnClickListener(this);
        findViewById(R.dimen.place_autocomplete_powered_by_google_start).setOnClickListener(this);
        findViewById(R.dimen.place_autocomplete_prediction_horizontal_margin).setOnClickListener(this);
        findViewById(R.dimen.place_autocomplete_prediction_secondary_text).setOnClickListener(this);
        findViewById(R.dimen.place_autocomplete_prediction_height).setOnClickListener(this);
        findViewById(R.dimen.place_autocomplete_prediction_primary_text).setOnClickListener(this);
        findViewById(R.dimen.place_autocomplete_progress_horizontal_margin).setOnClickListener(this);
        findViewById(R.dimen.place_autocomplete_progress_size).setOnClickListener(this);
        findViewById(R.dimen.place_autocomplete_separator_start).setOnClickListener(this);
        findViewById(R.id.button_ryverifType).setOnClickListener(this);
        findViewById(R.id.button_ryverifType1).setOnClickListener(this);
        findViewById(R.id.button_ryverifType2).setOnClickListener(this);
        findViewById(R.id.button_ryverifType3).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
		// Each id maps to exactly one case; a view whose id matches no case does nothing.
		switch (view.getId()) {
		case R.dimen.place_autocomplete_button_padding:
			ReYunGame.initWithKeyAndChannelId(getApplicationContext(), "YOUR_REYUN_APP_KEY", "320110");
			break;
			
		case R.dimen.place_autocomplete_powered_by_google_height:
			// Math.random() is in [0,1), so IDs fall in 1000000..1999999, always seven digits;
			// e.g. 0.25 gives 1250000. The same formula is reused for every account ID below.
			String loginAccountID = String.valueOf((int)(Math.random()*1000000+1000000));
			// Truncation gives a server ID from 0 to 59.
			int loginServerID = (int)(Math.random()*60);
			ReYunGame.setLoginWithAccountID(loginAccountID, loginServerID, "servid", "name", ReYunGame.Gender.F, "18");
			break;
			
		case R.dimen.place_autocomplete_powered_by_google_start:
			String registerAccountID = String.valueOf((int)(Math.random()*1000000+1000000));
			ReYunGame.setRegisterWithAccountID(registerAccountID, "testType", ReYunGame.Gender.F, "18", "test01", "testName");
			break;
			
		case R.dimen.place_autocomplete_prediction_horizontal_margin:
			String paymentAccountID = String.valueOf((int)(Math.random()*1000000+1000000));
			// Amount is in [0,648); the int arguments are truncated, so 12.7 becomes 12.
			float paymentAmount = (float)Math.random()*648;
			// Start and completion are sent back to back with the same account ID and amount, so
			// each click records one whole payment.
			ReYunGame.setPaymentStart(paymentAccountID, "test", "test", paymentAmount, paymentAmount, "iapName", (int)paymentAmount);
			ReYunGame.setPayment(paymentAccountID, "test", "test", paymentAmount, paymentAmount, "iapName", (int)paymentAmount, (int)paymentAmount);
			break;
			
		case R.dimen.place_autocomplete_prediction_secondary_text:
			ReYunGame.setEvent("testEvent", null);
			break;
			
		case R.dimen.place_autocomplete_prediction_height:
			ReYunGame.setQuest("3001", ReYunGame.QuestStatus.a, "daily");
			break;
			
		case R.dimen.place_autocomplete_prediction_primary_text:
			ReYunGame.setEconomy("testItem", 10, 200f);
			break;
			
		case R.dimen.place_autocomplete_progress_horizontal_margin:
			// Exits the game SDK only; the ReYunTrack side has its own exit case further down.
			ReYunGame.exitSdk();
			break;
			
		case R.dimen.place_autocomplete_progress_size:
			ReYunTrack.initWithKeyAndChannelId(getApplicationContext(), "YOUR_REYUN_APP_KEY", "320110");
			break;
			
		case R.dimen.place_autocomplete_separator_start: 
			String trackLoginAccountID = String.valueOf((int)(Math.random()*1000000+1000000));
			ReYunTrack.setLoginSuccessBusiness(trackLoginAccountID);
			break;
			
		case R.id.button_ryverifType:
			String trackRegisterAccountID = String.valueOf((int)(Math.random()*1000000+1000000));
			ReYunTrack.setRegisterWithAccountID(trackRegisterAccountID);
			break;
			
		case R.id.button_ryverifType1:
			String trackPaymentAccountID = String.valueOf((int)(Math.random()*1000000+1000000));
			float trackPaymentAmount = (float)Math.random()*648;
			// Same pairing as the game payment, but this API takes only the account, two strings
			// and the float amount.
			ReYunTrack.setPaymentStart(trackPaymentAccountID, "test", "test", trackPaymentAmount);
			ReYunTrack.setPayment(trackPaymentAccountID, "test", "test", trackPaymentAmount);
			break;
			
		case R.id.button_ryverifType2:
			ReYunTrack.setEvent("test");
			break;
			
		case R.id.button_ryverifType3:
			ReYunTrack.exitSdk();
			break;
		}
	}	

    @Override
    public void onResume() {
    	super.onResume();
    	// Runs on every resume, including the first one right after onCreate.
    	ReYunGame.startHeartBeat(getApplicationContext());
    }

}
