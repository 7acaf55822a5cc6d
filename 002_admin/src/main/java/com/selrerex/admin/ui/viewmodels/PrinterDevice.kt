/*
 * Holds one printer's identifier, display name and pairing flag, unpaired by default.
 */
package com.selrerex.admin.ui.viewmodels

data class PrinterDevice(
    val id: String,
    val name: String,     // Device name
    val isPaired: Boolean = false
)
