/*
 * Dialog button handler that closes its dialog and runs activity.createDemoConfig with the given
 * file list in the activity's lifecycle scope.
 */
package com.galvano.shuiyin

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ExportListClickListener(
    private val activity: MainActivity,
    private val list: List<String>
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        activity.lifecycleScope.launch {
            activity.createDemoConfig(list)
        }
    }
}
