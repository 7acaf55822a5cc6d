/*
 * Fills a dropdown column with one item per role, showing the label but handing the upper-case
 * value, such as MANAGER for Manager, to a select action with the role and expanded states.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun RoleDropdownContent(
    role: MutableState<String>,
    roleExpanded: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit =
    {
    val roles =
        listOf(
            "STAFF" to "Staff",
            "CHEF" to "Chef",
            "MANAGER" to "Manager",
        )
    roles.forEach { (value, label) ->
        val onClick =
            remember(value) {
                // Keyed by value so each item keeps its own action across recompositions.
                RoleSelectAction(value, role, roleExpanded)
            }
        DropdownMenuItem(
            text = RoleLabelContent(label),
            onClick = onClick,
        )
    }
}
