/*
 * Runs a three-parameter aggregate query on the given connection and returns one CategorySales per
 * result row, in row order, closing the statement however the method exits.
 */
package com.selrerex.admin.data.local.db.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress("ClassName", "NAME_SHADOWING", "LocalVariableName")
internal class CategoryRevenueDistributionQuery(
  private val _sql: String,
  private val restaurantId: String,
  private val startDate: String,
  private val endDate: String,
) : Function1<SQLiteConnection, List<CategorySales>> {
  public override operator fun invoke(_connection: SQLiteConnection): List<CategorySales> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, restaurantId)
      _argIndex = 2
      _stmt.bindText(_argIndex, startDate)
      _argIndex = 3
      // Placeholders are filled positionally: restaurant id, then startDate, then endDate, so the
      // SQL must use them in that order.
      _stmt.bindText(_argIndex, endDate)
      // Columns are read by position, not name, so the SELECT must put the category name first and
      // the revenue second.
      val _cursorIndexOfCategoryName: Int = 0
      val _cursorIndexOfRevenue: Int = 1
      val _result: MutableList<CategorySales> = mutableListOf()
      while (_stmt.step()) {
        val _item: CategorySales
        val _tmpCategoryName: String
        _tmpCategoryName = _stmt.getText(_cursorIndexOfCategoryName)
        val _tmpRevenue: Double
        _tmpRevenue = _stmt.getDouble(_cursorIndexOfRevenue)
        _item = CategorySales(categoryName = _tmpCategoryName, revenue = _tmpRevenue)
        _result.add(_item)
      }
      // No matching rows give an empty list.
      return _result
    } finally {
      _stmt.close()
    }
  }
}
