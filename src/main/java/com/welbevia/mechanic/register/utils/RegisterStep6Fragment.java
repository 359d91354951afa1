/*
 * Runs one step of a multi-step sign-up or profile-edit flow in which the user fills up to six
 * photo slots and submits them as one multipart upload. On creation it loads the already-stored
 * images from the server into the slots, by mobile number in register mode or by access token when
 * type is "edit". A slot tap goes through checkPermission, the system gallery and
 * onActivityResult, which shows a downsampled preview and hands compression to a single worker
 * thread. SaveImage writes the compressed JPEG and records its file name in image_1..image_6 on
 * the main thread. Submit uploads only the slots holding such a name and then posts a step-change
 * event with 7.
 */
package com.welbevia.mechanic.register.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.RegisterEditStepManagerBus;
import com.welbevia.mechanic.bus.RegisterStepManagerBus;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.VerifyMobileRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStep6;
import com.welbevia.mechanic.utils.image.PhotoFullPopupWindow;
import com.welbevia.mechanic.utils.images.compress_prof_img.core.ImageCompressTask;
import com.welbevia.mechanic.utils.images.compress_prof_img.listeners.IImageCompressTaskListener;
import com.snatik.storage.Storage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The six image_N fields only ever hold names of files written by SaveImage in this session. They
 * start empty, so images loaded from the server in getRegisterStep6 or geteditStep6 are shown but
 * never sent again on submit.
 */
public class RegisterStep6Fragment extends Fragment {


    private static final String TAG = "RegisterStep6Fragment";
    private View view;
    private CircularProgressButton btn_submit;
    private TextView btn_previous;
    /**
     * Six parallel sets of views, one per slot. riv_N shows the image and opens the gallery,
     * rl_add_image_N is the empty-slot overlay, imgbtn_delete_N clears the slot and imgbtn_help_N
     * opens an example picture.
     */
    private RoundedImageView riv_one, riv_two, riv_three, riv_four, riv_five, riv_six;
    private ImageView imgbtn_delete_one, imgbtn_delete_two, imgbtn_delete_three, imgbtn_delete_four, imgbtn_delete_five, imgbtn_delete_six;
    private RelativeLayout rl_add_image_one, rl_add_image_two, rl_add_image_three, rl_add_image_four, rl_add_image_five, rl_add_image_six;
    private RelativeLayout rl_image_five;
    private ImageButton imgbtn_help_one, imgbtn_help_two, imgbtn_help_three, imgbtn_help_four, imgbtn_help_five, imgbtn_help_six;
    private SharedPreferences setting;
    /**
     * Raw gallery file paths per slot, set when a pick arrives and emptied by the delete buttons.
     */
    private String image_path_one, image_path_two, image_path_three, image_path_four, image_path_five, image_path_six;

    /**
     * These defaults apply only when no arguments bundle is set. Any type other than the exact
     * string "edit" takes the register path.
     */
    private String mobile = "-1";
    private String type = "-1";
    /**
     * files_base_url serves the fixed example pictures of the help buttons.
     * uploaded_files_base_url, followed by "images/", prefixes the stored names returned by the
     * server.
     */
    String files_base_url = "https://service.example/mechanics/utils/images/";
    String uploaded_files_base_url = "https://app.service.example/api/android/mechanic/v2/";
    /**
     * Read from default SharedPreferences in init. The value 1 hides slot five, and -1 means the
     * key was never stored.
     */
    private int service_type_register = -1;

    /**
     * File names, not paths, inside the images directory that SaveImage writes. An empty string
     * makes submit skip the slot. Written by SaveImage's main-thread runnable and cleared by the
     * delete buttons.
     */
    private String image_1 = "";
    private String image_2 = "";
    private String image_3 = "";
    private String image_4 = "";
    private String image_5 = "";
    private String image_6 = "";
    /**
     * One worker thread, so compression tasks finish one at a time in the order they were queued;
     * pendingSlots relies on exactly that order.
     */
    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
    /**
     * The slot of each queued compression task, in the same order as the tasks.
     */
    private final ConcurrentLinkedQueue<Integer> pendingSlots = new ConcurrentLinkedQueue<>();

