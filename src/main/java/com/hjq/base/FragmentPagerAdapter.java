/*
 * Holds the pages' fragments in a list kept in insertion order, and getItem and getCount read
 * straight from that list. The super call passes BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
 * the page on screen reaches the resumed state.
 */
package com.hjq.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments for a ViewPager.
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();

    public FragmentPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** Adds a page. */
    public void addFragment(F fragment) {
        fragments.add(fragment);
        // Tells the attached ViewPager that the count changed; without this call the pager keeps
        // its old page count.
        notifyDataSetChanged();
    }

    /** The position of the page of this fragment class, or -1. */
    public int getFragmentIndex(Class<? extends F> clazz) {
        if (clazz == null) {
            return -1;
        }
        for (int i = 0; i < fragments.size(); i++) {
            // Compares exact class names, so a subclass of clazz does not match. When two pages
            // share a class, the lower index is returned.
            if (clazz.getName().equals(fragments.get(i).getClass().getName())) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
