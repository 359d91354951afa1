package com.welbevia.mechanic.rdip.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of diagnostic command groups, one fragment and one tab title each, in the order added.
 */
public class ViewPagerAdapter2 extends FragmentPagerAdapter {
    /**
     * Both lists grow together in addFragment, so a position indexes the page and its title alike.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * Pages must be added before the pager reads getCount. A position past the end throws
     * IndexOutOfBoundsException.
     */
    public ViewPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * A page told that it is now the one on screen.
     */
    public interface FragmentInterface {
        void fragmentBecameVisible();
    }
}
