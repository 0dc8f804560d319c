/*
 * Builds one handler bound to the main looper when the companion is first loaded and keeps it in
 * handlerHolder. createHandler picks a path by SDK level: below P it looks up Handler's
 * three-argument constructor by reflection and falls back to a plain Handler if that constructor
 * is absent. From P on it calls Handler.createAsync reflectively.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import result.Failure

abstract class MainThreadHandler {

    companion object {

        @Volatile
        private var choreographer: Choreographer? = null

        internal val handlerHolder: HandlerHolder?

        init {
            val created: Any? = try {
                HandlerHolder(createHandler(Looper.getMainLooper()))
            } catch (e: Throwable) {
                Failure(e)
            }
            // Because any Throwable from creation becomes a Failure, a failed build leaves
            // handlerHolder null instead of breaking class loading, so readers must null-check it.
            handlerHolder = (if (created is Failure) null else created) as HandlerHolder?
        }

        // Creates an asynchronous handler for the looper, falling back to a plain one
        @JvmStatic
        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                val constructor: Constructor<Handler>
                try {
                    constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                    )
                } catch (ignored: NoSuchMethodException) {
                    return Handler(looper)
                }

                // The arguments are the looper, no callback, and true for the constructor's
                // boolean flag.
                return constructor.newInstance(looper, null, true)
            } else {
                val result = Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper)
                // The static factory is invoked with a null receiver, and its result is cast back
                // to Handler.
                return result as Handler
            }
        }
    }
}
