/*
 * Renders one lazy-list item as a full-width Surface with small rounded corners, vertical spacing
 * and the primary-container colour. Its content is the SplitTicketActiveOrderTitle banner, built
 * from the same order.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selrerex.admin.data.local.db.entities.OrderWithItems

/**
 * It implements a composable function type that takes LazyItemScope, so an instance can be passed
 * wherever lazy item content is expected. The scope parameter is unused.
 */
internal class SplitTicketActiveOrderItem(
    private val activeOrder: OrderWithItems?,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // A fresh title object is created on each composition and invoked right away to emit its
        // text.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            shape = RoundedCornerShape(4.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
            content = { SplitTicketActiveOrderTitle(activeOrder)() },
        )
    }


}
