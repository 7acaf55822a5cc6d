/*
 * Maps each string key to a StringResource that records where that key's text lies inside the
 * shared file values/strings.commonMain.cvr. The file-wide opt-in lets the library's internal
 * StringResource and ResourceItem constructors be called here. Nothing is read from the file in
 * this code: each descriptor is built the first time its property is read and then cached by
 * Kotlin's lazy delegate. Properties get their descriptor in three ways: a lazy block calling a
 * file-private init_ function declared after the object, a private lambda field handed to lazy,
 * or, for the last keys, internal init_ functions that read the object's cached property back.
 * Each ResourceItem gets an empty qualifier set, the one file path, an offset and a length;
 * consecutive keys sit back to back with one position between them, so offset plus length plus one
 * gives the next key's offset.
 */
@file:OptIn(InternalResourceApi::class)

package com.selrerex.admin.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each resource is built on first access by its init_ function.
internal object CommonMainString0 {
  /**
   * Plain lazy uses the synchronized mode, so concurrent first reads from several threads still
   * build a single descriptor, and every later read returns that same instance. Its builder,
   * init_active_orders below the object, points at offset 0 with length 41, so the entry covers
   * positions 0 through 40.
   */
  public val active_orders: StringResource by lazy { init_active_orders() }

  /**
   * Offset 42 follows from the entry before it: 0 + 41 covers positions 0 to 40, and one position
   * is skipped, so 0 + 41 + 1 = 42. The same rule places every neighbour traced in this file.
   */
  public val active_orders_title: StringResource by lazy { init_active_orders_title() }

  /**
   * Its builder places it at 90, which is 42 + 47 + 1, the end of active_orders_title plus the
   * single spacer position.
   */
  public val active_token_orders: StringResource by lazy { init_active_token_orders() }

  /**
   * Reads offset 146 with length 55; 90 + 55 + 1 = 146 confirms it follows active_token_orders
   * directly, and its own end gives 146 + 55 + 1 = 202 for add.
   */
  public val actual_counted_cash: StringResource by lazy { init_actual_counted_cash() }

  /**
   * One of the shortest entries, length 15 at offset 202; the next key, add_category, therefore
   * starts at 202 + 15 + 1 = 218.
   */
  public val add: StringResource by lazy { init_add() }

  public val add_category: StringResource by lazy { init_add_category() }

  /**
   * Offset 255, length 51, so it ends at position 305 and add_item begins at 307 after the spacer.
   */
  public val add_first_table: StringResource by lazy { init_add_first_table() }

  public val add_item: StringResource by lazy { init_add_item() }

  /**
   * Offset 336 is 307 + 28 + 1, so add_item and add_items, though their keys differ by one letter,
   * never share a range.
   */
  public val add_items: StringResource by lazy { init_add_items() }

  public val add_new_menu_item: StringResource by lazy { init_add_new_menu_item() }

  public val add_new_table: StringResource by lazy { init_add_new_table() }

  public val add_offer: StringResource by lazy { init_add_offer() }

  public val add_restaurant: StringResource by lazy { init_add_restaurant() }

  public val add_tax: StringResource by lazy { init_add_tax() }

  /**
   * A long entry, length 110 from offset 559, which ends at 668; the short key all then starts at
   * 559 + 110 + 1 = 670.
   */
  public val agree_to_terms: StringResource by lazy { init_agree_to_terms() }

  /**
   * Offset 670, length 15; all_categories follows at 686. Reading this property does not touch
   * all_categories, because each delegate holds its own initializer.
   */
  public val all: StringResource by lazy { init_all() }

  public val all_categories: StringResource by lazy { init_all_categories() }

  /**
   * Offset 729 with length 74, reaching position 802; amount_label then sits at 804.
   */
  public val all_projected_bills_logged: StringResource by lazy { init_all_projected_bills_logged() }

  public val amount_label: StringResource by lazy { init_amount_label() }

  public val amount_rs: StringResource by lazy { init_amount_rs() }

  public val amount_rs_required: StringResource by lazy { init_amount_rs_required() }

  public val analytics_dashboard: StringResource by lazy { init_analytics_dashboard() }

  public val annual_plan: StringResource by lazy { init_annual_plan() }

  public val annual_plan_desc: StringResource by lazy { init_annual_plan_desc() }

  /**
   * Offset 1071, length 36; the id passed along is "string:app_name", the key with a "string:"
   * prefix, the same shape every descriptor here uses.
   */
  public val app_name: StringResource by lazy { init_app_name() }

  public val app_security: StringResource by lazy { init_app_security() }

  public val available: StringResource by lazy { init_available() }

  public val available_balance: StringResource by lazy { init_available_balance() }

  public val available_devices_title: StringResource by lazy { init_available_devices_title() }

  public val available_sub_plans: StringResource by lazy { init_available_sub_plans() }

  /**
   * Offset 1349 and length 28, so balanced_exact starts at 1349 + 28 + 1 = 1378; the two keys are
   * separate entries with separate lazy caches.
   */
  public val balanced: StringResource by lazy { init_balanced() }

  /**
   * Offset 1378, length 70, ending at 1447; best_value then starts at 1449.
   */
  public val balanced_exact: StringResource by lazy { init_balanced_exact() }

  public val best_value: StringResource by lazy { init_best_value() }

  public val billing_subscription: StringResource by lazy { init_billing_subscription() }

  public val billing_subscription_desc: StringResource by lazy { init_billing_subscription_desc() }

  public val billing_summary: StringResource by lazy { init_billing_summary() }

  /**
   * Offset 1663, length 29, computed by init_bluetooth; reading it before or after
   * bluetooth_permission_rationale makes no difference to either result.
   */
  public val bluetooth: StringResource by lazy { init_bluetooth() }

  /**
   * Its builder ends the first run of function-backed keys: offset 1693 plus length 118 plus one
   * gives 1812, where the lambda-backed block below begins.
   */
  public val bluetooth_permission_rationale: StringResource by lazy { init_bluetooth_permission_rationale() }

