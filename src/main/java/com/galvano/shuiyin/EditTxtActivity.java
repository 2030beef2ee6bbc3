/*
 * Lets the user edit the config.txt text of the currently chosen output subfolder. onCreate sets
 * context before initTitleBar and initEditText, because both resolve the folder through
 * SettingsPrefs with it. initEditText loads the file into the EditText. The check button writes
 * the edited text back through FileUtils.saveJson and closes the screen; a WatermarkException
 * keeps the screen open and shows a toast. The back button closes without saving.
 */
package com.galvano.shuiyin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.galvano.shuiyin.view.TitleBar;

import app.exception.WatermarkException;
import app.storage.FileUtils;
import app.storage.SettingsPrefs;
import app.storage.WmModelJson;

import java.io.IOException;

public class EditTxtActivity extends BaseActivity {

    public Context context;
    public TitleBar titleBar;
    public EditText editText;

    /**
     * 初始化标题栏
     */
    public final void initTitleBar(){
        titleBar = findViewById(R.id.ttb_edittxt);
        titleBar.configureRightButton(true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The path is resolved again at click time, so the text goes to the
                            // folder set when saving, not the one set when loading.
                            FileUtils.saveJson(editText.getText().toString(), SettingsPrefs.getOutputSubFolder(context)+"/config.txt");
                            finish();
                        } catch (WatermarkException e) {
                            e.printStackTrace();
                            Toast.makeText(context,getResources().getString(R.string.config_json_err),Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                ContextCompat.getDrawable(this,R.drawable.ic_check_white)
        );
        titleBar.configureBackButton(true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                ContextCompat.getDrawable(this,R.drawable.ic_back_auto_white_black));
    }

    public final void initEditText(){
        editText = findViewById(R.id.et_edittxt);
        // If reading fails, for example when the file does not exist yet, the field stays empty
        // and the exception is only logged.
        try {
            editText.setText(WmModelJson.readFileText(SettingsPrefs.getOutputSubFolder(context)+"/config.txt"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittxt);
        context = this;
        initTitleBar();
        initEditText();
    }
}
