/*
 * Copies each picked content URI into a target directory, then, on the main thread, closes the
 * loading dialog, shows a success or failure toast and refreshes the activity's fragment.
 */
package com.galvano.shuiyin

import android.net.Uri
import android.widget.Toast
import app.storage.FileUtils
import app.ui.dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CopyFilesCoroutine(
    private val activity: MainActivity,
    private val uris: List<Uri>,
    private val dir: String,
    private val dialog: LoadingDialog
) {
    /**
     * The first copy that throws ends the loop, so the URIs after it are not copied, and the
     * failure branch runs instead.
     */
    suspend fun run() {
        try {
            for (uri in uris) {
                FileUtils.copyUriToDir(activity.context, uri, dir)
            }

            // UI calls are wrapped in Dispatchers.Main because run may be called from a background
            // dispatcher.
            withContext(Dispatchers.Main) {
                dialog.dismiss()
                Toast.makeText(activity, "加载完成", Toast.LENGTH_LONG).show()
                activity.updateFragment()
            }
        } catch (e: Exception) {
            e.printStackTrace()

            withContext(Dispatchers.Main) {
                dialog.dismiss()
                Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG).show()
                activity.updateFragment()
            }
        }
    }
}
