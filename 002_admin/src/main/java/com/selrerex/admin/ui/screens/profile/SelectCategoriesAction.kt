package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState

/**
 * Switches to "CATEGORIES". On desktop, resolveSelectedSection moves the selection back off this
 * section.
 */
internal class SelectCategoriesAction(private val selectedSection: MutableState<String>) : Function0<Unit> {

    override fun invoke() {
        selectedSection.value = "CATEGORIES"
    }
}
