/*
 * Shows one restaurant's staff administration as four tabs, all driven by a single StaffViewModel.
 * Its uiState flow is collected once and each tab receives the current snapshot. Tabs only read
 * that snapshot for display and send every change back through view-model calls. Edits stay in
 * local remembered state (dialog fields, the attendance draft map, sort, filter and checkbox
 * choices) until a Save, Split or Calculate button hands them over. The attendance and splitter
 * tabs share the view model's selected date through DateStepper, and the attendance tab also hosts
 * device check-in and geofence settings.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Sort
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrerex.admin.network.Staff
import com.selrerex.admin.network.StaffAttendanceInput
import com.selrerex.admin.network.StaffWageCalculation
import com.selrerex.admin.ui.screens.GpsVerificationAction
import com.selrerex.admin.ui.screens.ModeSelectFirst
import com.selrerex.admin.ui.utils.DateTimeUtils
import com.selrerex.admin.ui.viewmodels.StaffTab
import com.selrerex.admin.ui.viewmodels.StaffUiState
import com.selrerex.admin.ui.viewmodels.StaffViewModel
import org.koin.core.parameter.parametersOf
import org.koin.compose.viewmodel.koinViewModel

/**
 * The staff & security section: staff list, attendance with device check-in and the attendance
 * settings, hour splitter and wage calculator of one restaurant.
 */
@Composable
fun StaffManagementScreen(restaurantId: String) {
    // The key is the restaurant id, so opening another restaurant gets its own view model instead
    // of reusing one built for a different id; parametersOf passes that id to Koin when it creates
    // the instance.
    val viewModel = koinViewModel<StaffViewModel>(key = restaurantId) { parametersOf(restaurantId) }
    val uiState = viewModel.uiState.collectAsState()
    // Keyed on Unit, so the effect starts once when the screen enters composition and is disposed
    // when it leaves, not on every recomposition.
    DisposableEffect(Unit, effect = StaffManagementHelpEffect)
    Column(Modifier.fillMaxSize().padding(12.dp)) {
        // The tab index is the enum ordinal, and the tabs below are emitted in StaffTab.entries
        // order, so the highlighted tab and the shown body always refer to the same entry.
        TabRow(selectedTabIndex = uiState.value.selectedTab.ordinal) {
            StaffTab.entries.forEach { tab ->
                val label = remember(tab) { StaffTabLabel(tab, uiState) }
                Tab(selected = uiState.value.selectedTab == tab, onClick = SelectStaffTabAction(viewModel, tab), text = { label.invoke() })
            }
        }
        // The banner exists only while an error string is set; OK hands clearing back to the view
        // model.
        uiState.value.error?.let {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.weight(1f))
                TextButton(onClick = viewModel::clearError) { Text("OK") }
            }
        }
        // weight(1f) gives the scrolling body whatever height the tab row and error banner leave.
        // The tab bodies therefore sit in a scroll column and lay out their rows with plain
        // forEach loops.
        Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(top = 8.dp)) {
            when (uiState.value.selectedTab) {
                StaffTab.LIST -> StaffListTab(viewModel, uiState.value)
                StaffTab.ATTENDANCE -> AttendanceTab(viewModel, uiState.value)
                StaffTab.SPLITTER -> SplitterTab(viewModel, uiState.value)
                StaffTab.WAGE_CALCULATOR -> WageTab(viewModel, uiState.value)
            }
        }
    }
}

