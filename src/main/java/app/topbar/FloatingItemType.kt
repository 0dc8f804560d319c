package app.topbar

/**
 * The two floating lists of the top bar: the categories under the title and the menu under the
 * actions button. id tags the list while it is shown.
 */
enum class FloatingItemType(val id: Int) {
    CATEGORY(1),
    MENU(2),
}
