package com.selrerex.admin.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** Parameter provider passing the restaurant id when resolving MenuBuilderViewModel's dependencies. */
internal class MenuBuilderParametersProvider(private val restaurantId: String) : () -> ParametersHolder {
    /**
     * Supplies the id as the only parameter when MenuRepository is resolved.
     */
    override fun invoke(): ParametersHolder = parametersOf(restaurantId)
}
