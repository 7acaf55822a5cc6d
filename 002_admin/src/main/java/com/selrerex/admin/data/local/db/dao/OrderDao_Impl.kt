/*
 * Implements OrderDao on Room's SQLite connection API for three groups of data: online orders with
 * their items, offline orders with their items, and sales figures drawn from them. Writes pass
 * through four insert adapters that bind entity fields to positional parameters of INSERT OR
 * REPLACE statements. Reads prepare a statement, bind arguments, step through rows and rebuild
 * entities. Queries that return orders with items use one statement in two passes: collect the
 * parent ids, load all matching child rows through a private fetch helper, then rewind and build
 * each parent with its filled list. Flow methods rerun their query whenever Room reports a change
 * to the tables they name, suspend methods run once, and every prepared statement is closed in a
 * finally block.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.selrerex.admin.data.local.db.entities.OfflineOrderEntity
import com.selrerex.admin.data.local.db.entities.OfflineOrderItemEntity
import com.selrerex.admin.data.local.db.entities.OfflineOrderWithItems
import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderWithItems
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Every method borrows a connection from __db through performSuspending,
 * performInTransactionSuspending or createFlow, and the four insert adapters are built once per
 * instance and reused on every call. In performSuspending the first flag marks the work read-only
 * and the second asks for a transaction. So (false, true) is a write wrapped in a transaction,
 * (true, true) a read that sees one consistent snapshot, and (true, false) a single read statement
 * run without one.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
class OrderDao_Impl(
  private val __db: RoomDatabase,
) : OrderDao {
  /**
   * Shared by insertOrders and insertOrder, so a single order and a batch get the same column
   * mapping and the same replace rule.
   */
  private val __insertAdapterOfOrderEntity: EntityInsertAdapter<OrderEntity> = object : EntityInsertAdapter<OrderEntity>() {
    // REPLACE means an order whose id is already stored overwrites that row in full, including
    // isPaid, isCompleted and isSynced. Bind positions 1 to 18 follow this column list.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `orders` (`id`,`tokenNumber`,`totalAmount`,`isPaid`,`isCompleted`,`orderType`,`status`,`tableIdentifier`,`createdAt`,`restaurantId`,`isSynced`,`billNumber`,`customerName`,`customerPhone`,`deliveryAddress`,`riderStatus`,`externalOrderId`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Each nullable field is bound as SQL NULL when absent and each Boolean as 1 or 0. The readers
    // further down rely on this: they turn NULL back into null and read any nonzero integer as
    // true.
    protected override fun bind(statement: SQLiteStatement, entity: OrderEntity) {
      statement.bindText(1, entity.id)
      val _tmpTokenNumber: Int? = entity.tokenNumber
      if (_tmpTokenNumber == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpTokenNumber.toLong())
      }
      statement.bindDouble(3, entity.totalAmount)
      // The read queries filter on isPaid = 0 and isPaid = 1 literally, so true must be stored as
      // exactly 1 and false as exactly 0 for orders to land in the right lists.
      val _tmp: Int = if (entity.isPaid) 1 else 0
      statement.bindLong(4, _tmp.toLong())
      // getPendingOrdersFlow and getCompletedOrdersFlow split orders on isCompleted = 0 versus 1,
      // so this flag decides which of those two flows shows the order.
      val _tmp_1: Int = if (entity.isCompleted) 1 else 0
      statement.bindLong(5, _tmp_1.toLong())
      statement.bindText(6, entity.orderType)
      val _tmpStatus: String? = entity.status
      if (_tmpStatus == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpStatus)
      }
      val _tmpTableIdentifier: String? = entity.tableIdentifier
      if (_tmpTableIdentifier == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpTableIdentifier)
      }
      // createdAt is stored as plain text, and every ORDER BY, range test and substr call in this
      // class compares or slices it as text. Its character layout therefore decides both the sort
      // order and which positions the analytics queries read as date and hour.
      statement.bindText(9, entity.createdAt)
      statement.bindText(10, entity.restaurantId)
      // deleteSyncedActiveOrders removes only rows with isSynced = 1, so an order written with
      // isSynced false survives that purge.
      val _tmp_2: Int = if (entity.isSynced) 1 else 0
      statement.bindLong(11, _tmp_2.toLong())
      val _tmpBillNumber: String? = entity.billNumber
      if (_tmpBillNumber == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpBillNumber)
      }
      val _tmpCustomerName: String? = entity.customerName
      if (_tmpCustomerName == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpCustomerName)
      }
      val _tmpCustomerPhone: String? = entity.customerPhone
      if (_tmpCustomerPhone == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpCustomerPhone)
      }
      val _tmpDeliveryAddress: String? = entity.deliveryAddress
      if (_tmpDeliveryAddress == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpDeliveryAddress)
      }
      val _tmpRiderStatus: String? = entity.riderStatus
      if (_tmpRiderStatus == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpRiderStatus)
      }
      val _tmpExternalOrderId: String? = entity.externalOrderId
      if (_tmpExternalOrderId == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmpExternalOrderId)
      }
      val _tmpNotes: String? = entity.notes
      if (_tmpNotes == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpNotes)
      }
    }
  }

  /**
   * Item ids go through nullif(?, 0): an id of 0 is bound as NULL, so SQLite assigns the key and
   * each such insert adds a new row. Any other id replaces the row that already holds it. For
   * example, inserting an item with id 0 twice gives two rows, while inserting one with id 7 twice
   * leaves one.
   */
  private val __insertAdapterOfOrderItemEntity: EntityInsertAdapter<OrderItemEntity> = object : EntityInsertAdapter<OrderItemEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `order_items` (`id`,`orderId`,`nameAtOrder`,`quantity`,`price`,`menuItemId`,`status`,`isPrepared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: OrderItemEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.orderId)
      statement.bindText(3, entity.nameAtOrder)
      statement.bindLong(4, entity.quantity.toLong())
      statement.bindDouble(5, entity.price)
      // menuItemId may be null. The category and most-ordered queries skip such items, because
      // they join on this column or require it to be non-null and non-empty.
      val _tmpMenuItemId: String? = entity.menuItemId
      if (_tmpMenuItemId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpMenuItemId)
      }
      val _tmpStatus: String? = entity.status
      if (_tmpStatus == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpStatus)
      }
      // isPrepared is stored as 1 or 0, the same convention as the order flags, and read back as
      // nonzero meaning true.
      val _tmp: Int = if (entity.isPrepared) 1 else 0
      statement.bindLong(8, _tmp.toLong())
    }
  }

  /**
   * Offline orders use the same nullif(?, 0) rule, so a new offline order built with id 0 receives
   * an id from SQLite. insertOfflineOrderWithItems reads that id back through insertAndReturnId to
   * link the items.
   */
  private val __insertAdapterOfOfflineOrderEntity: EntityInsertAdapter<OfflineOrderEntity> = object : EntityInsertAdapter<OfflineOrderEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `offline_orders` (`id`,`restaurantId`,`tokenNumber`,`totalAmount`,`isPaid`,`orderType`,`tableIdentifier`,`createdAt`,`billNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: OfflineOrderEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.restaurantId)
      // tokenNumber is optional. getLastTokenForDate ignores NULL tokens, so an offline order
      // saved without one does not affect the next token it reports.
      val _tmpTokenNumber: Int? = entity.tokenNumber
      if (_tmpTokenNumber == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpTokenNumber.toLong())
      }
      statement.bindDouble(4, entity.totalAmount)
      val _tmp: Int = if (entity.isPaid) 1 else 0
      statement.bindLong(5, _tmp.toLong())
      statement.bindText(6, entity.orderType)
      val _tmpTableIdentifier: String? = entity.tableIdentifier
      if (_tmpTableIdentifier == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpTableIdentifier)
      }
      statement.bindText(8, entity.createdAt)
      val _tmpBillNumber: String? = entity.billNumber
      if (_tmpBillNumber == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpBillNumber)
      }
    }
  }

  /**
   * Offline items link to their order by the integer offlineOrderId rather than a text id. The
   * offline fetch helper matches them with integer keys bound by bindLong.
   */
  private val __insertAdapterOfOfflineOrderItemEntity: EntityInsertAdapter<OfflineOrderItemEntity> = object : EntityInsertAdapter<OfflineOrderItemEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `offline_order_items` (`id`,`offlineOrderId`,`menuItemId`,`nameAtOrder`,`quantity`,`price`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: OfflineOrderItemEntity) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.offlineOrderId.toLong())
      // Unlike online items, menuItemId is bound without a null branch here, and the offline item
      // reader also reads it as a non-null string.
      statement.bindText(3, entity.menuItemId)
      statement.bindText(4, entity.nameAtOrder)
      statement.bindLong(5, entity.quantity.toLong())
      statement.bindDouble(6, entity.price)
    }
  }

  /**
   * The whole list is written inside one transaction, so if any row fails, none of the batch is
   * kept. An empty list runs the transaction and writes nothing.
   */
  public override suspend fun insertOrders(orders: List<OrderEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOrderEntity.insert(_connection, orders)
  }

  /**
   * All items go in one transaction. Each item with id 0 gets a fresh key, and any other id
   * overwrites the existing item with that id.
   */
  public override suspend fun insertOrderItems(items: List<OrderItemEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOrderItemEntity.insert(_connection, items)
  }

  /**
   * Single-row version of insertOrders with the same adapter and REPLACE rule, also run inside its
   * own transaction.
   */
  public override suspend fun insertOrder(order: OrderEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOrderEntity.insert(_connection, order)
  }

  /**
   * Both inserts share one transaction, so if either fails neither is kept. The id SQLite assigns
   * to order is copied into each item's offlineOrderId, so the items are found with their order.
   */
  public override suspend fun insertOfflineOrderWithItems(order: OfflineOrderEntity, items: List<OfflineOrderItemEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    val _orderId: Int = __insertAdapterOfOfflineOrderEntity.insertAndReturnId(_connection, order).toInt()
    // toInt narrows the Long row id to the Int type of offlineOrderId. With an empty items list,
    // only the order row is written.
    __insertAdapterOfOfflineOrderItemEntity.insert(_connection, items.map { it.copy(offlineOrderId = _orderId) })
  }

  /**
   * Runs the body that OrderDao itself declares for this method inside
   * performInTransactionSuspending, so every write that body makes commits together or is rolled
   * back together.
   */
  public override suspend fun insertOrdersWithItems(orders: List<OrderWithItems>): Unit = performInTransactionSuspending(__db) {
    super@OrderDao_Impl.insertOrdersWithItems(orders)
  }

  public override suspend fun syncActiveOrders(
    restaurantId: String,
    orders: List<OrderEntity>,
    items: List<OrderItemEntity>,
  ): Unit = performInTransactionSuspending(__db) {
    // The arguments pass unchanged to OrderDao's own body. Wrapping it in one transaction means
    // any delete and insert it performs become visible to the flows as a single change.
    super@OrderDao_Impl.syncActiveOrders(restaurantId, orders, items)
  }

  /**
   * Emits the unfinished orders (isCompleted = 0) of one restaurant, newest createdAt first, each
   * with its items. Because order_items is in the watched list, editing an item alone also makes
   * the flow query again. The true flag runs each query in a transaction, so both passes and the
   * item lookup read the same data.
   */
  public override fun getPendingOrdersFlow(restaurantId: String): Flow<List<OrderWithItems>> {
    val _sql: String = "SELECT * FROM orders WHERE restaurantId = ? AND isCompleted = 0 ORDER BY createdAt DESC"
    return createFlow(__db, true, arrayOf("order_items", "orders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      try {
        // Positions are looked up by name because SELECT * follows the table's own column order.
        // If a column is missing from orders, this throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTokenNumber: Int = getColumnIndexOrThrow(_stmt, "tokenNumber")
        val _columnIndexOfBillNumber: Int = getColumnIndexOrThrow(_stmt, "billNumber")
        val _columnIndexOfTableIdentifier: Int = getColumnIndexOrThrow(_stmt, "tableIdentifier")
        val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
        val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
        val _columnIndexOfIsPaid: Int = getColumnIndexOrThrow(_stmt, "isPaid")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customerPhone")
        val _columnIndexOfDeliveryAddress: Int = getColumnIndexOrThrow(_stmt, "deliveryAddress")
        val _columnIndexOfRiderStatus: Int = getColumnIndexOrThrow(_stmt, "riderStatus")
        val _columnIndexOfExternalOrderId: Int = getColumnIndexOrThrow(_stmt, "externalOrderId")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        // First pass collects the order ids so their items can be loaded in one query.
        val _collectionOrderItems: MutableMap<String, MutableList<OrderItemEntity>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionOrderItems.containsKey(_tmpKey)) {
            _collectionOrderItems.put(_tmpKey, mutableListOf())
          }
        }
        // reset rewinds the statement to before its first row and keeps the bound restaurantId, so
        // the second loop walks the same rows again without a new prepare.
        _stmt.reset()
        // Fills each list in the map in place. Those same list objects are handed to the orders
        // built below, so an order with no items gets an empty list, not null.
        __fetchRelationshiporderItemsAscomSelrerexAdminDataLocalDbEntitiesOrderItemEntity(_connection, _collectionOrderItems)
        val _collectionItem: MutableList<OrderWithItems> = mutableListOf()
        while (_stmt.step()) {
          var _item: OrderWithItems? = null
          val _tmpOrder: OrderEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTokenNumber: Int?
          if (_stmt.isNull(_columnIndexOfTokenNumber)) {
            _tmpTokenNumber = null
          } else {
            // The stored integer is read as a Long and narrowed to Int, while a NULL column stays
            // null instead of becoming 0.
            _tmpTokenNumber = _stmt.getLong(_columnIndexOfTokenNumber).toInt()
          }
          val _tmpBillNumber: String?
          if (_stmt.isNull(_columnIndexOfBillNumber)) {
            _tmpBillNumber = null
          } else {
            _tmpBillNumber = _stmt.getText(_columnIndexOfBillNumber)
          }
          val _tmpTableIdentifier: String?
          if (_stmt.isNull(_columnIndexOfTableIdentifier)) {
            _tmpTableIdentifier = null
          } else {
            _tmpTableIdentifier = _stmt.getText(_columnIndexOfTableIdentifier)
          }
          val _tmpOrderType: String
          _tmpOrderType = _stmt.getText(_columnIndexOfOrderType)
          val _tmpTotalAmount: Double
          _tmpTotalAmount = _stmt.getDouble(_columnIndexOfTotalAmount)
          val _tmpIsPaid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPaid).toInt()
          // Any nonzero stored value counts as true, so a stored 1 gives isPaid = true and 0 gives
          // false.
          _tmpIsPaid = _tmp != 0
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpIsCompleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp_1 != 0
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpCustomerName: String?
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          }
          val _tmpCustomerPhone: String?
          if (_stmt.isNull(_columnIndexOfCustomerPhone)) {
            _tmpCustomerPhone = null
          } else {
            _tmpCustomerPhone = _stmt.getText(_columnIndexOfCustomerPhone)
          }
          val _tmpDeliveryAddress: String?
          if (_stmt.isNull(_columnIndexOfDeliveryAddress)) {
            _tmpDeliveryAddress = null
          } else {
            _tmpDeliveryAddress = _stmt.getText(_columnIndexOfDeliveryAddress)
          }
          val _tmpRiderStatus: String?
          if (_stmt.isNull(_columnIndexOfRiderStatus)) {
            _tmpRiderStatus = null
          } else {
            _tmpRiderStatus = _stmt.getText(_columnIndexOfRiderStatus)
          }
          val _tmpExternalOrderId: String?
          if (_stmt.isNull(_columnIndexOfExternalOrderId)) {
            _tmpExternalOrderId = null
          } else {
            _tmpExternalOrderId = _stmt.getText(_columnIndexOfExternalOrderId)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          // Arguments follow OrderEntity's parameter order, which differs from the order of the
          // column lookups above. Swapping two adjacent String arguments here would still compile
          // and would put values into the wrong fields.
          _tmpOrder = OrderEntity(_tmpId,_tmpTokenNumber,_tmpTotalAmount,_tmpIsPaid,_tmpIsCompleted,_tmpOrderType,_tmpStatus,_tmpTableIdentifier,_tmpCreatedAt,_tmpRestaurantId,_tmpIsSynced,_tmpBillNumber,_tmpCustomerName,_tmpCustomerPhone,_tmpDeliveryAddress,_tmpRiderStatus,_tmpExternalOrderId,_tmpNotes)
          val _tmpOrderItemsCollection: MutableList<OrderItemEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // getValue cannot miss: the first pass put every id of this result into the map, and the
          // transaction keeps rows from changing between the two passes.
          _tmpOrderItemsCollection = _collectionOrderItems.getValue(_tmpKey_1)
          _item = OrderWithItems(_tmpOrder,_tmpOrderItemsCollection)
          _collectionItem.add(_item)
        }
        // This list is the value the flow emits for this run. Each later change to orders or
        // order_items produces a new list rather than changing this one.
        _collectionItem
      } finally {
        // Closing in finally releases the native statement even when a column lookup or read
        // throws part way through.
        _stmt.close()
      }
    }
  }

  /**
   * Mirror of getPendingOrdersFlow that keeps only isCompleted = 1 rows, newest createdAt first.
   * An order whose isCompleted flips moves from one flow to the other on the next emission.
   */
  public override fun getCompletedOrdersFlow(restaurantId: String): Flow<List<OrderWithItems>> {
    val _sql: String = "SELECT * FROM orders WHERE restaurantId = ? AND isCompleted = 1 ORDER BY createdAt DESC"
    // Both watched tables matter. A new item on a completed order, or a change to the order row
    // itself, triggers a fresh emission.
    return createFlow(__db, true, arrayOf("order_items", "orders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTokenNumber: Int = getColumnIndexOrThrow(_stmt, "tokenNumber")
        val _columnIndexOfBillNumber: Int = getColumnIndexOrThrow(_stmt, "billNumber")
        val _columnIndexOfTableIdentifier: Int = getColumnIndexOrThrow(_stmt, "tableIdentifier")
        val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
        val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
        val _columnIndexOfIsPaid: Int = getColumnIndexOrThrow(_stmt, "isPaid")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customerPhone")
        val _columnIndexOfDeliveryAddress: Int = getColumnIndexOrThrow(_stmt, "deliveryAddress")
        val _columnIndexOfRiderStatus: Int = getColumnIndexOrThrow(_stmt, "riderStatus")
        val _columnIndexOfExternalOrderId: Int = getColumnIndexOrThrow(_stmt, "externalOrderId")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        // First pass collects the order ids so their items can be loaded in one query.
        val _collectionOrderItems: MutableMap<String, MutableList<OrderItemEntity>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionOrderItems.containsKey(_tmpKey)) {
            _collectionOrderItems.put(_tmpKey, mutableListOf())
          }
        }
        // Rewinding rather than re-preparing keeps the bound restaurantId and the column positions
        // found above valid for the second pass.
        _stmt.reset()
        // A single IN query loads items for every completed order at once. For 20 orders that is
        // one item query instead of 20.
        __fetchRelationshiporderItemsAscomSelrerexAdminDataLocalDbEntitiesOrderItemEntity(_connection, _collectionOrderItems)
        val _collectionItem: MutableList<OrderWithItems> = mutableListOf()
        while (_stmt.step()) {
          var _item: OrderWithItems? = null
          val _tmpOrder: OrderEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTokenNumber: Int?
          if (_stmt.isNull(_columnIndexOfTokenNumber)) {
            _tmpTokenNumber = null
          } else {
            _tmpTokenNumber = _stmt.getLong(_columnIndexOfTokenNumber).toInt()
          }
          val _tmpBillNumber: String?
          if (_stmt.isNull(_columnIndexOfBillNumber)) {
            _tmpBillNumber = null
          } else {
            _tmpBillNumber = _stmt.getText(_columnIndexOfBillNumber)
          }
          val _tmpTableIdentifier: String?
          if (_stmt.isNull(_columnIndexOfTableIdentifier)) {
            _tmpTableIdentifier = null
          } else {
            _tmpTableIdentifier = _stmt.getText(_columnIndexOfTableIdentifier)
          }
          val _tmpOrderType: String
          _tmpOrderType = _stmt.getText(_columnIndexOfOrderType)
          val _tmpTotalAmount: Double
          _tmpTotalAmount = _stmt.getDouble(_columnIndexOfTotalAmount)
          val _tmpIsPaid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPaid).toInt()
          _tmpIsPaid = _tmp != 0
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpIsCompleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp_1 != 0
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpCustomerName: String?
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          }
          val _tmpCustomerPhone: String?
          if (_stmt.isNull(_columnIndexOfCustomerPhone)) {
            _tmpCustomerPhone = null
          } else {
            _tmpCustomerPhone = _stmt.getText(_columnIndexOfCustomerPhone)
          }
          val _tmpDeliveryAddress: String?
          if (_stmt.isNull(_columnIndexOfDeliveryAddress)) {
            _tmpDeliveryAddress = null
          } else {
            _tmpDeliveryAddress = _stmt.getText(_columnIndexOfDeliveryAddress)
          }
          val _tmpRiderStatus: String?
          if (_stmt.isNull(_columnIndexOfRiderStatus)) {
            _tmpRiderStatus = null
          } else {
            _tmpRiderStatus = _stmt.getText(_columnIndexOfRiderStatus)
          }
          val _tmpExternalOrderId: String?
          if (_stmt.isNull(_columnIndexOfExternalOrderId)) {
            _tmpExternalOrderId = null
          } else {
            _tmpExternalOrderId = _stmt.getText(_columnIndexOfExternalOrderId)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          _tmpOrder = OrderEntity(_tmpId,_tmpTokenNumber,_tmpTotalAmount,_tmpIsPaid,_tmpIsCompleted,_tmpOrderType,_tmpStatus,_tmpTableIdentifier,_tmpCreatedAt,_tmpRestaurantId,_tmpIsSynced,_tmpBillNumber,_tmpCustomerName,_tmpCustomerPhone,_tmpDeliveryAddress,_tmpRiderStatus,_tmpExternalOrderId,_tmpNotes)
          val _tmpOrderItemsCollection: MutableList<OrderItemEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // Every id read here was also read in the first pass, so a list is always present, even
          // if it is empty.
          _tmpOrderItemsCollection = _collectionOrderItems.getValue(_tmpKey_1)
          _item = OrderWithItems(_tmpOrder,_tmpOrderItemsCollection)
          _collectionItem.add(_item)
        }
        _collectionItem
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on isPaid = 0 rather than isCompleted, so an order that is completed but unpaid
   * appears here and also in getCompletedOrdersFlow. The SQL has no ORDER BY, so the emitted list
   * follows whatever row order SQLite returns.
   */
  public override fun getAllActiveOrdersFlow(restaurantId: String): Flow<List<OrderWithItems>> {
    val _sql: String = "SELECT * FROM orders WHERE restaurantId = ? AND isPaid = 0"
    // Runs in a transaction like the other order flows, so the parent rows and their items come
    // from the same snapshot.
    return createFlow(__db, true, arrayOf("order_items", "orders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTokenNumber: Int = getColumnIndexOrThrow(_stmt, "tokenNumber")
        val _columnIndexOfBillNumber: Int = getColumnIndexOrThrow(_stmt, "billNumber")
        val _columnIndexOfTableIdentifier: Int = getColumnIndexOrThrow(_stmt, "tableIdentifier")
        val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
        val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
        val _columnIndexOfIsPaid: Int = getColumnIndexOrThrow(_stmt, "isPaid")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customerPhone")
        val _columnIndexOfDeliveryAddress: Int = getColumnIndexOrThrow(_stmt, "deliveryAddress")
        val _columnIndexOfRiderStatus: Int = getColumnIndexOrThrow(_stmt, "riderStatus")
        val _columnIndexOfExternalOrderId: Int = getColumnIndexOrThrow(_stmt, "externalOrderId")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        // First pass collects the order ids so their items can be loaded in one query.
        val _collectionOrderItems: MutableMap<String, MutableList<OrderItemEntity>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionOrderItems.containsKey(_tmpKey)) {
            _collectionOrderItems.put(_tmpKey, mutableListOf())
          }
        }
        // reset keeps the restaurantId binding, so the second pass sees the same unpaid orders as
        // the first.
        _stmt.reset()
        __fetchRelationshiporderItemsAscomSelrerexAdminDataLocalDbEntitiesOrderItemEntity(_connection, _collectionOrderItems)
        val _collectionItem: MutableList<OrderWithItems> = mutableListOf()
        while (_stmt.step()) {
          var _item: OrderWithItems? = null
          val _tmpOrder: OrderEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTokenNumber: Int?
          if (_stmt.isNull(_columnIndexOfTokenNumber)) {
            _tmpTokenNumber = null
          } else {
            _tmpTokenNumber = _stmt.getLong(_columnIndexOfTokenNumber).toInt()
          }
          val _tmpBillNumber: String?
          if (_stmt.isNull(_columnIndexOfBillNumber)) {
            _tmpBillNumber = null
          } else {
            _tmpBillNumber = _stmt.getText(_columnIndexOfBillNumber)
          }
          val _tmpTableIdentifier: String?
          if (_stmt.isNull(_columnIndexOfTableIdentifier)) {
            _tmpTableIdentifier = null
          } else {
            _tmpTableIdentifier = _stmt.getText(_columnIndexOfTableIdentifier)
          }
          val _tmpOrderType: String
          _tmpOrderType = _stmt.getText(_columnIndexOfOrderType)
          val _tmpTotalAmount: Double
          _tmpTotalAmount = _stmt.getDouble(_columnIndexOfTotalAmount)
          val _tmpIsPaid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPaid).toInt()
          _tmpIsPaid = _tmp != 0
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpIsCompleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp_1 != 0
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpCustomerName: String?
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          }
          val _tmpCustomerPhone: String?
          if (_stmt.isNull(_columnIndexOfCustomerPhone)) {
            _tmpCustomerPhone = null
          } else {
            _tmpCustomerPhone = _stmt.getText(_columnIndexOfCustomerPhone)
          }
          val _tmpDeliveryAddress: String?
          if (_stmt.isNull(_columnIndexOfDeliveryAddress)) {
            _tmpDeliveryAddress = null
          } else {
            _tmpDeliveryAddress = _stmt.getText(_columnIndexOfDeliveryAddress)
          }
          val _tmpRiderStatus: String?
          if (_stmt.isNull(_columnIndexOfRiderStatus)) {
            _tmpRiderStatus = null
          } else {
            _tmpRiderStatus = _stmt.getText(_columnIndexOfRiderStatus)
          }
          val _tmpExternalOrderId: String?
          if (_stmt.isNull(_columnIndexOfExternalOrderId)) {
            _tmpExternalOrderId = null
          } else {
            _tmpExternalOrderId = _stmt.getText(_columnIndexOfExternalOrderId)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          _tmpOrder = OrderEntity(_tmpId,_tmpTokenNumber,_tmpTotalAmount,_tmpIsPaid,_tmpIsCompleted,_tmpOrderType,_tmpStatus,_tmpTableIdentifier,_tmpCreatedAt,_tmpRestaurantId,_tmpIsSynced,_tmpBillNumber,_tmpCustomerName,_tmpCustomerPhone,_tmpDeliveryAddress,_tmpRiderStatus,_tmpExternalOrderId,_tmpNotes)
          val _tmpOrderItemsCollection: MutableList<OrderItemEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // Every unpaid order gets a list from the first pass. Orders with no items keep an empty
          // one.
          _tmpOrderItemsCollection = _collectionOrderItems.getValue(_tmpKey_1)
          _item = OrderWithItems(_tmpOrder,_tmpOrderItemsCollection)
          _collectionItem.add(_item)
        }
        _collectionItem
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of the newest unpaid order on one table. A table with several unpaid orders
   * returns only the one with the greatest createdAt, and a table with none returns null.
   * performSuspending(true, true) reads the order and its items in one transaction.
   */
  public override suspend fun getActiveOrderForTable(restaurantId: String, tableName: String): OrderWithItems? {
    val _sql: String = "SELECT * FROM orders WHERE restaurantId = ? AND tableIdentifier = ? AND isPaid = 0 ORDER BY createdAt DESC LIMIT 1"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      _argIndex = 2
      // tableName is compared with = against tableIdentifier, so it must match the stored text
      // exactly. Rows whose tableIdentifier is NULL never match.
      _stmt.bindText(_argIndex, tableName)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTokenNumber: Int = getColumnIndexOrThrow(_stmt, "tokenNumber")
        val _columnIndexOfBillNumber: Int = getColumnIndexOrThrow(_stmt, "billNumber")
        val _columnIndexOfTableIdentifier: Int = getColumnIndexOrThrow(_stmt, "tableIdentifier")
        val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
        val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
        val _columnIndexOfIsPaid: Int = getColumnIndexOrThrow(_stmt, "isPaid")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customerPhone")
        val _columnIndexOfDeliveryAddress: Int = getColumnIndexOrThrow(_stmt, "deliveryAddress")
        val _columnIndexOfRiderStatus: Int = getColumnIndexOrThrow(_stmt, "riderStatus")
        val _columnIndexOfExternalOrderId: Int = getColumnIndexOrThrow(_stmt, "externalOrderId")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        // First pass collects the order ids so their items can be loaded in one query.
        val _collectionOrderItems: MutableMap<String, MutableList<OrderItemEntity>> = mutableMapOf()
        // With LIMIT 1 this first pass collects at most one id, so the item fetch binds at most
        // one key.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionOrderItems.containsKey(_tmpKey)) {
            _collectionOrderItems.put(_tmpKey, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshiporderItemsAscomSelrerexAdminDataLocalDbEntitiesOrderItemEntity(_connection, _collectionOrderItems)
        // Only the first row is read, because LIMIT 1 allows no second. A step that returns false
        // leaves _result as null.
        val _result: OrderWithItems?
        if (_stmt.step()) {
          val _tmpOrder: OrderEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTokenNumber: Int?
          if (_stmt.isNull(_columnIndexOfTokenNumber)) {
            _tmpTokenNumber = null
          } else {
            _tmpTokenNumber = _stmt.getLong(_columnIndexOfTokenNumber).toInt()
          }
          val _tmpBillNumber: String?
          if (_stmt.isNull(_columnIndexOfBillNumber)) {
            _tmpBillNumber = null
          } else {
            _tmpBillNumber = _stmt.getText(_columnIndexOfBillNumber)
          }
          val _tmpTableIdentifier: String?
          if (_stmt.isNull(_columnIndexOfTableIdentifier)) {
            _tmpTableIdentifier = null
          } else {
            _tmpTableIdentifier = _stmt.getText(_columnIndexOfTableIdentifier)
          }
          val _tmpOrderType: String
          _tmpOrderType = _stmt.getText(_columnIndexOfOrderType)
          val _tmpTotalAmount: Double
          _tmpTotalAmount = _stmt.getDouble(_columnIndexOfTotalAmount)
          val _tmpIsPaid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPaid).toInt()
          _tmpIsPaid = _tmp != 0
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpIsCompleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp_1 != 0
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpCustomerName: String?
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          }
          val _tmpCustomerPhone: String?
          if (_stmt.isNull(_columnIndexOfCustomerPhone)) {
            _tmpCustomerPhone = null
          } else {
            _tmpCustomerPhone = _stmt.getText(_columnIndexOfCustomerPhone)
          }
          val _tmpDeliveryAddress: String?
          if (_stmt.isNull(_columnIndexOfDeliveryAddress)) {
            _tmpDeliveryAddress = null
          } else {
            _tmpDeliveryAddress = _stmt.getText(_columnIndexOfDeliveryAddress)
          }
          val _tmpRiderStatus: String?
          if (_stmt.isNull(_columnIndexOfRiderStatus)) {
            _tmpRiderStatus = null
          } else {
            _tmpRiderStatus = _stmt.getText(_columnIndexOfRiderStatus)
          }
          val _tmpExternalOrderId: String?
          if (_stmt.isNull(_columnIndexOfExternalOrderId)) {
            _tmpExternalOrderId = null
          } else {
            _tmpExternalOrderId = _stmt.getText(_columnIndexOfExternalOrderId)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          _tmpOrder = OrderEntity(_tmpId,_tmpTokenNumber,_tmpTotalAmount,_tmpIsPaid,_tmpIsCompleted,_tmpOrderType,_tmpStatus,_tmpTableIdentifier,_tmpCreatedAt,_tmpRestaurantId,_tmpIsSynced,_tmpBillNumber,_tmpCustomerName,_tmpCustomerPhone,_tmpDeliveryAddress,_tmpRiderStatus,_tmpExternalOrderId,_tmpNotes)
          val _tmpOrderItemsCollection: MutableList<OrderItemEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _tmpOrderItemsCollection = _collectionOrderItems.getValue(_tmpKey_1)
          // The single order is paired with the item list that the fetch helper filled for its id.
          _result = OrderWithItems(_tmpOrder,_tmpOrderItemsCollection)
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
   * Flow version of getActiveOrderForTable. It emits null while the table has no unpaid order and
   * emits again whenever orders or order_items change, including changes on other tables' orders,
   * since Room reports changes per table and not per row.
   */
  public override fun getActiveOrderForTableFlow(restaurantId: String, tableName: String): Flow<OrderWithItems?> {
    val _sql: String = "SELECT * FROM orders WHERE restaurantId = ? AND tableIdentifier = ? AND isPaid = 0 ORDER BY createdAt DESC LIMIT 1"
    return createFlow(__db, true, arrayOf("order_items", "orders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      _argIndex = 2
      // Arguments are bound by position, so restaurantId fills the first ? and tableName the
      // second, in the order they appear in the SQL.
      _stmt.bindText(_argIndex, tableName)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTokenNumber: Int = getColumnIndexOrThrow(_stmt, "tokenNumber")
        val _columnIndexOfBillNumber: Int = getColumnIndexOrThrow(_stmt, "billNumber")
        val _columnIndexOfTableIdentifier: Int = getColumnIndexOrThrow(_stmt, "tableIdentifier")
        val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
        val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
        val _columnIndexOfIsPaid: Int = getColumnIndexOrThrow(_stmt, "isPaid")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customerPhone")
        val _columnIndexOfDeliveryAddress: Int = getColumnIndexOrThrow(_stmt, "deliveryAddress")
        val _columnIndexOfRiderStatus: Int = getColumnIndexOrThrow(_stmt, "riderStatus")
        val _columnIndexOfExternalOrderId: Int = getColumnIndexOrThrow(_stmt, "externalOrderId")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        // First pass collects the order ids so their items can be loaded in one query.
        val _collectionOrderItems: MutableMap<String, MutableList<OrderItemEntity>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionOrderItems.containsKey(_tmpKey)) {
            _collectionOrderItems.put(_tmpKey, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshiporderItemsAscomSelrerexAdminDataLocalDbEntitiesOrderItemEntity(_connection, _collectionOrderItems)
        // An emission can be null. A collector sees null when the table's last unpaid order is
        // paid or deleted.
        val _result: OrderWithItems?
        if (_stmt.step()) {
          val _tmpOrder: OrderEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTokenNumber: Int?
          if (_stmt.isNull(_columnIndexOfTokenNumber)) {
            _tmpTokenNumber = null
          } else {
            _tmpTokenNumber = _stmt.getLong(_columnIndexOfTokenNumber).toInt()
          }
          val _tmpBillNumber: String?
          if (_stmt.isNull(_columnIndexOfBillNumber)) {
            _tmpBillNumber = null
          } else {
            _tmpBillNumber = _stmt.getText(_columnIndexOfBillNumber)
          }
          val _tmpTableIdentifier: String?
          if (_stmt.isNull(_columnIndexOfTableIdentifier)) {
            _tmpTableIdentifier = null
          } else {
            _tmpTableIdentifier = _stmt.getText(_columnIndexOfTableIdentifier)
          }
          val _tmpOrderType: String
          _tmpOrderType = _stmt.getText(_columnIndexOfOrderType)
          val _tmpTotalAmount: Double
          _tmpTotalAmount = _stmt.getDouble(_columnIndexOfTotalAmount)
          val _tmpIsPaid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPaid).toInt()
          _tmpIsPaid = _tmp != 0
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpIsCompleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp_1 != 0
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpCustomerName: String?
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          }
          val _tmpCustomerPhone: String?
          if (_stmt.isNull(_columnIndexOfCustomerPhone)) {
            _tmpCustomerPhone = null
          } else {
            _tmpCustomerPhone = _stmt.getText(_columnIndexOfCustomerPhone)
          }
          val _tmpDeliveryAddress: String?
          if (_stmt.isNull(_columnIndexOfDeliveryAddress)) {
            _tmpDeliveryAddress = null
          } else {
            _tmpDeliveryAddress = _stmt.getText(_columnIndexOfDeliveryAddress)
          }
          val _tmpRiderStatus: String?
          if (_stmt.isNull(_columnIndexOfRiderStatus)) {
            _tmpRiderStatus = null
          } else {
            _tmpRiderStatus = _stmt.getText(_columnIndexOfRiderStatus)
          }
          val _tmpExternalOrderId: String?
          if (_stmt.isNull(_columnIndexOfExternalOrderId)) {
            _tmpExternalOrderId = null
          } else {
            _tmpExternalOrderId = _stmt.getText(_columnIndexOfExternalOrderId)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          _tmpOrder = OrderEntity(_tmpId,_tmpTokenNumber,_tmpTotalAmount,_tmpIsPaid,_tmpIsCompleted,_tmpOrderType,_tmpStatus,_tmpTableIdentifier,_tmpCreatedAt,_tmpRestaurantId,_tmpIsSynced,_tmpBillNumber,_tmpCustomerName,_tmpCustomerPhone,_tmpDeliveryAddress,_tmpRiderStatus,_tmpExternalOrderId,_tmpNotes)
          val _tmpOrderItemsCollection: MutableList<OrderItemEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _tmpOrderItemsCollection = _collectionOrderItems.getValue(_tmpKey_1)
          _result = OrderWithItems(_tmpOrder,_tmpOrderItemsCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getLastTokenForDate(restaurantId: String, datePrefix: String): Int? {
    // CAST keeps only the leading digits of a text token: "12" gives 12, "12A" gives 12, and "A"
    // gives 0. Rows whose tokenNumber is NULL are skipped. `LIKE ? || '%'` matches createdAt
    // values that start with datePrefix. LIKE ignores ASCII case, and a '%' or '_' inside
    // datePrefix acts as a wildcard.
    val _sql: String = "SELECT CAST(tokenNumber AS INTEGER) FROM (SELECT restaurantId, tokenNumber, createdAt FROM orders UNION ALL SELECT restaurantId, tokenNumber, createdAt FROM offline_orders) WHERE restaurantId = ? AND tokenNumber IS NOT NULL AND createdAt LIKE ? || '%' ORDER BY createdAt DESC LIMIT 1"
    // Read-only and outside a transaction because it is a single statement. The result is null
    // when no row matches, for example when neither orders nor offline_orders holds a tokenNumber
    // for this restaurant whose createdAt starts with datePrefix.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      _argIndex = 2
      // datePrefix is bound as the pattern prefix, and the SQL appends '%' itself, so the caller
      // passes the prefix alone without a wildcard.
      _stmt.bindText(_argIndex, datePrefix)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // The integer result is narrowed to Int. The newest matching token is returned as
            // stored, so any increment is left to the caller.
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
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
   * Returns up to 50 non-empty bill numbers from online orders, newest createdAt first. Offline
   * orders are read separately by getRecentOfflineBillNumbers.
   */
  public override suspend fun getRecentBillNumbers(restaurantId: String): List<String> {
    val _sql: String = "SELECT billNumber FROM orders WHERE restaurantId = ? AND billNumber IS NOT NULL AND billNumber != '' ORDER BY createdAt DESC LIMIT 50"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      try {
        buildList {
          while (_stmt.step()) {
            val _item: String
            // The WHERE clause drops NULL and empty values, so getText on column 0 never meets a
            // NULL here.
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Orders by id rather than createdAt, so the 50 returned belong to the offline orders with the
   * highest ids, and the order's createdAt plays no part.
   */
  public override suspend fun getRecentOfflineBillNumbers(restaurantId: String): List<String> {
    val _sql: String = "SELECT billNumber FROM offline_orders WHERE restaurantId = ? AND billNumber IS NOT NULL AND billNumber != '' ORDER BY id DESC LIMIT 50"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      try {
        buildList {
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Each restaurant that has at least one offline order appears once. The SQL has no ORDER BY, so
   * the order of the ids is not fixed. The list is empty when offline_orders is empty.
   */
  public override suspend fun getOfflineOrderRestaurantIds(): List<String> {
    val _sql: String = "SELECT DISTINCT restaurantId FROM offline_orders"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        buildList {
          while (_stmt.step()) {
            add(_stmt.getText(0))
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every offline_orders row for restaurantId with its items, since the WHERE clause has
   * no other condition. The SQL has no ORDER BY. performSuspending(true, true) reads the orders
   * and their items in one transaction.
   */
  public override suspend fun getUnsyncedOfflineOrders(restaurantId: String): List<OfflineOrderWithItems> {
    val _sql: String = "SELECT * FROM offline_orders WHERE restaurantId = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
        val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
        val _columnIndexOfTableIdentifier: Int = getColumnIndexOrThrow(_stmt, "tableIdentifier")
        val _columnIndexOfTokenNumber: Int = getColumnIndexOrThrow(_stmt, "tokenNumber")
        val _columnIndexOfBillNumber: Int = getColumnIndexOrThrow(_stmt, "billNumber")
        val _columnIndexOfIsPaid: Int = getColumnIndexOrThrow(_stmt, "isPaid")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        // First pass collects the offline order ids so their items can be loaded in one query.
        val _collectionOfflineOrderItems: LongSparseArray<MutableList<OfflineOrderItemEntity>> = LongSparseArray()
        while (_stmt.step()) {
          val _tmpKey: Long
          // Ids are read as Long because LongSparseArray needs Long keys. They are the same values
          // the item fetch later binds with bindLong.
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          if (!_collectionOfflineOrderItems.containsKey(_tmpKey)) {
            _collectionOfflineOrderItems.put(_tmpKey, mutableListOf())
          }
        }
        // Rewinds for the second pass. The restaurantId binding stays in place, so the same rows
        // come back.
        _stmt.reset()
        // Loads the items of all collected offline orders, grouped by offlineOrderId, into the
        // lists already stored in the sparse array.
        __fetchRelationshipofflineOrderItemsAscomSelrerexAdminDataLocalDbEntitiesOfflineOrderItemEntity(_connection, _collectionOfflineOrderItems)
        val _collectionItem: MutableList<OfflineOrderWithItems> = mutableListOf()
        while (_stmt.step()) {
          var _item: OfflineOrderWithItems? = null
          val _tmpOrder: OfflineOrderEntity
          val _tmpId: Int
          // The key column is narrowed to Int here for the entity, while the lookup below still
          // uses the full Long value.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTotalAmount: Double
          _tmpTotalAmount = _stmt.getDouble(_columnIndexOfTotalAmount)
          val _tmpOrderType: String
          _tmpOrderType = _stmt.getText(_columnIndexOfOrderType)
          val _tmpTableIdentifier: String?
          if (_stmt.isNull(_columnIndexOfTableIdentifier)) {
            _tmpTableIdentifier = null
          } else {
            _tmpTableIdentifier = _stmt.getText(_columnIndexOfTableIdentifier)
          }
          val _tmpTokenNumber: Int?
          if (_stmt.isNull(_columnIndexOfTokenNumber)) {
            _tmpTokenNumber = null
          } else {
            _tmpTokenNumber = _stmt.getLong(_columnIndexOfTokenNumber).toInt()
          }
          val _tmpBillNumber: String?
          if (_stmt.isNull(_columnIndexOfBillNumber)) {
            _tmpBillNumber = null
          } else {
            _tmpBillNumber = _stmt.getText(_columnIndexOfBillNumber)
          }
          val _tmpIsPaid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPaid).toInt()
          _tmpIsPaid = _tmp != 0
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          // Arguments follow OfflineOrderEntity's parameter order, not the column lookup order
          // above, and positional mistakes between the String fields would compile.
          _tmpOrder = OfflineOrderEntity(_tmpId,_tmpRestaurantId,_tmpTokenNumber,_tmpTotalAmount,_tmpIsPaid,_tmpOrderType,_tmpTableIdentifier,_tmpCreatedAt,_tmpBillNumber)
          val _tmpOfflineOrderItemsCollection: MutableList<OfflineOrderItemEntity>
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // LongSparseArray.get returns null for an absent key, so checkNotNull turns a missing
          // entry into an IllegalStateException. Every id was stored in the first pass, so the
          // worst case is an empty list.
          _tmpOfflineOrderItemsCollection = checkNotNull(_collectionOfflineOrderItems.get(_tmpKey_1))
          _item = OfflineOrderWithItems(_tmpOrder,_tmpOfflineOrderItemsCollection)
          _collectionItem.add(_item)
        }
        _collectionItem
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Newest completed order for one table, by createdAt, with its items, or null if that table has
   * none. Payment state is not checked here, only isCompleted.
   */
  public override suspend fun getLatestCompletedOrderForTable(restaurantId: String, tableName: String): OrderWithItems? {
    val _sql: String = "SELECT * FROM orders WHERE restaurantId = ? AND tableIdentifier = ? AND isCompleted = 1 ORDER BY createdAt DESC LIMIT 1"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      _argIndex = 2
      _stmt.bindText(_argIndex, tableName)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTokenNumber: Int = getColumnIndexOrThrow(_stmt, "tokenNumber")
        val _columnIndexOfBillNumber: Int = getColumnIndexOrThrow(_stmt, "billNumber")
        val _columnIndexOfTableIdentifier: Int = getColumnIndexOrThrow(_stmt, "tableIdentifier")
        val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
        val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
        val _columnIndexOfIsPaid: Int = getColumnIndexOrThrow(_stmt, "isPaid")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customerPhone")
        val _columnIndexOfDeliveryAddress: Int = getColumnIndexOrThrow(_stmt, "deliveryAddress")
        val _columnIndexOfRiderStatus: Int = getColumnIndexOrThrow(_stmt, "riderStatus")
        val _columnIndexOfExternalOrderId: Int = getColumnIndexOrThrow(_stmt, "externalOrderId")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        // First pass collects the order ids so their items can be loaded in one query.
        val _collectionOrderItems: MutableMap<String, MutableList<OrderItemEntity>> = mutableMapOf()
        // At most one id is collected, because LIMIT 1 caps the result.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionOrderItems.containsKey(_tmpKey)) {
            _collectionOrderItems.put(_tmpKey, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshiporderItemsAscomSelrerexAdminDataLocalDbEntitiesOrderItemEntity(_connection, _collectionOrderItems)
        // No matching row leaves _result null, and the item map stays empty.
        val _result: OrderWithItems?
        if (_stmt.step()) {
          val _tmpOrder: OrderEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTokenNumber: Int?
          if (_stmt.isNull(_columnIndexOfTokenNumber)) {
            _tmpTokenNumber = null
          } else {
            _tmpTokenNumber = _stmt.getLong(_columnIndexOfTokenNumber).toInt()
          }
          val _tmpBillNumber: String?
          if (_stmt.isNull(_columnIndexOfBillNumber)) {
            _tmpBillNumber = null
          } else {
            _tmpBillNumber = _stmt.getText(_columnIndexOfBillNumber)
          }
          val _tmpTableIdentifier: String?
          if (_stmt.isNull(_columnIndexOfTableIdentifier)) {
            _tmpTableIdentifier = null
          } else {
            _tmpTableIdentifier = _stmt.getText(_columnIndexOfTableIdentifier)
          }
          val _tmpOrderType: String
          _tmpOrderType = _stmt.getText(_columnIndexOfOrderType)
          val _tmpTotalAmount: Double
          _tmpTotalAmount = _stmt.getDouble(_columnIndexOfTotalAmount)
          val _tmpIsPaid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPaid).toInt()
          _tmpIsPaid = _tmp != 0
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpIsCompleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp_1 != 0
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpCustomerName: String?
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          }
          val _tmpCustomerPhone: String?
          if (_stmt.isNull(_columnIndexOfCustomerPhone)) {
            _tmpCustomerPhone = null
          } else {
            _tmpCustomerPhone = _stmt.getText(_columnIndexOfCustomerPhone)
          }
          val _tmpDeliveryAddress: String?
          if (_stmt.isNull(_columnIndexOfDeliveryAddress)) {
            _tmpDeliveryAddress = null
          } else {
            _tmpDeliveryAddress = _stmt.getText(_columnIndexOfDeliveryAddress)
          }
          val _tmpRiderStatus: String?
          if (_stmt.isNull(_columnIndexOfRiderStatus)) {
            _tmpRiderStatus = null
          } else {
            _tmpRiderStatus = _stmt.getText(_columnIndexOfRiderStatus)
          }
          val _tmpExternalOrderId: String?
          if (_stmt.isNull(_columnIndexOfExternalOrderId)) {
            _tmpExternalOrderId = null
          } else {
            _tmpExternalOrderId = _stmt.getText(_columnIndexOfExternalOrderId)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          _tmpOrder = OrderEntity(_tmpId,_tmpTokenNumber,_tmpTotalAmount,_tmpIsPaid,_tmpIsCompleted,_tmpOrderType,_tmpStatus,_tmpTableIdentifier,_tmpCreatedAt,_tmpRestaurantId,_tmpIsSynced,_tmpBillNumber,_tmpCustomerName,_tmpCustomerPhone,_tmpDeliveryAddress,_tmpRiderStatus,_tmpExternalOrderId,_tmpNotes)
          val _tmpOrderItemsCollection: MutableList<OrderItemEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _tmpOrderItemsCollection = _collectionOrderItems.getValue(_tmpKey_1)
          _result = OrderWithItems(_tmpOrder,_tmpOrderItemsCollection)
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
   * Finds the newest completed order on the table whose createdAt sorts strictly before
   * beforeTimestamp, comparing text. If beforeTimestamp is the createdAt of the newest completed
   * order, this returns the one before it, because an equal createdAt is excluded.
   */
  public override suspend fun getPreviousOrderForTable(
    restaurantId: String,
    tableName: String,
    beforeTimestamp: String,
  ): OrderWithItems? {
    val _sql: String = "SELECT * FROM orders WHERE restaurantId = ? AND tableIdentifier = ? AND isCompleted = 1 AND createdAt < ? ORDER BY createdAt DESC LIMIT 1"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      _argIndex = 2
      _stmt.bindText(_argIndex, tableName)
      _argIndex = 3
      // beforeTimestamp fills the third ? and must use the same text layout as createdAt, since <
      // compares the two strings character by character.
      _stmt.bindText(_argIndex, beforeTimestamp)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTokenNumber: Int = getColumnIndexOrThrow(_stmt, "tokenNumber")
        val _columnIndexOfBillNumber: Int = getColumnIndexOrThrow(_stmt, "billNumber")
        val _columnIndexOfTableIdentifier: Int = getColumnIndexOrThrow(_stmt, "tableIdentifier")
        val _columnIndexOfOrderType: Int = getColumnIndexOrThrow(_stmt, "orderType")
        val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
        val _columnIndexOfIsPaid: Int = getColumnIndexOrThrow(_stmt, "isPaid")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfIsSynced: Int = getColumnIndexOrThrow(_stmt, "isSynced")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customerPhone")
        val _columnIndexOfDeliveryAddress: Int = getColumnIndexOrThrow(_stmt, "deliveryAddress")
        val _columnIndexOfRiderStatus: Int = getColumnIndexOrThrow(_stmt, "riderStatus")
        val _columnIndexOfExternalOrderId: Int = getColumnIndexOrThrow(_stmt, "externalOrderId")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        // First pass collects the order ids so their items can be loaded in one query.
        val _collectionOrderItems: MutableMap<String, MutableList<OrderItemEntity>> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionOrderItems.containsKey(_tmpKey)) {
            _collectionOrderItems.put(_tmpKey, mutableListOf())
          }
        }
        _stmt.reset()
        __fetchRelationshiporderItemsAscomSelrerexAdminDataLocalDbEntitiesOrderItemEntity(_connection, _collectionOrderItems)
        val _result: OrderWithItems?
        if (_stmt.step()) {
          val _tmpOrder: OrderEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTokenNumber: Int?
          if (_stmt.isNull(_columnIndexOfTokenNumber)) {
            _tmpTokenNumber = null
          } else {
            _tmpTokenNumber = _stmt.getLong(_columnIndexOfTokenNumber).toInt()
          }
          val _tmpBillNumber: String?
          if (_stmt.isNull(_columnIndexOfBillNumber)) {
            _tmpBillNumber = null
          } else {
            _tmpBillNumber = _stmt.getText(_columnIndexOfBillNumber)
          }
          val _tmpTableIdentifier: String?
          if (_stmt.isNull(_columnIndexOfTableIdentifier)) {
            _tmpTableIdentifier = null
          } else {
            _tmpTableIdentifier = _stmt.getText(_columnIndexOfTableIdentifier)
          }
          val _tmpOrderType: String
          _tmpOrderType = _stmt.getText(_columnIndexOfOrderType)
          val _tmpTotalAmount: Double
          _tmpTotalAmount = _stmt.getDouble(_columnIndexOfTotalAmount)
          val _tmpIsPaid: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPaid).toInt()
          _tmpIsPaid = _tmp != 0
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpCreatedAt: String
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpIsCompleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp_1 != 0
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpIsSynced: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsSynced).toInt()
          _tmpIsSynced = _tmp_2 != 0
          val _tmpCustomerName: String?
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          }
          val _tmpCustomerPhone: String?
          if (_stmt.isNull(_columnIndexOfCustomerPhone)) {
            _tmpCustomerPhone = null
          } else {
            _tmpCustomerPhone = _stmt.getText(_columnIndexOfCustomerPhone)
          }
          val _tmpDeliveryAddress: String?
          if (_stmt.isNull(_columnIndexOfDeliveryAddress)) {
            _tmpDeliveryAddress = null
          } else {
            _tmpDeliveryAddress = _stmt.getText(_columnIndexOfDeliveryAddress)
          }
          val _tmpRiderStatus: String?
          if (_stmt.isNull(_columnIndexOfRiderStatus)) {
            _tmpRiderStatus = null
          } else {
            _tmpRiderStatus = _stmt.getText(_columnIndexOfRiderStatus)
          }
          val _tmpExternalOrderId: String?
          if (_stmt.isNull(_columnIndexOfExternalOrderId)) {
            _tmpExternalOrderId = null
          } else {
            _tmpExternalOrderId = _stmt.getText(_columnIndexOfExternalOrderId)
          }
          val _tmpNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          }
          _tmpOrder = OrderEntity(_tmpId,_tmpTokenNumber,_tmpTotalAmount,_tmpIsPaid,_tmpIsCompleted,_tmpOrderType,_tmpStatus,_tmpTableIdentifier,_tmpCreatedAt,_tmpRestaurantId,_tmpIsSynced,_tmpBillNumber,_tmpCustomerName,_tmpCustomerPhone,_tmpDeliveryAddress,_tmpRiderStatus,_tmpExternalOrderId,_tmpNotes)
          val _tmpOrderItemsCollection: MutableList<OrderItemEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _tmpOrderItemsCollection = _collectionOrderItems.getValue(_tmpKey_1)
          _result = OrderWithItems(_tmpOrder,_tmpOrderItemsCollection)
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
   * Totals paid and completed orders per day for one restaurant. The day is the first ten
   * characters of createdAt, and days are kept from startDate on, compared as text. For example,
   * two qualifying orders sharing those ten characters with totals 120.0 and 80.5 give one row
   * with totalSales 200.5. Days without sales produce no row.
   */
  public override fun getDailySalesTrend(restaurantId: String, startDate: String): Flow<List<DailySales>> {
    val _sql: String = """
        |
        |        SELECT substr(createdAt, 1, 10) as date, SUM(totalAmount) as totalSales 
        |        FROM orders 
        |        WHERE restaurantId = ? AND isCompleted = 1 AND isPaid = 1
        |        AND date >= ?
        |        GROUP BY date 
        |        ORDER BY date ASC
        |    
        """.trimMargin()
    // The false flag runs this single aggregate without a transaction, and only orders is watched
    // because no other table is read.
    return createFlow(__db, false, arrayOf("orders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      _argIndex = 2
      _stmt.bindText(_argIndex, startDate)
      try {
        // The names date and totalSales come from the aliases in the SELECT, not from table
        // columns.
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfTotalSales: Int = getColumnIndexOrThrow(_stmt, "totalSales")
        buildList {
          while (_stmt.step()) {
            val _item: DailySales
            val _tmpDate: String
            _tmpDate = _stmt.getText(_columnIndexOfDate)
            val _tmpTotalSales: Double
            // SUM over totalAmount is read as a Double whatever storage class SQLite returns.
            // Every returned group contains at least one row, so the sum is never NULL here.
            _tmpTotalSales = _stmt.getDouble(_columnIndexOfTotalSales)
            _item = DailySales(_tmpDate,_tmpTotalSales)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Groups completed orders by hour, taken from characters 12 and 13 of createdAt and cast to an
   * integer. Both date bounds are inclusive because of BETWEEN. Unlike the daily trend, this does
   * not require isPaid = 1. Hours with no orders give no row, so orders only at hours 9 and 11
   * yield two rows with nothing for 10.
   */
  public override fun getHourlySalesTrend(
    restaurantId: String,
    startDate: String,
    endDate: String,
  ): Flow<List<HourlySales>> {
    val _sql: String = """
        |
        |        SELECT CAST(substr(createdAt, 12, 2) AS INTEGER) as hour, SUM(totalAmount) as totalSales, COUNT(id) as totalOrders 
        |        FROM orders 
        |        WHERE restaurantId = ? AND isCompleted = 1
        |        AND substr(createdAt, 1, 10) BETWEEN ? AND ?
        |        GROUP BY hour 
        |        ORDER BY hour ASC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("orders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      _argIndex = 2
      _stmt.bindText(_argIndex, startDate)
      _argIndex = 3
      _stmt.bindText(_argIndex, endDate)
      try {
        // hour, totalSales and totalOrders are the aliases in the SELECT, where totalOrders is
        // COUNT(id) for that hour.
        val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
        val _columnIndexOfTotalSales: Int = getColumnIndexOrThrow(_stmt, "totalSales")
        val _columnIndexOfTotalOrders: Int = getColumnIndexOrThrow(_stmt, "totalOrders")
        buildList {
          while (_stmt.step()) {
            val _item: HourlySales
            val _tmpHour: Int
            // CAST leaves an integer, read as a Long and narrowed to Int. For the text "09" it
            // gives 9.
            _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
            val _tmpTotalSales: Double
            _tmpTotalSales = _stmt.getDouble(_columnIndexOfTotalSales)
            val _tmpTotalOrders: Int
            _tmpTotalOrders = _stmt.getLong(_columnIndexOfTotalOrders).toInt()
            _item = HourlySales(_tmpHour,_tmpTotalSales,_tmpTotalOrders)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Ranks item names by revenue over completed orders in an inclusive date range. Grouping is by
   * nameAtOrder, so items sold under the same name merge even if their menuItemId differs. For
   * example, lines of 2 x 150.0 and 1 x 150.0 for one name give revenue 450.0 and totalQuantity 3.
   */
  public override fun getTopProductsByRevenue(
    restaurantId: String,
    startDate: String,
    endDate: String,
    limit: Int,
  ): Flow<List<ProductSales>> {
    val _sql: String = """
        |
        |        SELECT nameAtOrder as name, SUM(quantity * price) as revenue, SUM(quantity) as totalQuantity
        |        FROM order_items 
        |        INNER JOIN orders ON order_items.orderId = orders.id
        |        WHERE orders.restaurantId = ? AND orders.isCompleted = 1
        |        AND substr(orders.createdAt, 1, 10) BETWEEN ? AND ?
        |        GROUP BY nameAtOrder 
        |        ORDER BY revenue DESC 
        |        LIMIT ?
        |    
        """.trimMargin()
    // Both joined tables are watched, so adding an item or completing an order updates the
    // ranking.
    return createFlow(__db, false, arrayOf("order_items", "orders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      _argIndex = 2
      _stmt.bindText(_argIndex, startDate)
      _argIndex = 3
      _stmt.bindText(_argIndex, endDate)
      _argIndex = 4
      // limit is bound as an integer into the LIMIT clause, so it caps how many names are emitted.
      _stmt.bindLong(_argIndex, limit.toLong())
      try {
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfRevenue: Int = getColumnIndexOrThrow(_stmt, "revenue")
        val _columnIndexOfTotalQuantity: Int = getColumnIndexOrThrow(_stmt, "totalQuantity")
        buildList {
          while (_stmt.step()) {
            val _item: ProductSales
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpRevenue: Double
            _tmpRevenue = _stmt.getDouble(_columnIndexOfRevenue)
            val _tmpTotalQuantity: Int
            // SUM(quantity) is an integer sum, narrowed to Int for ProductSales.
            _tmpTotalQuantity = _stmt.getLong(_columnIndexOfTotalQuantity).toInt()
            _item = ProductSales(_tmpName,_tmpRevenue,_tmpTotalQuantity)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sums item revenue per category name over completed orders in the date range. The inner joins
   * drop any item whose menuItemId is NULL or matches no menu_items row, and any menu item whose
   * categoryId matches no category, so the sum can fall short of the order totals. Categories
   * sharing a name are merged.
   */
  public override fun getCategoryRevenueDistribution(
    restaurantId: String,
    startDate: String,
    endDate: String,
  ): Flow<List<CategorySales>> {
    val _sql: String = """
        |
        |        SELECT c.name as categoryName, SUM(oi.quantity * oi.price) as revenue
        |        FROM order_items oi
        |        INNER JOIN orders o ON oi.orderId = o.id
        |        INNER JOIN menu_items m ON oi.menuItemId = m.id
        |        INNER JOIN categories c ON m.categoryId = c.id
        |        WHERE o.restaurantId = ? AND o.isCompleted = 1
        |        AND substr(o.createdAt, 1, 10) BETWEEN ? AND ?
        |        GROUP BY c.name
        |        ORDER BY revenue DESC
        |    
        """.trimMargin()
    // Four tables are watched because all four are read. Renaming a category or moving a menu item
    // to another category also produces a new emission.
    return createFlow(__db, false, arrayOf("order_items", "orders", "menu_items", "categories")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      _argIndex = 2
      _stmt.bindText(_argIndex, startDate)
      _argIndex = 3
      _stmt.bindText(_argIndex, endDate)
      try {
        val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
        val _columnIndexOfRevenue: Int = getColumnIndexOrThrow(_stmt, "revenue")
        buildList {
          while (_stmt.step()) {
            val _item: CategorySales
            val _tmpCategoryName: String
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
            val _tmpRevenue: Double
            _tmpRevenue = _stmt.getDouble(_columnIndexOfRevenue)
            _item = CategorySales(_tmpCategoryName,_tmpRevenue)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Ranks menu item ids by total quantity across online and offline items. Each inner query sums
   * per id, and the outer query adds the two sums, so 3 online plus 2 offline give 5 for that id.
   * NULL and empty ids are left out. A tie in total quantity has no further ordering.
   */
  public override suspend fun getMostOrderedMenuItemIds(limit: Int): List<String> {
    val _sql: String = """
        |
        |        SELECT menuItemId FROM (
        |            SELECT menuItemId, SUM(quantity) as qty FROM order_items WHERE menuItemId IS NOT NULL AND menuItemId != '' GROUP BY menuItemId
        |            UNION ALL
        |            SELECT menuItemId, SUM(quantity) as qty FROM offline_order_items WHERE menuItemId IS NOT NULL AND menuItemId != '' GROUP BY menuItemId
        |        ) GROUP BY menuItemId ORDER BY SUM(qty) DESC LIMIT ?
        |    
        """.trimMargin()
    // A single statement read without a transaction. Both item tables are read within that one
    // statement.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, limit.toLong())
      try {
        buildList {
          while (_stmt.step()) {
            val _item: String
            _item = _stmt.getText(0)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every item row whose orderId equals the given text. The order row itself stays, and an
   * id with no items deletes nothing.
   */
  public override suspend fun deleteOrderItemsForOrder(orderId: String) {
    val _sql: String = "DELETE FROM order_items WHERE orderId = ?"
    // Runs as a write in its own transaction. Flows watching order_items are told of the change
    // once it commits.
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, orderId)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes only unpaid orders of this restaurant that are already marked synced. Paid orders and
   * orders with isSynced = 0 stay. order_items is not touched by this statement.
   */
  public override suspend fun deleteSyncedActiveOrders(restaurantId: String) {
    val _sql: String = "DELETE FROM orders WHERE restaurantId = ? AND isPaid = 0 AND isSynced = 1"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The IN list is built with one placeholder per id before the transaction starts, so three ids
   * give "IN (?,?,?)". The ids are bound as text, and only offline_orders rows are deleted, not
   * offline_order_items.
   */
  public override suspend fun deleteOfflineOrders(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM offline_orders WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      // Binding follows list order, and argument positions start at 1 to match the placeholders
      // appended above.
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of orders for all restaurants. order_items is cleared by clearAllOrderItems,
   * a separate call with its own transaction.
   */
  public override suspend fun clearAllOrders() {
    val _sql: String = "DELETE FROM orders"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties order_items completely. Together with clearAllOrders it takes two separate
   * transactions, so a flow can emit once between them.
   */
  public override suspend fun clearAllOrderItems() {
    val _sql: String = "DELETE FROM order_items"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all offline orders regardless of restaurant. Their items are removed by
   * clearAllOfflineOrderItems.
   */
  public override suspend fun clearAllOfflineOrders() {
    val _sql: String = "DELETE FROM offline_orders"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties offline_order_items in its own write transaction.
   */
  public override suspend fun clearAllOfflineOrderItems() {
    val _sql: String = "DELETE FROM offline_order_items"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills the caller's lists with order_items rows whose orderId is a key of _map. Nothing is
   * returned: each item is appended to the list already stored under its order id, and those lists
   * are the ones the calling query attaches to its orders. An empty map returns at once without
   * touching the database.
   */
  internal fun __fetchRelationshiporderItemsAscomSelrerexAdminDataLocalDbEntitiesOrderItemEntity(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<OrderItemEntity>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Stay below SQLite's bind-argument limit by fetching in chunks.
    if (_map.size > 999) {
      // recursiveFetchMap passes this method sub-maps of at most 999 keys that share the original
      // list objects. Each recursive call then fills the caller's lists directly.
      recursiveFetchMap(_map, true) { _tmpMap ->
        __fetchRelationshiporderItemsAscomSelrerexAdminDataLocalDbEntitiesOrderItemEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`orderId`,`nameAtOrder`,`quantity`,`price`,`menuItemId`,`status`,`isPrepared` FROM `order_items` WHERE `orderId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The statement holds exactly one placeholder per key, bound in the key set's iteration order.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "orderId")
      // If orderId is not among the result columns, no rows are matched. The early return still
      // runs the finally block, which closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions are valid because the SELECT names its eight columns explicitly in this
      // order.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfOrderId: Int = 1
      val _cursorIndexOfNameAtOrder: Int = 2
      val _cursorIndexOfQuantity: Int = 3
      val _cursorIndexOfPrice: Int = 4
      val _cursorIndexOfMenuItemId: Int = 5
      val _cursorIndexOfStatus: Int = 6
      val _cursorIndexOfIsPrepared: Int = 7
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // The map lookup ignores any row whose orderId is not a key. The IN filter already limits
        // rows to those keys.
        val _tmpRelation: MutableList<OrderItemEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: OrderItemEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpOrderId: String
          _tmpOrderId = _stmt.getText(_cursorIndexOfOrderId)
          val _tmpNameAtOrder: String
          _tmpNameAtOrder = _stmt.getText(_cursorIndexOfNameAtOrder)
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_cursorIndexOfQuantity).toInt()
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_cursorIndexOfPrice)
          val _tmpMenuItemId: String?
          if (_stmt.isNull(_cursorIndexOfMenuItemId)) {
            _tmpMenuItemId = null
          } else {
            _tmpMenuItemId = _stmt.getText(_cursorIndexOfMenuItemId)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_cursorIndexOfStatus)
          }
          val _tmpIsPrepared: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfIsPrepared).toInt()
          _tmpIsPrepared = _tmp != 0
          _item_1 = OrderItemEntity(_tmpId,_tmpOrderId,_tmpNameAtOrder,_tmpQuantity,_tmpPrice,_tmpMenuItemId,_tmpStatus,_tmpIsPrepared)
          // Items are appended in the order SQLite returns them. The query has no ORDER BY, so the
          // item order inside each list is not set here.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Offline counterpart of the order-item fetch. It is keyed by Long offline order ids in a
   * LongSparseArray, fills the stored lists in place, and returns at once on an empty array.
   */
  internal fun __fetchRelationshipofflineOrderItemsAscomSelrerexAdminDataLocalDbEntitiesOfflineOrderItemEntity(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<OfflineOrderItemEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Stay below SQLite's bind-argument limit by fetching in chunks.
    if (_map.size() > 999) {
      // recursiveFetchLongSparseArray splits the keys into batches of at most 999 and calls this
      // method for each. The batches share the original lists.
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipofflineOrderItemsAscomSelrerexAdminDataLocalDbEntitiesOfflineOrderItemEntity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`offlineOrderId`,`menuItemId`,`nameAtOrder`,`quantity`,`price` FROM `offline_order_items` WHERE `offlineOrderId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in LongSparseArray index order, which is ascending key order, one bindLong
    // per placeholder.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "offlineOrderId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfOfflineOrderId: Int = 1
      val _cursorIndexOfMenuItemId: Int = 2
      val _cursorIndexOfNameAtOrder: Int = 3
      val _cursorIndexOfQuantity: Int = 4
      val _cursorIndexOfPrice: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // get returns null for an unknown key, and such rows are skipped.
        val _tmpRelation: MutableList<OfflineOrderItemEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: OfflineOrderItemEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpOfflineOrderId: Int
          // offlineOrderId is read as a Long and narrowed to Int, matching the field written by
          // insertOfflineOrderWithItems.
          _tmpOfflineOrderId = _stmt.getLong(_cursorIndexOfOfflineOrderId).toInt()
          val _tmpMenuItemId: String
          _tmpMenuItemId = _stmt.getText(_cursorIndexOfMenuItemId)
          val _tmpNameAtOrder: String
          _tmpNameAtOrder = _stmt.getText(_cursorIndexOfNameAtOrder)
          val _tmpQuantity: Int
          _tmpQuantity = _stmt.getLong(_cursorIndexOfQuantity).toInt()
          val _tmpPrice: Double
          _tmpPrice = _stmt.getDouble(_cursorIndexOfPrice)
          _item_1 = OfflineOrderItemEntity(_tmpId,_tmpOfflineOrderId,_tmpMenuItemId,_tmpNameAtOrder,_tmpQuantity,_tmpPrice)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Every column used here maps directly to Text, Long or Double, so no type converters are
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
