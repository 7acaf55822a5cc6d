/*
 * Returns a handler that calls changeDateByDays with 1, one day forward.
 */
package com.selrerex.admin.ui.screens.profile

fun stepDateForward(changeDateByDays: (Int) -> Unit) = { changeDateByDays(1) }
