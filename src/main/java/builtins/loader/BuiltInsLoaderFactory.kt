/*
 * Supplies a BuiltInsLoader on demand. Each call runs ServiceLoader with the interface's own class
 * loader and returns the first implementation found, throwing IllegalStateException when none is
 * found.
 */
package builtins.loader

import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader
import java.util.ServiceLoader

object BuiltInsLoaderFactory : () -> BuiltInsLoader {
    override fun invoke(): BuiltInsLoader {
        val loaders = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
        return loaders.firstOrNull()
            ?: throw IllegalStateException(
                "No BuiltInsLoader implementation was found. Please ensure that the " +
                        "META-INF/services/ is not stripped from your application and that the Java virtual machine is not " +
                        "running under a security manager"
            )
    }
}
