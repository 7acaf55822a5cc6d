/*
 * Wraps the dismiss callback as a function object that forwards each call.
 */
package com.selrerex.admin.ui.features.menumanagement

// Handler: Dismiss all forms
class DismissFormsHandler(
    private val onDismissForms: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissForms()
    }
}
