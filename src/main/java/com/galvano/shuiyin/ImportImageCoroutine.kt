/*
 * Hands the Uri from a returned Intent, which may be null, to the activity's unzipFiles, with the
 * app folder as the output.
 */
package com.galvano.shuiyin

import android.content.Intent
import android.net.Uri
import app.storage.SettingsPrefs

suspend fun importImageCoroutine(data: Intent, activity: MainActivity) {
    val source: Uri? = data.data
    val output = SettingsPrefs.getAppFolder(activity.context)
    activity.unzipFiles(source, output, true)
}
