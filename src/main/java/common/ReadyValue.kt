package common

/** A value a continuation hands on as its own result. */
class ReadyValue(@JvmField val value: Any?)
