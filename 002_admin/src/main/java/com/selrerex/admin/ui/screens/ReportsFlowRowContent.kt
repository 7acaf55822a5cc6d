/*
 * Emits the three period tiles (today, yesterday and custom range) into the caller's FlowRow,
 * reading a fresh snapshot of uiState on each recomposition. Selecting a tile forwards that
 * report's start and end dates to viewModel.selectPeriod under a period key, and that key is
 * compared with selectedPeriod to highlight the tile. Download callbacks read uiState when the
 * click happens. Each tile also reports its root bounds to HelpTargetManager whenever it is
 * positioned.
 */
package com.selrerex.admin.ui.screens

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.selrerex.admin.network.SalesReport
import com.selrerex.admin.resources.Res
import com.selrerex.admin.resources.today
import com.selrerex.admin.resources.yesterday
import com.selrerex.admin.ui.utils.HelpTargetManager
import com.selrerex.admin.ui.viewmodels.ReportsUiState
import com.selrerex.admin.ui.viewmodels.ReportsViewModel
import org.jetbrains.compose.resources.stringResource

/**
 * Caps on tile width; with fill = false a tile may be narrower than its weighted share but never
 * wider than these limits.
 */
private val MAX_WIDTH = 240.dp
private val MAX_RANGE_WIDTH = 350.dp

// Period tiles (today, yesterday, custom range) laid out in the reports FlowRow.
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.ReportsFlowRowContent(
    viewModel: ReportsViewModel,
    uiState: State<ReportsUiState>,
    showCustomDateDialog: MutableState<Boolean>,
) {
    val todayTitle = stringResource(Res.string.today)
    val todaysSales = uiState.value.todaysSales
    val isLoadingToday = uiState.value.isLoadingToday
    // The literal must match the key passed to selectPeriod below, or the tile will never show as
    // selected.
    val isTodaySelected = uiState.value.selectedPeriod == "TODAY"
    val currencySymbol = uiState.value.currencySymbol
    // Keyed on viewModel, so the same lambda is reused across recompositions; a null report
    // (nothing loaded yet) makes the tap do nothing.
    val onSelectToday = remember<(SalesReport?) -> Unit>(viewModel) {
        { report -> report?.let { viewModel.selectPeriod("TODAY", it.startDate, it.endDate) } }
    }
    // Reads uiState.value inside the lambda rather than capturing todaysSales, so a remembered
    // callback still downloads the report current at click time.
    val onDownloadToday = remember<(String) -> Unit>(viewModel, uiState) {
        { format -> viewModel.onDownloadReportClicked(uiState.value.todaysSales, format) }
    }
    // Tile bounds are registered so the help overlay can point at them.
    val todayModifier = Modifier.widthIn(max = MAX_WIDTH).weight(1f, fill = false).onGloballyPositioned { coords ->
        HelpTargetManager.registerTarget("reports_today_tile", coords.boundsInRoot())
    }
    CompactMetricTile(todayTitle, todaysSales, isLoadingToday, isTodaySelected, currencySymbol, onSelectToday, onDownloadToday, todayModifier)
    val yesterdayTitle = stringResource(Res.string.yesterday)
    val yesterdaysSales = uiState.value.yesterdaysSales
    val isLoadingYesterday = uiState.value.isLoadingYesterday
    val isYesterdaySelected = uiState.value.selectedPeriod == "YESTERDAY"
    val onSelectYesterday = remember<(SalesReport?) -> Unit>(viewModel) {
        { report -> report?.let { viewModel.selectPeriod("YESTERDAY", it.startDate, it.endDate) } }
    }
    val onDownloadYesterday = remember<(String) -> Unit>(viewModel, uiState) {
        { format -> viewModel.onDownloadReportClicked(uiState.value.yesterdaysSales, format) }
    }
    val yesterdayModifier = Modifier.widthIn(max = MAX_WIDTH).weight(1f, fill = false).onGloballyPositioned { coords ->
        HelpTargetManager.registerTarget("reports_yesterday_tile", coords.boundsInRoot())
    }
    CompactMetricTile(yesterdayTitle, yesterdaysSales, isLoadingYesterday, isYesterdaySelected, currencySymbol, onSelectYesterday, onDownloadYesterday, yesterdayModifier)
    val customRangeSales = uiState.value.customRangeSales
    val isCustomSelected = uiState.value.selectedPeriod == "CUSTOM"
    // Only raises the dialog flag; nothing in this function clears it.
    val onSelectRange = remember<() -> Unit> { { showCustomDateDialog.value = true } }
    val onSelectCustom = remember<(SalesReport?) -> Unit>(viewModel) {
        { report -> report?.let { viewModel.selectPeriod("CUSTOM", it.startDate, it.endDate) } }
    }
    val onDownloadCustom = remember<(String) -> Unit>(viewModel, uiState) {
        { format -> viewModel.onDownloadReportClicked(uiState.value.customRangeSales, format) }
    }
    // Weight 1.5 against 1 for each day tile gives this tile the largest share of free row space,
    // up to 350dp.
    CustomRangeTile(customRangeSales, isCustomSelected, currencySymbol, onSelectRange, onSelectCustom, onDownloadCustom,
        Modifier.widthIn(max = MAX_RANGE_WIDTH).weight(1.5f, fill = false).onGloballyPositioned { coords ->
            HelpTargetManager.registerTarget("reports_custom_tile", coords.boundsInRoot())
        })
}
