/*
 * Function object yielding the view_table_ledger string resource; each invoke calls
 * init_view_table_ledger.
 */
package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

private object CommonMainString0ViewTableLedgerProvider: () -> StringResource {

    override fun invoke(): StringResource = init_view_table_ledger()
}
