/*
 * Exercises the staff, team, UPI and Stripe view models against the test backend. Each test signs
 * in a fresh owner, creates a restaurant, takes a view model from Koin, with the restaurant id as
 * parameter where the view model needs it, calls its actions, and polls uiState with awaitUntil
 * because every action completes asynchronously. The tests cover staff add, edit and delete with
 * attendance and wages, the equal hour split and the thirty-staff limit, device registration
 * before a check-in, chef creation and its sign-in token, UPI ids added and deleted under an OTP,
 * and the Stripe onboarding status.
 */
package com.selrerex.admin.staff

import com.selrerex.admin.TestBackend
import com.selrerex.admin.network.Staff
import com.selrerex.admin.network.StaffAttendanceInput
import com.selrerex.admin.network.StaffUser
import com.selrerex.admin.ui.utils.DateTimeUtils
import com.selrerex.admin.ui.viewmodels.StaffUiState
import com.selrerex.admin.ui.viewmodels.StaffViewModel
import com.selrerex.admin.ui.viewmodels.StripeConnectViewModel
import com.selrerex.admin.ui.viewmodels.TeamViewModel
import com.selrerex.admin.ui.viewmodels.UpiViewModel
import com.selrerex.stub.S
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.parametersOf
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertTrue

class StaffAndPaymentJobsTest {
    /**
     * All view models come from the single Koin container that TestBackend holds.
     */
    private val koin = TestBackend.koin

    /**
     * Signs in with the given phone, so each test has its own owner, and returns the client with
     * the id of a newly created restaurant.
     */
    private fun owner(phone: String) = TestBackend.signIn(phone).let { api ->
        api to runBlocking { api.createRestaurant("Spice $phone", null, null, null, "560001", null, null, "IN", null, null, null).id }
    }

    /** The view model's first load may land after an add; it is loaded again until the list holds [n] staff. */
    private fun StaffViewModel.awaitStaff(n: Int) = TestBackend.awaitUntil("$n staff") {
        (uiState.value.staffList.size == n).also { if (!it && !uiState.value.isLoading) loadStaff() }
    }

    @Test
    fun staffAttendanceAndWagesFollowHoursAndSalaries() {
        val (_, rid) = owner("+919800000101")
        val vm = koin.get<StaffViewModel> { parametersOf(rid) }
        // A refused save (no name) leaves nothing behind that spoils the list or the wages.
        vm.addStaff("", "+919811111110", 500.0, "DAILY")
        // Waits until saving has ended with an error set, so the refused attempt is finished
        // before the next add starts.
        TestBackend.awaitUntil("refused") { vm.uiState.value.run { !isSaving && error != null } }
        // Each add is awaited before the next one, so the list holds Asha first and Ravi second
        // for the destructuring below.
        vm.addStaff("Asha", "+919811111111", 500.0, "DAILY")
        vm.awaitStaff(1)
        vm.addStaff("Ravi", "+919822222222", 100.0, "HOURLY")
        vm.awaitStaff(2)
        val (asha, ravi) = vm.uiState.value.staffList
        // updateStaffSalary takes the full record; only the rate changes, from 500 to 600.
        vm.updateStaffSalary(asha.id, asha.name, asha.user.phoneNumber, 600.0, "DAILY")
        TestBackend.awaitUntil("salary") { vm.uiState.value.staffList.first { it.id == asha.id }.salaryRate == 600.0 }
        val today = DateTimeUtils.getTodayDateString()
        // Asha is PRESENT for 8 hours and Ravi HALF_DAY for 4 hours, both on today's date.
        vm.saveAttendance(today, listOf(
            StaffAttendanceInput(asha.id, "PRESENT", "09:00", "17:00", 8.0),
            StaffAttendanceInput(ravi.id, "HALF_DAY", "09:00", "13:00", 4.0)
        ))
        TestBackend.awaitUntil("attendance") { vm.uiState.value.attendanceList.count { it.date == today } == 2 }
        assertEquals("17:00", vm.uiState.value.attendanceList.first { it.staffId == asha.id }.clockOutTime)
        // Wages run from the first of the month to today. Asha is paid daily at 600 for one day,
        // giving 600; Ravi is paid hourly at 100 for 4 hours, giving 400.
        vm.calculateWages(DateTimeUtils.getStartOfMonthString(today), today)
        TestBackend.awaitUntil("wages") { vm.uiState.value.wageCalculations.size == 2 }
        val wages = vm.uiState.value.wageCalculations.associate { it.staffId to it.calculatedWages }
        assertEquals(600.0, wages[asha.id])
        assertEquals(400.0, wages[ravi.id])
        // After the delete, awaitStaff reloads until only Asha is left.
        vm.deleteStaff(ravi.id)
        vm.awaitStaff(1)
    }

    @Test
    fun hoursAreSplitEquallyAndTheStaffLimitIsThirty() {
        val (_, rid) = owner("+919800000102")
        val vm = koin.get<StaffViewModel> { parametersOf(rid) }
        vm.addStaff("A", "+919833333331", 100.0, "HOURLY")
        vm.addStaff("B", "+919833333332", 100.0, "HOURLY")
        vm.awaitStaff(2)
        val date = DateTimeUtils.getTodayDateString()
        // Nine hours are split across the two staff ids, giving each 9 / 2 = 4.5 hours.
        vm.splitHours(date, vm.uiState.value.staffList.map { it.id }, 9.0)
        TestBackend.awaitUntil("split") { vm.uiState.value.attendanceList.count { it.date == date } == 2 }
        assertTrue(vm.uiState.value.attendanceList.all { it.hours == 4.5 })
        // Builds n placeholder staff with ids "0" to "n-1", enough to test the limit without the
        // backend.
        val staff = { n: Int -> List(n) { Staff("$it", "S$it", StaffUser("+91$it")) } }
        // The limit flag is false at 29 staff and becomes true at 30.
        assertFalse(StaffUiState(staffList = staff(29)).isAtStaffLimit)
        assertTrue(StaffUiState(staffList = staff(30)).isAtStaffLimit)
    }

