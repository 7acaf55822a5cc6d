/*
 * Sets the shared expanded step to 2, replacing any other step, or to null if step 2 was already
 * open.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

internal class ExpandStep2Toggle(private val expandedStep: MutableState<Int?>) : () -> Unit {

    override fun invoke() {
        expandedStep.value = if (expandedStep.value != 2) 2 else null
    }
}
