package topstrip

/**
 * Kind of a bank item: the apps and inputs entries that open the lists, a single app or input,
 * and the sleep timer.
 */
enum class Category {
    APPS,
    INPUTS,
    TIMER,
    APP,
    INPUT,
}
