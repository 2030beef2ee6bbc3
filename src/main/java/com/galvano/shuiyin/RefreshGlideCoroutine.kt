/*
 * Redraws the activity's fragment, then shows a completion toast.
 */
package com.galvano.shuiyin

import android.widget.Toast

suspend fun refreshGlideCoroutine(activity: MainActivity) {
    activity.updateFragment()
    Toast.makeText(activity, "刷新完成", Toast.LENGTH_SHORT).show()
}
