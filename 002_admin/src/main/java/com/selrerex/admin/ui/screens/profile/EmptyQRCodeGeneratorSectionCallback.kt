package com.selrerex.admin.ui.screens.profile

/**
 * Callback vide par défaut de QRCodeGeneratorSection
 */
object EmptyQRCodeGeneratorSectionCallback : () -> Unit {
    /**
     * Shared no-op default, so callers need not pass a handler.
     */
    override fun invoke() {}
}
