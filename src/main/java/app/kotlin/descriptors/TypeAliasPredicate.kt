/*
 * Tests a KotlinType: true only when its constructor declares a type alias whose classDescriptor
 * is a ClassDescriptor; plain classes, missing descriptors and aliases with a null classDescriptor
 * all give false.
 */
package app.kotlin.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.jvm.internal.Lambda

object TypeAliasPredicate : Lambda<Boolean>(1), (Any?) -> Boolean {
        override fun invoke(item: Any?): Boolean {
            val byRef = item as KotlinType
            val descriptor = byRef.constructor.declarationDescriptor
            return descriptor != null && descriptor is TypeAliasDescriptor && (descriptor as TypeAliasDescriptor).classDescriptor is ClassDescriptor
        }
    }
