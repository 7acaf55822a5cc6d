/*
 * A sign-in starts at PhoneEntry and moves to OtpEntry once a code is requested.
 */
package com.selrerex.admin.ui.viewmodels

/**
 * The two steps of a phone sign-in: entering the number, then the code sent to it.
 */
enum class AuthScreenState {
    PhoneEntry,
    OtpEntry
}
