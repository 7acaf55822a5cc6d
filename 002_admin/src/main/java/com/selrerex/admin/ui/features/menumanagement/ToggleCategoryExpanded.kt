/*
 * Builds a callback that collapses the category if it is already expanded and expands it
 * otherwise, then dismisses open forms.
 */
package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

internal fun toggleCategoryExpanded(
    category: com.selrerex.admin.network.Category,
    onDismissForms: () -> Unit,
    expandedCategoryIdState: MutableState<String?>
): () -> Unit = {
    expandedCategoryIdState.value =
        if (expandedCategoryIdState.value == category.id) null else category.id
    onDismissForms()
}
