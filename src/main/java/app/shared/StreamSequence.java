package app.shared;

import java.io.InputStream;

/**
 * Streams one after another; next gives null when none is waiting.
 */
public interface StreamSequence {

    InputStream next();
}
