/*
 * Covers the restaurant profile screens: opening hours, tax ids, the kiosk QR code, display
 * pairing, printer choice, receipt settings, section fallback, loyalty and feedback, and live
 * notifications. Each backend test signs in a new owner with one restaurant through owner(), then
 * drives a view model or screen helper. It compares the results with the backend's records or with
 * a second view model loaded afresh. Slow steps are awaited with awaitUntil; printed output is
 * captured by swapping System.out.
 */
package com.selrerex.admin.profile

import androidx.compose.runtime.mutableStateOf
import com.selrerex.admin.TestBackend
import com.selrerex.admin.TestBackend.awaitUntil
import com.selrerex.admin.TestBackend.koin
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.network.CounterOrderItemRequest
import com.selrerex.admin.network.CounterOrderRequest
import com.selrerex.admin.network.CreateCategoryRequest
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.ui.screens.profile.ReceiptConfigUpdater
import com.selrerex.admin.ui.screens.profile.resolveSelectedSection
import com.selrerex.admin.ui.screens.profile.saveLoyaltyConfig
import com.selrerex.admin.ui.viewmodels.GlobalNotificationViewModel
import com.selrerex.admin.ui.viewmodels.PrinterDevice
import com.selrerex.admin.ui.viewmodels.PrinterViewModel
import com.selrerex.admin.ui.viewmodels.ReceiptSettingsViewModel
import com.selrerex.admin.ui.viewmodels.RestaurantDashboardViewModel
import com.selrerex.stub.S
import com.selrerex.stub.addFeedback
import com.selrerex.stub.b
import com.selrerex.stub.broadcast
import com.selrerex.stub.s
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.parametersOf
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

class RestaurantProfileJobsTest {
    @BeforeTest
    fun setUp() {
        // Referencing the object runs its initialisation, if it has not run yet, before any test
        // uses koin.
        TestBackend
    }

    /**
     * Returns the new owner's client and the id of a restaurant named after the phone.
     */
    private fun owner(phone: String): Pair<SelreRexApiClient, String> = TestBackend.signIn(phone).let { api ->
        api to runBlocking { api.createRestaurant("Dosa $phone", null, null, null, "560001", null, null, "IN", null, null, null).id }
    }

    /**
     * Waits until the restaurant is loaded, so callers can dereference it.
     */
    private fun dashboard(rid: String) = koin.get<RestaurantDashboardViewModel> { parametersOf(rid) }.also { vm ->
        awaitUntil("restaurant") { vm.uiState.value.restaurant != null }
    }

    @Test
    fun restaurantClosesAndOpensAndSelfOrderingTurnsOffAcrossRefreshes() {
        val (_, rid) = owner("+919800000801")
        val vm = dashboard(rid)
        // A new restaurant starts open.
        assertEquals(true, vm.uiState.value.restaurant!!.isOpen)
        vm.toggleRestaurantStatus()
        awaitUntil("closed") { vm.uiState.value.restaurant!!.isOpen == false }
        // A second dashboard also reads the restaurant as closed.
        assertEquals(false, dashboard(rid).uiState.value.restaurant!!.isOpen)
        vm.toggleRestaurantStatus()
        awaitUntil("open again") { vm.uiState.value.restaurant!!.isOpen == true }

        vm.toggleSelfOrdering(false)
        // Checked first on the backend record, then through a new dashboard.
        awaitUntil("self-ordering off") { S.restaurants.getValue(rid).b("allow_self_ordering") == false }
        assertEquals(false, dashboard(rid).uiState.value.restaurant!!.allowSelfOrdering)
    }

    @Test
    fun gstinAndFssaiAreCheckedForLengthThenByTheBackend() {
        val (_, rid) = owner("+919800000802")
        val vm = dashboard(rid)
        vm.updateGstin("29ABCDE")
        // Seven characters fail the local length check at once, with no wait.
        assertEquals("GSTIN must be 15 characters", vm.uiState.value.gstinMessage)
        vm.updateGstin("ABCDEFGHIJKLMNO")
        // Fifteen characters pass the length check, so the backend decides, and it refuses.
        awaitUntil("refused") { vm.uiState.value.gstinMessage?.contains("Enter a valid 15-character GSTIN.") == true }
        assertNull(vm.uiState.value.restaurant!!.gstin)
        vm.updateGstin("29ABCDE1234F1Z5")
        awaitUntil("saved") { vm.uiState.value.gstinMessage == "GSTIN updated successfully!" }
        assertEquals("29ABCDE1234F1Z5", vm.uiState.value.restaurant!!.gstin)

        vm.updateFssai("1234")
        // Four digits fail the 14-digit check locally.
        assertEquals("FSSAI must be 14 digits", vm.uiState.value.fssaiMessage)
        vm.updateFssai("12345678901234")
        awaitUntil("fssai saved") { vm.uiState.value.fssaiMessage == "FSSAI updated successfully!" }
        assertEquals("12345678901234", vm.uiState.value.restaurant!!.fssaiNumber)
    }

