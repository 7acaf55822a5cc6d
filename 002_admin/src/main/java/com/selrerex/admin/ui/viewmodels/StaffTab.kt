/*
 * Names the four staff screen tabs, in their declared order.
 */
package com.selrerex.admin.ui.viewmodels

enum class StaffTab {
    LIST, ATTENDANCE, SPLITTER, WAGE_CALCULATOR
}
