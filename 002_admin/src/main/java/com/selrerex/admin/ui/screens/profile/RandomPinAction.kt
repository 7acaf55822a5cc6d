/*
 * Replaces the PIN with a random number drawn from SecureRandom.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

internal class RandomPinAction(
    private val pin: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The range 1000..9999 always yields exactly four digits with no leading zero.
        pin.value = (1000..9999).random(SecureRandom().asKotlinRandom()).toString()
    }
}
