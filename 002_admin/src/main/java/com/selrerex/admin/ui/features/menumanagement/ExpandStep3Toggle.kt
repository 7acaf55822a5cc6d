/*
 * Opens step 3 in the shared expanded-step state; a second call while step 3 is open collapses it
 * to null.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

internal class ExpandStep3Toggle(private val expandedStep: MutableState<Int?>) : () -> Unit {

    override fun invoke() {
        expandedStep.value = if (expandedStep.value != 3) 3 else null
    }
}