  /**
   * Holds the builder as a function value rather than a descriptor, so the object's own
   * initialization only creates the lambda; the StringResource is built later when the delegate
   * calls it. Offset 1812 continues from 1693 + 118 + 1. This field must stay above the property
   * that passes it to lazy, because the delegate reads the field while the object is being
   * initialised.
   */
  private val bluetooth_permissions_required_init: () -> StringResource = { StringResource("string:bluetooth_permissions_required", "bluetooth_permissions_required", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1812, 78))) }

  /**
   * lazy(initializer) stores the lambda field and calls it at most once after a successful build;
   * if the call throws, the value stays unset and the next read tries again.
   */
  public val bluetooth_permissions_required: StringResource by lazy(bluetooth_permissions_required_init)

  /**
   * Offset 1891 is 1812 + 78 + 1, placing this entry right after bluetooth_permissions_required;
   * length 20.
   */
  private val bogo_buy_init: () -> StringResource = { StringResource("string:bogo_buy", "bogo_buy", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1891, 20))) }

  public val bogo_buy: StringResource by lazy(bogo_buy_init)

  /**
   * Offset 1912 = 1891 + 20 + 1; the same length of 20 as bogo_buy, but a separate range.
   */
  private val bogo_get_init: () -> StringResource = { StringResource("string:bogo_get", "bogo_get", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1912, 20))) }

  public val bogo_get: StringResource by lazy(bogo_get_init)

  /**
   * Offset 1933, length 57, so buy_qty follows at 1933 + 57 + 1 = 1991.
   */
  private val business_intelligence_init: () -> StringResource = { StringResource("string:business_intelligence", "business_intelligence", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1933, 57))) }

  public val business_intelligence: StringResource by lazy(business_intelligence_init)

  private val buy_qty_init: () -> StringResource = { StringResource("string:buy_qty", "buy_qty", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1991, 27))) }

  public val buy_qty: StringResource by lazy(buy_qty_init)

  /**
   * Offset 2019 = 1991 + 27 + 1, and length 48 carries it to 2066, leaving calculating_trends to
   * start at 2068.
   */
  private val buy_x_get_y_free_init: () -> StringResource = { StringResource("string:buy_x_get_y_free", "buy_x_get_y_free", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2019, 48))) }

  public val buy_x_get_y_free: StringResource by lazy(buy_x_get_y_free_init)

  private val calculating_trends_init: () -> StringResource = { StringResource("string:calculating_trends", "calculating_trends", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2068, 54))) }

  public val calculating_trends: StringResource by lazy(calculating_trends_init)

  /**
   * Offset 2123 follows calculating_trends (2068 + 54 + 1). The key is shared by the descriptor id
   * "string:cancel" and the key string "cancel", and nothing else in this object reads them.
   */
  private val cancel_init: () -> StringResource = { StringResource("string:cancel", "cancel", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2123, 22))) }

  public val cancel: StringResource by lazy(cancel_init)

  private val cancel_order_init: () -> StringResource = { StringResource("string:cancel_order", "cancel_order", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2146, 36))) }

  public val cancel_order: StringResource by lazy(cancel_order_init)

  /**
   * One of the longer entries, 119 long from 2183; cancel_sub_confirm_title starts at 2183 + 119 +
   * 1 = 2303.
   */
  private val cancel_sub_confirm_desc_init: () -> StringResource = { StringResource("string:cancel_sub_confirm_desc", "cancel_sub_confirm_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2183, 119))) }

  public val cancel_sub_confirm_desc: StringResource by lazy(cancel_sub_confirm_desc_init)

  private val cancel_sub_confirm_title_init: () -> StringResource = { StringResource("string:cancel_sub_confirm_title", "cancel_sub_confirm_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2303, 60))) }

  public val cancel_sub_confirm_title: StringResource by lazy(cancel_sub_confirm_title_init)

  private val cancel_subscription_init: () -> StringResource = { StringResource("string:cancel_subscription", "cancel_subscription", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2364, 55))) }

  public val cancel_subscription: StringResource by lazy(cancel_subscription_init)

  /**
   * Offset 2420 = 2364 + 55 + 1, right after cancel_subscription; length 29.
   */
  private val cancelled_init: () -> StringResource = { StringResource("string:cancelled", "cancelled", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2420, 29))) }

  public val cancelled: StringResource by lazy(cancelled_init)

  /**
   * Offset 2450, length 88; the next offline-related key, cannot_edit_items_offline, begins at
   * 2539.
   */
  private val cannot_delete_categories_offline_init: () -> StringResource = { StringResource("string:cannot_delete_categories_offline", "cannot_delete_categories_offline", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2450, 88))) }

  public val cannot_delete_categories_offline: StringResource by lazy(cannot_delete_categories_offline_init)

  private val cannot_edit_items_offline_init: () -> StringResource = { StringResource("string:cannot_edit_items_offline", "cannot_edit_items_offline", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2539, 73))) }

  public val cannot_edit_items_offline: StringResource by lazy(cannot_edit_items_offline_init)

  private val cannot_edit_offline_init: () -> StringResource = { StringResource("string:cannot_edit_offline", "cannot_edit_offline", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2613, 63))) }

  public val cannot_edit_offline: StringResource by lazy(cannot_edit_offline_init)

  private val cannot_update_availability_init: () -> StringResource = { StringResource("string:cannot_update_availability", "cannot_update_availability", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2677, 74))) }

  public val cannot_update_availability: StringResource by lazy(cannot_update_availability_init)

  /**
   * Offset 2752 = 2677 + 74 + 1, following cannot_update_availability; its length of 94 puts
   * cart_empty_desc at 2847.
   */
  private val cannot_update_availability_offline_init: () -> StringResource = { StringResource("string:cannot_update_availability_offline", "cannot_update_availability_offline", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2752, 94))) }

  public val cannot_update_availability_offline: StringResource by lazy(cannot_update_availability_offline_init)

  private val cart_empty_desc_init: () -> StringResource = { StringResource("string:cart_empty_desc", "cart_empty_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2847, 79))) }

  public val cart_empty_desc: StringResource by lazy(cart_empty_desc_init)

  /**
   * Offset 2927 = 2847 + 79 + 1, so it follows cart_empty_desc without overlap.
   */
  private val cart_item_qty_name_init: () -> StringResource = { StringResource("string:cart_item_qty_name", "cart_item_qty_name", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2927, 42))) }

  public val cart_item_qty_name: StringResource by lazy(cart_item_qty_name_init)

  private val cart_items_format_init: () -> StringResource = { StringResource("string:cart_items_format", "cart_items_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 2970, 41))) }

  public val cart_items_format: StringResource by lazy(cart_items_format_init)

  private val cart_num_format_init: () -> StringResource = { StringResource("string:cart_num_format", "cart_num_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3012, 35))) }

  public val cart_num_format: StringResource by lazy(cart_num_format_init)

  /**
   * Offset 3048 = 3012 + 35 + 1, right after cart_num_format; length 50.
   */
  private val cash_till_register_init: () -> StringResource = { StringResource("string:cash_till_register", "cash_till_register", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3048, 50))) }

  public val cash_till_register: StringResource by lazy(cash_till_register_init)

  private val category_init: () -> StringResource = { StringResource("string:category", "category", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3099, 28))) }

  public val category: StringResource by lazy(category_init)

  private val category_label_init: () -> StringResource = { StringResource("string:category_label", "category_label", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3128, 34))) }

  public val category_label: StringResource by lazy(category_label_init)

  /**
   * Offset 3163 = 3128 + 34 + 1; length 62, so category_limit_reached_desc starts at 3226.
   */
  private val category_limit_reached_init: () -> StringResource = { StringResource("string:category_limit_reached", "category_limit_reached", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3163, 62))) }

  public val category_limit_reached: StringResource by lazy(category_limit_reached_init)

  private val category_limit_reached_desc_init: () -> StringResource = { StringResource("string:category_limit_reached_desc", "category_limit_reached_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3226, 91))) }

  public val category_limit_reached_desc: StringResource by lazy(category_limit_reached_desc_init)

  private val category_name_label_init: () -> StringResource = { StringResource("string:category_name_label", "category_name_label", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3318, 47))) }

  public val category_name_label: StringResource by lazy(category_name_label_init)

  private val category_sort_tip_init: () -> StringResource = { StringResource("string:category_sort_tip", "category_sort_tip", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3366, 77))) }

  public val category_sort_tip: StringResource by lazy(category_sort_tip_init)

  /**
   * Offset 3444 = 3366 + 77 + 1, right after category_sort_tip.
   */
  private val change_printer_hint_init: () -> StringResource = { StringResource("string:change_printer_hint", "change_printer_hint", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3444, 63))) }

  public val change_printer_hint: StringResource by lazy(change_printer_hint_init)

  private val checkout_init: () -> StringResource = { StringResource("string:checkout", "checkout", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3508, 28))) }

  public val checkout: StringResource by lazy(checkout_init)

  private val choose_language_init: () -> StringResource = { StringResource("string:choose_language", "choose_language", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3537, 43))) }

  public val choose_language: StringResource by lazy(choose_language_init)

  /**
   * Offset 3581 = 3537 + 43 + 1; length 21 places close at 3603.
   */
  private val clear_init: () -> StringResource = { StringResource("string:clear", "clear", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3581, 21))) }

  public val clear: StringResource by lazy(clear_init)

  private val close_init: () -> StringResource = { StringResource("string:close", "close", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3603, 21))) }

  public val close: StringResource by lazy(close_init)

  /**
   * Offset 3625 = 3603 + 21 + 1, directly after close; length 61.
   */
  private val close_shift_lock_till_init: () -> StringResource = { StringResource("string:close_shift_lock_till", "close_shift_lock_till", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3625, 61))) }

  public val close_shift_lock_till: StringResource by lazy(close_shift_lock_till_init)

  private val close_till_end_shift_init: () -> StringResource = { StringResource("string:close_till_end_shift", "close_till_end_shift", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3687, 60))) }

  public val close_till_end_shift: StringResource by lazy(close_till_end_shift_init)

  /**
   * Last lambda-backed key in this run: 3748 + 29 + 1 = 3778, which is the offset used by
   * init_closed_shift_logs below, so the two styles share one continuous sequence of offsets.
   */
  private val closed_by_init: () -> StringResource = { StringResource("string:closed_by", "closed_by", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3748, 29))) }

  public val closed_by: StringResource by lazy(closed_by_init)

  /**
   * Switches back to the function style; init_closed_shift_logs is a private top-level function
   * declared after the object, which Kotlin allows because top-level functions can be called
   * before their declaration in the file.
   */
  val closed_shift_logs: StringResource by lazy {
    init_closed_shift_logs()
  }

  /**
   * Its builder reads offset 3828 = 3778 + 49 + 1 with length 27; writing the block over several
   * lines changes nothing in how the delegate behaves.
   */
  val closed_time: StringResource by lazy {
    init_closed_time()
  }

  val closing_notes_optional: StringResource by lazy {
    init_closing_notes_optional()
  }

  /**
   * init_completed uses offset 3919, which is 3856 + 62 + 1, the end of closing_notes_optional
   * plus the spacer.
   */
  val completed: StringResource by lazy {
    init_completed()
  }

  val completed_orders_title: StringResource by lazy {
    init_completed_orders_title()
  }

  val configuration_saved: StringResource by lazy {
    init_configuration_saved()
  }

  /**
   * init_confirm_cancel points at 4060 = 4004 + 55 + 1, right after configuration_saved.
   */
  val confirm_cancel: StringResource by lazy {
    init_confirm_cancel()
  }

  val confirm_close_shift: StringResource by lazy {
    init_confirm_close_shift()
  }

  val confirm_print: StringResource by lazy {
    init_confirm_print()
  }

  val connect_internet_add: StringResource by lazy {
    init_connect_internet_add()
  }

  /**
   * Offset 4270 = 4201 + 68 + 1; the length of 95 makes connect_internet_add_items start at 4366.
   */
  val connect_internet_add_categories: StringResource by lazy {
    init_connect_internet_add_categories()
  }

  val connect_internet_add_items: StringResource by lazy {
    init_connect_internet_add_items()
  }

  /**
   * Its builder reads 123 positions from 4449, one of the largest lengths here, so
   * connect_to_internet starts at 4449 + 123 + 1 = 4573.
   */
  val connect_internet_add_items_desc: StringResource by lazy {
    init_connect_internet_add_items_desc()
  }

  val connect_to_internet: StringResource by lazy {
    init_connect_to_internet()
  }

  val connect_to_load: StringResource by lazy {
    init_connect_to_load()
  }

  val connected_printer: StringResource by lazy {
    init_connected_printer()
  }

  /**
   * Offset 4751 = 4701 + 49 + 1, following connected_printer; length 62.
   */
  val connected_usb_printers: StringResource by lazy {
    init_connected_usb_printers()
  }

  val connected_via: StringResource by lazy {
    init_connected_via()
  }

  val contact_support: StringResource by lazy {
    init_contact_support()
  }

  val contact_support_hint: StringResource by lazy {
    init_contact_support_hint()
  }

  val contact_us: StringResource by lazy {
    init_contact_us()
  }

  val contact_us_title: StringResource by lazy {
    init_contact_us_title()
  }

  /**
   * init_copy uses offset 5049 = 5008 + 40 + 1 and length 20, so copy_email starts at 5070.
   */
  val copy: StringResource by lazy {
    init_copy()
  }

  val copy_email: StringResource by lazy {
    init_copy_email()
  }

  val cost_cogs: StringResource by lazy {
    init_cost_cogs()
  }

  val cost_of_goods_sold: StringResource by lazy {
    init_cost_of_goods_sold()
  }

  val counted_cash: StringResource by lazy {
    init_counted_cash()
  }

  /**
   * init_counter_checkout places it at 5227 = 5190 + 36 + 1, right after counted_cash.
   */
  val counter_checkout: StringResource by lazy {
    init_counter_checkout()
  }

  val current_order: StringResource by lazy {
    init_current_order()
  }

  val current_plan_label: StringResource by lazy {
    init_current_plan_label()
  }

  val current_shift: StringResource by lazy {
    init_current_shift()
  }

  val current_ticket: StringResource by lazy {
    init_current_ticket()
  }

  /**
   * Offset 5446 = 5403 + 42 + 1; length 22 puts custom_range at 5469.
   */
  val custom: StringResource by lazy {
    init_custom()
  }

  val custom_range: StringResource by lazy {
    init_custom_range()
  }

  val custom_report: StringResource by lazy {
    init_custom_report()
  }

  val customize_receipt_desc: StringResource by lazy {
    init_customize_receipt_desc()
  }

  /**
   * Ends the second function-backed run: 5639 + 55 + 1 = 5695, the offset taken by the
   * daily_revenue_trend lambda below.
   */
  val customize_receipt_title: StringResource by lazy {
    init_customize_receipt_title()
  }

  /**
   * Resumes the lambda style at 5695, continuing directly from customize_receipt_title; like the
   * other lambda fields it must be declared before the property that uses it.
   */
  private val daily_revenue_trend_init: () -> StringResource = { StringResource("string:daily_revenue_trend", "daily_revenue_trend", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5695, 55))) }

  public val daily_revenue_trend: StringResource by lazy(daily_revenue_trend_init)

  private val date_format_init: () -> StringResource = { StringResource("string:date_format", "date_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5751, 35))) }

  public val date_format: StringResource by lazy(date_format_init)

  private val decrease_init: () -> StringResource = { StringResource("string:decrease", "decrease", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5787, 28))) }

  public val decrease: StringResource by lazy(decrease_init)

  private val default_amount_label_init: () -> StringResource = { StringResource("string:default_amount_label", "default_amount_label", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5816, 48))) }

  public val default_amount_label: StringResource by lazy(default_amount_label_init)

  private val default_amount_rs_init: () -> StringResource = { StringResource("string:default_amount_rs", "default_amount_rs", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5865, 53))) }

  public val default_amount_rs: StringResource by lazy(default_amount_rs_init)

  private val default_template_info_init: () -> StringResource = { StringResource("string:default_template_info", "default_template_info", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5919, 85))) }

  public val default_template_info: StringResource by lazy(default_template_info_init)

  /**
   * Offset 6005 = 5919 + 85 + 1, right after default_template_info; length 22 places
   * delete_category at 6028.
   */
  private val delete_init: () -> StringResource = { StringResource("string:delete", "delete", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6005, 22))) }

  public val delete: StringResource by lazy(delete_init)

  private val delete_category_init: () -> StringResource = { StringResource("string:delete_category", "delete_category", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6028, 43))) }

  public val delete_category: StringResource by lazy(delete_category_init)

  private val delete_category_confirm_init: () -> StringResource = { StringResource("string:delete_category_confirm", "delete_category_confirm", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6072, 79))) }

  public val delete_category_confirm: StringResource by lazy(delete_category_confirm_init)

  private val delete_restaurant_init: () -> StringResource = { StringResource("string:delete_restaurant", "delete_restaurant", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6152, 49))) }

  public val delete_restaurant: StringResource by lazy(delete_restaurant_init)

  /**
   * Offset 6202 = 6152 + 49 + 1; length 97 carries it to 6298, so delete_table starts at 6300.
   */
  private val delete_restaurant_confirm_init: () -> StringResource = { StringResource("string:delete_restaurant_confirm", "delete_restaurant_confirm", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6202, 97))) }

  public val delete_restaurant_confirm: StringResource by lazy(delete_restaurant_confirm_init)

  private val delete_table_init: () -> StringResource = { StringResource("string:delete_table", "delete_table", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6300, 36))) }

  public val delete_table: StringResource by lazy(delete_table_init)

  private val delete_table_confirm_init: () -> StringResource = { StringResource("string:delete_table_confirm", "delete_table_confirm", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6337, 52))) }

  public val delete_table_confirm: StringResource by lazy(delete_table_confirm_init)

  private val delete_table_title_init: () -> StringResource = { StringResource("string:delete_table_title", "delete_table_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6390, 42))) }

  public val delete_table_title: StringResource by lazy(delete_table_title_init)

  private val disconnect_printer_init: () -> StringResource = { StringResource("string:disconnect_printer", "disconnect_printer", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6433, 50))) }

  public val disconnect_printer: StringResource by lazy(disconnect_printer_init)

  private val discounted_price_init: () -> StringResource = { StringResource("string:discounted_price", "discounted_price", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6484, 48))) }

  public val discounted_price: StringResource by lazy(discounted_price_init)

  private val discounted_price_opt_init: () -> StringResource = { StringResource("string:discounted_price_opt", "discounted_price_opt", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6533, 64))) }

  public val discounted_price_opt: StringResource by lazy(discounted_price_opt_init)

  /**
   * Offset 6598 = 6533 + 64 + 1, right after discounted_price_opt; length 27.
   */
  private val dismiss_init: () -> StringResource = { StringResource("string:dismiss", "dismiss", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6598, 27))) }

  public val dismiss: StringResource by lazy(dismiss_init)

  private val download_excel_init: () -> StringResource = { StringResource("string:download_excel", "download_excel", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6626, 42))) }

  public val download_excel: StringResource by lazy(download_excel_init)

  private val download_pdf_init: () -> StringResource = { StringResource("string:download_pdf", "download_pdf", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6669, 36))) }

  public val download_pdf: StringResource by lazy(download_pdf_init)

  private val download_report_init: () -> StringResource = { StringResource("string:download_report", "download_report", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6706, 43))) }

  public val download_report: StringResource by lazy(download_report_init)

  private val edit_category_init: () -> StringResource = { StringResource("string:edit_category", "edit_category", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6750, 41))) }

  public val edit_category: StringResource by lazy(edit_category_init)

  private val edit_expense_init: () -> StringResource = { StringResource("string:edit_expense", "edit_expense", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6792, 36))) }

  public val edit_expense: StringResource by lazy(edit_expense_init)

  private val edit_item_init: () -> StringResource = { StringResource("string:edit_item", "edit_item", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6829, 29))) }

  public val edit_item: StringResource by lazy(edit_item_init)

  private val edit_template_init: () -> StringResource = { StringResource("string:edit_template", "edit_template", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6859, 41))) }

  public val edit_template: StringResource by lazy(edit_template_init)

  private val email_copied_init: () -> StringResource = { StringResource("string:email_copied", "email_copied", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6901, 36))) }

  public val email_copied: StringResource by lazy(email_copied_init)

  /**
   * Offset 6938 = 6901 + 36 + 1, right after email_copied; length 38.
   */
  private val empty_cart_init: () -> StringResource = { StringResource("string:empty_cart", "empty_cart", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6938, 38))) }

  public val empty_cart: StringResource by lazy(empty_cart_init)

  private val end_date_init: () -> StringResource = { StringResource("string:end_date", "end_date", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 6977, 28))) }

  public val end_date: StringResource by lazy(end_date_init)

  private val enter_number_init: () -> StringResource = { StringResource("string:enter_number", "enter_number", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7006, 36))) }

  public val enter_number: StringResource by lazy(enter_number_init)

  private val enter_phone_loyalty_init: () -> StringResource = { StringResource("string:enter_phone_loyalty", "enter_phone_loyalty", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7043, 67))) }

  public val enter_phone_loyalty: StringResource by lazy(enter_phone_loyalty_init)

  private val enter_points_init: () -> StringResource = { StringResource("string:enter_points", "enter_points", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7111, 36))) }

  public val enter_points: StringResource by lazy(enter_points_init)

  private val equiv_month_mo_init: () -> StringResource = { StringResource("string:equiv_month_mo", "equiv_month_mo", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7148, 34))) }

  public val equiv_month_mo: StringResource by lazy(equiv_month_mo_init)

  /**
   * Offset 7183 = 7148 + 34 + 1; length 95 takes it to 7277, so err_cannot_redeem_more starts at
   * 7279.
   */
  private val err_balance_less_min_format_init: () -> StringResource = { StringResource("string:err_balance_less_min_format", "err_balance_less_min_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7183, 95))) }

  public val err_balance_less_min_format: StringResource by lazy(err_balance_less_min_format_init)

  private val err_cannot_redeem_more_init: () -> StringResource = { StringResource("string:err_cannot_redeem_more", "err_cannot_redeem_more", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7279, 78))) }

  public val err_cannot_redeem_more: StringResource by lazy(err_cannot_redeem_more_init)

  private val err_desc_required_init: () -> StringResource = { StringResource("string:err_desc_required", "err_desc_required", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7358, 57))) }

  public val err_desc_required: StringResource by lazy(err_desc_required_init)

  private val err_link_phone_failed_init: () -> StringResource = { StringResource("string:err_link_phone_failed", "err_link_phone_failed", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7416, 73))) }

  public val err_link_phone_failed: StringResource by lazy(err_link_phone_failed_init)

  private val err_max_discount_format_init: () -> StringResource = { StringResource("string:err_max_discount_format", "err_max_discount_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7490, 63))) }

  public val err_max_discount_format: StringResource by lazy(err_max_discount_format_init)

  private val err_min_points_format_init: () -> StringResource = { StringResource("string:err_min_points_format", "err_min_points_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7554, 65))) }

  public val err_min_points_format: StringResource by lazy(err_min_points_format_init)

  private val err_occurred_init: () -> StringResource = { StringResource("string:err_occurred", "err_occurred", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7620, 44))) }

  public val err_occurred: StringResource by lazy(err_occurred_init)

  private val err_phone_required_init: () -> StringResource = { StringResource("string:err_phone_required", "err_phone_required", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7665, 58))) }

  public val err_phone_required: StringResource by lazy(err_phone_required_init)

  private val err_valid_actual_cash_init: () -> StringResource = { StringResource("string:err_valid_actual_cash", "err_valid_actual_cash", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7724, 65))) }

  public val err_valid_actual_cash: StringResource by lazy(err_valid_actual_cash_init)

  private val err_valid_positive_amount_init: () -> StringResource = { StringResource("string:err_valid_positive_amount", "err_valid_positive_amount", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7790, 73))) }

  public val err_valid_positive_amount: StringResource by lazy(err_valid_positive_amount_init)

  /**
   * Offset 7864 = 7790 + 73 + 1; length 21 puts expected_amount at 7886.
   */
  private val error_init: () -> StringResource = { StringResource("string:error", "error", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7864, 21))) }

  public val error: StringResource by lazy(error_init)

  private val expected_amount_init: () -> StringResource = { StringResource("string:expected_amount", "expected_amount", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7886, 43))) }

  public val expected_amount: StringResource by lazy(expected_amount_init)

  private val expected_cash_init: () -> StringResource = { StringResource("string:expected_cash", "expected_cash", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7930, 41))) }

  public val expected_cash: StringResource by lazy(expected_cash_init)

  /**
   * Offset 7972 = 7930 + 41 + 1, directly after expected_cash; length 63.
   */
  private val expected_drawer_balance_init: () -> StringResource = { StringResource("string:expected_drawer_balance", "expected_drawer_balance", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 7972, 63))) }

  public val expected_drawer_balance: StringResource by lazy(expected_drawer_balance_init)

  private val expense_category_split_init: () -> StringResource = { StringResource("string:expense_category_split", "expense_category_split", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8036, 62))) }

  public val expense_category_split: StringResource by lazy(expense_category_split_init)

  private val expense_ledger_init: () -> StringResource = { StringResource("string:expense_ledger", "expense_ledger", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8099, 42))) }

  public val expense_ledger: StringResource by lazy(expense_ledger_init)

  private val expense_name_init: () -> StringResource = { StringResource("string:expense_name", "expense_name", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8142, 36))) }

  public val expense_name: StringResource by lazy(expense_name_init)

  private val expires_renews_label_init: () -> StringResource = { StringResource("string:expires_renews_label", "expires_renews_label", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8179, 52))) }

  public val expires_renews_label: StringResource by lazy(expires_renews_label_init)

  private val failed_load_config_init: () -> StringResource = { StringResource("string:failed_load_config", "failed_load_config", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8232, 66))) }

  public val failed_load_config: StringResource by lazy(failed_load_config_init)

  private val failed_save_config_init: () -> StringResource = { StringResource("string:failed_save_config", "failed_save_config", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8299, 66))) }

  public val failed_save_config: StringResource by lazy(failed_save_config_init)

  private val favorites_heart_init: () -> StringResource = { StringResource("string:favorites_heart", "favorites_heart", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8366, 35))) }

  public val favorites_heart: StringResource by lazy(favorites_heart_init)

  private val favs_heart_init: () -> StringResource = { StringResource("string:favs_heart", "favs_heart", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8402, 26))) }

  public val favs_heart: StringResource by lazy(favs_heart_init)

  /**
   * Offset 8429 = 8402 + 26 + 1, right after favs_heart.
   */
  private val floor_plan_init: () -> StringResource = { StringResource("string:floor_plan", "floor_plan", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8429, 34))) }

  public val floor_plan: StringResource by lazy(floor_plan_init)

  private val free_ad_supported_active_init: () -> StringResource = { StringResource("string:free_ad_supported_active", "free_ad_supported_active", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8464, 76))) }

  public val free_ad_supported_active: StringResource by lazy(free_ad_supported_active_init)

  private val free_plan_init: () -> StringResource = { StringResource("string:free_plan", "free_plan", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8541, 29))) }

  public val free_plan: StringResource by lazy(free_plan_init)

  /**
   * Offset 8571 = 8541 + 29 + 1; length 25 puts fssai_hint at 8597.
   */
  private val from_date_init: () -> StringResource = { StringResource("string:from_date", "from_date", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8571, 25))) }

  public val from_date: StringResource by lazy(from_date_init)

  private val fssai_hint_init: () -> StringResource = { StringResource("string:fssai_hint", "fssai_hint", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8597, 58))) }

  public val fssai_hint: StringResource by lazy(fssai_hint_init)

  private val fssai_management_init: () -> StringResource = { StringResource("string:fssai_management", "fssai_management", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8656, 44))) }

  public val fssai_management: StringResource by lazy(fssai_management_init)

  private val fssai_optional_init: () -> StringResource = { StringResource("string:fssai_optional", "fssai_optional", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8701, 46))) }

  public val fssai_optional: StringResource by lazy(fssai_optional_init)

  private val generate_tv_code_init: () -> StringResource = { StringResource("string:generate_tv_code", "generate_tv_code", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8748, 48))) }

  public val generate_tv_code: StringResource by lazy(generate_tv_code_init)

  private val get_qty_init: () -> StringResource = { StringResource("string:get_qty", "get_qty", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8797, 27))) }

  public val get_qty: StringResource by lazy(get_qty_init)

  private val get_report_init: () -> StringResource = { StringResource("string:get_report", "get_report", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8825, 34))) }

  public val get_report: StringResource by lazy(get_report_init)

  private val go_menu_builder_desc_init: () -> StringResource = { StringResource("string:go_menu_builder_desc", "go_menu_builder_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8860, 88))) }

  public val go_menu_builder_desc: StringResource by lazy(go_menu_builder_desc_init)

  private val go_to_menu_builder_init: () -> StringResource = { StringResource("string:go_to_menu_builder", "go_to_menu_builder", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 8949, 50))) }

  public val go_to_menu_builder: StringResource by lazy(go_to_menu_builder_init)

  /**
   * Offset 9000 = 8949 + 50 + 1, right after go_to_menu_builder; length 35.
   */
  private val grand_total_init: () -> StringResource = { StringResource("string:grand_total", "grand_total", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9000, 35))) }

  public val grand_total: StringResource by lazy(grand_total_init)

  private val grant_permissions_init: () -> StringResource = { StringResource("string:grant_permissions", "grant_permissions", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9036, 49))) }

  public val grant_permissions: StringResource by lazy(grant_permissions_init)

  private val grant_usb_permission_init: () -> StringResource = { StringResource("string:grant_usb_permission", "grant_usb_permission", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9086, 56))) }

  public val grant_usb_permission: StringResource by lazy(grant_usb_permission_init)

  private val grid_view_init: () -> StringResource = { StringResource("string:grid_view", "grid_view", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9143, 29))) }

  public val grid_view: StringResource by lazy(grid_view_init)

  /**
   * Offset 9173 = 9143 + 29 + 1; length 27 puts gstin_hint at 9201.
   */
  private val gst_percent_init: () -> StringResource = { StringResource("string:gst_percent", "gst_percent", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9173, 27))) }

  public val gst_percent: StringResource by lazy(gst_percent_init)

  private val gstin_hint_init: () -> StringResource = { StringResource("string:gstin_hint", "gstin_hint", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9201, 42))) }

  public val gstin_hint: StringResource by lazy(gstin_hint_init)

  private val gstin_management_init: () -> StringResource = { StringResource("string:gstin_management", "gstin_management", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9244, 32))) }

  public val gstin_management: StringResource by lazy(gstin_management_init)

  private val gstin_optional_init: () -> StringResource = { StringResource("string:gstin_optional", "gstin_optional", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9277, 46))) }

  public val gstin_optional: StringResource by lazy(gstin_optional_init)

  private val guest_phone_number_init: () -> StringResource = { StringResource("string:guest_phone_number", "guest_phone_number", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9324, 50))) }

  public val guest_phone_number: StringResource by lazy(guest_phone_number_init)

  private val guest_search_failed_format_init: () -> StringResource = { StringResource("string:guest_search_failed_format", "guest_search_failed_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9375, 70))) }

  public val guest_search_failed_format: StringResource by lazy(guest_search_failed_format_init)

  private val guide_manual_desc_init: () -> StringResource = { StringResource("string:guide_manual_desc", "guide_manual_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9446, 81))) }

  public val guide_manual_desc: StringResource by lazy(guide_manual_desc_init)

  private val guide_manual_title_init: () -> StringResource = { StringResource("string:guide_manual_title", "guide_manual_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9528, 46))) }

  public val guide_manual_title: StringResource by lazy(guide_manual_title_init)

  private val guide_publish_desc_init: () -> StringResource = { StringResource("string:guide_publish_desc", "guide_publish_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9575, 90))) }

  public val guide_publish_desc: StringResource by lazy(guide_publish_desc_init)

  private val guide_publish_title_init: () -> StringResource = { StringResource("string:guide_publish_title", "guide_publish_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9666, 39))) }

  public val guide_publish_title: StringResource by lazy(guide_publish_title_init)

  private val guide_step_1_desc_init: () -> StringResource = { StringResource("string:guide_step_1_desc", "guide_step_1_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9706, 73))) }

  public val guide_step_1_desc: StringResource by lazy(guide_step_1_desc_init)

  private val guide_step_1_title_init: () -> StringResource = { StringResource("string:guide_step_1_title", "guide_step_1_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9780, 34))) }

  public val guide_step_1_title: StringResource by lazy(guide_step_1_title_init)

  private val guide_step_2_desc_init: () -> StringResource = { StringResource("string:guide_step_2_desc", "guide_step_2_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9815, 65))) }

  public val guide_step_2_desc: StringResource by lazy(guide_step_2_desc_init)

  private val guide_step_2_title_init: () -> StringResource = { StringResource("string:guide_step_2_title", "guide_step_2_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9881, 34))) }

  public val guide_step_2_title: StringResource by lazy(guide_step_2_title_init)

  private val guide_step_3_desc_init: () -> StringResource = { StringResource("string:guide_step_3_desc", "guide_step_3_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9916, 65))) }

  public val guide_step_3_desc: StringResource by lazy(guide_step_3_desc_init)

  private val guide_step_3_title_init: () -> StringResource = { StringResource("string:guide_step_3_title", "guide_step_3_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 9982, 34))) }

  public val guide_step_3_title: StringResource by lazy(guide_step_3_title_init)

  /**
   * Offset 10017 = 9982 + 34 + 1; length 87 puts guide_template_title at 10105.
   */
  private val guide_template_desc_init: () -> StringResource = { StringResource("string:guide_template_desc", "guide_template_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10017, 87))) }

  public val guide_template_desc: StringResource by lazy(guide_template_desc_init)

  private val guide_template_title_init: () -> StringResource = { StringResource("string:guide_template_title", "guide_template_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10105, 48))) }

  public val guide_template_title: StringResource by lazy(guide_template_title_init)

  private val guide_title_init: () -> StringResource = { StringResource("string:guide_title", "guide_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10154, 35))) }

  public val guide_title: StringResource by lazy(guide_title_init)

  /**
   * Offset 10190 = 10154 + 35 + 1, right after guide_title; length 20.
   */
  private val hide_init: () -> StringResource = { StringResource("string:hide", "hide", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10190, 20))) }

  public val hide: StringResource by lazy(hide_init)

  private val hourly_kitchen_traffic_init: () -> StringResource = { StringResource("string:hourly_kitchen_traffic", "hourly_kitchen_traffic", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10211, 62))) }

  public val hourly_kitchen_traffic: StringResource by lazy(hourly_kitchen_traffic_init)

  private val how_to_connect_printer_init: () -> StringResource = { StringResource("string:how_to_connect_printer", "how_to_connect_printer", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10274, 62))) }

  public val how_to_connect_printer: StringResource by lazy(how_to_connect_printer_init)

  private val incoming_orders_init: () -> StringResource = { StringResource("string:incoming_orders", "incoming_orders", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10337, 43))) }

  public val incoming_orders: StringResource by lazy(incoming_orders_init)

  private val increase_init: () -> StringResource = { StringResource("string:increase", "increase", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10381, 28))) }

  public val increase: StringResource by lazy(increase_init)

  private val india_free_desc_init: () -> StringResource = { StringResource("string:india_free_desc", "india_free_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10410, 63))) }

  public val india_free_desc: StringResource by lazy(india_free_desc_init)

  /**
   * Offset 10474 = 10410 + 63 + 1, right after india_free_desc; length 20.
   */
  private val item_init: () -> StringResource = { StringResource("string:item", "item", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10474, 20))) }

  public val item: StringResource by lazy(item_init)

  private val item_is_available_init: () -> StringResource = { StringResource("string:item_is_available", "item_is_available", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10495, 49))) }

  public val item_is_available: StringResource by lazy(item_is_available_init)

  private val item_name_error_init: () -> StringResource = { StringResource("string:item_name_error", "item_name_error", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10545, 47))) }

  public val item_name_error: StringResource by lazy(item_name_error_init)

  private val item_name_req_init: () -> StringResource = { StringResource("string:item_name_req", "item_name_req", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10593, 37))) }

  public val item_name_req: StringResource by lazy(item_name_req_init)

  private val items_count_init: () -> StringResource = { StringResource("string:items_count", "items_count", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10631, 35))) }

  public val items_count: StringResource by lazy(items_count_init)

  private val keep_subscription_init: () -> StringResource = { StringResource("string:keep_subscription", "keep_subscription", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10667, 49))) }

  public val keep_subscription: StringResource by lazy(keep_subscription_init)

  private val kiosk_qr_code_init: () -> StringResource = { StringResource("string:kiosk_qr_code", "kiosk_qr_code", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10717, 41))) }

  public val kiosk_qr_code: StringResource by lazy(kiosk_qr_code_init)

  /**
   * Offset 10759 = 10717 + 41 + 1, right after kiosk_qr_code; length 21.
   */
  private val later_init: () -> StringResource = { StringResource("string:later", "later", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10759, 21))) }

  public val later: StringResource by lazy(later_init)

  private val launch_token_board_init: () -> StringResource = { StringResource("string:launch_token_board", "launch_token_board", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10781, 50))) }

  public val launch_token_board: StringResource by lazy(launch_token_board_init)

  private val launch_token_board_desc_init: () -> StringResource = { StringResource("string:launch_token_board_desc", "launch_token_board_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10832, 83))) }

  public val launch_token_board_desc: StringResource by lazy(launch_token_board_desc_init)

  private val limit_reached_init: () -> StringResource = { StringResource("string:limit_reached", "limit_reached", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10916, 41))) }

  public val limit_reached: StringResource by lazy(limit_reached_init)

  private val link_customer_phone_init: () -> StringResource = { StringResource("string:link_customer_phone", "link_customer_phone", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 10958, 55))) }

  public val link_customer_phone: StringResource by lazy(link_customer_phone_init)

  private val link_loyalty_init: () -> StringResource = { StringResource("string:link_loyalty", "link_loyalty", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11014, 36))) }

  public val link_loyalty: StringResource by lazy(link_loyalty_init)

  private val live_orders_init: () -> StringResource = { StringResource("string:live_orders", "live_orders", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11051, 35))) }

  public val live_orders: StringResource by lazy(live_orders_init)

  private val live_status_init: () -> StringResource = { StringResource("string:live_status", "live_status", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11087, 35))) }

  public val live_status: StringResource by lazy(live_status_init)

  /**
   * Ends the longest lambda-backed run: 11123 + 34 + 1 = 11158, the offset init_log_expense uses.
   */
  private val log_actual_init: () -> StringResource = { StringResource("string:log_actual", "log_actual", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11123, 34))) }

  public val log_actual: StringResource by lazy(log_actual_init)

  /**
   * Back to the function style; the delegate calls init_log_expense, which builds the descriptor
   * at 11158, the first time log_expense is read.
   */
  val log_expense: StringResource by lazy { init_log_expense() }

  val logged_in_as: StringResource by lazy { init_logged_in_as() }

  val logged_in_as_phone: StringResource by lazy { init_logged_in_as_phone() }

  /**
   * init_logout reads offset 11290 = 11239 + 50 + 1, after logged_in_as_phone, with length 22.
   */
  val logout: StringResource by lazy { init_logout() }

  val loyalty_active: StringResource by lazy { init_loyalty_active() }

  val loyalty_disabled: StringResource by lazy { init_loyalty_disabled() }

  val loyalty_discount: StringResource by lazy { init_loyalty_discount() }

  val loyalty_inactive: StringResource by lazy { init_loyalty_inactive() }

  val loyalty_program: StringResource by lazy { init_loyalty_program() }

  val loyalty_program_desc: StringResource by lazy { init_loyalty_program_desc() }

  val loyalty_rewards: StringResource by lazy { init_loyalty_rewards() }

  val loyalty_toggle_desc: StringResource by lazy { init_loyalty_toggle_desc() }

  val manage_recurring_templates: StringResource by lazy { init_manage_recurring_templates() }

  val manage_templates: StringResource by lazy { init_manage_templates() }

  val margin_pct: StringResource by lazy { init_margin_pct() }

  /**
   * init_max places this short entry at 11891 = 11860 + 30 + 1 with length 15, so
   * max_discount_allowed starts at 11907.
   */
  val max: StringResource by lazy { init_max() }

  val max_discount_allowed: StringResource by lazy { init_max_discount_allowed() }

  val menu_item_limit_reached: StringResource by lazy { init_menu_item_limit_reached() }

  val menu_management: StringResource by lazy { init_menu_management() }

  val menu_management_title: StringResource by lazy { init_menu_management_title() }

  val menu_performance: StringResource by lazy { init_menu_performance() }

  val menu_setup: StringResource by lazy { init_menu_setup() }

  val min_points_redeem: StringResource by lazy { init_min_points_redeem() }

  val monthly_plan: StringResource by lazy { init_monthly_plan() }

  val monthly_plan_desc: StringResource by lazy { init_monthly_plan_desc() }

  val more: StringResource by lazy { init_more() }

  val my_restaurants: StringResource by lazy { init_my_restaurants() }

  val name_required: StringResource by lazy { init_name_required() }

  /**
   * init_nav_counter uses 12485 = 12439 + 45 + 1, right after name_required.
   */
  val nav_counter: StringResource by lazy { init_nav_counter() }

  val nav_inventory: StringResource by lazy { init_nav_inventory() }

  val nav_kiosk: StringResource by lazy { init_nav_kiosk() }

  val nav_menu: StringResource by lazy { init_nav_menu() }

  val nav_orders: StringResource by lazy { init_nav_orders() }

  val nav_reports: StringResource by lazy { init_nav_reports() }

  val nav_settings: StringResource by lazy { init_nav_settings() }

  val nav_tables: StringResource by lazy { init_nav_tables() }

  /**
   * init_nav_till reads 24 positions at 12721 = 12694 + 26 + 1; net_profit then starts at 12746.
   */
  val nav_till: StringResource by lazy { init_nav_till() }

  /**
   * The wider block body is layout only; the delegate still calls init_net_profit once and caches
   * the descriptor at 12746.
   */
  val net_profit: StringResource by lazy {
      init_net_profit()
  }

  val net_profit_revenue: StringResource by lazy {
      init_net_profit_revenue()
  }

  val new_cart: StringResource by lazy {
      init_new_cart()
  }

  val new_category_name: StringResource by lazy {
      init_new_category_name()
  }

  val new_recurring_template: StringResource by lazy {
      init_new_recurring_template()
  }

  val no_active_order: StringResource by lazy {
      init_no_active_order()
  }

  val no_categories_found: StringResource by lazy {
      init_no_categories_found()
  }

  val no_categories_found_title: StringResource by lazy {
      init_no_categories_found_title()
  }

  /**
   * init_no_devices_found uses 13132 = 13078 + 53 + 1, right after no_categories_found_title.
   */
  val no_devices_found: StringResource by lazy {
      init_no_devices_found()
  }

  val no_expense_recorded: StringResource by lazy {
      init_no_expense_recorded()
  }

  val no_expenses_logged: StringResource by lazy {
      init_no_expenses_logged()
  }

  val no_items_category: StringResource by lazy {
      init_no_items_category()
  }

  val no_items_recorded: StringResource by lazy {
      init_no_items_recorded()
  }

  val no_items_to_show: StringResource by lazy {
      init_no_items_to_show()
  }

  val no_local_data: StringResource by lazy {
      init_no_local_data()
  }

  val no_local_menu: StringResource by lazy {
      init_no_local_menu()
  }

  val no_local_menu_found: StringResource by lazy {
      init_no_local_menu_found()
  }

  val no_menu_items_yet: StringResource by lazy {
      init_no_menu_items_yet()
  }

  /**
   * init_no_nearby_bt_found reads offset 13639 = 13589 + 49 + 1 with length 70, so
   * no_order_details starts at 13710.
   */
  val no_nearby_bt_found: StringResource by lazy {
      init_no_nearby_bt_found()
  }

  val no_order_details: StringResource by lazy {
      init_no_order_details()
  }

  val no_paired_devices: StringResource by lazy {
      init_no_paired_devices()
  }

  val no_past_orders: StringResource by lazy {
      init_no_past_orders()
  }

  val no_past_sessions: StringResource by lazy {
      init_no_past_sessions()
  }

  val no_printer_configured: StringResource by lazy {
      init_no_printer_configured()
  }

  val no_reports_available: StringResource by lazy {
      init_no_reports_available()
  }

  val no_restaurants_found: StringResource by lazy {
      init_no_restaurants_found()
  }

  val no_tables_added: StringResource by lazy {
      init_no_tables_added()
  }

  val no_tables_transfer: StringResource by lazy {
      init_no_tables_transfer()
  }

  val no_templates_configured: StringResource by lazy {
      init_no_templates_configured()
  }

  val no_transactions_logged: StringResource by lazy {
      init_no_transactions_logged()
  }

  val no_usb_devices: StringResource by lazy {
      init_no_usb_devices()
  }

  /**
   * init_notes_format uses 14346 = 14303 + 42 + 1, right after no_usb_devices.
   */
  val notes_format: StringResource by lazy {
      init_notes_format()
  }

  val notes_optional: StringResource by lazy {
      init_notes_optional()
  }

  val occupied: StringResource by lazy {
      init_occupied()
  }

  val offers_discounts: StringResource by lazy {
      init_offers_discounts()
  }

  val offline_cached_data: StringResource by lazy {
      init_offline_cached_data()
  }

  /**
   * Ends this function-backed run: 14576 + 67 + 1 = 14644, the offset of the
   * offline_changes_may_not_sync lambda.
   */
  val offline_cannot_sync: StringResource by lazy {
      init_offline_cannot_sync()
  }

  /**
   * Lambda style again, picking up at 14644 straight after offline_cannot_sync; length 88.
   */
  private val offline_changes_may_not_sync_init: () -> StringResource = { StringResource("string:offline_changes_may_not_sync", "offline_changes_may_not_sync", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14644, 88))) }

  public val offline_changes_may_not_sync: StringResource by lazy(offline_changes_may_not_sync_init)

  private val offline_changes_warning_init: () -> StringResource = { StringResource("string:offline_changes_warning", "offline_changes_warning", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14733, 91))) }

  public val offline_changes_warning: StringResource by lazy(offline_changes_warning_init)

  private val offline_mode_init: () -> StringResource = { StringResource("string:offline_mode", "offline_mode", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14825, 36))) }

  public val offline_mode: StringResource by lazy(offline_mode_init)

  private val offline_qr_warning_init: () -> StringResource = { StringResource("string:offline_qr_warning", "offline_qr_warning", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14862, 82))) }

  public val offline_qr_warning: StringResource by lazy(offline_qr_warning_init)

  private val offline_team_management_init: () -> StringResource = { StringResource("string:offline_team_management", "offline_team_management", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14945, 91))) }

  public val offline_team_management: StringResource by lazy(offline_team_management_init)

  private val offline_upi_payments_init: () -> StringResource = { StringResource("string:offline_upi_payments", "offline_upi_payments", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15037, 84))) }

  public val offline_upi_payments: StringResource by lazy(offline_upi_payments_init)

  /**
   * Offset 15122 = 15037 + 84 + 1; length 14, so open_till_start_shift begins at 15137.
   */
  private val ok_init: () -> StringResource = { StringResource("string:ok", "ok", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15122, 14))) }

  public val ok: StringResource by lazy(ok_init)

  private val open_till_start_shift_init: () -> StringResource = { StringResource("string:open_till_start_shift", "open_till_start_shift", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15137, 61))) }

  public val open_till_start_shift: StringResource by lazy(open_till_start_shift_init)

  private val opened_by_init: () -> StringResource = { StringResource("string:opened_by", "opened_by", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15199, 29))) }

  public val opened_by: StringResource by lazy(opened_by_init)

  private val opened_time_init: () -> StringResource = { StringResource("string:opened_time", "opened_time", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15229, 27))) }

  public val opened_time: StringResource by lazy(opened_time_init)

  private val opening_cash_float_init: () -> StringResource = { StringResource("string:opening_cash_float", "opening_cash_float", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15257, 50))) }

  public val opening_cash_float: StringResource by lazy(opening_cash_float_init)

  private val operating_income_init: () -> StringResource = { StringResource("string:operating_income", "operating_income", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15308, 48))) }

  public val operating_income: StringResource by lazy(operating_income_init)

  private val optional_notes_float_init: () -> StringResource = { StringResource("string:optional_notes_float", "optional_notes_float", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15357, 68))) }

  public val optional_notes_float: StringResource by lazy(optional_notes_float_init)

  /**
   * Offset 15426 = 15357 + 68 + 1, right after optional_notes_float; length 30.
   */
  private val order_hash_init: () -> StringResource = { StringResource("string:order_hash", "order_hash", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15426, 30))) }

  public val order_hash: StringResource by lazy(order_hash_init)

  private val order_num_format_init: () -> StringResource = { StringResource("string:order_num_format", "order_num_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15457, 40))) }

  public val order_num_format: StringResource by lazy(order_num_format_init)

  private val orders_pay_ins_init: () -> StringResource = { StringResource("string:orders_pay_ins", "orders_pay_ins", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15498, 46))) }

  public val orders_pay_ins: StringResource by lazy(orders_pay_ins_init)

  private val overage_extra_format_init: () -> StringResource = { StringResource("string:overage_extra_format", "overage_extra_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15545, 56))) }

  public val overage_extra_format: StringResource by lazy(overage_extra_format_init)

  private val overage_format_init: () -> StringResource = { StringResource("string:overage_format", "overage_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15602, 42))) }

  public val overage_format: StringResource by lazy(overage_format_init)

  /**
   * Offset 15645 = 15602 + 42 + 1, right after overage_format; length 20.
   */
  private val paid_init: () -> StringResource = { StringResource("string:paid", "paid", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15645, 20))) }

  public val paid: StringResource by lazy(paid_init)

  private val pair_and_connect_init: () -> StringResource = { StringResource("string:pair_and_connect", "pair_and_connect", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15666, 44))) }

  public val pair_and_connect: StringResource by lazy(pair_and_connect_init)

  private val paired_bluetooth_printers_init: () -> StringResource = { StringResource("string:paired_bluetooth_printers", "paired_bluetooth_printers", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15711, 69))) }

  public val paired_bluetooth_printers: StringResource by lazy(paired_bluetooth_printers_init)

  private val paired_devices_title_init: () -> StringResource = { StringResource("string:paired_devices_title", "paired_devices_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15781, 48))) }

  public val paired_devices_title: StringResource by lazy(paired_devices_title_init)

  private val pairing_init: () -> StringResource = { StringResource("string:pairing", "pairing", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15830, 31))) }

  public val pairing: StringResource by lazy(pairing_init)

  private val parcel_charge_init: () -> StringResource = { StringResource("string:parcel_charge", "parcel_charge", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15862, 41))) }

  public val parcel_charge: StringResource by lazy(parcel_charge_init)

  /**
   * Offset 15904 = 15862 + 41 + 1; length 22 puts pay_out at 15927.
   */
  private val pay_in_init: () -> StringResource = { StringResource("string:pay_in", "pay_in", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15904, 22))) }

  public val pay_in: StringResource by lazy(pay_in_init)

  private val pay_out_init: () -> StringResource = { StringResource("string:pay_out", "pay_out", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15927, 27))) }

  public val pay_out: StringResource by lazy(pay_out_init)

  private val pending_init: () -> StringResource = { StringResource("string:pending", "pending", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15955, 27))) }

  public val pending: StringResource by lazy(pending_init)

  private val pending_label_init: () -> StringResource = { StringResource("string:pending_label", "pending_label", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 15983, 33))) }

  public val pending_label: StringResource by lazy(pending_label_init)

  private val per_month_init: () -> StringResource = { StringResource("string:per_month", "per_month", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16017, 25))) }

  public val per_month: StringResource by lazy(per_month_init)

  /**
   * Offset 16043 = 16017 + 25 + 1, right after per_month; length 49.
   */
  private val per_qty_def_1_init: () -> StringResource = { StringResource("string:per_qty_def_1", "per_qty_def_1", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16043, 49))) }

  public val per_qty_def_1: StringResource by lazy(per_qty_def_1_init)

  private val per_year_init: () -> StringResource = { StringResource("string:per_year", "per_year", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16093, 24))) }

  public val per_year: StringResource by lazy(per_year_init)

  private val permission_required_init: () -> StringResource = { StringResource("string:permission_required", "permission_required", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16118, 55))) }

  public val permission_required: StringResource by lazy(permission_required_init)

  private val phone_number_init: () -> StringResource = { StringResource("string:phone_number", "phone_number", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16174, 36))) }

  public val phone_number: StringResource by lazy(phone_number_init)

  private val pin_active_desc_init: () -> StringResource = { StringResource("string:pin_active_desc", "pin_active_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16211, 67))) }

  public val pin_active_desc: StringResource by lazy(pin_active_desc_init)

  private val pin_inactive_desc_init: () -> StringResource = { StringResource("string:pin_inactive_desc", "pin_inactive_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16279, 61))) }

  public val pin_inactive_desc: StringResource by lazy(pin_inactive_desc_init)

  private val pin_label_init: () -> StringResource = { StringResource("string:pin_label", "pin_label", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16341, 21))) }

  public val pin_label: StringResource by lazy(pin_label_init)

  private val place_order_init: () -> StringResource = { StringResource("string:place_order", "place_order", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16363, 35))) }

  public val place_order: StringResource by lazy(place_order_init)

  /**
   * Ends this lambda run: 16399 + 73 + 1 = 16473, where init_point_value_format reads.
   */
  private val please_count_cash_init: () -> StringResource = { StringResource("string:please_count_cash", "please_count_cash", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16399, 73))) }

  public val please_count_cash: StringResource by lazy(please_count_cash_init)

  /**
   * Function style resumes; init_point_value_format builds the descriptor at 16473 on first read.
   */
  val point_value_format: StringResource by lazy { init_point_value_format() }

  val points_format: StringResource by lazy { init_points_format() }

  val points_redeem_example: StringResource by lazy { init_points_redeem_example() }

  val points_redeem_label: StringResource by lazy { init_points_redeem_label() }

  val points_spent_example: StringResource by lazy { init_points_spent_example() }

  val points_spent_label: StringResource by lazy { init_points_spent_label() }

  val points_to_redeem: StringResource by lazy { init_points_to_redeem() }

  val pos_setup_desc: StringResource by lazy { init_pos_setup_desc() }

  val pos_setup_hardware: StringResource by lazy { init_pos_setup_hardware() }

  val premium_plan: StringResource by lazy { init_premium_plan() }

  val prep: StringResource by lazy { init_prep() }

  val preparing: StringResource by lazy { init_preparing() }

  val preparing_suffix: StringResource by lazy { init_preparing_suffix() }

  val price_error: StringResource by lazy { init_price_error() }

  val price_req: StringResource by lazy { init_price_req() }

  /**
   * init_print reads offset 17150 = 17120 + 29 + 1, right after price_req, with length 21.
   */
  val print: StringResource by lazy { init_print() }

  val print_qr: StringResource by lazy { init_print_qr() }

  val print_test_slip: StringResource by lazy { init_print_test_slip() }

  val printer_setup: StringResource by lazy { init_printer_setup() }

  val printer_step_1: StringResource by lazy { init_printer_step_1() }

  val printer_step_2: StringResource by lazy { init_printer_step_2() }

  val printer_step_3: StringResource by lazy { init_printer_step_3() }

  val printer_step_4: StringResource by lazy { init_printer_step_4() }

  val privacy_policy: StringResource by lazy { init_privacy_policy() }

  val product_name: StringResource by lazy { init_product_name() }

  val product_profitability_cogs: StringResource by lazy { init_product_profitability_cogs() }

  val profiles_readonly: StringResource by lazy { init_profiles_readonly() }

  val profit_margin: StringResource by lazy { init_profit_margin() }

  val projected_bills_desc: StringResource by lazy { init_projected_bills_desc() }

  val projected_monthly_bills: StringResource by lazy { init_projected_monthly_bills() }

  /**
   * init_qty uses offset 17907 = 17843 + 63 + 1 with length 15, so qty_sold starts at 17923.
   */
  val qty: StringResource by lazy { init_qty() }

  val qty_sold: StringResource by lazy { init_qty_sold() }

  val ready: StringResource by lazy { init_ready() }

  val reason_required: StringResource by lazy { init_reason_required() }

  val receipt_settings: StringResource by lazy { init_receipt_settings() }

  val recurring_templates: StringResource by lazy { init_recurring_templates() }

  val redeem: StringResource by lazy { init_redeem() }

  /**
   * Ends this function run: init_refresh covers 18150 to 18176, and 18150 + 27 + 1 = 18178 is
   * where the refresh_orders lambda begins.
   */
  val refresh: StringResource by lazy { init_refresh() }

  /**
   * Lambda style picks up at 18178; length 42 puts release_table at 18221.
   */
  private val refresh_orders_init: () -> StringResource = { StringResource("string:refresh_orders", "refresh_orders", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18178, 42))) }

  public val refresh_orders: StringResource by lazy(refresh_orders_init)

  private val release_table_init: () -> StringResource = { StringResource("string:release_table", "release_table", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18221, 41))) }

  public val release_table: StringResource by lazy(release_table_init)

  private val rename_init: () -> StringResource = { StringResource("string:rename", "rename", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18263, 22))) }

  public val rename: StringResource by lazy(rename_init)

  private val report_range_init: () -> StringResource = { StringResource("string:report_range", "report_range", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18286, 36))) }

  public val report_range: StringResource by lazy(report_range_init)

  private val retry_init: () -> StringResource = { StringResource("string:retry", "retry", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18323, 21))) }

  public val retry: StringResource by lazy(retry_init)

  private val retry_connection_init: () -> StringResource = { StringResource("string:retry_connection", "retry_connection", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18345, 48))) }

  public val retry_connection: StringResource by lazy(retry_connection_init)

  private val revenue_label_init: () -> StringResource = { StringResource("string:revenue_label", "revenue_label", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18394, 33))) }

  public val revenue_label: StringResource by lazy(revenue_label_init)

  /**
   * Offset 18428 = 18394 + 33 + 1, right after revenue_label; length 25.
   */
  private val role_chef_init: () -> StringResource = { StringResource("string:role_chef", "role_chef", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18428, 25))) }

  public val role_chef: StringResource by lazy(role_chef_init)

  private val role_chef_desc_init: () -> StringResource = { StringResource("string:role_chef_desc", "role_chef_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18454, 62))) }

  public val role_chef_desc: StringResource by lazy(role_chef_desc_init)

  private val role_owner_init: () -> StringResource = { StringResource("string:role_owner", "role_owner", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18517, 26))) }

  public val role_owner: StringResource by lazy(role_owner_init)

  private val role_owner_desc_init: () -> StringResource = { StringResource("string:role_owner_desc", "role_owner_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18544, 71))) }

  public val role_owner_desc: StringResource by lazy(role_owner_desc_init)

  private val role_staff_init: () -> StringResource = { StringResource("string:role_staff", "role_staff", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18616, 26))) }

  public val role_staff: StringResource by lazy(role_staff_init)

  private val role_staff_desc_init: () -> StringResource = { StringResource("string:role_staff_desc", "role_staff_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18643, 59))) }

  public val role_staff_desc: StringResource by lazy(role_staff_desc_init)

  private val role_tv_display_init: () -> StringResource = { StringResource("string:role_tv_display", "role_tv_display", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18703, 39))) }

  public val role_tv_display: StringResource by lazy(role_tv_display_init)

  private val role_tv_display_desc_init: () -> StringResource = { StringResource("string:role_tv_display_desc", "role_tv_display_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18743, 76))) }

  public val role_tv_display_desc: StringResource by lazy(role_tv_display_desc_init)

  /**
   * Offset 18820 = 18743 + 76 + 1, right after role_tv_display_desc; length 20.
   */
  private val save_init: () -> StringResource = { StringResource("string:save", "save", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18820, 20))) }

  public val save: StringResource by lazy(save_init)

  private val save_category_init: () -> StringResource = { StringResource("string:save_category", "save_category", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18841, 41))) }

  public val save_category: StringResource by lazy(save_category_init)

  private val save_changes_init: () -> StringResource = { StringResource("string:save_changes", "save_changes", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18883, 36))) }

  public val save_changes: StringResource by lazy(save_changes_init)

  private val save_configuration_init: () -> StringResource = { StringResource("string:save_configuration", "save_configuration", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18920, 50))) }

  public val save_configuration: StringResource by lazy(save_configuration_init)

  private val save_fssai_init: () -> StringResource = { StringResource("string:save_fssai", "save_fssai", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18971, 34))) }

  public val save_fssai: StringResource by lazy(save_fssai_init)

  private val save_gstin_init: () -> StringResource = { StringResource("string:save_gstin", "save_gstin", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19006, 34))) }

  public val save_gstin: StringResource by lazy(save_gstin_init)

  /**
   * Offset 19041 = 19006 + 34 + 1, right after save_gstin; length 20.
   */
  private val scan_init: () -> StringResource = { StringResource("string:scan", "scan", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19041, 20))) }

  public val scan: StringResource by lazy(scan_init)

  private val scan_bluetooth_printers_init: () -> StringResource = { StringResource("string:scan_bluetooth_printers", "scan_bluetooth_printers", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19062, 63))) }

  public val scan_bluetooth_printers: StringResource by lazy(scan_bluetooth_printers_init)

  private val scan_kiosk_qr_init: () -> StringResource = { StringResource("string:scan_kiosk_qr", "scan_kiosk_qr", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19126, 41))) }

  public val scan_kiosk_qr: StringResource by lazy(scan_kiosk_qr_init)

  private val scan_menu_init: () -> StringResource = { StringResource("string:scan_menu", "scan_menu", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19168, 29))) }

  public val scan_menu: StringResource by lazy(scan_menu_init)

  private val scan_menu_ai_init: () -> StringResource = { StringResource("string:scan_menu_ai", "scan_menu_ai", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19198, 44))) }

  public val scan_menu_ai: StringResource by lazy(scan_menu_ai_init)

  private val scan_printers_init: () -> StringResource = { StringResource("string:scan_printers", "scan_printers", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19243, 41))) }

  public val scan_printers: StringResource by lazy(scan_printers_init)

  private val scan_refresh_init: () -> StringResource = { StringResource("string:scan_refresh", "scan_refresh", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19285, 40))) }

  public val scan_refresh: StringResource by lazy(scan_refresh_init)

  private val scan_usb_printers_init: () -> StringResource = { StringResource("string:scan_usb_printers", "scan_usb_printers", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19326, 49))) }

  public val scan_usb_printers: StringResource by lazy(scan_usb_printers_init)

  /**
   * Offset 19376 = 19326 + 49 + 1, right after scan_usb_printers; length 22.
   */
  private val search_init: () -> StringResource = { StringResource("string:search", "search", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19376, 22))) }

  public val search: StringResource by lazy(search_init)

  private val searching_devices_init: () -> StringResource = { StringResource("string:searching_devices", "searching_devices", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19399, 57))) }

  public val searching_devices: StringResource by lazy(searching_devices_init)

  private val security_pin_lock_init: () -> StringResource = { StringResource("string:security_pin_lock", "security_pin_lock", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19457, 49))) }

  public val security_pin_lock: StringResource by lazy(security_pin_lock_init)

  private val select_category_init: () -> StringResource = { StringResource("string:select_category", "select_category", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19507, 43))) }

  public val select_category: StringResource by lazy(select_category_init)

  private val select_category_to_view_init: () -> StringResource = { StringResource("string:select_category_to_view", "select_category_to_view", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19551, 79))) }

  public val select_category_to_view: StringResource by lazy(select_category_to_view_init)

  private val select_date_range_init: () -> StringResource = { StringResource("string:select_date_range", "select_date_range", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19631, 49))) }

  public val select_date_range: StringResource by lazy(select_date_range_init)

  private val select_dates_init: () -> StringResource = { StringResource("string:select_dates", "select_dates", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19681, 36))) }

  public val select_dates: StringResource by lazy(select_dates_init)

  private val select_printer_init: () -> StringResource = { StringResource("string:select_printer", "select_printer", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19718, 42))) }

  public val select_printer: StringResource by lazy(select_printer_init)

  private val select_report_range_init: () -> StringResource = { StringResource("string:select_report_range", "select_report_range", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19761, 55))) }

  public val select_report_range: StringResource by lazy(select_report_range_init)

  private val select_role_init: () -> StringResource = { StringResource("string:select_role", "select_role", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19817, 51))) }

  public val select_role: StringResource by lazy(select_role_init)

  private val select_workflow_init: () -> StringResource = { StringResource("string:select_workflow", "select_workflow", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19869, 43))) }

  public val select_workflow: StringResource by lazy(select_workflow_init)

  private val selected_init: () -> StringResource = { StringResource("string:selected", "selected", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19913, 28))) }

  public val selected: StringResource by lazy(selected_init)

  private val self_ordering_qr_code_init: () -> StringResource = { StringResource("string:self_ordering_qr_code", "self_ordering_qr_code", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 19942, 57))) }

  public val self_ordering_qr_code: StringResource by lazy(self_ordering_qr_code_init)

  /**
   * Offset 20000 = 19942 + 57 + 1; length 81 puts self_ordering_qr_guest_desc at 20082.
   */
  private val self_ordering_qr_desc_init: () -> StringResource = { StringResource("string:self_ordering_qr_desc", "self_ordering_qr_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20000, 81))) }

  public val self_ordering_qr_desc: StringResource by lazy(self_ordering_qr_desc_init)

  private val self_ordering_qr_guest_desc_init: () -> StringResource = { StringResource("string:self_ordering_qr_guest_desc", "self_ordering_qr_guest_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20082, 75))) }

  public val self_ordering_qr_guest_desc: StringResource by lazy(self_ordering_qr_guest_desc_init)

  private val self_ordering_system_init: () -> StringResource = { StringResource("string:self_ordering_system", "self_ordering_system", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20158, 56))) }

  public val self_ordering_system: StringResource by lazy(self_ordering_system_init)

  private val settings_init: () -> StringResource = { StringResource("string:settings", "settings", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20215, 28))) }

  public val settings: StringResource by lazy(settings_init)

  private val settle_bill_init: () -> StringResource = { StringResource("string:settle_bill", "settle_bill", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20244, 35))) }

  public val settle_bill: StringResource by lazy(settle_bill_init)

  /**
   * Offset 20280 = 20244 + 35 + 1, right after settle_bill; length 21.
   */
  private val share_init: () -> StringResource = { StringResource("string:share", "share", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20280, 21))) }

  public val share: StringResource by lazy(share_init)

  private val shift_history_init: () -> StringResource = { StringResource("string:shift_history", "shift_history", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20302, 41))) }

  public val shift_history: StringResource by lazy(shift_history_init)

  private val shift_num_format_init: () -> StringResource = { StringResource("string:shift_num_format", "shift_num_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20344, 40))) }

  public val shift_num_format: StringResource by lazy(shift_num_format_init)

  private val short_format_init: () -> StringResource = { StringResource("string:short_format", "short_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20385, 36))) }

  public val short_format: StringResource by lazy(short_format_init)

  private val shortage_missing_format_init: () -> StringResource = { StringResource("string:shortage_missing_format", "shortage_missing_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20422, 63))) }

  public val shortage_missing_format: StringResource by lazy(shortage_missing_format_init)

  private val staff_access_control_init: () -> StringResource = { StringResource("string:staff_access_control", "staff_access_control", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20486, 56))) }

  public val staff_access_control: StringResource by lazy(staff_access_control_init)

  private val staff_access_desc_init: () -> StringResource = { StringResource("string:staff_access_desc", "staff_access_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20543, 69))) }

  public val staff_access_desc: StringResource by lazy(staff_access_desc_init)

  private val start_date_init: () -> StringResource = { StringResource("string:start_date", "start_date", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20613, 34))) }

  public val start_date: StringResource by lazy(start_date_init)

  private val start_staff_order_init: () -> StringResource = { StringResource("string:start_staff_order", "start_staff_order", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20648, 49))) }

  public val start_staff_order: StringResource by lazy(start_staff_order_init)

  private val starting_float_init: () -> StringResource = { StringResource("string:starting_float", "starting_float", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20698, 42))) }

  public val starting_float: StringResource by lazy(starting_float_init)

  private val store_operations_init: () -> StringResource = { StringResource("string:store_operations", "store_operations", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20741, 48))) }

  public val store_operations: StringResource by lazy(store_operations_init)

  private val store_operations_desc_init: () -> StringResource = { StringResource("string:store_operations_desc", "store_operations_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20790, 77))) }

  public val store_operations_desc: StringResource by lazy(store_operations_desc_init)

  /**
   * Offset 20868 = 20790 + 77 + 1, right after store_operations_desc; length 22.
   */
  private val submit_init: () -> StringResource = { StringResource("string:submit", "submit", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20868, 22))) }

  public val submit: StringResource by lazy(submit_init)

  private val subscribe_init: () -> StringResource = { StringResource("string:subscribe", "subscribe", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20891, 29))) }

  public val subscribe: StringResource by lazy(subscribe_init)

  private val subscription_status_init: () -> StringResource = { StringResource("string:subscription_status", "subscription_status", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20921, 55))) }

  public val subscription_status: StringResource by lazy(subscription_status_init)

  private val subtotal_init: () -> StringResource = { StringResource("string:subtotal", "subtotal", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 20977, 28))) }

  public val subtotal: StringResource by lazy(subtotal_init)

  private val support_legal_init: () -> StringResource = { StringResource("string:support_legal", "support_legal", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21006, 41))) }

  public val support_legal: StringResource by lazy(support_legal_init)

  private val support_legal_desc_init: () -> StringResource = { StringResource("string:support_legal_desc", "support_legal_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21048, 58))) }

  public val support_legal_desc: StringResource by lazy(support_legal_desc_init)

  /**
   * Offset 21107 = 21048 + 58 + 1, right after support_legal_desc; length 34.
   */
  private val table_name_init: () -> StringResource = { StringResource("string:table_name", "table_name", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21107, 34))) }

  public val table_name: StringResource by lazy(table_name_init)

  private val table_name_number_init: () -> StringResource = { StringResource("string:table_name_number", "table_name_number", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21142, 53))) }

  public val table_name_number: StringResource by lazy(table_name_number_init)

  private val table_order_init: () -> StringResource = { StringResource("string:table_order", "table_order", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21196, 35))) }

  public val table_order: StringResource by lazy(table_order_init)

  private val table_orders_active_format_init: () -> StringResource = { StringResource("string:table_orders_active_format", "table_orders_active_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21232, 58))) }

  public val table_orders_active_format: StringResource by lazy(table_orders_active_format_init)

  private val table_orders_title_init: () -> StringResource = { StringResource("string:table_orders_title", "table_orders_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21291, 42))) }

  public val table_orders_title: StringResource by lazy(table_orders_title_init)

  private val table_profile_init: () -> StringResource = { StringResource("string:table_profile", "table_profile", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21334, 41))) }

  public val table_profile: StringResource by lazy(table_profile_init)

  private val table_seated_init: () -> StringResource = { StringResource("string:table_seated", "table_seated", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21376, 28))) }

  public val table_seated: StringResource by lazy(table_seated_init)

  private val take_order_init: () -> StringResource = { StringResource("string:take_order", "take_order", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21405, 34))) }

  public val take_order: StringResource by lazy(take_order_init)

  private val tap_to_details_download_init: () -> StringResource = { StringResource("string:tap_to_details_download", "tap_to_details_download", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21440, 71))) }

  public val tap_to_details_download: StringResource by lazy(tap_to_details_download_init)

  private val tax_is_extra_init: () -> StringResource = { StringResource("string:tax_is_extra", "tax_is_extra", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21512, 36))) }

  public val tax_is_extra: StringResource by lazy(tax_is_extra_init)

  /**
   * Ends this lambda run: 21549 + 41 + 1 = 21591, the offset init_team_management reads.
   */
  private val taxes_charges_init: () -> StringResource = { StringResource("string:taxes_charges", "taxes_charges", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21549, 41))) }

  public val taxes_charges: StringResource by lazy(taxes_charges_init)

  /**
   * Function style resumes at 21591; the delegate calls init_team_management once and keeps the
   * result for every later read.
   */
  val team_management: StringResource by lazy {
    init_team_management()
  }

  val team_management_desc: StringResource by lazy {
    init_team_management_desc()
  }

  val template: StringResource by lazy {
    init_template()
  }

  val template_name: StringResource by lazy {
    init_template_name()
  }

  val terms_of_service: StringResource by lazy {
    init_terms_of_service()
  }

  /**
   * init_to_date reads 19 positions at 21812 = 21763 + 48 + 1, so today starts at 21832.
   */
  val to_date: StringResource by lazy {
    init_to_date()
  }

  val today: StringResource by lazy {
    init_today()
  }

  val todays_sales: StringResource by lazy {
    init_todays_sales()
  }

  val toggle_favorite: StringResource by lazy {
    init_toggle_favorite()
  }

  val token_hash: StringResource by lazy {
    init_token_hash()
  }

  val top_revenue_items: StringResource by lazy {
    init_top_revenue_items()
  }

  val top_selling_items: StringResource by lazy {
    init_top_selling_items()
  }

  val total_amount_format: StringResource by lazy {
    init_total_amount_format()
  }

  val total_expenses: StringResource by lazy {
    init_total_expenses()
  }

  val total_orders: StringResource by lazy {
    init_total_orders()
  }

  val total_payable: StringResource by lazy {
    init_total_payable()
  }

  val total_revenue: StringResource by lazy {
    init_total_revenue()
  }

  val total_sales: StringResource by lazy {
    init_total_sales()
  }

  val transfer_from_format: StringResource by lazy {
    init_transfer_from_format()
  }

  val tv_pairing_code_desc: StringResource by lazy {
    init_tv_pairing_code_desc()
  }

  val tv_pairing_code_title: StringResource by lazy {
    init_tv_pairing_code_title()
  }

  /**
   * init_unknown uses offset 22490 = 22440 + 49 + 1, right after tv_pairing_code_title.
   */
  val unknown: StringResource by lazy {
    init_unknown()
  }

  val unknown_device: StringResource by lazy {
    init_unknown_device()
  }

  val unknown_error: StringResource by lazy {
    init_unknown_error()
  }

  val update_available_desc: StringResource by lazy {
    init_update_available_desc()
  }

  val update_available_title: StringResource by lazy {
    init_update_available_title()
  }

  val update_now: StringResource by lazy {
    init_update_now()
  }

  val update_required_desc: StringResource by lazy {
    init_update_required_desc()
  }

  val update_required_title: StringResource by lazy {
    init_update_required_title()
  }

  val upgrade_save: StringResource by lazy {
    init_upgrade_save()
  }

  val upi_payments: StringResource by lazy {
    init_upi_payments()
  }

  val upi_payments_desc: StringResource by lazy {
    init_upi_payments_desc()
  }

  val upload_pdf: StringResource by lazy {
    init_upload_pdf()
  }

  val upload_pdf_coming_soon: StringResource by lazy {
    init_upload_pdf_coming_soon()
  }

  val usb: StringResource by lazy {
    init_usb()
  }

  val usb_device_id: StringResource by lazy {
    init_usb_device_id()
  }

  val usb_troubleshoot: StringResource by lazy {
    init_usb_troubleshoot()
  }

  /**
   * Last function-backed property: 23303 + 64 + 1 = 23368 is where the value lambda begins.
   */
  val valid_price_required: StringResource by lazy {
    init_valid_price_required()
  }

  /**
   * value must keep its own lambda here: the internal init_value function below reads this
   * property, so making the delegate call init_value would have the two call each other until the
   * stack runs out. Offset 23368 continues from valid_price_required.
   */
  private val value_init: () -> StringResource = { StringResource("string:value", "value", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23368, 21))) }

  /**
   * The cached descriptor this returns is also what init_value hands out, so both routes give the
   * same instance.
   */
  public val value: StringResource by lazy(value_init)

  /**
   * Offset 23390 = 23368 + 21 + 1, right after value; length 31.
   */
  private val version_init: () -> StringResource = { StringResource("string:version", "version", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23390, 31))) }

  public val version: StringResource by lazy(version_init)

  private val view_table_ledger_init: () -> StringResource = { StringResource("string:view_table_ledger", "view_table_ledger", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23422, 49))) }

  public val view_table_ledger: StringResource by lazy(view_table_ledger_init)

  private val wages_payouts_templates_init: () -> StringResource = { StringResource("string:wages_payouts_templates", "wages_payouts_templates", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23472, 67))) }

  public val wages_payouts_templates: StringResource by lazy(wages_payouts_templates_init)

  private val welcome_build_menu_init: () -> StringResource = { StringResource("string:welcome_build_menu", "welcome_build_menu", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23540, 46))) }

  public val welcome_build_menu: StringResource by lazy(welcome_build_menu_init)

  private val welcome_build_menu_desc_init: () -> StringResource = { StringResource("string:welcome_build_menu_desc", "welcome_build_menu_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23587, 95))) }

  public val welcome_build_menu_desc: StringResource by lazy(welcome_build_menu_desc_init)

  /**
   * Offset 23683 = 23587 + 95 + 1, right after welcome_build_menu_desc; length 29.
   */
  private val yesterday_init: () -> StringResource = { StringResource("string:yesterday", "yesterday", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23683, 29))) }

  public val yesterday: StringResource by lazy(yesterday_init)

  /**
   * The entry with the highest offset here: 23713 = 23683 + 29 + 1, and length 48 ends it at
   * position 23760.
   */
  private val yesterdays_sales_init: () -> StringResource = { StringResource("string:yesterdays_sales", "yesterdays_sales", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23713, 48))) }

  public val yesterdays_sales: StringResource by lazy(yesterdays_sales_init)
}

