package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState

// Switches the reports screen back to the first tab.
internal fun resetActiveTab(activeTab: MutableState<Int>): () -> Unit = { activeTab.value = 0 }
