package X6

/** An app or input of the TV, as the smart remote lists them. */
typealias AppEntry = apps.AppEntry
