/*
 * Action that does nothing, for callbacks that need no response.
 */
package com.selrerex.admin.ui.navigation

object NoOpAction : () -> Unit {

    override fun invoke() = Unit
}
