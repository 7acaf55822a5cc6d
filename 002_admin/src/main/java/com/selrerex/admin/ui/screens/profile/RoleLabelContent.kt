package com.selrerex.admin.ui.screens.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The text of one role item in the role menu. A function returning the composable lambda: a class
 * implementing the composable function type fails when Compose calls it as a lambda.
 */
internal fun RoleLabelContent(label: String): @Composable () -> Unit = { Text(label) }
