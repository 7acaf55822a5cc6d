/*
 * Runs owner sign-in. OwnerAuthViewModel holds the phone, code and navigation state, and
 * AuthPhoneOtpForm renders it with one small handler object per event. The social buttons go
 * through SocialLoginProviderHandler, which records the provider and may raise a local dialog
 * flag. That dialog collects a name and email and confirms through MockSocialLoginConfirmAction.
 * When the view model sets shouldNavigate, the screen goes to the dashboard and then reports back
 * to the view model.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.selrerex.admin.ui.navigation.LoginPopUpOptions
import com.selrerex.admin.ui.navigation.Screen
import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel
import org.koin.core.context.GlobalContext

/**
 * Owner sign-in by phone and code, or by a social login; a signed-in owner lands on the dashboard.
 * On the desktop a social login that cannot finish in the browser goes through the mock dialog.
 */
@Composable
fun OwnerAuthScreen(
    navController: NavHostController,
    viewModel: OwnerAuthViewModel = remember { GlobalContext.get().get() },
) {
    // The State object is kept as well as its snapshot, because OtpInputHandler and
    // VerifyOtpAction get the State itself and can read its value when they run.
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    // This dialog state is local and lasts only while the screen stays composed; the handler
    // writes the provider name here, and the dialog title reads it.
    val socialLoginProvider = remember { mutableStateOf("") }
    val showMockDialog = remember { mutableStateOf(false) }
    val mockName = remember { mutableStateOf("") }
    val mockEmail = remember { mutableStateOf("") }

    // Navigates with LoginPopUpOptions and then calls onNavigationComplete, in that order, once
    // shouldNavigate is true.
    LaunchedEffect(state.shouldNavigate) {
        if (state.shouldNavigate) {
            navController.navigate(Screen.DashboardScreen.route, LoginPopUpOptions)
            viewModel.onNavigationComplete()
        }
    }

    // Remembered per view model, so one handler lasts across recompositions. It captures the same
    // remembered states, so its writes reach this screen.
    val onSocialLogin = remember(viewModel) { SocialLoginProviderHandler(socialLoginProvider, viewModel, showMockDialog) }
    AuthPhoneOtpForm(
        title = "Owner sign in",
        screenState = state.screen,
        transition = FadeTogetherTransition,
        countryCode = state.countryCode,
        phoneNumber = state.phoneNumber,
        otp = state.otp,
        otpLength = state.otpLength,
        channel = state.channel,
        resendTimer = state.resendTimer,
        isLoading = state.isLoading,
        errorMessage = state.errorMessage,
        onCountryCodeChange = remember(viewModel) { CountryCodeChangeRef(viewModel) },
        onPhoneNumberChange = remember(viewModel) { PhoneNumberChangeRef(viewModel) },
        onRequestOtp = remember(viewModel) { RequestOtpAction(viewModel) },
        onRequestOtpChannel = remember(viewModel) { RequestOtpChannelHandler(viewModel) },
        onOtpChange = remember(viewModel) { OtpInputHandler(viewModel, uiState) },
        onVerifyOtp = remember(viewModel) { VerifyOtpAction(viewModel, uiState) },
        onResendOtp = remember(viewModel) { ResendOtpAction(viewModel) },
        extraPhoneEntryContent = {
            OutlinedButton(onClick = { onSocialLogin("Google") }, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
                Text("Continue with Google")
            }
            OutlinedButton(onClick = { onSocialLogin("Apple") }, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
                Text("Continue with Apple")
            }
        },
    )

    if (showMockDialog.value) {
        // One close lambda serves dismiss, cancel and the end of confirm.
        val close = { showMockDialog.setShowMockSocialLoginDialog(false) }
        // Continue is enabled only once an email is entered, while the name may stay blank; the
        // dialog closes right after the confirm action runs.
        AlertDialog(
            onDismissRequest = close,
            title = { Text("Sign in with ${socialLoginProvider.value}") },
            text = {
                Column {
                    // Each field writes into its remembered state through a small change object.
                    OutlinedTextField(mockName.value, MockSocialLoginNameChange(mockName), label = { Text("Name") }, singleLine = true)
                    OutlinedTextField(mockEmail.value, MockSocialLoginEmailChange(mockEmail), label = { Text("Email") }, singleLine = true)
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        MockSocialLoginConfirmAction(socialLoginProvider.value, CognitoLoginHandler(viewModel), mockName, mockEmail)()
                        close()
                    },
                    enabled = mockEmail.value.isNotBlank(),
                ) { Text("Continue") }
            },
            dismissButton = { TextButton(onClick = close) { Text("Cancel") } },
        )
    }
}
