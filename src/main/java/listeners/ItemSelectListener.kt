package listeners

/** Hears which row of a list was picked. */
interface ItemSelectListener {
    fun onItemSelected(item: Any)
}
