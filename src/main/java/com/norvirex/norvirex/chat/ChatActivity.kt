package com.norvirex.norvirex.chat

import com.norvirex.norvirex.BaseActivity

/** A chat with one player (playerId, isFromSource). A plain screen: the app only opens it. */
class ChatActivity : BaseActivity()
