package h3

import android.view.View
import androidx.core.view.ViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Open base of the typed payloads (app/payload/Payload), and small helpers that sit under the same
 * obfuscated name: scheduling on a view's next frame, a scope's active check, a parameter check and
 * the attribute part of a toString.
 */
open class e_2 {
    companion object {
        /** Runs action on view's next animation frame. */
        @JvmStatic
        fun b0(view: View, action: Runnable) = ViewCompat.postOnAnimation(view, action)

        /** Whether the scope's job is still active. */
        @JvmStatic
        fun I0(scope: CoroutineScope): Boolean = scope.isActive

        /** A parameter that must not be null. */
        @JvmStatic
        fun n1(value: Any?, name: String) {
            if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
        }

        /** Attributes of a superclass's toString, joined after ", " when there are any. */
        @JvmStatic
        fun s1(attributes: String): String = if (attributes.isEmpty()) "" else ", $attributes"
    }
}
