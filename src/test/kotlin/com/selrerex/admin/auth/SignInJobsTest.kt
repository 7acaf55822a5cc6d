/*
 * Drives the owner, staff and chef sign-in view models end to end against TestBackend. Each test
 * enters a phone number, requests a code, verifies it, and then checks the view model state and
 * what TokenManager stored. Codes are read from S.otps under the full international number. Every
 * wait goes through TestBackend.awaitUntil with a label and a condition on the view model's state.
 * Other tests cover the provider error handler, the PIN kept in TokenManager, the phone and code
 * input rules, and the status codes the API client throws.
 */
package com.selrerex.admin.auth

import androidx.compose.runtime.mutableStateOf
import com.selrerex.admin.TestBackend
import com.selrerex.admin.data.TokenManager
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.StaffCreateRequest
import com.selrerex.admin.ui.screens.OAuthErrorHandler
import com.selrerex.admin.ui.viewmodels.AuthScreenState
import com.selrerex.admin.ui.viewmodels.ChefAuthViewModel
import com.selrerex.admin.ui.viewmodels.ChefViewModel
import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel
import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel
import com.selrerex.stub.S
import io.ktor.client.plugins.ClientRequestException
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.parametersOf

class SignInJobsTest {
    private val koin = TestBackend.koin

    /**
     * Always returns a code that differs from the given one: "000000", or "111111" when the real
     * code is "000000".
     */
    private fun wrong(code: String) = if (code == "000000") "111111" else "000000"

    /** An owner signed in through TestBackend, with a new restaurant. */
    private fun ownerRestaurant(owner: String, name: String): Pair<SelreRexApiClient, String> = runBlocking {
        val api = TestBackend.signIn(owner)
        // Only the name, the pin code and the country are set; the signed-in client is returned
        // together with the new restaurant's id.
        api to api.createRestaurant(name, null, null, null, "560001", null, null, "IN", null, null, null).id
    }

    private fun staffEntersCode(vm: StaffAuthViewModel, phone: String) {
        vm.requestOtp()
        // The staff view model names its screen field screenState; the wait also needs isLoading
        // to be false so that code entry is ready.
        TestBackend.awaitUntil("staff code screen") { vm.uiState.value.run { screenState == AuthScreenState.OtpEntry && !isLoading } }
        vm.onOtpChange(S.otps.getValue("+91$phone"))
        vm.verifyOtp()
        // Waits for either outcome, a post-sign-in action or an error, so the same helper serves
        // both the refused case and the accepted one.
        TestBackend.awaitUntil("staff sign-in") { vm.uiState.value.run { !isLoading && (postAuthAction != null || errorMessage != null) } }
    }

    @Test
    fun ownerSignsInWithTheCodeAfterAWrongOneIsRefused() {
        val vm = koin.get<OwnerAuthViewModel>()
        vm.onCountryCodeChange("IN")
        vm.onPhoneNumberChange("98000 06001")
        vm.requestOtp()
        // For an Indian number the code request finishes asynchronously, so the test waits for the
        // code screen.
        TestBackend.awaitUntil("code screen") { vm.uiState.value.screen == AuthScreenState.OtpEntry }
        // An Indian number gets its code on the whatsapp channel.
        assertEquals("whatsapp", vm.uiState.value.channel)
        val code = S.otps.getValue("+919800006001")

        vm.onOtpChange(wrong(code))
        vm.verifyOtp()
        TestBackend.awaitUntil("refusal") { vm.uiState.value.errorMessage != null }
        assertTrue(vm.uiState.value.errorMessage!!.contains("Invalid or expired OTP"))
        // After a refused code the view model stays on code entry and does not navigate, so the
        // right code can be tried on the same screen.
        assertFalse(vm.uiState.value.shouldNavigate)
        assertEquals(AuthScreenState.OtpEntry, vm.uiState.value.screen)

        vm.onOtpChange(code)
        vm.verifyOtp()
        TestBackend.awaitUntil("dashboard") { vm.uiState.value.shouldNavigate }
        // The stored phone is the country code joined to the entered digits, with the space
        // removed.
        assertEquals("+919800006001", TokenManager.getPhoneNumber())
        assertEquals("OWNER", TokenManager.getUserRole())
    }

