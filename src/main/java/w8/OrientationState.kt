package w8

/**
 * The orientation listener of a screen and the last orientation it reported, in degrees.
 */
class OrientationState {
    var listener: OrientationListener? = null
    var orientation = 0
}
