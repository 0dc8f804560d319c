package topstrip

import strip.TopStripHost
import stripedit.StripController

/**
 * The strip's model as its handlers see it: the editor of the bank and the host that sends the
 * commands of tapped items.
 */
interface TopStripCallbacks {
    val stripEditor: StripController?
    val itemClickListener: TopStripHost?
}
