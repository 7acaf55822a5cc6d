/*
 * Builds and checks the app's local SQLite database through Room: it declares thirteen tables,
 * creates or drops them, verifies an existing file against the expected shape, and hands out the
 * data-access objects that query it. Room gets the open delegate from createOpenDelegate and
 * drives it. createAllTables runs for a new file, onPreMigrate and onPostMigrate bracket
 * migrations, onValidateSchema compares every table after migrations, and onOpen runs on each
 * open. The same table list appears in createAllTables, dropAllTables, onValidateSchema and
 * createInvalidationTracker, so a schema change has to touch all four or the file fails validation
 * or observers miss writes. Each DAO is built once, on first request, around this database
 * instance.
 */
package com.selrerex.admin.data.local.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.selrerex.admin.data.local.db.dao.CashRegisterDao
import com.selrerex.admin.data.local.db.dao.CashRegisterDao_Impl
import com.selrerex.admin.data.local.db.dao.DraftCartDao
import com.selrerex.admin.data.local.db.dao.DraftCartDao_Impl
import com.selrerex.admin.data.local.db.dao.MenuDao
import com.selrerex.admin.data.local.db.dao.MenuDao_Impl
import com.selrerex.admin.data.local.db.dao.OfflineMutationDao
import com.selrerex.admin.data.local.db.dao.OfflineMutationDao_Impl
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.local.db.dao.OrderDao_Impl
import com.selrerex.admin.data.local.db.dao.ReceiptConfigDao
import com.selrerex.admin.data.local.db.dao.ReceiptConfigDao_Impl
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.local.db.dao.RestaurantDao_Impl
import com.selrerex.admin.data.local.db.dao.TableDao
import com.selrerex.admin.data.local.db.dao.TableDao_Impl

import kotlin.reflect.KClass

