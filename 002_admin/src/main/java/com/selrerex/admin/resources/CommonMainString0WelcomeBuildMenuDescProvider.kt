/*
 * Function object yielding the welcome_build_menu_desc string resource; each invoke calls
 * init_welcome_build_menu_desc.
 */
package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

private object CommonMainString0WelcomeBuildMenuDescProvider: () -> StringResource {

    override fun invoke(): StringResource = init_welcome_build_menu_desc()
}
