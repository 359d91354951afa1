/*
 * Builds and controls an empty-state panel inflated from a layout into a given parent. newInstance
 * inflates the panel, stretches it to fill the parent, looks up its views and attaches it. The
 * fluent setters then reveal and fill the title, description, image or button, and show and
 * dismiss toggle the whole panel. The setters rely on the views found in newInstance, so they must
 * be called on an instance from it.
 */
package com.welbevia.mechanic.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.welbevia.mechanic.R;

public class NoItem {

    private View view;
    private TextView txt, tvDescription;
    private LottieAnimationView lottieAnimationView;
    private ImageView img;
    private Button btn;

    /**
     * Each setter makes its view visible before setting the content and returns this, so calls can
     * be chained.
     */
    public NoItem setTitle(String title) {
        txt.setVisibility(View.VISIBLE);
        txt.setText(title);
        return this;
    }

    public NoItem setDescription(String title) {
        tvDescription.setVisibility(View.VISIBLE);
        tvDescription.setText(title);
        return this;
    }

    public NoItem setButton(String text, View.OnClickListener listener) {
        btn.setVisibility(View.VISIBLE);
        btn.setText(text);
        btn.setOnClickListener(listener);
        return this;
    }

    public NoItem setImage(int id) {
        img.setVisibility(View.VISIBLE);
        img.setImageResource(id);
        return this;
    }

    /**
     * Only the root's visibility changes, so views revealed by the setters stay revealed across
     * dismiss and show.
     */
    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        view.setVisibility(View.GONE);
    }

    public static NoItem newInstance(ViewGroup parent, Activity activity) {
        NoItem  noItem =new NoItem();
        noItem.view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_item, parent, false);
        // Layout params are picked by parent type so they match what the parent expects. For any
        // other ViewGroup, the params produced by inflation are kept.
        if (parent instanceof ConstraintLayout) noItem.view.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        else if (parent instanceof RelativeLayout) noItem.view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        else if (parent instanceof LinearLayout) noItem.view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        noItem.btn = noItem.view.findViewById(R.id.btn);
        noItem.txt = noItem.view.findViewById(R.id.txt);
        noItem.img = noItem.view.findViewById(R.id.img);
        // A default error image with center-crop scaling is set up front, so setImage only needs
        // to swap the resource.
        noItem.img.setImageResource(R.drawable.img_api_error);
        noItem.img.setScaleType(ImageView.ScaleType.CENTER_CROP);


        noItem.tvDescription = noItem.view.findViewById(R.id.tvDesc);

        // The panel is attached at once, with whatever visibility the layout file gives it.
        parent.addView(noItem.view);
        return noItem;
    }
}
