/*
 * Collects one restaurant's reporting data into a single ReportsUiState flow: sales reports from
 * the API, chart rows from local order queries, and expenses, profit analytics and templates from
 * the expense repository. Creating the view model starts the today and yesterday report loads,
 * selects the TODAY period and begins watching the restaurant's currency symbol. Each period
 * change cancels and restarts the four local collectors and the expense load, so only the newest
 * period writes those fields. Network report fetches are never cancelled, so overlapping fetches
 * of one type each write their result when they finish. Dates travel as yyyy-MM-dd strings
 * computed on the GMT clock.
 */
package com.selrerex.admin.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.repository.ExpenseRepository
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.Expense
import com.selrerex.admin.network.RecurringExpenseTemplate
import com.selrerex.admin.network.SalesReport
import com.selrerex.admin.ui.utils.CountryPhoneHelper
import com.selrerex.admin.ui.utils.triggerReportDownload
import io.ktor.util.date.GMTDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReportsViewModel(
    private val restaurantId: String,
    private val apiClient: SelreRexApiClient,
    private val orderDao: OrderDao,
    private val expenseRepository: ExpenseRepository,
    private val restaurantDao: RestaurantDao
) : ViewModel() {

    /**
     * Every write goes through update with copy, which retries atomically, so the many coroutines
     * here each change only their own fields without losing another coroutine's concurrent change.
     */
    private val _uiState = MutableStateFlow(ReportsUiState())
    val uiState: StateFlow<ReportsUiState> = _uiState.asStateFlow()

    /**
     * Holds the parent of the four local-database collectors so a new period can cancel all of
     * them at once; without it, the old period's flows would keep emitting and overwrite the new
     * rows.
     */
    private var localDbJob: Job? = null
    /**
     * Lets a newer expense load, or a reload after an edit, cancel a load still in flight, so a
     * slower and older response cannot overwrite newer data.
     */
    private var expensesJob: Job? = null

    init {
        loadInitialReports()
        observeRestaurant()
    }

    private fun observeRestaurant() {
        viewModelScope.launch {
            try {
                // Turns each emission of the restaurant list into this restaurant's currency
                // symbol. The result is null when the restaurant is missing, and the null check
                // below then keeps the previous symbol. distinctUntilChanged skips emissions where
                // the symbol did not change, such as edits to other restaurants.
                restaurantDao.getAllRestaurants()
                    .map { restaurants -> restaurants.find { it.id == restaurantId }?.let { CountryPhoneHelper.getCurrencySymbol(it.country, it.currencyCode) } }
                    .distinctUntilChanged()
                    .collect { currency ->
                        if (currency != null) {
                            _uiState.update { it.copy(currencySymbol = currency) }
                        }
                    }
            } catch (e: Exception) {
                // Restaurant observation failures are ignored
            }
        }
    }

    fun loadInitialReports() {
        val todayStr = getFormattedDate(0)
        val yesterdayStr = getFormattedDate(-1)

        // Raises the today loading flag; the matching fetch below clears it whether it succeeds or
        // fails.
        _uiState.update { it.copy(isLoadingToday = true) }
        fetchNetworkReport(todayStr, todayStr, "TODAY")

        // Yesterday is fetched only while no yesterday report is stored. The first call from init
        // always fetches it, and later calls skip it once a fetch has succeeded.
        if (_uiState.value.yesterdaysSales == null) {
            fetchNetworkReport(yesterdayStr, yesterdayStr, "YESTERDAY")
        }

        selectPeriod("TODAY", todayStr, todayStr)
    }

    /**
     * Refetches only today and clears the shared error first, so a stale failure message does not
     * outlive the retry.
     */
    fun refreshTodayReport() {
        val todayStr = getFormattedDate(0)
        _uiState.update { it.copy(isLoadingToday = true, error = null) }
        fetchNetworkReport(todayStr, todayStr, "TODAY")
        selectPeriod("TODAY", todayStr, todayStr)
    }

    fun selectPeriod(period: String, startDate: String, endDate: String) {
        _uiState.update { it.copy(selectedPeriod = period) }
        localDbJob?.cancel()
        localDbJob = viewModelScope.launch {
            // Flow 1: Observe the daily trend
            launch {
                // The trend query receives only the start date, while the other three queries also
                // get the end date.
                orderDao.getDailySalesTrend(restaurantId, startDate)
                    .collect { rows -> _uiState.update { it.copy(dailyTrend = rows) } }
            }

            // Flow 2: Observe category revenue
            launch {
                orderDao.getCategoryRevenueDistribution(restaurantId, startDate, endDate)
                    .collect { rows -> _uiState.update { it.copy(categoryRevenue = rows) } }
            }

            // Flow 3: Observe hourly traffic
            launch {
                orderDao.getHourlySalesTrend(restaurantId, startDate, endDate)
                    .collect { rows -> _uiState.update { it.copy(hourlyTraffic = rows) } }
            }

            // Flow 4: Observe top products
            launch {
                orderDao.getTopProductsByRevenue(restaurantId, startDate, endDate)
                    .collect { rows -> _uiState.update { it.copy(topProducts = rows) } }
            }
        }

        // Expenses run under their own job rather than as a child of localDbJob, so cancelling the
        // chart collectors does not cancel them.
        loadExpensesAndAnalytics(startDate, endDate)
    }

    fun loadExpensesAndAnalytics(startDate: String, endDate: String) {
        expensesJob?.cancel()
        expensesJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoadingExpenses = true, isLoadingAnalytics = true, expenseError = null) }
            try {
                // The three calls run one after another. If any of them throws, the later calls
                // are skipped and the previous analytics, expenses and templates stay in state,
                // and only expenseError and the loading flags change.
                val expensesResp = expenseRepository.getExpenses(restaurantId, startDate, endDate)
                val analytics = expenseRepository.getProfitAnalytics(restaurantId, startDate, endDate)
                val templates = expenseRepository.getExpenseTemplates(restaurantId)

                _uiState.update { state ->
                    state.copy(
                        isLoadingExpenses = false,
                        isLoadingAnalytics = false,
                        profitAnalytics = analytics,
                        actualExpenses = expensesResp.actual,
                        projectedExpenses = expensesResp.projected,
                        templates = templates
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so a load cancelled by a newer one does not fall into the generic
                // handler, which would clear the loading flags while the newer load is still
                // running and record a cancellation as an error.
                throw e
            } catch (e: Exception) {
                _uiState.update { state ->
                    state.copy(
                        isLoadingExpenses = false,
                        isLoadingAnalytics = false,
                        expenseError = e.message ?: "Failed to load expenses/analytics"
                    )
                }
            }
        }
    }

    fun logActualExpense(expense: Expense, startDate: String, endDate: String) {
        viewModelScope.launch {
            try {
                // After a successful write the list and analytics are reloaded for the range the
                // caller passes, which should be the range on screen. A failed write sets
                // expenseError and skips the reload.
                expenseRepository.logExpense(restaurantId, expense)
                // Reload reactive analytics and expenses list
                loadExpensesAndAnalytics(startDate, endDate)
            } catch (e: Exception) {
                _uiState.update { it.copy(expenseError = e.message) }
            }
        }
    }

    fun deleteExpense(expenseId: String, startDate: String, endDate: String) {
        viewModelScope.launch {
            try {
                expenseRepository.deleteExpense(restaurantId, expenseId)
                // Reload reactive analytics and expenses list
                loadExpensesAndAnalytics(startDate, endDate)
            } catch (e: Exception) {
                _uiState.update { it.copy(expenseError = e.message) }
            }
        }
    }

    fun saveTemplate(template: RecurringExpenseTemplate, startDate: String, endDate: String) {
        viewModelScope.launch {
            try {
                expenseRepository.saveOrUpdateExpenseTemplate(restaurantId, template)
                // Reload reactive analytics and expenses list
                loadExpensesAndAnalytics(startDate, endDate)
            } catch (e: Exception) {
                _uiState.update { it.copy(expenseError = e.message) }
            }
        }
    }

    fun deleteTemplate(templateId: String, startDate: String, endDate: String) {
        viewModelScope.launch {
            try {
                expenseRepository.deleteExpenseTemplate(restaurantId, templateId)
                // Reload reactive analytics and expenses list
                loadExpensesAndAnalytics(startDate, endDate)
            } catch (e: Exception) {
                _uiState.update { it.copy(expenseError = e.message) }
            }
        }
    }

    fun fetchCustomDateRange(startDate: String, endDate: String) {
        // The custom loading flag is cleared by fetchNetworkReport, and selectPeriod switches the
        // charts and expenses to the same range.
        _uiState.update { it.copy(isLoadingCustom = true, error = null) }
        fetchNetworkReport(startDate, endDate, "CUSTOM")
        selectPeriod("CUSTOM", startDate, endDate)
    }

    // --- Helper Logic ---

    private fun fetchNetworkReport(startDate: String, endDate: String, type: String) {
        viewModelScope.launch {
            try {
                val report = apiClient.getSalesReport(restaurantId, startDate, endDate)
                // The type string chooses the target field. TODAY and YESTERDAY have their own
                // fields, and any other value, such as CUSTOM, fills customRangeSales.
                _uiState.update { state ->
                    when (type) {
                        "TODAY" -> state.copy(isLoadingToday = false, todaysSales = report)
                        "YESTERDAY" -> state.copy(isLoadingYesterday = false, yesterdaysSales = report)
                        else -> state.copy(isLoadingCustom = false, customRangeSales = report)
                    }
                }
            } catch (e: Exception) {
                println("ReportsViewModel: fetchNetworkReport failed for $type - ${e.message}")
                // All three types write the same error field, so the last failure wins, and the
                // previously stored report for that type is kept.
                _uiState.update { state ->
                    when (type) {
                        "TODAY" -> state.copy(isLoadingToday = false, error = e.message)
                        "YESTERDAY" -> state.copy(isLoadingYesterday = false, error = e.message)
                        else -> state.copy(isLoadingCustom = false, error = e.message)
                    }
                }
            }
        }
    }

    fun onDownloadReportClicked(report: SalesReport?, format: String) {
        // A null report is ignored. The report's own start and end dates are used rather than the
        // selected period, and the format is lowercased, so PDF becomes pdf.
        if (report == null) return
        try {
            triggerReportDownload(restaurantId, report.startDate, report.endDate, format.lowercase())
        } catch (e: Exception) {
            println("Download Error: ${e.message}")
        }
    }

    private fun getFormattedDate(offsetDays: Int): String {
        // Dates come from the GMT clock, not the device's local time zone.
        // The offset moves the timestamp by whole days, so yesterday on the 1st is the last day of
        // the previous month.
        val date = GMTDate(GMTDate().timestamp + offsetDays * 86_400_000L)
        // Zero-padding keeps the string a fixed width: day 7 becomes 07.
        val day = date.dayOfMonth.toString().padStart(2, '0')
        // Month ordinals start at zero, so January has ordinal 0, which becomes 1 and then 01.
        val month = (date.month.ordinal + 1).toString().padStart(2, '0')
        return "${date.year}-$month-$day"
    }
}
