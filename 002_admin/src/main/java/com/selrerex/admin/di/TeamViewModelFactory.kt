package com.selrerex.admin.di

import com.selrerex.admin.ui.viewmodels.TeamViewModel

/**
 * Koin factory for TeamViewModel with required SelreRexApiClient
 */
val teamViewModelFactory = org.koin.dsl.module {
    // A new TeamViewModel per request, so no state carries between screens that ask.
    factory {
        TeamViewModel(
            get()
        )
    }
}
