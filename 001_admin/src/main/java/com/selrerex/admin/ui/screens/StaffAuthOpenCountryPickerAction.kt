/*
 * A no-argument callback that sets the shared showCountryPicker state to true, so readers of it
 * recompose.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

internal class StaffAuthOpenCountryPickerAction(
  private val showCountryPicker: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    showCountryPicker.value = true
  }
}
