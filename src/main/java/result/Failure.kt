package result

/**
 * A failed result: the exception it ended with.
 */
class Failure(@JvmField val exception: Throwable)
