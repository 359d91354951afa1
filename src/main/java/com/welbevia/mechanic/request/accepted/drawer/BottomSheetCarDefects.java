/*
 * Shows a bottom sheet with the reported defects of one service. The id passed to newInstance is
 * read in onCreateView, which starts an authenticated request for that service's defects. When the
 * answer arrives, the callback fills in the problem text, up to three Glide-loaded images, an
 * optional voice note and the module-state box, then stops the shimmer; the error callbacks only
 * stop the shimmer. A tap on an image opens a full-size popup, using the image names stored by the
 * last response. The voice note shares one MediaPlayer and one CountDownTimer among the play
 * button, playRecorderVoice and onDestroyView, and isPlaying decides whether the next tap plays or
 * stops.
 */
package com.welbevia.mechanic.request.accepted.drawer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.welbevia.mechanic.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.GetDefectsInfoResponse;
import com.welbevia.mechanic.retrofit.models.requests.GetServiceInfoRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.utils.image.PhotoFullPopupWindow;
import com.skyfishjy.library.RippleBackground;

import retrofit2.Response;

public class BottomSheetCarDefects extends BottomSheetDialogFragment {

    private static final String TAG = "com.welbevia.mechanic.request.accepted.drawer.BottomSheetCarDefects";
    private View view;
    private SharedPreferences setting;


    private RelativeLayout rl_module_state;
    private TextView tv_module_state, btn_close;

    /**
     * Images and voice notes live in subfolders of this base: the image tap handlers and
     * getDefectsInfo append "images/" or "voices/" and then a file name from the response.
     */
    String files_base_url = "https://files.example/api/driver/android/v1/uploads/client-files/";

    ShimmerFrameLayout shimmer;
    ScrollView scrollView;
    TextView tv_problem_detail;
    RelativeLayout rl_problem_detail_media;
    LinearLayout ll_images;

    private String service_id;
    RelativeLayout rl_image_one, rl_image_two, rl_image_three;
    RoundedImageView riv_one, riv_two, riv_three;

    RelativeLayout box_reverse_sing;


    RippleBackground content_play;

    /**
     * These hold the file names from the last response, and the image tap handlers read them when
     * building the popup URL.
     */
    private String car_defect_img1;
    private String car_defect_img2;
    private String car_defect_img3;

    CircularProgressBar circularProgressBar_play;
    /**
     * The timer is created only once the clip has prepared, so it is null until playback first
     * starts; the stop path and onDestroyView both check for that.
     */
    private CountDownTimer cTimer_play = null;
    /**
     * The player is created only when the response has a voice note; otherwise it stays null and
     * onDestroyView skips releasing it.
     */
    private MediaPlayer player;

    ImageButton btnPlayReverse;

    /**
     * This is true from a play tap until a stop tap, a finished timer or an error stop, and the
     * button listener reads it to choose between play and stop.
     */
    boolean isPlaying = false;


