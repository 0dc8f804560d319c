package app.learnmore;

import callbacks.ActivityCallback;

import com.bravovik.remotefortoshiba.learnmore.LearnMoreActivityNew;

/**
 * Keeps a reference to the learn-more activity and declares no other members.
 */
public final class LearnMoreActivityHolder implements ActivityCallback {
    public final LearnMoreActivityNew activity;

    public LearnMoreActivityHolder(LearnMoreActivityNew activity) {
        this.activity = activity;
    }
}
