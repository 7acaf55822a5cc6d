package com.selrerex.admin.ui.features.menumanagement

import androidx.compose.runtime.MutableState

/**
 * The returned handler stores each typed value unchanged, without trimming.
 */
internal fun NewNameChangeHandler(
    newName: MutableState<String>
): (String) -> Unit = {
    newName.value = it
}
