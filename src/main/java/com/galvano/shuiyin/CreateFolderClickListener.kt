/*
 * Handles the confirm button of the name dialog by dismissing it and trying to create a folder
 * with the typed name under the app folder. An empty name, an existing folder, an existing file or
 * a failed mkdirs each only shows a toast. On success it launches a PopupLoadCoroutine run in the
 * activity's lifecycle scope.
 */
package com.galvano.shuiyin

import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.storage.SettingsPrefs
import app.ui.dialog.EditDialog
import kotlinx.coroutines.launch
import java.io.File

class CreateFolderClickListener(private val menuItemClickListener: MenuItemClickListener, private val builder: EditDialog.EditDialogBuilder)
    : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        val name = builder.getText()
        // Only the exact empty string is rejected, so a name of spaces goes on to file creation.
        if (name == "") {
            Toast.makeText(menuItemClickListener.activity, "没有输入内容", Toast.LENGTH_SHORT).show()
        } else {
            val activity = menuItemClickListener.activity
            val file = File(SettingsPrefs.getAppFolder(activity.context) + "/" + name)
            if (file.exists()) {
                if (file.isDirectory) {
                    Toast.makeText(activity, "已存在同名分类", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, "同名文件冲突", Toast.LENGTH_SHORT).show()
                }
            } else if (file.mkdirs()) {
                Toast.makeText(activity, "创建成功", Toast.LENGTH_SHORT).show()
                activity.lifecycleScope.launch {
                    PopupLoadCoroutine(activity).run()
                }
            } else {
                Toast.makeText(activity, "创建失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
