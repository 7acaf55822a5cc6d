/*
 * Implements DraftCartDao on a RoomDatabase by preparing SQLite statements on a connection that
 * Room lends to each call. Writes run through performSuspending in a write transaction. Reads bind
 * their arguments, map each row to a DraftCartEntity and close the statement in finally.
 * getAllDraftCartsFlow uses createFlow, which reruns its query after writes to draft_carts, so
 * saves and deletes reach observers.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.selrerex.admin.data.local.db.entities.DraftCartEntity

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class DraftCartDao_Impl(
  __db: RoomDatabase,
) : DraftCartDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDraftCartEntity: EntityInsertAdapter<DraftCartEntity>
  init {
    this.__db = __db
    // INSERT OR REPLACE makes saveDraftCart overwrite a row with a clashing key, which matches the
    // REPLACE strategy declared on the interface.
    this.__insertAdapterOfDraftCartEntity = object : EntityInsertAdapter<DraftCartEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `draft_carts` (`cartId`,`cartItemsJson`,`total`) VALUES (?,?,?)"

      // Bind indexes are 1-based and follow the column order in createQuery: cartId,
      // cartItemsJson, total. cartId is widened to Long because SQLite binds integers as Long.
      protected override fun bind(statement: SQLiteStatement, entity: DraftCartEntity) {
        statement.bindLong(1, entity.cartId.toLong())
        statement.bindText(2, entity.cartItemsJson)
        statement.bindDouble(3, entity.total)
      }
    }
  }

  /**
   * The flags mean not read-only and inside a transaction, so the insert commits atomically and
   * table observers such as the Flow below are notified.
   */
  public override suspend fun saveDraftCart(draftCart: DraftCartEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDraftCartEntity.insert(_connection, draftCart)
  }

  public override suspend fun getDraftCart(cartId: Int): DraftCartEntity? {
    val _sql: String = "SELECT * FROM draft_carts WHERE cartId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, cartId.toLong())
        // Columns are looked up by name, so a missing column throws instead of reading from the
        // wrong position.
        val _cursorIndexOfCartId: Int = getColumnIndexOrThrow(_stmt, "cartId")
        val _cursorIndexOfCartItemsJson: Int = getColumnIndexOrThrow(_stmt, "cartItemsJson")
        val _cursorIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _result: DraftCartEntity?
        if (_stmt.step()) {
          val _tmpCartId: Int
          // SQLite returns the column as a Long, and toInt() narrows it to the Int that
          // DraftCartEntity holds.
          _tmpCartId = _stmt.getLong(_cursorIndexOfCartId).toInt()
          val _tmpCartItemsJson: String
          _tmpCartItemsJson = _stmt.getText(_cursorIndexOfCartItemsJson)
          val _tmpTotal: Double
          _tmpTotal = _stmt.getDouble(_cursorIndexOfTotal)
          _result = DraftCartEntity(_tmpCartId,_tmpCartItemsJson,_tmpTotal)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllDraftCartsFlow(): Flow<List<DraftCartEntity>> {
    val _sql: String = "SELECT * FROM draft_carts"
    // false means the query does not run in a transaction; the array names draft_carts as the
    // table whose changes trigger a new emission.
    return createFlow(__db, false, arrayOf("draft_carts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfCartId: Int = getColumnIndexOrThrow(_stmt, "cartId")
        val _cursorIndexOfCartItemsJson: Int = getColumnIndexOrThrow(_stmt, "cartItemsJson")
        val _cursorIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _result: MutableList<DraftCartEntity> = mutableListOf()
        // Each step() moves forward one row, so an empty table gives an empty list, not null.
        while (_stmt.step()) {
          val _item: DraftCartEntity
          val _tmpCartId: Int
          _tmpCartId = _stmt.getLong(_cursorIndexOfCartId).toInt()
          val _tmpCartItemsJson: String
          _tmpCartItemsJson = _stmt.getText(_cursorIndexOfCartItemsJson)
          val _tmpTotal: Double
          _tmpTotal = _stmt.getDouble(_cursorIndexOfTotal)
          _item = DraftCartEntity(_tmpCartId,_tmpCartItemsJson,_tmpTotal)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteDraftCart(cartId: Int): Unit {
    val _sql: String = "DELETE FROM draft_carts WHERE cartId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, cartId.toLong())
        // step() runs the DELETE once and the changed-row count is never read, so the caller
        // cannot tell whether a cart existed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearAllCarts(): Unit {
    val _sql: String = "DELETE FROM draft_carts"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Emptying the table in a write transaction makes observers of getAllDraftCartsFlow
        // receive an empty list.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column maps directly to Int, String or Double, so no type
     * converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
