/*
 * Maps an order to the list key "tbl-" plus its id, so id 7 gives "tbl-7".
 */
package com.selrerex.admin.ui.screens

internal object TableBannerKeySelector : (com.selrerex.admin.network.Order) -> Any {
    override fun invoke(order: com.selrerex.admin.network.Order): Any = "tbl-${order.id}"
}
