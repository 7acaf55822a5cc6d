/*
 * Key handler for the sell search field: on Enter it either takes the top suggestion or passes the
 * typed text to the barcode lookup callback. It works on the suggestion list and state objects
 * given to its constructor.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import com.selrerex.admin.network.InventoryItem

internal class SellEnterKeyHandler(
    private val sellSuggestions: List<InventoryItem>,
    private val performSellBarcodeLookup: (String) -> Unit,
    private val selectedItemForSell: MutableState<InventoryItem?>,
    private val sellError: MutableState<String?>,
    private val sellQuery: MutableState<String>,
) : Function1<KeyEvent, Boolean> {
    // Enter picks the first suggestion, or looks up the typed query as a barcode.
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // Only key-down is handled, so one press of Enter, which also sends a key-up, acts once.
        if (keyEvent.key == Key.Enter && keyEvent.type == KeyEventType.KeyDown) {
            if (sellSuggestions.isNotEmpty()) {
                selectedItemForSell.value = sellSuggestions.first()
                sellError.value = null
            } else {
                // With no suggestions, the raw query text goes to the lookup without any check,
                // even when it is empty.
                performSellBarcodeLookup(sellQuery.value)
            }
            // Both branches consume the event; any other key or event type returns false so it
            // passes on.
            return true
        }
        return false
    }
}
