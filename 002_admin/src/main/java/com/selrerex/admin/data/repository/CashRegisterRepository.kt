/*
 * Wraps a remote cash-register API with a local Room-style cache for one restaurant's sessions and
 * transactions. Each public method calls the API first; successful results are written to the DAO
 * with the pending flag false and returned unchanged. When the call throws, the method reads or
 * edits the local rows instead, marking any rows it writes as pending sync. The locally open
 * session is the shared state: opening, closing and adding transactions all find or change it.
 * Money travels as strings on the API side and as doubles in the entities, and the private
 * converters translate between the two.
 */
package com.selrerex.admin.data.repository

import com.selrerex.admin.data.local.db.dao.CashRegisterDao
import com.selrerex.admin.data.local.db.entities.CashRegisterSessionEntity
import com.selrerex.admin.data.local.db.entities.CashTransactionEntity
import com.selrerex.admin.network.AddCashTransactionRequest
import com.selrerex.admin.network.CashRegisterSession
import com.selrerex.admin.network.CashTransaction
import com.selrerex.admin.network.SelreRexApiClient
import com.selrerex.admin.network.CloseCashRegisterRequest
import com.selrerex.admin.network.OpenCashRegisterRequest
import com.selrerex.admin.ui.utils.DateTimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * CashRegisterRepository — API-first logic that caches results locally and
 * falls back to the local database when the API call fails.
 */
