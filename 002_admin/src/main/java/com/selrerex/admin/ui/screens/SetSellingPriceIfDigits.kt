/*
 * Filters edits to the selling price. A rejected edit leaves the state untouched, so the field
 * keeps showing its previous text.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

// Accepts the input only when it is empty or made of digits alone
internal class SetSellingPriceIfDigits(
    private val sellingPriceState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        if (input.length != 0) {
            val chars: CharSequence = input
            var allFlag = true
            for (element in chars) {
                val it = element
                // Character.isDigit also accepts non-ASCII digits. The first non-digit ends the
                // scan, and the input is discarded.
                if (!Character.isDigit(it)) {
                    allFlag = false
                    break
                }
            }
            if (!allFlag) {
                return
            }
        }
        sellingPriceState.value = input
    }
}
