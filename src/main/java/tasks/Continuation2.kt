package tasks

/** The continuation a compiled suspend function takes as its last argument. */
typealias Continuation2 = kotlin.coroutines.Continuation<Any?>
