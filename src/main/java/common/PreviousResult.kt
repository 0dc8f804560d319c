package common

/** The result of the task a continuation follows. */
class PreviousResult(@JvmField val value: Any?)
