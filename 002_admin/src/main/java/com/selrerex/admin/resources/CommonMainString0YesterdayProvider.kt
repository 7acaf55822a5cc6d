/*
 * Function object yielding the yesterday string resource; each invoke calls init_yesterday.
 */
package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

private object CommonMainString0YesterdayProvider: () -> StringResource {

    override fun invoke(): StringResource = init_yesterday()
}
