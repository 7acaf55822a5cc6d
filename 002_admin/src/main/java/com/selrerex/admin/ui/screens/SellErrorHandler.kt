/*
 * Error callback that stores the message it receives in the shared sell error state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class SellErrorHandler(private val sellError: MutableState<String?>) : (String) -> Unit {
    override fun invoke(err: String) {
        writeSellError(sellError, err)
    }
}
