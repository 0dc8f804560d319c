/*
 * Accepts a ResultItem only when its node is a ConnectedNode.
 */
package app.filter

import node.ConnectedNode
import result.ResultItem

object ConnectedTargetFilter : Function1<ResultItem, Boolean> {
    override fun invoke(item: ResultItem): Boolean {
        return item.getNode() is ConnectedNode
    }
}
