/*
 * Lists the kiosk screen stages in declaration order: attract, menu, checkout, success.
 */
package com.selrerex.admin.ui.screens.kiosk

enum class KioskStep { ATTRACT, MENU, CHECKOUT, SUCCESS }
