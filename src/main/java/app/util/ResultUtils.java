package app.util;

import kotlin.ResultKt;

/**
 * Helpers around kotlin.Result as the compiled coroutines use them: a resumed value that holds a
 * failure is thrown where the coroutine goes on.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
