/*
 * Shows the subscribe button text: a processing label while the purchase state is true, otherwise
 * the product's store price or a promo fallback.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.selrerex.admin.billing.InAppSubscriptionProduct

@Composable
internal fun RowScope.PurchaseButtonLabel(
    product: InAppSubscriptionProduct,
    isPurchasing: MutableState<Boolean>,
    currencySymbol: String,
    promoAnnual: String,
    promoMonthly: String,
) {
    Text(
        text =
            when {
                // This is checked first, so no price shows while a purchase runs.
                readPurchasing(isPurchasing) -> "Processing..."
                else -> {
                    // Falls back to the promo price when the store has not supplied a formatted price
                    val priceDisplay = product.formattedPrice.ifEmpty {
                        // Example: with currencySymbol "$" and promoMonthly "4.99", a monthly
                        // product with an empty formattedPrice reads "Subscribe with Google Play
                        // ($4.99)".
                        if (product.isAnnual) "$currencySymbol$promoAnnual" else "$currencySymbol$promoMonthly"
                    }
                    "Subscribe with Google Play ($priceDisplay)"
                }
            },
    )
}
