package com.norvirex.norvirex.chat

import com.norvirex.norvirex.BaseActivity

/** Chat with a player; this area only opens it. */
class ChatActivity : BaseActivity()
