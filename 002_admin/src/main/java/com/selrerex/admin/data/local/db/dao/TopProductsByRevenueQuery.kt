/*
 * Runs a top-products-by-revenue query on a connection it is given and turns each row into a
 * ProductSales. Because it is a function of SQLiteConnection, it can be handed to whatever runs
 * blocks on a connection. The SQL comes in from outside. Binding expects four placeholders in
 * order: restaurant id, start date, end date, then limit.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class TopProductsByRevenueQuery(
  private val sql: String,
  private val restaurantId: String,
  private val startDate: String,
  private val endDate: String,
  private val limit: Int,
) : Function1<SQLiteConnection, List<ProductSales>> {
  override fun invoke(_connection: SQLiteConnection): List<ProductSales> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      _argIndex = 2
      _stmt.bindText(_argIndex, startDate)
      _argIndex = 3
      _stmt.bindText(_argIndex, endDate)
      _argIndex = 4
      _stmt.bindLong(_argIndex, limit.toLong())
      // Columns are read by position, not by name, so the SQL must select name, revenue and
      // quantity in exactly that order.
      val _cursorIndexOfName: Int = 0
      val _cursorIndexOfRevenue: Int = 1
      val _cursorIndexOfTotalQuantity: Int = 2
      val _result: MutableList<ProductSales> = mutableListOf()
      while (_stmt.step()) {
        val _item: ProductSales
        val _tmpName: String
        _tmpName = _stmt.getText(_cursorIndexOfName)
        val _tmpRevenue: Double
        _tmpRevenue = _stmt.getDouble(_cursorIndexOfRevenue)
        val _tmpTotalQuantity: Int
        // The quantity is read as a long and truncated to Int.
        _tmpTotalQuantity = _stmt.getLong(_cursorIndexOfTotalQuantity).toInt()
        _item = ProductSales(_tmpName,_tmpRevenue,_tmpTotalQuantity)
        _result.add(_item)
      }
      return _result
    } finally {
      // The statement is closed even if binding or reading throws.
      _stmt.close()
    }
  }
}
