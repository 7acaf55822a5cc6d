/*
 * Stores cash register sessions and the cash transactions recorded against them in two SQLite
 * tables, and reads them back as CashRegisterSessionEntity and CashTransactionEntity objects. Each
 * write goes through performSuspending on the shared RoomDatabase in a write transaction, and each
 * read runs without one, on a connection lent for the length of one block. Inserts use two
 * prepared insert adapters that map entity fields to positional parameters. Queries map result
 * columns back by name. The pendingStateSync flag is written as 1 or 0, and the unsynced queries
 * select rows by comparing it with 1, so the two sides depend on that encoding.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.selrerex.admin.data.local.db.entities.CashRegisterSessionEntity
import com.selrerex.admin.data.local.db.entities.CashTransactionEntity
import kotlin.reflect.KClass

/**
 * Implements CashRegisterDao on top of a single RoomDatabase. Every method is suspending, and each
 * one prepares its statement on the connection handed to the performSuspending block, then closes
 * it before returning. No method keeps a statement or a connection between calls, so the instance
 * can be shared by any number of callers.
 */
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "UNCHECKED_CAST", "UnusedImport"])
public class CashRegisterDao_Impl(
  __db: RoomDatabase,
) : CashRegisterDao {
  /**
   * Database every method runs against; it is set once in init and never reassigned.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter for session rows. It is built once in init and reused by insertSession, which
   * hands it the connection to run on.
   */
  private val __insertAdapterOfCashRegisterSessionEntity: EntityInsertAdapter<CashRegisterSessionEntity>

  /**
   * Insert adapter for transaction rows, used only by insertTransaction.
   */
  private val __insertAdapterOfCashTransactionEntity: EntityInsertAdapter<CashTransactionEntity>
  /**
   * Both adapters are created here, after __db is assigned. They keep no connection of their own,
   * so building them needs no database access.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCashRegisterSessionEntity = object : EntityInsertAdapter<CashRegisterSessionEntity>() {
      // The id is bound as given, so INSERT OR REPLACE treats it as the key. Inserting a session
      // whose id already exists removes the old row and writes the new one in its place, which
      // makes insertSession work as an upsert. With 14 columns there are 14 placeholders, and bind
      // must fill them in this exact column order.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `cash_register_sessions` (`id`,`restaurantId`,`openedBy`,`openedByName`,`closedBy`,`closedByName`,`openedAt`,`closedAt`,`openingFloat`,`expectedClosingAmount`,`actualClosingAmount`,`status`,`notes`,`pendingStateSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indexes are 1-based and follow the column list in createQuery. Moving a column
      // in the query without moving its bind call would write values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: CashRegisterSessionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.restaurantId)
        // Nullable fields bind SQL NULL when null. Otherwise the Int is widened to Long, because
        // the statement only has a long binder.
        val _tmpOpenedBy: Int? = entity.openedBy
        if (_tmpOpenedBy == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpOpenedBy.toLong())
        }
        val _tmpOpenedByName: String? = entity.openedByName
        if (_tmpOpenedByName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpOpenedByName)
        }
        val _tmpClosedBy: Int? = entity.closedBy
        if (_tmpClosedBy == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpClosedBy.toLong())
        }
        val _tmpClosedByName: String? = entity.closedByName
        if (_tmpClosedByName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpClosedByName)
        }
        // openedAt is stored as text exactly as given. The history query sorts on this text, so
        // its format decides the order of the results.
        statement.bindText(7, entity.openedAt)
        val _tmpClosedAt: String? = entity.closedAt
        if (_tmpClosedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpClosedAt)
        }
        // Money amounts are bound as doubles. actualClosingAmount is nullable, and it binds NULL
        // until a value is set.
        statement.bindDouble(9, entity.openingFloat)
        statement.bindDouble(10, entity.expectedClosingAmount)
        val _tmpActualClosingAmount: Double? = entity.actualClosingAmount
        if (_tmpActualClosingAmount == null) {
          statement.bindNull(11)
        } else {
          statement.bindDouble(11, _tmpActualClosingAmount)
        }
        statement.bindText(12, entity.status)
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpNotes)
        }
        // The Boolean is written as 1 for true and 0 for false. getUnsyncedSessions matches
        // pendingStateSync = 1, so storing any other value for true would hide the row from that
        // query.
        val _tmp: Int = if (entity.pendingStateSync) 1 else 0
        statement.bindLong(14, _tmp.toLong())
      }
    }
    this.__insertAdapterOfCashTransactionEntity = object : EntityInsertAdapter<CashTransactionEntity>() {
      // nullif(?, 0) sends NULL instead of an id of 0, so a new transaction with id 0 does not
      // take key 0 and the table assigns the key. Any nonzero id is used as given, and OR REPLACE
      // then overwrites an existing row with that id.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `cash_transactions` (`id`,`sessionId`,`restaurantId`,`transactionType`,`amount`,`description`,`createdAt`,`pendingStateSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CashTransactionEntity) {
        // The raw id is bound even when it is 0, because the nullif in the query handles the 0
        // case. For example, id 0 becomes NULL and id 7 stays 7.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.sessionId)
        statement.bindText(3, entity.restaurantId)
        statement.bindText(4, entity.transactionType)
        statement.bindDouble(5, entity.amount)
        statement.bindText(6, entity.description)
        statement.bindText(7, entity.createdAt)
        // Same 1/0 encoding as for sessions, and it is what getUnsyncedTransactions filters on.
        val _tmp: Int = if (entity.pendingStateSync) 1 else 0
        statement.bindLong(8, _tmp.toLong())
      }
    }
  }

  /**
   * The two flags passed to performSuspending are isReadOnly = false and inTransaction = true, so
   * the insert runs on a writable connection inside a transaction. If the insert throws, nothing
   * is committed.
   */
  public override suspend fun insertSession(session: CashRegisterSessionEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfCashRegisterSessionEntity.insert(_connection, session)
  }

  /**
   * Writes one transaction row through the transaction adapter in its own write transaction.
   * Calling it right after insertSession does not combine the two writes into a single
   * transaction.
   */
  public override suspend fun insertTransaction(transaction: CashTransactionEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfCashTransactionEntity.insert(_connection, transaction)
  }

  /**
   * Returns the first row for the restaurant whose status is exactly 'OPEN', or null if there is
   * none. The query has no ORDER BY, so when several rows match, SQLite decides which one is
   * returned.
   */
  public override suspend fun getOpenSession(restaurantId: String): CashRegisterSessionEntity? {
    // The status comparison is a case-sensitive match on the literal text OPEN. Sessions saved
    // with any other spelling of that status are not found here.
    val _sql: String = "SELECT * FROM cash_register_sessions WHERE restaurantId = ? AND status = 'OPEN' LIMIT 1"
    // The flags passed to performSuspending are read-only and no transaction, since this method
    // only reads.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement on every exit, including when a column lookup or a
      // read throws.
      try {
        var _argIndex: Int = 1
        // The single parameter takes the restaurantId, at index 1.
        _stmt.bindText(_argIndex, restaurantId)
        // Column positions are looked up by name once, before any row is read. A missing column
        // throws here, not partway through reading the rows.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfOpenedBy: Int = getColumnIndexOrThrow(_stmt, "openedBy")
        val _columnIndexOfOpenedByName: Int = getColumnIndexOrThrow(_stmt, "openedByName")
        val _columnIndexOfClosedBy: Int = getColumnIndexOrThrow(_stmt, "closedBy")
        val _columnIndexOfClosedByName: Int = getColumnIndexOrThrow(_stmt, "closedByName")
        val _columnIndexOfOpenedAt: Int = getColumnIndexOrThrow(_stmt, "openedAt")
        val _columnIndexOfClosedAt: Int = getColumnIndexOrThrow(_stmt, "closedAt")
        val _columnIndexOfOpeningFloat: Int = getColumnIndexOrThrow(_stmt, "openingFloat")
        val _columnIndexOfExpectedClosingAmount: Int = getColumnIndexOrThrow(_stmt, "expectedClosingAmount")
        val _columnIndexOfActualClosingAmount: Int = getColumnIndexOrThrow(_stmt, "actualClosingAmount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfPendingStateSync: Int = getColumnIndexOrThrow(_stmt, "pendingStateSync")
        val _result: CashRegisterSessionEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpOpenedBy: Int?
          if (_stmt.isNull(_columnIndexOfOpenedBy)) {
            _tmpOpenedBy = null
          } else {
            // SQLite returns integers as Long, and toInt() keeps the low 32 bits. A stored value
            // outside the Int range would come back as a different number.
            _tmpOpenedBy = _stmt.getLong(_columnIndexOfOpenedBy).toInt()
          }
          val _tmpOpenedByName: String?
          if (_stmt.isNull(_columnIndexOfOpenedByName)) {
            _tmpOpenedByName = null
          } else {
            _tmpOpenedByName = _stmt.getText(_columnIndexOfOpenedByName)
          }
          val _tmpClosedBy: Int?
          if (_stmt.isNull(_columnIndexOfClosedBy)) {
            _tmpClosedBy = null
          } else {
            _tmpClosedBy = _stmt.getLong(_columnIndexOfClosedBy).toInt()
          }
          val _tmpClosedByName: String?
          if (_stmt.isNull(_columnIndexOfClosedByName)) {
            _tmpClosedByName = null
          } else {
            _tmpClosedByName = _stmt.getText(_columnIndexOfClosedByName)
          }
          val _tmpOpenedAt: String
          _tmpOpenedAt = _stmt.getText(_columnIndexOfOpenedAt)
          val _tmpClosedAt: String?
          if (_stmt.isNull(_columnIndexOfClosedAt)) {
            _tmpClosedAt = null
          } else {
            _tmpClosedAt = _stmt.getText(_columnIndexOfClosedAt)
          }
          val _tmpOpeningFloat: Double
          _tmpOpeningFloat = _stmt.getDouble(_columnIndexOfOpeningFloat)
          val _tmpExpectedClosingAmount: Double
          _tmpExpectedClosingAmount = _stmt.getDouble(_columnIndexOfExpectedClosingAmount)
          val _tmpActualClosingAmount: Double?
          if (_stmt.isNull(_columnIndexOfActualClosingAmount)) {
            _tmpActualClosingAmount = null
          } else {
            _tmpActualClosingAmount = _stmt.getDouble(_columnIndexOfActualClosingAmount)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpPendingStateSync: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true. For example, 1 reads as true and 0 reads as
          // false.
          _tmp = _stmt.getLong(_columnIndexOfPendingStateSync).toInt()
          _tmpPendingStateSync = _tmp != 0
          _result = CashRegisterSessionEntity(
            id = _tmpId,
            restaurantId = _tmpRestaurantId,
            openedBy = _tmpOpenedBy,
            openedByName = _tmpOpenedByName,
            closedBy = _tmpClosedBy,
            closedByName = _tmpClosedByName,
            openedAt = _tmpOpenedAt,
            closedAt = _tmpClosedAt,
            openingFloat = _tmpOpeningFloat,
            expectedClosingAmount = _tmpExpectedClosingAmount,
            actualClosingAmount = _tmpActualClosingAmount,
            status = _tmpStatus,
            notes = _tmpNotes,
            pendingStateSync = _tmpPendingStateSync,
          )
        } else {
          // No matching row gives null and not an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists all of the restaurant's sessions, newest openedAt first. Because openedAt is text, the
   * order is a plain string comparison, and it matches time order only when every stored timestamp
   * uses the same sortable fixed-width layout.
   */
  public override suspend fun getSessionHistory(restaurantId: String): List<CashRegisterSessionEntity> {
    val _sql: String = "SELECT * FROM cash_register_sessions WHERE restaurantId = ? ORDER BY openedAt DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, restaurantId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfOpenedBy: Int = getColumnIndexOrThrow(_stmt, "openedBy")
        val _columnIndexOfOpenedByName: Int = getColumnIndexOrThrow(_stmt, "openedByName")
        val _columnIndexOfClosedBy: Int = getColumnIndexOrThrow(_stmt, "closedBy")
        val _columnIndexOfClosedByName: Int = getColumnIndexOrThrow(_stmt, "closedByName")
        val _columnIndexOfOpenedAt: Int = getColumnIndexOrThrow(_stmt, "openedAt")
        val _columnIndexOfClosedAt: Int = getColumnIndexOrThrow(_stmt, "closedAt")
        val _columnIndexOfOpeningFloat: Int = getColumnIndexOrThrow(_stmt, "openingFloat")
        val _columnIndexOfExpectedClosingAmount: Int = getColumnIndexOrThrow(_stmt, "expectedClosingAmount")
        val _columnIndexOfActualClosingAmount: Int = getColumnIndexOrThrow(_stmt, "actualClosingAmount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfPendingStateSync: Int = getColumnIndexOrThrow(_stmt, "pendingStateSync")
        // The list starts empty and is returned empty when the restaurant has no sessions.
        val _result: MutableList<CashRegisterSessionEntity> = mutableListOf()
        // Each call to step() moves to the next row, and the loop ends when step() returns false.
        // Rows are appended in the order the query returns them, so the ORDER BY is kept.
        while (_stmt.step()) {
          val _item: CashRegisterSessionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpOpenedBy: Int?
          if (_stmt.isNull(_columnIndexOfOpenedBy)) {
            _tmpOpenedBy = null
          } else {
            _tmpOpenedBy = _stmt.getLong(_columnIndexOfOpenedBy).toInt()
          }
          val _tmpOpenedByName: String?
          if (_stmt.isNull(_columnIndexOfOpenedByName)) {
            _tmpOpenedByName = null
          } else {
            _tmpOpenedByName = _stmt.getText(_columnIndexOfOpenedByName)
          }
          val _tmpClosedBy: Int?
          if (_stmt.isNull(_columnIndexOfClosedBy)) {
            _tmpClosedBy = null
          } else {
            _tmpClosedBy = _stmt.getLong(_columnIndexOfClosedBy).toInt()
          }
          val _tmpClosedByName: String?
          if (_stmt.isNull(_columnIndexOfClosedByName)) {
            _tmpClosedByName = null
          } else {
            _tmpClosedByName = _stmt.getText(_columnIndexOfClosedByName)
          }
          val _tmpOpenedAt: String
          _tmpOpenedAt = _stmt.getText(_columnIndexOfOpenedAt)
          val _tmpClosedAt: String?
          if (_stmt.isNull(_columnIndexOfClosedAt)) {
            _tmpClosedAt = null
          } else {
            _tmpClosedAt = _stmt.getText(_columnIndexOfClosedAt)
          }
          val _tmpOpeningFloat: Double
          _tmpOpeningFloat = _stmt.getDouble(_columnIndexOfOpeningFloat)
          val _tmpExpectedClosingAmount: Double
          _tmpExpectedClosingAmount = _stmt.getDouble(_columnIndexOfExpectedClosingAmount)
          val _tmpActualClosingAmount: Double?
          if (_stmt.isNull(_columnIndexOfActualClosingAmount)) {
            _tmpActualClosingAmount = null
          } else {
            _tmpActualClosingAmount = _stmt.getDouble(_columnIndexOfActualClosingAmount)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpPendingStateSync: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPendingStateSync).toInt()
          _tmpPendingStateSync = _tmp != 0
          _item = CashRegisterSessionEntity(
            id = _tmpId,
            restaurantId = _tmpRestaurantId,
            openedBy = _tmpOpenedBy,
            openedByName = _tmpOpenedByName,
            closedBy = _tmpClosedBy,
            closedByName = _tmpClosedByName,
            openedAt = _tmpOpenedAt,
            closedAt = _tmpClosedAt,
            openingFloat = _tmpOpeningFloat,
            expectedClosingAmount = _tmpExpectedClosingAmount,
            actualClosingAmount = _tmpActualClosingAmount,
            status = _tmpStatus,
            notes = _tmpNotes,
            pendingStateSync = _tmpPendingStateSync,
          )
          // Each row becomes its own entity, so the returned list holds no shared or reused
          // objects.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a session's transactions, oldest createdAt first. As with openedAt, the order comes
   * from comparing the createdAt text.
   */
  public override suspend fun getTransactionsForSession(sessionId: Long): List<CashTransactionEntity> {
    val _sql: String = "SELECT * FROM cash_transactions WHERE sessionId = ? ORDER BY createdAt ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // sessionId is bound as a Long, matching how bind writes it on insert.
        _stmt.bindLong(_argIndex, sessionId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfTransactionType: Int = getColumnIndexOrThrow(_stmt, "transactionType")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfPendingStateSync: Int = getColumnIndexOrThrow(_stmt, "pendingStateSync")
        // A session with no transactions gives an empty list.
        val _result: MutableList<CashTransactionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CashTransactionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSessionId: Long
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId)
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpTransactionType: String
          _tmpTransactionType = _stmt.getText(_columnIndexOfTransactionType)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpPendingStateSync: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPendingStateSync).toInt()
          _tmpPendingStateSync = _tmp != 0
          // Each transaction row is mapped to an entity in the same field order the adapter
          // writes.
          _item = CashTransactionEntity(
            id = _tmpId,
            sessionId = _tmpSessionId,
            restaurantId = _tmpRestaurantId,
            transactionType = _tmpTransactionType,
            amount = _tmpAmount,
            description = _tmpDescription,
            createdAt = _tmpCreatedAt,
            pendingStateSync = _tmpPendingStateSync,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects every session across all restaurants whose flag is exactly 1, with no ordering. It
   * takes no parameters, so nothing is bound before the column lookups.
   */
  public override suspend fun getUnsyncedSessions(): List<CashRegisterSessionEntity> {
    // The filter is = 1 and not <> 0. A row read as true through the nonzero check would still be
    // left out here if its stored value were something other than 1.
    val _sql: String = "SELECT * FROM cash_register_sessions WHERE pendingStateSync = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfOpenedBy: Int = getColumnIndexOrThrow(_stmt, "openedBy")
        val _columnIndexOfOpenedByName: Int = getColumnIndexOrThrow(_stmt, "openedByName")
        val _columnIndexOfClosedBy: Int = getColumnIndexOrThrow(_stmt, "closedBy")
        val _columnIndexOfClosedByName: Int = getColumnIndexOrThrow(_stmt, "closedByName")
        val _columnIndexOfOpenedAt: Int = getColumnIndexOrThrow(_stmt, "openedAt")
        val _columnIndexOfClosedAt: Int = getColumnIndexOrThrow(_stmt, "closedAt")
        val _columnIndexOfOpeningFloat: Int = getColumnIndexOrThrow(_stmt, "openingFloat")
        val _columnIndexOfExpectedClosingAmount: Int = getColumnIndexOrThrow(_stmt, "expectedClosingAmount")
        val _columnIndexOfActualClosingAmount: Int = getColumnIndexOrThrow(_stmt, "actualClosingAmount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfPendingStateSync: Int = getColumnIndexOrThrow(_stmt, "pendingStateSync")
        // Returns an empty list when every session has its flag at 0.
        val _result: MutableList<CashRegisterSessionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CashRegisterSessionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpOpenedBy: Int?
          if (_stmt.isNull(_columnIndexOfOpenedBy)) {
            _tmpOpenedBy = null
          } else {
            _tmpOpenedBy = _stmt.getLong(_columnIndexOfOpenedBy).toInt()
          }
          val _tmpOpenedByName: String?
          if (_stmt.isNull(_columnIndexOfOpenedByName)) {
            _tmpOpenedByName = null
          } else {
            _tmpOpenedByName = _stmt.getText(_columnIndexOfOpenedByName)
          }
          val _tmpClosedBy: Int?
          if (_stmt.isNull(_columnIndexOfClosedBy)) {
            _tmpClosedBy = null
          } else {
            _tmpClosedBy = _stmt.getLong(_columnIndexOfClosedBy).toInt()
          }
          val _tmpClosedByName: String?
          if (_stmt.isNull(_columnIndexOfClosedByName)) {
            _tmpClosedByName = null
          } else {
            _tmpClosedByName = _stmt.getText(_columnIndexOfClosedByName)
          }
          val _tmpOpenedAt: String
          _tmpOpenedAt = _stmt.getText(_columnIndexOfOpenedAt)
          val _tmpClosedAt: String?
          if (_stmt.isNull(_columnIndexOfClosedAt)) {
            _tmpClosedAt = null
          } else {
            _tmpClosedAt = _stmt.getText(_columnIndexOfClosedAt)
          }
          val _tmpOpeningFloat: Double
          _tmpOpeningFloat = _stmt.getDouble(_columnIndexOfOpeningFloat)
          val _tmpExpectedClosingAmount: Double
          _tmpExpectedClosingAmount = _stmt.getDouble(_columnIndexOfExpectedClosingAmount)
          val _tmpActualClosingAmount: Double?
          if (_stmt.isNull(_columnIndexOfActualClosingAmount)) {
            _tmpActualClosingAmount = null
          } else {
            _tmpActualClosingAmount = _stmt.getDouble(_columnIndexOfActualClosingAmount)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpPendingStateSync: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPendingStateSync).toInt()
          _tmpPendingStateSync = _tmp != 0
          // The entity comes back with pendingStateSync as stored. This method only reads the flag
          // and never clears it.
          _item = CashRegisterSessionEntity(
            id = _tmpId,
            restaurantId = _tmpRestaurantId,
            openedBy = _tmpOpenedBy,
            openedByName = _tmpOpenedByName,
            closedBy = _tmpClosedBy,
            closedByName = _tmpClosedByName,
            openedAt = _tmpOpenedAt,
            closedAt = _tmpClosedAt,
            openingFloat = _tmpOpeningFloat,
            expectedClosingAmount = _tmpExpectedClosingAmount,
            actualClosingAmount = _tmpActualClosingAmount,
            status = _tmpStatus,
            notes = _tmpNotes,
            pendingStateSync = _tmpPendingStateSync,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects every transaction across all sessions and restaurants whose pendingStateSync is 1, in
   * no stated order.
   */
  public override suspend fun getUnsyncedTransactions(): List<CashTransactionEntity> {
    val _sql: String = "SELECT * FROM cash_transactions WHERE pendingStateSync = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfTransactionType: Int = getColumnIndexOrThrow(_stmt, "transactionType")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfPendingStateSync: Int = getColumnIndexOrThrow(_stmt, "pendingStateSync")
        // An empty list means no transaction is waiting on that flag.
        val _result: MutableList<CashTransactionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CashTransactionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSessionId: Long
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId)
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpTransactionType: String
          _tmpTransactionType = _stmt.getText(_columnIndexOfTransactionType)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpPendingStateSync: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfPendingStateSync).toInt()
          _tmpPendingStateSync = _tmp != 0
          // Only the columns selected here are mapped. The entity's pendingStateSync reflects the
          // stored flag at the moment of reading.
          _item = CashTransactionEntity(
            id = _tmpId,
            sessionId = _tmpSessionId,
            restaurantId = _tmpRestaurantId,
            transactionType = _tmpTransactionType,
            amount = _tmpAmount,
            description = _tmpDescription,
            createdAt = _tmpCreatedAt,
            pendingStateSync = _tmpPendingStateSync,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the session row with the given id inside a write transaction. An id that matches
   * nothing deletes nothing, and no error is raised.
   */
  public override suspend fun deleteSession(localId: Long) {
    // This statement touches only cash_register_sessions. Transactions that carry this session's
    // id are not deleted by it.
    val _sql: String = "DELETE FROM cash_register_sessions WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, localId)
        // One step() runs the DELETE. Its return value and the number of rows changed are ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the sessions table in one write transaction. Because the DELETE has no WHERE clause,
   * it covers every restaurant.
   */
  public override suspend fun clearAllSessions() {
    val _sql: String = "DELETE FROM cash_register_sessions"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Running the unfiltered DELETE once removes all rows. An already empty table is left as
        // it is.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the transactions table for every session and restaurant. It runs in its own
   * transaction, separate from clearAllSessions, so a caller that clears both gets two independent
   * commits.
   */
  public override suspend fun clearAllTransactions() {
    val _sql: String = "DELETE FROM cash_transactions"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Runs the single DELETE and discards its result, as in clearAllSessions.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The entities map only to Long, Int, Double, String and Boolean columns, which are bound and
   * read directly. That is why the list of required type converters is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
