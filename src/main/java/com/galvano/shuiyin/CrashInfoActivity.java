/*
 * Sets the crash layout first, because findViewById only finds tvInfo after setContentView, then
 * turns the launching Intent into one error-details string and places it in that view.
 */
package com.galvano.shuiyin;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

/**
 * Shows the text that CustomActivityOnCrash derives from the launching Intent, in a scrollable
 * crash screen.
 */
public class CrashInfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        Window win = getWindow();
        // With false, the window stops insetting content for the system bars, so the layout draws
        // edge to edge behind them; the null check skips this when there is no window.
        if(win != null) WindowCompat.setDecorFitsSystemWindows(win, false);

        TextView tvInfo = findViewById(R.id.tvInfo);

        //在Activity被启动时获取启动它的Intent参数信息——其中就包含崩溃信息
        Intent intent = getIntent();
        String logInfo = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, intent);

        tvInfo.setText(logInfo);
    }
}
