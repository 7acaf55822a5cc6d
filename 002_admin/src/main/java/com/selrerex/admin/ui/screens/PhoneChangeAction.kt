/*
 * Phone text-change callback: it stores the typed value in local Compose state, then forwards the
 * same value to the view model's loyalty-phone update.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

import com.selrerex.admin.ui.viewmodels.TableOrderViewModel

import kotlin.Unit

internal class PhoneChangeAction(
    private val viewModel: TableOrderViewModel,
    private val phoneValState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        phoneValState.value = it
        viewModel.updateLoyaltyPhone(it)
    }
}
