package com.selrerex.admin.ui.utils

/**
 * Platform-specific sound helper for notification playback.
 */
interface SoundHelper {
    /**
     * Called to signal a newly arrived order.
     */
    fun playNewOrderSound()
    /**
     * Frees whatever playback resources the implementation holds.
     */
    fun release()
}
