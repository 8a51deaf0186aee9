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
        // The static debug flag is set before the layout and any SDK call, so every later ReYun
        // call already sees it.
        ReYunConst.DebugMode = true;
        setContentView(com.allatec.cgamex.R.layout.ab__evaluation);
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
		// Each case must match an ID registered in onCreate; an ID without a case ignores clicks
		// silently.
		switch (view.getId()) {
		case R.dimen.place_autocomplete_button_padding:
			ReYunGame.initWithKeyAndChannelId(getApplicationContext(), "YOUR_REYUN_APP_KEY", "320110");
			break;
			
		case R.dimen.place_autocomplete_powered_by_google_height:
			// The account ID is always a seven-digit string from 1000000 to 1999999, since
			// random() is below 1; for example 0.25 gives 1250000.
			String accountID5 = String.valueOf((int)(Math.random()*1000000+1000000));
			// The server ID falls in 0..59, because the cast truncates a value below 60.
			int serverID5 = (int)(Math.random()*60);
			ReYunGame.setLoginWithAccountID(accountID5, serverID5, "servid", "name", ReYunGame.Gender.F, "18");
			break;
			
		case R.dimen.place_autocomplete_powered_by_google_start:
			String accountID6 = String.valueOf((int)(Math.random()*1000000+1000000));
			ReYunGame.setRegisterWithAccountID(accountID6, "testType", ReYunGame.Gender.F, "18", "test01", "testName");
			break;
			
		case R.dimen.place_autocomplete_prediction_horizontal_margin:
			String accountID1 = String.valueOf((int)(Math.random()*1000000+1000000));
			// The amount lies in [0, 648) and keeps its fraction here; the later int arguments
			// truncate it, so 12.9 is passed as 12.
			float amount1 = (float)Math.random()*648;
			// The start and completion events share one account ID and amount, so both describe
			// the same purchase.
			ReYunGame.setPaymentStart(accountID1, "test", "test", amount1, amount1, "iapName", (int)amount1);
			ReYunGame.setPayment(accountID1, "test", "test", amount1, amount1, "iapName", (int)amount1, (int)amount1);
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
			ReYunGame.exitSdk();
			break;
			
		case R.dimen.place_autocomplete_progress_size:
			ReYunTrack.initWithKeyAndChannelId(getApplicationContext(), "YOUR_REYUN_APP_KEY", "320110");
			break;
			
		case R.dimen.place_autocomplete_separator_start: 
			// The account ID uses the same seven-digit range as the other handlers, so each click
			// likely reports a different account.
			String accountID7 = String.valueOf((int)(Math.random()*1000000+1000000));
			ReYunTrack.setLoginSuccessBusiness(accountID7);
			break;
			
		case R.id.button_ryverifType:
			String accountID8 = String.valueOf((int)(Math.random()*1000000+1000000));
			ReYunTrack.setRegisterWithAccountID(accountID8);
			break;
			
		case R.id.button_ryverifType1:
			String accountID2 = String.valueOf((int)(Math.random()*1000000+1000000));
			// The amount is drawn once so that the start and completion records carry the same
			// value.
			float amount2 = (float)Math.random()*648;
			ReYunTrack.setPaymentStart(accountID2, "test", "test", amount2);
			ReYunTrack.setPayment(accountID2, "test", "test", amount2);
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
    	// The heartbeat is requested on every return to the foreground, not only on first launch,
    	// and it uses the application context rather than this activity.
    	ReYunGame.startHeartBeat(getApplicationContext());
    }

}