    /**
     * The id goes into the arguments bundle so that it survives re-creation of the fragment;
     * onCreateView reads it back with "-1" as the default.
     */
    public static BottomSheetCarDefects newInstance(String service_id) {
        BottomSheetCarDefects f = new BottomSheetCarDefects();
        Bundle args = new Bundle();
        args.putString("service_id", service_id);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The show listener runs once the sheet's container exists, and it opens the sheet fully
        // expanded instead of at its default peek height.
        dialog.setOnShowListener(dialog1 -> {

            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.bottom_sheet_car_defects, container, false);
        // init must run before any listener is set, because the view fields it fills are null
        // until then.
        init();


        Bundle args = getArguments();

        // Without arguments no request is made, so the sheet keeps showing its loading shimmer.
        if (args != null) {
            service_id = args.getString("service_id", "-1");
            getDefectsInfo();
        }
        // dismissAllowingStateLoss lets the sheet close even after the host's state has been
        // saved.
        btn_close.setOnClickListener(v -> dismissAllowingStateLoss());


        // Each image tap joins the base URL, "images/" and the name stored by the last response,
        // and passes the thumbnail view along with it.
        rl_image_one.setOnClickListener(v -> {
            new PhotoFullPopupWindow(requireContext(), R.layout.popup_photo_full, riv_one, files_base_url + "images/" + this.car_defect_img1, null);
        });

        rl_image_two.setOnClickListener(v -> {
            new PhotoFullPopupWindow(requireContext(), R.layout.popup_photo_full, riv_two, files_base_url + "images/" + this.car_defect_img2, null);
        });

        rl_image_three.setOnClickListener(v -> {
            new PhotoFullPopupWindow(requireContext(), R.layout.popup_photo_full, riv_three, files_base_url + "images/" + this.car_defect_img3, null);
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // The voice note ends with the sheet: its timer is cancelled and its player released.
        if (cTimer_play != null) cTimer_play.cancel();
        if (player != null) player.release();
        super.onDestroyView();
    }


    private void init() {
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
        btn_close = view.findViewById(R.id.btn_close);
        shimmer = view.findViewById(R.id.shimmer);
        scrollView = view.findViewById(R.id.scrollView);

        tv_problem_detail = view.findViewById(R.id.tv_problem_detail);
        rl_problem_detail_media = view.findViewById(R.id.rl_problem_detail_media);
        ll_images = view.findViewById(R.id.ll_images);

        rl_image_one = view.findViewById(R.id.rl_image_one);
        rl_image_two = view.findViewById(R.id.rl_image_two);
        rl_image_three = view.findViewById(R.id.rl_image_three);


        riv_one = view.findViewById(R.id.riv_one);
        riv_two = view.findViewById(R.id.riv_two);
        riv_three = view.findViewById(R.id.riv_three);

        box_reverse_sing = view.findViewById(R.id.box_reverse_sing);
        content_play = view.findViewById(R.id.content_play);
        circularProgressBar_play = view.findViewById(R.id.circularProgressBar_play);
        btnPlayReverse = view.findViewById(R.id.btnPlayReverse);

        tv_module_state = view.findViewById(R.id.tv_module_state);
        rl_module_state = view.findViewById(R.id.rl_module_state);
    }


    /**
     * Plays or stops the shared player; any action other than "start" stops and resets it. "start"
     * resets the player and prepares the clip off the UI thread, for the prepared listener to start;
     * a setup error is printed and stops the clip as a second tap does.
     */
    private void playRecorderVoice(MediaPlayer player, String action, String file_path) {

        if (action.equals("start")) {

            try {
                // reset returns the player to its idle state, which setDataSource requires whether
                // the player last played, was stopped or failed.
                player.reset();
                player.setDataSource(file_path);
                // prepareAsync returns at once; the prepared listener that the caller set starts
                // both the timer and the playback.
                player.prepareAsync();

            } catch (IllegalArgumentException e) {

                e.printStackTrace();
                // callOnClick runs the button's listener, and because isPlaying is still true
                // there, it takes the stop branch and resets the button, ripple and progress.
                btnPlayReverse.callOnClick();

            } catch (Exception e) {
                System.out.println("Exception of type : " + e.toString());
                e.printStackTrace();
                btnPlayReverse.callOnClick();
            }

        } else {
            // stop the player; one still preparing has nothing to stop

            if (player.isPlaying())
                player.stop();
            // A stop also leaves the player idle, so the next start can set its data source again.
            player.reset();
        }
    }


    /**
     * Fetches the defects for service_id at "services/{id}/defects" using the stored access token;
     * the result arrives on the callback, which updates the views only while the fragment is still
     * added.
     */
    void getDefectsInfo() {


        ApiService apiInterface = ApiClient.getClient().create(ApiService.class);

        new GetServiceInfoRequest(service_id);

        apiInterface.getDefectsInfo(Prefs.getAccessToken(), "services/" + service_id + "/defects").enqueue(new GeneralCallback2<GetDefectsInfoResponse>() {
            @Override
            public void onSuccess(Response<GetDefectsInfoResponse> response) {
                // A sheet closed before the answer has no context left to show it in.
                if (!isAdded()) return;

                String base_url_image = files_base_url + "images/";
                String base_url_voice = files_base_url + "voices/";


                // The id from the response replaces the field and is saved in the default shared
                // preferences under "service_id".
                service_id = response.body().getId();
                SharedPreferences.Editor editor = setting.edit();
                editor.putString("service_id", service_id);
                editor.apply();

                car_defect_img1 = response.body().getCar_defect_img1();
                car_defect_img2 = response.body().getCar_defect_img2();
                car_defect_img3 = response.body().getCar_defect_img3();
                String car_defect_voice = response.body().getCar_defect_voice();
                String car_defects_body = response.body().getCar_defects_body();

                tv_problem_detail.setText(car_defects_body);


                // Images fill in order. With no first image the whole row is hidden; the second is
                // shown only when a first exists, and the third only when the second is present
                // too. For example, names for images one and three with no image two show only
                // image one.
                if (car_defect_img1 == null) {
                    ll_images.setVisibility(View.GONE);
                } else {
                    rl_image_one.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(base_url_image + car_defect_img1).into(riv_one);
                    if (car_defect_img2 == null) {
                        rl_image_two.setVisibility(View.GONE);
                    } else {
                        if (car_defect_img3 == null) {
                            rl_image_three.setVisibility(View.GONE);
                        } else {
                            rl_image_three.setVisibility(View.VISIBLE);
                            Glide.with(getContext()).load(base_url_image + car_defect_img3).into(riv_three);
                        }
                        rl_image_two.setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(base_url_image + car_defect_img2).into(riv_two);

                    }
                }


                // With no voice note, the play box is hidden and no player or button listener is
                // set up.
                if (car_defect_voice == null) {
                    box_reverse_sing.setVisibility(View.GONE);
                } else {
                    // One player serves every play and stop on this sheet, so stop must reset it
                    // before the next start can set a new data source; it is released with the view.
                    player = new MediaPlayer();
                    btnPlayReverse = view.findViewById(R.id.btnPlayReverse);
                    btnPlayReverse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The stop branch resets the player, ripple, button icon and progress
                            // bar together, so the next tap starts from a clean state.
                            if (isPlaying) {
                                playRecorderVoice(player, "stop", base_url_voice + car_defect_voice);
                                content_play.stopRippleAnimation();
                                btnPlayReverse.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_voice));
                                btnPlayReverse.setBackground(getResources().getDrawable(R.drawable.circle_gray_border));


                                // There is no timer yet when the clip is stopped before it has
                                // first prepared.
                                if (cTimer_play != null)
                                    cTimer_play.cancel();
                                circularProgressBar_play.setProgress(0);
                                isPlaying = false;
                            } else {

                                // The button switches to pause and the ripple starts straight
                                // away, before the clip has finished preparing.
                                btnPlayReverse.setBackground(getResources().getDrawable(R.drawable.circle_primary));
                                btnPlayReverse.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_white));

                                isPlaying = true;


                                content_play.startRippleAnimation();

                                // The clip is prepared off the UI thread; once prepared, its length
                                // drives the progress timer and playback starts. A clip that cannot
                                // be read or prepared is stopped as by a second tap.
                                player.setOnPreparedListener(mp -> {
                                    int duration = mp.getDuration();

                                    // The timer ticks every 10 ms for the clip's length, and the
                                    // bar shows the share that has elapsed. For a 4000 ms clip
                                    // with 1000 ms left, percentage is 25, so the bar shows 75.
                                    cTimer_play = new CountDownTimer(duration, 10) {
                                        public void onTick(long millisUntilFinished) {
                                            float percentage = (Float.parseFloat(String.valueOf(millisUntilFinished)) / Float.parseFloat(String.valueOf(duration))) * 100;
                                            circularProgressBar_play.setProgress(100 - percentage);
                                        }

                                        public void onFinish() {
                                            // The finish step restores the idle look as a stop tap
                                            // would but leaves the player as it is; the reset in
                                            // the next start clears it.
                                            cTimer_play.cancel();
                                            btnPlayReverse.setBackground(getResources().getDrawable(R.drawable.circle_gray_border));
                                            btnPlayReverse.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_voice));
                                            content_play.stopRippleAnimation();
                                            circularProgressBar_play.setProgress(0);
                                            isPlaying = false;
                                        }
                                    };

                                    cTimer_play.start();
                                    mp.start();
                                });
                                // The error listener stops the clip through the button only while
                                // isPlaying is true, and returns callOnClick's result as the
                                // handled flag.
                                player.setOnErrorListener((mp, what, extra) -> isPlaying && btnPlayReverse.callOnClick());
                                playRecorderVoice(player, "start", base_url_voice + car_defect_voice);
                            }
                        }
                    });
                }


                // Module state "2" shows the first message in white on the primary box; any other
                // value shows the second message in gray on a light-gray box.
                if (response.body().getModule_state().equals("2")) {
                    tv_module_state.setText("ماژول عیب یاب iCAP فعال است!");
                    tv_module_state.setTextColor(getContext().getResources().getColor(R.color.white));
                    rl_module_state.setBackground(getContext().getResources().getDrawable(R.drawable.box_primary_r13_strock_0));
                } else {
                    tv_module_state.setText("ماژول عیب یاب iCAP فعال نیست");
                    tv_module_state.setTextColor(getContext().getResources().getColor(R.color.grayC));
                    rl_module_state.setBackground(getContext().getResources().getDrawable(R.drawable.box_lightgray_r13));
                }


                // The shimmer is stopped here and in both failure callbacks, so the loading effect
                // ends whatever the result.
                shimmer.stopShimmer();
                shimmer.hideShimmer();
            }

            @Override
            public void onError(EnhancedResponse error) {

                shimmer.stopShimmer();
                shimmer.hideShimmer();

            }

            @Override
            public void onConnectivityError() {

                shimmer.stopShimmer();
                shimmer.hideShimmer();
            }
        });
    }
}
