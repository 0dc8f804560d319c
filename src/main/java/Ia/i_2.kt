package Ia

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

/** Settings of the JVM built-ins: the module that owns them and whether additional built-ins are supported. */
class i_2(val ownerModuleDescriptor: ModuleDescriptor, val isAdditionalBuiltInsFeatureSupported: Boolean)
