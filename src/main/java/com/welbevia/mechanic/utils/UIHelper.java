/*
 * Builds the app's user-facing feedback: a connectivity dialog fragment guarded by a fragment tag,
 * a custom top-anchored snackbar styled by SnackBarType, NoItem placeholder views for API errors,
 * empty results and missing internet, and a long toast raised from the application context. The
 * placeholder builders each create a NoItem for the given container, set a description and image,
 * optionally wire a retry button to an OnButtonClick callback, show it and return it so the caller
 * can keep a handle on it. No state is kept between calls.
 */
package com.welbevia.mechanic.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.welbevia.mechanic.MyApplication;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rdip.AlertDialogNoConnectivityFragment;

public class UIHelper {

    /**
     * Retry callback; the click listeners built by showApiErrorView and
     * showInternetConnectionErrorView forward to it, so a null callback only fails when the button
     * is pressed.
     */
    public interface OnButtonClick {
        void onTryClick();
    }

    /**
     * The tag lookup keeps a second copy from being shown while one is already visible; an
     * existing but hidden fragment under the same tag does not block a new show.
     */
    public static void showNoConnectivityDialog(FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag("NoConnectivityDialog");
        if(fragment ==null || !fragment.isVisible()){
            AlertDialogNoConnectivityFragment.getInstance().show(manager, "NoConnectivityDialog");
        }
    }

    /**
     * Same tag guard as the overload above, but the description text is handed to getInstance so
     * the dialog can show it.
     */
    public static void showNoConnectivityDialog(FragmentManager manager, String desc) {
        Fragment fragment = manager.findFragmentByTag("NoConnectivityDialog");
        if(fragment ==null || !fragment.isVisible()){
            AlertDialogNoConnectivityFragment.getInstance(desc).show(manager, "NoConnectivityDialog");
        }
    }

    /**
     * Builds a snackbar whose own text is empty and puts an inflated custom layout with the
     * message, a dismiss icon and a type-specific background on top of it; the result is returned
     * already shown.
     */
    public static Snackbar showSnackBar(View rootView, String message, SnackBarType type){
        Snackbar snackbar;
        // FIXED uses LENGTH_INDEFINITE, so it stays until the dismiss icon or the caller dismisses
        // it; every other type closes after LENGTH_LONG.
        if(type==SnackBarType.FIXED){
            snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_INDEFINITE);
        }
        else {
            snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_LONG);
        }
        snackbar.getView().setVisibility(View.INVISIBLE);

        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        // Inflated with no parent because it is inserted into the snackbar layout by hand further
        // down.
        View customSnack = inflater.inflate(R.layout.custom_snackbar, null);
        final TextView tv = (TextView) customSnack.findViewById(R.id.tvDesc);
        tv.setText(message);
        final LinearLayout llSnack= (LinearLayout) customSnack.findViewById(R.id.llSnackbar);

        // An effectively final copy is needed because the anonymous listener cannot capture
        // snackbar, which is assigned in two branches.
        Snackbar finalSnackbar = snackbar;
        ((ImageView) customSnack.findViewById(R.id.imgDismiss)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalSnackbar.dismiss();
            }
        });

        // FIXED reuses the warning background; a type matching no branch keeps the layout's own
        // background from custom_snackbar.
        if(type==SnackBarType.ERROR){
            llSnack.setBackgroundResource(R.drawable.shape_bg_snack_bar_error);
        }
        else if(type==SnackBarType.WARNING){
            llSnack.setBackgroundResource(R.drawable.shape_bg_snack_bar_warning);
        }
        else if(type==SnackBarType.SUCCESS){
            llSnack.setBackgroundResource(R.drawable.shape_bg_snack_bar_success);
        }
        else if(type==SnackBarType.INFO){
            llSnack.setBackgroundResource(R.drawable.shape_bg_snack_bar_info);
        }
        else if(type==SnackBarType.FIXED){
            llSnack.setBackgroundResource(R.drawable.shape_bg_snack_bar_warning);
        }

        //remove background of snackbar
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        // Padding is in raw pixels, not dp; index 0 places the custom view before the snackbar's
        // built-in children.
        layout.setPadding(16, 16, 16, 0);
        layout.addView(customSnack, 0);
        // Clearing the default background leaves only the custom view's rounded shape visible.
        layout.setBackgroundColor(Color.TRANSPARENT);

        // The cast assumes the snackbar view's parent gives it FrameLayout.LayoutParams;
        // Gravity.TOP then pins it to the top instead of the bottom.
        FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)layout.getLayoutParams();
        params.gravity = Gravity.TOP;
        layout.setLayoutParams(params);

        snackbar.show();

        // Callers need this handle to close a FIXED snackbar themselves.
        return snackbar;
    }

    /**
     * Shows a NoItem with the caller's description, the API error image and a retry button, and
     * returns it so the caller can keep a handle on it.
     */
    public static NoItem showApiErrorView(ViewGroup container, Activity activity, String desc,OnButtonClick onButtonClick){
        NoItem dialog = NoItem.newInstance(container, activity);
        dialog.setDescription(desc);
        dialog.setImage(R.drawable.img_api_error);
        // The button label is a fixed Persian string; pressing it only forwards to onTryClick.
        dialog.setButton("تلاش مجدد", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onTryClick();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shows no button, so there is no retry path; it reuses the API error image.
     */
    public static NoItem showNoResultView(ViewGroup container, Activity activity, String desc){
        NoItem dialog = NoItem.newInstance(container, activity);
        dialog.setDescription(desc);
        dialog.setImage(R.drawable.img_api_error);
        dialog.show();
        return dialog;
    }

    /**
     * Like showApiErrorView but with a fixed Persian description instead of a caller-supplied one.
     */
    public static NoItem showInternetConnectionErrorView(ViewGroup container, Activity activity, OnButtonClick onButtonClick){
        NoItem dialog = NoItem.newInstance(container, activity);
        dialog.setDescription("دسترسی به اینترنت را بررسی و دوباره تلاش کنید");
        dialog.setImage(R.drawable.img_api_error);
        dialog.setButton("تلاش مجدد", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onTryClick();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * On systems where getView() returns null the toast keeps its default styling.
     */
    public static void showGlobalToast(String message) {
        // Uses the application-wide context from MyApplication, so this works without an Activity.
        Toast toast = Toast.makeText(MyApplication.context, message, Toast.LENGTH_LONG);

        View view = toast.getView();
        if (view != null) {
            view.setBackgroundResource(R.color.color_red_20);
            TextView textView = view.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextColor(Color.WHITE);
            }
        }
        toast.show();
    }

}
