/*
 * Filters text-field changes for the cost price. Rejected input is dropped, so the state keeps its
 * last value and the field shows no change.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

// Accepts the input only when it is empty or made of digits alone
private class SetCostPriceIfDigits(
    private val costPriceState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        if (input.length != 0) {
            val chars: CharSequence = input
            var allFlag = true
            for (element in chars) {
                val it = element
                // For example, "12a" stops at 'a' and is rejected, while "" skips the loop and
                // clears the field.
                if (!Character.isDigit(it)) {
                    allFlag = false
                    break
                }
            }
            if (!allFlag) {
                return
            }
        }
        costPriceState.value = input
    }
}
