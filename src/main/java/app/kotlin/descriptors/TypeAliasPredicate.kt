package app.kotlin.descriptors

import app.descriptors.ClassDescriptor
import app.descriptors.TypeAliasDescriptor
import app.types.ResultItem
import kotlin.jvm.internal.Lambda

object TypeAliasPredicate : Lambda<Boolean>(1), (Any?) -> Boolean {
        override fun invoke(item: Any?): Boolean {
            val byRef = item as ResultItem
            val descriptor = byRef.constructor.declarationDescriptor
            // True only for a type alias that expands to a class. Plain classes and null
            // descriptors give false.
            return descriptor != null && descriptor is TypeAliasDescriptor && (descriptor as TypeAliasDescriptor).expandedClassifier is ClassDescriptor
        }
    }
