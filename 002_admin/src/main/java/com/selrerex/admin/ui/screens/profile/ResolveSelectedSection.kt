package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

// Moves the selection off sections that are unavailable for the current layout or billing visibility.
internal fun resolveSelectedSection(isDesktop: Boolean, showBilling: Boolean, selectedSection: MutableState<String>) {
    // Categories are not offered on desktop, so POS hardware is used instead.
    if (isDesktop && selectedSection.value == "CATEGORIES") {
        selectedSection.value = "POS_HARDWARE"
    }

    if (!showBilling) {
        if (selectedSection.value == "BILLING_SUB") {
            // This fallback follows the rule above, so the result is never CATEGORIES on desktop.
            selectedSection.value = if (isDesktop) "POS_HARDWARE" else "CATEGORIES"
        }
    }
}
