package com.selrerex.admin.ui.screens

/**
 * No-op callback used by the not-linked content.
 */
internal object StaffNotLinkedEmptyAction : () -> Unit {
    /**
     * Does nothing when invoked; one shared instance serves every use.
     */
    override fun invoke() = Unit
}
