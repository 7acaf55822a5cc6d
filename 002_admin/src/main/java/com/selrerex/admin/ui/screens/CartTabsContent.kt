/*
 * Draws one tab per cart in the counter state, in list order, and marks as selected only the tab
 * whose index equals safeCartIndex.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.selrerex.admin.ui.viewmodels.CounterUiState
import com.selrerex.admin.ui.viewmodels.CounterViewModel

internal class CartTabsContent(
    private val counterState: CounterUiState,
    private val safeCartIndex: Int,
    private val counterViewModel: CounterViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        counterState.carts.forEachIndexed { index, cart ->
            Tab(
                selected = safeCartIndex == index,
                onClick = remember(counterViewModel, cart) { selectCartAction(counterViewModel, cart) },
                text = { CartTabLabel(cart) },
            )
        }
    }
}
