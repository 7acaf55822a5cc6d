/*
 * Repeatedly calls syncPendingMutations on a background coroutine, waiting 30 seconds after each
 * attempt, whether it succeeded or failed.
 */
package com.selrerex.admin.platform

import com.selrerex.admin.data.sync.BackgroundSyncScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DesktopSyncWorker(
    private val syncScheduler: BackgroundSyncScheduler
) {
    private val scope = CoroutineScope(Dispatchers.Default)

    fun start() {
        // Each call to start launches another loop in the same scope, and nothing here cancels
        // that scope.
        scope.launch {
            while (true) {
                try {
                    syncScheduler.syncPendingMutations()
                } catch (e: Exception) {
                    // Logging instead of rethrowing keeps one failed sync from ending the loop.
                    println("DesktopSyncWorker: Periodic sync failed - ${e.message}")
                }
                delay(30_000L)
            }
        }
    }
}
