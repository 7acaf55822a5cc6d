package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

// Each resource is built on first access by its init_ function.
internal object CommonMainString0 {
  /**
   * By default `lazy` is synchronized, so when several threads read first at once,
   * init_active_orders still runs only once and every caller gets the same StringResource. If the
   * init_ call throws, no value is stored, and the next read runs it again.
   */
  public val active_orders: StringResource by lazy { init_active_orders() }

  /**
   * Each property calls only its own init_ function. Adding a key means adding both the property
   * and its matching init_; a name typed wrong here fails to compile rather than showing the wrong
   * text.
   */
  public val active_orders_title: StringResource by lazy { init_active_orders_title() }

  /**
   * Entries are kept in alphabetical order by name, so related keys stay next to each other.
   */
  public val active_token_orders: StringResource by lazy { init_active_token_orders() }

  public val actual_counted_cash: StringResource by lazy { init_actual_counted_cash() }

  public val add: StringResource by lazy { init_add() }

  public val add_category: StringResource by lazy { init_add_category() }

  public val add_first_table: StringResource by lazy { init_add_first_table() }

  public val add_item: StringResource by lazy { init_add_item() }

  public val add_items: StringResource by lazy { init_add_items() }

  public val add_new_menu_item: StringResource by lazy { init_add_new_menu_item() }

  public val add_new_table: StringResource by lazy { init_add_new_table() }

  public val add_offer: StringResource by lazy { init_add_offer() }

  public val add_restaurant: StringResource by lazy { init_add_restaurant() }

  public val add_tax: StringResource by lazy { init_add_tax() }

  public val agree_to_terms: StringResource by lazy { init_agree_to_terms() }

  public val all: StringResource by lazy { init_all() }

  public val all_categories: StringResource by lazy { init_all_categories() }

  public val all_projected_bills_logged: StringResource by lazy { init_all_projected_bills_logged() }

  public val amount_label: StringResource by lazy { init_amount_label() }

  public val amount_rs: StringResource by lazy { init_amount_rs() }

  public val amount_rs_required: StringResource by lazy { init_amount_rs_required() }

  public val analytics_dashboard: StringResource by lazy { init_analytics_dashboard() }

  public val annual_plan: StringResource by lazy { init_annual_plan() }

  public val annual_plan_desc: StringResource by lazy { init_annual_plan_desc() }

  public val app_name: StringResource by lazy { init_app_name() }

  public val app_security: StringResource by lazy { init_app_security() }

  public val available: StringResource by lazy { init_available() }

  public val available_balance: StringResource by lazy { init_available_balance() }

  public val available_devices_title: StringResource by lazy { init_available_devices_title() }

  public val available_sub_plans: StringResource by lazy { init_available_sub_plans() }

  public val balanced: StringResource by lazy { init_balanced() }

  public val balanced_exact: StringResource by lazy { init_balanced_exact() }

  public val best_value: StringResource by lazy { init_best_value() }

  public val billing_subscription: StringResource by lazy { init_billing_subscription() }

  public val billing_subscription_desc: StringResource by lazy { init_billing_subscription_desc() }

  public val billing_summary: StringResource by lazy { init_billing_summary() }

  public val bluetooth: StringResource by lazy { init_bluetooth() }

  public val bluetooth_permission_rationale: StringResource by lazy { init_bluetooth_permission_rationale() }
}
