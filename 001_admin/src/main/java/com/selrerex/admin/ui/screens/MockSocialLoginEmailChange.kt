/*
 * Passes each edited email text to setMockSocialLoginEmail on the MutableState it holds.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class MockSocialLoginEmailChange(
    private val emailState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        emailState.setMockSocialLoginEmail(it)
    }
}
