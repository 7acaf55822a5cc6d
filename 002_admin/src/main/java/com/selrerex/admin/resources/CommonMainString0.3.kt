package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

/**
 * Holds one StringResource per key, so callers share a single instance per key instead of building
 * one on every lookup. The object is private, so these properties are reachable only from this
 * file.
 */
private object CommonMainString0 {
    /**
     * Each property is built by its init function on first read, not when the object loads. The
     * default lazy is synchronized, so concurrent first reads still call the init function once.
     * If that function throws, the property stays unset and the next read retries.
     */
    val log_expense: StringResource by lazy { init_log_expense() }

    val logged_in_as: StringResource by lazy { init_logged_in_as() }

    val logged_in_as_phone: StringResource by lazy { init_logged_in_as_phone() }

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

    val nav_counter: StringResource by lazy { init_nav_counter() }

    val nav_inventory: StringResource by lazy { init_nav_inventory() }

    val nav_kiosk: StringResource by lazy { init_nav_kiosk() }

    val nav_menu: StringResource by lazy { init_nav_menu() }

    val nav_orders: StringResource by lazy { init_nav_orders() }

    val nav_reports: StringResource by lazy { init_nav_reports() }

    val nav_settings: StringResource by lazy { init_nav_settings() }

    val nav_tables: StringResource by lazy { init_nav_tables() }

    val nav_till: StringResource by lazy { init_nav_till() }
}
