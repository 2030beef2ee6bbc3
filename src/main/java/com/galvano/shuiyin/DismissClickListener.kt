/*
 * A shared, stateless dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.galvano.shuiyin

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