open class CashRegisterRepository(
    private val apiClient: SelreRexApiClient,
    private val cashRegisterDao: CashRegisterDao
) {

    /**
     * Returns the restaurant's current session. After a successful call, the session and each of
     * its transactions are stored locally.
     */
    open suspend fun getCurrentCashSession(restaurantId: String): CashRegisterSession? {
        return try {
            val response = apiClient.getCurrentCashSession(restaurantId)
            cashRegisterDao.insertSession(response.toEntity(restaurantId, pendingSync = false))
            // Transactions are stored under the response's session id, or under 0 when the API
            // gave no id.
            response.transactions.forEach { tx ->
                cashRegisterDao.insertTransaction(tx.toEntity(response.id ?: 0L, restaurantId, pendingSync = false))
            }
            response
        } catch (e: Exception) {
            val localSession = cashRegisterDao.getOpenSession(restaurantId)
            if (localSession != null) {
                val localTransactions = cashRegisterDao.getTransactionsForSession(localSession.id).map { it.toTransaction() }
                localSession.toSession(localTransactions)
            } else {
                // With no locally open session, the original API exception reaches the caller.
                throw e
            }
        }
    }

    /**
     * Offline, this method never fails. It stores a temporary open session and returns it with no
     * transactions.
     */
    open suspend fun openCashSession(
        restaurantId: String,
        openingFloat: String,
        notes: String?
    ): CashRegisterSession {
        return try {
            val response = apiClient.openCashSession(restaurantId, OpenCashRegisterRequest(openingFloat, notes))
            cashRegisterDao.insertSession(response.toEntity(restaurantId, pendingSync = false))
            response
        } catch (e: Exception) {
            // A negative id, from the current epoch millis, marks a session made while offline. At
            // 1,700,000,000,000 ms the id is -1,700,000,000,000. pendingStateSync = true flags it for
            // later upload.
            val tempId = -abs(DateTimeUtils.getCurrentEpochMillis())
            // The expected closing amount starts equal to the opening float because no
            // transactions exist yet. For example, "100.5" gives 100.5 for both fields, and an
            // unparseable float gives 0.0 for both.
            val tempSession = CashRegisterSessionEntity(
                id = tempId,
                restaurantId = restaurantId,
                openedBy = null,
                openedByName = "Offline Cashier",
                closedBy = null,
                closedByName = null,
                openedAt = currentIsoTimestamp(),
                closedAt = null,
                openingFloat = openingFloat.toDoubleOrNull() ?: 0.0,
                expectedClosingAmount = openingFloat.toDoubleOrNull() ?: 0.0,
                actualClosingAmount = null,
                status = "OPEN",
                notes = notes,
                pendingStateSync = true
            )
            cashRegisterDao.insertSession(tempSession)
            tempSession.toSession(emptyList())
        }
    }

    /**
     * Closes the session remotely. If that fails, it closes the locally open session instead, and
     * it rethrows the API error if there is none.
     */
    open suspend fun closeCashSession(
        restaurantId: String,
        actualClosingAmount: String,
        notes: String?
    ): CashRegisterSession {
        return try {
            val response = apiClient.closeCashSession(restaurantId, CloseCashRegisterRequest(actualClosingAmount, notes))
            cashRegisterDao.insertSession(response.toEntity(restaurantId, pendingSync = false))
            response
        } catch (e: Exception) {
            val localSession = cashRegisterDao.getOpenSession(restaurantId) ?: throw e
            // copy keeps the id, opener and amounts but replaces notes, even with null. An
            // unparseable closing amount is stored as 0.0.
            val closedSessionEntity = localSession.copy(
                closedAt = currentIsoTimestamp(),
                actualClosingAmount = actualClosingAmount.toDoubleOrNull() ?: 0.0,
                status = "CLOSED",
                notes = notes,
                pendingStateSync = true
            )
            cashRegisterDao.insertSession(closedSessionEntity)
            // The transactions are looked up by localSession.id, which copy left unchanged, so the
            // closed session keeps its history.
            val localTransactions = cashRegisterDao.getTransactionsForSession(localSession.id).map { it.toTransaction() }
            closedSessionEntity.toSession(localTransactions)
        }
    }

    open suspend fun addCashTransaction(
        restaurantId: String,
        transactionType: String,
        amount: String,
        description: String
    ): CashTransaction {
        // The open session is read before the API call so that both branches use the same
        // snapshot. Online, the transaction is cached only when a local open session exists.
        val localOpenSession = cashRegisterDao.getOpenSession(restaurantId)
        return try {
            val response = apiClient.addCashTransaction(
                restaurantId,
                AddCashTransactionRequest(transactionType, amount, description)
            )
            localOpenSession?.let { session ->
                cashRegisterDao.insertTransaction(response.toEntity(session.id, restaurantId, pendingSync = false))
                // PAY_OUT subtracts and every other type adds. From an expected 200.0, a PAY_OUT
                // of "50" gives 150.0 and any other type gives 250.0. An unparseable amount leaves
                // the value unchanged.
                val updatedSession = session.copy(
                    expectedClosingAmount = session.expectedClosingAmount + (if (transactionType == "PAY_OUT") -1.0 else 1.0) * (amount.toDoubleOrNull() ?: 0.0)
                )
                cashRegisterDao.insertSession(updatedSession)
            }
            response
        } catch (e: Exception) {
            // An offline transaction needs a locally open session to attach to. Without one, the
            // API exception is rethrown.
            val session = localOpenSession ?: throw e
            val tempTx = CashTransactionEntity(
                sessionId = session.id,
                restaurantId = restaurantId,
                transactionType = transactionType,
                amount = amount.toDoubleOrNull() ?: 0.0,
                description = description,
                createdAt = currentIsoTimestamp(),
                pendingStateSync = true
            )
            cashRegisterDao.insertTransaction(tempTx)
            
            // Adjust the local session's expected cash amount
            val updatedSession = session.copy(
                expectedClosingAmount = session.expectedClosingAmount + (if (transactionType == "PAY_OUT") -1.0 else 1.0) * (amount.toDoubleOrNull() ?: 0.0)
            )
            cashRegisterDao.insertSession(updatedSession)
            
            // Returns the pending local row in API form, with amount written as a double string
            // such as "50.0".
            tempTx.toTransaction()
        }
    }

    /**
     * Online, every session in the history is cached along with its transactions. Offline, the
     * list is rebuilt from stored sessions, with one transaction query per session.
     */
    open suspend fun getCashSessionHistory(restaurantId: String): List<CashRegisterSession> {
        return try {
            val response = apiClient.getCashSessionHistory(restaurantId)
            response.forEach { session ->
                cashRegisterDao.insertSession(session.toEntity(restaurantId, pendingSync = false))
                session.transactions.forEach { tx ->
                    cashRegisterDao.insertTransaction(tx.toEntity(session.id ?: 0L, restaurantId, pendingSync = false))
                }
            }
            response
        } catch (e: Exception) {
            val localSessions = cashRegisterDao.getSessionHistory(restaurantId)
            localSessions.map { session ->
                val transactions = cashRegisterDao.getTransactionsForSession(session.id).map { it.toTransaction() }
                session.toSession(transactions)
            }
        }
    }

    /**
     * Formats the current clock time as UTC to whole seconds, with a literal Z suffix. A new
     * SimpleDateFormat is built on each call, so no instance is shared between threads.
     */
    private fun currentIsoTimestamp(): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(DateTimeUtils.getCurrentEpochMillis()))
    }

    // ─── Converters ──────────────────────────────────────────────────────────

    private fun CashRegisterSessionEntity.toSession(transactions: List<CashTransaction>): CashRegisterSession = CashRegisterSession(
        id = id,
        restaurant = restaurantId,
        openedBy = openedBy,
        openedByName = openedByName,
        closedBy = closedBy,
        closedByName = closedByName,
        openedAt = openedAt,
        closedAt = closedAt,
        openingFloat = openingFloat.toString(),
        expectedClosingAmount = expectedClosingAmount.toString(),
        actualClosingAmount = actualClosingAmount?.toString(),
        status = status,
        notes = notes,
        transactions = transactions
    )

    /**
     * A missing id gets the same negative epoch-millis scheme as offline sessions. A missing
     * restaurant falls back to the caller's id, and a missing openedAt becomes an empty string.
     * Unparseable money fields become 0.0, except actualClosingAmount, which stays null.
     */
    private fun CashRegisterSession.toEntity(defaultRestaurantId: String, pendingSync: Boolean): CashRegisterSessionEntity = CashRegisterSessionEntity(
        id = id ?: -abs(DateTimeUtils.getCurrentEpochMillis()),
        restaurantId = restaurant ?: defaultRestaurantId,
        openedBy = openedBy,
        openedByName = openedByName,
        closedBy = closedBy,
        closedByName = closedByName,
        openedAt = openedAt ?: "",
        closedAt = closedAt,
        openingFloat = openingFloat.toDoubleOrNull() ?: 0.0,
        expectedClosingAmount = expectedClosingAmount.toDoubleOrNull() ?: 0.0,
        actualClosingAmount = actualClosingAmount?.toDoubleOrNull(),
        status = status,
        notes = notes,
        pendingStateSync = pendingSync
    )

    /**
     * Doubles are turned back into strings with toString, so an API amount of "100" comes back
     * from the cache as "100.0".
     */
    private fun CashTransactionEntity.toTransaction(): CashTransaction = CashTransaction(
        id = id,
        session = sessionId,
        transactionType = transactionType,
        amount = amount.toString(),
        description = description,
        createdAt = createdAt
    )

    /**
     * The session id comes from the caller, not from the transaction's own session field. A
     * missing id is stored as 0, a missing createdAt as an empty string, and an unparseable amount
     * as 0.0.
     */
    private fun CashTransaction.toEntity(sessionId: Long, restaurantId: String, pendingSync: Boolean): CashTransactionEntity = CashTransactionEntity(
        id = id ?: 0,
        sessionId = sessionId,
        restaurantId = restaurantId,
        transactionType = transactionType,
        amount = amount.toDoubleOrNull() ?: 0.0,
        description = description,
        createdAt = createdAt ?: "",
        pendingStateSync = pendingSync
    )
}
