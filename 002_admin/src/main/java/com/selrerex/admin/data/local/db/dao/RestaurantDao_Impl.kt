package com.selrerex.admin.data.local.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.selrerex.admin.data.local.db.entities.RestaurantEntity
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class RestaurantDao_Impl(
  __db: RoomDatabase,
) : RestaurantDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRestaurantEntity: EntityInsertAdapter<RestaurantEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfRestaurantEntity = object : EntityInsertAdapter<RestaurantEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `restaurants` (`id`,`name`,`address`,`phoneNumber`,`currencyCode`,`isActive`,`isOpen`,`ownerPhoneNumber`,`pincode`,`gstin`,`fssaiNumber`,`englishName`,`country`,`isDeleted`,`allowStaffPersonalDeviceClockIn`,`forceBiometricAttendance`,`allowSelfOrdering`,`logo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RestaurantEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        val _tmpAddress: String? = entity.address
        if (_tmpAddress == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAddress)
        }
        val _tmpPhoneNumber: String? = entity.phoneNumber
        if (_tmpPhoneNumber == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPhoneNumber)
        }
        statement.bindText(5, entity.currencyCode)
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.isOpen) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmpOwnerPhoneNumber: String? = entity.ownerPhoneNumber
        if (_tmpOwnerPhoneNumber == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpOwnerPhoneNumber)
        }
        val _tmpPincode: String? = entity.pincode
        if (_tmpPincode == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPincode)
        }
        val _tmpGstin: String? = entity.gstin
        if (_tmpGstin == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpGstin)
        }
        val _tmpFssaiNumber: String? = entity.fssaiNumber
        if (_tmpFssaiNumber == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFssaiNumber)
        }
        val _tmpEnglishName: String? = entity.englishName
        if (_tmpEnglishName == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpEnglishName)
        }
        statement.bindText(13, entity.country)
        val _tmp_2: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(14, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.allowStaffPersonalDeviceClockIn) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.forceBiometricAttendance) 1 else 0
        statement.bindLong(16, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.allowSelfOrdering) 1 else 0
        statement.bindLong(17, _tmp_5.toLong())
        val _tmpLogo: String? = entity.logo
        if (_tmpLogo == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpLogo)
        }
      }
    }
  }

  public override suspend fun insertRestaurants(restaurants: List<RestaurantEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRestaurantEntity.insert(_connection, restaurants)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun clearAndInsertRestaurants(restaurants: List<RestaurantEntity>): Unit = performInTransactionSuspending(__db) {
    super@RestaurantDao_Impl.clearAndInsertRestaurants(restaurants)
  }

  // Runs the interface's default implementation inside a single transaction.
  public override suspend fun clearAndInsertRestaurantsForUser(phone: String, restaurants: List<RestaurantEntity>): Unit = performInTransactionSuspending(__db) {
    super@RestaurantDao_Impl.clearAndInsertRestaurantsForUser(phone, restaurants)
  }

  public override fun getAllRestaurants(): Flow<List<RestaurantEntity>> {
    val _sql: String = "SELECT * FROM restaurants"
    return createFlow(__db, false, arrayOf("restaurants")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _cursorIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
        val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _cursorIndexOfIsOpen: Int = getColumnIndexOrThrow(_stmt, "isOpen")
        val _cursorIndexOfOwnerPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "ownerPhoneNumber")
        val _cursorIndexOfPincode: Int = getColumnIndexOrThrow(_stmt, "pincode")
        val _cursorIndexOfGstin: Int = getColumnIndexOrThrow(_stmt, "gstin")
        val _cursorIndexOfFssaiNumber: Int = getColumnIndexOrThrow(_stmt, "fssaiNumber")
        val _cursorIndexOfEnglishName: Int = getColumnIndexOrThrow(_stmt, "englishName")
        val _cursorIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _cursorIndexOfAllowStaffPersonalDeviceClockIn: Int = getColumnIndexOrThrow(_stmt, "allowStaffPersonalDeviceClockIn")
        val _cursorIndexOfForceBiometricAttendance: Int = getColumnIndexOrThrow(_stmt, "forceBiometricAttendance")
        val _cursorIndexOfAllowSelfOrdering: Int = getColumnIndexOrThrow(_stmt, "allowSelfOrdering")
        val _cursorIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _result: MutableList<RestaurantEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RestaurantEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpAddress: String?
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          }
          val _tmpPhoneNumber: String?
          if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber)
          }
          val _tmpCurrencyCode: String
          _tmpCurrencyCode = _stmt.getText(_cursorIndexOfCurrencyCode)
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpIsOpen: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfIsOpen).toInt()
          _tmpIsOpen = _tmp_1 != 0
          val _tmpOwnerPhoneNumber: String?
          if (_stmt.isNull(_cursorIndexOfOwnerPhoneNumber)) {
            _tmpOwnerPhoneNumber = null
          } else {
            _tmpOwnerPhoneNumber = _stmt.getText(_cursorIndexOfOwnerPhoneNumber)
          }
          val _tmpPincode: String?
          if (_stmt.isNull(_cursorIndexOfPincode)) {
            _tmpPincode = null
          } else {
            _tmpPincode = _stmt.getText(_cursorIndexOfPincode)
          }
          val _tmpGstin: String?
          if (_stmt.isNull(_cursorIndexOfGstin)) {
            _tmpGstin = null
          } else {
            _tmpGstin = _stmt.getText(_cursorIndexOfGstin)
          }
          val _tmpFssaiNumber: String?
          if (_stmt.isNull(_cursorIndexOfFssaiNumber)) {
            _tmpFssaiNumber = null
          } else {
            _tmpFssaiNumber = _stmt.getText(_cursorIndexOfFssaiNumber)
          }
          val _tmpEnglishName: String?
          if (_stmt.isNull(_cursorIndexOfEnglishName)) {
            _tmpEnglishName = null
          } else {
            _tmpEnglishName = _stmt.getText(_cursorIndexOfEnglishName)
          }
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_cursorIndexOfCountry)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpAllowStaffPersonalDeviceClockIn: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_cursorIndexOfAllowStaffPersonalDeviceClockIn).toInt()
          _tmpAllowStaffPersonalDeviceClockIn = _tmp_3 != 0
          val _tmpForceBiometricAttendance: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_cursorIndexOfForceBiometricAttendance).toInt()
          _tmpForceBiometricAttendance = _tmp_4 != 0
          val _tmpAllowSelfOrdering: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_cursorIndexOfAllowSelfOrdering).toInt()
          _tmpAllowSelfOrdering = _tmp_5 != 0
          val _tmpLogo: String?
          if (_stmt.isNull(_cursorIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_cursorIndexOfLogo)
          }
          _item = RestaurantEntity(_tmpId,_tmpName,_tmpAddress,_tmpPhoneNumber,_tmpCurrencyCode,_tmpIsActive,_tmpIsOpen,_tmpOwnerPhoneNumber,_tmpPincode,_tmpGstin,_tmpFssaiNumber,_tmpEnglishName,_tmpCountry,_tmpIsDeleted,_tmpAllowStaffPersonalDeviceClockIn,_tmpForceBiometricAttendance,_tmpAllowSelfOrdering,_tmpLogo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getRestaurantsForUser(phone: String): Flow<List<RestaurantEntity>> {
    val _sql: String = "SELECT * FROM restaurants WHERE ownerPhoneNumber = ?"
    return createFlow(__db, false, arrayOf("restaurants")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phone)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _cursorIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
        val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _cursorIndexOfIsOpen: Int = getColumnIndexOrThrow(_stmt, "isOpen")
        val _cursorIndexOfOwnerPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "ownerPhoneNumber")
        val _cursorIndexOfPincode: Int = getColumnIndexOrThrow(_stmt, "pincode")
        val _cursorIndexOfGstin: Int = getColumnIndexOrThrow(_stmt, "gstin")
        val _cursorIndexOfFssaiNumber: Int = getColumnIndexOrThrow(_stmt, "fssaiNumber")
        val _cursorIndexOfEnglishName: Int = getColumnIndexOrThrow(_stmt, "englishName")
        val _cursorIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _cursorIndexOfAllowStaffPersonalDeviceClockIn: Int = getColumnIndexOrThrow(_stmt, "allowStaffPersonalDeviceClockIn")
        val _cursorIndexOfForceBiometricAttendance: Int = getColumnIndexOrThrow(_stmt, "forceBiometricAttendance")
        val _cursorIndexOfAllowSelfOrdering: Int = getColumnIndexOrThrow(_stmt, "allowSelfOrdering")
        val _cursorIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _result: MutableList<RestaurantEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RestaurantEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpAddress: String?
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          }
          val _tmpPhoneNumber: String?
          if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber)
          }
          val _tmpCurrencyCode: String
          _tmpCurrencyCode = _stmt.getText(_cursorIndexOfCurrencyCode)
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpIsOpen: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfIsOpen).toInt()
          _tmpIsOpen = _tmp_1 != 0
          val _tmpOwnerPhoneNumber: String?
          if (_stmt.isNull(_cursorIndexOfOwnerPhoneNumber)) {
            _tmpOwnerPhoneNumber = null
          } else {
            _tmpOwnerPhoneNumber = _stmt.getText(_cursorIndexOfOwnerPhoneNumber)
          }
          val _tmpPincode: String?
          if (_stmt.isNull(_cursorIndexOfPincode)) {
            _tmpPincode = null
          } else {
            _tmpPincode = _stmt.getText(_cursorIndexOfPincode)
          }
          val _tmpGstin: String?
          if (_stmt.isNull(_cursorIndexOfGstin)) {
            _tmpGstin = null
          } else {
            _tmpGstin = _stmt.getText(_cursorIndexOfGstin)
          }
          val _tmpFssaiNumber: String?
          if (_stmt.isNull(_cursorIndexOfFssaiNumber)) {
            _tmpFssaiNumber = null
          } else {
            _tmpFssaiNumber = _stmt.getText(_cursorIndexOfFssaiNumber)
          }
          val _tmpEnglishName: String?
          if (_stmt.isNull(_cursorIndexOfEnglishName)) {
            _tmpEnglishName = null
          } else {
            _tmpEnglishName = _stmt.getText(_cursorIndexOfEnglishName)
          }
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_cursorIndexOfCountry)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpAllowStaffPersonalDeviceClockIn: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_cursorIndexOfAllowStaffPersonalDeviceClockIn).toInt()
          _tmpAllowStaffPersonalDeviceClockIn = _tmp_3 != 0
          val _tmpForceBiometricAttendance: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_cursorIndexOfForceBiometricAttendance).toInt()
          _tmpForceBiometricAttendance = _tmp_4 != 0
          val _tmpAllowSelfOrdering: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_cursorIndexOfAllowSelfOrdering).toInt()
          _tmpAllowSelfOrdering = _tmp_5 != 0
          val _tmpLogo: String?
          if (_stmt.isNull(_cursorIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_cursorIndexOfLogo)
          }
          _item = RestaurantEntity(_tmpId,_tmpName,_tmpAddress,_tmpPhoneNumber,_tmpCurrencyCode,_tmpIsActive,_tmpIsOpen,_tmpOwnerPhoneNumber,_tmpPincode,_tmpGstin,_tmpFssaiNumber,_tmpEnglishName,_tmpCountry,_tmpIsDeleted,_tmpAllowStaffPersonalDeviceClockIn,_tmpForceBiometricAttendance,_tmpAllowSelfOrdering,_tmpLogo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getRestaurantById(id: String): RestaurantEntity? {
    val _sql: String = "SELECT * FROM restaurants WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _cursorIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
        val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _cursorIndexOfIsOpen: Int = getColumnIndexOrThrow(_stmt, "isOpen")
        val _cursorIndexOfOwnerPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "ownerPhoneNumber")
        val _cursorIndexOfPincode: Int = getColumnIndexOrThrow(_stmt, "pincode")
        val _cursorIndexOfGstin: Int = getColumnIndexOrThrow(_stmt, "gstin")
        val _cursorIndexOfFssaiNumber: Int = getColumnIndexOrThrow(_stmt, "fssaiNumber")
        val _cursorIndexOfEnglishName: Int = getColumnIndexOrThrow(_stmt, "englishName")
        val _cursorIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _cursorIndexOfAllowStaffPersonalDeviceClockIn: Int = getColumnIndexOrThrow(_stmt, "allowStaffPersonalDeviceClockIn")
        val _cursorIndexOfForceBiometricAttendance: Int = getColumnIndexOrThrow(_stmt, "forceBiometricAttendance")
        val _cursorIndexOfAllowSelfOrdering: Int = getColumnIndexOrThrow(_stmt, "allowSelfOrdering")
        val _cursorIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _result: RestaurantEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpAddress: String?
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          }
          val _tmpPhoneNumber: String?
          if (_stmt.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null
          } else {
            _tmpPhoneNumber = _stmt.getText(_cursorIndexOfPhoneNumber)
          }
          val _tmpCurrencyCode: String
          _tmpCurrencyCode = _stmt.getText(_cursorIndexOfCurrencyCode)
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpIsOpen: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfIsOpen).toInt()
          _tmpIsOpen = _tmp_1 != 0
          val _tmpOwnerPhoneNumber: String?
          if (_stmt.isNull(_cursorIndexOfOwnerPhoneNumber)) {
            _tmpOwnerPhoneNumber = null
          } else {
            _tmpOwnerPhoneNumber = _stmt.getText(_cursorIndexOfOwnerPhoneNumber)
          }
          val _tmpPincode: String?
          if (_stmt.isNull(_cursorIndexOfPincode)) {
            _tmpPincode = null
          } else {
            _tmpPincode = _stmt.getText(_cursorIndexOfPincode)
          }
          val _tmpGstin: String?
          if (_stmt.isNull(_cursorIndexOfGstin)) {
            _tmpGstin = null
          } else {
            _tmpGstin = _stmt.getText(_cursorIndexOfGstin)
          }
          val _tmpFssaiNumber: String?
          if (_stmt.isNull(_cursorIndexOfFssaiNumber)) {
            _tmpFssaiNumber = null
          } else {
            _tmpFssaiNumber = _stmt.getText(_cursorIndexOfFssaiNumber)
          }
          val _tmpEnglishName: String?
          if (_stmt.isNull(_cursorIndexOfEnglishName)) {
            _tmpEnglishName = null
          } else {
            _tmpEnglishName = _stmt.getText(_cursorIndexOfEnglishName)
          }
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_cursorIndexOfCountry)
          val _tmpIsDeleted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_2 != 0
          val _tmpAllowStaffPersonalDeviceClockIn: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_cursorIndexOfAllowStaffPersonalDeviceClockIn).toInt()
          _tmpAllowStaffPersonalDeviceClockIn = _tmp_3 != 0
          val _tmpForceBiometricAttendance: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_cursorIndexOfForceBiometricAttendance).toInt()
          _tmpForceBiometricAttendance = _tmp_4 != 0
          val _tmpAllowSelfOrdering: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_cursorIndexOfAllowSelfOrdering).toInt()
          _tmpAllowSelfOrdering = _tmp_5 != 0
          val _tmpLogo: String?
          if (_stmt.isNull(_cursorIndexOfLogo)) {
            _tmpLogo = null
          } else {
            _tmpLogo = _stmt.getText(_cursorIndexOfLogo)
          }
          _result = RestaurantEntity(_tmpId,_tmpName,_tmpAddress,_tmpPhoneNumber,_tmpCurrencyCode,_tmpIsActive,_tmpIsOpen,_tmpOwnerPhoneNumber,_tmpPincode,_tmpGstin,_tmpFssaiNumber,_tmpEnglishName,_tmpCountry,_tmpIsDeleted,_tmpAllowStaffPersonalDeviceClockIn,_tmpForceBiometricAttendance,_tmpAllowSelfOrdering,_tmpLogo)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun softDeleteRestaurant(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM restaurants WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun clearAllRestaurants(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM restaurants"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun clearRestaurantsForUser(phone: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM restaurants WHERE ownerPhoneNumber = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, phone)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
