/*
 * Dialog button listener that only dismisses its dialog when clicked.
 */
package com.galvano.shuiyin

import android.content.DialogInterface

object NoopDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