/**
 * File-private, so only the object above calls it. Each call builds a new StringResource; it is
 * the lazy property that keeps one instance. The single ResourceItem has an empty qualifier set,
 * so it is the only candidate for this key whatever the environment.
 */
private fun init_active_orders(): StringResource = StringResource("string:active_orders", "active_orders", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 0, 41)))

private fun init_active_orders_title(): StringResource = StringResource("string:active_orders_title", "active_orders_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 42, 47)))

private fun init_active_token_orders(): StringResource = StringResource("string:active_token_orders", "active_token_orders", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 90, 55)))

private fun init_actual_counted_cash(): StringResource = StringResource("string:actual_counted_cash", "actual_counted_cash", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 146, 55)))

/**
 * Builds the add descriptor at offset 202 with length 15; add_category's builder then starts at
 * 218.
 */
private fun init_add(): StringResource = StringResource("string:add", "add", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 202, 15)))

private fun init_add_category(): StringResource = StringResource("string:add_category", "add_category", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 218, 36)))

private fun init_add_first_table(): StringResource = StringResource("string:add_first_table", "add_first_table", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 255, 51)))

private fun init_add_item(): StringResource = StringResource("string:add_item", "add_item", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 307, 28)))

private fun init_add_items(): StringResource = StringResource("string:add_items", "add_items", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 336, 29)))

