/*
 * Dialog button handler that closes its dialog and opens a file picker, whose result reaches the
 * activity under request code 630.
 */
package com.galvano.shuiyin

import android.content.DialogInterface
import app.storage.IntentUtils

class PickFileClickListener(
    private val activity: MainActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        activity.startActivityForResult(IntentUtils.createPickFileIntent(), 630)
    }
}
