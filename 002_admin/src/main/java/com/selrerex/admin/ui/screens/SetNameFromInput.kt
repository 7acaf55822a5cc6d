/*
 * Writes each new text input to the name state through setName, with no trimming here.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class SetNameFromInput(
    private val nameState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(input: String) {
        setName(nameState, input)
    }
}