private fun init_add_new_menu_item(): StringResource = StringResource("string:add_new_menu_item", "add_new_menu_item", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 366, 49)))

private fun init_add_new_table(): StringResource = StringResource("string:add_new_table", "add_new_table", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 416, 41)))

private fun init_add_offer(): StringResource = StringResource("string:add_offer", "add_offer", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 458, 29)))

private fun init_add_restaurant(): StringResource = StringResource("string:add_restaurant", "add_restaurant", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 488, 42)))

private fun init_add_tax(): StringResource = StringResource("string:add_tax", "add_tax", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 531, 27)))

/**
 * Builds agree_to_terms from 559 with length 110, a much longer range than its neighbours add_tax
 * (27) and all (15).
 */
private fun init_agree_to_terms(): StringResource = StringResource("string:agree_to_terms", "agree_to_terms", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 559, 110)))

private fun init_all(): StringResource = StringResource("string:all", "all", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 670, 15)))

private fun init_all_categories(): StringResource = StringResource("string:all_categories", "all_categories", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 686, 42)))

private fun init_all_projected_bills_logged(): StringResource = StringResource("string:all_projected_bills_logged", "all_projected_bills_logged", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 729, 74)))

private fun init_amount_label(): StringResource = StringResource("string:amount_label", "amount_label", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 804, 28)))

