/*
 * Holds app-wide help-overlay state in Compose snapshot state, so composables that read it
 * recompose when it changes. The state covers which screen's help key applies, whether a
 * walkthrough is running and at which step, whether the options menu is open, and the on-screen
 * bounds of registered targets with their centers. Targets are added and removed by key.
 */
package com.selrerex.admin.ui.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

object HelpTargetManager {
    var activeTargetBounds by mutableStateOf<Map<String, Rect>>(emptyMap())
        private set

    /**
     * Kept in step with activeTargetBounds by the three functions below; the private setter means
     * only they can change it.
     */
    var targetCenters by mutableStateOf<Map<String, Offset>>(emptyMap())
        private set

    var currentScreenHelpKey by mutableStateOf("login")
    var isWalkthroughActive by mutableStateOf(false)
    var currentStepIndex by mutableIntStateOf(0)
    var isOptionsMenuOpen by mutableStateOf(false)

    // Setter calls in the form the screens use; the JVM names keep clear of the property setters.
    @JvmName("updateCurrentScreenHelpKey") fun setCurrentScreenHelpKey(key: String) { currentScreenHelpKey = key }
    @JvmName("updateWalkthroughActive") fun setWalkthroughActive(active: Boolean) { isWalkthroughActive = active }
    @JvmName("updateCurrentStepIndex") fun setCurrentStepIndex(index: Int) { currentStepIndex = index }
    @JvmName("updateOptionsMenuOpen") fun setOptionsMenuOpen(open: Boolean) { isOptionsMenuOpen = open }

    /**
     * Each call builds new maps instead of mutating the old ones, so readers see a new state
     * value. Registering a key again replaces its entry. Example: bounds Rect(0, 0, 100, 40) store
     * the center Offset(50, 20).
     */
    fun registerTarget(key: String, bounds: Rect) {
        activeTargetBounds = activeTargetBounds + (key to bounds)
        targetCenters = targetCenters + (key to bounds.center)
    }

    /**
     * Removing an unknown key leaves both maps unchanged.
     */
    fun unregisterTarget(key: String) {
        activeTargetBounds = activeTargetBounds - key
        targetCenters = targetCenters - key
    }

    fun clearAll() {
        activeTargetBounds = emptyMap()
        targetCenters = emptyMap()
    }

    val loginWalkthroughTargets = listOf(
        "restaurant_owner",
        "chef_login",
        "staff_login",
        "tv_display"
    )
}
