package com.selrerex.admin.di

import com.selrerex.admin.ui.viewmodels.StripeConnectViewModel

/**
 * Koin factory for StripeConnectViewModel with required SelreRexApiClient
 */
val stripeConnectViewModelFactory = org.koin.dsl.module {
    // Each lookup yields a fresh instance; get() fails if the argument's type is unregistered.
    factory {
        StripeConnectViewModel(
            get()
        )
    }
}
