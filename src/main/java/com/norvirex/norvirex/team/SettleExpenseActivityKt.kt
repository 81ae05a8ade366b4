package com.norvirex.norvirex.team

import com.norvirex.norvirex.BaseActivity

/** Settles an expense (extra "expenseData"); only started by the user selection screen. */
class SettleExpenseActivityKt : BaseActivity()
