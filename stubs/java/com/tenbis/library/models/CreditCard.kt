/*
 * Stand-in for the card model of the 10bis compact credit-card input (not on Maven Central):
 * a card whose number, expiry and CVV passed the input's checks.
 */
package com.tenbis.library.models

import com.tenbis.library.consts.CardType

class CreditCard(
    val cardNumber: String,
    val expiryMonth: String,
    val expiryYear: String,
    val cvv: String,
    val cardType: CardType
)
