/*
 * Dialog button listener whose click only dismisses the dialog it was raised in.
 */
package com.galvano.shuiyin

import android.content.DialogInterface

object CloseDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
