/*
 * Dialog button handler that zips the app folder into an archive named by a timestamp, working on
 * a separate thread while a loading dialog is shown. The target path is stored in
 * activity.saveFilePath before the thread starts, and the zip call and its callback read it back
 * from there. On Android O and later the zip goes to internal files storage, and then the document
 * picker lets the user choose where to save it, with the result sent to the activity under
 * MYSAVE_RESULT_CODE. Below O it is written straight to the public Downloads folder and its path
 * is toasted. Failures dismiss the dialog and show a failure toast.
 */
package com.galvano.shuiyin

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.widget.Toast
import app.storage.SettingsPrefs
import app.storage.ZipUtils
import app.ui.dialog.LoadingDialog
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class CreateZipClickListener(
    private val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // The choice dialog is closed first so that the loading dialog replaces it.
        di.dismiss()

        val dialogBuilder = LoadingDialog.LoadingDialogBuilder(activity.context)

        dialogBuilder.setMessage("正在创建Zip……")

        val dialog = dialogBuilder.create()

        dialog.show()

        // The name holds only month, day, hour and minute, so two zips created in the same minute
        // get the same name.
        val sdf = SimpleDateFormat("MMdd_HHmm")
        val fileName = sdf.format(Date(System.currentTimeMillis())) + ".zip"

        // From O on, the zip goes to app-private storage, which needs no storage permission; older
        // versions write to public Downloads.
        val path : String? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.context!!.filesDir.toString() + File.separator + fileName
            } else {
                @Suppress("DEPRECATION")
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + File.separator + fileName
            }

        // Kept on the activity so that the worker thread and the zip callback read the same path.
        activity.saveFilePath = path

        object : Thread() {
            override fun run() {
                super.run()

                // Gives this worker thread a message queue, which Toast needs when shown from a
                // non-main thread.
                Looper.prepare()

                try {
                    // Compresses the app folder into saveFilePath; onFinish dismisses the dialog
                    // and continues the save flow.
                    ZipUtils.zip(
                        SettingsPrefs.getAppFolder(activity.context),
                        activity.saveFilePath,
                        object : ZipUtils.ZipCallback {
                            override fun onFinish() {
                                dialog.dismiss()

                                // The picker opens with the zip's name and location as hints, and
                                // its result arrives under MYSAVE_RESULT_CODE.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                                    val uri = Uri.fromFile(File(activity.saveFilePath))
                                    // Sets the MIME type of the document the picker will create.
                                    intent.type = "application/zip"
                                    intent.putExtra(Intent.EXTRA_TITLE, fileName)
                                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
                                    activity.startActivityForResult(intent, activity.MYSAVE_RESULT_CODE)
                                    Toast.makeText(
                                        activity.context,
                                        "创建成功，请选择保存目录",
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    // Below O there is no picker step, so the toast shows the full
                                    // Downloads path where the zip now is.
                                    Toast.makeText(
                                        activity.context,
                                        "创建成功：" + activity.saveFilePath,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                    )
                } catch (e: IOException) {
                    // I/O failures during zipping close the dialog and report failure from this
                    // looper thread.
                    e.printStackTrace()

                    dialog.dismiss()

                    Toast.makeText(activity.context, "创建失败", Toast.LENGTH_LONG).show()

                } catch (e: NullPointerException) {
                    // A null value reached during zipping is handled the same way as an I/O
                    // failure.
                    e.printStackTrace()

                    dialog.dismiss()

                    Toast.makeText(activity.context, "创建失败", Toast.LENGTH_LONG).show()

                }

                // Processes the queued toast messages; this call blocks the thread from here on.
                Looper.loop()
            }
        }.start()
    }
}
