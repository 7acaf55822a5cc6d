/*
 * Supplies Koin with a TableDao from the AppDatabase resolved in the scope; passed parameters are
 * ignored.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.local.db.AppDatabase
import com.selrerex.admin.data.local.db.dao.TableDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TableDaoDefinition : (Scope, ParametersHolder) -> TableDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TableDao =
        scope.get<AppDatabase>().tableDao()
}