@Composable
private fun StaffListTab(viewModel: StaffViewModel, state: StaffUiState) {
    val sortBy = remember { mutableStateOf("NAME") }
    val showSortMenu = remember { mutableStateOf(false) }
    val editing = remember { mutableStateOf<Staff?>(null) }
    val showAdd = remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Add is blocked once the view model reports the staff limit, and while a save is in
        // progress.
        Button(onClick = { showAdd.value = true }, enabled = !state.isAtStaffLimit && !state.isSaving) { Text("Add staff") }
        if (state.isAtStaffLimit) Text("  Staff limit reached (30).", color = MaterialTheme.colorScheme.error)
        Spacer(Modifier.weight(1f))
        Box {
            IconButton(onClick = { showSortMenu.value = true }) { Icon(Icons.Default.Sort, contentDescription = "Sort") }
            DropdownMenu(expanded = showSortMenu.value, onDismissRequest = { showSortMenu.value = false }) {
                DropdownMenuItem(text = { Text("By name") }, onClick = SortByNameAction(sortBy, showSortMenu))
                DropdownMenuItem(text = { Text("By role") }, onClick = SortByRoleAction(sortBy, showSortMenu))
            }
        }
    }
    // Role order compares the role strings case-sensitively, then names lowercased. For example,
    // Zoe/MANAGER, Bob/STAFF and amy/STAFF sort as Zoe, amy, Bob.
    val sorted = if (sortBy.value == "ROLE") state.staffList.sortedWith(compareBy({ it.role }, { it.name.lowercase() }))
    else state.staffList.sortedBy { it.name.lowercase() }
    // Suppressed while loading, so the first fetch does not briefly claim the list is empty.
    if (sorted.isEmpty() && !state.isLoading) Text("No staff yet.")
    sorted.forEach { staff ->
        Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(staff.name, style = MaterialTheme.typography.titleMedium)
                    Text("${staff.role} · ${staff.user.phoneNumber} · ${formatWage(staff.salaryRate)} ${staff.calculationType}")
                }
                TextButton(onClick = { editing.value = staff }) { Text("Edit") }
                TextButton(onClick = { viewModel.deleteStaff(staff.id) }) { Text("Delete") }
            }
        }
    }
    // A null staff gives the dialog blank fields with the DAILY and STAFF defaults. The dialog
    // calls onDismiss right after onSave, which clears showAdd.
    if (showAdd.value) StaffDialog(null, { showAdd.value = false }) { name, phone, rate, type, role, pin, date ->
        viewModel.addStaff(name, phone, rate, type, role, pin, date)
    }
    // The edit dialog stays in composition while editing holds a staff member. Its save sends that
    // member's id with every field to updateStaffSalary.
    editing.value?.let { staff ->
        StaffDialog(staff, { editing.value = null }) { name, phone, rate, type, role, pin, date ->
            viewModel.updateStaffSalary(staff.id, name, phone, rate, type, role, pin, date)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun StaffDialog(
    staff: Staff?,
    onDismiss: () -> Unit,
    onSave: (String, String, Double, String, String, String?, String?) -> Unit
) {
    // Every field is seeded from staff only when the dialog enters composition, since the
    // remembers have no key. A fresh start for each open relies on the caller removing the dialog
    // (showAdd false or editing null) in between.
    val name = remember { mutableStateOf(staff?.name ?: "") }
    val phone = remember { mutableStateOf(staff?.user?.phoneNumber ?: "") }
    // The rate round-trips as text: formatted here for editing, parsed on Save.
    val rate = remember { mutableStateOf(staff?.salaryRate?.let { formatWage(it) } ?: "") }
    // New staff default to the DAILY calculation type and the STAFF role.
    val type = remember { mutableStateOf(staff?.calculationType ?: "DAILY") }
    val role = remember { mutableStateOf(staff?.role ?: "STAFF") }
    val roleExpanded = remember { mutableStateOf(false) }
    // A blank PIN is sent as null on Save.
    val pin = remember { mutableStateOf(staff?.pin ?: "") }
    // Always starts blank, even when editing. Left blank, it is sent as null.
    val salaryApplicableDate = remember { mutableStateOf("") }
    val showDatePicker = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (staff == null) "Add staff" else "Edit staff") },
        text = {
            Column {
                OutlinedTextField(name.value, { name.value = it }, label = { Text("Name") }, singleLine = true)
                OutlinedTextField(phone.value, { phone.value = it }, label = { Text("Phone") }, singleLine = true)
                Box {
                    OutlinedButton(onClick = { roleExpanded.value = true }) { Text("Role: ${role.value}") }
                    DropdownMenu(expanded = roleExpanded.value, onDismissRequest = { roleExpanded.value = false }, content = RoleDropdownContent(role, roleExpanded))
                }
                OutlinedTextField(rate.value, { rate.value = it }, label = { Text("Salary rate") }, singleLine = true)
                Row {
                    // The three calculation types are fixed here, and exactly one chip is selected
                    // because type holds a single value.
                    listOf("DAILY", "HOURLY", "MONTHLY").forEach { t ->
                        FilterChip(selected = type.value == t, onClick = { type.value = t }, label = { Text(t) }, modifier = Modifier.padding(end = 4.dp))
                    }
                }
                OutlinedTextField(pin.value, PinInputChanged(pin), label = { Text("PIN") }, singleLine = true, trailingIcon = RandomPinButton(pin))
                OutlinedTextField(
                    salaryApplicableDate.value, { salaryApplicableDate.value = it }, label = { Text("Salary applies from") },
                    singleLine = true, trailingIcon = DatePickerIconButton(showDatePicker)
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                onSave(name.value, phone.value, rate.value.toDoubleOrNull() ?: 0.0, type.value, role.value,
                    pin.value.ifBlank { null }, salaryApplicableDate.value.ifBlank { null })
                onDismiss()
            }) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
    // The picker state is created inside this branch, so each opening starts without the previous
    // selection; confirm and cancel both receive showDatePicker to close it.
    if (showDatePicker.value) {
        val datePickerState = rememberDatePickerState()
        DatePickerDialog(
            onDismissRequest = CloseDatePickerAction(showDatePicker),
            confirmButton = { TextButton(onClick = ConfirmDatePickerAction(datePickerState, salaryApplicableDate, showDatePicker)) { Text("OK") } },
            dismissButton = { TextButton(onClick = CloseDatePickerAction(showDatePicker)) { Text("Cancel") } }
        ) { DatePicker(datePickerState) }
    }
}

@Composable
private fun DateStepper(viewModel: StaffViewModel, date: String) {
    // Each step is computed from the date passed in, which is the view model's selected date. The
    // new date comes back only through state, so the display updates once the view model accepts
    // it.
    val changeDateByDays: (Int) -> Unit = { viewModel.changeSelectedDate(DateTimeUtils.adjustDate(date, it)) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = DecrementDateAction(changeDateByDays)) { Icon(Icons.Default.ChevronLeft, contentDescription = "Previous day") }
        Text(DateTimeUtils.formatDisplayDate(date), style = MaterialTheme.typography.titleMedium)
        IconButton(onClick = IncrementDateAction(changeDateByDays)) { Icon(Icons.Default.ChevronRight, contentDescription = "Next day") }
    }
}

