/*
 * Forwards staff, attendance, wage, device-registry and restaurant-setting operations to
 * SelreRexApiClient, passing the restaurant id first on every call. Each method is a suspend
 * function, so it must be called from a coroutine. Most methods return the client's result
 * unchanged. The geofence and toggle methods first wrap their plain arguments into request
 * objects. deleteStaff returns nothing.
 */
package com.selrerex.admin.data.repository

import com.selrerex.admin.network.BiometricCheckInRequest
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.ForceBiometricAttendanceUpdateRequest
import com.selrerex.admin.network.GeofenceUpdateRequest
import com.selrerex.admin.network.PersonalDeviceClockInUpdateRequest
import com.selrerex.admin.network.StaffAttendanceBulkSaveRequest
import com.selrerex.admin.network.StaffAttendanceSplitRequest
import com.selrerex.admin.network.StaffCreateRequest
import com.selrerex.admin.network.StaffDeviceRegisterRequest

/**
 * Keeps no state besides the client, so every call reaches apiClient and nothing is cached between
 * calls.
 */
class StaffRepository(private val apiClient: SelreRexApiClient) {

    /**
     * The return type is inferred from apiClient.getStaffList, so changing the client's signature
     * changes this one too.
     */
    suspend fun getStaffList(restaurantId: String) = apiClient.getStaffList(restaurantId)

    /**
     * Uses the same StaffCreateRequest type that updateStaff takes.
     */
    suspend fun addStaff(restaurantId: String, request: StaffCreateRequest) = apiClient.addStaff(restaurantId, request)

    /**
     * staffId chooses which record is changed; the body reuses the create request type, so create
     * and edit send the same fields.
     */
    suspend fun updateStaff(restaurantId: String, staffId: String, request: StaffCreateRequest) = apiClient.updateStaff(restaurantId, staffId, request)

    /**
     * The block body gives this method a Unit return, so any value the client returns is
     * discarded.
     */
    suspend fun deleteStaff(restaurantId: String, staffId: String) {
        // Nothing is caught here, so an exception from the client reaches the caller.
        apiClient.deleteStaff(restaurantId, staffId)
    }

    // 1. 근무 기록 조회
    suspend fun getStaffAttendanceList(restaurantId: String) = apiClient.getStaffAttendanceList(restaurantId)

    // 2. 일괄 근무 기록 저장
    suspend fun bulkSaveStaffAttendance(restaurantId: String, request: StaffAttendanceBulkSaveRequest) = apiClient.bulkSaveStaffAttendance(restaurantId, request)

    // 3. 근무 시간 분할
    suspend fun splitStaffHours(restaurantId: String, request: StaffAttendanceSplitRequest) = apiClient.splitStaffHours(restaurantId, request)

    // 4. 기간별 급여 계산
    suspend fun calculateStaffWages(restaurantId: String, startDate: String, endDate: String) = apiClient.calculateStaffWages(restaurantId, startDate, endDate)

    // 5. Device Registry — 등록/갱신
    suspend fun registerDevice(restaurantId: String, request: StaffDeviceRegisterRequest) =
        apiClient.registerDevice(restaurantId, request)

    // 6. Check-in
    suspend fun biometricCheckIn(restaurantId: String, request: BiometricCheckInRequest) =
        apiClient.biometricCheckIn(restaurantId, request)

    // 7. Device Registry — Restaurant details
    suspend fun getRestaurantDetails(restaurantId: String) =
        apiClient.getRestaurantDetails(restaurantId)

    // 8. Device Registry — 매장 위치 갱신
    suspend fun updateRestaurantGeofence(
        restaurantId: String,
        latitude: Double?,
        longitude: Double?,
        radius: Int
    ) = apiClient.updateRestaurantGeofence(
        restaurantId,
        GeofenceUpdateRequest(latitude, longitude, radius)
    )

    // 9. Device Registry — 본인 기기 출퇴근 토글
    suspend fun updatePersonalDeviceClockIn(restaurantId: String, enabled: Boolean) =
        apiClient.updatePersonalDeviceClockIn(
            restaurantId,
            PersonalDeviceClockInUpdateRequest(enabled)
        )

    // 10. Device Registry — 생체 인증 강제 토글
    suspend fun updateForceBiometricAttendance(restaurantId: String, enabled: Boolean) =
        apiClient.updateForceBiometricAttendance(
            restaurantId,
            ForceBiometricAttendanceUpdateRequest(enabled)
        )
}
