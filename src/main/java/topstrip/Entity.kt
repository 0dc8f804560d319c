package topstrip

/**
 * A strip item that does something when tapped, shown as its image over its label. type is a
 * Source (a key, shortcut or app sent by id) or a Collector; code is the bank id it is saved
 * under in "touch_pad_top_strip_items".
 */
open class Entity : StripItemImageAndLabelType("", null) {
    open var id: String = ""
    open var type: Any? = null
    open var code: String = ""
    override var label: String = ""
    override var image: Any? = null
}
