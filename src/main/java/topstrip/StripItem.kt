package topstrip

/**
 * An item in a slot of the top strip. TopStripAdapter picks the row layout by the item's type.
 */
abstract class StripItem

/** An empty slot; a tap on it opens edit mode. */
open class StripItemPlaceHolderType : StripItem()

/** A section title. */
open class StripItemHeaderType(open val title: String) : StripItem()

/** An item shown as text only. */
open class StripItemLabelType(open val label: String) : StripItem()

/** An item shown as an image only; image is anything Glide loads (a resource id or a URL). */
open class StripItemImageType(open val image: Any?) : StripItem()

/** An item shown as an image over its label. */
open class StripItemImageAndLabelType(open val label: String, open val image: Any?) : StripItem()
