package com.selrerex.admin.ui.screens

/**
 * Sealed, so a when over it must cover Expired and ExpiringSoon.
 */
sealed interface SubscriptionWarning {
    /** Subscription has expired. */
    object Expired : SubscriptionWarning

    /** Subscription expires in [daysLeft] days. */
    data class ExpiringSoon(val daysLeft: Int) : SubscriptionWarning
}
