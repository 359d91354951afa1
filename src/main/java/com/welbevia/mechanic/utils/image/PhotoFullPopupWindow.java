package com.welbevia.mechanic.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welbevia.mechanic.R;

/**
 * Full-screen popup that shows one photo, either loaded from a URL or given as a bitmap, over the
 * view that was tapped. It shows itself as soon as it is built; the close button dismisses it.
 * The layout holds ib_close (close button), image (the zoomable photo) and loading (progress).
 */
public class PhotoFullPopupWindow extends PopupWindow {

    public PhotoFullPopupWindow(Context context, int layout, View anchor, String imageUrl, Bitmap bitmap) {
        // Inflated without a parent, so the popup's size comes from the MATCH_PARENT arguments
        // rather than the layout's root params.
        super(LayoutInflater.from(context).inflate(layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // Focusable lets the popup take key events, so back dismisses it.
        setFocusable(true);

        View view = getContentView();
        View closeButton = view.findViewById(R.id.ib_close);
        ImageView photoView = view.findViewById(R.id.image);
        View loading = view.findViewById(R.id.loading);

        closeButton.setOnClickListener(v -> dismiss());

        // A given bitmap wins and imageUrl is not used.
        if (bitmap != null) {
            loading.setVisibility(View.GONE);
            photoView.setImageBitmap(bitmap);
        } else {
            loading.setVisibility(View.VISIBLE);
            // The request is tied to the context's lifecycle through Glide.with.
            Glide.with(context)
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loading.setVisibility(View.GONE);
                            // Returning false lets Glide still apply its error handling to the
                            // target; this only hides the progress.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loading.setVisibility(View.GONE);
                            // Returning false lets Glide set the drawable on the ImageView.
                            return false;
                        }
                    })
                    .into(photoView);
        }

        // Shown from the constructor, so the anchor must already be attached to a window when this
        // is built.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
