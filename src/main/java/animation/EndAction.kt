package animation

/** What runs when an animation ends. */
typealias EndAction = java.lang.Runnable
