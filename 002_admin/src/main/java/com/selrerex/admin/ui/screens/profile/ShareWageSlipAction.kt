/*
 * Builds a plain-text wage slip from one wage calculation, the currency symbol and the start and
 * end date states, then passes it to shareText with a title naming the staff member. The dates are
 * read when invoked rather than when constructed, so the slip shows the range current at share
 * time.
 */
package com.selrerex.admin.ui.screens.profile

import androidx.compose.runtime.MutableState
import com.selrerex.admin.network.StaffWageCalculation
import com.selrerex.admin.ui.utils.shareText

class ShareWageSlipAction(
    private val calc: StaffWageCalculation,
    private val currencySymbol: String,
    private val startDate: MutableState<String>,
    private val endDate: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // trimIndent strips the common leading whitespace, so the slip lines start flush left
        // whatever the source indentation.
        val shareMsg = """
                                                        --- SALARY WAGE SLIP ---
                                                        Employee: ${calc.staffName}
                                                        Phone: ${calc.phoneNumber}
                                                        Calculation: ${calc.calculationType}
                                                        Rate: $currencySymbol${formatWage(calc.salaryRate)}
                                                        Range: ${startDate.value} to ${endDate.value}
                                                        Total Calculated Wages: $currencySymbol${formatWage(calc.calculatedWages)}
                                                        -------------------------
                                                    """.trimIndent()
        shareText(shareMsg, "Wage Slip - ${calc.staffName}")
    }
}

/**
 * This always gives two decimals in US format, so 1234.5 becomes 1234.50 and 8.0 becomes 8.00,
 * using a dot and no grouping whatever the device locale.
 */
internal fun formatWage(amount: Double): String = String.format(java.util.Locale.US, "%.2f", amount)
