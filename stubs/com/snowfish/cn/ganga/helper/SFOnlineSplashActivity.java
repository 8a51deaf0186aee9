/*
 * Stand-in for the channel SDK's splash screen (com.snowfish.cn.ganga.helper): shows the
 * subclass's background colour with a plain placeholder in a contrasting colour for a short while,
 * then calls onSplashStop().
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

public abstract class SFOnlineSplashActivity extends Activity {

    private static final long SPLASH_MILLIS = 1500;

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int background = getBackgroundColor();
        TextView placeholder = new TextView(this);
        placeholder.setText(getApplicationInfo().loadLabel(getPackageManager()));
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextSize(32);
        placeholder.setBackgroundColor(background);
        placeholder.setTextColor(Color.rgb(255 - Color.red(background),
                255 - Color.green(background), 255 - Color.blue(background)));
        setContentView(placeholder);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, SPLASH_MILLIS);
    }
}
