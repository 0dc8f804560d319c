/*
 * Hands the outcome of a voice command back to the presenter's view. The argument is wrapped, with
 * the presenter and key, in an error or command-result coroutine object and passed to
 * com.bumptech.glide.c.Q together with the view's scope and Dispatchers.Main. Nothing is sent when
 * the view is null or has no scope, and the view must be a RecognitionHostImpl.
 */
package app.voice

import callback.RecognitionHostImpl
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers

class ErrorHandler(
    private val owner: VoiceCommandPresenter,
    private val key: String,
    private val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

        override fun invoke(p1: Any?) {
            // Kind 0 receives a failure, any other kind receives the command result.
            when (kind) {
                0 -> {
                    // A null exception ends the call without doing anything.
                    val ex = p1 as Exception? ?: return
                    val host = owner.view
                    if (host != null) {
                        val scope = (host as RecognitionHostImpl).getScope()
                        if (scope != null) {
                            com.bumptech.glide.c.Q(
                                scope,
                                Dispatchers.Main,
                                ErrorMessageCoroutine(ex, owner, key, null),
                                2
                            )
                        }
                    }
                }

                else -> {
                    // Here the argument must be a Result; anything else throws ClassCastException.
                    val result = p1 as Result<*>
                    val host = owner.view
                    if (host != null) {
                        val scope = (host as RecognitionHostImpl).getScope()
                        if (scope != null) {
                            com.bumptech.glide.c.Q(
                                scope,
                                Dispatchers.Main,
                                CommandResultCoroutine(result, owner, key, null),
                                2
                            )
                        }
                    }
                }
            }
        }
    }
