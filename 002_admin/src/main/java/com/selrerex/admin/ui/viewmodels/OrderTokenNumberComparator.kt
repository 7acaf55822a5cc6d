/*
 * Sorts orders by tokenNumber ascending, so lower token numbers come first.
 */
package com.selrerex.admin.ui.viewmodels

import com.selrerex.admin.network.Order
import kotlin.comparisons.compareValues

internal class OrderTokenNumberComparator : Comparator<Order> {
    override fun compare(a: Order, b: Order): Int = compareValues(a.tokenNumber, b.tokenNumber)
}
