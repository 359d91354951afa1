/*
 * Feeds a ViewPager from a list of Banner objects, inflating one page view per position and using
 * that view itself as the page key.
 */
package com.welbevia.mechanic.minidashboard.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welbevia.mechanic.databinding.AdapterBannerViewPagerBinding;

import java.util.List;

/**
 * Shows the home's footer banners, one image a page; a banner with a link opens it when tapped.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<Banner> banners;

    public BannerPagerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as its key, so a match is identity with
        // that view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AdapterBannerViewPagerBinding binding = AdapterBannerViewPagerBinding.inflate(
                LayoutInflater.from(context), container, false);
        Banner banner = banners.get(position);
        Glide.with(context).load(banner.getImage()).into(binding.imgBanner);
        // A null or empty link leaves the page without a click listener.
        if (banner.getLink() != null && !banner.getLink().isEmpty()) {
            binding.layoutBanner.setOnClickListener(v -> context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getLink()))));
        }
        // The page is inflated without attaching and then added by hand, because a PagerAdapter
        // must add its own page to the container.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added for this position.
        container.removeView((View) object);
    }
}