private fun init_amount_rs(): StringResource = StringResource("string:amount_rs", "amount_rs", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 833, 33)))

private fun init_amount_rs_required(): StringResource = StringResource("string:amount_rs_required", "amount_rs_required", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 867, 46)))

private fun init_analytics_dashboard(): StringResource = StringResource("string:analytics_dashboard", "analytics_dashboard", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 914, 55)))

private fun init_annual_plan(): StringResource = StringResource("string:annual_plan", "annual_plan", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 970, 35)))

private fun init_annual_plan_desc(): StringResource = StringResource("string:annual_plan_desc", "annual_plan_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1006, 64)))

private fun init_app_name(): StringResource = StringResource("string:app_name", "app_name", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1071, 36)))

private fun init_app_security(): StringResource = StringResource("string:app_security", "app_security", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1108, 36)))

private fun init_available(): StringResource = StringResource("string:available", "available", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1145, 29)))

private fun init_available_balance(): StringResource = StringResource("string:available_balance", "available_balance", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1175, 49)))

private fun init_available_devices_title(): StringResource = StringResource("string:available_devices_title", "available_devices_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1225, 55)))

private fun init_available_sub_plans(): StringResource = StringResource("string:available_sub_plans", "available_sub_plans", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1281, 67)))

private fun init_balanced(): StringResource = StringResource("string:balanced", "balanced", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1349, 28)))

