/*
 * Holds one scanned item row, with price kept as text; each row starts selected unless told
 * otherwise.
 */
package com.selrerex.admin.ui.viewmodels

data class ScannerItemState(
    val id: String,
    val name: String,
    val price: String,
    val category: String,
    val isSelected: Boolean = true
)
