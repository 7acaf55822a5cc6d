package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

/**
 * Holds one StringResource per key, each created on its first read rather than when the object
 * loads, so touching one key never builds the others. Being internal, it is visible only inside
 * this module.
 */
internal object CommonMainString0 {
  /**
   * Kotlin's default lazy is synchronized: the init function runs at most once, even when several
   * threads read at the same time, and every later read returns that same instance. If the init
   * function throws, nothing is cached and the next read calls it again.
   */
  val closed_shift_logs: StringResource by lazy {
    init_closed_shift_logs()
  }

  val closed_time: StringResource by lazy {
    init_closed_time()
  }

  val closing_notes_optional: StringResource by lazy {
    init_closing_notes_optional()
  }

  val completed: StringResource by lazy {
    init_completed()
  }

  val completed_orders_title: StringResource by lazy {
    init_completed_orders_title()
  }

  val configuration_saved: StringResource by lazy {
    init_configuration_saved()
  }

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

  val connect_internet_add_categories: StringResource by lazy {
    init_connect_internet_add_categories()
  }

  val connect_internet_add_items: StringResource by lazy {
    init_connect_internet_add_items()
  }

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
   * A plain property name like copy is fine here because it is a member of this object.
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

  val customize_receipt_title: StringResource by lazy {
    init_customize_receipt_title()
  }
}