private fun init_balanced_exact(): StringResource = StringResource("string:balanced_exact", "balanced_exact", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1378, 70)))

private fun init_best_value(): StringResource = StringResource("string:best_value", "best_value", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1449, 34)))

private fun init_billing_subscription(): StringResource = StringResource("string:billing_subscription", "billing_subscription", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1484, 60)))

private fun init_billing_subscription_desc(): StringResource = StringResource("string:billing_subscription_desc", "billing_subscription_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1545, 73)))

private fun init_billing_summary(): StringResource = StringResource("string:billing_summary", "billing_summary", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1619, 43)))

private fun init_bluetooth(): StringResource = StringResource("string:bluetooth", "bluetooth", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1663, 29)))

/**
 * Last builder in this group: offset 1693, length 118. The next private builder jumps to 3778
 * because the range 1812 to 3777 belongs to lambda fields inside the object.
 */
private fun init_bluetooth_permission_rationale(): StringResource = StringResource("string:bluetooth_permission_rationale", "bluetooth_permission_rationale", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 1693, 118)))

/**
 * Resumes the private builders at 3778, continuing from the closed_by lambda (3748 + 29 + 1).
 */
private fun init_closed_shift_logs(): StringResource = StringResource("string:closed_shift_logs", "closed_shift_logs", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3778, 49)))

