/*
 * Callback for changed tax value text; it passes the text and its MutableState to setTaxValue.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

internal class TaxValueChangeLambda(
    private val taxValueState: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(taxValue: String) {
        setTaxValue(taxValueState, taxValue)
    }
}
