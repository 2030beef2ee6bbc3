/*
 * Maps taps on the popup menu list to actions by row position: reload, pick an image, import or
 * back up a ZIP, reset placement, edit config.txt, create a category and show help. Every tap
 * first dismisses the activity's popup window, which is force-unwrapped and so must already exist.
 * Bulk or destructive actions only open a confirm dialog, whose right button listener does the
 * work and whose cancel button uses DismissClickListener. A position outside 0 to 7 only dismisses
 * the popup.
 */
package com.galvano.shuiyin

import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.storage.ImagePickerLauncher
import app.storage.FileUtils
import app.storage.SettingsPrefs
import app.ui.dialog.EditDialog
import app.ui.dialog.TraditionDialog
import kotlinx.coroutines.launch
import java.io.File

/**
 * activity is public because CreateFolderClickListener, which is given this listener, reads it.
 */
class MenuItemClickListener(val activity: MainActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.getPopupWindowValue()!!.dismiss()
        when (position) {
            0 -> {
                // The reload runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    PopupLoadCoroutine(activity).run()
                }
            }
            1 -> {
                // The picked result comes back to the activity under IMPORT_WATERMARK_RESULT_CODE.
                ImagePickerLauncher.openImagePicker(activity, activity.IMPORT_WATERMARK_RESULT_CODE)
            }
            // 导入ZIP
            2 -> {
                val builder = TraditionDialog.TraditionDialogBuilder(activity.context)
                builder.setTitle("警告")
                builder.setMessage("会清空所有水印再导入，是否继续")
                builder.setLeftButton("取消", DismissClickListener)
                // The clearing that the message warns of is not done here; it lies behind
                // PickFileClickListener.
                builder.setRightButton("继续", PickFileClickListener(activity))
                val dialog = builder.create()
                dialog.show()
            }
            // 备份到ZIP
            3 -> {
                val builder = TraditionDialog.TraditionDialogBuilder(activity.context)
                builder.setTitle("备份水印")
                builder.setMessage("将所有水印打包成Zip并存储至Download目录?")
                builder.setLeftButton("取消", DismissClickListener)
                // Nothing is written until CreateZipClickListener runs on confirm.
                builder.setRightButton("确定", CreateZipClickListener(activity))
                val dialog = builder.create()
                dialog.show()
            }
            // 重置位置大小参数
            4 -> {
                // The image list is read when this branch runs, not on confirm, so files added
                // while the dialog is open are left out. A folder not made yet has no images.
                val list = FileUtils.listImageFiles(SettingsPrefs.getOutputSubFolder(activity.context)) ?: emptyList()
                val builder = TraditionDialog.TraditionDialogBuilder(activity.context)
                builder.setTitle("警告")
                builder.setMessage("将重置所有水印的位置大小参数，当配置文件出错时可尝试此选项，继续？")
                builder.setLeftButton(
                    "取消",
                    DismissClickListener
                )
                builder.setRightButton(
                    "继续",
                    ExportListClickListener(activity, list)
                )
                val dialog = builder.create()
                dialog.show()
            }
            // 编辑配置
            5 -> {
                // config.txt sits in the output subfolder beside the images. The editor opens only
                // when the file exists and never creates one.
                val config = File(SettingsPrefs.getOutputSubFolder(activity.context) + "/config.txt")
                if (config.exists()) {
                    activity.openEditTxt(config)
                } else {
                    Toast.makeText(activity.context, "配置文件不存在", Toast.LENGTH_LONG).show()
                }
            }
            // 新建分类
            6 -> {
                val builder = EditDialog.EditDialogBuilder(activity.context)
                builder.setHint("请输入名称", 4)
                // The listener gets this listener and the builder, so on confirm it can read the
                // typed text and reach the activity.
                builder.setConfirm("确定", CreateFolderClickListener(this, builder))
                builder.addForbiddenCharFilter()

                val dialog = builder.create()
                dialog.show()
            }
            // 帮助
            7 -> {
                val builder = TraditionDialog.TraditionDialogBuilder(activity.context)
                builder.setTitle("使用帮助")
                builder.setMessage(
                    "        把水印图片放入对应的目录（目录可以在设置界面设置）即可使用，也可以从右上角菜单进行导入。\n" +
                            "        关于配置文件，配置文件为位于与水印图片同目录的config.txt，用于定义水印在图中的位置及大小，可以自行修改，在设置位置大小界面可双指缩放水印并随意移动位置，结果将保存至config.txt。"
                )
                // The help dialog has one button, and the fully qualified name points to the same
                // DismissClickListener object.
                builder.setRightButton("确定", com.galvano.shuiyin.DismissClickListener)
                val dialog = builder.create()
                dialog.show()
            }
        }
    }
}
