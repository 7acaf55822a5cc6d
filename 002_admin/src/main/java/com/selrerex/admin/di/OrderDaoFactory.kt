/*
 * Supplies OrderDao by looking up the AppDatabase in the scope and asking it for its order DAO.
 * Any parameters passed are ignored.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.local.db.AppDatabase
import com.selrerex.admin.data.local.db.dao.OrderDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition resolving OrderDao from the AppDatabase. */
internal object OrderDaoFactory : Function2<Scope, ParametersHolder, OrderDao> {
    override fun invoke(scope: Scope, it: ParametersHolder): OrderDao = scope.get<AppDatabase>().orderDao()
}
