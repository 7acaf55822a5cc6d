/*
 * Declares the Room database of thirteen entity tables at schema version 40, exposes one DAO
 * getter per feature area, and holds the hand-written migrations that step a database from version
 * 23 up to 40. Each migration's end version is the next one's start, so an older file can be
 * carried forward one version at a time until it matches the version on the class. Added columns
 * go through safeAddColumn, which tolerates a column that already exists. Type or key changes
 * rebuild a table instead: create a copy, move the rows, drop the old table and rename the copy.
 * All migration SQL passes through the private SQLite helper to the connection.
 */
package com.selrerex.admin.data.local.db

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.selrerex.admin.data.local.db.dao.CashRegisterDao
import com.selrerex.admin.data.local.db.dao.DraftCartDao
import com.selrerex.admin.data.local.db.dao.MenuDao
import com.selrerex.admin.data.local.db.dao.OfflineMutationDao
import com.selrerex.admin.data.local.db.dao.OrderDao
import com.selrerex.admin.data.local.db.dao.ReceiptConfigDao
import com.selrerex.admin.data.local.db.dao.RestaurantDao
import com.selrerex.admin.data.local.db.dao.TableDao
import com.selrerex.admin.data.local.db.entities.CashRegisterSessionEntity
import com.selrerex.admin.data.local.db.entities.CashTransactionEntity
import com.selrerex.admin.data.local.db.entities.CategoryEntity
import com.selrerex.admin.data.local.db.entities.DraftCartEntity
import com.selrerex.admin.data.local.db.entities.MenuItemEntity
import com.selrerex.admin.data.local.db.entities.OfflineMutationEntity
import com.selrerex.admin.data.local.db.entities.OfflineOrderEntity
import com.selrerex.admin.data.local.db.entities.OfflineOrderItemEntity
import com.selrerex.admin.data.local.db.entities.OrderEntity
import com.selrerex.admin.data.local.db.entities.OrderItemEntity
import com.selrerex.admin.data.local.db.entities.ReceiptConfigEntity
import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import com.selrerex.admin.data.local.db.entities.TableEntity

/**
 * exportSchema = false means Room writes no schema file at build time. Raising version needs a
 * matching MIGRATION whose end equals the new number, so upgraded installs have a path to the new
 * schema.
 */
@Database(
    entities = [
        CategoryEntity::class, MenuItemEntity::class, OrderEntity::class,
        OrderItemEntity::class, TableEntity::class, RestaurantEntity::class,
        OfflineOrderEntity::class, OfflineOrderItemEntity::class,
        ReceiptConfigEntity::class, OfflineMutationEntity::class,
        DraftCartEntity::class, CashRegisterSessionEntity::class, CashTransactionEntity::class
    ],
    version = 40,
    exportSchema = false
)
/**
 * Room instantiates the database through AppDatabaseConstructor, which returns the generated
 * AppDatabase_Impl.
 */
@ConstructedBy(AppDatabaseConstructor::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun menuDao(): MenuDao
    abstract fun orderDao(): OrderDao
    abstract fun tableDao(): TableDao
    abstract fun restaurantDao(): RestaurantDao
    abstract fun receiptConfigDao(): ReceiptConfigDao
    abstract fun offlineMutationDao(): OfflineMutationDao
    abstract fun draftCartDao(): DraftCartDao
    abstract fun cashRegisterDao(): CashRegisterDao

    /**
     * Runs the DAO clear calls one after another in this coroutine, with no transaction around
     * them. If one call throws, the tables cleared before it stay empty and the remaining tables
     * keep their rows. Both the online and the offline order tables, with their item tables, are
     * included.
     */
    suspend fun clearAllCachedTables() {
        restaurantDao().clearAllRestaurants()
        menuDao().clearCategories()
        menuDao().clearMenuItems()
        orderDao().clearAllOrders()
        orderDao().clearAllOrderItems()
        orderDao().clearAllOfflineOrders()
        orderDao().clearAllOfflineOrderItems()
        tableDao().clearAllTables()
        receiptConfigDao().clearAllConfigs()
        offlineMutationDao().clearAllMutations()
        draftCartDao().clearAllCarts()
        cashRegisterDao().clearAllSessions()
        cashRegisterDao().clearAllTransactions()
    }
}

