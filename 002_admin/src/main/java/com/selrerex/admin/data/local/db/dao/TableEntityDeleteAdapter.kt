/*
 * Deletes a table row by its id and ignores every other field of the entity.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.selrerex.admin.data.local.db.entities.TableEntity

/**
 * Delete adapter of TableDao_Impl: removes the row with the entity's primary key.
 */
internal class TableEntityDeleteAdapter : EntityDeleteOrUpdateAdapter<TableEntity>() {
  /**
   * An id that is not stored deletes nothing.
   */
  protected override fun createQuery(): String = "DELETE FROM `tables` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: TableEntity) {
    statement.bindText(1, entity.id)
  }
}
