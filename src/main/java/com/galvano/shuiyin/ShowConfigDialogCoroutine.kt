/*
 * Shows the loading dialog held in a shared reference, whose element must be assigned before run.
 */
package com.galvano.shuiyin

import app.ui.dialog.LoadingDialog
import kotlin.jvm.internal.Ref

class ShowConfigDialogCoroutine(
    private val dialogRef: Ref.ObjectRef<LoadingDialog>
) {
    fun run() {
        dialogRef.element.show()
    }
}
