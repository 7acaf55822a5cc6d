/*
 * Click callback for one role menu item. Invoking it writes its own key into the shared role
 * state, which recomposes anything reading it, then sets the expanded flag false.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

/**
 * Stores the chosen role key and closes the role menu.
 */
internal class RoleSelectAction(
    private val value: String,
    private val role: MutableState<String>,
    private val roleExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        role.value = value
        roleExpanded.value = false
    }
}
