/*
 * Once the demo config is written, closes the loading dialog and asks whether to open it; cancel
 * only dismisses, while open passes config.txt in the output subfolder to activity.openEditTxt.
 */
package com.galvano.shuiyin

import android.content.DialogInterface
import app.storage.SettingsPrefs
import app.ui.dialog.LoadingDialog
import app.ui.dialog.TraditionDialog
import java.io.File

class DemoConfigCreatedCoroutine(
    private val activity: MainActivity,
    private val dialog: LoadingDialog
) {
    fun run() {
        dialog.dismiss()

        val builder = TraditionDialog.TraditionDialogBuilder(activity)

        builder.setTitle("提醒")
        builder.setMessage("文件创建完成，是否打开")
        builder.setLeftButton(
            "取消",
            DialogInterface.OnClickListener { d, _ -> d.dismiss() }
        )
        builder.setRightButton("打开") { d, _ ->
            d.dismiss()
            activity.openEditTxt(
                File(SettingsPrefs.getOutputSubFolder(activity) + "/config.txt")
            )
        }
        builder.create().show()
    }
}
