/*
 * Stand-in for the card type of the 10bis compact credit-card input (not on Maven Central):
 * the card network, told from the leading digits of the number.
 */
package com.tenbis.library.consts

enum class CardType(private val prefixes: List<IntRange>, val cvvLength: Int) {
    VISA(listOf(4..4), 3),
    MASTERCARD(listOf(51..55, 2221..2720), 3),
    AMEX(listOf(34..34, 37..37), 4),
    RUPAY(listOf(60..60, 65..65, 81..82, 508..508), 3);

    companion object {
        fun of(number: String): CardType? = values().firstOrNull { type ->
            type.prefixes.any { range ->
                val digits = range.first.toString().length
                number.length >= digits && number.substring(0, digits).toInt() in range
            }
        }
    }
}
