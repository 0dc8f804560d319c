package strip

/**
 * The screen part that owns a top strip and sends the commands of its items.
 */
interface TopStripHost
