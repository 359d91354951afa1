/*
 * Shows the repair shop's two pages in a ViewPager with tabs: index 0 for reviewed turns
 * (ReviewedFragment) and index 1 for waiting turns (WaitingFragment), starting on index 1. The
 * waiting count from the arguments is parsed into a static field and shown as a badge on the
 * waiting tab. Changing page posts a refresh event over EventBus: RefreshWaitingRepairshop for
 * page 1, and RefreshRepairshopReviewed("lastdate") for any other page. The lastpage field stops
 * repeat posts for the same page. The tabs use custom views in a bundled font, and their title
 * colours change on selection.
 */
package com.welbevia.mechanic.repairShop;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.RefreshRepairshopReviewed;
import com.welbevia.mechanic.bus.RefreshWaitingRepairshop;
import com.welbevia.mechanic.repairShop.reviewedTurn.ReviewedFragment;
import com.welbevia.mechanic.repairShop.waitingTurn.WaitingFragment;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class RepairShopFragment extends Fragment {

    private View view;
    private Typeface fontIS;
    /**
     * Static, so it is shared by every instance. It keeps the value from the last fragment that
     * parsed arguments, and buildCustomTabButton reads it for the badge.
     */
    public static int waiting_count;
    View badgeContainer;
    /**
     * Set when the fragment is created; onPageScrolled compares it with the current time.
     */
    long currentDateTime = System.currentTimeMillis();
    /**
     * Starts at 1 to match the tab selected in initView. The first move to page 1 therefore
     * returns early in onPageSelected, and the adapter's getItem posts the first refresh instead.
     */
    private int lastpage = 1;

    public RepairShopFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the same "waiting_count" string argument that RepairShopActivity sets up directly.
     */
    public static RepairShopFragment newInstance(String waiting_count) {
        RepairShopFragment fragment = new RepairShopFragment();
        Bundle args = new Bundle();
        args.putString("waiting_count", waiting_count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // A null or non-numeric string throws, and the catch turns that into 0; "5"
                // becomes 5. With no arguments at all, the static value stays as it was.
                waiting_count = Integer.parseInt(getArguments().getString("waiting_count"));
            } catch (Exception e) {
                waiting_count = 0;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_repair_shop, container, false);
        initView();
        return view;
    }

    private void initView() {
        ViewPager pager = view.findViewById(R.id.view_pager);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        // getChildFragmentManager is used because the page fragments are nested inside this
        // fragment, not in the activity.
        pager.setAdapter(new SectionPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == lastpage)
                    return;

                if ((currentDateTime - 500) > System.currentTimeMillis()) {
                    currentDateTime = System.currentTimeMillis();
                    Log.d("devlog", "pager.getCurrentItem(): " + pager.getCurrentItem());
                    Log.d("devlog", "onPageScrolled: " + position);
                    lastpage = position;

                    if (position == 1) {
                        RefreshWaitingRepairshop refreshWaitingRepairshop = new RefreshWaitingRepairshop("");
                        EventBus.getDefault().post(refreshWaitingRepairshop);
                    } else {
                        RefreshRepairshopReviewed refreshRepairshopReviewed = new RefreshRepairshopReviewed("lastdate");
                        EventBus.getDefault().post(refreshRepairshopReviewed);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Ignores a repeat of the current page. Otherwise it records the position and
                // posts the refresh event for that page.
                if (position == lastpage)
                    return;

                Log.d("devlog", "onPageSelected: " + position);
                lastpage = position;
                if (position == 1) {
                    RefreshWaitingRepairshop refreshWaitingRepairshop = new RefreshWaitingRepairshop("");
                    EventBus.getDefault().post(refreshWaitingRepairshop);
                } else {
                    RefreshRepairshopReviewed refreshRepairshopReviewed = new RefreshRepairshopReviewed("lastdate");
                    EventBus.getDefault().post(refreshRepairshopReviewed);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Must be loaded before the buildCustomTabButton calls below, which set this typeface on
        // the tab title and badge.
        fontIS = Typeface.createFromAsset(getActivity().getAssets(), "fonts/IRANSans(FaNum).ttf");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // requireNonNull depends on every tab having a custom view before any selection;
                // that is why tabAt.select() runs only after both setCustomView calls.
                TextView title = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tab_title);
                title.setTextColor(getResources().getColor(android.R.color.black));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabTabSelected = tab.getCustomView();
                TextView title2 = Objects.requireNonNull(tabTabSelected).findViewById(R.id.tab_title);
                title2.setTextColor(getResources().getColor(R.color.grayButtonBorder));
                // Removes the background from the tab being left; only the text colour changes on
                // select.
                tabTabSelected.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(buildCustomTabButton("نوبت های ثبت شده", 0));
        TabLayout.Tab tabAt = tabLayout.getTabAt(1);
        Objects.requireNonNull(tabAt).setCustomView(buildCustomTabButton("در انتظار بررسی", 1));
        // Selecting tab 1 also moves the pager to page 1 through setupWithViewPager, so the screen
        // opens on the waiting list.
        tabAt.select();
    }

    /**
     * For position 1, the badge shows when waiting_count is above 0: with 3, the badge reads "3"
     * and the title is padded 80 px on the left. With 0, the badge container is hidden.
     */
    private View buildCustomTabButton(String title, int itemPosition) {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View tab = mInflater.inflate(R.layout.view_tab_button_with_badge, null);
        TextView tabTitle = tab.findViewById(R.id.tab_title);
        tabTitle.setText(title);
        tabTitle.setTypeface(fontIS);
        if (itemPosition == 1) {
            if (waiting_count > 0) {
                TextView textView = tab.findViewById(R.id.badge);
                if (textView != null) {
                    tabTitle.setPadding(80, 0, 0, 0);
                    textView.setText(String.valueOf(waiting_count));
                    textView.setTypeface(fontIS);
                }
                badgeContainer = tab.findViewById(R.id.badgeCotainer);
            } else {
                badgeContainer = tab.findViewById(R.id.badgeCotainer);
                if (badgeContainer != null)
                    badgeContainer.setVisibility(View.GONE);
            }
        }

        // Tab 1 gets the selected-style colour because it is the one selected at start; later
        // changes come from the tab listener.
        if (itemPosition == 1) {
            tabTitle.setTextColor(getResources().getColor(R.color.colorSecondary));
        } else {
            tabTitle.setTextColor(getResources().getColor(R.color.grayBG));
        }
        return tab;
    }

    /**
     * Static nested, so the adapter holds no reference to the outer fragment. FragmentPagerAdapter
     * calls getItem only when the manager has no fragment yet for that position, and each such
     * call also posts that page's refresh event.
     */
    private static class SectionPagerAdapter extends FragmentPagerAdapter {
        private static final int PAGE_COUNT = 2;

        SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    RefreshRepairshopReviewed refreshRepairshopReviewed = new RefreshRepairshopReviewed("lastdate");
                    EventBus.getDefault().post(refreshRepairshopReviewed);
                    fragment = new ReviewedFragment();
                    break;
                case 1:
                    RefreshWaitingRepairshop refreshWaitingRepairshop = new RefreshWaitingRepairshop("");
                    EventBus.getDefault().post(refreshWaitingRepairshop);
                    fragment = new WaitingFragment();
                    break;
                // Never reached while getCount returns 2; it falls back to the reviewed page.
                default:
                    fragment = new ReviewedFragment();
                    break;
            }

            return fragment;
        }


        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }
}
