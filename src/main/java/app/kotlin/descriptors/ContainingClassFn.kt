package app.kotlin.descriptors

import app.types.ResultItem
import app.types.ResultItemUtils
import kotlin.jvm.internal.Lambda

object ContainingClassFn : Lambda<Any?>(1), (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? {
            // Any argument that is not a ResultItem throws ClassCastException.
            return ResultItemUtils.transform(p1 as ResultItem)
        }
    }
