/*
 * Holds a handler that takes a start date string and discards it.
 */
package com.selrerex.admin.ui.screens

internal val ignoreStartDate: (String) -> Unit = { _ -> }
