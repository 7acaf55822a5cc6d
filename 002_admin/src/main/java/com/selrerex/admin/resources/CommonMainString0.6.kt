package com.selrerex.admin.resources

import org.jetbrains.compose.resources.StringResource

/**
 * Holds one StringResource accessor per key. Declaring it internal keeps these accessors out of
 * reach of other modules.
 */
internal object CommonMainString0 {
    /**
     * Every property here follows this shape. The matching init_ function runs only on the first
     * read, under Kotlin's default synchronized lazy, so concurrent first reads build a single
     * instance and later reads return that cached value. If the initializer throws, nothing is
     * cached and the next read calls it again.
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
     * A new key needs both a property here and a matching init_ function, since each property body
     * only delegates to that function.
     */
    val valid_price_required: StringResource by lazy {
      init_valid_price_required()
  }
}