    // newInstance constructor for creating fragment with arguments
    public static RegisterStep6Fragment newInstance(String mobile, String type) {
        RegisterStep6Fragment fragment = new RegisterStep6Fragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mobile and type keep their "-1" defaults and the fragment takes the
        // register path.
        if (getArguments() != null) {
            mobile = getArguments().getString("mobile");
            // type falls back to "-1" when the key is absent, while mobile has no fallback and
            // becomes null in that case.
            type = getArguments().getString("type", "-1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_step6_info, container, false);
        // init must run after inflation, because it looks up every view in this layout, and before
        // the fetches and listeners below, which use those fields.
        init();
        // Only the exact string "edit" selects the token-based endpoints; the same test is
        // repeated when submitting.
        if (type.equals("edit")) {
            geteditStep6();
        } else {
            getRegisterStep6();
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click already runs on the main thread, so runOnUiThread executes the upload
                // at once instead of queueing it.
                if (type.equals("edit"))
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadimagesedit();
                        }
                    });
                else
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadimagesregister();
                        }
                    });

            }
        });
        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a step-change event with 5 before popping the back stack, so listeners
                // learn the flow is moving back.
                EventBus.getDefault().post(new RegisterStepManagerBus(5));
                requireActivity().onBackPressed();
            }
        });
        // Slot listeners are wired only after init, since each one references views that init
        // looked up.
        manageAdds();
        manageDeletes();
        manageHelps();
        return view;
    }

    /**
     * Each slot tap opens the gallery only when checkPermission returns true, yet records its slot
     * number either way. onActivityResult reads selecting_image later on the main thread, after
     * this handler has returned, so setting it after the launch still tags the right slot.
     */
    private void manageAdds() {
        riv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission(getContext())) {
                    galleryIntent();
                }
                // A tap refused by checkPermission still overwrites selecting_image, so the next
                // gallery result goes to the slot tapped last.
                selecting_image = 1;
            }
        });
        riv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission(getContext())) {
                    galleryIntent();
                }
                selecting_image = 2;
            }
        });
        riv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission(getContext())) {
                    galleryIntent();
                }
                selecting_image = 3;
            }
        });
        riv_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission(getContext())) {
                    galleryIntent();
                }
                selecting_image = 4;
            }
        });
        riv_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission(getContext())) {
                    galleryIntent();
                }
                selecting_image = 5;
            }
        });
        riv_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPermission(getContext())) {
                    galleryIntent();
                }
                selecting_image = 6;
            }
        });
    }

    /**
     * Clearing a slot empties its file name, so submit skips it, and puts the empty placeholder
     * and add overlay back. No request is sent and the compressed file stays in the images
     * directory.
     */
    private void manageDeletes() {
        imgbtn_delete_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                image_1 = "";
                image_path_one = "";
                riv_one.setImageDrawable(getResources().getDrawable(R.drawable.box_strocke_dash_gray_r15));
                rl_add_image_one.setVisibility(View.VISIBLE);
                imgbtn_delete_one.setVisibility(View.GONE);
            }

        });
        imgbtn_delete_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                image_2 = "";
                image_path_two = "";
                riv_two.setImageDrawable(getResources().getDrawable(R.drawable.box_strocke_dash_gray_r15));
                rl_add_image_two.setVisibility(View.VISIBLE);
                imgbtn_delete_two.setVisibility(View.GONE);
            }

        });
        imgbtn_delete_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                image_3 = "";
                image_path_three = "";
                riv_three.setImageDrawable(getResources().getDrawable(R.drawable.box_strocke_dash_gray_r15));
                rl_add_image_three.setVisibility(View.VISIBLE);
                imgbtn_delete_three.setVisibility(View.GONE);
            }

        });
        imgbtn_delete_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                image_4 = "";
                image_path_four = "";
                riv_four.setImageDrawable(getResources().getDrawable(R.drawable.box_strocke_dash_gray_r15));
                rl_add_image_four.setVisibility(View.VISIBLE);
                imgbtn_delete_four.setVisibility(View.GONE);
            }

        });
        imgbtn_delete_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                image_5 = "";
                image_path_five = "";
                riv_five.setImageDrawable(getResources().getDrawable(R.drawable.box_strocke_dash_gray_r15));
                rl_add_image_five.setVisibility(View.VISIBLE);
                imgbtn_delete_five.setVisibility(View.GONE);
            }

        });
        imgbtn_delete_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                image_6 = "";
                image_path_six = "";
                riv_six.setImageDrawable(getResources().getDrawable(R.drawable.box_strocke_dash_gray_r15));
                rl_add_image_six.setVisibility(View.VISIBLE);
                imgbtn_delete_six.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each help button opens a full-screen popup anchored on its own slot view, loading one fixed
     * example image from files_base_url; the last argument is always null here.
     */
    private void manageHelps() {
        imgbtn_help_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PhotoFullPopupWindow(requireActivity(), R.layout.popup_photo_full, riv_one, files_base_url + "sample_profile.jpg", null);
            }

        });
        imgbtn_help_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PhotoFullPopupWindow(requireActivity(), R.layout.popup_photo_full, riv_two, files_base_url + "license.jpg", null);
            }

        });
        imgbtn_help_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PhotoFullPopupWindow(requireActivity(), R.layout.popup_photo_full, riv_three, files_base_url + "sample_nat_card_f.jpg", null);
            }

        });
        imgbtn_help_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PhotoFullPopupWindow(requireActivity(), R.layout.popup_photo_full, riv_four, files_base_url + "sample_nat_card_b.jpeg", null);
            }

        });
        imgbtn_help_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PhotoFullPopupWindow(requireActivity(), R.layout.popup_photo_full, riv_five, files_base_url + "lease.jpg", null);
            }

        });
        imgbtn_help_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PhotoFullPopupWindow(requireActivity(), R.layout.popup_photo_full, riv_six, files_base_url + "sample_selfie.jpg", null);
            }

        });
    }

    private void init() {
        setting = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The service type is read before the view lookups because the visibility of the slot-five
        // container depends on it.
        service_type_register = setting.getInt("service_type_register", -1);
        rl_image_five = view.findViewById(R.id.rl_image_five);
        // Service type 1 hides the whole slot-five container; any other value, including the -1
        // default, shows it.
        if (service_type_register == 1)
        {
            rl_image_five.setVisibility(View.GONE);

        } else
            rl_image_five.setVisibility(View.VISIBLE);
        btn_submit = view.findViewById(R.id.btn_submit);
        btn_previous = view.findViewById(R.id.btn_previous);
        riv_one = view.findViewById(R.id.riv_one);
        riv_two = view.findViewById(R.id.riv_two);
        riv_three = view.findViewById(R.id.riv_three);
        riv_four = view.findViewById(R.id.riv_four);
        riv_five = view.findViewById(R.id.riv_five);
        riv_six = view.findViewById(R.id.riv_six);
        imgbtn_delete_one = view.findViewById(R.id.imgbtn_delete_one);
        imgbtn_delete_two = view.findViewById(R.id.imgbtn_delete_two);
        imgbtn_delete_three = view.findViewById(R.id.imgbtn_delete_three);
        imgbtn_delete_four = view.findViewById(R.id.imgbtn_delete_four);
        imgbtn_delete_five = view.findViewById(R.id.imgbtn_delete_five);
        imgbtn_delete_six = view.findViewById(R.id.imgbtn_delete_six);

        rl_add_image_one = view.findViewById(R.id.rl_add_image_one);
        rl_add_image_two = view.findViewById(R.id.rl_add_image_two);
        rl_add_image_three = view.findViewById(R.id.rl_add_image_three);
        rl_add_image_four = view.findViewById(R.id.rl_add_image_four);
        rl_add_image_five = view.findViewById(R.id.rl_add_image_five);
        rl_add_image_six = view.findViewById(R.id.rl_add_image_six);
        rl_image_five = view.findViewById(R.id.rl_image_five);
        imgbtn_help_one = view.findViewById(R.id.imgbtn_help_one);
        imgbtn_help_two = view.findViewById(R.id.imgbtn_help_two);
        imgbtn_help_three = view.findViewById(R.id.imgbtn_help_three);
        imgbtn_help_four = view.findViewById(R.id.imgbtn_help_four);
        imgbtn_help_five = view.findViewById(R.id.imgbtn_help_five);
        imgbtn_help_six = view.findViewById(R.id.imgbtn_help_six);

    }

    /**
     * Returns whether the gallery may be opened now. Up to API 32 it asks PermissionX for internet
     * and both storage permissions and returns whatever the callback has stored in result by the
     * time request() returns; a denial shows a dialog whose OK button runs this check again. From
     * API 33 it tests READ_MEDIA_IMAGES, and when missing starts a system request under
     * ReadExternalRequestCode and returns false, so the triggering tap does not open the gallery.
     */
    public boolean checkPermission(final Context context) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion <= 32) {
            // The three names are joined with spaces and split back into a three-element array;
            // the trailing space adds no empty element because split drops trailing empty strings.
            String permisssionsString = Manifest.permission.INTERNET + " " +
                    Manifest.permission.WRITE_EXTERNAL_STORAGE + " " +
                    Manifest.permission.READ_EXTERNAL_STORAGE + " ";
            String[] permissions = permisssionsString.split(" ");
            // A holder object lets the lambda set the outcome, since a lambda cannot assign a
            // local variable; it starts false.
            AtomicBoolean result = new AtomicBoolean(false);
            PermissionX.init(getActivity()).permissions(permissions).request((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    result.set(true);
                } else {
                    result.set(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(true);
                    builder.setTitle("درخواست دسترسی");
                    builder.setMessage("برای ارسال تصویر از مدارک نیاز به دسترسی به حافظه است.");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog's OK repeats the full request; the boolean it returns is
                            // discarded.
                            checkPermission(getContext());
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            });
            return result.get();

        } else {
            if (ContextCompat.checkSelfPermission(context,
                    android.Manifest.permission.READ_MEDIA_IMAGES)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(getActivity(), new String[]
                        {android.Manifest.permission.READ_MEDIA_IMAGES}, ReadExternalRequestCode);
                return false;
            } else
                return true;
        }
    }

    /**
     * REQUEST_CODE only selects the logging branch of onActivityResult, KeyGallery tags the
     * gallery pick, and ReadExternalRequestCode tags the API 33+ permission request.
     */
    final int REQUEST_CODE = 123;
    private final int ReadExternalRequestCode = 210;
    final int KeyGallery = 100;
    /**
     * Slot 1 to 6 from the last tap, 0 before any tap. A result handled while it is 0 updates no
     * view but still queues compression, and SaveImage then writes a file that no image field
     * names.
     */
    private int selecting_image = 0;

    private void galleryIntent() {
        // ACTION_PICK on the external images table returns a content Uri in the result Intent,
        // which onActivityResult resolves to a file path.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, KeyGallery);
    }

    /**
     * Decodes the image downsampled by the largest power of two that keeps both width and height
     * at least reqWidth. Example: a 4000x3000 photo with reqWidth 1080 tries 2 (2000x1500, both at
     * least 1080, accepted), then 4 (1000x750, rejected), and decodes at 2000x1500. A reqWidth of
     * 0 or less keeps sample 1, the full size.
     */
    private Bitmap decodePreview(String path, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight, without allocating any pixel
        // memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (reqWidth > 0 && options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqWidth)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Log.e(TAG, "User agreed to make required location settings changes.");
                    break;
                case Activity.RESULT_CANCELED:
                    Log.e(TAG, "User chose not to make required location settings changes.");
                    break;
            }
        } else {
            try {
                if (requestCode == KeyGallery && data != null) {

                    // Permission is checked again before the file is read; on API 33+ a missing
                    // permission starts a new request and this pick is dropped.
                    if (checkPermission(getContext())) {

                        Uri uri = null;
                        uri = data.getData();
                        if (uri != null) {
                            // The DATA column gives the picked image's file system path, which
                            // decodePreview and ImageCompressTask both receive as a String.
                            String[] filePath = {MediaStore.Images.Media.DATA};
                            String mImageCaptureUri = "";
                            Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(uri, filePath, null, null, null);
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(filePath[0]);
                            mImageCaptureUri = cursor.getString(columnIndex);
                            cursor.close();
                            // A null path skips the preview and compression, so the slot keeps its
                            // previous state.
                            if (mImageCaptureUri != null) {
                                // The file is decoded at about screen size only for the on-screen
                                // preview. The upload uses the compressed copy produced below.
                                Bitmap bitmap = decodePreview(mImageCaptureUri, getResources().getDisplayMetrics().widthPixels);
                                // selecting_image matches at most one of these six blocks. Each
                                // stores the raw path, shows the preview and swaps the add overlay
                                // for the delete button.
                                if (selecting_image == 1) {
                                    image_path_one = mImageCaptureUri;
                                    riv_one.setImageBitmap(bitmap);
                                    rl_add_image_one.setVisibility(View.GONE);
                                    imgbtn_delete_one.setVisibility(View.VISIBLE);
                                }
                                if (selecting_image == 2) {
                                    image_path_two = mImageCaptureUri;
                                    riv_two.setImageBitmap(bitmap);
                                    rl_add_image_two.setVisibility(View.GONE);
                                    imgbtn_delete_two.setVisibility(View.VISIBLE);
                                }
                                if (selecting_image == 3) {
                                    image_path_three = mImageCaptureUri;
                                    riv_three.setImageBitmap(bitmap);
                                    rl_add_image_three.setVisibility(View.GONE);
                                    imgbtn_delete_three.setVisibility(View.VISIBLE);
                                }
                                if (selecting_image == 4) {
                                    image_path_four = mImageCaptureUri;
                                    riv_four.setImageBitmap(bitmap);
                                    rl_add_image_four.setVisibility(View.GONE);
                                    imgbtn_delete_four.setVisibility(View.VISIBLE);
                                }
                                if (selecting_image == 5) {
                                    image_path_five = mImageCaptureUri;
                                    riv_five.setImageBitmap(bitmap);
                                    rl_add_image_five.setVisibility(View.GONE);
                                    imgbtn_delete_five.setVisibility(View.VISIBLE);
                                }
                                if (selecting_image == 6) {
                                    image_path_six = mImageCaptureUri;
                                    riv_six.setImageBitmap(bitmap);
                                    rl_add_image_six.setVisibility(View.GONE);
                                    imgbtn_delete_six.setVisibility(View.VISIBLE);
                                }

                                // Compression runs on the single worker thread. Its listener saves
                                // the result under a new name for the slot picked here.
                                ImageCompressTask imageCompressTask = new ImageCompressTask(requireActivity(), mImageCaptureUri, iImageCompressTaskListener);
                                // The slot is queued before the task is submitted, so the task can
                                // never finish and poll before its own slot is in the queue.
                                pendingSlots.add(selecting_image);
                                // execute returns at once; the preview is already shown, while the
                                // file name reaches image_N later through SaveImage.
                                mExecutorService.execute(imageCompressTask);
                            }
                        }

                    }
                }

            } catch (Exception error) {

            }
        }
    }

    /**
     * Receives ImageCompressTask results. Both callbacks consume exactly one pendingSlots entry,
     * success through SaveImage and failure directly, which keeps the queue aligned with the tasks
     * still running.
     */
    private final IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {
        @Override
        public void onComplete(List<File> compressed) {
            // Only the first file is used, since each task is given a single path.
            File compressedImage = compressed.get(0);
            // Decodes the compressed file at full size so SaveImage can re-encode it to the images
            // directory.
            Bitmap newbitmap = BitmapFactory.decodeFile(compressedImage.getAbsolutePath());
            // SaveImage runs on the compression thread. It takes the slot queued for this task,
            // so the file goes to the slot the photo was picked for.
            SaveImage(newbitmap);
        }

        @Override
        public void onError(Throwable error) {
            // Dropping the failed task's slot keeps the next finished task from taking this slot.
            pendingSlots.poll();
        }
    };

    /**
     * Writes the bitmap as a JPEG at quality 90 to <external files dir>/rayanMedia/images. It then
     * records the file name for the slot the photo was picked for.
     */
    private void SaveImage(Bitmap finalBitmap) {
        // Polled first, outside the try, so even a failed write still consumes this task's slot
        // and the following tasks stay matched.
        final int slot = pendingSlots.poll();
        Storage storage = new Storage(getContext());
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Lifts StrictMode limits on the calling thread before the disk work below.
        StrictMode.setThreadPolicy(policy);
        try {
            String localdir = (getActivity().getExternalFilesDir(null)).getPath() + File.separator + "rayanMedia" + File.separator + "images";
            // The name joins a fixed prefix, a random number from 0 to 9999 and the mobile; a draw
            // of 4821 gives a name ending "_4821_" plus the mobile and ".jpg". Two picks drawing
            // the same number share one name, and the later write replaces the earlier file.
            String filename_image = "Rayan_" + new Random().nextInt(10000) + "_" + mobile + ".jpg";
            // The images directory is created on first use so the output stream below can open its
            // file.
            if (!storage.isDirectoryExists(localdir))
                storage.createDirectory(localdir);
            // The name is handed to the main thread before the file is written. If the write then
            // fails, the slot still points at a file that may be missing or partial.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Runs on the main thread, the same thread that reads image_N on submit. A slot of
                // 0 or above 6 matches no branch and sets nothing.
                if (slot == 1) {
                    image_1 = filename_image;
                    Log.e("sdvsdvsdvs_1", filename_image);
                }
                if (slot == 2)
                    image_2 = filename_image;
                if (slot == 3)
                    image_3 = filename_image;
                if (slot == 4)
                    image_4 = filename_image;
                if (slot == 5)
                    image_5 = filename_image;
                if (slot == 6)
                    image_6 = filename_image;
            });

            File file = new File(localdir, filename_image);
            // A file with the same name is removed before the stream creates it again.
            if (file.exists())
                file.delete();
            try {
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Log.e("image_error", e.getMessage());
        }
    }

    /**
     * Builds one part per slot that holds a file name, under form names doc, doc2 through doc6,
     * and sends them with the mobile as a text part. With only image_1 and image_3 set, the
     * request carries the parts doc and doc3. With no names set, it skips the network and posts
     * the step-7 event at once.
     */
    void uploadimagesregister() {
        // The button is disabled to block double submission. It is re-enabled here only when
        // the call fails.
        btn_submit.startAnimation();
        btn_submit.setEnabled(false);
        ArrayList<MultipartBody.Part> images = new ArrayList<>();
        // Must match the directory SaveImage writes to, otherwise every part would point at a
        // missing file.
        String localdir = (requireActivity().getExternalFilesDir(null)).getPath() + File.separator + "rayanMedia" + File.separator;
        String localdir_images = localdir + "images";
        if (!image_1.equals("")) {
            // The request body reads the file when it is written to the network, not here, so the
            // file must still exist when the call runs.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(localdir_images, image_1));
            // The part's file name is the stored name itself, that is, the compressed file's name.
            MultipartBody.Part uploadfile = MultipartBody.Part.createFormData("doc", new File(localdir_images, image_1).getName(), requestFile);
            images.add(uploadfile);

        }
        if (!image_2.equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(localdir_images, image_2));
            MultipartBody.Part uploadfile = MultipartBody.Part.createFormData("doc2", new File(localdir_images, image_2).getName(), requestFile);
            images.add(uploadfile);
        }
        if (!image_3.equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(localdir_images, image_3));
            MultipartBody.Part uploadfile = MultipartBody.Part.createFormData("doc3", new File(localdir_images, image_3).getName(), requestFile);
            images.add(uploadfile);
        }
        if (!image_4.equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(localdir_images, image_4));
            MultipartBody.Part uploadfile = MultipartBody.Part.createFormData("doc4", new File(localdir_images, image_4).getName(), requestFile);
            images.add(uploadfile);
        }
        if (!image_5.equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(localdir_images, image_5));
            MultipartBody.Part uploadfile = MultipartBody.Part.createFormData("doc5", new File(localdir_images, image_5).getName(), requestFile);
            images.add(uploadfile);
        }
        if (!image_6.equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(localdir_images, image_6));
            MultipartBody.Part uploadfile = MultipartBody.Part.createFormData("doc6", new File(localdir_images, image_6).getName(), requestFile);
            images.add(uploadfile);
        }

        if (images.size() > 0) {

            ApiService service = ApiClient.getClient().create(ApiService.class);

            // The mobile travels as a plain-text part; String.valueOf turns a null mobile into the
            // text "null".
            RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mobile));


            Call<EnhancedResponse> call = service.uploadimageregister(phone, images);
            call.enqueue(new Callback<EnhancedResponse>() {
                @Override
                public void onResponse(@NotNull Call<EnhancedResponse> call, @NotNull Response<EnhancedResponse> response) {

                    EventBus.getDefault().post(new RegisterEditStepManagerBus(7, mobile, type));

                }

                @Override
                public void onFailure(@NotNull Call<EnhancedResponse> call, @NotNull Throwable t) {
                    // Once the fragment is detached there is no Context for the button or toast,
                    // so the failure is ignored.
                    if (getContext() == null) return;
                    btn_submit.revertAnimation();
                    btn_submit.setEnabled(true);
                    Toast.makeText(getContext(), "خطا در ارسال اطلاعات!", Toast.LENGTH_SHORT).show();
                }
            });
        } else
            EventBus.getDefault().post(new RegisterEditStepManagerBus(7, mobile, type));


    }

    /**
     * Uses the same part building and form names as uploadimagesregister, but authorises the
     * request with Prefs.getAccessToken() instead of sending the mobile as a form field.
     */
    void uploadimagesedit() {
        btn_submit.startAnimation();
        btn_submit.setEnabled(false);
        ArrayList<MultipartBody.Part> images = new ArrayList<>();

        String localdir = (requireActivity().getExternalFilesDir(null)).getPath() + File.separator + "rayanMedia" + File.separator;
        String localdir_images = localdir + "images";
        if (!image_1.equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(localdir_images, image_1));
            MultipartBody.Part uploadfile = MultipartBody.Part.createFormData("doc", new File(localdir_images, image_1).getName(), requestFile);
            images.add(uploadfile);

        }
        if (!image_2.equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(localdir_images, image_2));
            MultipartBody.Part uploadfile = MultipartBody.Part.createFormData("doc2", new File(localdir_images, image_2).getName(), requestFile);
            images.add(uploadfile);
        }
        if (!image_3.equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(localdir_images, image_3));
            MultipartBody.Part uploadfile = MultipartBody.Part.createFormData("doc3", new File(localdir_images, image_3).getName(), requestFile);
            images.add(uploadfile);
        }
        if (!image_4.equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(localdir_images, image_4));
            MultipartBody.Part uploadfile = MultipartBody.Part.createFormData("doc4", new File(localdir_images, image_4).getName(), requestFile);
            images.add(uploadfile);
        }
        if (!image_5.equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(localdir_images, image_5));
            MultipartBody.Part uploadfile = MultipartBody.Part.createFormData("doc5", new File(localdir_images, image_5).getName(), requestFile);
            images.add(uploadfile);
        }
        if (!image_6.equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(localdir_images, image_6));
            MultipartBody.Part uploadfile = MultipartBody.Part.createFormData("doc6", new File(localdir_images, image_6).getName(), requestFile);
            images.add(uploadfile);
        }
        Log.d("devtag", "images.size(): " + images.size());
        if (images.size() > 0) {

            ApiService service = ApiClient.getClient().create(ApiService.class);

            // Same parts list; only the endpoint and the token argument differ from the register
            // call.
            Call<EnhancedResponse> call = service.uploadimageedit(Prefs.getAccessToken(), images);
            call.enqueue(new Callback<EnhancedResponse>() {
                @Override
                public void onResponse(@NotNull Call<EnhancedResponse> call, @NotNull Response<EnhancedResponse> response) {
                    // As in register mode, any HTTP reply, whatever its status, posts the step-7
                    // event.
                    EventBus.getDefault().post(new RegisterEditStepManagerBus(7, mobile, type));

                }

                @Override
                public void onFailure(@NotNull Call<EnhancedResponse> call, @NotNull Throwable t) {
                    // Same detach check as in uploadimagesregister, guarding the button reset and
                    // the toast.
                    if (getContext() == null) return;
                    btn_submit.revertAnimation();
                    btn_submit.setEnabled(true);
                    Toast.makeText(getContext(), "خطا در ارسال اطلاعات!", Toast.LENGTH_SHORT).show();
                }
            });
        } else
            EventBus.getDefault().post(new RegisterEditStepManagerBus(7, mobile, type));

    }

    /**
     * Fetches the images stored for this mobile and shows each non-empty one in its slot through
     * Glide. It only fills views, leaving image_1..image_6 untouched, so these images are not part
     * of a later submit.
     */
    void getRegisterStep6() {

        ApiService service = ApiClient.getClient().create(ApiService.class);
        new VerifyMobileRequest(mobile);
        Call<GetRegisterStep6> call = service.getregisterstep6(mobile);
        call.enqueue(new GeneralCallback2<GetRegisterStep6>() {
            @Override
            public void onSuccess(Response<GetRegisterStep6> response) {
                // Each stored path loses the first occurrence of the uploads folder prefix, so
                // "uploads/mechanic_docs/a.jpg" becomes "a.jpg" and loads from
                // uploaded_files_base_url plus "images/a.jpg". A null path becomes "" and leaves
                // the slot empty.
                String doc1 = (response.body().getDoc() == null) ? "" : response.body().getDoc().replaceFirst("uploads/mechanic_docs/", "");
                String doc2 = (response.body().getDoc2() == null) ? "" : response.body().getDoc2().replaceFirst("uploads/mechanic_docs/", "");
                String doc3 = (response.body().getDoc3() == null) ? "" : response.body().getDoc3().replaceFirst("uploads/mechanic_docs/", "");
                String doc4 = (response.body().getDoc4() == null) ? "" : response.body().getDoc4().replaceFirst("uploads/mechanic_docs/", "");
                String doc5 = (response.body().getDoc5() == null) ? "" : response.body().getDoc5().replaceFirst("uploads/mechanic_docs/", "");
                String doc6 = (response.body().getDoc6() == null) ? "" : response.body().getDoc6().replaceFirst("uploads/mechanic_docs/", "");
                Log.d("devtag", "doc2: " + doc2);
                // Each slot has its own try, so an exception such as requireActivity() throwing
                // after detach is swallowed and the next slot is still tried.
                if (!doc1.equals(""))
                    try {
                        imgbtn_delete_one.setVisibility(View.VISIBLE);
                        Glide.with(requireActivity()).load(uploaded_files_base_url + "images/" + doc1).into(riv_one);
                        rl_add_image_one.setVisibility(View.GONE);

                    } catch (Exception e) {
                    }
                if (!doc2.equals(""))
                    try {
                        imgbtn_delete_two.setVisibility(View.VISIBLE);
                        Glide.with(requireActivity()).load(uploaded_files_base_url + "images/" + doc2).into(riv_two);
                        rl_add_image_two.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                if (!doc3.equals(""))
                    try {
                        // Slot three sets its views in a different order from the others, but the
                        // end state is the same: image shown, overlay hidden, delete button
                        // visible.
                        Glide.with(requireActivity()).load(uploaded_files_base_url + "images/" + doc3).into(riv_three);
                        rl_add_image_three.setVisibility(View.GONE);
                        imgbtn_delete_three.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                    }
                if (!doc4.equals(""))
                    try {
                        imgbtn_delete_four.setVisibility(View.VISIBLE);
                        Glide.with(requireActivity()).load(uploaded_files_base_url + "images/" + doc4).into(riv_four);
                        rl_add_image_four.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                if (!doc5.equals(""))
                    try {
                        imgbtn_delete_five.setVisibility(View.VISIBLE);
                        Glide.with(requireActivity()).load(uploaded_files_base_url + "images/" + doc5).into(riv_five);
                        rl_add_image_five.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                if (!doc6.equals(""))
                    try {
                        imgbtn_delete_six.setVisibility(View.VISIBLE);
                        Glide.with(requireActivity()).load(uploaded_files_base_url + "images/" + doc6).into(riv_six);
                        rl_add_image_six.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
            }

            // Server errors and connectivity failures show the same toast, and the slots keep
            // their placeholders.
            @Override
            public void onError(EnhancedResponse error) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same display logic as getRegisterStep6, but the images are requested with the stored access
     * token instead of the mobile.
     */
    void geteditStep6() {

        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<GetRegisterStep6> call = service.geteditstep6(Prefs.getAccessToken());
        call.enqueue(new GeneralCallback2<GetRegisterStep6>() {
            @Override
            public void onSuccess(Response<GetRegisterStep6> response) {
                // Same prefix stripping as in register mode; a null path again leaves its slot
                // empty.
                String doc1 = (response.body().getDoc() == null) ? "" : response.body().getDoc().replaceFirst("uploads/mechanic_docs/", "");
                String doc2 = (response.body().getDoc2() == null) ? "" : response.body().getDoc2().replaceFirst("uploads/mechanic_docs/", "");
                String doc3 = (response.body().getDoc3() == null) ? "" : response.body().getDoc3().replaceFirst("uploads/mechanic_docs/", "");
                String doc4 = (response.body().getDoc4() == null) ? "" : response.body().getDoc4().replaceFirst("uploads/mechanic_docs/", "");
                String doc5 = (response.body().getDoc5() == null) ? "" : response.body().getDoc5().replaceFirst("uploads/mechanic_docs/", "");
                String doc6 = (response.body().getDoc6() == null) ? "" : response.body().getDoc6().replaceFirst("uploads/mechanic_docs/", "");
                Log.d("devtag", "doc2: " + doc2);
                // As in register mode, each slot's try keeps one failure from stopping the
                // remaining slots.
                if (!doc1.equals(""))
                    try {
                        imgbtn_delete_one.setVisibility(View.VISIBLE);
                        Glide.with(requireActivity()).load(uploaded_files_base_url + "images/" + doc1).into(riv_one);
                        rl_add_image_one.setVisibility(View.GONE);

                    } catch (Exception e) {
                    }
                if (!doc2.equals(""))
                    try {
                        imgbtn_delete_two.setVisibility(View.VISIBLE);
                        Glide.with(requireActivity()).load(uploaded_files_base_url + "images/" + doc2).into(riv_two);
                        rl_add_image_two.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                if (!doc3.equals(""))
                    try {
                        Glide.with(requireActivity()).load(uploaded_files_base_url + "images/" + doc3).into(riv_three);
                        rl_add_image_three.setVisibility(View.GONE);
                        imgbtn_delete_three.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                    }
                if (!doc4.equals(""))
                    try {
                        imgbtn_delete_four.setVisibility(View.VISIBLE);
                        Glide.with(requireActivity()).load(uploaded_files_base_url + "images/" + doc4).into(riv_four);
                        rl_add_image_four.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                if (!doc5.equals(""))
                    try {
                        imgbtn_delete_five.setVisibility(View.VISIBLE);
                        Glide.with(requireActivity()).load(uploaded_files_base_url + "images/" + doc5).into(riv_five);
                        rl_add_image_five.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                if (!doc6.equals(""))
                    try {
                        imgbtn_delete_six.setVisibility(View.VISIBLE);
                        Glide.with(requireActivity()).load(uploaded_files_base_url + "images/" + doc6).into(riv_six);
                        rl_add_image_six.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
            }

            @Override
            public void onError(EnhancedResponse error) {
                // Shown only while attached, matching the register-mode handlers.
                if (getContext() == null) return;
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
