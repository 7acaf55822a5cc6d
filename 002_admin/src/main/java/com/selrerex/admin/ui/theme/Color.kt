/*
 * Declares top-level Compose colors: purple and pink pairs suffixed 80 and 40, a light gray, a
 * dark green, and four background colors for order source badges.
 */
package com.selrerex.admin.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)

val PurpleGrey80 = Color(0xFFCCC2DC)

val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)

val PurpleGrey40 = Color(0xFF625b71)

val Pink40 = Color(0xFF7D5260)

val LightGray = Color(0xFFF0F0F0)

val DarkGreen = Color(0xFF006400)

// Dynamic Order Source Badge Colors
val KioskOrderColor = Color(0xFFE3F2FD)

val ParcelOrderColor = Color(0xFFFFF8E1)

val TableOrderColor = Color(0xFFF3E5F5)

val DefaultOrderColor = Color(0xFFF5F5F5)