@Composable
private fun AttendanceTab(viewModel: StaffViewModel, state: StaffUiState) {
    val date = state.selectedDate
    val statusFilter = remember { mutableStateOf("ALL") }
    val showFilterMenu = remember { mutableStateOf(false) }
    // The entries being edited for the shown date, started from what the server holds.
    val tempAttendances = remember(date, state.attendanceList, state.staffList) {
        mutableStateMapOf<String, StaffAttendanceInput>().apply {
            state.staffList.forEach { staff ->
                val saved = state.attendanceList.firstOrNull { it.staffId == staff.id && it.date == date }
                put(staff.id, StaffAttendanceInput(staff.id, saved?.status ?: "ABSENT", saved?.clockInTime, saved?.clockOutTime, saved?.hours))
            }
        }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        DateStepper(viewModel, date)
        Spacer(Modifier.weight(1f))
        Box {
            IconButton(onClick = { showFilterMenu.value = true }) { Icon(Icons.Default.FilterList, contentDescription = "Filter") }
            DropdownMenu(expanded = showFilterMenu.value, onDismissRequest = { showFilterMenu.value = false }) {
                FilterMenuContent(statusFilter, showFilterMenu)
            }
        }
    }
    // The filter tests draft status, not saved status. Under a PRESENT filter, marking someone
    // Absent hides their row at once, and "ALL" shows everyone.
    state.staffList.filter { statusFilter.value == "ALL" || tempAttendances[it.id]?.status == statusFilter.value }.forEach { staff ->
        val input = tempAttendances[staff.id] ?: return@forEach
        Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            Column(Modifier.padding(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(staff.name, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    listOf("PRESENT" to "Present", "ABSENT" to "Absent", "HALF_DAY" to "Half day").forEach { (key, label) ->
                        val selected = input.status == key
                        Surface(
                            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                            shape = MaterialTheme.shapes.small,
                            modifier = Modifier.padding(2.dp).clickable(onClick = attendanceStatusAction(key, input, tempAttendances, staff))
                        ) { AttendanceLabel(selected, label) }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The text states are keyed on staff id and date. A row that changes position
                    // when the filter changes, or a new date, reseeds its text from the draft
                    // instead of keeping another row's text.
                    val inTimeText = remember(input.staffId, date) { mutableStateOf(input.clockInTime ?: "") }
                    val outTimeText = remember(input.staffId, date) { mutableStateOf(input.clockOutTime ?: "") }
                    // Hours are shown through toString, so 8.0 appears as "8.0".
                    val hoursText = remember(input.staffId, date) { mutableStateOf(input.hours?.toString() ?: "") }
                    OutlinedTextField(inTimeText.value, inTimeChanged(input, tempAttendances, staff, inTimeText), Modifier.weight(1f),
                        label = { Text("In") }, singleLine = true, trailingIcon = { InTimeIconButton(inTimeText, input, tempAttendances, staff) })
                    OutlinedTextField(outTimeText.value, outTimeValueChanged(input, tempAttendances, staff, outTimeText), Modifier.weight(1f),
                        label = { Text("Out") }, singleLine = true, trailingIcon = { OutTimeIconButton(outTimeText, input, tempAttendances, staff) })
                    OutlinedTextField(hoursText.value, hoursValueChanged(input, tempAttendances, staff, hoursText), Modifier.width(90.dp),
                        label = { Text("Hours") }, singleLine = true)
                }
            }
        }
    }
    // Saves every draft entry for the shown date, including rows hidden by the status filter. The
    // button is disabled until the view model clears isSavingAttendance.
    Button(onClick = { viewModel.saveAttendance(date, tempAttendances.values.toList()) }, enabled = !state.isSavingAttendance) {
        Text(if (state.isSavingAttendance) "Saving…" else "Save attendance")
    }
    HorizontalDivider(Modifier.padding(vertical = 12.dp))
    DeviceCheckInSection(viewModel, state)
    HorizontalDivider(Modifier.padding(vertical = 12.dp))
    AttendanceSettingsSection(viewModel, state)
}

@Composable
private fun DeviceCheckInSection(viewModel: StaffViewModel, state: StaffUiState) {
    // The chosen verification type, GPS by default, is shared by the own-device button and the
    // per-staff confirmation.
    val selectedVerificationType = remember { mutableStateOf("GPS") }
    val selectedStaffForBiometrics = remember { mutableStateOf<Staff?>(null) }
    val showBiometricAuthPrompt = remember { mutableStateOf(false) }
    Text("Device check-in", style = MaterialTheme.typography.titleMedium)
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The button label reflects deviceRegistered, but the button stays enabled afterwards and
        // is disabled only while a registration is running.
        Button(onClick = { viewModel.registerDevice(null, "Desktop counter") }, enabled = !state.isRegisteringDevice) {
            Text(if (state.deviceRegistered) "Device registered" else "Register this device")
        }
        listOf("GPS", "WIFI").forEach { t ->
            FilterChip(selected = selectedVerificationType.value == t, onClick = ModeSelectFirst(t, selectedVerificationType),
                label = { Text(t) }, modifier = Modifier.padding(start = 6.dp))
        }
        Spacer(Modifier.width(8.dp))
        OutlinedButton(onClick = GpsVerificationAction(viewModel, selectedVerificationType), enabled = !state.isCheckingIn) { Text("Check in (own device)") }
    }
    // Per-staff check-in buttons appear only once this device is registered. Tapping one stores
    // the staff member and opens the confirmation.
    if (state.deviceRegistered) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            state.staffList.forEach { staff ->
                OutlinedButton(onClick = { selectedStaffForBiometrics.value = staff; showBiometricAuthPrompt.value = true }) { Text("Check in ${staff.name}") }
            }
        }
    }
    if (showBiometricAuthPrompt.value) {
        // Created each time the prompt opens, because the remember sits inside this branch. It
        // receives the state holders, not values, so it works with the staff member and type
        // current at confirm time.
        val onConfirm = remember { BiometricCheckInAction(viewModel, selectedVerificationType, selectedStaffForBiometrics, showBiometricAuthPrompt) }
        AlertDialog(
            onDismissRequest = { showBiometricAuthPrompt.value = false },
            title = { Text("Confirm identity") },
            text = { Text("${selectedStaffForBiometrics.value?.name}: confirm the check-in on this device (${selectedVerificationType.value}).") },
            confirmButton = { TextButton(onClick = onConfirm) { Text("Confirm") } },
            dismissButton = { TextButton(onClick = { showBiometricAuthPrompt.value = false }) { Text("Cancel") } }
        )
    }
}

