/*
 * Stores cash register sessions and their cash transactions in Room. It finds a restaurant's open
 * session, lists that restaurant's session history newest first, lists a session's transactions
 * oldest first, and picks out rows flagged pendingStateSync. Both inserts use REPLACE, so writing
 * a row whose key already exists overwrites it instead of failing.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.selrerex.admin.data.local.db.entities.CashRegisterSessionEntity
import com.selrerex.admin.data.local.db.entities.CashTransactionEntity

@Dao
interface CashRegisterDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSession(session: CashRegisterSessionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTransaction(transaction: CashTransactionEntity)

    /**
     * LIMIT 1 with no ORDER BY returns at most one row; if several sessions for the restaurant
     * have status 'OPEN', the query does not fix which one comes back.
     */
    @Query("SELECT * FROM cash_register_sessions WHERE restaurantId = :restaurantId AND status = 'OPEN' LIMIT 1")
    suspend fun getOpenSession(restaurantId: String): CashRegisterSessionEntity?

    @Query("SELECT * FROM cash_register_sessions WHERE restaurantId = :restaurantId ORDER BY openedAt DESC")
    suspend fun getSessionHistory(restaurantId: String): List<CashRegisterSessionEntity>

    @Query("SELECT * FROM cash_transactions WHERE sessionId = :sessionId ORDER BY createdAt ASC")
    suspend fun getTransactionsForSession(sessionId: Long): List<CashTransactionEntity>

    /**
     * Room stores a Boolean as 0 or 1, so comparing with 1 returns only sessions whose
     * pendingStateSync flag is true.
     */
    @Query("SELECT * FROM cash_register_sessions WHERE pendingStateSync = 1")
    suspend fun getUnsyncedSessions(): List<CashRegisterSessionEntity>

    @Query("SELECT * FROM cash_transactions WHERE pendingStateSync = 1")
    suspend fun getUnsyncedTransactions(): List<CashTransactionEntity>

    @Query("DELETE FROM cash_register_sessions WHERE id = :localId")
    suspend fun deleteSession(localId: Long)

    /**
     * This query touches only cash_register_sessions; clearAllTransactions is the query that
     * empties cash_transactions.
     */
    @Query("DELETE FROM cash_register_sessions")
    suspend fun clearAllSessions()

    @Query("DELETE FROM cash_transactions")
    suspend fun clearAllTransactions()
}
