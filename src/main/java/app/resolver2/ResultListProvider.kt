package app.resolver2

import entries.ParameterEntry
import meta.Annotations

class ResultListProvider(
    private val context: ProtocolHolder,
    private val receiver: BaseSession,
    private val annotations: Annotations,
    private val kind: Int,
    private val limit: Int,
    private val scope: ParameterEntry
) : () -> Any? {

    /**
     * toList returns a new list, so later changes to the loader's collection do not show in the
     * result.
     */
    override fun invoke(): Any? {
        val edge = (context.environment.components as LoaderComponents).loader
        val list = edge.loadParameterAnnotations(receiver, annotations, kind, limit, scope)
        return list.toList()
    }
}
