package com.selrerex.admin.di

import com.selrerex.admin.ui.viewmodels.ChefAuthViewModel

/**
 * Factory for creating ChefAuthViewModel with required dependencies
 */
val chefAuthViewModelFactory = org.koin.dsl.module {
    // Each resolution constructs a new ChefAuthViewModel from the Koin-supplied argument.
    factory {
        ChefAuthViewModel(
            get()
        )
    }
}
