package builtins.loader

import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsLoader

/** Holds the one BuiltInsLoader that ServiceLoader finds, looked up on first use (BuiltInsLoaderFactory). */
object TvServiceRegistry {
    val lazyInstance: Lazy<BuiltInsLoader> = lazy(LazyThreadSafetyMode.PUBLICATION, BuiltInsLoaderFactory)
}
