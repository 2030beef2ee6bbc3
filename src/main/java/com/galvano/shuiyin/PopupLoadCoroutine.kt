/*
 * Suspending wrapper that only awaits activity.refreshGlideAsync.
 */
package com.galvano.shuiyin

class PopupLoadCoroutine(
    private val activity: MainActivity
) {
    suspend fun run() {
        activity.refreshGlideAsync()
    }
}
