package u3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** Null checks and equality of the Kotlin runtime, a list builder and a lazy-value read. */
public final class j_2 {
    private j_2() {
    }

    // Argument check of a non-null parameter.
    public static void w(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    // Check of a platform call's result that is used as non-null.
    public static void v(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void t(Object value) {
        Intrinsics.checkNotNull(value);
    }

    // Thrown when a lateinit property is read before it was set.
    public static void t1(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static ArrayList i(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    // Value of a lazily computed property delegate; property names the property being read.
    public static Object x0(Object lazyValue, Object property) {
        return ((Function0) lazyValue).invoke();
    }

    // A list of the one element.
    public static List N0(Object element) {
        return Collections.singletonList(element);
    }
}