    @Test
    fun ownerOutsideIndiaSignsInThroughTheSmsStandIn() {
        val vm = koin.get<OwnerAuthViewModel>()
        vm.onCountryCodeChange("GB")
        vm.onPhoneNumberChange("7700900123")
        vm.requestOtp()
        // These are checked right after requestOtp without a wait, so for a GB number the channel
        // and the screen are already set when the call returns.
        assertEquals("firebase_sms", vm.uiState.value.channel)
        assertEquals(AuthScreenState.OtpEntry, vm.uiState.value.screen)
        vm.onOtpChange("123456")
        vm.verifyOtp()
        TestBackend.awaitUntil("dashboard") { vm.uiState.value.shouldNavigate }
        // The GB country code +44 is put in front of the entered digits.
        assertEquals("+447700900123", TokenManager.getPhoneNumber())
    }

    @Test
    fun ownerSocialLoginVerifiesAPhoneOnceThenSignsInDirectly() {
        val token = "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.c29jaWFsLXRlc3Q.signature"
        val vm = koin.get<OwnerAuthViewModel>()
        vm.loginWithCognito(token)
        // A social sign-in with no verified phone ends in an error asking for phone verification,
        // and the phone code flow then follows on the same view model.
        TestBackend.awaitUntil("phone asked") { vm.uiState.value.errorMessage?.contains("Phone verification") == true }
        vm.onCountryCodeChange("IN")
        vm.onPhoneNumberChange("9800006002")
        vm.requestOtp()
        TestBackend.awaitUntil("code screen") { vm.uiState.value.screen == AuthScreenState.OtpEntry }
        vm.onOtpChange(S.otps.getValue("+919800006002"))
        vm.verifyOtp()
        TestBackend.awaitUntil("dashboard") { vm.uiState.value.shouldNavigate }

        // A fresh view model from Koin carries nothing over from the first sign-in, yet the same
        // token now navigates without a code.
        val again = koin.get<OwnerAuthViewModel>()
        again.loginWithCognito(token)
        TestBackend.awaitUntil("dashboard again") { again.uiState.value.shouldNavigate }
        assertEquals("+919800006002", TokenManager.getPhoneNumber())
    }

    @Test
    fun aProviderSignInErrorOffersTheStandInButACancelDoesNot() {
        val dialog = mutableStateOf(false)
        // A new handler is built for each message: the first message leaves the dialog closed and
        // the second opens it.
        OAuthErrorHandler("Google", dialog)("Sign-in failed: error 1")
        assertFalse(dialog.value)
        OAuthErrorHandler("Google", dialog)("Sign-in failed: error 12345")
        assertTrue(dialog.value)
    }

    @Test
    fun staffNotLinkedIsToldSoThenSignsInToTheirRestaurants() {
        val vm = koin.get<StaffAuthViewModel>()
        vm.onCountryCodeChange("IN")
        vm.onPhoneNumberChange("9800006011")
        staffEntersCode(vm, "9800006011")
        // Before any owner links the number, even the correct code ends with this error and with
        // no action.
        assertTrue(vm.uiState.value.errorMessage!!.startsWith("No linked restaurant found"))
        assertNull(vm.uiState.value.postAuthAction)

        // The owner adds them; a resent code on the same screen signs them in to the list.
        val (api, rid) = ownerRestaurant("+919800006010", "Staff Cafe")
        // The owner links the number as staff; staffEntersCode then requests a fresh code and
        // signs in again from the same view model.
        runBlocking { api.addStaff(rid, StaffCreateRequest("Ravi", "+919800006011")) }
        staffEntersCode(vm, "9800006011")
        // A linked staff member ends on SHOW_LIST, with the STAFF role stored.
        assertEquals("SHOW_LIST", vm.uiState.value.postAuthAction)
        assertEquals("STAFF", TokenManager.getUserRole())
        // The list holds exactly the one restaurant that linked the number.
        assertEquals(listOf(rid), runBlocking { api.getMyStaffRestaurants() }.map { it.id })
    }

