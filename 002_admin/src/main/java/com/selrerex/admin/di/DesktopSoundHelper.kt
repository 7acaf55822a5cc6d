package com.selrerex.admin.di

import com.selrerex.admin.ui.utils.SoundHelper

/**
 * Desktop implementation of SoundHelper
 * Logs to the console instead of playing audio
 */
class DesktopSoundHelper : SoundHelper {
    override fun playNewOrderSound() {
        println("🔊 DesktopSoundHelper: Playing new order sound (DING!)")
    }
    
    /**
     * Nothing is acquired when playing the sound, so release has nothing to free.
     */
    override fun release() {
        // No-op for desktop
    }
}