private fun init_closed_time(): StringResource = StringResource("string:closed_time", "closed_time", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3828, 27)))

private fun init_closing_notes_optional(): StringResource = StringResource("string:closing_notes_optional", "closing_notes_optional", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3856, 62)))

private fun init_completed(): StringResource = StringResource("string:completed", "completed", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3919, 29)))

private fun init_completed_orders_title(): StringResource = StringResource("string:completed_orders_title", "completed_orders_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 3949, 54)))

private fun init_configuration_saved(): StringResource = StringResource("string:configuration_saved", "configuration_saved", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4004, 55)))

private fun init_confirm_cancel(): StringResource = StringResource("string:confirm_cancel", "confirm_cancel", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4060, 42)))

private fun init_confirm_close_shift(): StringResource = StringResource("string:confirm_close_shift", "confirm_close_shift", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4103, 55)))

private fun init_confirm_print(): StringResource = StringResource("string:confirm_print", "confirm_print", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4159, 41)))

private fun init_connect_internet_add(): StringResource = StringResource("string:connect_internet_add", "connect_internet_add", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4201, 68)))

private fun init_connect_internet_add_categories(): StringResource = StringResource("string:connect_internet_add_categories", "connect_internet_add_categories", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4270, 95)))

private fun init_connect_internet_add_items(): StringResource = StringResource("string:connect_internet_add_items", "connect_internet_add_items", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4366, 82)))

private fun init_connect_internet_add_items_desc(): StringResource = StringResource("string:connect_internet_add_items_desc", "connect_internet_add_items_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4449, 123)))

private fun init_connect_to_internet(): StringResource = StringResource("string:connect_to_internet", "connect_to_internet", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4573, 59)))

private fun init_connect_to_load(): StringResource = StringResource("string:connect_to_load", "connect_to_load", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4633, 67)))

private fun init_connected_printer(): StringResource = StringResource("string:connected_printer", "connected_printer", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4701, 49)))

private fun init_connected_usb_printers(): StringResource = StringResource("string:connected_usb_printers", "connected_usb_printers", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4751, 62)))

private fun init_connected_via(): StringResource = StringResource("string:connected_via", "connected_via", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4814, 45)))

private fun init_contact_support(): StringResource = StringResource("string:contact_support", "contact_support", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4860, 43)))

private fun init_contact_support_hint(): StringResource = StringResource("string:contact_support_hint", "contact_support_hint", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4904, 68)))

private fun init_contact_us(): StringResource = StringResource("string:contact_us", "contact_us", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 4973, 34)))

private fun init_contact_us_title(): StringResource = StringResource("string:contact_us_title", "contact_us_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5008, 40)))

private fun init_copy(): StringResource = StringResource("string:copy", "copy", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5049, 20)))

private fun init_copy_email(): StringResource = StringResource("string:copy_email", "copy_email", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5070, 34)))

private fun init_cost_cogs(): StringResource = StringResource("string:cost_cogs", "cost_cogs", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5105, 33)))

private fun init_cost_of_goods_sold(): StringResource = StringResource("string:cost_of_goods_sold", "cost_of_goods_sold", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5139, 50)))

private fun init_counted_cash(): StringResource = StringResource("string:counted_cash", "counted_cash", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5190, 36)))

private fun init_counter_checkout(): StringResource = StringResource("string:counter_checkout", "counter_checkout", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5227, 48)))

private fun init_current_order(): StringResource = StringResource("string:current_order", "current_order", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5276, 41)))

private fun init_current_plan_label(): StringResource = StringResource("string:current_plan_label", "current_plan_label", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5318, 42)))

private fun init_current_shift(): StringResource = StringResource("string:current_shift", "current_shift", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5361, 41)))

private fun init_current_ticket(): StringResource = StringResource("string:current_ticket", "current_ticket", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5403, 42)))

private fun init_custom(): StringResource = StringResource("string:custom", "custom", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5446, 22)))

private fun init_custom_range(): StringResource = StringResource("string:custom_range", "custom_range", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5469, 36)))

private fun init_custom_report(): StringResource = StringResource("string:custom_report", "custom_report", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5506, 41)))

private fun init_customize_receipt_desc(): StringResource = StringResource("string:customize_receipt_desc", "customize_receipt_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5548, 90)))

/**
 * Builds customize_receipt_title at 5639, length 55; the next builder jumps to 11158 because the
 * range from 5695 belongs to lambda fields.
 */
private fun init_customize_receipt_title(): StringResource = StringResource("string:customize_receipt_title", "customize_receipt_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 5639, 55)))

/**
 * Resumes at 11158, directly after log_actual (11123 + 34 + 1).
 */
private fun init_log_expense(): StringResource = StringResource("string:log_expense", "log_expense", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11158, 35)))

private fun init_logged_in_as(): StringResource = StringResource("string:logged_in_as", "logged_in_as", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11194, 44)))

private fun init_logged_in_as_phone(): StringResource = StringResource("string:logged_in_as_phone", "logged_in_as_phone", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11239, 50)))

private fun init_logout(): StringResource = StringResource("string:logout", "logout", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11290, 22)))

private fun init_loyalty_active(): StringResource = StringResource("string:loyalty_active", "loyalty_active", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11313, 42)))

private fun init_loyalty_disabled(): StringResource = StringResource("string:loyalty_disabled", "loyalty_disabled", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11356, 48)))

private fun init_loyalty_discount(): StringResource = StringResource("string:loyalty_discount", "loyalty_discount", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11405, 48)))

private fun init_loyalty_inactive(): StringResource = StringResource("string:loyalty_inactive", "loyalty_inactive", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11454, 48)))

private fun init_loyalty_program(): StringResource = StringResource("string:loyalty_program", "loyalty_program", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11503, 43)))

private fun init_loyalty_program_desc(): StringResource = StringResource("string:loyalty_program_desc", "loyalty_program_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11547, 76)))

private fun init_loyalty_rewards(): StringResource = StringResource("string:loyalty_rewards", "loyalty_rewards", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11624, 43)))

private fun init_loyalty_toggle_desc(): StringResource = StringResource("string:loyalty_toggle_desc", "loyalty_toggle_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11668, 71)))

private fun init_manage_recurring_templates(): StringResource = StringResource("string:manage_recurring_templates", "manage_recurring_templates", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11740, 70)))

private fun init_manage_templates(): StringResource = StringResource("string:manage_templates", "manage_templates", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11811, 48)))

private fun init_margin_pct(): StringResource = StringResource("string:margin_pct", "margin_pct", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11860, 30)))

private fun init_max(): StringResource = StringResource("string:max", "max", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11891, 15)))

private fun init_max_discount_allowed(): StringResource = StringResource("string:max_discount_allowed", "max_discount_allowed", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11907, 56)))

private fun init_menu_item_limit_reached(): StringResource = StringResource("string:menu_item_limit_reached", "menu_item_limit_reached", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 11964, 63)))

private fun init_menu_management(): StringResource = StringResource("string:menu_management", "menu_management", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12028, 43)))

private fun init_menu_management_title(): StringResource = StringResource("string:menu_management_title", "menu_management_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12072, 49)))

private fun init_menu_performance(): StringResource = StringResource("string:menu_performance", "menu_performance", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12122, 48)))

private fun init_menu_setup(): StringResource = StringResource("string:menu_setup", "menu_setup", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12171, 34)))

private fun init_min_points_redeem(): StringResource = StringResource("string:min_points_redeem", "min_points_redeem", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12206, 57)))

private fun init_monthly_plan(): StringResource = StringResource("string:monthly_plan", "monthly_plan", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12264, 36)))

private fun init_monthly_plan_desc(): StringResource = StringResource("string:monthly_plan_desc", "monthly_plan_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12301, 73)))

private fun init_more(): StringResource = StringResource("string:more", "more", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12375, 20)))

private fun init_my_restaurants(): StringResource = StringResource("string:my_restaurants", "my_restaurants", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12396, 42)))

private fun init_name_required(): StringResource = StringResource("string:name_required", "name_required", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12439, 45)))

private fun init_nav_counter(): StringResource = StringResource("string:nav_counter", "nav_counter", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12485, 31)))

private fun init_nav_inventory(): StringResource = StringResource("string:nav_inventory", "nav_inventory", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12517, 33)))

private fun init_nav_kiosk(): StringResource = StringResource("string:nav_kiosk", "nav_kiosk", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12551, 25)))

private fun init_nav_menu(): StringResource = StringResource("string:nav_menu", "nav_menu", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12577, 24)))

private fun init_nav_orders(): StringResource = StringResource("string:nav_orders", "nav_orders", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12602, 26)))

private fun init_nav_reports(): StringResource = StringResource("string:nav_reports", "nav_reports", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12629, 31)))

private fun init_nav_settings(): StringResource = StringResource("string:nav_settings", "nav_settings", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12661, 32)))

private fun init_nav_tables(): StringResource = StringResource("string:nav_tables", "nav_tables", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12694, 26)))

private fun init_nav_till(): StringResource = StringResource("string:nav_till", "nav_till", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12721, 24)))

private fun init_net_profit(): StringResource = StringResource("string:net_profit", "net_profit", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12746, 34)))

private fun init_net_profit_revenue(): StringResource = StringResource("string:net_profit_revenue", "net_profit_revenue", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12781, 54)))

private fun init_new_cart(): StringResource = StringResource("string:new_cart", "new_cart", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12836, 28)))

private fun init_new_category_name(): StringResource = StringResource("string:new_category_name", "new_category_name", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12865, 49)))

private fun init_new_recurring_template(): StringResource = StringResource("string:new_recurring_template", "new_recurring_template", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12915, 62)))

private fun init_no_active_order(): StringResource = StringResource("string:no_active_order", "no_active_order", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 12978, 43)))

private fun init_no_categories_found(): StringResource = StringResource("string:no_categories_found", "no_categories_found", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13022, 55)))

private fun init_no_categories_found_title(): StringResource = StringResource("string:no_categories_found_title", "no_categories_found_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13078, 53)))

private fun init_no_devices_found(): StringResource = StringResource("string:no_devices_found", "no_devices_found", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13132, 48)))

private fun init_no_expense_recorded(): StringResource = StringResource("string:no_expense_recorded", "no_expense_recorded", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13181, 55)))

private fun init_no_expenses_logged(): StringResource = StringResource("string:no_expenses_logged", "no_expenses_logged", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13237, 50)))

