/*
 * Gives typed access to the views of the activity_crop_image layout. Both inflate overloads build
 * the view tree and end in bind, which finds the submit button, the CropImageView and the two flip
 * image buttons by ID. bind then stores them with the LinearLayout root in one object whose fields
 * are all final. A caller can also pass an already inflated root straight to bind; either way an
 * instance exists only after every lookup has succeeded.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.welbevia.mechanic.R;

public final class ActivityCropImageBinding implements ViewBinding {
    /**
     * Same object as the view handed to bind. bind casts it to LinearLayout, so a layout whose
     * root has another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final ImageButton imgbtnFlipleft;

    @NonNull
    public final ImageButton imgbtnFlipright;

    private ActivityCropImageBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull CropImageView cropImageView, @NonNull ImageButton imgbtnFlipleft,
            @NonNull ImageButton imgbtnFlipright) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cropImageView = cropImageView;
        this.imgbtnFlipleft = imgbtnFlipleft;
        this.imgbtnFlipright = imgbtnFlipright;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is done separately so the view handed to bind is the layout root rather than
        // the parent. With attachToParent true, parent must not be null, because addView is called
        // on it.
        View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCropImageBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out of this labeled block while id still holds the ID just tried.
        // For example, if btn_submit is found but cropImageView is not, id equals
        // R.id.cropImageView when the throw below runs.
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cropImageView;
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.imgbtn_flipleft;
            ImageButton imgbtnFlipleft = ViewBindings.findChildViewById(rootView, id);
            if (imgbtnFlipleft == null) {
                break missingId;
            }

            id = R.id.imgbtn_flipright;
            ImageButton imgbtnFlipright = ViewBindings.findChildViewById(rootView, id);
            if (imgbtnFlipright == null) {
                break missingId;
            }

            return new ActivityCropImageBinding((LinearLayout) rootView, btnSubmit, cropImageView, imgbtnFlipleft,
                    imgbtnFlipright);
        }
        // getResourceName turns the numeric ID into its package:type/name form so the message
        // names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
