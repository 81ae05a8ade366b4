package com.norvirex.norvirex.tournament

import com.norvirex.norvirex.BaseActivity

/** Full-screen text editor; this area only opens it for a result. */
class TextEditorActivity : BaseActivity()
