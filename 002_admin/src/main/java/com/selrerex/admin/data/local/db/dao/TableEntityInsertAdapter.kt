/*
 * Writes a whole table row, converting each field to a type SQLite can hold. It is used with
 * REPLACE, so saving an existing table overwrites it.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.selrerex.admin.data.local.db.entities.TableEntity

/**
 * Insert adapter of TableDao_Impl. REPLACE overwrites a stored table with the same id.
 */
internal class TableEntityInsertAdapter : EntityInsertAdapter<TableEntity>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tables` (`id`,`name`,`restaurantId`,`uniqueIdentifier`,`guestPin`,`isOccupied`,`posX`,`posY`) VALUES (?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: TableEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.name)
    statement.bindText(3, entity.restaurantId)
    statement.bindText(4, entity.uniqueIdentifier)
    // A missing guest PIN is stored as SQL NULL, not as empty text.
    val _tmpGuestPin: String? = entity.guestPin
    if (_tmpGuestPin == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpGuestPin)
    }
    // SQLite has no boolean type, so occupied is stored as 1 and free as 0.
    val _tmp: Int = if (entity.isOccupied) 1 else 0
    statement.bindLong(6, _tmp.toLong())
    // The positions are bound as REAL values by widening them to Double.
    statement.bindDouble(7, entity.posX.toDouble())
    statement.bindDouble(8, entity.posY.toDouble())
  }
}
