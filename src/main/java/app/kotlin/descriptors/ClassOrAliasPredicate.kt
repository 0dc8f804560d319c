/*
 * Tests a KotlinType: true only when its constructor declares a class or a type alias; a missing
 * descriptor or any other kind gives false, and a non-KotlinType throws ClassCastException.
 */
package app.kotlin.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.jvm.internal.Lambda

object ClassOrAliasPredicate : Lambda<Boolean>(1), (Any?) -> Boolean {
        override fun invoke(item: Any?): Boolean {
            val byRef = item as KotlinType
            val descriptor = byRef.constructor.declarationDescriptor
            return descriptor != null && (descriptor is ClassDescriptor || descriptor is TypeAliasDescriptor)
        }
    }
