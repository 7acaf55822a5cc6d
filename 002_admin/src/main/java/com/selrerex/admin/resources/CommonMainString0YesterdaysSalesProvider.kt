/*
 * Function object yielding the yesterdays_sales string resource; each invoke calls
 * init_yesterdays_sales.
 */
package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

private object CommonMainString0YesterdaysSalesProvider: () -> StringResource {

    override fun invoke(): StringResource = init_yesterdays_sales()
}
