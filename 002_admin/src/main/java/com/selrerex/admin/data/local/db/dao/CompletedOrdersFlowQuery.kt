/*
 * Runs a single-restaurant order query on the given connection and returns each row as an
 * OrderWithItems carrying its item list. One prepared statement is stepped through twice. The
 * first pass collects every distinct order id into a map of empty lists. That map is handed, with
 * the same connection, to the orderDao relationship helper. The second pass decodes each row into
 * an OrderEntity and pairs it with the list found under its id. A finally block closes the
 * statement on both normal return and exception.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderWithItems

/**
 * As a Function1, an instance stands in for a function from connection to order list. The query
 * text and restaurant id are set at construction, so repeated invokes run the identical query.
 */
@Suppress("ClassName", "NAME_SHADOWING", "LocalVariableName")
internal class CompletedOrdersFlowQuery(
  private val _sql: String,
  private val restaurantId: String,
  private val orderDao: OrderDao_Impl,
) : Function1<SQLiteConnection, List<OrderWithItems>> {
  public override operator fun invoke(_connection: SQLiteConnection): List<OrderWithItems> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The restaurant id is bound to placeholder 1, and the reset between passes does not clear
      // it.
      _stmt.bindText(_argIndex, restaurantId)
      // Lookup is by column name, so a renamed or dropped column throws here rather than mid-row.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTokenNumber: Int = getColumnIndexOrThrow(_stmt, "tokenNumber")
      val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
      val _columnIndexOfIsPaid: Int = getColumnIndexOrThrow(_stmt, "isPaid")
      val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
      val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfTableIdentifier: Int = getColumnIndexOrThrow(_stmt, "tableIdentifier")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
      val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
      val _columnIndexOfBillNumber: Int = getColumnIndexOrThrow(_stmt, "billNumber")
      val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
      val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customerPhone")
      val _columnIndexOfDeliveryAddress: Int = getColumnIndexOrThrow(_stmt, "deliveryAddress")
      val _columnIndexOfRiderStatus: Int = getColumnIndexOrThrow(_stmt, "riderStatus")
      val _columnIndexOfExternalOrderId: Int = getColumnIndexOrThrow(_stmt, "externalOrderId")
      val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
      // Maps order id to its item list. A repeated id keeps its first list, so rows with equal ids
      // end up sharing one list.
      val _collectionItems: MutableMap<String, MutableList<OrderItemEntity>> = mutableMapOf()
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        if (!_collectionItems.containsKey(_tmpKey)) {
          _collectionItems.put(_tmpKey, mutableListOf())
        }
      }
      // Sends the statement back to its start with bindings intact, so the second loop revisits
      // the rows the first loop keyed.
      _stmt.reset()
      // Called after all ids are known and before any result is built, with the same connection,
      // even if no order matched. Results reference these map lists directly, so their contents
      // are whatever the helper puts there.
      orderDao.__fetchRelationshiporderItemsAscomSelrerexAdminDataLocalDbEntitiesOrderItemEntity(_connection,
          _collectionItems)
      val _result: MutableList<OrderWithItems> = mutableListOf()
      while (_stmt.step()) {
        val _item: OrderWithItems
        val _tmpOrder: OrderEntity
        // Integer flags map nonzero to true and 0 to false. tokenNumber comes back as a Long and
        // is cut to Int, and nullable columns yield null when the stored value is SQL NULL.
        _tmpOrder = OrderEntity(id = _stmt.getText(_columnIndexOfId),
          tokenNumber = if (_stmt.isNull(_columnIndexOfTokenNumber)) null else _stmt.getLong(_columnIndexOfTokenNumber).toInt(),
          totalAmount = _stmt.getDouble(_columnIndexOfTotalAmount),
          isPaid = _stmt.getLong(_columnIndexOfIsPaid).toInt() != 0,
          isCompleted = _stmt.getLong(_columnIndexOfIsCompleted).toInt() != 0,
          orderType = _stmt.getText(_columnIndexOfOrderType),
          status = if (_stmt.isNull(_columnIndexOfStatus)) null else _stmt.getText(_columnIndexOfStatus),
          tableIdentifier = if (_stmt.isNull(_columnIndexOfTableIdentifier)) null else _stmt.getText(_columnIndexOfTableIdentifier),
          createdAt = _stmt.getText(_columnIndexOfCreatedAt),
          restaurantId = _stmt.getText(_columnIndexOfRestaurantId),
          isSynced = _stmt.getLong(_columnIndexOfIsSynced).toInt() != 0,
          billNumber = if (_stmt.isNull(_columnIndexOfBillNumber)) null else _stmt.getText(_columnIndexOfBillNumber),
          customerName = if (_stmt.isNull(_columnIndexOfCustomerName)) null else _stmt.getText(_columnIndexOfCustomerName),
          customerPhone = if (_stmt.isNull(_columnIndexOfCustomerPhone)) null else _stmt.getText(_columnIndexOfCustomerPhone),
          deliveryAddress = if (_stmt.isNull(_columnIndexOfDeliveryAddress)) null else _stmt.getText(_columnIndexOfDeliveryAddress),
          riderStatus = if (_stmt.isNull(_columnIndexOfRiderStatus)) null else _stmt.getText(_columnIndexOfRiderStatus),
          externalOrderId = if (_stmt.isNull(_columnIndexOfExternalOrderId)) null else _stmt.getText(_columnIndexOfExternalOrderId),
          notes = if (_stmt.isNull(_columnIndexOfNotes)) null else _stmt.getText(_columnIndexOfNotes))
        val _tmpItemsCollection: MutableList<OrderItemEntity>
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        // getValue would throw on an unknown id, yet each id here was stored as a key while
        // scanning these rows the first time.
        _tmpItemsCollection = _collectionItems.getValue(_tmpKey_1)
        _item = OrderWithItems(order = _tmpOrder, items = _tmpItemsCollection)
        _result.add(_item)
      }
      // Empty when no row matches.
      return _result
    } finally {
      _stmt.close()
    }
  }
}
