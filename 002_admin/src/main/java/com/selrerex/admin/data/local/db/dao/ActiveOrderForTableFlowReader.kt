/*
 * Reads at most one order, together with its item rows, from a SQLite query whose two parameters
 * are a restaurant id and a table name. The class is a function from a connection to
 * OrderWithItems, so anyone holding a SQLiteConnection runs it by calling invoke. The statement is
 * stepped twice: once to gather every returned order id into a map, then, after a reset, again to
 * build the first row's OrderEntity. Between the two passes the map goes to a relationship fetch
 * on OrderDao_Impl, and the first order's items are the list that map holds for its id afterwards.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderWithItems

/**
 * Holds only the query text, its two bound values and the dao; each invoke prepares and closes its
 * own statement, so the same instance can be invoked again later.
 */
internal class ActiveOrderForTableFlowReader(
    sql: String,
    restaurantId: String,
    tableName: String,
    dao: OrderDao_Impl,
) : Function1<SQLiteConnection, OrderWithItems?> {
    private val sql: String = sql

    private val restaurantId: String = restaurantId

    private val tableName: String = tableName

    private val dao: OrderDao_Impl = dao

    /**
     * Returns null when the query yields no rows; with several rows only the first becomes the
     * result, although the ids of all of them are gathered and passed to the item fetch.
     */
    override fun invoke(_connection: SQLiteConnection): OrderWithItems? {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            // Positions are 1-based: restaurantId fills the first placeholder in sql and tableName
            // the second, so swapping them in the query text would swap their meaning here.
            _stmt.bindText(_argIndex, restaurantId)
            _argIndex = 2
            _stmt.bindText(_argIndex, tableName)
            // Columns are looked up by name rather than position, so sql may return them in any
            // order; a missing column makes getColumnIndexOrThrow throw before any row is read.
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
            // Keys are order ids; mutableMapOf gives a LinkedHashMap, so ids keep the order in
            // which rows first returned them, and every list starts empty.
            val _collectionItems: MutableMap<String, MutableList<OrderItemEntity>> = mutableMapOf<String, MutableList<OrderItemEntity>>()
            // First pass collects the order ids so their items can be loaded together before the rows are read again.
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_cursorIndexOfId)
                // A repeated id across rows keeps the list made for its first occurrence instead
                // of having it replaced.
                if (!_collectionItems.containsKey(_key)) {
                    _collectionItems.put(_key, ArrayList<OrderItemEntity>())
                }
            }
            // Rewinds the statement so the next step returns the first row again; the two bound
            // values stay in place, so no rebinding is needed.
            _stmt.reset()
            // Must run after the id pass and before the order row is built, because the items
            // returned below are exactly the lists in _collectionItems once this call is done.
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
                    // The stored integer is read as Long and narrowed; values outside Int range
                    // keep only their low 32 bits, e.g. 4294967297 becomes 1.
                    _tmpTokenNumber = _stmt.getLong(_cursorIndexOfTokenNumber).toInt()
                }
                val _tmpTotalAmount: Double
                _tmpTotalAmount = _stmt.getDouble(_cursorIndexOfTotalAmount)
                val _tmpIsPaid: Boolean
                // Booleans are stored as integers: 0 gives false and any other value, e.g. 1 or 2,
                // gives true.
                _tmpIsPaid = _stmt.getLong(_cursorIndexOfIsPaid).toInt() != 0
                val _tmpIsCompleted: Boolean
                _tmpIsCompleted = _stmt.getLong(_cursorIndexOfIsCompleted).toInt() != 0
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
                _tmpIsSynced = _stmt.getLong(_cursorIndexOfIsSynced).toInt() != 0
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
                // Named arguments tie each value to its parameter, so the reading order above need
                // not match the OrderEntity constructor.
                _tmpOrder = OrderEntity(id = _tmpId, tokenNumber = _tmpTokenNumber, totalAmount = _tmpTotalAmount, isPaid = _tmpIsPaid, isCompleted = _tmpIsCompleted, orderType = _tmpOrderType, status = _tmpStatus, tableIdentifier = _tmpTableIdentifier, createdAt = _tmpCreatedAt, restaurantId = _tmpRestaurantId, isSynced = _tmpIsSynced, billNumber = _tmpBillNumber, customerName = _tmpCustomerName, customerPhone = _tmpCustomerPhone, deliveryAddress = _tmpDeliveryAddress, riderStatus = _tmpRiderStatus, externalOrderId = _tmpExternalOrderId, notes = _tmpNotes)
                val _tmpItemsCollection: MutableList<OrderItemEntity>
                val _tmpItemsKey: String
                _tmpItemsKey = _stmt.getText(_cursorIndexOfId)
                // The id was added to the map in the first pass over the same rows, so getValue
                // finds a list here rather than throwing.
                _tmpItemsCollection = _collectionItems.getValue(_tmpItemsKey)
                _result = OrderWithItems(order = _tmpOrder, items = _tmpItemsCollection)
            } else {
                // Reached when no row matched the two bound values, in which case the map was also
                // empty when it went to the dao.
                _result = null
            }
            return _result
        } finally {
            // Runs on every exit, including a throw from a column lookup or the relationship
            // fetch, so the prepared statement is released each time.
            _stmt.close()
        }
    }
}
