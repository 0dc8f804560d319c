/*
 * Serializable holder for a slideshow's settings, options, entry list and current position.
 */
package app.download;

import java.io.Serializable;
import java.util.ArrayList;

import app.settings.SlideshowSettings;
import app.options.SlideshowOptions;

public final class SlideshowState implements Serializable {
    public SlideshowSettings settings;
    public SlideshowOptions options;
    public ArrayList entries;
    public int position;
}
