/*
 * Gives each order card slot a numbered alias that OrderGridItem uses to build the callbacks for
 * one order.
 */
package com.selrerex.admin.ui.screens

// The order card's callbacks as OrderGridItem builds them, each bound to one order: the action
// classes of this package under the card's slot names.
internal typealias OrderCardAction1 = ConfirmPaymentAction
internal typealias OrderCardAction2 = MarkReadyAction
internal typealias OrderCardAction3 = CancelOrderAction
/**
 * The fourth and sixth aliases act on a single item rather than on the whole order.
 */
internal typealias OrderCardAction4 = CancelOrderItemAction
internal typealias OrderCardAction5 = ReopenOrderAction
internal typealias OrderCardAction6 = SetItemStatusAction
internal typealias OrderCardAction7 = PrintReceiptAction
internal typealias OrderCardAction8 = LinkPhoneAction
