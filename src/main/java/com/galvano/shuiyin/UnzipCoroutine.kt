/*
 * Fills a folder from a ZIP given by Uri. It optionally deletes the output folder, copies the Uri
 * to a temporary zip path, extracts that into the output and deletes the temporary file. Toasts
 * and UI calls are switched to the main dispatcher. The finally block dismisses the progress
 * dialog and refreshes the fragment after both success and caught failure.
 */
package com.galvano.shuiyin

import android.net.Uri
import android.widget.Toast
import app.storage.FileUtils
import app.storage.ZipUtils
import app.ui.dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

suspend fun unzipCoroutine(
    activity: MainActivity, clear: Boolean,
    output: String, source: Uri?,
    outputZipFilePath: String, progress: LoadingDialog
) {
    // Clearing runs before the try, so a failure here is not caught and skips the finally.
    if (clear)
        FileUtils.deleteDir(output)
    try {
        FileUtils.writeUriToFile(activity.context, source, outputZipFilePath)
        ZipUtils.unzip(outputZipFilePath, output)
        FileUtils.deleteFile(outputZipFilePath)
        withContext(Dispatchers.Main) {
            Toast.makeText(activity, "加载完成", Toast.LENGTH_LONG)
                .show()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG)
                .show()
        }
    } catch (e: RuntimeException) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG)
                .show()
        }
    } finally {
        withContext(Dispatchers.Main) {
            progress.dismiss()
            activity.updateFragment()
        }
    }
}
