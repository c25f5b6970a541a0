/*
 * Turns the screen into a light. onCreate forces full window brightness, picks the colour list
 * from the intent and starts flash, which paints the next colour and posts itself again every 250
 * ms while the list has more than one colour. onDestroy clears the handler so the loop stops with
 * the activity.
 */
package com.dornetec.tools.flashlight.flasher;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.dornetec.tools.flashlight.R;

import app.flashlight.menu.FlasherMenuListener;

/**
 * The full-screen light at full brightness. Without an "action" extra it stays white; actions 1 to
 * 4 flash the screen in the colour scheme of that Flasher button.
 */
public final class FlasherActivity extends Activity {

    public static final int[][] schemes = {
            {Color.RED, Color.BLUE},
            {Color.RED, Color.BLACK},
            {Color.BLUE, Color.BLACK},
            {0xFFFFA000, Color.BLACK}
    };

    public final Handler handler = new Handler();
    public View screen;
    public int[] colors = {Color.WHITE};
    /**
     * Counts paints. step % colors.length picks the colour, so two colours alternate 0, 1, 0, 1.
     */
    public int step;

    public final Runnable flash = new Runnable() {
        @Override
        public void run() {
            screen.setBackgroundColor(colors[step++ % colors.length]);
            // A one-colour list is painted once and never posted again.
            if (colors.length > 1) {
                handler.postDelayed(this, 250);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flasher);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(attributes);
        screen = findViewById(R.id.flasherScreen);
        findViewById(R.id.flasherClose).setOnClickListener(new FlasherMenuListener(4, this));
        int action = getIntent().getIntExtra("action", 0);
        // Actions outside 1..4, including the default 0, keep the white list; action n uses
        // schemes[n - 1].
        if (action >= 1 && action <= 4) {
            colors = schemes[action - 1];
        }
        flash.run();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
