/*
 * Opens step 1 in the shared expanded-step state, or resets it to null when step 1 is already
 * open.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

internal class ExpandStep1Toggle(private val expandedStep: MutableState<Int?>) : () -> Unit {

    override fun invoke() {
        expandedStep.value = if (expandedStep.value != 1) 1 else null
    }
}
