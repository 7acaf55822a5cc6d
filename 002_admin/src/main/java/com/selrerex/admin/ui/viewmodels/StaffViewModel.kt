/*
 * Backs the staff screens by keeping one StaffUiState in a StateFlow that the UI observes, while
 * only this class writes to it. Each action launches a coroutine in viewModelScope that sets a
 * busy flag and clears the error, calls StaffRepository with the fixed restaurantId, and then
 * merges the result into state or stores the exception message in error. Construction first sets
 * the dates and then starts four independent loads. Attendance writes replace only the affected
 * date and staff entries, and device registration and check-in use BiometricService for the device
 * id, key pair and signature.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selrerex.admin.data.repository.StaffRepository
import com.selrerex.admin.network.BiometricCheckInRequest
import com.selrerex.admin.network.StaffAttendanceBulkSaveRequest
import com.selrerex.admin.network.StaffAttendanceInput
import com.selrerex.admin.network.StaffAttendanceSplitRequest
import com.selrerex.admin.network.StaffCreateRequest
import com.selrerex.admin.network.StaffDeviceRegisterRequest
import com.selrerex.admin.ui.utils.BiometricService
import com.selrerex.admin.ui.utils.CountryPhoneHelper
import com.selrerex.admin.ui.utils.DateTimeUtils
import com.selrerex.admin.ui.utils.PlatformUtils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StaffViewModel(
    private val repository: StaffRepository,
    private val restaurantId: String
) : ViewModel() {

    /**
     * Every mutation goes through update, which applies copy atomically to the current value, so
     * concurrent coroutines do not overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(StaffUiState())
    val uiState: StateFlow<StaffUiState> = _uiState.asStateFlow()

    init {
        // Default the selected date to today and the wage range to the current month so far
        val today = DateTimeUtils.getTodayDateString()
        val startOfMonth = DateTimeUtils.getStartOfMonthString(today)
        // The dates are written before the loads start, so the wage range already holds these
        // values when the UI first reads state.
        _uiState.update { it.copy(selectedDate = today, wageStartDate = startOfMonth, wageEndDate = today) }

        // Each of these calls launches its own coroutine, so they run concurrently and may finish
        // in any order; calculateWages gets the same month-to-date range written above.
        loadStaff()
        loadAttendance()
        loadRestaurantDetails()
        calculateWages(startDate = startOfMonth, endDate = today)
    }

    fun loadStaff() {
        viewModelScope.launch {
            // Clearing error here removes a message left by an earlier failed action.
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val staffList = repository.getStaffList(restaurantId)
                _uiState.update { it.copy(isLoading = false, staffList = staffList) }
            } catch (e: Exception) {
                // On failure staffList keeps whatever it held before, and only the flag and error
                // change.
                _uiState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }

    fun addStaff(
        name: String,
        phoneNumber: String,
        salaryRate: Double = 0.0,
        calculationType: String = "DAILY",
        role: String = "STAFF",
        pin: String? = null,
        salaryApplicableDate: String? = null
    ) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true, error = null) }
            try {
                // The dial code comes from the device's system country, not from the restaurant or
                // the staff member.
                val countryCode = PlatformUtils.getSystemCountryCode()
                val dialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
                // A blank number stays empty rather than becoming a bare dial code, and a leading
                // "+" is taken as already international; otherwise the dial code is prepended, so
                // "5551234" with a dial code of "+44" becomes "+445551234".
                val fullPhone = if (phoneNumber.isBlank()) {
                    ""
                } else if (phoneNumber.startsWith("+")) {
                    phoneNumber
                } else {
                    dialCode + phoneNumber
                }

                val request = StaffCreateRequest(
                    name = name,
                    phoneNumber = fullPhone,
                    salaryRate = salaryRate,
                    calculationType = calculationType,
                    role = role,
                    pin = pin,
                    salaryApplicableDate = salaryApplicableDate
                )
                // The server's returned record is appended locally instead of reloading the whole
                // list.
                val newStaff = repository.addStaff(restaurantId, request)
                _uiState.update { 
                    it.copy(
                        isSaving = false,
                        staffList = it.staffList + newStaff
                    )
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isSaving = false, error = e.message) }
            }
        }
    }

    /**
     * Uses the same phone normalization and the same request type as addStaff, but sends it to the
     * update endpoint for an existing id.
     */
    fun updateStaffSalary(
        staffId: String,
        name: String,
        phoneNumber: String,
        salaryRate: Double,
        calculationType: String,
        role: String = "STAFF",
        pin: String? = null,
        salaryApplicableDate: String? = null
    ) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSaving = true, error = null) }
            try {
                val countryCode = PlatformUtils.getSystemCountryCode()
                val dialCode = CountryPhoneHelper.getCountryDialCode(countryCode)
                val fullPhone = if (phoneNumber.isBlank()) {
                    ""
                } else if (phoneNumber.startsWith("+")) {
                    phoneNumber
                } else {
                    dialCode + phoneNumber
                }

                val request = StaffCreateRequest(
                    name = name,
                    phoneNumber = fullPhone,
                    salaryRate = salaryRate,
                    calculationType = calculationType,
                    role = role,
                    pin = pin,
                    salaryApplicableDate = salaryApplicableDate
                )
                val updated = repository.updateStaff(restaurantId, staffId, request)
                _uiState.update { state ->
                    state.copy(
                        isSaving = false,
                        staffList = state.staffList.map { if (it.id == staffId) updated else it }
                    )
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isSaving = false, error = e.message) }
            }
        }
    }

    /**
     * Unlike the other actions, this sets no busy flag, and the entry is removed only after the
     * repository call returns without throwing.
     */
    fun deleteStaff(staffId: String) {
        viewModelScope.launch {
            try {
                repository.deleteStaff(restaurantId, staffId)
                _uiState.update { state ->
                    state.copy(
                        staffList = state.staffList.filter { it.id != staffId }
                    )
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(error = "Failed to delete: ${e.message}") }
            }
        }
    }

    fun loadAttendance() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val attendanceList = repository.getStaffAttendanceList(restaurantId)
                _uiState.update { it.copy(isLoading = false, attendanceList = attendanceList) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }

    fun saveAttendance(date: String, attendances: List<StaffAttendanceInput>) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSavingAttendance = true, error = null) }
            try {
                val request = StaffAttendanceBulkSaveRequest(date = date, attendances = attendances)
                val updatedList = repository.bulkSaveStaffAttendance(restaurantId, request)
                
                // Existing records for this date are dropped only for staff present in the
                // server's reply, and then the reply is appended. For example, with A and B stored
                // for date D and a reply holding A', B stays, A is replaced by A', and A' moves to
                // the end.
                _uiState.update { state ->
                    val existingAttendanceList = state.attendanceList.filterNot { 
                        it.date == date && updatedList.any { saved -> saved.staffId == it.staffId }
                    }
                    state.copy(
                        isSavingAttendance = false,
                        attendanceList = existingAttendanceList + updatedList
                    )
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isSavingAttendance = false, error = e.message) }
            }
        }
    }

    /**
     * The server receives the total and the staff ids and returns the resulting records, which are
     * merged exactly as in saveAttendance.
     */
    fun splitHours(date: String, staffIds: List<String>, totalHours: Double) {
        viewModelScope.launch {
            _uiState.update { it.copy(isSavingAttendance = true, error = null) }
            try {
                val request = StaffAttendanceSplitRequest(
                    date = date,
                    staffIds = staffIds,
                    totalHours = totalHours
                )
                val updatedList = repository.splitStaffHours(restaurantId, request)
                
                _uiState.update { state ->
                    val existingAttendanceList = state.attendanceList.filterNot { 
                        it.date == date && updatedList.any { saved -> saved.staffId == it.staffId }
                    }
                    state.copy(
                        isSavingAttendance = false,
                        attendanceList = existingAttendanceList + updatedList
                    )
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isSavingAttendance = false, error = e.message) }
            }
        }
    }

    fun calculateWages(startDate: String, endDate: String) {
        viewModelScope.launch {
            // The range is stored before the request, so the UI shows the chosen dates even if the
            // calculation then fails.
            _uiState.update { it.copy(isCalculating = true, error = null, wageStartDate = startDate, wageEndDate = endDate) }
            try {
                val calculations = repository.calculateStaffWages(restaurantId, startDate, endDate)
                _uiState.update { it.copy(isCalculating = false, wageCalculations = calculations) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isCalculating = false, error = e.message) }
            }
        }
    }

    /**
     * The tab changes synchronously and then data reloads for that tab; any other tab only changes
     * selectedTab.
     */
    fun selectTab(tab: StaffTab) {
        _uiState.update { it.copy(selectedTab = tab) }
        if (tab == StaffTab.ATTENDANCE) {
            loadAttendance()
        } else if (tab == StaffTab.WAGE_CALCULATOR) {
            // The month-to-date fallback applies only when a range field is empty; init normally
            // fills both.
            val start = _uiState.value.wageStartDate.ifEmpty { DateTimeUtils.getStartOfMonthString(DateTimeUtils.getTodayDateString()) }
            val end = _uiState.value.wageEndDate.ifEmpty { DateTimeUtils.getTodayDateString() }
            calculateWages(start, end)
        }
    }

    /**
     * This date also sets the date embedded in the signed check-in payload.
     */
    fun changeSelectedDate(date: String) {
        _uiState.update { it.copy(selectedDate = date) }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * Generates a new key pair on the device and registers the public key with the server.
     */
    fun registerDevice(staffId: String?, deviceName: String?) {
        viewModelScope.launch {
            _uiState.update { it.copy(isRegisteringDevice = true, error = null) }
            try {
                // The device id and the fresh public key are sent together, so the server can pair
                // later signatures from this device with the key.
                val deviceId = BiometricService.getDeviceId()
                val publicKeyPem = BiometricService.generateKeyPairPem()
                // A null name falls back to a fixed label, while staffId may stay null in the
                // request.
                val name = deviceName ?: "My Device"
                val request = StaffDeviceRegisterRequest(
                    deviceId = deviceId,
                    publicKey = publicKeyPem,
                    deviceName = name,
                    staffId = staffId
                )
                repository.registerDevice(restaurantId, request)
                // deviceRegistered and the PEM are stored only after the repository call succeeds;
                // on failure they keep their previous values.
                _uiState.update {
                    it.copy(
                        isRegisteringDevice = false,
                        deviceRegistered = true,
                        devicePublicKeyPem = publicKeyPem
                    )
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isRegisteringDevice = false, error = "Device registration failed: ${e.message}") }
            }
        }
    }

    /**
     * Perform a biometric check-in/out.
     * Counter check-ins (a staff id is given) are signed with the device key;
     * personal check-ins send no signature and rely on location verification.
     */
    fun biometricCheckIn(
        staffId: String?,
        status: String,
        hoursWorked: Double,
        locationVerificationType: String,
        latitude: Double? = null,
        longitude: Double? = null
    ) {
        viewModelScope.launch {
            _uiState.update { it.copy(isCheckingIn = true, error = null) }
            try {
                // A non-null staffId marks a counter check-in; otherwise deviceId, payload and
                // signature are all sent as empty strings.
                val isCounterCheckIn = staffId != null
                val deviceId = if (isCounterCheckIn) BiometricService.getDeviceId() else ""
                // The signed date is the screen's selected date, not necessarily today.
                val dateStr = _uiState.value.selectedDate
                val staffKey = staffId ?: "me"
                // For staff "s1" the payload is "checkin:" followed by the selected date, ":" and
                // "s1", and the signature covers exactly that string.
                val payload = if (isCounterCheckIn) "checkin:$dateStr:$staffKey" else ""
                val signature = if (isCounterCheckIn) BiometricService.signPayload(payload) else ""
                // The SSID is read only for WIFI verification; every other type sends null.
                val wifiSsid = if (locationVerificationType == "WIFI") {
                    BiometricService.getConnectedWifiSsid()
                } else null

                val request = BiometricCheckInRequest(
                    deviceId = deviceId,
                    payload = payload,
                    signature = signature,
                    status = status,
                    hoursWorked = hoursWorked,
                    locationVerificationType = locationVerificationType,
                    wifiSsid = wifiSsid,
                    staffId = staffId,
                    latitude = latitude,
                    longitude = longitude
                )
                repository.biometricCheckIn(restaurantId, request)
                _uiState.update { it.copy(isCheckingIn = false) }
                // The reload runs in its own coroutine after the flag is cleared, so
                // attendanceList updates a moment later.
                loadAttendance()
            } catch (e: Exception) {
                _uiState.update { it.copy(isCheckingIn = false, error = "Biometric check-in failed: ${e.message}") }
            }
        }
    }

    fun loadRestaurantDetails() {
        viewModelScope.launch {
            // There is no busy flag here, and restaurantDetails keeps its previous value when the
            // call fails.
            try {
                val details = repository.getRestaurantDetails(restaurantId)
                _uiState.update { it.copy(restaurantDetails = details) }
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }

    fun updateRestaurantGeofence(latitude: Double?, longitude: Double?, radius: Int) {
        viewModelScope.launch {
            _uiState.update { it.copy(isUpdatingGeofence = true, error = null) }
            try {
                // Coordinates are rounded to six decimals before sending: 12.34567891 scales to
                // 12345678.91, rounds to 12345679.0 and divides back to 12.345679, while null
                // stays null.
                val roundedLatitude = latitude?.let {
                    kotlin.math.round(it * 1_000_000.0) / 1_000_000.0
                }
                val roundedLongitude = longitude?.let {
                    kotlin.math.round(it * 1_000_000.0) / 1_000_000.0
                }
                val updatedDetails = repository.updateRestaurantGeofence(restaurantId, roundedLatitude, roundedLongitude, radius)
                // The server's returned details replace the stored ones, so the UI shows the
                // values the server actually saved.
                _uiState.update { it.copy(isUpdatingGeofence = false, restaurantDetails = updatedDetails) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isUpdatingGeofence = false, error = "Failed to update geofence: ${e.message}") }
            }
        }
    }

    /**
     * This setting reuses the general isLoading flag instead of a flag of its own, and on success
     * the returned details replace the stored ones.
     */
    fun updatePersonalDeviceClockInSetting(enabled: Boolean) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val updatedDetails = repository.updatePersonalDeviceClockIn(restaurantId, enabled)
                _uiState.update { it.copy(isLoading = false, restaurantDetails = updatedDetails) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = "Failed to update clock-in setting: ${e.message}") }
            }
        }
    }

    /**
     * This works the same way as the personal-device setting, with a different endpoint and error
     * prefix.
     */
    fun updateForceBiometricAttendanceSetting(enabled: Boolean) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val updatedDetails = repository.updateForceBiometricAttendance(restaurantId, enabled)
                _uiState.update { it.copy(isLoading = false, restaurantDetails = updatedDetails) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = "Failed to update biometric enforcement setting: ${e.message}") }
            }
        }
    }
}