@Composable
private fun AttendanceSettingsSection(viewModel: StaffViewModel, state: StaffUiState) {
    // Restaurant details may still be null. The fields then start blank, with radius "100", and
    // are reseeded whenever a new details object arrives, dropping typed text.
    val r = state.restaurantDetails
    val lat = remember(r) { mutableStateOf(r?.latitude?.toString() ?: "") }
    val lon = remember(r) { mutableStateOf(r?.longitude?.toString() ?: "") }
    val radius = remember(r) { mutableStateOf(r?.geofenceRadius?.toString() ?: "100") }
    Text("Attendance settings", style = MaterialTheme.typography.titleMedium)
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(lat.value, { lat.value = it }, Modifier.weight(1f), label = { Text("Latitude") }, singleLine = true)
        OutlinedTextField(lon.value, { lon.value = it }, Modifier.weight(1f), label = { Text("Longitude") }, singleLine = true)
        OutlinedTextField(radius.value, { radius.value = it }, Modifier.width(110.dp), label = { Text("Radius (m)") }, singleLine = true)
        // Unparsable latitude or longitude is sent as null, and unparsable radius as 0. For
        // example, "abc" becomes null, and a blank radius becomes 0.
        Button(onClick = { viewModel.updateRestaurantGeofence(lat.value.toDoubleOrNull(), lon.value.toDoubleOrNull(), radius.value.toIntOrNull() ?: 0) },
            enabled = !state.isUpdatingGeofence) { Text("Save geofence") }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Clock-in from staff's own device", Modifier.weight(1f))
        // Each switch shows the stored setting, with null details reading as off. A toggle goes
        // straight to the view model and shows the new position only after updated details come
        // back.
        Switch(r?.allowStaffPersonalDeviceClockIn == true, viewModel::updatePersonalDeviceClockInSetting)
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("Require biometric attendance", Modifier.weight(1f))
        Switch(r?.forceBiometricAttendance == true, viewModel::updateForceBiometricAttendanceSetting)
    }
}

