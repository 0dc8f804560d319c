package app.dispatch

import com.google.firebase.auth.internal.InternalAuthProvider
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the sign-in provider once it becomes available.
 */
class AuthProviderHolder {
    @JvmField
    val providerRef = AtomicReference<InternalAuthProvider?>()
}
