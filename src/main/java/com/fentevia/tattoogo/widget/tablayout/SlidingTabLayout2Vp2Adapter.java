/*
 * Wraps ViewPager2's FragmentStateAdapter so subclasses supply pages through createFragmentAb and
 * getItemCountAb, which createFragment and getItemCount simply forward to. getPageTitle gives the
 * tab text for each position.
 */
package com.fentevia.tattoogo.widget.tablayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class SlidingTabLayout2Vp2Adapter extends FragmentStateAdapter {
    public SlidingTabLayout2Vp2Adapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return createFragmentAb(position);
    }

    @Override
    public int getItemCount() {
        return getItemCountAb();
    }

    public abstract String getPageTitle(int position);

    public abstract Fragment createFragmentAb(int position);

    public abstract int getItemCountAb();
}
