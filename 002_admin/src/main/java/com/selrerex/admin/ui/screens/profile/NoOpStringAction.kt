/*
 * Gives a string callback that ignores every value it receives.
 */
package com.selrerex.admin.ui.screens.profile

private object NoOpStringAction : (String) -> Unit {
    override fun invoke(p1: String) {}
}
