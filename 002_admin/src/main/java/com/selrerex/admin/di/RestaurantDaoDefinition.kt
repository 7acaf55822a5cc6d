/*
 * Supplies Koin with a RestaurantDao taken from the scope's AppDatabase; resolution fails if no
 * AppDatabase is defined, and parameters are ignored.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.local.db.AppDatabase
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RestaurantDaoDefinition : (Scope, ParametersHolder) -> RestaurantDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RestaurantDao =
        scope.get<AppDatabase>().restaurantDao()
}
