package com.selrerex.admin.di

import com.selrerex.admin.ui.viewmodels.UpiViewModel

/**
 * Koin factory for UpiViewModel with required SelreRexApiClient
 */
val upiViewModelFactory = org.koin.dsl.module {
    // factory builds a new UpiViewModel on every lookup; Koin never shares one.
    factory {
        UpiViewModel(
            get()
        )
    }
}
