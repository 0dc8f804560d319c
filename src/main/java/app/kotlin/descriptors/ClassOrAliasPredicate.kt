package app.kotlin.descriptors

import app.descriptors.ClassDescriptor
import app.descriptors.TypeAliasDescriptor
import app.types.ResultItem
import kotlin.jvm.internal.Lambda

object ClassOrAliasPredicate : Lambda<Boolean>(1), (Any?) -> Boolean {
        override fun invoke(item: Any?): Boolean {
            val byRef = item as ResultItem
            val descriptor = byRef.constructor.declarationDescriptor
            // True for class and type alias descriptors. A null descriptor gives false.
            return descriptor != null && (descriptor is ClassDescriptor || descriptor is TypeAliasDescriptor)
        }
    }
