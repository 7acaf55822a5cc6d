/*
 * Writes the given order into the caller's nullable state, replacing any order held before; this
 * setter never writes null.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class ShowLinkPhoneDialogSetter(
    private val showLinkPhoneDialog: MutableState<com.selrerex.admin.network.Order?>,
) : (com.selrerex.admin.network.Order) -> Unit {
    override fun invoke(order: com.selrerex.admin.network.Order) {
        showLinkPhoneDialog.value = order
    }
}
