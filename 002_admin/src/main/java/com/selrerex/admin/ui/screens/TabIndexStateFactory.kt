/*
 * Singleton factory that gives a new tab-index state, starting at zero, on each call.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object TabIndexStateFactory : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
