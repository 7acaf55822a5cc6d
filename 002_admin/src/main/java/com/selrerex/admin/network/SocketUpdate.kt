package com.selrerex.admin.network

/**
 * What the order socket hands to the view models: connection changes and the server's messages.
 */
sealed class SocketUpdate {
    object ConnectionOpened : SocketUpdate()
    object ConnectionClosed : SocketUpdate()
    open class Error(open val message: String) : SocketUpdate()
    class ConnectionError(message: String) : Error(message)
    data class Order(val order: com.selrerex.admin.network.Order) : SocketUpdate()
    data class CallStaff(val tableName: String) : SocketUpdate()
    data class PaymentCollision(val alert: PaymentAlert) : SocketUpdate()
    data class PaymentAlertResolved(val alertId: Long) : SocketUpdate()
}
