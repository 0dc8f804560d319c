package N6

/**
 * A swipe or scroll direction on the touch pad.
 */
enum class Direction {
    UP,
    DOWN,
    LEFT,
    RIGHT,
}
