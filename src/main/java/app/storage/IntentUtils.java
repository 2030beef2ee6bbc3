/*
 * Builds an ACTION_GET_CONTENT intent that asks for any openable file of any MIME type.
 */
package app.storage;

import android.content.Intent;

/**
 * 选择任意文件的Intent，结果从 intent.getData() 读取
 */
public class IntentUtils {

    public static Intent createPickFileIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        return intent;
    }
}
