/*
 * Keeps the Learn More activity's pager in step with its tab bar by moving the pager to the
 * selected tab's position.
 */
package app.learnmore;

import com.flyco.tablayout.listener.OnTabSelectListener;

import com.bravovik.remotefortoshiba.learnmore.LearnMoreActivityNew;

public final class LearnMoreActivityHolder implements OnTabSelectListener {
    public final LearnMoreActivityNew activity;

    public LearnMoreActivityHolder(LearnMoreActivityNew activity) {
        this.activity = activity;
    }

    /**
     * A tab shows the page of its mode.
     */
    @Override
    public void onTabSelect(int position) {
        // The tab position is used directly as the page index, so tabs and pages must be in the
        // same order.
        activity.binding.getVpFragments().setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
        // Reselecting a tab sets the pager to the same position again.
        onTabSelect(position);
    }
}
