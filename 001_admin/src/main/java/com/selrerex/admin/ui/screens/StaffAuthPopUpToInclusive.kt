/*
 * Marks popUpTo as inclusive, so the target route itself is also popped.
 */
package com.selrerex.admin.ui.screens

import androidx.navigation.PopUpToBuilder

internal object StaffAuthPopUpToInclusive : (PopUpToBuilder) -> Unit {
  override fun invoke(popUpTo: PopUpToBuilder) {
    popUpTo.inclusive = true
  }
}
