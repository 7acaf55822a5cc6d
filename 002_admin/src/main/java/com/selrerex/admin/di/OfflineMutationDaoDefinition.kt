/*
 * Supplies Koin with an OfflineMutationDao obtained from the AppDatabase resolved in the scope;
 * passed parameters are not read.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.local.db.AppDatabase
import com.selrerex.admin.data.local.db.dao.OfflineMutationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfflineMutationDaoDefinition : (Scope, ParametersHolder) -> OfflineMutationDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfflineMutationDao =
        scope.get<AppDatabase>().offlineMutationDao()
}
