/*
 * Dialog button listener that does nothing on click except dismiss its own dialog.
 */
package com.galvano.shuiyin

import android.content.DialogInterface

object ConfirmDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
