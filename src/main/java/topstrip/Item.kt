package topstrip

/**
 * An item of the strip's bank: a remote key, an app, an input or one of the app's own actions.
 * key is what it sends (and the code the strip saves it under); category says what kind it is.
 */
open class Item(@JvmField val category: Category?, @JvmField val name: String, @JvmField val key: String) : Entity() {

    init {
        id = key
        code = key
        label = name
        type = when (category) {
            Category.APP -> Source.APP
            Category.INPUT, Category.INPUTS, Category.APPS, Category.TIMER -> Source.SHORTCUT
            null -> Source.BUTTON
        }
    }

    /** An item that runs the collector's action of the app. */
    constructor(collector: Collector) : this(null, collector.id, collector.id) {
        type = collector
        image = collector.icon
    }
}

/** A bank item shown by its icon. */
class IconItem(category: Category, key: String) : Item(category, key, key) {
    var icon: Int = 0
        set(value) {
            field = value
            image = value
        }
}

/** An app or input of the TV: intent is the id the TV opens it by. */
class EntryItem(category: Category, name: String, intent: String) : Item(category, name, intent)
