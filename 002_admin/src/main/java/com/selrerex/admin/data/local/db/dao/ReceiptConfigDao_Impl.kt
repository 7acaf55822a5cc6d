/*
 * Stores, reads, watches and deletes per-restaurant receipt configuration rows in the
 * receipt_configs table of a Room database. All writes of whole configs go through one insert
 * adapter built in the init block, which turns an entity into a sixteen-parameter INSERT OR
 * REPLACE, so saving a config whose key already exists replaces that row. The one-shot lookup and
 * the Flow lookup run the same SELECT and the same column-to-field mapping. The Flow re-runs its
 * query whenever Room reports a change to receipt_configs, which includes the inserts and deletes
 * made here. Boolean fields are stored as 0/1 integers and read back the same way.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Implements ReceiptConfigDao over the RoomDatabase passed to the constructor; each method borrows
 * a connection from that database for the duration of one call instead of holding one.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ReceiptConfigDao_Impl(
  __db: RoomDatabase,
) : ReceiptConfigDao {
  /**
   * Database that every query and write runs against; its table invalidation tracking is what
   * makes getReceiptConfigFlow re-emit.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert; it pairs the INSERT statement with the binding
   * of a ReceiptConfigEntity's fields.
   */
  private val __insertAdapterOfReceiptConfigEntity: EntityInsertAdapter<ReceiptConfigEntity>
  init {
    this.__db = __db
    // The placeholder order in createQuery must match the indices used in bind: position 1 is
    // restaurantId and position 16 is billPrefix. Adding or reordering a column means changing
    // both places together, as well as the two readers below.
    this.__insertAdapterOfReceiptConfigEntity = object : EntityInsertAdapter<ReceiptConfigEntity>() {
      // On a uniqueness conflict OR REPLACE removes the existing row and inserts the new one
      // instead of throwing, so saving a config again overwrites the earlier one.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `receipt_configs` (`restaurantId`,`showLogo`,`showRestaurantName`,`showAddress`,`showPincode`,`showPhone`,`showTaxNumber`,`showSafetyNumber`,`showOrderId`,`showToken`,`footerMessage`,`layoutType`,`splitReceiptsByCategory`,`kotPrintMode`,`twoPieceBilling`,`billPrefix`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ReceiptConfigEntity) {
        statement.bindText(1, entity.restaurantId)
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; for
        // example showLogo = true binds 1 at index 2.
        val _tmp: Int = if (entity.showLogo) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmp_1: Int = if (entity.showRestaurantName) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.showAddress) 1 else 0
        statement.bindLong(4, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.showPincode) 1 else 0
        statement.bindLong(5, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.showPhone) 1 else 0
        statement.bindLong(6, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.showTaxNumber) 1 else 0
        statement.bindLong(7, _tmp_5.toLong())
        val _tmp_6: Int = if (entity.showSafetyNumber) 1 else 0
        statement.bindLong(8, _tmp_6.toLong())
        val _tmp_7: Int = if (entity.showOrderId) 1 else 0
        statement.bindLong(9, _tmp_7.toLong())
        val _tmp_8: Int = if (entity.showToken) 1 else 0
        statement.bindLong(10, _tmp_8.toLong())
        statement.bindText(11, entity.footerMessage)
        statement.bindText(12, entity.layoutType)
        val _tmp_9: Int = if (entity.splitReceiptsByCategory) 1 else 0
        statement.bindLong(13, _tmp_9.toLong())
        statement.bindText(14, entity.kotPrintMode)
        val _tmp_10: Int = if (entity.twoPieceBilling) 1 else 0
        statement.bindLong(15, _tmp_10.toLong())
        statement.bindText(16, entity.billPrefix)
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction (isReadOnly = false, inTransaction = true),
   * so the insert either commits fully or not at all. Observers of receipt_configs are notified
   * once it commits.
   */
  public override suspend fun insertReceiptConfig(config: ReceiptConfigEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfReceiptConfigEntity.insert(_connection, config)
  }

  /**
   * Returns the config for one restaurant, or null when no row matches. It runs read-only and
   * outside a transaction; LIMIT 1 means at most one row is ever mapped.
   */
  public override suspend fun getReceiptConfigByRestaurantId(restaurantId: String): ReceiptConfigEntity? {
    val _sql: String = "SELECT * FROM receipt_configs WHERE restaurantId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, restaurantId)
        // Columns are looked up by name because the query uses SELECT *; if a named column is
        // absent from the result, getColumnIndexOrThrow throws here, before any row is read.
        val _cursorIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _cursorIndexOfShowLogo: Int = getColumnIndexOrThrow(_stmt, "showLogo")
        val _cursorIndexOfShowRestaurantName: Int = getColumnIndexOrThrow(_stmt, "showRestaurantName")
        val _cursorIndexOfShowAddress: Int = getColumnIndexOrThrow(_stmt, "showAddress")
        val _cursorIndexOfShowPincode: Int = getColumnIndexOrThrow(_stmt, "showPincode")
        val _cursorIndexOfShowPhone: Int = getColumnIndexOrThrow(_stmt, "showPhone")
        val _cursorIndexOfShowTaxNumber: Int = getColumnIndexOrThrow(_stmt, "showTaxNumber")
        val _cursorIndexOfShowSafetyNumber: Int = getColumnIndexOrThrow(_stmt, "showSafetyNumber")
        val _cursorIndexOfShowOrderId: Int = getColumnIndexOrThrow(_stmt, "showOrderId")
        val _cursorIndexOfShowToken: Int = getColumnIndexOrThrow(_stmt, "showToken")
        val _cursorIndexOfFooterMessage: Int = getColumnIndexOrThrow(_stmt, "footerMessage")
        val _cursorIndexOfLayoutType: Int = getColumnIndexOrThrow(_stmt, "layoutType")
        val _cursorIndexOfSplitReceiptsByCategory: Int = getColumnIndexOrThrow(_stmt, "splitReceiptsByCategory")
        val _cursorIndexOfKotPrintMode: Int = getColumnIndexOrThrow(_stmt, "kotPrintMode")
        val _cursorIndexOfTwoPieceBilling: Int = getColumnIndexOrThrow(_stmt, "twoPieceBilling")
        val _cursorIndexOfBillPrefix: Int = getColumnIndexOrThrow(_stmt, "billPrefix")
        val _result: ReceiptConfigEntity?
        if (_stmt.step()) {
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_cursorIndexOfRestaurantId)
          val _tmpShowLogo: Boolean
          val _tmp: Int
          // Reads the stored integer and treats any non-zero value as true, so a stored 1 and a
          // stored 2 both give showLogo = true, and only 0 gives false.
          _tmp = _stmt.getLong(_cursorIndexOfShowLogo).toInt()
          _tmpShowLogo = _tmp != 0
          val _tmpShowRestaurantName: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfShowRestaurantName).toInt()
          _tmpShowRestaurantName = _tmp_1 != 0
          val _tmpShowAddress: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_cursorIndexOfShowAddress).toInt()
          _tmpShowAddress = _tmp_2 != 0
          val _tmpShowPincode: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_cursorIndexOfShowPincode).toInt()
          _tmpShowPincode = _tmp_3 != 0
          val _tmpShowPhone: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_cursorIndexOfShowPhone).toInt()
          _tmpShowPhone = _tmp_4 != 0
          val _tmpShowTaxNumber: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_cursorIndexOfShowTaxNumber).toInt()
          _tmpShowTaxNumber = _tmp_5 != 0
          val _tmpShowSafetyNumber: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_cursorIndexOfShowSafetyNumber).toInt()
          _tmpShowSafetyNumber = _tmp_6 != 0
          val _tmpShowOrderId: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_cursorIndexOfShowOrderId).toInt()
          _tmpShowOrderId = _tmp_7 != 0
          val _tmpShowToken: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_cursorIndexOfShowToken).toInt()
          _tmpShowToken = _tmp_8 != 0
          val _tmpFooterMessage: String
          _tmpFooterMessage = _stmt.getText(_cursorIndexOfFooterMessage)
          val _tmpLayoutType: String
          _tmpLayoutType = _stmt.getText(_cursorIndexOfLayoutType)
          val _tmpSplitReceiptsByCategory: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_cursorIndexOfSplitReceiptsByCategory).toInt()
          _tmpSplitReceiptsByCategory = _tmp_9 != 0
          val _tmpKotPrintMode: String
          _tmpKotPrintMode = _stmt.getText(_cursorIndexOfKotPrintMode)
          val _tmpTwoPieceBilling: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_cursorIndexOfTwoPieceBilling).toInt()
          _tmpTwoPieceBilling = _tmp_10 != 0
          val _tmpBillPrefix: String
          _tmpBillPrefix = _stmt.getText(_cursorIndexOfBillPrefix)
          // Arguments are positional and follow the entity's field order; swapping two adjacent
          // Boolean values would still compile and silently assign each flag to the other field.
          _result = ReceiptConfigEntity(_tmpRestaurantId,_tmpShowLogo,_tmpShowRestaurantName,_tmpShowAddress,_tmpShowPincode,_tmpShowPhone,_tmpShowTaxNumber,_tmpShowSafetyNumber,_tmpShowOrderId,_tmpShowToken,_tmpFooterMessage,_tmpLayoutType,_tmpSplitReceiptsByCategory,_tmpKotPrintMode,_tmpTwoPieceBilling,_tmpBillPrefix)
        } else {
          _result = null
        }
        // This value is the block's result, which performSuspending hands back as the method's
        // return value.
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws,
        // before the connection goes back to the database.
        _stmt.close()
      }
    }
  }

  /**
   * Returns a cold Flow that runs this lookup when collected and again each time receipt_configs
   * is invalidated. It emits null while no row exists for the restaurant. The false argument runs
   * each query outside a transaction.
   */
  public override fun getReceiptConfigFlow(restaurantId: String): Flow<ReceiptConfigEntity?> {
    val _sql: String = "SELECT * FROM receipt_configs WHERE restaurantId = ? LIMIT 1"
    // The table list is what Room watches for changes; a query that also read another table would
    // have to list that table too, or it would not refresh on that table's changes.
    return createFlow(__db, false, arrayOf("receipt_configs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, restaurantId)
        val _cursorIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _cursorIndexOfShowLogo: Int = getColumnIndexOrThrow(_stmt, "showLogo")
        val _cursorIndexOfShowRestaurantName: Int = getColumnIndexOrThrow(_stmt, "showRestaurantName")
        val _cursorIndexOfShowAddress: Int = getColumnIndexOrThrow(_stmt, "showAddress")
        val _cursorIndexOfShowPincode: Int = getColumnIndexOrThrow(_stmt, "showPincode")
        val _cursorIndexOfShowPhone: Int = getColumnIndexOrThrow(_stmt, "showPhone")
        val _cursorIndexOfShowTaxNumber: Int = getColumnIndexOrThrow(_stmt, "showTaxNumber")
        val _cursorIndexOfShowSafetyNumber: Int = getColumnIndexOrThrow(_stmt, "showSafetyNumber")
        val _cursorIndexOfShowOrderId: Int = getColumnIndexOrThrow(_stmt, "showOrderId")
        val _cursorIndexOfShowToken: Int = getColumnIndexOrThrow(_stmt, "showToken")
        val _cursorIndexOfFooterMessage: Int = getColumnIndexOrThrow(_stmt, "footerMessage")
        val _cursorIndexOfLayoutType: Int = getColumnIndexOrThrow(_stmt, "layoutType")
        val _cursorIndexOfSplitReceiptsByCategory: Int = getColumnIndexOrThrow(_stmt, "splitReceiptsByCategory")
        val _cursorIndexOfKotPrintMode: Int = getColumnIndexOrThrow(_stmt, "kotPrintMode")
        val _cursorIndexOfTwoPieceBilling: Int = getColumnIndexOrThrow(_stmt, "twoPieceBilling")
        val _cursorIndexOfBillPrefix: Int = getColumnIndexOrThrow(_stmt, "billPrefix")
        val _result: ReceiptConfigEntity?
        if (_stmt.step()) {
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_cursorIndexOfRestaurantId)
          val _tmpShowLogo: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfShowLogo).toInt()
          _tmpShowLogo = _tmp != 0
          val _tmpShowRestaurantName: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfShowRestaurantName).toInt()
          _tmpShowRestaurantName = _tmp_1 != 0
          val _tmpShowAddress: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_cursorIndexOfShowAddress).toInt()
          _tmpShowAddress = _tmp_2 != 0
          val _tmpShowPincode: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_cursorIndexOfShowPincode).toInt()
          _tmpShowPincode = _tmp_3 != 0
          val _tmpShowPhone: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_cursorIndexOfShowPhone).toInt()
          _tmpShowPhone = _tmp_4 != 0
          val _tmpShowTaxNumber: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_cursorIndexOfShowTaxNumber).toInt()
          _tmpShowTaxNumber = _tmp_5 != 0
          val _tmpShowSafetyNumber: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_cursorIndexOfShowSafetyNumber).toInt()
          _tmpShowSafetyNumber = _tmp_6 != 0
          val _tmpShowOrderId: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_cursorIndexOfShowOrderId).toInt()
          _tmpShowOrderId = _tmp_7 != 0
          val _tmpShowToken: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_cursorIndexOfShowToken).toInt()
          _tmpShowToken = _tmp_8 != 0
          val _tmpFooterMessage: String
          _tmpFooterMessage = _stmt.getText(_cursorIndexOfFooterMessage)
          val _tmpLayoutType: String
          _tmpLayoutType = _stmt.getText(_cursorIndexOfLayoutType)
          val _tmpSplitReceiptsByCategory: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_cursorIndexOfSplitReceiptsByCategory).toInt()
          _tmpSplitReceiptsByCategory = _tmp_9 != 0
          val _tmpKotPrintMode: String
          _tmpKotPrintMode = _stmt.getText(_cursorIndexOfKotPrintMode)
          val _tmpTwoPieceBilling: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_cursorIndexOfTwoPieceBilling).toInt()
          _tmpTwoPieceBilling = _tmp_10 != 0
          val _tmpBillPrefix: String
          _tmpBillPrefix = _stmt.getText(_cursorIndexOfBillPrefix)
          _result = ReceiptConfigEntity(_tmpRestaurantId,_tmpShowLogo,_tmpShowRestaurantName,_tmpShowAddress,_tmpShowPincode,_tmpShowPhone,_tmpShowTaxNumber,_tmpShowSafetyNumber,_tmpShowOrderId,_tmpShowToken,_tmpFooterMessage,_tmpLayoutType,_tmpSplitReceiptsByCategory,_tmpKotPrintMode,_tmpTwoPieceBilling,_tmpBillPrefix)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row for one restaurant inside a write transaction. An id with no row deletes
   * nothing and raises no error. Active Flow collectors for that restaurant then emit null.
   */
  public override suspend fun deleteReceiptConfig(restaurantId: String): Unit {
    val _sql: String = "DELETE FROM receipt_configs WHERE restaurantId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, restaurantId)
        // A DELETE returns no rows, so step() is called once just to execute it, and its return
        // value is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row in the table in one transaction, after which every active
   * getReceiptConfigFlow collector emits null.
   */
  public override suspend fun clearAllConfigs(): Unit {
    val _sql: String = "DELETE FROM receipt_configs"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The list is empty because every column maps directly to a String or to a Boolean stored as an
   * integer, so no type converter is involved.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
