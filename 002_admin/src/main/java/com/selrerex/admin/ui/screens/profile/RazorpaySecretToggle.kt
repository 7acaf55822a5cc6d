/*
 * A no-argument callback that writes the negation of isRazorpaySecretVisible back through
 * setRazorpaySecretVisible.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private class RazorpaySecretToggle(
    private val showRazorpaySecret: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        setRazorpaySecretVisible(showRazorpaySecret, !isRazorpaySecretVisible(showRazorpaySecret))
    }

}
