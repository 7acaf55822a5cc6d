/*
 * Builds a coroutine block that sets the help key from a tab title; any title except Tables or
 * Clock In gives billing_and_subscriptions.
 */
package com.selrerex.admin.ui.screens

import com.selrerex.admin.ui.utils.HelpTargetManager
import kotlinx.coroutines.CoroutineScope

internal fun SelectedTabHelpUpdate(selectedTabTitle: String): suspend CoroutineScope.() -> Unit = {
    HelpTargetManager.setCurrentScreenHelpKey(
            when (selectedTabTitle) {
                "Tables" -> "tables_section"
                "Clock In" -> "staff_management"
                else -> "billing_and_subscriptions"
            }
    )
}
