package app.logging;

import org.slf4j.Logger;

/**
 * A logger a logger factory hands out by name.
 */
public interface LoggerHandle extends Logger {
}