    @Test
    fun kioskQrCodeAndDisplayPairingCodeAreGenerated() {
        val (_, rid) = owner("+919800000803")
        val vm = dashboard(rid)
        vm.generateKioskQRCode()
        awaitUntil("qr") { vm.uiState.value.kioskQRCodeBitmap != null }
        // The QR data ends in this restaurant's guest kiosk path.
        assertTrue(vm.uiState.value.kioskQRData!!.endsWith("guest/restaurant/$rid/kiosk/"))
        assertTrue(vm.uiState.value.kioskQRCodeBitmap!!.width > 0)
        vm.onQRCodeDialogDismissed()
        assertNull(vm.uiState.value.kioskQRData)

        vm.generateDisplayPairingCode()
        awaitUntil("pairing code") { vm.uiState.value.displayPairingCode != null }
        // The code maps to a pair whose first value is this restaurant's id.
        assertEquals(rid, S.pairing.getValue(vm.uiState.value.displayPairingCode!!).first)
        vm.onPairingCodeDialogDismissed()
        assertNull(vm.uiState.value.displayPairingCode)
    }

    @Test
    fun printerIsSelectedClearedAndPrintsATestReceiptOnTheConsole() {
        val vm = koin.get<PrinterViewModel>()
        vm.selectAndPairBluetoothDevice(PrinterDevice("AA:BB:CC:DD:EE:FF", "Thermal 58"))
        awaitUntil("selected") { vm.uiState.value.selectedPrinterAddress == "AA:BB:CC:DD:EE:FF" }
        // Once saved, the printer is named Saved Bluetooth Printer rather than by its device name.
        assertEquals("Saved Bluetooth Printer", vm.uiState.value.selectedPrinterName)
        vm.clearSelectedPrinter()
        // Clearing falls back to the desktop console address.
        awaitUntil("cleared back to the console") { vm.uiState.value.selectedPrinterAddress == "DESKTOP_CONSOLE" }

        val out = ByteArrayOutputStream()
        val console = System.out
        // Auto-flushing capture of stdout, restored in finally even if the wait fails.
        System.setOut(PrintStream(out, true))
        try {
            vm.printTestReceipt()
            awaitUntil("printed") { vm.uiState.value.testPrintStatus == "Test slip printed successfully!" }
        } finally {
            System.setOut(console)
        }
        assertTrue(out.toString().contains("PRINTER TEST SUCCESS"))
    }

    @Test
    fun receiptHeaderAndFooterEditsAreKeptAndBadTaxIdsRefused() {
        val (_, rid) = owner("+919800000804")
        val vm = koin.get<ReceiptSettingsViewModel> { parametersOf(rid) }
        awaitUntil("loaded") { vm.uiState.value.receiptConfig != null && vm.uiState.value.restaurant != null }
        // The updater is called like a function with the whole changed config.
        val update = ReceiptConfigUpdater(vm)
        val config = vm.uiState.value.receiptConfig!!
        update(config.copy(showRestaurantName = false, footerMessage = "Come again"))
        assertEquals("Come again", vm.uiState.value.receiptConfig!!.footerMessage)
        // Fields not named in copy keep their values.
        assertEquals(true, vm.uiState.value.receiptConfig!!.showLogo)

        // Both ids fail local checks, so nothing is saved and the backend footer still reads Thank
        // you!.
        vm.saveReceiptSettings("BAD", "12")
        assertNotNull(vm.uiState.value.taxIdError)
        assertNotNull(vm.uiState.value.safetyIdError)
        assertEquals("Thank you!", S.receipt.getValue(rid).s("footer_message"))

        // A valid GSTIN with an empty safety id passes, and the pending footer edit is saved with
        // it.
        vm.saveReceiptSettings("29ABCDE1234F1Z5", "")
        awaitUntil("saved") { vm.uiState.value.successMessage != null }
        assertEquals("Come again", S.receipt.getValue(rid).s("footer_message"))
        assertEquals("29ABCDE1234F1Z5", vm.uiState.value.restaurant!!.gstin)

        // A second view model for the same restaurant sees both saved edits.
        val reopened = koin.get<ReceiptSettingsViewModel> { parametersOf(rid) }
        awaitUntil("reopened") { reopened.uiState.value.receiptConfig != null }
        assertEquals("Come again", reopened.uiState.value.receiptConfig!!.footerMessage)
        assertFalse(reopened.uiState.value.receiptConfig!!.showRestaurantName)
    }

