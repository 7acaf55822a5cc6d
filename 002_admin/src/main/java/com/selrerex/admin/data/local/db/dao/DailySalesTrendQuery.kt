/*
 * Runs a two-parameter query on the given connection and turns each result row into a DailySales,
 * preserving row order and closing the statement on every exit.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress("ClassName", "NAME_SHADOWING", "LocalVariableName")
internal class DailySalesTrendQuery(
  private val _sql: String,
  private val restaurantId: String,
  private val startDate: String,
) : Function1<SQLiteConnection, List<DailySales>> {
  public override operator fun invoke(_connection: SQLiteConnection): List<DailySales> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      _argIndex = 2
      // The restaurant id binds to placeholder 1 and startDate to placeholder 2, matching their
      // order in the SQL.
      _stmt.bindText(_argIndex, startDate)
      // Fixed positions: the SELECT must return the date text first and the sales total second.
      val _cursorIndexOfDate: Int = 0
      val _cursorIndexOfTotalSales: Int = 1
      val _result: MutableList<DailySales> = mutableListOf()
      while (_stmt.step()) {
        val _item: DailySales
        val _tmpDate: String
        _tmpDate = _stmt.getText(_cursorIndexOfDate)
        val _tmpTotalSales: Double
        _tmpTotalSales = _stmt.getDouble(_cursorIndexOfTotalSales)
        _item = DailySales(date = _tmpDate, totalSales = _tmpTotalSales)
        _result.add(_item)
      }
      // No rows give an empty list.
      return _result
    } finally {
      _stmt.close()
    }
  }
}
