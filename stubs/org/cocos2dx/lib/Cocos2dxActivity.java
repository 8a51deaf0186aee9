/*
 * Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib), which no registry serves and
 * which is not rebuilt here: no GL renderer, no Lua VM. It only does what the project's code needs.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.sActivity = this;
        // A plain placeholder where the engine would draw the game.
        TextView placeholder = new TextView(this);
        placeholder.setText("Cocos2d-x engine stand-in: the game would draw here");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x20, 0x40, 0x30));
        setContentView(placeholder);
    }

    /** The stand-in has no GL thread, so the task runs on the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
