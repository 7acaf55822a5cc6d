package com.selrerex.admin.ui.utils

/**
 * Centralized formatter for image names.
 */
object ImageNameFormatter {
    private val parenthesisRegex = "\\s*\\([^)]*\\)".toRegex()
    private val alphanumericRegex = "[^a-z0-9]".toRegex()

    const val IMAGE_VERSION = "2"

    /**
     * Formats a raw name into a deterministic image name.
     * Rules:
     * 1. Lowercase
     * 2. Remove anything inside parentheses (e.g. "(1/2 plate)" -> "")
     * 3. Remove all non-alphanumeric characters
     */
    fun format(name: String): String {
        // Lowercasing first keeps uppercase letters from being stripped; parentheses go before
        // other symbols, e.g. "Dal Fry (Half)" -> "dalfry".
        return name.lowercase()
            .replace(parenthesisRegex, "") // Remove (...)
            .replace(alphanumericRegex, "") // Remove non-alnum
    }
}
