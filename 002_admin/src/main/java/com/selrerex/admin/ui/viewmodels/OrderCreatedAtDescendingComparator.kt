/*
 * Sorts orders by createdAt in reverse, comparing b to a, so the newest comes first.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Order
import kotlin.comparisons.compareValues

internal class OrderCreatedAtDescendingComparator : Comparator<Order> {
    override fun compare(a: Order, b: Order): Int = compareValues(b.createdAt, a.createdAt) // newest first
}
