/*
 * Base activity that colors the status and navigation bars when it is created, using the night
 * bits of the current configuration to choose a path. In day mode each bar is colored only behind
 * its own API-level check. In night mode both bars are set without a check. Subclasses get this
 * behavior by calling super.onCreate.
 */
package com.galvano.shuiyin;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * 实现夜间模式的基类
 */
public class BaseActivity extends AppCompatActivity {

    public boolean isNightMode(Context context){
        // Masks uiMode to its night bits, so only an explicit night setting returns true; day or
        // undefined returns false.
        return (context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }


    public void applyWindowColors(){
        if (!isNightMode(this)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
                getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.activityBg));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mainactivity_toolbarBg));
            }
        }else {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.activityBg));
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mainactivity_toolbarBg));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWindowColors();
    }

}
