/*
 * Implements the TableDao operations on a Room database. Inserts and deletes hand each entity to
 * an adapter, and clearAllTables runs a single DELETE statement. All three run through
 * performSuspending on a connection Room lends for the block. getTables instead returns a Flow
 * that Room re-runs and re-emits whenever the tables table changes, mapping each row into a
 * TableEntity by column name.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.selrerex.admin.data.local.db.entities.TableEntity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TableDao_Impl(
  __db: RoomDatabase,
) : TableDao {
  /**
   * Every method uses this one database for its connections and, through createFlow, for change
   * tracking.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfTableEntity: EntityInsertAdapter<TableEntity>

  private val __deleteAdapterOfTableEntity: EntityDeleteOrUpdateAdapter<TableEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfTableEntity = TableEntityInsertAdapter()
    this.__deleteAdapterOfTableEntity = TableEntityDeleteAdapter()
  }

  /**
   * The flags ask for a writable connection inside a transaction, and the call suspends until the
   * insert finishes.
   */
  public override suspend fun insertTable(table: TableEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfTableEntity.insert(_connection, table)
  }

  /**
   * This uses the same writable, transactional setup as insertTable, but handle passes the entity
   * to the delete adapter instead.
   */
  public override suspend fun deleteTable(table: TableEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfTableEntity.handle(_connection, table)
  }

  public override fun getTables(restaurantId: String): Flow<List<TableEntity>> {
    val _sql: String = "SELECT * FROM tables WHERE restaurantId = ? ORDER BY name ASC"
    // Any write to the tables table re-runs this block and emits a fresh list, and the false flag
    // runs each read outside a transaction.
    return createFlow(__db, false, arrayOf("tables")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, restaurantId)
        // SELECT * gives no fixed column order, so each index is looked up by name, and a missing
        // column throws instead of reading the wrong slot.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _cursorIndexOfUniqueIdentifier: Int = getColumnIndexOrThrow(_stmt, "uniqueIdentifier")
        val _cursorIndexOfGuestPin: Int = getColumnIndexOrThrow(_stmt, "guestPin")
        val _cursorIndexOfIsOccupied: Int = getColumnIndexOrThrow(_stmt, "isOccupied")
        val _cursorIndexOfPosX: Int = getColumnIndexOrThrow(_stmt, "posX")
        val _cursorIndexOfPosY: Int = getColumnIndexOrThrow(_stmt, "posY")
        val _result: MutableList<TableEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TableEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_cursorIndexOfRestaurantId)
          val _tmpUniqueIdentifier: String
          _tmpUniqueIdentifier = _stmt.getText(_cursorIndexOfUniqueIdentifier)
          val _tmpGuestPin: String?
          if (_stmt.isNull(_cursorIndexOfGuestPin)) {
            _tmpGuestPin = null
          } else {
            _tmpGuestPin = _stmt.getText(_cursorIndexOfGuestPin)
          }
          val _tmpIsOccupied: Boolean
          val _tmp: Int
          // SQLite keeps the flag as an integer, and any nonzero value counts as occupied, so 1
          // becomes true and 0 becomes false.
          _tmp = _stmt.getLong(_cursorIndexOfIsOccupied).toInt()
          _tmpIsOccupied = _tmp != 0
          val _tmpPosX: Float
          // Positions come back as doubles and are narrowed to Float, so extra precision is
          // dropped.
          _tmpPosX = _stmt.getDouble(_cursorIndexOfPosX).toFloat()
          val _tmpPosY: Float
          _tmpPosY = _stmt.getDouble(_cursorIndexOfPosY).toFloat()
          _item =
              TableEntity(_tmpId,_tmpName,_tmpRestaurantId,_tmpUniqueIdentifier,_tmpGuestPin,_tmpIsOccupied,_tmpPosX,_tmpPosY)
          _result.add(_item)
        }
        // When no row matches the restaurant id, this is an empty list, not null.
        _result
      } finally {
        // Closing in finally releases the statement even when a column read throws partway
        // through.
        _stmt.close()
      }
    }
  }

  public override suspend fun clearAllTables() {
    val _sql: String = "DELETE FROM tables"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so one step runs the whole statement.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
