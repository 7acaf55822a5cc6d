/*
 * Function object yielding the wages_payouts_templates string resource; each invoke calls
 * init_wages_payouts_templates.
 */
package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

private object CommonMainString0WagesPayoutsTemplatesProvider: () -> StringResource {

    override fun invoke(): StringResource = init_wages_payouts_templates()
}
