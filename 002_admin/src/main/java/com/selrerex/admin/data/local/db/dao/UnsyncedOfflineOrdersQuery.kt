/*
 * Loads one restaurant's unsynced offline orders together with their items, making two passes over
 * a single prepared statement. The first pass puts every order id into a LongSparseArray with an
 * empty list. The DAO's relationship fetch then fills those lists on the same connection. The
 * statement is reset and stepped again to build each OfflineOrderWithItems from the order row and
 * its list. That array is the only state the two passes share, so the fetch must run after the
 * first pass and before the second.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.selrerex.admin.data.local.db.entities.OfflineOrderEntity
import com.selrerex.admin.data.local.db.entities.OfflineOrderItemEntity
import com.selrerex.admin.data.local.db.entities.OfflineOrderWithItems

internal class UnsyncedOfflineOrdersQuery(
  private val sql: String,
  private val restaurantId: String,
  private val dao: OrderDao_Impl,
) : Function1<SQLiteConnection, List<OfflineOrderWithItems>> {
  override fun invoke(_connection: SQLiteConnection): List<OfflineOrderWithItems> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _cursorIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
      val _cursorIndexOfTokenNumber: Int = getColumnIndexOrThrow(_stmt, "tokenNumber")
      val _cursorIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
      val _cursorIndexOfIsPaid: Int = getColumnIndexOrThrow(_stmt, "isPaid")
      val _cursorIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
      val _cursorIndexOfTableIdentifier: Int = getColumnIndexOrThrow(_stmt, "tableIdentifier")
      val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _cursorIndexOfBillNumber: Int = getColumnIndexOrThrow(_stmt, "billNumber")
      // First pass collects the order ids so their items can be fetched in one go.
      val _collectionItems: LongSparseArray<MutableList<OfflineOrderItemEntity>> =
          LongSparseArray<MutableList<OfflineOrderItemEntity>>()
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_cursorIndexOfId)
        // The guard means a repeated id keeps its first list, so each order id maps to exactly one
        // list.
        if (!_collectionItems.containsKey(_tmpKey)) {
          _collectionItems.put(_tmpKey, mutableListOf())
        }
      }
      // Rewinding lets the second loop read the same order rows from the start.
      _stmt.reset()
      // The lists in the array are filled in place, keyed by order id. An order with no items
      // keeps the empty list it got in the first pass.
      dao.`__fetchRelationshipofflineOrderItemsAscomSelrerexAdminDataLocalDbEntitiesOfflineOrderItemEntity`(_connection,
          _collectionItems)
      val _result: MutableList<OfflineOrderWithItems> =
          mutableListOf<OfflineOrderWithItems>()
      while (_stmt.step()) {
        val _item: OfflineOrderWithItems
        val _tmpOrder: OfflineOrderEntity
        val _tmpId: Int
        // The id is narrowed to Int for the entity. The lookup below reads it again as a Long so
        // it matches the keys stored in the first pass.
        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
        val _tmpRestaurantId: String
        _tmpRestaurantId = _stmt.getText(_cursorIndexOfRestaurantId)
        val _tmpTokenNumber: Int?
        if (_stmt.isNull(_cursorIndexOfTokenNumber)) {
          _tmpTokenNumber = null
        } else {
          _tmpTokenNumber = _stmt.getLong(_cursorIndexOfTokenNumber).toInt()
        }
        val _tmpTotalAmount: Double
        _tmpTotalAmount = _stmt.getDouble(_cursorIndexOfTotalAmount)
        val _tmpIsPaid: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_cursorIndexOfIsPaid).toInt()
        // Any nonzero stored value means paid, so 1 gives true and 0 gives false.
        _tmpIsPaid = _tmp != 0
        val _tmpOrderType: String
        _tmpOrderType = _stmt.getText(_cursorIndexOfOrderType)
        val _tmpTableIdentifier: String?
        if (_stmt.isNull(_cursorIndexOfTableIdentifier)) {
          _tmpTableIdentifier = null
        } else {
          _tmpTableIdentifier = _stmt.getText(_cursorIndexOfTableIdentifier)
        }
        val _tmpCreatedAt: String
        _tmpCreatedAt = _stmt.getText(_cursorIndexOfCreatedAt)
        val _tmpBillNumber: String?
        if (_stmt.isNull(_cursorIndexOfBillNumber)) {
          _tmpBillNumber = null
        } else {
          _tmpBillNumber = _stmt.getText(_cursorIndexOfBillNumber)
        }
        _tmpOrder =
            OfflineOrderEntity(_tmpId,_tmpRestaurantId,_tmpTokenNumber,_tmpTotalAmount,_tmpIsPaid,_tmpOrderType,_tmpTableIdentifier,_tmpCreatedAt,_tmpBillNumber)
        val _tmpItemsCollection: MutableList<OfflineOrderItemEntity>
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_cursorIndexOfId)
        // Every id met in this pass was already put in the first pass over the same rows, so this
        // lookup is expected to succeed. If it did not, checkNotNull would throw
        // IllegalStateException.
        _tmpItemsCollection = checkNotNull(_collectionItems.get(_tmpKey_1))
        _item = OfflineOrderWithItems(_tmpOrder,_tmpItemsCollection)
        _result.add(_item)
      }
      // When the restaurant has no matching orders, both loops run zero times and an empty list is
      // returned.
      return _result
    } finally {
      _stmt.close()
    }
  }
}