    @Test
    fun chefLandsOnTheRestaurantThatLinksThem() {
        val (api, rid) = ownerRestaurant("+919800006020", "Chef Cafe")
        runBlocking { api.createChef(rid, "Asha", "+919800006021", null, null) }
        val vm = koin.get<ChefAuthViewModel>()
        vm.onCountryCodeChange("IN")
        vm.onPhoneNumberChange("9800006021")
        vm.requestOtp()
        TestBackend.awaitUntil("code screen") { vm.uiState.value.screen == AuthScreenState.OtpEntry }
        vm.onOtpChange(S.otps.getValue("+919800006021"))
        vm.verifyOtp()
        // The chef flow finishes by setting restaurantId rather than a navigate flag.
        TestBackend.awaitUntil("kitchen") { vm.uiState.value.restaurantId != null }
        assertEquals(rid, vm.uiState.value.restaurantId)
        assertEquals("CHEF", TokenManager.getUserRole())
        // The kitchen keeps the chef's role once the profile answers.
        val console = ByteArrayOutputStream()
        val out = System.out
        // System.out is redirected into a buffer so the wait can look for the line printed once
        // the profile is fetched; autoflush makes each line reach the buffer as soon as it is
        // written.
        System.setOut(PrintStream(console, true))
        val kitchen = try {
            koin.get<ChefViewModel> { parametersOf(rid) }.also { TestBackend.awaitUntil("profile") { "Profile fetched" in console.toString() } }
        } finally {
            // Restored in finally, so a failed wait does not leave the process writing into the
            // buffer.
            System.setOut(out)
        }
        // After the profile arrives, the kitchen view model still reports CHEF.
        assertEquals("CHEF", kitchen.uiState.value.userRole)
    }

    @Test
    fun aSavedPinUnlocksAndAnotherDoesNot() {
        TestBackend.signIn("+919800006030")
        // The PIN is saved while a session exists.
        TokenManager.savePin("2580")
        assertEquals("2580", TokenManager.getPin())
        assertFalse("1234" == TokenManager.getPin())
        // Logging out from the lock removes the PIN with the session.
        TokenManager.clearTokenAndPhone()
        // Clearing the session also removes the saved PIN.
        assertNull(TokenManager.getPin())
    }

    @Test
    fun phoneAndCodeInputRules() {
        val vm = koin.get<OwnerAuthViewModel>()
        vm.onPhoneNumberChange("+91 98765-43210")
        // Non-digit characters are dropped and every digit is kept, the country digits included:
        // "+91 98765-43210" becomes "919876543210".
        assertEquals("919876543210", vm.uiState.value.phoneNumber)
        vm.onOtpChange("12a34")
        // The letter is removed and the digits on both sides are kept.
        assertEquals("1234", vm.uiState.value.otp)
        vm.onOtpChange("1234567")
        // A seven-digit input is refused whole rather than cut to six digits, so the earlier 1234
        // stays.
        assertEquals("1234", vm.uiState.value.otp)

        // A review number expects a four-digit code; a longer one is dropped whole.
        val chef = koin.get<ChefAuthViewModel>()
        chef.onCountryCodeChange("IN")
        chef.onPhoneNumberChange("9999999999")
        chef.requestOtp()
        TestBackend.awaitUntil("code screen") { chef.uiState.value.screen == AuthScreenState.OtpEntry }
        // This number is given a four-digit code length.
        assertEquals(4, chef.uiState.value.otpLength)
        chef.onOtpChange("4321")
        chef.onOtpChange("43210")
        // "43210" is longer than four digits, so it is dropped and 4321 stays.
        assertEquals("4321", chef.uiState.value.otp)
    }

    @Test
    fun theClientRefusesWith401And403And404() = runBlocking {
        val (api, rid) = ownerRestaurant("+919800006040", "Rules Cafe")
        api.addStaff(rid, StaffCreateRequest("Mira", "+919800006041"))
        // An unknown restaurant id comes back as a ClientRequestException with status 404.
        assertEquals(404, assertFailsWith<ClientRequestException> { api.getRestaurantDetails("no-such-restaurant") }.response.status.value)

        // Staff asking for owner work.
        TestBackend.signIn("+919800006041")
        // The call goes through the client created for the owner, yet it is answered as the staff
        // member who signed in last.
        assertEquals(403, assertFailsWith<ClientRequestException> { api.getChefs(rid) }.response.status.value)

        // A 401 whose refresh is refused too is thrown as it came.
        TokenManager.saveTokensAndPhone("expired", "revoked", "+919800006041", "OWNER")
        assertEquals(401, assertFailsWith<ClientRequestException> { api.getRestaurants() }.response.status.value)
    }
}
