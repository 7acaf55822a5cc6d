/*
 * Supplies Koin with a ReceiptConfigDao obtained from the AppDatabase in the scope, so an
 * AppDatabase definition must exist; passed parameters go unused.
 */
package com.selrerex.admin.di

import com.selrerex.admin.data.local.db.AppDatabase
import com.selrerex.admin.data.local.db.dao.ReceiptConfigDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReceiptConfigDaoDefinition : (Scope, ParametersHolder) -> ReceiptConfigDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReceiptConfigDao =
        scope.get<AppDatabase>().receiptConfigDao()
}
