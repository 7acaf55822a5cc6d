package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

/**
 * Switches to "POS_HARDWARE", which resolveSelectedSection keeps on every layout.
 */
internal class SelectPosHardwareAction(private val selectedSection: MutableState<String>) : Function0<Unit> {

    override fun invoke() {
        selectedSection.value = "POS_HARDWARE"
    }
}
