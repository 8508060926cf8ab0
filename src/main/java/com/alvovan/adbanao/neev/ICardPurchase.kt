/*
 * Callbacks a purchase screen uses to report the payment outcome or a chosen card link.
 */
package com.alvovan.adbanao.neev

interface ICardPurchase {
    fun onPaymentSuccess(token: String?)
    fun onPaymentError(errorCode: Int, errorResponse: String?)
    fun onCardSelected(cardLink: String)
}