private fun init_no_items_category(): StringResource = StringResource("string:no_items_category", "no_items_category", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13288, 61)))

private fun init_no_items_recorded(): StringResource = StringResource("string:no_items_recorded", "no_items_recorded", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13350, 49)))

private fun init_no_items_to_show(): StringResource = StringResource("string:no_items_to_show", "no_items_to_show", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13400, 48)))

private fun init_no_local_data(): StringResource = StringResource("string:no_local_data", "no_local_data", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13449, 41)))

private fun init_no_local_menu(): StringResource = StringResource("string:no_local_menu", "no_local_menu", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13491, 41)))

private fun init_no_local_menu_found(): StringResource = StringResource("string:no_local_menu_found", "no_local_menu_found", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13533, 55)))

private fun init_no_menu_items_yet(): StringResource = StringResource("string:no_menu_items_yet", "no_menu_items_yet", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13589, 49)))

private fun init_no_nearby_bt_found(): StringResource = StringResource("string:no_nearby_bt_found", "no_nearby_bt_found", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13639, 70)))

private fun init_no_order_details(): StringResource = StringResource("string:no_order_details", "no_order_details", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13710, 48)))

private fun init_no_paired_devices(): StringResource = StringResource("string:no_paired_devices", "no_paired_devices", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13759, 49)))

private fun init_no_past_orders(): StringResource = StringResource("string:no_past_orders", "no_past_orders", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13809, 42)))

private fun init_no_past_sessions(): StringResource = StringResource("string:no_past_sessions", "no_past_sessions", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13852, 48)))

private fun init_no_printer_configured(): StringResource = StringResource("string:no_printer_configured", "no_printer_configured", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13901, 57)))

private fun init_no_reports_available(): StringResource = StringResource("string:no_reports_available", "no_reports_available", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 13959, 56)))

private fun init_no_restaurants_found(): StringResource = StringResource("string:no_restaurants_found", "no_restaurants_found", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14016, 56)))

private fun init_no_tables_added(): StringResource = StringResource("string:no_tables_added", "no_tables_added", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14073, 43)))

private fun init_no_tables_transfer(): StringResource = StringResource("string:no_tables_transfer", "no_tables_transfer", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14117, 58)))

private fun init_no_templates_configured(): StringResource = StringResource("string:no_templates_configured", "no_templates_configured", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14176, 63)))

private fun init_no_transactions_logged(): StringResource = StringResource("string:no_transactions_logged", "no_transactions_logged", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14240, 62)))

private fun init_no_usb_devices(): StringResource = StringResource("string:no_usb_devices", "no_usb_devices", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14303, 42)))

private fun init_notes_format(): StringResource = StringResource("string:notes_format", "notes_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14346, 36)))

private fun init_notes_optional(): StringResource = StringResource("string:notes_optional", "notes_optional", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14383, 46)))

private fun init_occupied(): StringResource = StringResource("string:occupied", "occupied", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14430, 28)))

private fun init_offers_discounts(): StringResource = StringResource("string:offers_discounts", "offers_discounts", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14459, 48)))

private fun init_offline_cached_data(): StringResource = StringResource("string:offline_cached_data", "offline_cached_data", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14508, 67)))

/**
 * Builds offline_cannot_sync at 14576, length 67; the range from 14644 belongs to lambda fields,
 * so the next builder starts at 16473.
 */
private fun init_offline_cannot_sync(): StringResource = StringResource("string:offline_cannot_sync", "offline_cannot_sync", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 14576, 67)))

/**
 * Resumes at 16473, directly after please_count_cash (16399 + 73 + 1).
 */
private fun init_point_value_format(): StringResource = StringResource("string:point_value_format", "point_value_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16473, 46)))

private fun init_points_format(): StringResource = StringResource("string:points_format", "points_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16520, 37)))

private fun init_points_redeem_example(): StringResource = StringResource("string:points_redeem_example", "points_redeem_example", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16558, 61)))

private fun init_points_redeem_label(): StringResource = StringResource("string:points_redeem_label", "points_redeem_label", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16620, 43)))

private fun init_points_spent_example(): StringResource = StringResource("string:points_spent_example", "points_spent_example", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16664, 64)))

private fun init_points_spent_label(): StringResource = StringResource("string:points_spent_label", "points_spent_label", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16729, 46)))

private fun init_points_to_redeem(): StringResource = StringResource("string:points_to_redeem", "points_to_redeem", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16776, 48)))

private fun init_pos_setup_desc(): StringResource = StringResource("string:pos_setup_desc", "pos_setup_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16825, 66)))

private fun init_pos_setup_hardware(): StringResource = StringResource("string:pos_setup_hardware", "pos_setup_hardware", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16892, 54)))

private fun init_premium_plan(): StringResource = StringResource("string:premium_plan", "premium_plan", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16947, 36)))

private fun init_prep(): StringResource = StringResource("string:prep", "prep", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 16984, 20)))

private fun init_preparing(): StringResource = StringResource("string:preparing", "preparing", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17005, 29)))

private fun init_preparing_suffix(): StringResource = StringResource("string:preparing_suffix", "preparing_suffix", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17035, 36)))

private fun init_price_error(): StringResource = StringResource("string:price_error", "price_error", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17072, 47)))

private fun init_price_req(): StringResource = StringResource("string:price_req", "price_req", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17120, 29)))

private fun init_print(): StringResource = StringResource("string:print", "print", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17150, 21)))

private fun init_print_qr(): StringResource = StringResource("string:print_qr", "print_qr", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17172, 28)))

private fun init_print_test_slip(): StringResource = StringResource("string:print_test_slip", "print_test_slip", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17201, 43)))

private fun init_printer_setup(): StringResource = StringResource("string:printer_setup", "printer_setup", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17245, 41)))

private fun init_printer_step_1(): StringResource = StringResource("string:printer_step_1", "printer_step_1", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17287, 54)))

private fun init_printer_step_2(): StringResource = StringResource("string:printer_step_2", "printer_step_2", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17342, 66)))

private fun init_printer_step_3(): StringResource = StringResource("string:printer_step_3", "printer_step_3", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17409, 50)))

private fun init_printer_step_4(): StringResource = StringResource("string:printer_step_4", "printer_step_4", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17460, 50)))

private fun init_privacy_policy(): StringResource = StringResource("string:privacy_policy", "privacy_policy", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17511, 42)))

private fun init_product_name(): StringResource = StringResource("string:product_name", "product_name", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17554, 36)))

private fun init_product_profitability_cogs(): StringResource = StringResource("string:product_profitability_cogs", "product_profitability_cogs", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17591, 74)))

private fun init_profiles_readonly(): StringResource = StringResource("string:profiles_readonly", "profiles_readonly", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17666, 57)))

private fun init_profit_margin(): StringResource = StringResource("string:profit_margin", "profit_margin", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17724, 41)))

private fun init_projected_bills_desc(): StringResource = StringResource("string:projected_bills_desc", "projected_bills_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17766, 76)))

private fun init_projected_monthly_bills(): StringResource = StringResource("string:projected_monthly_bills", "projected_monthly_bills", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17843, 63)))

private fun init_qty(): StringResource = StringResource("string:qty", "qty", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17907, 15)))

private fun init_qty_sold(): StringResource = StringResource("string:qty_sold", "qty_sold", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17923, 28)))

private fun init_ready(): StringResource = StringResource("string:ready", "ready", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17952, 21)))

private fun init_reason_required(): StringResource = StringResource("string:reason_required", "reason_required", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 17974, 47)))

private fun init_receipt_settings(): StringResource = StringResource("string:receipt_settings", "receipt_settings", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18022, 48)))

private fun init_recurring_templates(): StringResource = StringResource("string:recurring_templates", "recurring_templates", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18071, 55)))

private fun init_redeem(): StringResource = StringResource("string:redeem", "redeem", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18127, 22)))

/**
 * Builds refresh at 18150, length 27; lambda fields cover 18178 up to 21590, so the next builder
 * starts at 21591.
 */
private fun init_refresh(): StringResource = StringResource("string:refresh", "refresh", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 18150, 27)))

/**
 * Resumes at 21591, directly after taxes_charges (21549 + 41 + 1).
 */
private fun init_team_management(): StringResource = StringResource("string:team_management", "team_management", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21591, 43)))

private fun init_team_management_desc(): StringResource = StringResource("string:team_management_desc", "team_management_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21635, 56)))

private fun init_template(): StringResource = StringResource("string:template", "template", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21692, 28)))

private fun init_template_name(): StringResource = StringResource("string:template_name", "template_name", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21721, 41)))

private fun init_terms_of_service(): StringResource = StringResource("string:terms_of_service", "terms_of_service", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21763, 48)))

private fun init_to_date(): StringResource = StringResource("string:to_date", "to_date", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21812, 19)))

private fun init_today(): StringResource = StringResource("string:today", "today", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21832, 21)))

private fun init_todays_sales(): StringResource = StringResource("string:todays_sales", "todays_sales", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21854, 40)))

private fun init_toggle_favorite(): StringResource = StringResource("string:toggle_favorite", "toggle_favorite", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21895, 43)))

private fun init_token_hash(): StringResource = StringResource("string:token_hash", "token_hash", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21939, 30)))

private fun init_top_revenue_items(): StringResource = StringResource("string:top_revenue_items", "top_revenue_items", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 21970, 49)))

private fun init_top_selling_items(): StringResource = StringResource("string:top_selling_items", "top_selling_items", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22020, 49)))

private fun init_total_amount_format(): StringResource = StringResource("string:total_amount_format", "total_amount_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22070, 43)))

private fun init_total_expenses(): StringResource = StringResource("string:total_expenses", "total_expenses", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22114, 42)))

private fun init_total_orders(): StringResource = StringResource("string:total_orders", "total_orders", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22157, 36)))

private fun init_total_payable(): StringResource = StringResource("string:total_payable", "total_payable", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22194, 41)))

private fun init_total_revenue(): StringResource = StringResource("string:total_revenue", "total_revenue", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22236, 41)))

private fun init_total_sales(): StringResource = StringResource("string:total_sales", "total_sales", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22278, 35)))

private fun init_transfer_from_format(): StringResource = StringResource("string:transfer_from_format", "transfer_from_format", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22314, 52)))

private fun init_tv_pairing_code_desc(): StringResource = StringResource("string:tv_pairing_code_desc", "tv_pairing_code_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22367, 72)))

private fun init_tv_pairing_code_title(): StringResource = StringResource("string:tv_pairing_code_title", "tv_pairing_code_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22440, 49)))

private fun init_unknown(): StringResource = StringResource("string:unknown", "unknown", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22490, 27)))

private fun init_unknown_device(): StringResource = StringResource("string:unknown_device", "unknown_device", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22518, 42)))

private fun init_unknown_error(): StringResource = StringResource("string:unknown_error", "unknown_error", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22561, 41)))

private fun init_update_available_desc(): StringResource = StringResource("string:update_available_desc", "update_available_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22603, 65)))

private fun init_update_available_title(): StringResource = StringResource("string:update_available_title", "update_available_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22669, 54)))

private fun init_update_now(): StringResource = StringResource("string:update_now", "update_now", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22724, 34)))

private fun init_update_required_desc(): StringResource = StringResource("string:update_required_desc", "update_required_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22759, 96)))

private fun init_update_required_title(): StringResource = StringResource("string:update_required_title", "update_required_title", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22856, 49)))

private fun init_upgrade_save(): StringResource = StringResource("string:upgrade_save", "upgrade_save", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22906, 40)))

private fun init_upi_payments(): StringResource = StringResource("string:upi_payments", "upi_payments", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22947, 36)))

private fun init_upi_payments_desc(): StringResource = StringResource("string:upi_payments_desc", "upi_payments_desc", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 22984, 61)))

private fun init_upload_pdf(): StringResource = StringResource("string:upload_pdf", "upload_pdf", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23046, 34)))

private fun init_upload_pdf_coming_soon(): StringResource = StringResource("string:upload_pdf_coming_soon", "upload_pdf_coming_soon", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23081, 66)))

private fun init_usb(): StringResource = StringResource("string:usb", "usb", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23148, 15)))

private fun init_usb_device_id(): StringResource = StringResource("string:usb_device_id", "usb_device_id", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23164, 41)))

private fun init_usb_troubleshoot(): StringResource = StringResource("string:usb_troubleshoot", "usb_troubleshoot", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23206, 96)))

/**
 * Last of the private builders: offset 23303, length 64. The keys after it are built by lambda
 * fields inside the object instead.
 */
private fun init_valid_price_required(): StringResource = StringResource("string:valid_price_required", "valid_price_required", setOf(ResourceItem(setOf(), "values/strings.commonMain.cvr", 23303, 64)))

/**
 * Unlike the private builders above, this one is internal and builds nothing: it returns the
 * object's cached value, so calling it first initialises CommonMainString0 if needed and then runs
 * value_init at most once.
 */
internal fun init_value(): StringResource = CommonMainString0.value

/**
 * Returns the cached version descriptor at offset 23390; repeated calls give the same instance.
 */
internal fun init_version(): StringResource = CommonMainString0.version

/**
 * Reads view_table_ledger from the object, so the descriptor at 23422 with length 49 is built once
 * by its lambda field.
 */
internal fun init_view_table_ledger(): StringResource = CommonMainString0.view_table_ledger

/**
 * Returns the object's wages_payouts_templates, built from 23472 with length 67 on its first read.
 */
internal fun init_wages_payouts_templates(): StringResource = CommonMainString0.wages_payouts_templates

/**
 * Returns the cached welcome_build_menu descriptor at 23540; it does not build a second
 * StringResource for the same key.
 */
internal fun init_welcome_build_menu(): StringResource = CommonMainString0.welcome_build_menu

/**
 * Returns welcome_build_menu_desc, the entry at 23587 with length 95, through the object's lazy
 * property.
 */
internal fun init_welcome_build_menu_desc(): StringResource = CommonMainString0.welcome_build_menu_desc

/**
 * Returns the cached yesterday descriptor at 23683, which its lambda field builds once.
 */
internal fun init_yesterday(): StringResource = CommonMainString0.yesterday

/**
 * Returns yesterdays_sales, the entry at 23713 with length 48, through the object's lazy delegate;
 * the first call also triggers the object's initialization if nothing has touched it yet.
 */
internal fun init_yesterdays_sales(): StringResource = CommonMainString0.yesterdays_sales
