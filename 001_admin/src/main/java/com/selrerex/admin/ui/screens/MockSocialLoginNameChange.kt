/*
 * Passes each edited name text to setMockSocialLoginName on the MutableState it holds.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class MockSocialLoginNameChange(
    private val nameState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        nameState.setMockSocialLoginName(it)
    }
}
