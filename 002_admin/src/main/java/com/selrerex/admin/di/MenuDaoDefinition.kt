/*
 * Supplies Koin with a MenuDao by asking the AppDatabase resolved from the scope for it; passed
 * parameters go unused.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.local.db.AppDatabase
import com.selrerex.admin.data.local.db.dao.MenuDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MenuDaoDefinition : (Scope, ParametersHolder) -> MenuDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MenuDao =
        scope.get<AppDatabase>().menuDao()
}
