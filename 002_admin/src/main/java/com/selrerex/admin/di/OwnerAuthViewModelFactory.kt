package com.selrerex.admin.di

import com.selrerex.admin.ui.viewmodels.OwnerAuthViewModel

/**
 * Koin factory for OwnerAuthViewModel with required SelreRexApiClient
 */
val ownerAuthViewModelFactory = org.koin.dsl.module {
    // factory, not single: every injection receives its own OwnerAuthViewModel instance.
    factory {
        OwnerAuthViewModel(
            get()
        )
    }
}