@Composable
private fun SplitterTab(viewModel: StaffViewModel, state: StaffUiState) {
    // Checkbox state keyed by staff id, where a missing entry means unchecked. It is not keyed on
    // the date, so checks carry over when stepping days.
    val selected = remember { mutableStateMapOf<String, Boolean>() }
    val totalHours = remember { mutableStateOf("") }
    DateStepper(viewModel, state.selectedDate)
    state.staffList.forEach { staff ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(selected[staff.id] == true, { selected[staff.id] = it })
            Text(staff.name, Modifier.weight(1f))
            val saved = state.attendanceList.firstOrNull { it.staffId == staff.id && it.date == state.selectedDate }
            // Shows the saved hours for the selected date, not the unsaved draft from the
            // attendance tab.
            Text(saved?.hours?.let { "$it h" } ?: "")
        }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(totalHours.value, { totalHours.value = it }, label = { Text("Total hours") }, singleLine = true)
        // Sends only ids whose box is ticked, with unparsable total hours as 0.0. For example,
        // three ticked rows and "12" give a list of three ids and 12.0.
        Button(onClick = { viewModel.splitHours(state.selectedDate, selected.filterValues { it }.keys.toList(), totalHours.value.toDoubleOrNull() ?: 0.0) },
            enabled = !state.isSavingAttendance, modifier = Modifier.padding(start = 8.dp)) { Text("Split") }
    }
}

