/*
 * Implements MenuDao over a Room database with two tables, categories and menu_items, covering
 * bulk upserts, flag updates, deletes and one menu query. Each write runs inside a write
 * transaction through performSuspending. The menu read is a Flow that re-runs whenever either
 * table changes. getMenu reads categories sorted by name and collects their ids into a map. It
 * then has the private relationship loader fill each id's list from menu_items, and pairs every
 * category with its list. On both the write and read paths, booleans are stored as 1 or 0 and
 * absent optional fields as SQL NULL.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.selrerex.admin.data.local.db.entities.CategoryEntity
import com.selrerex.admin.data.local.db.entities.MenuItemEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Keeps one RoomDatabase and two insert adapters built once in init; every public method borrows a
 * connection from that database for the length of a single call.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class MenuDao_Impl(
  __db: RoomDatabase,
) : MenuDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCategoryEntity: EntityInsertAdapter<CategoryEntity>

  private val __insertAdapterOfMenuItemEntity: EntityInsertAdapter<MenuItemEntity>
  init {
    this.__db = __db
    // Category upsert: with OR REPLACE, a row that clashes with an existing row on a unique or
    // primary key replaces it, so inserting the same ids again does not fail.
    this.__insertAdapterOfCategoryEntity = object : EntityInsertAdapter<CategoryEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `categories` (`id`,`restaurantId`,`name`,`isActive`) VALUES (?,?,?,?)"

      // Placeholders are 1-based and follow the column order in createQuery; isActive true binds 1
      // and false binds 0.
      protected override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.restaurantId)
        statement.bindText(3, entity.name)
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }
    // Binds all sixteen menu_items columns. price, discountPrice, parcelChargeAmount and
    // gstPercentage are stored as text, not as numbers.
    this.__insertAdapterOfMenuItemEntity = object : EntityInsertAdapter<MenuItemEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `menu_items` (`id`,`categoryId`,`name`,`englishName`,`description`,`price`,`discountPrice`,`isAvailable`,`bogoBuyQuantity`,`bogoGetQuantity`,`imageUrl`,`parcelChargeAmount`,`parcelChargePerQuantity`,`gstPercentage`,`isGstInclusive`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MenuItemEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.categoryId)
        statement.bindText(3, entity.name)
        // Each optional field is checked first and bound as SQL NULL when absent; the reader in
        // __fetchRelationshipMenuItems maps that NULL back to null.
        val _tmpEnglishName: String? = entity.englishName
        if (_tmpEnglishName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpEnglishName)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescription)
        }
        statement.bindText(6, entity.price)
        val _tmpDiscountPrice: String? = entity.discountPrice
        if (_tmpDiscountPrice == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpDiscountPrice)
        }
        val _tmp: Int = if (entity.isAvailable) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        // Optional Int values are widened for bindLong, so a bogoBuyQuantity of 2 binds 2L, and a
        // missing one binds NULL.
        val _tmpBogoBuyQuantity: Int? = entity.bogoBuyQuantity
        if (_tmpBogoBuyQuantity == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpBogoBuyQuantity.toLong())
        }
        val _tmpBogoGetQuantity: Int? = entity.bogoGetQuantity
        if (_tmpBogoGetQuantity == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpBogoGetQuantity.toLong())
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpImageUrl)
        }
        val _tmpParcelChargeAmount: String? = entity.parcelChargeAmount
        if (_tmpParcelChargeAmount == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpParcelChargeAmount)
        }
        val _tmpParcelChargePerQuantity: Int? = entity.parcelChargePerQuantity
        if (_tmpParcelChargePerQuantity == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpParcelChargePerQuantity.toLong())
        }
        val _tmpGstPercentage: String? = entity.gstPercentage
        if (_tmpGstPercentage == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpGstPercentage)
        }
        // isGstInclusive and isFavorite fill the last two placeholders, 15 and 16, as 1 or 0.
        val _tmp_1: Int = if (entity.isGstInclusive) 1 else 0
        statement.bindLong(15, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(16, _tmp_2.toLong())
      }
    }
  }


  /**
   * The whole list is written in one write transaction, so an exception part way through rolls
   * back the rows already written in this call; an empty list writes nothing.
   */
  override suspend fun insertCategories(categories: List<CategoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCategoryEntity.insert(_connection, categories)
  }


  /**
   * Same transactional upsert as insertCategories, applied to menu_items rows.
   */
  override suspend fun insertMenuItems(menuItems: List<MenuItemEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMenuItemEntity.insert(_connection, menuItems)
  }


  /**
   * Each emission reads categories in two passes over one statement. Pass one collects ids, the
   * related items are then loaded in bulk, and pass two builds the result list in name order.
   */
  override fun getMenu(): Flow<List<CategoryWithMenuItems>> {
    val _sql: String = "SELECT * FROM categories ORDER BY name ASC"
    // Both table names are watched, so any committed change to either table makes the flow
    // re-query and emit a new list. Running inside a transaction lets the category query and the
    // item fetch see the same data.
    return createFlow(__db, true, arrayOf("menu_items", "categories")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRestaurantId: Int = getColumnIndexOrThrow(_stmt, "restaurantId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        // Keyed by category id. Every category read gets an entry, so a category with no items
        // still ends up with an empty list instead of a missing key.
        val _collectionMenuItems: MutableMap<String, MutableList<MenuItemEntity>> = mutableMapOf()
        // Pass one only registers keys; no entities are built yet.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionMenuItems.containsKey(_tmpKey)) {
            _collectionMenuItems.put(_tmpKey, mutableListOf())
          }
        }
        // Rewinds the statement so the second loop re-reads the same rows from the first one.
        _stmt.reset()
        // Fills every list in the map in place before any CategoryWithMenuItems is built.
        __fetchRelationshipMenuItems(_connection, _collectionMenuItems)
        val _result: MutableList<CategoryWithMenuItems> = mutableListOf()
        while (_stmt.step()) {
          val _item: CategoryWithMenuItems
          val _tmpCategory: CategoryEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRestaurantId: String
          _tmpRestaurantId = _stmt.getText(_columnIndexOfRestaurantId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpIsActive: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          _tmpCategory = CategoryEntity(_tmpId,_tmpRestaurantId,_tmpName,_tmpIsActive)
          val _tmpMenuItemsCollection: MutableList<MenuItemEntity>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // getValue does not throw here, because every id seen in this pass was added as a key in
          // pass one.
          _tmpMenuItemsCollection = _collectionMenuItems.getValue(_tmpKey_1)
          _item = CategoryWithMenuItems(_tmpCategory,_tmpMenuItemsCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the flag on the row with this id; an id that matches no row changes nothing and raises no
   * error.
   */
  override suspend fun updateMenuItemFavorite(itemId: String, isFavorite: Boolean): Unit {
    val _sql: String = "UPDATE menu_items SET isFavorite = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are bound in placeholder order: the flag as 1 or 0 first, then the id.
        var _argIndex: Int = 1
        val _tmp: Int = if (isFavorite) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, itemId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as updateMenuItemFavorite, but for the isAvailable column.
   */
  override suspend fun updateMenuItemAvailability(itemId: String, isAvailable: Boolean): Unit {
    val _sql: String = "UPDATE menu_items SET isAvailable = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isAvailable) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, itemId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row in categories in one write transaction.
   */
  override suspend fun clearCategories(): Unit {
    val _sql: String = "DELETE FROM categories"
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
   * Deletes every row in menu_items in one write transaction.
   */
  override suspend fun clearMenuItems(): Unit {
    val _sql: String = "DELETE FROM menu_items"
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
   * Removes only categories rows whose restaurantId matches; this statement touches no menu_items
   * rows directly.
   */
  override suspend fun clearMenuForRestaurant(restaurantId: String): Unit {
    val _sql: String = "DELETE FROM categories WHERE restaurantId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, restaurantId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads menu items for every category id in the map's keys and appends each item to its
   * category's list. The caller must pre-create one list per key, because rows whose key has no
   * entry are dropped.
   */
  private fun __fetchRelationshipMenuItems(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<MenuItemEntity>>) {
    val _keySet: Set<String> = _map.keys
    // With no keys there is nothing to look up, so no query is prepared.
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in smaller batches
    if (_map.size > 999) {
      // 999 keeps one query within SQLite's default limit on bound parameters. For 1,200 keys, the
      // map is split into smaller maps, and each is loaded by calling this method again.
      recursiveFetchMap(_map, true) { _tmpMap ->
        __fetchRelationshipMenuItems(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`categoryId`,`name`,`englishName`,`description`,`price`,`discountPrice`,`isAvailable`,`bogoBuyQuantity`,`bogoGetQuantity`,`imageUrl`,`parcelChargeAmount`,`parcelChargePerQuantity`,`gstPercentage`,`isGstInclusive`,`isFavorite` FROM `menu_items` WHERE `categoryId` IN (")
    val _inputSize: Int = _keySet.size
    // Adds one placeholder per key, so 3 keys give "IN (?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the set's iteration order, starting at 1; the order has no effect on which
    // rows IN matches.
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "categoryId")
      // If the result has no categoryId column, the method returns early and every list stays as
      // it was.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the column order in the SELECT above; reordering that column
      // list without updating them would read the wrong fields.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfCategoryId: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfEnglishName: Int = 3
      val _columnIndexOfDescription: Int = 4
      val _columnIndexOfPrice: Int = 5
      val _columnIndexOfDiscountPrice: Int = 6
      val _columnIndexOfIsAvailable: Int = 7
      val _columnIndexOfBogoBuyQuantity: Int = 8
      val _columnIndexOfBogoGetQuantity: Int = 9
      val _columnIndexOfImageUrl: Int = 10
      val _columnIndexOfParcelChargeAmount: Int = 11
      val _columnIndexOfParcelChargePerQuantity: Int = 12
      val _columnIndexOfGstPercentage: Int = 13
      val _columnIndexOfIsGstInclusive: Int = 14
      val _columnIndexOfIsFavorite: Int = 15
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only rows whose categoryId is a key in this map are turned into entities.
        val _tmpRelation: MutableList<MenuItemEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: MenuItemEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCategoryId: String
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEnglishName: String?
          if (_stmt.isNull(_columnIndexOfEnglishName)) {
            _tmpEnglishName = null
          } else {
            _tmpEnglishName = _stmt.getText(_columnIndexOfEnglishName)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpPrice: String
          _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          val _tmpDiscountPrice: String?
          if (_stmt.isNull(_columnIndexOfDiscountPrice)) {
            _tmpDiscountPrice = null
          } else {
            _tmpDiscountPrice = _stmt.getText(_columnIndexOfDiscountPrice)
          }
          val _tmpIsAvailable: Boolean
          val _tmp: Int
          // As with isActive, any nonzero stored value reads as true.
          _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
          _tmpIsAvailable = _tmp != 0
          val _tmpBogoBuyQuantity: Int?
          if (_stmt.isNull(_columnIndexOfBogoBuyQuantity)) {
            _tmpBogoBuyQuantity = null
          } else {
            _tmpBogoBuyQuantity = _stmt.getLong(_columnIndexOfBogoBuyQuantity).toInt()
          }
          val _tmpBogoGetQuantity: Int?
          if (_stmt.isNull(_columnIndexOfBogoGetQuantity)) {
            _tmpBogoGetQuantity = null
          } else {
            _tmpBogoGetQuantity = _stmt.getLong(_columnIndexOfBogoGetQuantity).toInt()
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          val _tmpParcelChargeAmount: String?
          if (_stmt.isNull(_columnIndexOfParcelChargeAmount)) {
            _tmpParcelChargeAmount = null
          } else {
            _tmpParcelChargeAmount = _stmt.getText(_columnIndexOfParcelChargeAmount)
          }
          val _tmpParcelChargePerQuantity: Int?
          if (_stmt.isNull(_columnIndexOfParcelChargePerQuantity)) {
            _tmpParcelChargePerQuantity = null
          } else {
            _tmpParcelChargePerQuantity = _stmt.getLong(_columnIndexOfParcelChargePerQuantity).toInt()
          }
          val _tmpGstPercentage: String?
          if (_stmt.isNull(_columnIndexOfGstPercentage)) {
            _tmpGstPercentage = null
          } else {
            _tmpGstPercentage = _stmt.getText(_columnIndexOfGstPercentage)
          }
          val _tmpIsGstInclusive: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsGstInclusive).toInt()
          _tmpIsGstInclusive = _tmp_1 != 0
          val _tmpIsFavorite: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp_2 != 0
          _item_1 =
              MenuItemEntity(_tmpId,_tmpCategoryId,_tmpName,_tmpEnglishName,_tmpDescription,_tmpPrice,_tmpDiscountPrice,_tmpIsAvailable,_tmpBogoBuyQuantity,_tmpBogoGetQuantity,_tmpImageUrl,_tmpParcelChargeAmount,_tmpParcelChargePerQuantity,_tmpGstPercentage,_tmpIsGstInclusive,_tmpIsFavorite)
          // Items are appended in the order SQLite returns them; the query has no ORDER BY, so
          // order within a category is not fixed.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // Runs after the early return above too, so the statement is closed on every path out of the
      // loop.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to String, Int or Boolean, so no
     * type converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
