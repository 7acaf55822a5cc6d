package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

// Each string resource is created on first access.
internal object CommonMainString0 {
    /**
     * The default lazy mode is synchronized, so each init_ function runs at most once even when
     * several threads read the property first at the same time, and every later read returns that
     * same StringResource. If an init_ function throws, nothing is stored and the next read calls
     * it again.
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
     * Inside this object, a bare print names this property, but print(x) still resolves to the
     * Kotlin print function, because StringResource is not callable.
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

    val qty: StringResource by lazy { init_qty() }

    val qty_sold: StringResource by lazy { init_qty_sold() }

    val ready: StringResource by lazy { init_ready() }

    val reason_required: StringResource by lazy { init_reason_required() }

    val receipt_settings: StringResource by lazy { init_receipt_settings() }

    val recurring_templates: StringResource by lazy { init_recurring_templates() }

    val redeem: StringResource by lazy { init_redeem() }

    val refresh: StringResource by lazy { init_refresh() }
}
