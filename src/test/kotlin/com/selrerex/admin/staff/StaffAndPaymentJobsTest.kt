package com.selrerex.admin.staff

import com.selrerex.admin.TestBackend
import com.selrerex.admin.data.repository.StaffRepository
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.setMain
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertTrue

@OptIn(ExperimentalCoroutinesApi::class)
class StaffAndPaymentJobsTest {
    @BeforeTest
    fun setUp() {
        TestBackend
        Dispatchers.setMain(Dispatchers.Unconfined)
    }

    private fun await(what: String, cond: () -> Boolean) = await({ what }, cond)

    private fun await(what: () -> String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for ${what()}")
            Thread.sleep(20)
        }
    }

    private fun owner(phone: String) = TestBackend.signIn(phone).let { api ->
        api to runBlocking { api.createRestaurant("Spice $phone", null, null, null, "560001", null, null, "IN", null, null, null).id }
    }

    @Test
    fun staffAttendanceAndWagesFollowHoursAndSalaries() {
        val (api, rid) = owner("+919800000101")
        val vm = StaffViewModel(StaffRepository(api), rid)
        vm.addStaff("Asha", "+919811111111", 500.0, "DAILY")
        await("first staff") { vm.uiState.value.staffList.size == 1 }
        vm.addStaff("Ravi", "+919822222222", 100.0, "HOURLY")
        await("second staff") { vm.uiState.value.staffList.size == 2 }
        val (asha, ravi) = vm.uiState.value.staffList
        vm.updateStaffSalary(asha.id, asha.name, asha.user.phoneNumber, 600.0, "DAILY")
        await("salary") { vm.uiState.value.staffList.first { it.id == asha.id }.salaryRate == 600.0 }
        val today = DateTimeUtils.getTodayDateString()
        vm.saveAttendance(today, listOf(
            StaffAttendanceInput(asha.id, "PRESENT", "09:00", "17:00", 8.0),
            StaffAttendanceInput(ravi.id, "HALF_DAY", "09:00", "13:00", 4.0)
        ))
        await("attendance") { vm.uiState.value.attendanceList.count { it.date == today } == 2 }
        assertEquals("17:00", vm.uiState.value.attendanceList.first { it.staffId == asha.id }.clockOutTime)
        vm.calculateWages(DateTimeUtils.getStartOfMonthString(today), today)
        await("wages") { vm.uiState.value.wageCalculations.size == 2 }
        val wages = vm.uiState.value.wageCalculations.associate { it.staffId to it.calculatedWages }
        assertEquals(600.0, wages[asha.id])
        assertEquals(400.0, wages[ravi.id])
        vm.deleteStaff(ravi.id)
        await("delete") { vm.uiState.value.staffList.size == 1 }
    }

    @Test
    fun hoursAreSplitEquallyAndTheStaffLimitIsThirty() {
        val (api, rid) = owner("+919800000102")
        val vm = StaffViewModel(StaffRepository(api), rid)
        vm.addStaff("A", "+919833333331", 100.0, "HOURLY")
        vm.addStaff("B", "+919833333332", 100.0, "HOURLY")
        await("staff") { vm.uiState.value.staffList.size == 2 }
        val date = DateTimeUtils.getTodayDateString()
        vm.splitHours(date, vm.uiState.value.staffList.map { it.id }, 9.0)
        await("split") { vm.uiState.value.attendanceList.count { it.date == date } == 2 }
        assertTrue(vm.uiState.value.attendanceList.all { it.hours == 4.5 })
        val staff = { n: Int -> List(n) { Staff("$it", "S$it", StaffUser("+91$it")) } }
        assertFalse(StaffUiState(staffList = staff(29)).isAtStaffLimit)
        assertTrue(StaffUiState(staffList = staff(30)).isAtStaffLimit)
    }

    @Test
    fun deviceRegistrationSignsTheCounterCheckIn() {
        val (api, rid) = owner("+919800000103")
        val vm = StaffViewModel(StaffRepository(api), rid)
        vm.addStaff("Meera", "+919844444444", 500.0, "DAILY")
        await("staff") { vm.uiState.value.staffList.size == 1 }
        vm.registerDevice(null, "Counter")
        await("device") { vm.uiState.value.deviceRegistered }
        vm.biometricCheckIn(vm.uiState.value.staffList[0].id, "PRESENT", 8.0, "WIFI")
        await("check-in") { vm.uiState.value.attendanceList.size == 1 || vm.uiState.value.error != null }
        assertEquals(null, vm.uiState.value.error)
    }

    @Test
    fun chefsAreAddedEditedAndGetASignInToken() {
        val (api, rid) = owner("+919800000104")
        val vm = TeamViewModel(api)
        vm.fetchChefs(rid)
        vm.onAddChefClicked()
        vm.onSaveNewChef("IN")
        assertEquals("Please enter a valid name.", vm.uiState.value.addError)
        vm.onNewChefNameChange("Kiran")
        vm.onNewChefPhoneChange("9876543210")
        vm.onNewChefImageSelected(byteArrayOf(1, 2, 3), "kiran.png")
        vm.onSaveNewChef("IN")
        await("chef") { vm.uiState.value.chefs.size == 1 }
        assertNotNull(vm.uiState.value.chefs[0].profilePicture)
        vm.onEditChefClicked(vm.uiState.value.chefs[0])
        vm.onEditChefNameChange("Kiran K")
        vm.onSaveEditedChef("IN")
        await("edit") { vm.uiState.value.chefs.firstOrNull()?.user?.name == "Kiran K" }
        assertTrue(runBlocking { api.generateChefAuthToken(rid, vm.uiState.value.chefs[0].id) }.token.isNotBlank())
    }

    @Test
    fun upiIdsNeedTheOtpAndStripeOnboardingShowsItsStatus() {
        val phone = "+919800000105"
        val (api, rid) = owner(phone)
        val vm = UpiViewModel(api)
        vm.onAddUpiClicked()
        vm.requestAddUpiOtp(phone)
        await("otp") { vm.uiState.value.isAddUpiOtpSent }
        vm.onAddUpiSubmit(rid, "spice@okaxis", false, true, "000000", phone)
        await("wrong otp") { vm.uiState.value.message == "Error: Invalid data or OTP." }
        vm.onAddUpiSubmit(rid, "spice@okaxis", false, true, S.otps.getValue(phone), phone)
        await("upi") { vm.uiState.value.upiIds.size == 1 }
        vm.setUpiActive(rid, vm.uiState.value.upiIds[0])
        await("active") { vm.uiState.value.upiIds.firstOrNull()?.is_enabled == true }
        assertTrue(vm.uiState.value.upiIds[0].isBusiness)
        vm.onDeleteUpiClicked(vm.uiState.value.upiIds[0])
        vm.requestDeleteUpiOtp(phone)
        await("delete otp") { vm.uiState.value.isDeleteOtpSent }
        vm.onDeleteUpiConfirm(rid, S.otps.getValue(phone), phone)
        await({ "deleted: ${vm.uiState.value}" }) { vm.uiState.value.upiIds.isEmpty() }

        val stripe = StripeConnectViewModel(api)
        var url: String? = null
        stripe.requestOnboardingUrl(rid) { url = it }
        await("onboarding") { url != null }
        stripe.fetchStripeStatus(rid)
        await("status") { stripe.uiState.value.stripeAccountId != null }
        assertFalse(stripe.uiState.value.isConnected)
    }
}
