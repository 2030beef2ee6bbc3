package com.galvano.shuiyin

import android.net.Uri
import android.widget.Toast
import app.storage.FileUtils
import app.ui.dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class CopyFilesCoroutine(
    private val activity: MainActivity,
    private val uris: List<Uri>,
    private val dir: String,
    private val dialogRef: Ref.ObjectRef<LoadingDialog>
) {
    suspend fun run() {
        try {
            // Copies in list order, and the first failure skips the rest. Files already copied
            // stay in place.
            for (uri in uris) {
                FileUtils.copyUriToDir(activity.hostContext, uri, dir)
            }

            // Toast and dialog calls need the main thread. Both outcomes dismiss the dialog and
            // refresh the fragment.
            withContext(Dispatchers.Main) {
                dialogRef.element.dismiss()
                Toast.makeText(activity, "加载完成", Toast.LENGTH_LONG).show()
                MainActivity.forwardUpdateFragment(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()

            withContext(Dispatchers.Main) {
                dialogRef.element.dismiss()
                Toast.makeText(activity, "加载失败", Toast.LENGTH_LONG).show()
                MainActivity.forwardUpdateFragment(activity)
            }
        }
    }
}
