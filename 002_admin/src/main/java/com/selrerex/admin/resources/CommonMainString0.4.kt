package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

/**
 * One lazy property per string key, kept in alphabetical order from net_profit to
 * offline_cannot_sync. Being internal, the object is visible only inside this module. A new key
 * needs both a property here and an init function for it to call.
 */
internal object CommonMainString0 {
    /**
     * Each StringResource is built on first read, not when the object loads. Kotlin's default lazy
     * mode is synchronized, so concurrent first reads run the init function once and every caller
     * gets the same instance. If the init function throws, nothing is cached and the next read
     * calls it again.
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

    val offline_cannot_sync: StringResource by lazy {
        init_offline_cannot_sync()
    }
}
