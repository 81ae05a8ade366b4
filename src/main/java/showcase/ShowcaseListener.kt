package showcase

/** Hears a tap on a showcase: the tapped view's id, and whether it was a skip. */
fun interface ShowcaseListener {
    fun onClick(viewId: Int, isCanceled: Boolean)
}