/**
 * The migrations below run their SQL through this, which hands it to androidx.sqlite's execSQL on
 * the connection.
 */
private object SQLite {
    fun execSQL(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}

// ── Index-only migration for existing databases ────────────────────────────────
val MIGRATION_23_24 = object : Migration(23, 24) {
    // Adds the lookup indexes on menu_items.categoryId and order_items.orderId. IF NOT EXISTS lets
    // this run without error on a database that already has them.
    override fun migrate(connection: SQLiteConnection) {
        SQLite.execSQL(
            connection,
            "CREATE INDEX IF NOT EXISTS `index_menu_items_categoryId` ON `menu_items` (`categoryId`)"
        )
        SQLite.execSQL(
            connection,
            "CREATE INDEX IF NOT EXISTS `index_order_items_orderId` ON `order_items` (`orderId`)"
        )
    }
}

// ── Safe helper: adds a column, ignoring the error if it already exists ─────────
private fun safeAddColumn(connection: SQLiteConnection, table: String, column: String, definition: String) {
    // SQLite has no ADD COLUMN IF NOT EXISTS, so the ALTER is simply tried and a duplicate-column
    // error is swallowed. That makes each migration built on this helper rerunnable on a partly
    // upgraded file.
    try {
        SQLite.execSQL(connection, "ALTER TABLE `$table` ADD COLUMN `$column` $definition")
    } catch (e: Exception) {
        // SQLiteException "duplicate column name" is fine — column already exists
        val msg = e.message ?: ""
        // A null message becomes an empty string, matches neither phrase and is rethrown. Any
        // other failure, such as a missing table ("no such table"), also propagates and stops the
        // migration.
        if (!msg.contains("duplicate column name") && !msg.contains("already exists")) {
            throw e
        }
    }
}

// ── Floor-plan canvas positions ─────────────────────────────────────────────────
// All new columns use DEFAULT values so existing rows get a value.
// safeAddColumn wraps each ALTER TABLE in try/catch so a DB where the column
// already exists won't crash.
val MIGRATION_24_25 = object : Migration(24, 25) {
    override fun migrate(connection: SQLiteConnection) {
        // Every existing table row starts at canvas position (0.0, 0.0) until it is moved.
        safeAddColumn(connection, "tables", "posX", "REAL NOT NULL DEFAULT 0.0")
        safeAddColumn(connection, "tables", "posY", "REAL NOT NULL DEFAULT 0.0")
    }
}

// ── Order customer / delivery fields ──────────────────────────────────────────
// All new columns use DEFAULT NULL.
val MIGRATION_25_26 = object : Migration(25, 26) {
    override fun migrate(connection: SQLiteConnection) {
        // These columns are nullable with no other default, so orders saved before this version
        // read back null for all five fields.
        safeAddColumn(connection, "orders", "customerName", "TEXT DEFAULT NULL")
        safeAddColumn(connection, "orders", "customerPhone", "TEXT DEFAULT NULL")
        safeAddColumn(connection, "orders", "deliveryAddress", "TEXT DEFAULT NULL")
        safeAddColumn(connection, "orders", "riderStatus", "TEXT DEFAULT NULL")
        safeAddColumn(connection, "orders", "externalOrderId", "TEXT DEFAULT NULL")
    }
}

// ── v27: Favorites ────────────────────────────────────────────────────────────
val MIGRATION_26_27 = object : Migration(26, 27) {
    override fun migrate(connection: SQLiteConnection) {
        // Existing menu items get 0, which Room reads as false, so none start as favourites.
        safeAddColumn(connection, "menu_items", "isFavorite", "INTEGER NOT NULL DEFAULT 0")
    }
}

// ── v28: English Name on Restaurant ───────────────────────────────────────────
val MIGRATION_27_28 = object : Migration(27, 28) {
    override fun migrate(connection: SQLiteConnection) {
        safeAddColumn(connection, "restaurants", "englishName", "TEXT DEFAULT NULL")
    }
}

// ── v29: Country + ReceiptConfig ──────────────────────────────────────────────
val MIGRATION_28_29 = object : Migration(28, 29) {
    override fun migrate(connection: SQLiteConnection) {
        // SQLite refuses to add a NOT NULL column without a non-null default, so existing
        // restaurant rows receive 'IN' here.
        safeAddColumn(connection, "restaurants", "country", "TEXT NOT NULL DEFAULT 'IN'")
        // No column in receipt_configs has a default, so every insert must supply all fields.
        // restaurantId as the primary key allows at most one config row per restaurant.
        SQLite.execSQL(
            connection,
            """CREATE TABLE IF NOT EXISTS `receipt_configs` (
    `restaurantId` TEXT NOT NULL, 
    `showLogo` INTEGER NOT NULL, 
    `showRestaurantName` INTEGER NOT NULL, 
    `showAddress` INTEGER NOT NULL, 
    `showPincode` INTEGER NOT NULL, 
    `showPhone` INTEGER NOT NULL, 
    `showTaxNumber` INTEGER NOT NULL, 
    `showSafetyNumber` INTEGER NOT NULL, 
    `showOrderId` INTEGER NOT NULL, 
    `showToken` INTEGER NOT NULL, 
    `footerMessage` TEXT NOT NULL, 
    `layoutType` TEXT NOT NULL, 
    PRIMARY KEY(`restaurantId`)
)"""
        )
    }
}

// ── v30: Staff personal-device clock-in ───────────────────────────────────────
val MIGRATION_29_30 = object : Migration(29, 30) {
    override fun migrate(connection: SQLiteConnection) {
        // Defaults to 0, so the option starts off for restaurants already stored.
        safeAddColumn(connection, "restaurants", "allowStaffPersonalDeviceClockIn", "INTEGER NOT NULL DEFAULT 0")
    }
}

val MIGRATION_30_31 = object : Migration(30, 31) {
    // Creates four tables, each guarded by IF NOT EXISTS. None declares a foreign key, so
    // cash_transactions.sessionId is not checked against cash_register_sessions. offline_mutations
    // and cash_transactions use AUTOINCREMENT, so SQLite never reuses their ids after deletes.
    // cash_register_sessions.id is a plain primary key and must be supplied by the caller. Both
    // cash tables default pendingStateSync to 0.
    override fun migrate(connection: SQLiteConnection) {
        // Offline mutations
        SQLite.execSQL(
            connection,
            """CREATE TABLE IF NOT EXISTS `offline_mutations` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
    `entityType` TEXT NOT NULL, 
    `action` TEXT NOT NULL, 
    `payloadJson` TEXT NOT NULL, 
    `timestamp` INTEGER NOT NULL
)"""
        )
        // Draft carts
        SQLite.execSQL(
            connection,
            """CREATE TABLE IF NOT EXISTS `draft_carts` (
    `cartId` INTEGER PRIMARY KEY NOT NULL, 
    `cartItemsJson` TEXT NOT NULL, 
    `total` REAL NOT NULL
)"""
        )
        // Cash register sessions
        SQLite.execSQL(
            connection,
            """CREATE TABLE IF NOT EXISTS `cash_register_sessions` (
    `id` INTEGER PRIMARY KEY NOT NULL, 
    `restaurantId` TEXT NOT NULL, 
    `openedBy` INTEGER, 
    `openedByName` TEXT, 
    `closedBy` INTEGER, 
    `closedByName` TEXT, 
    `openedAt` TEXT NOT NULL, 
    `closedAt` TEXT, 
    `openingFloat` REAL NOT NULL, 
    `expectedClosingAmount` REAL NOT NULL, 
    `actualClosingAmount` REAL, 
    `status` TEXT NOT NULL, 
    `notes` TEXT, 
    `pendingStateSync` INTEGER NOT NULL DEFAULT 0
)"""
        )
        // Cash transactions
        SQLite.execSQL(
            connection,
            """CREATE TABLE IF NOT EXISTS `cash_transactions` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
    `sessionId` INTEGER NOT NULL, 
    `restaurantId` TEXT NOT NULL, 
    `transactionType` TEXT NOT NULL, 
    `amount` REAL NOT NULL, 
    `description` TEXT NOT NULL, 
    `createdAt` TEXT NOT NULL, 
    `pendingStateSync` INTEGER NOT NULL DEFAULT 0
)"""
        )
    }
}

// Drops and recreates categories and menu_items (existing rows are discarded).
val MIGRATION_31_32 = object : Migration(31, 32) {
    override fun migrate(connection: SQLiteConnection) {
        // Foreign key enforcement is switched off before the drops and rebuild, and switched back
        // on only after the index is recreated.
        SQLite.execSQL(connection, "PRAGMA foreign_keys=OFF")
        
        // Dropping both tables discards every cached category and menu item, so the two tables
        // come back empty at version 32.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `menu_items`")
        
        // categories is created first because menu_items declares a foreign key to it.
        SQLite.execSQL(connection, """
            CREATE TABLE IF NOT EXISTS `categories` (
                `id` TEXT NOT NULL, 
                `restaurantId` TEXT NOT NULL, 
                `name` TEXT NOT NULL, 
                `isActive` INTEGER NOT NULL, 
                PRIMARY KEY(`id`)
            )
        """)
        // Ids and money fields (price, discountPrice, parcelChargeAmount, gstPercentage) are
        // stored as TEXT. ON DELETE CASCADE removes a category's items when the category row is
        // deleted.
        SQLite.execSQL(connection, """
            CREATE TABLE IF NOT EXISTS `menu_items` (
                `id` TEXT NOT NULL,
                `categoryId` TEXT NOT NULL,
                `name` TEXT NOT NULL,
                `englishName` TEXT,
                `description` TEXT,
                `price` TEXT NOT NULL,
                `discountPrice` TEXT,
                `isAvailable` INTEGER NOT NULL,
                `bogoBuyQuantity` INTEGER,
                `bogoGetQuantity` INTEGER,
                `imageUrl` TEXT,
                `parcelChargeAmount` TEXT,
                `parcelChargePerQuantity` INTEGER,
                `gstPercentage` TEXT,
                `isGstInclusive` INTEGER NOT NULL DEFAULT 0,
                `isFavorite` INTEGER NOT NULL DEFAULT 0,
                PRIMARY KEY(`id`),
                FOREIGN KEY(`categoryId`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )
        """)
        // The drop removed the old index along with the table, so it is recreated here.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_items_categoryId` ON `menu_items` (`categoryId`)")
        
        SQLite.execSQL(connection, "PRAGMA foreign_keys=ON")
    }
}

// ── v33: Category-wise KOT printing ──────────────────────────────────────────
val MIGRATION_32_33 = object : Migration(32, 33) {
    override fun migrate(connection: SQLiteConnection) {
        // Existing configs start at 0, so receipts are not split by category until the option is
        // turned on.
        safeAddColumn(connection, "receipt_configs", "splitReceiptsByCategory", "INTEGER NOT NULL DEFAULT 0")
    }
}

// ── v34: KOT Print Mode ───────────────────────────────────────────────────────────
val MIGRATION_33_34 = object : Migration(33, 34) {
    override fun migrate(connection: SQLiteConnection) {
        // Existing configs get 'COMBINED' as their KOT print mode.
        safeAddColumn(connection, "receipt_configs", "kotPrintMode", "TEXT NOT NULL DEFAULT 'COMBINED'")
    }
}

// ── v35: menuItemId stored as TEXT ──────────────────────────────────────────
// Rebuilds order_items and offline_order_items, copying rows over with
// menuItemId cast to TEXT.
val MIGRATION_34_35 = object : Migration(34, 35) {
    override fun migrate(connection: SQLiteConnection) {
        // SQLite's ALTER TABLE cannot change a column's type. Each table is therefore rebuilt
        // under a _new name, filled from the old one, and renamed into place.
        SQLite.execSQL(connection, "PRAGMA foreign_keys=OFF")

        // 1. Rebuild order_items (menuItemId as TEXT)
        SQLite.execSQL(connection, """
            CREATE TABLE IF NOT EXISTS `order_items_new` (
                `id` INTEGER NOT NULL,
                `orderId` TEXT NOT NULL,
                `nameAtOrder` TEXT NOT NULL,
                `quantity` INTEGER NOT NULL,
                `price` REAL NOT NULL,
                `menuItemId` TEXT,
                `status` TEXT,
                `isPrepared` INTEGER NOT NULL,
                PRIMARY KEY(`id`),
                FOREIGN KEY(`orderId`) REFERENCES `orders`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )
        """)
        // CAST turns stored integer ids into text, so 42 becomes '42'. A NULL menuItemId stays
        // NULL, which the new nullable column accepts. Ids are copied as they are, so existing
        // rows keep their keys.
        SQLite.execSQL(connection, "INSERT INTO `order_items_new` (`id`, `orderId`, `nameAtOrder`, `quantity`, `price`, `menuItemId`, `status`, `isPrepared`) SELECT `id`, `orderId`, `nameAtOrder`, `quantity`, `price`, CAST(`menuItemId` AS TEXT), `status`, `isPrepared` FROM `order_items`")
        // The old table must be dropped before the rename, or the rename would collide with its
        // name. Dropping it also removes its index, which is why the index is created again below.
        SQLite.execSQL(connection, "DROP TABLE `order_items`")
        SQLite.execSQL(connection, "ALTER TABLE `order_items_new` RENAME TO `order_items`")
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_order_items_orderId` ON `order_items` (`orderId`)")

        // 2. Rebuild offline_order_items (menuItemId as TEXT)
        SQLite.execSQL(connection, """
            CREATE TABLE IF NOT EXISTS `offline_order_items_new` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `offlineOrderId` INTEGER NOT NULL,
                `menuItemId` TEXT NOT NULL,
                `nameAtOrder` TEXT NOT NULL,
                `quantity` INTEGER NOT NULL,
                `price` REAL NOT NULL
            )
        """)
        // Here menuItemId is NOT NULL in the new table, so a NULL in the old column makes this
        // insert fail. Explicit ids are copied into the AUTOINCREMENT column, so new rows continue
        // after the highest existing id.
        SQLite.execSQL(connection, "INSERT INTO `offline_order_items_new` (`id`, `offlineOrderId`, `menuItemId`, `nameAtOrder`, `quantity`, `price`) SELECT `id`, `offlineOrderId`, CAST(`menuItemId` AS TEXT), `nameAtOrder`, `quantity`, `price` FROM `offline_order_items`")
        SQLite.execSQL(connection, "DROP TABLE `offline_order_items`")
        // No index is created for offline_order_items in this rebuild.
        SQLite.execSQL(connection, "ALTER TABLE `offline_order_items_new` RENAME TO `offline_order_items`")

        SQLite.execSQL(connection, "PRAGMA foreign_keys=ON")
    }
}

// ── v36: Two-Piece Sequential Billing ──────────────────────────────────────────
// Adds billing preferences (two-piece toggle + prefix) and persists per-order bill numbers.
val MIGRATION_35_36 = object : Migration(35, 36) {
    override fun migrate(connection: SQLiteConnection) {
        // billNumber is added to both orders and offline_orders as nullable TEXT, so orders saved
        // earlier have no bill number.
        safeAddColumn(connection, "receipt_configs", "twoPieceBilling", "INTEGER NOT NULL DEFAULT 0")
        safeAddColumn(connection, "receipt_configs", "billPrefix", "TEXT NOT NULL DEFAULT ''")
        safeAddColumn(connection, "orders", "billNumber", "TEXT DEFAULT NULL")
        safeAddColumn(connection, "offline_orders", "billNumber", "TEXT DEFAULT NULL")
    }
}

// ── v37: order_items Composite Primary Key (id + orderId) ────────────────────
// Rebuilds order_items so the same item id may appear in different orders.
val MIGRATION_36_37 = object : Migration(36, 37) {
    override fun migrate(connection: SQLiteConnection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys=OFF")

        // The primary key becomes (id, orderId), so item id 5 may now exist under order A and
        // under order B. Previously the second insert would have conflicted.
        SQLite.execSQL(connection, """
            CREATE TABLE IF NOT EXISTS `order_items_new` (
                `id` INTEGER NOT NULL,
                `orderId` TEXT NOT NULL,
                `nameAtOrder` TEXT NOT NULL,
                `quantity` INTEGER NOT NULL,
                `price` REAL NOT NULL,
                `menuItemId` TEXT,
                `status` TEXT,
                `isPrepared` INTEGER NOT NULL,
                PRIMARY KEY(`id`, `orderId`),
                FOREIGN KEY(`orderId`) REFERENCES `orders`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )
        """)
        // The copy cannot hit a key conflict. Old ids were unique on their own, so every (id,
        // orderId) pair taken from them is unique as well.
        SQLite.execSQL(connection, "INSERT INTO `order_items_new` (`id`, `orderId`, `nameAtOrder`, `quantity`, `price`, `menuItemId`, `status`, `isPrepared`) SELECT `id`, `orderId`, `nameAtOrder`, `quantity`, `price`, `menuItemId`, `status`, `isPrepared` FROM `order_items`")
        SQLite.execSQL(connection, "DROP TABLE `order_items`")
        SQLite.execSQL(connection, "ALTER TABLE `order_items_new` RENAME TO `order_items`")
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_order_items_orderId` ON `order_items` (`orderId`)")

        SQLite.execSQL(connection, "PRAGMA foreign_keys=ON")
    }
}

// ── v38: Forced Biometric Attendance ──────────────────────────────────────
val MIGRATION_37_38 = object : Migration(37, 38) {
    override fun migrate(connection: SQLiteConnection) {
        // Defaults to 0, so forced biometric attendance starts off for existing restaurants.
        safeAddColumn(connection, "restaurants", "forceBiometricAttendance", "INTEGER NOT NULL DEFAULT 0")
    }
}

// v39: Self-Ordering toggle + restaurant logo
val MIGRATION_38_39 = object : Migration(38, 39) {
    override fun migrate(connection: SQLiteConnection) {
        // Unlike the other restaurant flags, this one defaults to 1, so restaurants already stored
        // start with self-ordering on. logo stays null until it is set.
        safeAddColumn(connection, "restaurants", "allowSelfOrdering", "INTEGER NOT NULL DEFAULT 1")
        safeAddColumn(connection, "restaurants", "logo", "TEXT DEFAULT NULL")
    }
}

// v40: Overall Order Notes
val MIGRATION_39_40 = object : Migration(39, 40) {
    override fun migrate(connection: SQLiteConnection) {
        // Nullable, so orders saved before version 40 read back with no notes.
        safeAddColumn(connection, "orders", "notes", "TEXT DEFAULT NULL")
    }
}
