/*
 * Shows the dialog in the shared reference; its element must be set before run is called.
 */
package com.galvano.shuiyin

import app.ui.dialog.LoadingDialog
import kotlin.jvm.internal.Ref

class ShowLoadingDialogCoroutine(
    private val dialogRef: Ref.ObjectRef<LoadingDialog>
) {
    fun run() {
        dialogRef.element.show()
    }
}
