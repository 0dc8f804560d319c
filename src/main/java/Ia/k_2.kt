package Ia

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

/**
 * JVM built-ins: f computes their settings once, when they are first needed; initialize sets it.
 */
class k_2 {
    @JvmField var f: (() -> Any?)? = null

    fun initialize(module: ModuleDescriptor, isAdditionalBuiltInsFeatureSupported: Boolean) {
        f = { i_2(module, isAdditionalBuiltInsFeatureSupported) }
    }
}
