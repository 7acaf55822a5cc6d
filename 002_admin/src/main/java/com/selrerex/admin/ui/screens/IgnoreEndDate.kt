/*
 * Holds a handler that takes an end date string and discards it.
 */
package com.selrerex.admin.ui.screens

internal val ignoreEndDate: (String) -> Unit = { }
