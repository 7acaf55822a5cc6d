/*
 * Stores every input string as the unit unchanged, empty included, with no filtering.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class SetUnitFromInput(
    private val unitState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        unitState.value = input
    }
}
