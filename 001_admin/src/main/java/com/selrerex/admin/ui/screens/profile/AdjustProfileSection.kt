/*
 * Rewrites the selected section in place when the desktop layout or hidden billing excludes it,
 * with at most one reassignment per call.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

private fun adjustProfileSection(
    isDesktop: Boolean,
    showBilling: Boolean,
    selectedSection: MutableState<String>
) {
    if (isDesktop && selectedSection.value == "CATEGORIES") {
        selectedSection.value = "POS_HARDWARE"
    }
    if (!showBilling && selectedSection.value == "BILLING_SUB") {
        // On desktop the fallback is POS_HARDWARE, never the CATEGORIES value the first check
        // rules out.
        selectedSection.value = if (isDesktop) "POS_HARDWARE" else "CATEGORIES"
    }
}
