package callback

/**
 * The screen a voice dialog runs on; commands recognised from speech are sent through it.
 */
interface ScreenHolder
