/*
 * Splash screen with a white background; when the splash ends it starts Wolo and finishes itself,
 * so Back does not return here.
 */
package com.peltetro.wol;

import android.content.Intent;
import android.graphics.Color;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

public class SplashActivity extends SFOnlineSplashActivity {

    @Override
    public int getBackgroundColor(){
        //配置欢迎界面背景色
        return Color.WHITE;
    }
    @Override
    public void onSplashStop(){
        //引导主Activity进入游戏
        startActivity(new Intent(SplashActivity.this, Wolo.class));
        finish();
    }

}
