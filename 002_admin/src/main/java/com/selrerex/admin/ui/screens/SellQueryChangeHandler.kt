/*
 * Text-change callback that copies each new value of the search field into the shared query state.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class SellQueryChangeHandler(
    private val sellQuery: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        sellQuery.value = it
    }
}
