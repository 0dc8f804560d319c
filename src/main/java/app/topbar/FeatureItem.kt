package app.topbar

/**
 * A row of a top bar floating list. value is the category's title resource for CATEGORY rows and
 * the option's key for MENU rows, which also carry an icon.
 */
class FeatureItem(
    val type: FloatingItemType,
    val title: String,
    val value: Any,
    val iconRes: Int?,
)
