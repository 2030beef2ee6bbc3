/*
 * Suspending wrapper whose run just awaits activity.refreshGlideAsync.
 */
package com.galvano.shuiyin

class PopupRefreshCoroutine(
    private val activity: MainActivity
) {
    suspend fun run() {
        activity.refreshGlideAsync()
    }
}
