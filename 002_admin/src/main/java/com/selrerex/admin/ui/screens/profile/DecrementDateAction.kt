/*
 * Moves the date back one day by calling the supplied changeDateByDays with -1.
 */
package com.selrerex.admin.ui.screens.profile

class DecrementDateAction(
    private val changeDateByDays: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        changeDateByDays(-1)
    }
}
