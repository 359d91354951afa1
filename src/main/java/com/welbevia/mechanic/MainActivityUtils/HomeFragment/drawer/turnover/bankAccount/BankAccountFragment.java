/*
 * Shows a two-page swipeable screen whose first page is a ShebaFragment and second a
 * CardNumberFragment, with a tab strip above it. onCreateView inflates the layout, then initView
 * binds the pager to its adapter, links the tabs to the pager, puts a custom title view into each
 * tab and recolours the titles as the selection changes. The close button hands control to the
 * host activity's back handling.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.turnover.bankAccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbevia.mechanic.R;

public class BankAccountFragment extends Fragment {

    private ImageButton imgbtn_close;
    private View view;
    TextView title;

    public  BankAccountFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view=inflater.inflate(R.layout.fragment_bank_account, container, false);
        // initView must run before the listener below, because imgbtn_close stays null until
        // initView looks it up in the inflated view.
        initView();

        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the activity's back handling instead of removing this
                // fragment directly.
                getActivity().onBackPressed();
            }
        });

        return view;
    }

    private void initView() {
        imgbtn_close = (ImageButton) view.findViewById(R.id.imgbtn_close);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        viewPager.setAdapter(new SectionPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager creates one tab per adapter page, two from PAGE_COUNT, so getTabAt(0)
        // and getTabAt(1) below only exist after this call.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom views read here are the ones set by buildCustomTabButton further
                // down.
                View selected = tab.getCustomView();
                TextView title = selected.findViewById(R.id.tab_title);
                title.setTextColor(getResources().getColor(R.color.colorSecondary));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View unSelected = tab.getCustomView();
                TextView title = unSelected.findViewById(R.id.tab_title);
                title.setTextColor(getResources().getColor(R.color.grayLight));
                unSelected.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The first tab is already selected when the listener is added, so no callback colours it.
        // buildCustomTabButton therefore sets the starting colours itself, with position 0
        // highlighted.
        tabLayout.getTabAt(0).setCustomView(buildCustomTabButton("شماره شبا",0));
        tabLayout.getTabAt(1).setCustomView(buildCustomTabButton("شماره کارت",1));


    }
    private View buildCustomTabButton(String name,int position) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_tab_button, null);
        // This assigns the title field, so after both tabs are built it refers to the second tab's
        // title.
        title = v.findViewById(R.id.tab_title);
        title.setText(name);
        if(position == 0){
            title.setTextColor(getResources().getColor(R.color.colorSecondary));
        }else{
            title.setTextColor(getResources().getColor(R.color.grayLight));
        }

        return v;
    }


    /**
     * Supplies the two pages in a fixed order that matches the tab labels set in initView.
     */
    private class SectionPagerAdapter extends FragmentPagerAdapter {

        private static final int PAGE_COUNT = 2;

        SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets a CardNumberFragment, but getCount limits positions
            // to 0 and 1.
            switch (position) {
                case 0:
                    return new ShebaFragment();
                case 1:
                    return new CardNumberFragment();
                default:
                    return new CardNumberFragment();

            }
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

    }
}
