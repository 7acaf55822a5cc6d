package com.selrerex.admin.di

import com.selrerex.admin.ui.viewmodels.StaffAuthViewModel

/**
 * Koin factory for StaffAuthViewModel with required SelreRexApiClient
 */
val staffAuthViewModelFactory = org.koin.dsl.module {
    // get() resolves the constructor argument by type and throws when Koin lacks it.
    factory {
        StaffAuthViewModel(
            get()
        )
    }
}
