/*
 * Binds the car-defects bottom sheet layout to 24 typed view fields, among them plain framework
 * widgets and views from imported libraries: a shimmer container, rounded images, a circular
 * progress bar and a ripple background. Either inflate overload inflates the layout and hands its
 * root to bind. bind takes the root RelativeLayout as bottomSheet and then finds 23 children by
 * id, one after another. It stops at the first one that is missing or of the wrong class. Only
 * when all 23 are found does it call the private constructor, which just stores the references.
 * The holder keeps no other state.
 */
package com.welbevia.mechanic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.welbevia.mechanic.R;
import com.skyfishjy.library.RippleBackground;

public final class BottomSheetCarDefectsBinding implements ViewBinding {
    /**
     * Same instance as bottomSheet, because bind passes the root cast to RelativeLayout for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bottomSheet;

    @NonNull
    public final RelativeLayout boxReverseSing;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final ImageButton btnPlayReverse;

    @NonNull
    public final CircularProgressBar circularProgressBarPlay;

    @NonNull
    public final RippleBackground contentPlay;

    @NonNull
    public final ImageView img;

    @NonNull
    public final LinearLayout llImages;

    @NonNull
    public final LinearLayout llVoiceAndImage;

    @NonNull
    public final RoundedImageView rivOne;

    @NonNull
    public final RoundedImageView rivThree;

    @NonNull
    public final RoundedImageView rivTwo;

    @NonNull
    public final RelativeLayout rlDetails;

    @NonNull
    public final RelativeLayout rlImageOne;

    @NonNull
    public final RelativeLayout rlImageThree;

    @NonNull
    public final RelativeLayout rlImageTwo;

    @NonNull
    public final RelativeLayout rlModuleState;

    @NonNull
    public final RelativeLayout rlProblemDetailMedia;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView sheetTitle;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final TextView tvModuleState;

    @NonNull
    public final TextView tvProblemDetail;

    /**
     * Arguments are positional, and ten of them are RelativeLayouts, four TextViews and three
     * RoundedImageViews. Swapping two arguments of the same type would compile and silently cross
     * the fields, so this parameter list must match the argument order in bind exactly.
     */
    private BottomSheetCarDefectsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomSheet, @NonNull RelativeLayout boxReverseSing,
            @NonNull TextView btnClose, @NonNull ImageButton btnPlayReverse,
            @NonNull CircularProgressBar circularProgressBarPlay,
            @NonNull RippleBackground contentPlay, @NonNull ImageView img,
            @NonNull LinearLayout llImages, @NonNull LinearLayout llVoiceAndImage,
            @NonNull RoundedImageView rivOne, @NonNull RoundedImageView rivThree,
            @NonNull RoundedImageView rivTwo, @NonNull RelativeLayout rlDetails,
            @NonNull RelativeLayout rlImageOne, @NonNull RelativeLayout rlImageThree,
            @NonNull RelativeLayout rlImageTwo, @NonNull RelativeLayout rlModuleState,
            @NonNull RelativeLayout rlProblemDetailMedia, @NonNull RelativeLayout rlTitle,
            @NonNull ScrollView scrollView, @NonNull TextView sheetTitle,
            @NonNull ShimmerFrameLayout shimmer, @NonNull TextView tvModuleState,
            @NonNull TextView tvProblemDetail) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.boxReverseSing = boxReverseSing;
        this.btnClose = btnClose;
        this.btnPlayReverse = btnPlayReverse;
        this.circularProgressBarPlay = circularProgressBarPlay;
        this.contentPlay = contentPlay;
        this.img = img;
        this.llImages = llImages;
        this.llVoiceAndImage = llVoiceAndImage;
        this.rivOne = rivOne;
        this.rivThree = rivThree;
        this.rivTwo = rivTwo;
        this.rlDetails = rlDetails;
        this.rlImageOne = rlImageOne;
        this.rlImageThree = rlImageThree;
        this.rlImageTwo = rlImageTwo;
        this.rlModuleState = rlModuleState;
        this.rlProblemDetailMedia = rlProblemDetailMedia;
        this.rlTitle = rlTitle;
        this.scrollView = scrollView;
        this.sheetTitle = sheetTitle;
        this.shimmer = shimmer;
        this.tvModuleState = tvModuleState;
        this.tvProblemDetail = tvProblemDetail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetCarDefectsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetCarDefectsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent only supplies layout params, and the
        // explicit addView below does the attaching, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_car_defects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetCarDefectsBinding bind(@NonNull View rootView) {
        // On a missing view, id keeps its resource id for the exception below.
        int id;
        // Every lookup stores its id before searching. A null result breaks out of this labelled
        // block, skipping the return, so the code after it knows exactly which id failed.
        missingId: {
            // The root is cast first, so a layout whose root is not a RelativeLayout throws a
            // ClassCastException before any child is searched.
            RelativeLayout bottomSheet = (RelativeLayout) rootView;

            id = R.id.box_reverse_sing;
            // findChildViewById calls findViewById on each direct child of the root, so views
            // nested at any depth, such as those inside scrollView, are found. The root's own id
            // is never matched, and a root that is not a ViewGroup yields null here.
            RelativeLayout boxReverseSing = ViewBindings.findChildViewById(rootView, id);
            if (boxReverseSing == null) {
                break missingId;
            }

            id = R.id.btn_close;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnPlayReverse;
            // Field names follow the ids with underscores turned to camel case: btnPlayReverse
            // keeps its id unchanged, while circularProgressBar_play becomes
            // circularProgressBarPlay.
            ImageButton btnPlayReverse = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayReverse == null) {
                break missingId;
            }

            id = R.id.circularProgressBar_play;
            CircularProgressBar circularProgressBarPlay = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBarPlay == null) {
                break missingId;
            }

            id = R.id.content_play;
            RippleBackground contentPlay = ViewBindings.findChildViewById(rootView, id);
            if (contentPlay == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.ll_images;
            LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
            if (llImages == null) {
                break missingId;
            }

            id = R.id.ll_voice_and_image;
            LinearLayout llVoiceAndImage = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceAndImage == null) {
                break missingId;
            }

            id = R.id.riv_one;
            // A view found under this id but of another class throws a ClassCastException at this
            // assignment rather than reaching the null check.
            RoundedImageView rivOne = ViewBindings.findChildViewById(rootView, id);
            if (rivOne == null) {
                break missingId;
            }

            id = R.id.riv_three;
            RoundedImageView rivThree = ViewBindings.findChildViewById(rootView, id);
            if (rivThree == null) {
                break missingId;
            }

            id = R.id.riv_two;
            RoundedImageView rivTwo = ViewBindings.findChildViewById(rootView, id);
            if (rivTwo == null) {
                break missingId;
            }

            id = R.id.rl_details;
            RelativeLayout rlDetails = ViewBindings.findChildViewById(rootView, id);
            if (rlDetails == null) {
                break missingId;
            }

            id = R.id.rl_image_one;
            RelativeLayout rlImageOne = ViewBindings.findChildViewById(rootView, id);
            if (rlImageOne == null) {
                break missingId;
            }

            id = R.id.rl_image_three;
            RelativeLayout rlImageThree = ViewBindings.findChildViewById(rootView, id);
            if (rlImageThree == null) {
                break missingId;
            }

            id = R.id.rl_image_two;
            RelativeLayout rlImageTwo = ViewBindings.findChildViewById(rootView, id);
            if (rlImageTwo == null) {
                break missingId;
            }

            id = R.id.rl_module_state;
            RelativeLayout rlModuleState = ViewBindings.findChildViewById(rootView, id);
            if (rlModuleState == null) {
                break missingId;
            }

            id = R.id.rl_problem_detail_media;
            RelativeLayout rlProblemDetailMedia = ViewBindings.findChildViewById(rootView, id);
            if (rlProblemDetailMedia == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sheet_title;
            TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (sheetTitle == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.tv_module_state;
            TextView tvModuleState = ViewBindings.findChildViewById(rootView, id);
            if (tvModuleState == null) {
                break missingId;
            }

            id = R.id.tv_problem_detail;
            TextView tvProblemDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvProblemDetail == null) {
                break missingId;
            }

            // rivOne, rivThree and rivTwo are passed in the same order as their lookups, which
            // matches the constructor's parameter order.
            return new BottomSheetCarDefectsBinding((RelativeLayout) rootView, bottomSheet,
                    boxReverseSing, btnClose, btnPlayReverse, circularProgressBarPlay,
                    contentPlay, img, llImages, llVoiceAndImage, rivOne, rivThree, rivTwo, rlDetails,
                    rlImageOne, rlImageThree, rlImageTwo, rlModuleState, rlProblemDetailMedia,
                    rlTitle, scrollView, sheetTitle, shimmer, tvModuleState, tvProblemDetail);
        }
        // getResourceName turns the stored int back into a name like package:id/riv_two, so the
        // message points at the missing view in the layout file. If several views are missing,
        // only the first in the order above is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
