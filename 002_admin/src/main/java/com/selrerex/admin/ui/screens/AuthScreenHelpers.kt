package com.selrerex.admin.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.selrerex.admin.ui.viewmodels.StaffAuthUiState
import java.util.Base64

// Small state accessors the sign-in screens' pieces call.

internal fun setShowCountryPicker(state: MutableState<Boolean>, show: Boolean) { state.value = show }

internal fun authUiState(uiState: State<StaffAuthUiState>): StaffAuthUiState = uiState.value

internal fun encodeBase64Url(s: String): String =
    Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray())

internal fun MutableState<String>.mockSocialLoginName(): String = value
internal fun MutableState<String>.mockSocialLoginEmail(): String = value
internal fun MutableState<String>.setMockSocialLoginName(name: String) { value = name }
internal fun MutableState<String>.setMockSocialLoginEmail(email: String) { value = email }
internal fun MutableState<String>.setSocialLoginProvider(provider: String) { value = provider }
internal fun MutableState<Boolean>.setShowMockSocialLoginDialog(show: Boolean) { value = show }
