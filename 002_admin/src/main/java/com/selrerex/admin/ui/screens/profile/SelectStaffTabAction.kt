/*
 * Each instance is bound to one StaffTab when constructed and asks the view model to select that
 * tab, so every tab needs its own instance.
 */
package com.selrerex.admin.ui.screens.profile

import com.selrerex.admin.ui.viewmodels.StaffTab
import com.selrerex.admin.ui.viewmodels.StaffViewModel

class SelectStaffTabAction(
    private val viewModel: StaffViewModel,
    private val tab: StaffTab
) : () -> Unit {
    override fun invoke() {
        viewModel.selectTab(tab)
    }
}
