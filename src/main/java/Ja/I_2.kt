package Ja

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl

object I_2 : (PackageFragmentDescriptor) -> Any? {
    override fun invoke(d: PackageFragmentDescriptor): Any? {
        // Any PackageFragmentDescriptor that is not a PackageFragmentDescriptorImpl throws ClassCastException.
        val cid = (d as PackageFragmentDescriptorImpl).fqName
        return cid
    }
}
