/*
 * Stand-in for the 10bis compact credit-card input (not on Maven Central): card number, expiry
 * (MM/YY) and CVV fields in one row. It checks them as they are typed (Luhn check, known card
 * type, an expiry not in the past, a CVV of the type's length) and tells its listeners.
 */
package com.tenbis.library.views

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tenbis.library.consts.CardType
import com.tenbis.library.listeners.OnCreditCardStateChanged
import com.tenbis.library.models.CreditCard
import java.util.Calendar

class CompactCreditCardInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val cardNumberInput = field("Card number", InputType.TYPE_CLASS_NUMBER, 2f)
    val cardExpirationDateInput = field("MM/YY", InputType.TYPE_CLASS_DATETIME, 1f)
    val cardCvvNumberInput = field("CVV", InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD, 1f)
    private val listeners = mutableListOf<OnCreditCardStateChanged>()

    private val number get() = cardNumberInput.text.toString().filter { it.isDigit() }
    private val cardType get() = CardType.of(number)

    val cardNumberValid: Boolean
        get() = cardType != null && number.length in 12..19 && luhn(number)

    val cardDateValid: Boolean
        get() {
            val m = Regex("(\\d{2})/(\\d{2})").matchEntire(cardExpirationDateInput.text.toString().trim()) ?: return false
            val month = m.groupValues[1].toInt()
            val year = 2000 + m.groupValues[2].toInt()
            val now = Calendar.getInstance()
            val current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
            return month in 1..12 && year * 12 + month >= current
        }

    val cardCvvValid: Boolean
        get() = cardCvvNumberInput.text.toString().let { cvv -> cvv.all { it.isDigit() } && cvv.length == (cardType?.cvvLength ?: 3) }

    init {
        orientation = HORIZONTAL
        listOf(cardNumberInput, cardExpirationDateInput, cardCvvNumberInput).forEach { addView(it) }
    }

    fun addOnCreditCardStateChangedListener(listener: OnCreditCardStateChanged) {
        listeners.add(listener)
    }

    /** Drops the listeners when the owner is destroyed. */
    fun attachLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.clear()
            }
        })
    }

    private fun field(hint: String, type: Int, weight: Float) = EditText(context).apply {
        this.hint = hint
        inputType = type
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, weight)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onFieldChanged(this@apply)
        })
    }

    private fun onFieldChanged(changed: EditText) {
        val type = cardType
        if (changed === cardNumberInput) {
            if (type != null) listeners.forEach { it.onCardTypeChanged(type) }
            else if (number.length >= 4) listeners.forEach { it.onInvalidCardType() }
            if (cardNumberValid) listeners.forEach { it.onCreditCardNumberChanged(number) }
        }
        if (changed === cardCvvNumberInput && cardCvvValid) {
            listeners.forEach { it.focusCvvInput(cardCvvNumberInput.text.toString()) }
        }
        if (type != null && cardNumberValid && cardDateValid && cardCvvValid) {
            val (month, year) = cardExpirationDateInput.text.toString().trim().split("/")
            val card = CreditCard(number, month, year, cardCvvNumberInput.text.toString(), type)
            listeners.forEach { it.onCreditCardValid(card) }
        }
    }

    private fun luhn(digits: String): Boolean = digits.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0
}
