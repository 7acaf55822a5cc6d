/*
 * Builds one OrderWithItems for a restaurant id and table name from a parameterised SQLite query,
 * or returns null when the query gives no row. Calling invoke with a connection prepares the
 * statement, binds both values and walks the result twice: first to collect the distinct order
 * ids, then, after a reset, to map the first row into an OrderEntity. Between those walks the
 * id-to-list map goes to OrderDao_Impl's relationship fetch, and the list stored under the first
 * order's id becomes its items. It follows the same steps as ActiveOrderForTableFlowReader and
 * differs only in passing constructor arguments by position.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderWithItems

/**
 * Keeps no state between calls apart from its four constructor values; a fresh statement is
 * prepared on the given connection for every invoke.
 */
internal class ActiveOrderForTableReader(sql: String, restaurantId: String, tableName: String, dao: OrderDao_Impl) : Function1<SQLiteConnection, OrderWithItems?> {
    private val sql: String = sql
    private val restaurantId: String = restaurantId
    private val tableName: String = tableName
    private val dao: OrderDao_Impl = dao

    /**
     * The connection must accept sql with two text placeholders and return every column named
     * below; otherwise a column lookup throws before anything is returned.
     */
    override fun invoke(_connection: SQLiteConnection): OrderWithItems? {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            // Index 1 receives restaurantId and index 2 receives tableName, matching the
            // placeholder order in sql.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, restaurantId)
            _argIndex = 2
            _stmt.bindText(_argIndex, tableName)
            // Each index is resolved once here and reused for every row read in both passes.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfTokenNumber: Int = getColumnIndexOrThrow(_stmt, "tokenNumber")
            val _cursorIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
            val _cursorIndexOfIsPaid: Int = getColumnIndexOrThrow(_stmt, "isPaid")
            val _cursorIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
            val _cursorIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _cursorIndexOfTableIdentifier: Int = getColumnIndexOrThrow(_stmt, "tableIdentifier")
            val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _cursorIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
            val _cursorIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
            val _cursorIndexOfBillNumber: Int = getColumnIndexOrThrow(_stmt, "billNumber")
            val _cursorIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
            val _cursorIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customerPhone")
            val _cursorIndexOfDeliveryAddress: Int = getColumnIndexOrThrow(_stmt, "deliveryAddress")
            val _cursorIndexOfRiderStatus: Int = getColumnIndexOrThrow(_stmt, "riderStatus")
            val _cursorIndexOfExternalOrderId: Int = getColumnIndexOrThrow(_stmt, "externalOrderId")
            val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
            // LinkedHashMap makes the map handed to the dao iterate ids in first-seen row order.
            val _collectionItems: MutableMap<String, MutableList<OrderItemEntity>> = LinkedHashMap<String, MutableList<OrderItemEntity>>()
            // First pass collects the order ids so their items can be loaded together before the rows are read again.
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_cursorIndexOfId)
                // Only the first appearance of an id creates a list, so an id that occurs on two
                // rows still has one shared list.
                if (!_collectionItems.containsKey(_key)) {
                    _collectionItems.put(_key, ArrayList<OrderItemEntity>())
                }
            }
            // Without this reset the statement would sit past its last row and the second pass
            // could not start from the first row; the bindings made above are kept.
            _stmt.reset()
            // The order matters: all ids must be in the map before this call, and the result is
            // read only after it, taking the map's lists as the items.
            dao.__fetchRelationshiporderItemsAscomSelrerexAdminDataLocalDbEntitiesOrderItemEntity(_connection, _collectionItems)
            val _result: OrderWithItems?
            if (_stmt.step()) {
                val _tmpOrder: OrderEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_cursorIndexOfId)
                val _tmpTokenNumber: Int?
                if (_stmt.isNull(_cursorIndexOfTokenNumber)) {
                    _tmpTokenNumber = null
                } else {
                    // Narrowing from Long to Int keeps the low 32 bits, so a token of 5 stays 5,
                    // but one above Int.MAX_VALUE changes value.
                    _tmpTokenNumber = _stmt.getLong(_cursorIndexOfTokenNumber).toInt()
                }
                val _tmpTotalAmount: Double
                _tmpTotalAmount = _stmt.getDouble(_cursorIndexOfTotalAmount)
                val _tmpIsPaid: Boolean
                val _tmp: Int
                // A stored 1 yields 1 and then true, and a stored 0 yields false; isCompleted and
                // isSynced below are read the same way.
                _tmp = _stmt.getLong(_cursorIndexOfIsPaid).toInt()
                _tmpIsPaid = _tmp != 0
                val _tmpIsCompleted: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_cursorIndexOfIsCompleted).toInt()
                _tmpIsCompleted = _tmp_1 != 0
                val _tmpOrderType: String
                _tmpOrderType = _stmt.getText(_cursorIndexOfOrderType)
                val _tmpStatus: String?
                if (_stmt.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _stmt.getText(_cursorIndexOfStatus)
                }
                val _tmpTableIdentifier: String?
                if (_stmt.isNull(_cursorIndexOfTableIdentifier)) {
                    _tmpTableIdentifier = null
                } else {
                    _tmpTableIdentifier = _stmt.getText(_cursorIndexOfTableIdentifier)
                }
                val _tmpCreatedAt: String
                _tmpCreatedAt = _stmt.getText(_cursorIndexOfCreatedAt)
                val _tmpRestaurantId: String
                _tmpRestaurantId = _stmt.getText(_cursorIndexOfRestaurantId)
                val _tmpIsSynced: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_cursorIndexOfIsSynced).toInt()
                _tmpIsSynced = _tmp_2 != 0
                val _tmpBillNumber: String?
                if (_stmt.isNull(_cursorIndexOfBillNumber)) {
                    _tmpBillNumber = null
                } else {
                    _tmpBillNumber = _stmt.getText(_cursorIndexOfBillNumber)
                }
                val _tmpCustomerName: String?
                if (_stmt.isNull(_cursorIndexOfCustomerName)) {
                    _tmpCustomerName = null
                } else {
                    _tmpCustomerName = _stmt.getText(_cursorIndexOfCustomerName)
                }
                val _tmpCustomerPhone: String?
                if (_stmt.isNull(_cursorIndexOfCustomerPhone)) {
                    _tmpCustomerPhone = null
                } else {
                    _tmpCustomerPhone = _stmt.getText(_cursorIndexOfCustomerPhone)
                }
                val _tmpDeliveryAddress: String?
                if (_stmt.isNull(_cursorIndexOfDeliveryAddress)) {
                    _tmpDeliveryAddress = null
                } else {
                    _tmpDeliveryAddress = _stmt.getText(_cursorIndexOfDeliveryAddress)
                }
                val _tmpRiderStatus: String?
                if (_stmt.isNull(_cursorIndexOfRiderStatus)) {
                    _tmpRiderStatus = null
                } else {
                    _tmpRiderStatus = _stmt.getText(_cursorIndexOfRiderStatus)
                }
                val _tmpExternalOrderId: String?
                if (_stmt.isNull(_cursorIndexOfExternalOrderId)) {
                    _tmpExternalOrderId = null
                } else {
                    _tmpExternalOrderId = _stmt.getText(_cursorIndexOfExternalOrderId)
                }
                val _tmpNotes: String?
                if (_stmt.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null
                } else {
                    _tmpNotes = _stmt.getText(_cursorIndexOfNotes)
                }
                // Arguments are positional, so they must stay in the exact parameter order of
                // OrderEntity; adding or reordering a column there needs the same change here.
                _tmpOrder = OrderEntity(_tmpId,_tmpTokenNumber,_tmpTotalAmount,_tmpIsPaid,_tmpIsCompleted,_tmpOrderType,_tmpStatus,_tmpTableIdentifier,_tmpCreatedAt,_tmpRestaurantId,_tmpIsSynced,_tmpBillNumber,_tmpCustomerName,_tmpCustomerPhone,_tmpDeliveryAddress,_tmpRiderStatus,_tmpExternalOrderId,_tmpNotes)
                val _tmpItemsCollection: MutableList<OrderItemEntity>
                val _tmpItemsKey: String
                _tmpItemsKey = _stmt.getText(_cursorIndexOfId)
                // getValue cannot miss: this id was put into the map during the first pass over
                // the same rows.
                _tmpItemsCollection = _collectionItems.getValue(_tmpItemsKey)
                // Also positional: the order comes first, then its items.
                _result = OrderWithItems(_tmpOrder,_tmpItemsCollection)
            } else {
                // Null when no row matched the bound values; the map was then empty when it
                // reached the dao fetch.
                _result = null
            }
            return _result
        } finally {
            // Closing in finally releases the statement after both the return and any exception
            // thrown inside the try.
            _stmt.close()
        }
    }
}