/**
 * Concrete AppDatabase that Room looks up and instantiates when the database is built. The
 * suppressed warnings cover the unchecked casts and the deprecated Room calls used below.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Every DAO field uses Kotlin's default synchronized lazy. The first call to the matching
   * accessor builds exactly one instance per database, even when several threads race, and a DAO
   * that is never requested is never built. Passing this ties the DAO's queries and transactions
   * to this database.
   */
  private val _menuDao: Lazy<MenuDao> = lazy {
    MenuDao_Impl(this)
  }

  private val _orderDao: Lazy<OrderDao> = lazy {
    OrderDao_Impl(this)
  }

  private val _tableDao: Lazy<TableDao> = lazy {
    TableDao_Impl(this)
  }

  private val _restaurantDao: Lazy<RestaurantDao> = lazy {
    RestaurantDao_Impl(this)
  }

  private val _receiptConfigDao: Lazy<ReceiptConfigDao> = lazy {
    ReceiptConfigDao_Impl(this)
  }

  private val _offlineMutationDao: Lazy<OfflineMutationDao> = lazy {
    OfflineMutationDao_Impl(this)
  }

  private val _draftCartDao: Lazy<DraftCartDao> = lazy {
    DraftCartDao_Impl(this)
  }

  private val _cashRegisterDao: Lazy<CashRegisterDao> = lazy {
    CashRegisterDao_Impl(this)
  }

  /**
   * Returns the object Room uses to create, migrate, validate and open the file. Nothing here
   * caches it, so each call builds a fresh delegate.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version that Room compares with the version stored in the
    // file to decide whether migrations run. The two strings are the expected identity hashes. The
    // first must equal the value createAllTables writes into room_master_table, or Room treats the
    // file as holding a different schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(40,
        "3c56f09d83a168f3655eae87980f70e9", "3f2fd18a1918527bc6a81fa071f6fbc7") {
      // Room calls this for a file with no tables, and again after dropAllTables during a
      // destructive rebuild. Every statement uses IF NOT EXISTS, so a table that already exists
      // does not make it fail. Parent tables come before the tables whose foreign keys point at
      // them, and each index follows its own table.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The text primary key means category ids are supplied by the caller, not assigned by
        // SQLite. restaurantId is a plain column with no foreign key to restaurants.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` TEXT NOT NULL, `restaurantId` TEXT NOT NULL, `name` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Deleting a category deletes its menu items through ON DELETE CASCADE, but only while
        // foreign_keys is on, which onOpen ensures. price, discountPrice, parcelChargeAmount and
        // gstPercentage have TEXT affinity, unlike the REAL totals and prices in orders and
        // order_items.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `menu_items` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `name` TEXT NOT NULL, `englishName` TEXT, `description` TEXT, `price` TEXT NOT NULL, `discountPrice` TEXT, `isAvailable` INTEGER NOT NULL, `bogoBuyQuantity` INTEGER, `bogoGetQuantity` INTEGER, `imageUrl` TEXT, `parcelChargeAmount` TEXT, `parcelChargePerQuantity` INTEGER, `gstPercentage` TEXT, `isGstInclusive` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`categoryId`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Speeds lookups of items by category and lets the cascade from categories find child rows
        // without a full scan. onValidateSchema expects this exact name, column and non-unique
        // setting.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_items_categoryId` ON `menu_items` (`categoryId`)")
        // Text id with nullable tokenNumber, status and billNumber. Flags such as isPaid,
        // isCompleted and isSynced are NOT NULL INTEGER columns. There is no foreign key to
        // restaurants, so SQLite does not check restaurantId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`id` TEXT NOT NULL, `tokenNumber` INTEGER, `totalAmount` REAL NOT NULL, `isPaid` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `orderType` TEXT NOT NULL, `status` TEXT, `tableIdentifier` TEXT, `createdAt` TEXT NOT NULL, `restaurantId` TEXT NOT NULL, `isSynced` INTEGER NOT NULL, `billNumber` TEXT, `customerName` TEXT, `customerPhone` TEXT, `deliveryAddress` TEXT, `riderStatus` TEXT, `externalOrderId` TEXT, `notes` TEXT, PRIMARY KEY(`id`))")
        // The key is the pair (id, orderId), so the same id can repeat under different orders.
        // Rows (1, "A") and (1, "B") can coexist, while a second (1, "A") violates the key.
        // Deleting an order removes its items by cascade. menuItemId is nullable and has no
        // foreign key, so items stay when a menu item is removed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `order_items` (`id` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `nameAtOrder` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `price` REAL NOT NULL, `menuItemId` TEXT, `status` TEXT, `isPrepared` INTEGER NOT NULL, PRIMARY KEY(`id`, `orderId`), FOREIGN KEY(`orderId`) REFERENCES `orders`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // orderId is the second key column, so the primary-key index cannot serve lookups by
        // orderId alone. This separate index covers those lookups and the cascade from orders.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_order_items_orderId` ON `order_items` (`orderId`)")
        // posX and posY are REAL NOT NULL, so every row needs coordinates. guestPin is the only
        // nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tables` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `restaurantId` TEXT NOT NULL, `uniqueIdentifier` TEXT NOT NULL, `guestPin` TEXT, `isOccupied` INTEGER NOT NULL, `posX` REAL NOT NULL, `posY` REAL NOT NULL, PRIMARY KEY(`id`))")
        // Most settings are NOT NULL INTEGER flags, so an insert has to supply each of them. No
        // table in this schema references restaurants by foreign key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `restaurants` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT, `phoneNumber` TEXT, `currencyCode` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `isOpen` INTEGER NOT NULL, `ownerPhoneNumber` TEXT, `pincode` TEXT, `gstin` TEXT, `fssaiNumber` TEXT, `englishName` TEXT, `country` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `allowStaffPersonalDeviceClockIn` INTEGER NOT NULL, `forceBiometricAttendance` INTEGER NOT NULL, `allowSelfOrdering` INTEGER NOT NULL, `logo` TEXT, PRIMARY KEY(`id`))")
        // With AUTOINCREMENT, SQLite hands out ids that only grow and are never reused, even after
        // the highest row is deleted. This costs the extra bookkeeping of the sqlite_sequence
        // table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_orders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `restaurantId` TEXT NOT NULL, `tokenNumber` INTEGER, `totalAmount` REAL NOT NULL, `isPaid` INTEGER NOT NULL, `orderType` TEXT NOT NULL, `tableIdentifier` TEXT, `createdAt` TEXT NOT NULL, `billNumber` TEXT)")
        // offlineOrderId is a plain INTEGER with no foreign key and no index. Removing an offline
        // order therefore does not remove its items here, and finding the items of one order scans
        // the table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_order_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `offlineOrderId` INTEGER NOT NULL, `menuItemId` TEXT NOT NULL, `nameAtOrder` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `price` REAL NOT NULL)")
        // Keyed by restaurantId, so there is at most one configuration row per restaurant. Every
        // column is NOT NULL, including footerMessage and billPrefix.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `receipt_configs` (`restaurantId` TEXT NOT NULL, `showLogo` INTEGER NOT NULL, `showRestaurantName` INTEGER NOT NULL, `showAddress` INTEGER NOT NULL, `showPincode` INTEGER NOT NULL, `showPhone` INTEGER NOT NULL, `showTaxNumber` INTEGER NOT NULL, `showSafetyNumber` INTEGER NOT NULL, `showOrderId` INTEGER NOT NULL, `showToken` INTEGER NOT NULL, `footerMessage` TEXT NOT NULL, `layoutType` TEXT NOT NULL, `splitReceiptsByCategory` INTEGER NOT NULL, `kotPrintMode` TEXT NOT NULL, `twoPieceBilling` INTEGER NOT NULL, `billPrefix` TEXT NOT NULL, PRIMARY KEY(`restaurantId`))")
        // Under AUTOINCREMENT, ascending id gives insertion order no matter what timestamp holds.
        // payloadJson is opaque TEXT to SQLite.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_mutations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityType` TEXT NOT NULL, `action` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
        // cartId is an INTEGER primary key without AUTOINCREMENT, so the caller chooses it. A
        // cart's contents sit in one TEXT column, which SQLite cannot query item by item.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `draft_carts` (`cartId` INTEGER NOT NULL, `cartItemsJson` TEXT NOT NULL, `total` REAL NOT NULL, PRIMARY KEY(`cartId`))")
        // id is an INTEGER primary key without AUTOINCREMENT. closedBy, closedByName, closedAt and
        // actualClosingAmount are nullable, so a row can exist before those values are known.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cash_register_sessions` (`id` INTEGER NOT NULL, `restaurantId` TEXT NOT NULL, `openedBy` INTEGER, `openedByName` TEXT, `closedBy` INTEGER, `closedByName` TEXT, `openedAt` TEXT NOT NULL, `closedAt` TEXT, `openingFloat` REAL NOT NULL, `expectedClosingAmount` REAL NOT NULL, `actualClosingAmount` REAL, `status` TEXT NOT NULL, `notes` TEXT, `pendingStateSync` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // sessionId has no foreign key to cash_register_sessions. SQLite neither checks that the
        // session exists nor cascades a session delete to these rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cash_transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `restaurantId` TEXT NOT NULL, `transactionType` TEXT NOT NULL, `amount` REAL NOT NULL, `description` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `pendingStateSync` INTEGER NOT NULL)")
        // Room's bookkeeping table, created alongside the app tables so the schema hash can be
        // read back on later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed row id keeps a single row and overwrites any earlier hash.
        // The stored text is the identity hash given to the delegate, which is how Room later
        // recognises this schema.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c56f09d83a168f3655eae87980f70e9')")
      }

      // Room calls this for a destructive rebuild, before createAllTables runs again. IF EXISTS
      // keeps it from failing on tables that were never created. Dropping a table also drops its
      // indices. room_master_table is left in place, and all rows in the thirteen app tables are
      // lost.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `categories`")
        connection.execSQL("DROP TABLE IF EXISTS `menu_items`")
        connection.execSQL("DROP TABLE IF EXISTS `orders`")
        connection.execSQL("DROP TABLE IF EXISTS `order_items`")
        connection.execSQL("DROP TABLE IF EXISTS `tables`")
        connection.execSQL("DROP TABLE IF EXISTS `restaurants`")
        connection.execSQL("DROP TABLE IF EXISTS `offline_orders`")
        connection.execSQL("DROP TABLE IF EXISTS `offline_order_items`")
        connection.execSQL("DROP TABLE IF EXISTS `receipt_configs`")
        connection.execSQL("DROP TABLE IF EXISTS `offline_mutations`")
        connection.execSQL("DROP TABLE IF EXISTS `draft_carts`")
        connection.execSQL("DROP TABLE IF EXISTS `cash_register_sessions`")
        connection.execSQL("DROP TABLE IF EXISTS `cash_transactions`")
      }

      // Called after createAllTables on a new file. No seed rows are inserted, so every table
      // starts empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs each time a connection to the file is opened, after any creation or migration.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up the tracking that tells query observers when the tables listed in
        // createInvalidationTracker change. It needs the open connection, so it runs here and not
        // at construction.
        internalInitInvalidationTracker(connection)
      }

      // Removes any FTS content-sync triggers before migrations run, so altering tables does not
      // fire them. None of this schema's tables is an FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migrations. The schema check happens separately in onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table, builds the expected TableInfo from columns, foreign keys and indices, then
      // compares it with what read pulls from the live file. It returns at the first table that
      // differs, so a mismatch in categories hides any later mismatch. The failure message names
      // the table and entity class, then prints the expected and found descriptions.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsCategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type affinity, notNull, primary-key position and default value.
        // Position 1 marks the only key column, 0 marks a column outside the key, and null means
        // no DEFAULT clause is expected.
        _columnsCategories.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("restaurantId", TableInfo.Column("restaurantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategories.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean the file must have no foreign keys and no indices on categories. Adding
        // either to the file without updating these sets fails validation.
        val _foreignKeysCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategories: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCategories: TableInfo = TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories)
        // read describes the table as it actually exists in the open file.
        val _existingCategories: TableInfo = read(connection, "categories")
        // equals compares the column map, the foreign keys and the indices. A column that differs
        // only in nullability, such as englishName declared NOT NULL in the file, is enough to
        // fail.
        if (!_infoCategories.equals(_existingCategories)) {
          // trimMargin strips the leading bars and spaces, so the message reads as table(entity),
          // then Expected and Found on their own lines, each followed by its description.
          return RoomOpenDelegate.ValidationResult(false, """
              |categories(com.selrerex.admin.data.local.db.entities.CategoryEntity).
              | Expected:
              |""".trimMargin() + _infoCategories + """
              |
              | Found:
              |""".trimMargin() + _existingCategories)
        }
        val _columnsMenuItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMenuItems.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // false in the third argument marks a nullable column. englishName, description and the
        // other optional fields must also be nullable in the file.
        _columnsMenuItems.put("englishName", TableInfo.Column("englishName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("price", TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("discountPrice", TableInfo.Column("discountPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("isAvailable", TableInfo.Column("isAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("bogoBuyQuantity", TableInfo.Column("bogoBuyQuantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("bogoGetQuantity", TableInfo.Column("bogoGetQuantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("parcelChargeAmount", TableInfo.Column("parcelChargeAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("parcelChargePerQuantity", TableInfo.Column("parcelChargePerQuantity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("gstPercentage", TableInfo.Column("gstPercentage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("isGstInclusive", TableInfo.Column("isGstInclusive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMenuItems.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMenuItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The arguments are referenced table, ON DELETE action, ON UPDATE action, local columns
        // and referenced columns. They mirror the ON DELETE CASCADE and ON UPDATE NO ACTION clause
        // in createAllTables.
        _foreignKeysMenuItems.add(TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION", listOf("categoryId"), listOf("id")))
        val _indicesMenuItems: MutableSet<TableInfo.Index> = mutableSetOf()
        // Non-unique, on one ascending column. The name must equal the one created in
        // createAllTables.
        _indicesMenuItems.add(TableInfo.Index("index_menu_items_categoryId", false, listOf("categoryId"), listOf("ASC")))
        val _infoMenuItems: TableInfo = TableInfo("menu_items", _columnsMenuItems, _foreignKeysMenuItems, _indicesMenuItems)
        val _existingMenuItems: TableInfo = read(connection, "menu_items")
        if (!_infoMenuItems.equals(_existingMenuItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |menu_items(com.selrerex.admin.data.local.db.entities.MenuItemEntity).
              | Expected:
              |""".trimMargin() + _infoMenuItems + """
              |
              | Found:
              |""".trimMargin() + _existingMenuItems)
        }
        // Orders expects eighteen columns with id as the only key column, and no foreign keys or
        // indices.
        val _columnsOrders: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOrders.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("tokenNumber", TableInfo.Column("tokenNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("totalAmount", TableInfo.Column("totalAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("isPaid", TableInfo.Column("isPaid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("isCompleted", TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("orderType", TableInfo.Column("orderType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("tableIdentifier", TableInfo.Column("tableIdentifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("restaurantId", TableInfo.Column("restaurantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("isSynced", TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("billNumber", TableInfo.Column("billNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("customerName", TableInfo.Column("customerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("customerPhone", TableInfo.Column("customerPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("deliveryAddress", TableInfo.Column("deliveryAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("riderStatus", TableInfo.Column("riderStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("externalOrderId", TableInfo.Column("externalOrderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrders.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOrders: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOrders: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOrders: TableInfo = TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders)
        val _existingOrders: TableInfo = read(connection, "orders")
        if (!_infoOrders.equals(_existingOrders)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |orders(com.selrerex.admin.data.local.db.entities.OrderEntity).
              | Expected:
              |""".trimMargin() + _infoOrders + """
              |
              | Found:
              |""".trimMargin() + _existingOrders)
        }
        val _columnsOrderItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Key positions 1 for id and 2 for orderId record the order of PRIMARY KEY(id, orderId).
        // Swapping them in either place makes the expected and found descriptions differ.
        _columnsOrderItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderItems.put("orderId", TableInfo.Column("orderId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderItems.put("nameAtOrder", TableInfo.Column("nameAtOrder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderItems.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderItems.put("price", TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderItems.put("menuItemId", TableInfo.Column("menuItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderItems.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOrderItems.put("isPrepared", TableInfo.Column("isPrepared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOrderItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The foreign key that lets deleting an order cascade to its items.
        _foreignKeysOrderItems.add(TableInfo.ForeignKey("orders", "CASCADE", "NO ACTION", listOf("orderId"), listOf("id")))
        val _indicesOrderItems: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesOrderItems.add(TableInfo.Index("index_order_items_orderId", false, listOf("orderId"), listOf("ASC")))
        val _infoOrderItems: TableInfo = TableInfo("order_items", _columnsOrderItems, _foreignKeysOrderItems, _indicesOrderItems)
        val _existingOrderItems: TableInfo = read(connection, "order_items")
        if (!_infoOrderItems.equals(_existingOrderItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |order_items(com.selrerex.admin.data.local.db.entities.OrderItemEntity).
              | Expected:
              |""".trimMargin() + _infoOrderItems + """
              |
              | Found:
              |""".trimMargin() + _existingOrderItems)
        }
        // Tables expects eight columns, all NOT NULL except guestPin.
        val _columnsTables: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTables.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTables.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTables.put("restaurantId", TableInfo.Column("restaurantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTables.put("uniqueIdentifier", TableInfo.Column("uniqueIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTables.put("guestPin", TableInfo.Column("guestPin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTables.put("isOccupied", TableInfo.Column("isOccupied", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // posX and posY must have REAL affinity and be NOT NULL, matching the create statement.
        _columnsTables.put("posX", TableInfo.Column("posX", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTables.put("posY", TableInfo.Column("posY", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTables: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTables: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTables: TableInfo = TableInfo("tables", _columnsTables, _foreignKeysTables, _indicesTables)
        val _existingTables: TableInfo = read(connection, "tables")
        if (!_infoTables.equals(_existingTables)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |tables(com.selrerex.admin.data.local.db.entities.TableEntity).
              | Expected:
              |""".trimMargin() + _infoTables + """
              |
              | Found:
              |""".trimMargin() + _existingTables)
        }
        // Restaurants expects eighteen columns. The settings flags are NOT NULL, and the contact
        // and registration fields are nullable.
        val _columnsRestaurants: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRestaurants.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("address", TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("currencyCode", TableInfo.Column("currencyCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("isOpen", TableInfo.Column("isOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("ownerPhoneNumber", TableInfo.Column("ownerPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("pincode", TableInfo.Column("pincode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("gstin", TableInfo.Column("gstin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("fssaiNumber", TableInfo.Column("fssaiNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("englishName", TableInfo.Column("englishName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("country", TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("allowStaffPersonalDeviceClockIn", TableInfo.Column("allowStaffPersonalDeviceClockIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("forceBiometricAttendance", TableInfo.Column("forceBiometricAttendance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("allowSelfOrdering", TableInfo.Column("allowSelfOrdering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRestaurants.put("logo", TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRestaurants: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRestaurants: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRestaurants: TableInfo = TableInfo("restaurants", _columnsRestaurants, _foreignKeysRestaurants, _indicesRestaurants)
        val _existingRestaurants: TableInfo = read(connection, "restaurants")
        if (!_infoRestaurants.equals(_existingRestaurants)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |restaurants(com.selrerex.admin.data.local.db.entities.RestaurantEntity).
              | Expected:
              |""".trimMargin() + _infoRestaurants + """
              |
              | Found:
              |""".trimMargin() + _existingRestaurants)
        }
        val _columnsOfflineOrders: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // TableInfo.Column carries no autoincrement field, so the AUTOINCREMENT keyword is not
        // compared here. Only the type, nullability and key position of id are checked.
        _columnsOfflineOrders.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrders.put("restaurantId", TableInfo.Column("restaurantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrders.put("tokenNumber", TableInfo.Column("tokenNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrders.put("totalAmount", TableInfo.Column("totalAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrders.put("isPaid", TableInfo.Column("isPaid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrders.put("orderType", TableInfo.Column("orderType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrders.put("tableIdentifier", TableInfo.Column("tableIdentifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrders.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrders.put("billNumber", TableInfo.Column("billNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineOrders: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOfflineOrders: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOfflineOrders: TableInfo = TableInfo("offline_orders", _columnsOfflineOrders, _foreignKeysOfflineOrders, _indicesOfflineOrders)
        val _existingOfflineOrders: TableInfo = read(connection, "offline_orders")
        if (!_infoOfflineOrders.equals(_existingOfflineOrders)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |offline_orders(com.selrerex.admin.data.local.db.entities.OfflineOrderEntity).
              | Expected:
              |""".trimMargin() + _infoOfflineOrders + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineOrders)
        }
        // No foreign keys and no indices are expected, matching the plain offlineOrderId column
        // created above.
        val _columnsOfflineOrderItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOfflineOrderItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrderItems.put("offlineOrderId", TableInfo.Column("offlineOrderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrderItems.put("menuItemId", TableInfo.Column("menuItemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrderItems.put("nameAtOrder", TableInfo.Column("nameAtOrder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrderItems.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineOrderItems.put("price", TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineOrderItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOfflineOrderItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOfflineOrderItems: TableInfo = TableInfo("offline_order_items", _columnsOfflineOrderItems, _foreignKeysOfflineOrderItems, _indicesOfflineOrderItems)
        val _existingOfflineOrderItems: TableInfo = read(connection, "offline_order_items")
        if (!_infoOfflineOrderItems.equals(_existingOfflineOrderItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |offline_order_items(com.selrerex.admin.data.local.db.entities.OfflineOrderItemEntity).
              | Expected:
              |""".trimMargin() + _infoOfflineOrderItems + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineOrderItems)
        }
        // restaurantId is the sole key column, at position 1, and all sixteen columns are NOT
        // NULL.
        val _columnsReceiptConfigs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReceiptConfigs.put("restaurantId", TableInfo.Column("restaurantId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("showLogo", TableInfo.Column("showLogo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("showRestaurantName", TableInfo.Column("showRestaurantName", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("showAddress", TableInfo.Column("showAddress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("showPincode", TableInfo.Column("showPincode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("showPhone", TableInfo.Column("showPhone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("showTaxNumber", TableInfo.Column("showTaxNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("showSafetyNumber", TableInfo.Column("showSafetyNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("showOrderId", TableInfo.Column("showOrderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("showToken", TableInfo.Column("showToken", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("footerMessage", TableInfo.Column("footerMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("layoutType", TableInfo.Column("layoutType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("splitReceiptsByCategory", TableInfo.Column("splitReceiptsByCategory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("kotPrintMode", TableInfo.Column("kotPrintMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("twoPieceBilling", TableInfo.Column("twoPieceBilling", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReceiptConfigs.put("billPrefix", TableInfo.Column("billPrefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReceiptConfigs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReceiptConfigs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReceiptConfigs: TableInfo = TableInfo("receipt_configs", _columnsReceiptConfigs, _foreignKeysReceiptConfigs, _indicesReceiptConfigs)
        val _existingReceiptConfigs: TableInfo = read(connection, "receipt_configs")
        if (!_infoReceiptConfigs.equals(_existingReceiptConfigs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |receipt_configs(com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity).
              | Expected:
              |""".trimMargin() + _infoReceiptConfigs + """
              |
              | Found:
              |""".trimMargin() + _existingReceiptConfigs)
        }
        // Five columns, all NOT NULL, with id as the key.
        val _columnsOfflineMutations: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOfflineMutations.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMutations.put("entityType", TableInfo.Column("entityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMutations.put("action", TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMutations.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineMutations.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineMutations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOfflineMutations: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOfflineMutations: TableInfo = TableInfo("offline_mutations", _columnsOfflineMutations, _foreignKeysOfflineMutations, _indicesOfflineMutations)
        val _existingOfflineMutations: TableInfo = read(connection, "offline_mutations")
        if (!_infoOfflineMutations.equals(_existingOfflineMutations)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |offline_mutations(com.selrerex.admin.data.local.db.entities.OfflineMutationEntity).
              | Expected:
              |""".trimMargin() + _infoOfflineMutations + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineMutations)
        }
        // Three columns, all NOT NULL, with cartId as the key.
        val _columnsDraftCarts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDraftCarts.put("cartId", TableInfo.Column("cartId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftCarts.put("cartItemsJson", TableInfo.Column("cartItemsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftCarts.put("total", TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDraftCarts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDraftCarts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDraftCarts: TableInfo = TableInfo("draft_carts", _columnsDraftCarts, _foreignKeysDraftCarts, _indicesDraftCarts)
        val _existingDraftCarts: TableInfo = read(connection, "draft_carts")
        if (!_infoDraftCarts.equals(_existingDraftCarts)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |draft_carts(com.selrerex.admin.data.local.db.entities.DraftCartEntity).
              | Expected:
              |""".trimMargin() + _infoDraftCarts + """
              |
              | Found:
              |""".trimMargin() + _existingDraftCarts)
        }
        // Fourteen columns. openedBy, openedByName, closedBy, closedByName, closedAt,
        // actualClosingAmount and notes are the nullable ones.
        val _columnsCashRegisterSessions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCashRegisterSessions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("restaurantId", TableInfo.Column("restaurantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("openedBy", TableInfo.Column("openedBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("openedByName", TableInfo.Column("openedByName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("closedBy", TableInfo.Column("closedBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("closedByName", TableInfo.Column("closedByName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("openedAt", TableInfo.Column("openedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("closedAt", TableInfo.Column("closedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("openingFloat", TableInfo.Column("openingFloat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("expectedClosingAmount", TableInfo.Column("expectedClosingAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("actualClosingAmount", TableInfo.Column("actualClosingAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashRegisterSessions.put("pendingStateSync", TableInfo.Column("pendingStateSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCashRegisterSessions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCashRegisterSessions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCashRegisterSessions: TableInfo = TableInfo("cash_register_sessions", _columnsCashRegisterSessions, _foreignKeysCashRegisterSessions, _indicesCashRegisterSessions)
        val _existingCashRegisterSessions: TableInfo = read(connection, "cash_register_sessions")
        if (!_infoCashRegisterSessions.equals(_existingCashRegisterSessions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |cash_register_sessions(com.selrerex.admin.data.local.db.entities.CashRegisterSessionEntity).
              | Expected:
              |""".trimMargin() + _infoCashRegisterSessions + """
              |
              | Found:
              |""".trimMargin() + _existingCashRegisterSessions)
        }
        // Eight columns, all NOT NULL, and no foreign key tying sessionId to the sessions table.
        val _columnsCashTransactions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCashTransactions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashTransactions.put("sessionId", TableInfo.Column("sessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashTransactions.put("restaurantId", TableInfo.Column("restaurantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashTransactions.put("transactionType", TableInfo.Column("transactionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashTransactions.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashTransactions.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashTransactions.put("createdAt", TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCashTransactions.put("pendingStateSync", TableInfo.Column("pendingStateSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCashTransactions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCashTransactions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCashTransactions: TableInfo = TableInfo("cash_transactions", _columnsCashTransactions, _foreignKeysCashTransactions, _indicesCashTransactions)
        val _existingCashTransactions: TableInfo = read(connection, "cash_transactions")
        if (!_infoCashTransactions.equals(_existingCashTransactions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |cash_transactions(com.selrerex.admin.data.local.db.entities.CashTransactionEntity).
              | Expected:
              |""".trimMargin() + _infoCashTransactions + """
              |
              | Found:
              |""".trimMargin() + _existingCashTransactions)
        }
        // Reached only when all thirteen tables matched, so no message is needed.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Lists the tables whose writes Room reports to observers; a table left out here would never
   * notify queries that read it. The shadow-table map is empty because no table has an FTS shadow,
   * and the view map is empty because the schema defines no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories", "menu_items", "orders", "order_items", "tables", "restaurants", "offline_orders", "offline_order_items", "receipt_configs", "offline_mutations", "draft_carts", "cash_register_sessions", "cash_transactions")
  }

  /**
   * Maps each of the eight DAO interfaces to the converter classes its implementation needs. Room
   * uses this map, when the database is built, to check that every required converter instance has
   * been supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MenuDao::class, MenuDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OrderDao::class, OrderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TableDao::class, TableDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RestaurantDao::class, RestaurantDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReceiptConfigDao::class, ReceiptConfigDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineMutationDao::class, OfflineMutationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DraftCartDao::class, DraftCartDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CashRegisterDao::class, CashRegisterDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, since no auto-migration needs a spec class.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no auto-migrations. Moving from an older version therefore depends on migrations given
   * to the database builder, or on a destructive rebuild through dropAllTables and
   * createAllTables.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor reads its lazy field, so repeated calls return the same DAO instance for the
   * life of this database object.
   */
  public override fun menuDao(): MenuDao = _menuDao.value

  public override fun orderDao(): OrderDao = _orderDao.value

  public override fun tableDao(): TableDao = _tableDao.value

  public override fun restaurantDao(): RestaurantDao = _restaurantDao.value

  public override fun receiptConfigDao(): ReceiptConfigDao = _receiptConfigDao.value

  public override fun offlineMutationDao(): OfflineMutationDao = _offlineMutationDao.value

  public override fun draftCartDao(): DraftCartDao = _draftCartDao.value

  public override fun cashRegisterDao(): CashRegisterDao = _cashRegisterDao.value
}