    @Test
    fun sectionsUnavailableOnTheDesktopOrWithoutBillingMoveToPosHardware() {
        // Runs resolveSelectedSection on a state holding the section and returns what it leaves
        // there.
        fun resolve(isDesktop: Boolean, showBilling: Boolean, section: String) =
            mutableStateOf(section).also { resolveSelectedSection(isDesktop, showBilling, it) }.value
        // On the desktop CATEGORIES falls back to POS_HARDWARE.
        assertEquals("POS_HARDWARE", resolve(true, true, "CATEGORIES"))
        assertEquals("CATEGORIES", resolve(false, true, "CATEGORIES"))
        assertEquals("BILLING_SUB", resolve(true, true, "BILLING_SUB"))
        // Without billing, BILLING_SUB goes to POS_HARDWARE on the desktop and to CATEGORIES
        // elsewhere.
        assertEquals("POS_HARDWARE", resolve(true, false, "BILLING_SUB"))
        assertEquals("CATEGORIES", resolve(false, false, "BILLING_SUB"))
        // Sections not ruled out stay as they are.
        assertEquals("LOYALTY_PROGRAM", resolve(true, false, "LOYALTY_PROGRAM"))
    }

    @Test
    fun loyaltyConfigIsSavedAndAGuestFeedbackIsAnswered() = runBlocking {
        val (_, rid) = owner("+919800000805")
        // The client from Koin, the one a screen would use, not the one owner() returned.
        val api = koin.get<SelreRexApiClient>()
        val saving = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        val success = mutableStateOf<String?>(null)
        val minPoints = mutableStateOf("50")
        // Called within runBlocking and checked right after, so the save has ended when it
        // returns. The last value, 20.00, comes back as the maximum redemption percentage.
        saveLoyaltyConfig(api, rid, saving, error, success, minPoints, mutableStateOf(true),
            mutableStateOf("10.00"), mutableStateOf("1.00"), mutableStateOf("20.00"))
        assertNull(error.value)
        val stored = api.getLoyaltyConfig(rid)
        assertTrue(stored.isEnabled)
        assertEquals(50, stored.minPointsToRedeem)
        assertEquals(20.0, stored.maxRedemptionPercentage.toDouble())

        // A four-star guest feedback with no order, which the listing returns as its single entry.
        addFeedback(rid, "no-order", 4, "Crisp dosa")
        val feedback = api.getRestaurantFeedbacks(rid).results.single()
        assertEquals("Crisp dosa", feedback.comments)
        // Answers by the feedback's publicId; the reply is read back as ownerResponse.
        api.postFeedbackResponse(rid, feedback.publicId, "Thank you, come again")
        assertEquals("Thank you, come again", api.getRestaurantFeedbacks(rid).results.single().ownerResponse)
    }

    @Test
    fun liveOrdersReachTheLocalDatabaseAndStaffCallsShowUntilCleared() {
        val (api, rid) = owner("+919800000806")
        val vm = koin.get<GlobalNotificationViewModel>()
        vm.connectToRestaurant(rid)
        // The socket opens on its own thread: a guest's call is repeated until it arrives.
        awaitUntil("staff call") {
            // Broadcasts a call_staff message for table T4 on every poll, since one sent before
            // the socket is open is not received.
            runBlocking { broadcast(rid, """{"type":"call_staff","table_name":"T4"}""") }
            vm.staffCallMessage.value != null
        }
        assertEquals("🛎️ Calling: T4", vm.staffCallMessage.value)
        vm.clearMessage()
        // clearMessage resets the message to null.
        assertNull(vm.staffCallMessage.value)

        val order = runBlocking {
            val cat = api.createCategory(rid, CreateCategoryRequest("Tiffin"))
            val item = api.createMenuItem(rid, cat.id, CreateMenuItemRequest(name = "Idli", price = "40"))
            // Two idlis, ordered after the socket is open, so the order can only arrive by push.
            api.createCounterOrder(rid, CounterOrderRequest(listOf(CounterOrderItemRequest(item.id, 2))))
        }
        val orders = koin.get<OrderDao>()
        awaitUntil("order pushed") {
            runBlocking { orders.getPendingOrdersFlow(rid).first() }.any { it.order.id == order.id }
        }
    }
}
