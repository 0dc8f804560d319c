package r8

/**
 * What a TouchPadSurfaceView reports to: the touch-pad page holding it.
 */
interface TouchCallback
