/*
 * Keeps a queue of changes made while offline, each stored as an entity type, an action, a JSON
 * payload and a timestamp, and returns that queue oldest first. Every insert goes through a single
 * adapter that is built in init. Both read paths share readMutations, which turns rows into
 * entities and closes the statement afterwards. Writes run in a write transaction through
 * performSuspending. The Flow runs its query again whenever Room sees offline_mutations change, so
 * deleting a mutation once it has been sent makes the Flow emit the shorter queue.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.selrerex.admin.data.local.db.entities.OfflineMutationEntity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of OfflineMutationDao for the offline_mutations table.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class OfflineMutationDao_Impl(
  __db: RoomDatabase,
) : OfflineMutationDao {
  /**
   * Every query and every transaction in this class runs against this database.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert, so the SQL text is created a single time.
   */
  private val __insertAdapterOfOfflineMutationEntity: EntityInsertAdapter<OfflineMutationEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfOfflineMutationEntity = object : EntityInsertAdapter<OfflineMutationEntity>() {
      // An id of 0 becomes NULL, so SQLite assigns the next AUTOINCREMENT id.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `offline_mutations` (`id`,`entityType`,`action`,`payloadJson`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: OfflineMutationEntity) {
        // Values are bound in the order of the INSERT column list; an id of 0 reaches nullif and
        // becomes a new id.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.entityType)
        statement.bindText(3, entity.action)
        statement.bindText(4, entity.payloadJson)
        statement.bindLong(5, entity.timestamp)
      }
    }
  }

  /**
   * Runs as a write in a transaction and returns the row id; with REPLACE, a nonzero id that
   * already exists overwrites that row and keeps its id.
   */
  public override suspend fun insertMutation(mutation: OfflineMutationEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfOfflineMutationEntity.insertAndReturnId(_connection, mutation)
    _result
  }

  public override fun getAllMutationsFlow(): Flow<List<OfflineMutationEntity>> {
    // Ascending timestamps give the queue in the order the changes were recorded; SQL leaves the
    // order of rows with the same timestamp unspecified.
    val _sql: String = "SELECT * FROM offline_mutations ORDER BY timestamp ASC"
    // Room runs the query again each time offline_mutations is written to, so each insert, delete
    // or clear produces a new list.
    return createFlow(__db, false, arrayOf("offline_mutations")) { _connection ->
      readMutations(_connection.prepare(_sql))
    }
  }

  public override suspend fun getAllMutations(): List<OfflineMutationEntity> {
    val _sql: String = "SELECT * FROM offline_mutations ORDER BY timestamp ASC"
    // A single read-only query with no transaction, for callers that need one snapshot of the
    // queue instead of updates.
    return performSuspending(__db, true, false) { _connection ->
      readMutations(_connection.prepare(_sql))
    }
  }

  /**
   * Looks up every column index before the first row, so a missing column throws at once; the
   * finally block closes the statement whether it succeeds or throws, and an empty table gives an
   * empty list.
   */
  private fun readMutations(_stmt: SQLiteStatement): List<OfflineMutationEntity> {
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfEntityType: Int = getColumnIndexOrThrow(_stmt, "entityType")
      val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
      val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _result: MutableList<OfflineMutationEntity> = mutableListOf()
      // step returns false once the rows run out, which ends the loop.
      while (_stmt.step()) {
        val _item: OfflineMutationEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpEntityType: String
        _tmpEntityType = _stmt.getText(_columnIndexOfEntityType)
        val _tmpAction: String
        _tmpAction = _stmt.getText(_columnIndexOfAction)
        val _tmpPayloadJson: String
        _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        _item = OfflineMutationEntity(_tmpId,_tmpEntityType,_tmpAction,_tmpPayloadJson,_tmpTimestamp)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteMutation(id: Long) {
    val _sql: String = "DELETE FROM offline_mutations WHERE id = ?"
    // An id that is not in the table deletes nothing and raises no error.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Index 1 binds the only placeholder in the DELETE.
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearAllMutations() {
    val _sql: String = "DELETE FROM offline_mutations"
    // Removes every queued mutation, whatever its entity type.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column maps directly to Long or String, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
