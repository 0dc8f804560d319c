package searching

/**
 * What the search screen shows for its search.
 */
interface SearchEvents {
    fun showErrorToast()
}
