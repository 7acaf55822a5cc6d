package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

// Accepts only an empty field or text that parses as a number.
internal class SellQuantityInputHandler(private val sellQuantity: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // A lone "-" or "." fails to parse and is rejected, so input can't start with one.
        if (newValue.isEmpty() || newValue.toDoubleOrNull() != null) {
            setSellQuantity(sellQuantity, newValue)
        }
    }
}
