/*
 * Drives the reports and cash-register view models end to end against the test backend. Each test
 * signs in an owner with its own phone number, creates a restaurant, and seeds data through the
 * API client. It then takes the view model from Koin with the restaurant id and polls its uiState
 * with awaitUntil, because every load and action finishes asynchronously. The tests cover paid
 * counter orders counted in today's and a custom range's totals, expenses and recurring templates
 * logged and removed, and a cash session that is opened, funded, refused on bad input, closed and
 * then opened again while the backend is stopped.
 */
package com.selrerex.admin.reports

import com.selrerex.admin.TestBackend
import com.selrerex.admin.network.CounterOrderItemRequest
import com.selrerex.admin.network.CounterOrderRequest
import com.selrerex.admin.network.CreateCategoryRequest
import com.selrerex.admin.network.CreateMenuItemRequest
import com.selrerex.admin.network.Expense
import com.selrerex.admin.network.RecurringExpenseTemplate
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.ui.viewmodels.CashRegisterViewModel
import com.selrerex.admin.ui.viewmodels.ReportsViewModel
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.runBlocking
import org.koin.core.parameter.parametersOf
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

class ReportsAndCashJobsTest {
    /**
     * Referencing the TestBackend object forces its one-time initialisation before a test reaches
     * Koin or the API client.
     */
    @BeforeTest
    fun setUp() { TestBackend }

    /**
     * Signs in with the given phone, so each test works under a separate owner, and creates a
     * restaurant named after that phone. It returns the client and the new restaurant id; only the
     * name, the postcode and the country are set.
     */
    private fun owner(phone: String): Pair<SelreRexApiClient, String> {
        val api = TestBackend.signIn(phone)
        return api to runBlocking { api.createRestaurant("Books $phone", null, null, null, "560001", null, null, "IN", null, null, null).id }
    }

    // The report dates are days of the GMT clock, as the view model counts them.
    private val today = LocalDate.now(ZoneOffset.UTC)

    @Test
    fun todayYesterdayAndACustomRangeTotalTheOrdersPlacedToday() {
        // Seeds two counter orders of Dosa priced 100, with quantities 1 and 2, and confirms each
        // one paid before any view model is built.
        val (api, rid) = owner("+919800001301")
        val paidTotal = runBlocking {
            val cat = api.createCategory(rid, CreateCategoryRequest("Meals"))
            val dosa = api.createMenuItem(rid, cat.id, CreateMenuItemRequest(name = "Dosa", price = "100"))
            // paidTotal sums the totalAmount the server returned for each order, so the assertions
            // follow whatever the server charged rather than a hand-computed 300.
            listOf(1, 2).sumOf { qty ->
                val order = api.createCounterOrder(rid, CounterOrderRequest(listOf(CounterOrderItemRequest(dosa.id, qty))))
                api.confirmPaymentStaff(order.id)
                order.totalAmount!!.toDouble()
            }
        }
        val vm = TestBackend.koin.get<ReportsViewModel> { parametersOf(rid) }
        // Today's and yesterday's summaries arrive separately after construction, so the wait
        // holds until both are set before the state is read.
        TestBackend.awaitUntil("today and yesterday") { vm.uiState.value.todaysSales != null && vm.uiState.value.yesterdaysSales != null }
        val s = vm.uiState.value
        assertEquals(today.toString(), s.todaysSales!!.startDate)
        assertEquals(2, s.todaysSales!!.totalOrders)
        assertEquals(paidTotal, s.todaysSales!!.totalSales.toDouble())
        assertEquals(today.minusDays(1).toString(), s.yesterdaysSales!!.endDate)
        // Both orders were placed today, so yesterday's window holds none of them.
        assertEquals(0, s.yesterdaysSales!!.totalOrders)
        assertEquals(0.0, s.yesterdaysSales!!.totalSales.toDouble())

        // The range runs from seven days back to today, so it covers both orders; the call also
        // switches selectedPeriod to CUSTOM.
        vm.fetchCustomDateRange(today.minusDays(7).toString(), today.toString())
        TestBackend.awaitUntil("custom range") { vm.uiState.value.customRangeSales != null }
        assertEquals("CUSTOM", vm.uiState.value.selectedPeriod)
        assertEquals(2, vm.uiState.value.customRangeSales!!.totalOrders)
        assertEquals(paidTotal, vm.uiState.value.customRangeSales!!.totalSales.toDouble())
        // Only Dosa was sold, so topSellingItems has one entry, and its quantity is the sum over
        // both orders, 1 + 2 = 3.
        assertEquals(3, vm.uiState.value.customRangeSales!!.topSellingItems.single().quantitySold)
    }

