package screens

import androidx.recyclerview.widget.RecyclerView

/** A screen that shows its items in a list; ClosureFunction case 7 has the list's adapter tell its listener of a change. */
interface ListScreen {
    val list: RecyclerView?
}
