/*
 * Stand-in for the state listener of the 10bis compact credit-card input (not on Maven Central),
 * with the callbacks the payment screen implements.
 */
package com.tenbis.library.listeners

import com.tenbis.library.consts.CardType
import com.tenbis.library.models.CreditCard

interface OnCreditCardStateChanged {
    /** Number, expiry and CVV are all valid. */
    fun onCreditCardValid(creditCard: CreditCard)

    /** The number passed its check. */
    fun onCreditCardNumberChanged(creditCardNumber: String)

    /** The CVV passed its check. */
    fun focusCvvInput(cvv: String)

    fun onCardTypeChanged(cardType: CardType)

    /** The number's leading digits match no known card type. */
    fun onInvalidCardType()
}
