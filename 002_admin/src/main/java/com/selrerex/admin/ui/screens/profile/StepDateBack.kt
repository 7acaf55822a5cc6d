/*
 * Returns a handler that calls changeDateByDays with -1, one day back.
 */
package com.selrerex.admin.ui.screens.profile

fun stepDateBack(changeDateByDays: (Int) -> Unit) = { changeDateByDays(-1) }
