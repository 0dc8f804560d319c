package mc;

/**
 * A named logger with the five levels and their enabled checks; mc.b_2.f(name) gives one.
 */
public interface a {

    String getName();

    boolean isTraceEnabled();

    void trace(String message);

    void trace(String format, Object arg);

    void trace(String format, Object arg1, Object arg2);

    void trace(String format, Object... args);

    void trace(String message, Throwable error);

    boolean isDebugEnabled();

    void debug(String message);

    void debug(String format, Object arg);

    void debug(String format, Object arg1, Object arg2);

    void debug(String format, Object... args);

    void debug(String message, Throwable error);

    boolean isInfoEnabled();

    void info(String message);

    void info(String format, Object arg);

    void info(String format, Object arg1, Object arg2);

    void info(String format, Object... args);

    void info(String message, Throwable error);

    boolean isWarnEnabled();

    void warn(String message);

    void warn(String format, Object arg);

    void warn(String format, Object arg1, Object arg2);

    void warn(String format, Object... args);

    void warn(String message, Throwable error);

    boolean isErrorEnabled();

    void error(String message);

    void error(String format, Object arg);

    void error(String format, Object arg1, Object arg2);

    void error(String format, Object... args);

    void error(String message, Throwable error);
}
