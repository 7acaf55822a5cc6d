package com.selrerex.admin.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** Parameter provider passing the restaurant id when resolving ChefViewModel's dependencies. */
internal class ChefParametersProvider(private val restaurantId: String) : () -> ParametersHolder {
    /**
     * Supplies the id as the only parameter, at index zero, when invoked.
     */
    override fun invoke(): ParametersHolder = parametersOf(restaurantId)
}