    @Test
    fun deviceRegistrationSignsTheCounterCheckIn() {
        val (_, rid) = owner("+919800000103")
        val vm = koin.get<StaffViewModel> { parametersOf(rid) }
        vm.addStaff("Meera", "+919844444444", 500.0, "DAILY")
        vm.awaitStaff(1)
        // Registration is awaited until deviceRegistered is true before any check-in is attempted.
        vm.registerDevice(null, "Counter")
        TestBackend.awaitUntil("device") { vm.uiState.value.deviceRegistered }
        vm.biometricCheckIn(vm.uiState.value.staffList[0].id, "PRESENT", 8.0, "WIFI")
        // The wait ends on either a new attendance row or an error, so a refused check-in fails
        // the assertion below instead of timing out.
        TestBackend.awaitUntil("check-in") { vm.uiState.value.attendanceList.size == 1 || vm.uiState.value.error != null }
        assertEquals(null, vm.uiState.value.error)
    }

    @Test
    fun chefsAreAddedEditedAndGetASignInToken() {
        val (api, rid) = owner("+919800000104")
        // TeamViewModel takes no parameters; the restaurant id is passed to each call instead.
        val vm = koin.get<TeamViewModel>()
        vm.fetchChefs(rid)
        vm.onAddChefClicked()
        // With no name entered, the save is refused at once and addError is set without any wait.
        vm.onSaveNewChef("IN")
        assertEquals("Please enter a valid name.", vm.uiState.value.addError)
        vm.onNewChefNameChange("Kiran")
        vm.onNewChefPhoneChange("9876543210")
        // The picture bytes and file name go with the save, and the chef returned by the server
        // then carries a profilePicture.
        vm.onNewChefImageSelected(byteArrayOf(1, 2, 3), "kiran.png")
        vm.onSaveNewChef("IN")
        TestBackend.awaitUntil("chef") { vm.uiState.value.chefs.size == 1 }
        assertNotNull(vm.uiState.value.chefs[0].profilePicture)
        vm.onEditChefClicked(vm.uiState.value.chefs[0])
        vm.onEditChefNameChange("Kiran K")
        vm.onSaveEditedChef("IN")
        TestBackend.awaitUntil("edit") { vm.uiState.value.chefs.firstOrNull()?.user?.name == "Kiran K" }
        // The sign-in token is requested through the API client directly, not through the view
        // model.
        assertTrue(runBlocking { api.generateChefAuthToken(rid, vm.uiState.value.chefs[0].id) }.token.isNotBlank())
    }

    @Test
    fun upiIdsNeedTheOtpAndStripeOnboardingShowsItsStatus() {
        val phone = "+919800000105"
        val (api, rid) = owner(phone)
        val vm = koin.get<UpiViewModel>()
        vm.onAddUpiClicked()
        vm.requestAddUpiOtp(phone)
        TestBackend.awaitUntil("otp") { vm.uiState.value.isAddUpiOtpSent }
        // A wrong code ends with the view model's error message rather than a new UPI id.
        vm.onAddUpiSubmit(rid, "spice@okaxis", false, true, "000000", phone)
        TestBackend.awaitUntil("wrong otp") { vm.uiState.value.message == "Error: Invalid data or OTP." }
        vm.onAddUpiSubmit(rid, "spice@okaxis", false, true, S.otps.getValue(phone), phone)
        TestBackend.awaitUntil("upi") { vm.uiState.value.upiIds.size == 1 }
        // Activating the stored id is confirmed by is_enabled turning true in the reloaded list.
        vm.setUpiActive(rid, vm.uiState.value.upiIds[0])
        TestBackend.awaitUntil("active") { vm.uiState.value.upiIds.firstOrNull()?.is_enabled == true }
        assertTrue(vm.uiState.value.upiIds[0].isBusiness)
        // Deleting asks for a fresh OTP of its own, which must be sent before the confirm.
        vm.onDeleteUpiClicked(vm.uiState.value.upiIds[0])
        vm.requestDeleteUpiOtp(phone)
        TestBackend.awaitUntil("delete otp") { vm.uiState.value.isDeleteOtpSent }
        vm.onDeleteUpiConfirm(rid, S.otps.getValue(phone), phone)
        TestBackend.awaitUntil("deleted") { vm.uiState.value.upiIds.isEmpty() }

        val stripe = koin.get<StripeConnectViewModel>()
        var url: String? = null
        // The onboarding URL comes back through the callback, which the wait then polls for.
        stripe.requestOnboardingUrl(rid) { url = it }
        TestBackend.awaitUntil("onboarding") { url != null }
        stripe.fetchStripeStatus(rid)
        TestBackend.awaitUntil("status") { stripe.uiState.value.stripeAccountId != null }
        // The status has an account id, but the account is not connected, because onboarding was
        // requested and never finished.
        assertFalse(stripe.uiState.value.isConnected)
    }
}
