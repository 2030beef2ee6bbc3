/*
 * Only shows the given LoadingDialog and does not switch threads itself.
 */
package com.galvano.shuiyin

import app.ui.dialog.LoadingDialog

suspend fun showProgressCoroutine(progress: LoadingDialog) {
    progress.show()
}
