package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class PinInputChanged(
    private val pin: MutableState<String>,
) : (String) -> Unit {
    // Only accepts input of at most four digits.
    override fun invoke(it: String) {
        // An empty string passes both checks, so the field can be cleared.
        if (it.length <= 4 && it.all { char -> char.isDigit() }) pin.value = it
    }
}