@Composable
private fun WageTab(viewModel: StaffViewModel, state: StaffUiState) {
    // Seeded from the view model's range on first composition only; later state changes do not
    // overwrite what was typed.
    val startDate = remember { mutableStateOf(state.wageStartDate) }
    val endDate = remember { mutableStateOf(state.wageEndDate) }
    val selectedWageDetail = remember { mutableStateOf<StaffWageCalculation?>(null) }
    // Uses INR when details or the code are missing. Currency.getInstance throws for an unknown
    // code, and runCatching turns that into an empty symbol; the symbol itself follows the default
    // locale.
    val currencySymbol = remember(state.restaurantDetails) {
        runCatching { java.util.Currency.getInstance(state.restaurantDetails?.currencyCode ?: "INR").symbol }.getOrDefault("")
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(startDate.value, { startDate.value = it }, Modifier.weight(1f), label = { Text("From (yyyy-MM-dd)") }, singleLine = true)
        OutlinedTextField(endDate.value, { endDate.value = it }, Modifier.weight(1f), label = { Text("To (yyyy-MM-dd)") }, singleLine = true)
        Button(onClick = { viewModel.calculateWages(startDate.value, endDate.value) }, enabled = !state.isCalculating) { Text("Calculate") }
    }
    // Each result card opens its own detail dialog by storing its calculation in
    // selectedWageDetail.
    state.wageCalculations.forEach { calc ->
        Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable(onClick = SelectWageDetailAction(calc, selectedWageDetail))) {
            Row(Modifier.padding(12.dp)) {
                Text(calc.staffName, Modifier.weight(1f))
                Text("${calc.totalDaysPresent} d · ${calc.totalHoursWorked} h · $currencySymbol${formatWage(calc.calculatedWages)}")
            }
        }
    }
    // The dialog stays open while a calculation is selected, and both Close and outside taps clear
    // it.
    selectedWageDetail.value?.let { calc ->
        AlertDialog(
            onDismissRequest = { selectedWageDetail.value = null },
            title = { Text(calc.staffName) },
            text = {
                Text("${calc.calculationType} at $currencySymbol${formatWage(calc.salaryRate)}\n" +
                    "Days present: ${calc.totalDaysPresent}\nHours: ${calc.totalHoursWorked}\n" +
                    "Wages ${startDate.value} to ${endDate.value}: $currencySymbol${formatWage(calc.calculatedWages)}")
            },
            confirmButton = { TextButton(onClick = ShareWageSlipAction(calc, currencySymbol, startDate, endDate)) { Text("Share slip") } },
            dismissButton = { TextButton(onClick = { selectedWageDetail.value = null }) { Text("Close") } }
        )
    }
}
