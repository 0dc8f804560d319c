/*
 * Supplies one fragment for each InstructionsMode entry in the list it is given, so the page count
 * is the list size and page i shows the fragment for the mode at index i. The list reference is
 * kept as passed, so later changes to that list change the pages.
 */
package app.learnmore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import instructions.InstructionsMode;

import headset.HeadsetFragment;

import intro.IntroFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.ui.textpanel.TextPanelFragment;

public final class LearnMorePagerAdapter extends FragmentStateAdapter {
    public final List items;

    public LearnMorePagerAdapter(ArrayList list, AppCompatActivity appCompatActivity) {
        super(appCompatActivity);
        Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
        this.items = list;
    }

    @Override
    public final Fragment createFragment(int i) {
        // Chooses by ordinal: 0 gives IntroFragment, 1 gives TextPanelFragment and 2 gives
        // HeadsetFragment; any other ordinal throws NoWhenBranchMatchedException. An entry that is
        // not an InstructionsMode fails the cast, and each call returns a new fragment.
        int ordinal = ((InstructionsMode) items.get(i)).ordinal();
        if (ordinal == 0) {
            return new IntroFragment();
        }
        if (ordinal != 1) {
            if (ordinal == 2) {
                return new HeadsetFragment();
            }
            throw new NoWhenBranchMatchedException();
        }
        return new TextPanelFragment();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
