/*
 * Function object yielding the value string resource; each invoke calls init_value.
 */
package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

private object CommonMainString0ValueProvider: () -> StringResource {

    override fun invoke(): StringResource = init_value()
}