    @Test
    fun expensesAreLoggedAndDeletedAndTemplatesSavedAndDeleted() {
        val (_, rid) = owner("+919800001302")
        val vm = TestBackend.koin.get<ReportsViewModel> { parametersOf(rid) }
        val day = today.toString()
        // Waits for the initial load before changing anything, so the states checked below come
        // from the changes themselves.
        TestBackend.awaitUntil("first load") { vm.uiState.value.profitAnalytics != null }
        // The two dates after the expense give the period the view model shows, here the single
        // day today.
        vm.logActualExpense(Expense(name = "Gas", amount = "500", category = "UTILITIES", date = day), day, day)
        TestBackend.awaitUntil("one expense") { vm.uiState.value.actualExpenses.size == 1 }
        vm.logActualExpense(Expense(name = "Soap", amount = "120", category = "SUPPLIES", date = day), day, day)
        TestBackend.awaitUntil("two expenses") { vm.uiState.value.actualExpenses.size == 2 }
        // loggedFixed is the two logged amounts, 500 + 120 = 620, formatted as a string with two
        // decimals.
        TestBackend.awaitUntil("analytics") { vm.uiState.value.profitAnalytics?.expenses?.loggedFixed == "620.00" }
        // The delete goes by the id the server assigned to the Gas entry, so only Soap should be
        // left afterwards.
        vm.deleteExpense(vm.uiState.value.actualExpenses.first { it.name == "Gas" }.id!!, day, day)
        TestBackend.awaitUntil("deleted") { vm.uiState.value.actualExpenses.map { it.name } == listOf("Soap") }

        // A monthly Rent template appears in templates and also yields the single projected
        // expense checked next.
        vm.saveTemplate(RecurringExpenseTemplate(name = "Rent", amount = "20000", category = "RENT", frequency = "MONTHLY"), day, day)
        TestBackend.awaitUntil("template") { vm.uiState.value.templates.size == 1 }
        assertEquals("Rent", vm.uiState.value.projectedExpenses.single().name)
        vm.deleteTemplate(vm.uiState.value.templates.single().id!!, day, day)
        TestBackend.awaitUntil("template deleted") { vm.uiState.value.templates.isEmpty() }
        // None of the calls above may leave an expense error behind.
        assertNull(vm.uiState.value.expenseError)
    }

    @Test
    fun aCashSessionExpectsTheFloatPlusPayInsLessPayOutsAndClosesIntoTheHistory() {
        val (_, rid) = owner("+919800001303")
        val vm = TestBackend.koin.get<CashRegisterViewModel> { parametersOf(rid) }
        // The initial load is over once both the current-session load and the history load have
        // cleared their flags.
        TestBackend.awaitUntil("no session") { !vm.uiState.value.isLoading && !vm.uiState.value.isHistoryLoading }
        assertNull(vm.uiState.value.currentSession)
        assertNull(vm.uiState.value.errorMessage, "no open session is not an error")

        // Opens a session with a float of 1000 and no note.
        vm.openSession("1000", null)
        TestBackend.awaitUntil("open") { vm.uiState.value.currentSession != null }
        vm.addTransaction("PAY_IN", "200", "Change from bank")
        TestBackend.awaitUntil("pay-in") { vm.uiState.value.currentSession?.transactions?.size == 1 }
        vm.addTransaction("PAY_OUT", "50", "Milk")
        TestBackend.awaitUntil("pay-out") { vm.uiState.value.currentSession?.transactions?.size == 2 }
        // Expected closing is float plus pay-ins less pay-outs: 1000 + 200 - 50 = 1150.
        assertEquals(1150.0, vm.uiState.value.currentSession!!.expectedClosingAmount.toDouble())

        // "11 fifty" does not parse as a number, so the close is refused at once. The error is
        // read without waiting, the session stays OPEN and the empty callback is not needed.
        vm.closeSession("11 fifty", null) {}
        assertEquals("Please enter a valid positive actual closing amount", vm.uiState.value.errorMessage)
        assertEquals("OPEN", vm.uiState.value.currentSession!!.status)
        // A zero amount fails the positive check, and that refusal is also synchronous.
        vm.addTransaction("PAY_IN", "0", "nothing")
        assertEquals("Please enter a valid positive transaction amount", vm.uiState.value.errorMessage)

        var closed = false
        // The callback flips closed, and the wait also requires history to show a CLOSED session,
        // since the two updates can land separately.
        vm.closeSession("1150", null) { closed = true }
        TestBackend.awaitUntil("closed") { closed && vm.uiState.value.history.any { it.status == "CLOSED" } }
        assertNull(vm.uiState.value.currentSession)
        val past = vm.uiState.value.history.single()
        // Closing with exactly the expected amount leaves actual and expected equal in the history
        // entry.
        assertEquals(past.expectedClosingAmount.toDouble(), past.actualClosingAmount!!.toDouble())
        assertEquals(1000.0, past.openingFloat.toDouble())

        // With the backend stopped, opening still yields an OPEN session in the state, which the
        // wait checks inside the block.
        TestBackend.withBackendStopped {
            vm.openSession("500", null)
            TestBackend.awaitUntil("opened offline") { vm.uiState.value.currentSession?.status == "OPEN" }
        }
        // openedAt is a string whose date prefix is compared with today's UTC date in yyyy-MM-dd
        // form.
        assertTrue(vm.uiState.value.currentSession!!.openedAt!!.startsWith(LocalDate.now(ZoneOffset.UTC).toString()), "an offline session opens now")
    }
}
