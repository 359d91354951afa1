/*
 * Lets the user build a comment for one device trace out of text, up to three pictures and one
 * voice recording, and posts it to the server as a multipart request. onCreate reads the trace
 * extras and wires the listeners in setonclicks and record2. When a trace id is present,
 * getcomment preloads the comment already stored on the server. Picked or captured pictures go to
 * CropImageActivity through public static bitmap fields and come back through flags that onResume
 * reads. The visibility of the three picture slots and of the delete-voice button is the shared
 * state: it decides where the next picture goes and which files uploadecomment sends.
 */
package com.welbevia.mechanic.RayanDiag;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.devlomi.record_view.OnBasketAnimationEnd;
import com.devlomi.record_view.OnRecordListener;
import com.devlomi.record_view.RecordButton;
import com.devlomi.record_view.RecordPermissionHandler;
import com.devlomi.record_view.RecordView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.permissionx.guolindev.PermissionX;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.audio_recorder.AudioRecorder;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.RayanDiag.retrofit.GeneralCallBack7;
import com.welbevia.mechanic.RayanDiag.retrofit.model.get_comment_model;
import com.welbevia.mechanic.databinding.ActivityAddCommentBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.utils.image.PhotoFullPopupWindow;
import com.snatik.storage.Storage;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Most state sits in fields that several callbacks read and write. Picture slots are tracked by
 * the visibility of rlImageOne, rlImageTwo and rlImageThree, together with the static bitmaps and
 * the dir_img paths. The voice is tracked by the voice file name and by whether btnDeleteVoice is
 * shown.
 */
public class AddCommentActivity extends MyActivity {
    ActivityAddCommentBinding binding;
    /**
     * deviceSn and TimeinPacket come from the intent extras. The upload sends them as InterfaceSN
     * and TimeInPacket, and the success dialog passes them on to image_to_text.
     */
    String deviceSn;
    int TimeinPacket;
    File emptyfile;
    /**
     * Request code for the READ_MEDIA_IMAGES request on newer SDKs. onRequestPermissionsResult has
     * no branch for it, so its result reaches only the superclass.
     */
    private final int ReadExternalRequestCode = 210;
    /**
     * Request code that onActivityResult matches for a gallery pick.
     */
    final int KeyGallery = 100;
    /**
     * Used both as the activity request code for camera capture and as the permission request code
     * that onRequestPermissionsResult checks.
     */
    final int CAMERA_REQUEST = 1427;
    /**
     * Read and cleared in onResume. This class only ever sets these flags to false, so they must
     * be raised from outside through these public static fields.
     */
    public static boolean old_image_cropped;
    public static boolean new_image_cropped;
    /**
     * new_riv holds a freshly picked or captured picture, handed to CropImageActivity under the
     * name "new_riv". The three slot bitmaps are handed over the same way by their field names
     * from the edit buttons.
     */
    public static Bitmap new_riv;
    public static Bitmap riv_one_bitmap;
    public static Bitmap riv_two_bitmap;
    public static Bitmap riv_three_bitmap;

    /**
     * File paths of the pictures in slots one to three. uploadecomment sends the path of each
     * visible slot, so removeimage shifts these paths along with the bitmaps.
     */
    public static String dir_img1;
    public static String dir_img2;
    public static String dir_img3;

    private AudioRecorder audioRecorder;
    /**
     * Points at the last finished, downloaded or deleted voice file. stopRecording(true) deletes
     * whatever file it names at that moment.
     */
    private File recordFile;
    private boolean recordForDetails;

    /**
     * When true, the success dialog offers an extra button that opens image_to_text.
     */
    boolean gotovin = false;
    /**
     * Non-null from MediaRecorderReady in the record listener's onStart until onFinish or
     * stopRecording releases it.
     */
    MediaRecorder mediaRecorder;
    /**
     * Full path of the recording in progress. It is set in onStart before MediaRecorderReady reads
     * it, and onFinish reuses it for recordFile.
     */
    String AudioSavePathInDevice = null;
    boolean isPlaying = false;
    /**
     * File name of the current voice inside the voices directory, or empty when there is none.
     * Playback, upload and delete each rebuild the full path from this name.
     */
    String voice = "";
    /**
     * Drives the playback progress ring. It is created in the same click that sets isPlaying to
     * true, so it is non-null wherever isPlaying is true.
     */
    private CountDownTimer cTimer_play = null;
    /**
     * A single player created in record2 and reused for every playback. playRecorderVoice resets
     * it before each new data source.
     */
    MediaPlayer player;

    boolean coming_data = false;
    boolean getconfrimed = false;
    /**
     * -1 means no trace was given, and onCreate then skips loading an existing comment.
     */
    int id_of_Trace = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The light status and navigation bar flags make the system icons dark, so they stay
        // visible on the white bars.
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        binding.rlHeader.btnBack.setOnClickListener(v -> finish());
        binding.rlHeader.tvTitle.setText("ثبت کامنت");
        Bundle b = getIntent().getExtras();
        if (b != null) {
            deviceSn = b.getString("deviceSn");
            TimeinPacket = b.getInt("TimeinPacket");
            gotovin = b.getBoolean("gotovin");
            // Bundle.getInt returns 0 for a missing key instead of throwing. So if any extras are
            // present but id_of_Trace is absent, the field becomes 0 and getcomment still runs.
            // Only an intent with no extras at all keeps -1.
            try {
                id_of_Trace = b.getInt("id_of_Trace");
            } catch (Exception ignored) {
            }
        }
        // setonclicks must run before record2. record2 installs its own listener on
        // btnDeleteVoice, and that later call replaces the one set in setonclicks.
        setonclicks();
        record2();
        if (id_of_Trace != -1) getcomment();
        // sp1 starts hidden. addimage and removeimage show it while one or two slots are filled
        // and hide it at zero or three.
        binding.sp1.setVisibility(View.GONE);
    }

    void setonclicks() {
        // Tapping a thumbnail opens a full-screen popup of that slot's static bitmap.
        binding.rivThree.setOnClickListener(view -> {
            new PhotoFullPopupWindow(AddCommentActivity.this, R.layout.popup_photo_full, binding.rivThree, null, riv_three_bitmap);
        });
        binding.rivTwo.setOnClickListener(view -> {
            new PhotoFullPopupWindow(AddCommentActivity.this, R.layout.popup_photo_full, binding.rivThree, null, riv_two_bitmap);
        });
        binding.rivOne.setOnClickListener(view -> {
            new PhotoFullPopupWindow(AddCommentActivity.this, R.layout.popup_photo_full, binding.rivThree, null, riv_one_bitmap);
        });
        // Deletes the file named by voice from the voices directory. The views, the voice name and
        // the player are reset only when File.delete returns true, so a file that is already gone
        // leaves the controls on screen.
        binding.btnDeleteVoice.setOnClickListener(v -> {
            recordForDetails = false;
            String targetPath2 = getExternalFilesDir(null).getPath() + File.separator + "rayanMedia" + File.separator + "voices";
            String fname2 = targetPath2 + File.separator + voice;
            recordFile= new File(fname2);
            boolean deleted = recordFile.delete();
            if (deleted == true) {
                binding.boxReverseSing.setVisibility(View.GONE);
                binding.btnDeleteVoice.setVisibility(View.GONE);
                binding.shimmerRecordVoiceWarn.setVisibility(View.VISIBLE);
                voice="";
                // stop followed by reset puts the player back in its idle state, so the next
                // playback can set a new data source.
                player.stop();
                player.reset();
            }
        });
        // The gallery opens only if checkPermission reports true at this moment. Otherwise the
        // user has to tap again after granting.
        binding.rlAddImages.setOnClickListener(v -> {
            if (checkPermission() == true) {
                galleryIntent();
            }
        });
        // Each delete button passes its slot number, and removeimage moves the remaining pictures
        // toward slot one.
        binding.imgbtnDeleteOne.setOnClickListener(v -> {
            removeimage(1);
        });
        binding.imgbtnDeleteThree.setOnClickListener(v -> {
            removeimage(3);
        });
        binding.imgbtnDeleteTwo.setOnClickListener(v -> {
            removeimage(2);
        });
        // Opens the crop screen with the name of the static field that holds this slot's bitmap.
        // When the activity resumes with old_image_cropped set, onResume rebinds all three slots
        // from those fields.
        binding.imgbtnEditOne.setOnClickListener(v -> {
            Intent myIntent = new Intent(AddCommentActivity.this, CropImageActivity.class);
            myIntent.putExtra("whichimage", "riv_one_bitmap");
            startActivity(myIntent);
        });
        binding.imgbtnEditTwo.setOnClickListener(v -> {
            Intent myIntent = new Intent(AddCommentActivity.this, CropImageActivity.class);
            myIntent.putExtra("whichimage", "riv_two_bitmap");
            startActivity(myIntent);
        });
        binding.imgbtnEditThree.setOnClickListener(v -> {
            Intent myIntent = new Intent(AddCommentActivity.this, CropImageActivity.class);
            myIntent.putExtra("whichimage", "riv_three_bitmap");
            startActivity(myIntent);
        });

        binding.btnSubmit.setOnClickListener(v -> {

            // Blocking clicks and starting the animation come before the upload. uploadecomment
            // reverts the animation on a validation failure and in both server callbacks.
            binding.btnSubmit.setClickable(false);
            binding.btnSubmit.startAnimation();

            uploadecomment();
        });
    }

    /**
     * The capture intent carries no output file, so onActivityResult reads a small bitmap from the
     * "data" extra. This method is private, and only onRequestPermissionsResult calls it, after
     * CAMERA_REQUEST is granted.
     */
    private void openCamera() {
        Log.d("AddComment", "imgbtn_camera");
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    /**
     * Shown after a 200 response. The dialog cannot be dismissed by back or outside taps, and
     * every button ends by calling finish after its own action.
     */
    void showmsgdone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        builder.setTitle("کامنت با موفقیت ارسال شد.");
        builder.setMessage("اطلاعات خود را در پنل کانکتد دیاگ می توانید مشاهده کنید.");
        builder.setCancelable(false);
        // Opens the web panel in a browser before closing this screen.
        builder.setNegativeButton("مشاهده پنل", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://panel.example/fa/"));
                startActivity(intent);
                dialog.cancel();
                finish();
            }
        });
        // Only when gotovin is set, a button opens image_to_text with the same device serial and
        // packet time, and with gotocomment set to false.
        if (gotovin) {
            builder.setPositiveButton("ثبت Vin", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(AddCommentActivity.this, image_to_text.class);
                    intent.putExtra("gotocomment", false);
                    intent.putExtra("deviceSn", deviceSn);
                    intent.putExtra("TimeinPacket", TimeinPacket);
                    startActivity(intent);
                    dialog.cancel();
                    finish();
                }
            });
        }
        builder.setNeutralButton("تایید", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                finish();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Picks from MediaStore external images. The result comes back to onActivityResult under
     * KeyGallery.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, KeyGallery);
    }

    /**
     * Up to SDK S_V2, asks PermissionX for INTERNET and both external storage permissions. On
     * later SDKs it only checks READ_MEDIA_IMAGES.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // The trailing space does no harm: String.split drops trailing empty strings, so the
            // array holds exactly three permission names.
            final String permissions = "android.permission.INTERNET " + "android.permission.WRITE_EXTERNAL_STORAGE " + "android.permission.READ_EXTERNAL_STORAGE ";
            final String[] permissionArray = permissions.split(" ");
            // An AtomicBoolean lets the lambda change a value it captures as effectively final.
            // The method returns whatever the flag holds when it returns; the callback sets it to
            // true when all three are granted.
            final AtomicBoolean boolean_permission = new AtomicBoolean(false);

            PermissionX.init(AddCommentActivity.this).permissions(permissionArray).request((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    boolean_permission.set(true);
                } else {
                    boolean_permission.set(false);
                    // On denial, a dialog explains that storage access is needed to send pictures.
                    // Its OK button calls checkPermission again, which repeats the request.
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddCommentActivity.this);
                    builder.setCancelable(true);
                    builder.setTitle("درخواست دسترسی");
                    builder.setMessage("برای ارسال تصاویر به دسترسی حافظه نیاز است.");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            checkPermission();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
            return boolean_permission.get();
        } else {
            // On newer SDKs the method returns true only if access is already granted. Otherwise
            // it asks with ReadExternalRequestCode and returns false, so the caller does nothing
            // on this attempt.
            if (ContextCompat.checkSelfPermission(AddCommentActivity.this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(AddCommentActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, ReadExternalRequestCode);
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The default of 3 is overwritten in both branches before it is used.
        int which = 3;
        if (requestCode == KeyGallery) {
            try {
                // Permission is checked again here. When checkPermission returns false, the pick
                // is dropped.
                if (data != null && checkPermission()) {
                    Uri contentURI = data.getData();
                    if (contentURI != null) {
                        // Turns the content URI into a file path through the MediaStore DATA
                        // column of the first row. A null path skips the crop step.
                        String[] projection = {MediaStore.Images.Media.DATA};
                        Cursor cursor = Objects.requireNonNull(AddCommentActivity.this).getContentResolver().query(contentURI, projection, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        if (picturePath != null) {
                            // The decoded bitmap is stored in the static new_riv so the crop
                            // screen can read it by the name passed in "whichimage".
                            new_riv = BitmapFactory.decodeFile(picturePath);
                            Intent myIntent = new Intent(AddCommentActivity.this, CropImageActivity.class);
                            myIntent.putExtra("whichimage", "new_riv");
                            // "nrv" carries the next free slot in fill order. All hidden gives 1,
                            // only slot one shown gives 2, and slots one and two shown gives 3.
                            // Any other state, such as all three shown, gives 0.
                            if (binding.rlImageOne.getVisibility() == View.GONE && binding.rlImageTwo.getVisibility() == View.GONE && binding.rlImageThree.getVisibility() == View.GONE) {
                                which = 1;
                            } else if (binding.rlImageOne.getVisibility() == View.VISIBLE && binding.rlImageTwo.getVisibility() == View.GONE && binding.rlImageThree.getVisibility() == View.GONE) {
                                which = 2;
                            } else if (binding.rlImageOne.getVisibility() == View.VISIBLE && binding.rlImageTwo.getVisibility() == View.VISIBLE && binding.rlImageThree.getVisibility() == View.GONE) {
                                which = 3;
                            } else {
                                which = 0;
                            }
                            myIntent.putExtra("nrv", String.valueOf(which));
                            startActivity(myIntent);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK capture is handled. The bitmap comes from the "data" extra and
            // takes the same slot choice as the gallery branch.
            new_riv = (Bitmap) data.getExtras().get("data");
            Intent myIntent = new Intent(AddCommentActivity.this, CropImageActivity.class);
            myIntent.putExtra("whichimage", "new_riv");
            if (binding.rlImageOne.getVisibility() == View.GONE && binding.rlImageTwo.getVisibility() == View.GONE && binding.rlImageThree.getVisibility() == View.GONE) {
                which = 1;
            } else if (binding.rlImageOne.getVisibility() == View.VISIBLE && binding.rlImageTwo.getVisibility() == View.GONE && binding.rlImageThree.getVisibility() == View.GONE) {
                which = 2;
            } else if (binding.rlImageOne.getVisibility() == View.VISIBLE && binding.rlImageTwo.getVisibility() == View.VISIBLE && binding.rlImageThree.getVisibility() == View.GONE) {
                which = 3;
            } else {
                which = 0;
            }
            myIntent.putExtra("nrv", String.valueOf(which));
            startActivity(myIntent);
        }
    }

    /**
     * Puts the bitmap into the first empty slot, assuming slots fill from one upward, and stores
     * it in that slot's static field. When all three slots are shown, no branch matches and the
     * picture is dropped. The method does not set dir_img paths, so callers set those separately.
     */
    private void addimage(Bitmap photo) {
        if (binding.rlImageOne.getVisibility() == View.GONE && binding.rlImageTwo.getVisibility() == View.GONE && binding.rlImageThree.getVisibility() == View.GONE) {//add one image
            riv_one_bitmap = photo;
            binding.rivOne.setImageBitmap(photo);
            binding.rlImageOne.setVisibility(View.VISIBLE);
            binding.sp1.setVisibility(View.VISIBLE);
        } else if (binding.rlImageOne.getVisibility() == View.VISIBLE && binding.rlImageTwo.getVisibility() == View.GONE && binding.rlImageThree.getVisibility() == View.GONE) {
            riv_two_bitmap = photo;
            binding.rivTwo.setImageBitmap(photo);
            binding.rlImageTwo.setVisibility(View.VISIBLE);
            binding.sp1.setVisibility(View.VISIBLE);
        } else if (binding.rlImageOne.getVisibility() == View.VISIBLE && binding.rlImageTwo.getVisibility() == View.VISIBLE && binding.rlImageThree.getVisibility() == View.GONE) {
            riv_three_bitmap = photo;
            binding.rivThree.setImageBitmap(photo);
            binding.rlImageThree.setVisibility(View.VISIBLE);
            // Filling the third slot hides the add-pictures button, because no further slot is
            // free.
            binding.rlAddImages.setVisibility(View.GONE);
            binding.sp1.setVisibility(View.GONE);
        }
    }

    /**
     * Removes a slot by hiding all three and adding the survivors back in order through addimage,
     * shifting the dir_img paths to match. For example, with three shown and slot 2 deleted,
     * dir_img2 takes dir_img3, then slot one gets riv_one_bitmap and slot two gets
     * riv_three_bitmap.
     */
    private void removeimage(int which) {
        // With only slot one shown, any delete empties everything.
        if (binding.rlImageOne.getVisibility() == View.VISIBLE && binding.rlImageTwo.getVisibility() == View.GONE && binding.rlImageThree.getVisibility() == View.GONE) {
            removeall();
            binding.sp1.setVisibility(View.GONE);
        } else if (binding.rlImageOne.getVisibility() == View.VISIBLE && binding.rlImageTwo.getVisibility() == View.VISIBLE && binding.rlImageThree.getVisibility() == View.GONE) {
            removeall();
            if (which == 1) {
                addimage(riv_two_bitmap);
                dir_img1 = dir_img2;
            } else {
                addimage(riv_one_bitmap);
                dir_img2 = dir_img1;
            }
            binding.sp1.setVisibility(View.VISIBLE);
        } else if (binding.rlImageOne.getVisibility() == View.VISIBLE && binding.rlImageTwo.getVisibility() == View.VISIBLE && binding.rlImageThree.getVisibility() == View.VISIBLE) {
            removeall();
            if (which == 1) {
                dir_img1 = dir_img2;
                dir_img2 = dir_img3;
                addimage(riv_two_bitmap);
                // addimage(riv_two_bitmap) first overwrites riv_one_bitmap, and only then does
                // riv_three_bitmap move into riv_two_bitmap. This order keeps each bitmap read
                // before its field is reused.
                addimage(riv_three_bitmap);
            } else if (which == 2) {
                dir_img2 = dir_img3;
                addimage(riv_one_bitmap);
                addimage(riv_three_bitmap);
            } else {
                addimage(riv_one_bitmap);
                addimage(riv_two_bitmap);
            }
            binding.sp1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the three slots and shows the add button. It leaves the static bitmaps and paths
     * untouched, so removeimage can still read them afterwards.
     */
    private void removeall() {
        binding.rlImageTwo.setVisibility(View.GONE);
        binding.rlImageThree.setVisibility(View.GONE);
        binding.rlImageOne.setVisibility(View.GONE);
        binding.rlAddImages.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the picture is added, so a later resume does not add the same
        // picture twice. addimage places it in the next free slot.
        if (new_image_cropped) {
            new_image_cropped = false;
            try {
                if (new_riv != null) {
                    addimage(new_riv);
                }
            } catch (Exception ignored) {
            }
        }
        // Rebinds all three views from the static bitmaps, since the crop screen may have replaced
        // any of them. Hidden slots are rebound too but stay hidden.
        if (old_image_cropped) {
            old_image_cropped = false;
            binding.rivOne.setImageBitmap(riv_one_bitmap);
            binding.rivTwo.setImageBitmap(riv_two_bitmap);
            binding.rivThree.setImageBitmap(riv_three_bitmap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the CAMERA_REQUEST code is handled. A grant opens the camera, and a denial shows a
        // toast.
        if (requestCode == CAMERA_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(AddCommentActivity.this, "مجوز دوربین داده نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shown when storage permissions are refused while recording or while loading a comment. The
     * positive button leads to the app's details page in system settings.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("دسترسی به حافظه");
        builder.setMessage("برای ارسال تصاویر و صدا به مجوز حافظه (از نوع همه فایل ها) نیاز است.");
        builder.setPositiveButton("تنظیمات", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.welbevia.mechanic", null);
        intent.setData(uri);
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A recording still running is stopped and its MediaRecorder released, so the microphone is
     * free for the next one. A true cancel also deletes the current recordFile and hides the
     * playback and delete controls once the delete succeeds.
     */
    private void stopRecording(boolean cancel) {
        if (mediaRecorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example after a very short press. Ignoring it lets release still run.
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        audioRecorder.stop();
        // recordFile may still name an earlier file rather than the aborted recording. Only
        // onFinish, the delete button and getcomment assign it.
        if (recordFile != null && cancel) {
            boolean deleted = recordFile.delete();
            if (deleted == true) {
                binding.boxReverseSing.setVisibility(View.GONE);
                binding.btnDeleteVoice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires the press-and-hold recorder and the playback button. It also creates the player and
     * audioRecorder that stopRecording and playback rely on, so it has to run before any of those
     * listeners fire.
     */
    private void record2() {
        audioRecorder = new AudioRecorder();
        RecordView recordView = (RecordView) findViewById(R.id.record_view);
        RecordButton recordButton = (RecordButton) findViewById(R.id.record_button);
        player = new MediaPlayer();
        ImageButton playReverseButton = (ImageButton) findViewById(R.id.btnPlayReverse);
        TextView tvRecordWarn = (TextView) findViewById(R.id.tv_record_warn);
        recordButton.setRecordView(recordView);

        //Cancel Bounds is when the Slide To Cancel text gets before the timer
        recordView.setCancelBounds(8);

        recordView.setSmallMicColor(Color.parseColor("#FF7B4F"));

        //prevent recording under one Second
        recordView.setLessThanSecondAllowed(false);

        // Limits a recording to 30000 ms, which is 30 seconds.
        recordView.setTimeLimit(30000);

        recordView.setRecordButtonGrowingAnimationEnabled(true);

        recordView.setSlideToCancelText("برای لغو بکشید");
        recordView.setCustomSounds(com.devlomi.record_view.R.raw.record_start, com.devlomi.record_view.R.raw.record_finished, 0);

        recordView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                binding.shimmerRecordVoiceWarn.setVisibility(View.GONE);

                Storage storage = new Storage(AddCommentActivity.this);
                // permitAll lets the directory listing and file deletions below run on the main
                // thread without StrictMode violations.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                // From Android R onward, the app-specific directory is used without asking. Below
                // R, storage permissions are requested through PermissionX first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        String path = getExternalFilesDir(null).getPath();
                        String targetPath = path + File.separator + "rayanMedia" + File.separator + "voices";
                        // Creates the voices directory, or empties it, so the previous recording
                        // or downloaded voice is deleted before a new one starts. If listing
                        // fails, requireNonNull throws and the outer catch only logs it.
                        if (!storage.isDirectoryExists(targetPath)) {
                            storage.createDirectory(targetPath);
                        } else {
                            File dir = new File(targetPath);
                            String[] children = Objects.requireNonNull(dir.list());
                            for (String child : children) {
                                new File(dir, child).delete();
                            }
                        }
                        //متحد سازی نام فایل ضبط مطلوب
                        AudioSavePathInDevice = targetPath + File.separator + new Date().getTime() + ".3gp";
                        MediaRecorderReady();
                        try {
                            // An ongoing playback is stopped and its UI reset before the recorder
                            // starts, so the player and the recorder never run together.
                            if (isPlaying) {
                                player.stop();
                                player.reset();
                                playRecorderVoice(player, "stop");
                                binding.contentPlay.stopRippleAnimation();
                                playReverseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_voice));
                                playReverseButton.setBackground(getResources().getDrawable(R.drawable.circle_gray_border));
                                cTimer_play.cancel();
                                binding.circularProgressBarPlay.setProgress(0);
                                isPlaying = false;
                            }
                            // prepare has to come before start. If either fails, the trace is
                            // printed and mediaRecorder stays non-null for onFinish or
                            // stopRecording.
                            mediaRecorder.prepare();
                            mediaRecorder.start();
                            // Playback and delete controls stay hidden while a recording runs.
                            binding.boxReverseSing.setVisibility(View.GONE);
                            binding.btnDeleteVoice.setVisibility(View.GONE);
                        } catch (IllegalStateException | IOException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception err) {
                        Log.i("ERRRRRR", err.toString());
                    }
                } else {
                    // Runs the same steps as the R branch inside the PermissionX callback. A
                    // refusal opens the settings dialog instead of recording.
                    PermissionX.init(AddCommentActivity.this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            try {
                                String path = getExternalFilesDir(null).getPath();
                                String targetPath = path + File.separator + "rayanMedia" + File.separator + "voices";
                                if (!storage.isDirectoryExists(targetPath)) {
                                    storage.createDirectory(targetPath);
                                } else {
                                    File dir = new File(targetPath);
                                    String[] children = Objects.requireNonNull(dir.list());
                                    for (String child : children) {
                                        new File(dir, child).delete();
                                    }
                                }
                                //متحد سازی نام فایل ضبط مطلوب
                                AudioSavePathInDevice = targetPath + File.separator + new Date().getTime() + ".3gp";
                                MediaRecorderReady();
                                try {
                                    if (isPlaying) {
                                        player.stop();
                                        player.reset();
                                        playRecorderVoice(player, "stop");
                                        binding.contentPlay.stopRippleAnimation();
                                        playReverseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_voice));
                                        playReverseButton.setBackground(getResources().getDrawable(R.drawable.circle_gray_border));
                                        cTimer_play.cancel();
                                        binding.circularProgressBarPlay.setProgress(0);
                                        isPlaying = false;
                                    }
                                    mediaRecorder.prepare();
                                    mediaRecorder.start();
                                    binding.boxReverseSing.setVisibility(View.GONE);
                                    binding.btnDeleteVoice.setVisibility(View.GONE);
                                } catch (IllegalStateException | IOException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception err) {
                                Log.i("ERRRRRR", err.toString());
                            }
                        } else {
                            showSettingsDialog();
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                binding.shimmerRecordVoiceWarn.setVisibility(View.VISIBLE);
                Log.d("RecordView", "onCancel");
                stopRecording(true);
            }

            @Override
            public void onFinish(long recordTime, boolean limitReached) {
                // The formatted time is used only for logging.
                String time = getHumanTimeText(recordTime);
                Log.d("RecordView", "onFinish");
                Log.d("RecordTime", time);
                //getHumanTimeText converts the record time into human readable text, e.g. 05:53

                if (mediaRecorder != null) {
                    try {
                        mediaRecorder.stop();
                        mediaRecorder.reset();
                        mediaRecorder.release();
                        mediaRecorder = null;
                        // Pointing recordFile and voice at the new file lets playback, upload and
                        // delete find it by name in the voices directory.
                        recordFile = new File(AudioSavePathInDevice);
                        stopRecording(false);
                        binding.boxReverseSing.setVisibility(View.VISIBLE);
                        binding.btnDeleteVoice.setVisibility(View.VISIBLE);
                        voice = recordFile.getName();
                        Log.d("RecordedFileName", voice);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLessThanSecond() {
                binding.shimmerRecordVoiceWarn.setVisibility(View.VISIBLE);
                stopRecording(true);
            }
        });
        recordView.setOnBasketAnimationEndListener(new OnBasketAnimationEnd() {
            @Override
            public void onAnimationEnd() {
                Log.d("RecordView", "Basket Animation Finished");
            }
        });
        recordView.setRecordPermissionHandler(new RecordPermissionHandler() {
            @Override
            public boolean isPermissionGranted() {
                // Returns true when RECORD_AUDIO is granted. Otherwise it asks with request code
                // 0, which onRequestPermissionsResult does not handle, and returns false for this
                // press.
                boolean recordPermissionAvailable = ContextCompat.checkSelfPermission(AddCommentActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                if (recordPermissionAvailable) {
                    return true;
                }
                ActivityCompat.requestPermissions(AddCommentActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                return false;
            }

        });

        playReverseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordForDetails = false;
                // The same button toggles between starting and stopping playback, based on
                // isPlaying.
                if (isPlaying == false) {
                    playReverseButton.setBackground(getResources().getDrawable(R.drawable.circle_primary));
                    playReverseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_white));
                    isPlaying = true;
                    String targetPath2 = getExternalFilesDir(null).getPath() + File.separator + "rayanMedia" + File.separator + "voices";
                    String fname2 = targetPath2 + File.separator + voice;
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(fname2);
                    // The duration metadata is a string of milliseconds, and it becomes the
                    // countdown length of the progress timer.
                    final int duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    binding.contentPlay.startRippleAnimation();
                    // Ticks every 10 ms across the clip. For example, with duration 4000 and 1000
                    // ms left, floperc is 25, so the ring shows 75.
                    cTimer_play = new CountDownTimer(duration, 10) {
                        public void onTick(long millisUntilFinished) {
                            float flo, flo1, floperc;
                            flo1 = Float.parseFloat(String.valueOf(millisUntilFinished));
                            flo = Float.parseFloat(String.valueOf(duration));
                            floperc = (flo1 / (flo)) * 100;
                            binding.circularProgressBarPlay.setProgress(100 - floperc);
                        }

                        // Resets only the UI. The player stops by itself when it reaches the end
                        // of the clip.
                        public void onFinish() {
                            cTimer_play.cancel();
                            playReverseButton.setBackground(getResources().getDrawable(R.drawable.circle_gray_border));
                            playReverseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_voice));
                            binding.contentPlay.stopRippleAnimation();
                            binding.circularProgressBarPlay.setProgress(0);
                            isPlaying = false;
                        }
                    };
                    cTimer_play.start();
                    playRecorderVoice(player, "start");
                } else {
                    // A manual stop halts the player and resets both the ring and the icon.
                    playRecorderVoice(player, "stop");
                    binding.contentPlay.stopRippleAnimation();
                    playReverseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_voice));
                    playReverseButton.setBackground(getResources().getDrawable(R.drawable.circle_gray_border));
                    cTimer_play.cancel();
                    binding.circularProgressBarPlay.setProgress(0);
                    isPlaying = false;
                }
            }
        });
        binding.btnDeleteVoice.setOnClickListener(v -> {
            recordForDetails = false;
            String targetPath2 = getExternalFilesDir(null).getPath() + File.separator + "rayanMedia" + File.separator + "voices";
            String fname2 = targetPath2 + File.separator + voice;
            recordFile= new File(fname2);
            boolean deleted = recordFile.delete();
            if (deleted == true) {
                binding.boxReverseSing.setVisibility(View.GONE);
                binding.btnDeleteVoice.setVisibility(View.GONE);
                binding.shimmerRecordVoiceWarn.setVisibility(View.VISIBLE);
                voice="";
                player.stop();
                player.reset();
            }
        });
    }

    //Format = 00:00
    private String getHumanTimeText(long milliseconds) {
        // Minutes, then the leftover seconds, each padded to two digits. For example, 353000 ms
        // gives 5 minutes and 353 - 300 = 53 seconds, so "05:53". Minutes are not capped, so
        // 3600000 ms gives "60:00".
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(milliseconds), TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }

    /**
     * Must be called after AudioSavePathInDevice is set. MediaRecorder requires the source first,
     * then the format, then the encoder and output file. The caller does prepare and start.
     */
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }
    private void playRecorderVoice(MediaPlayer mp, String condition)
    {
        // "start" plays the file named by voice. Any other string stops and resets the player.
        if (condition.equals("start")) {
            try {
                String targetPath2 = getExternalFilesDir(null).getPath() + File.separator + "rayanMedia" + File.separator + "voices";
                String fname2 = targetPath2 + File.separator + voice;
                Log.d("PlayFileName", fname2);
                mp.setVolume(2, 2);
                // reset returns the player to idle, the only state in which setDataSource is
                // allowed. prepare then blocks until the file is ready.
                mp.reset();
                mp.setDataSource(fname2);
                mp.prepare();
                mp.start();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                System.out.println("Exception of type : " + e.toString());
                e.printStackTrace();
            }
        } else {
            mp.stop();
            mp.reset();
        }
    }

    void uploadecomment() {

        // The permission request fires without waiting for an answer, and its callback does
        // nothing. The upload continues whatever the user chooses.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            final String permissions = "android.permission.INTERNET " + "android.permission.WRITE_EXTERNAL_STORAGE " + "android.permission.READ_EXTERNAL_STORAGE ";
            final String[] permissionArray = permissions.split(" ");

            PermissionX.init(AddCommentActivity.this).permissions(permissionArray).request((allGranted, grantedList, deniedList) -> {
            });
        }

        // Collects the path of every visible picture slot, and also the voice file when the
        // delete-voice button is shown.
        ArrayList<File> files = new ArrayList<>();
        if (binding.rlImageOne.getVisibility() == View.VISIBLE) {
            files.add(new File(dir_img1));
        }
        if (binding.rlImageTwo.getVisibility() == View.VISIBLE) {
            files.add(new File(dir_img2));
        }
        if (binding.rlImageThree.getVisibility() == View.VISIBLE) {
            files.add(new File(dir_img3));
        }
        if (binding.btnDeleteVoice.getVisibility() == View.VISIBLE) {
            String targetPath2 = getExternalFilesDir(null).getPath() + File.separator + "rayanMedia" + File.separator + "voices";
            String fname2= targetPath2 + File.separator + voice;
            files.add(new File(fname2));
        }

        // Nothing at all is rejected. Text of 1 to 9 characters is rejected too. Empty text with
        // at least one file is accepted, for example a voice-only comment.
        if (files.size() == 0 && binding.etProblemDetail.getText().toString().length() == 0) {
            Toast.makeText(AddCommentActivity.this, "اطلاعاتی وارد نشده است!", Toast.LENGTH_SHORT).show();
            binding.btnSubmit.revertAnimation();
            return;
        } else if(binding.etProblemDetail.getText().toString().length() < 10 && binding.etProblemDetail.getText().toString().length() > 0){
            Toast.makeText(AddCommentActivity.this, "کامنت باید حداقل 10 کاراکتر داشته باشد.", Toast.LENGTH_SHORT).show();
            binding.btnSubmit.revertAnimation();
            return;
        }

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // Set timeout to 10 minutes (600,000 milliseconds)
            client.setTimeout(10 * 60 * 1000); // Timeout for reading data
            client.setConnectTimeout(10 * 1000); // Timeout for establishing connection
            RequestParams params = new RequestParams();

            // Copies the list into an array for RequestParams.
            File[] filesaarray = new File[files.size()];
            for (int i = 0; i < files.size(); i++) {
                filesaarray[i] = files.get(i);
            }
            try {
                // When nothing is attached, an empty array is still sent under "Files".
                if (files.size() == 0) {
                    params.put("Files", new File[0]);
                } else {
                    params.put("Files", filesaarray);
                }
            } catch (Exception ignored) {
            }

            try {
                params.put("Data", binding.etProblemDetail.getText().toString() + "");
                params.put("InterfaceSN", deviceSn);
                params.put("TimeInPacket", TimeinPacket);
                // The stored access token goes into the Authorization header.
                client.addHeader("Authorization", Prefs.getAccessToken());
                client.post(com.welbevia.mechanic.UrlList.server("https://api.example/Comment"), params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] bContent) {
                        binding.btnSubmit.revertAnimation();
                        if (statusCode == 200) {//ok
                            showmsgdone();
                        } else if (statusCode == 204) {
                            Toast.makeText(AddCommentActivity.this, "شما قبلا کامنت ارسال کرده اید!", Toast.LENGTH_SHORT).show();
                            Log.d("AddComment", String.valueOf(statusCode));
                        } else {
                            Toast.makeText(AddCommentActivity.this, "خطا در ارسال اطلاعات!", Toast.LENGTH_SHORT).show();
                            Log.d("AddComment", String.valueOf(statusCode));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] bContent, Throwable arg3) {
                        if (statusCode == 400) {
                            Toast.makeText(AddCommentActivity.this, "تاریخ ارسال Trace از سه روز گذشته است!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddCommentActivity.this, "خطا در ارسال اطلاعات!", Toast.LENGTH_SHORT).show();
                        }
                        binding.btnSubmit.revertAnimation();
                    }
                });
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Loads the stored comment for id_of_Trace through Retrofit. It fills the text field, writes
     * each returned picture and voice to local files, and shows them as if the user had added
     * them.
     */
    void getcomment() {
        try {
            ApiService service = ApiClient.getClient().create(ApiService.class);
            Call<get_comment_model> call = service.GetComment(Prefs.getAccessToken(), id_of_Trace);
            call.enqueue(new GeneralCallBack7<get_comment_model>() {
                @Override
                public void onError(String err) {
                    Log.d("AddComment", err);
                    // An error text of "204" counts as having no stored comment and is not shown.
                    // Any other error text is shown as a long toast.
                    if (err.equals("204")) {
                        getconfrimed = true;
                    } else {
                        Toast.makeText(AddCommentActivity.this, err, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSucess(Response<get_comment_model> response) {
                    // getconfrimed is set on any success, even when the body is empty.
                    getconfrimed = true;
                    try {
                        if (response != null && response.body() != null) {
                            if (response.body().data != null) {
                                binding.etProblemDetail.setText(response.body().data);
                            }

                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                                final String permissions = "android.permission.INTERNET " + "android.permission.WRITE_EXTERNAL_STORAGE " + "android.permission.READ_EXTERNAL_STORAGE ";
                                final String[] permissionArray = permissions.split(" ");

                                // On the older storage model, server images and voice are written
                                // only after the storage permissions are granted. A refusal shows
                                // the settings dialog.
                                PermissionX.init(AddCommentActivity.this).permissions(permissionArray).request((allGranted, grantedList, deniedList) -> {
                                    if (allGranted) {
                                        // Each Base64 picture is decoded, written to a numbered
                                        // jpeg in the images directory, given a path in the first
                                        // empty dir_img, and added through addimage. A failure
                                        // skips only that picture.
                                        if (response.body().images != null) {
                                            Log.d("AddComment", "response.body().images.size(): " + response.body().images.size());
                                            for (int i = 0; i < response.body().images.size(); i++) {
                                                try {
                                                    byte[] decodedString = Base64.decode(response.body().images.get(i), Base64.DEFAULT);

                                                    Storage storage = new Storage(AddCommentActivity.this);
                                                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                                    StrictMode.setThreadPolicy(policy);
                                                    String path = getExternalFilesDir(null).getPath();
                                                    String imagesDirection = path + File.separator + "rayanMedia" + File.separator + "images";
                                                    //متحد سازی نام فایل ضبط مطلوب
                                                    String fname2 = "Rayan_comment_my_image_" + i + ".jpeg";
                                                    File my_image = new File(imagesDirection + File.separator + fname2);
                                                    Log.d("AddComment", "path: " + path);
                                                    Log.d("AddComment", "imagesDirection: " + imagesDirection);
                                                    Log.d("AddComment", "fname: " + fname2);
                                                    if (!storage.isDirectoryExists(imagesDirection)) {
                                                        storage.createDirectory(imagesDirection);
                                                        Log.d("AddComment", "!storage.isDirectoryExists(imagesDirection)");
                                                    }
                                                    if (!my_image.exists()) {
                                                        Log.d("AddComment", "!my_image.exists()");
                                                        my_image.createNewFile();
                                                    }
                                                    // The bitmap is decoded from the same bytes written
                                                    // to the file, so the shown picture matches the
                                                    // uploaded one.
                                                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                                    FileOutputStream os = new FileOutputStream(imagesDirection + File.separator + fname2);
                                                    os.write(decodedString);
                                                    os.flush();
                                                    os.close();
                                                    // The path slot is chosen by the same first-hidden
                                                    // rule that addimage uses, so path and bitmap land
                                                    // in the same slot. Pictures after the third get no
                                                    // path, and addimage drops them.
                                                    if (binding.rlImageOne.getVisibility() == View.GONE) {
                                                        dir_img1 = imagesDirection + File.separator + fname2;
                                                    } else if (binding.rlImageTwo.getVisibility() == View.GONE) {
                                                        dir_img2 = imagesDirection + File.separator + fname2;
                                                    } else if (binding.rlImageThree.getVisibility() == View.GONE) {
                                                        dir_img3 = imagesDirection + File.separator + fname2;
                                                    }
                                                    addimage(bitmap);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                        // The voice is written under a fixed name in the voices
                                        // directory. Setting recordFile and voice to it lets
                                        // playback, delete and upload treat it like a recording,
                                        // and the controls are shown.
                                        if (response.body().voice != null) {
                                            try {
                                                byte[] decodedString = Base64.decode(response.body().voice, Base64.DEFAULT);

                                                Storage storage = new Storage(AddCommentActivity.this);
                                                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                                StrictMode.setThreadPolicy(policy);

                                                String targetPath = getExternalFilesDir(null).getPath() + File.separator + "rayanMedia" + File.separator + "voices";
                                                File voice_my_new = new File(targetPath + File.separator + "Rayan_comment_my_voice_" + 0 + ".jpeg");
                                                if (!storage.isDirectoryExists(targetPath)) {
                                                    storage.createDirectory(targetPath);
                                                }
                                                if (!voice_my_new.exists())
                                                    voice_my_new.createNewFile();
                                                FileOutputStream os = new FileOutputStream(targetPath + File.separator + "Rayan_comment_my_voice_" + 0 + ".jpeg");
                                                os.write(decodedString);
                                                os.flush();
                                                os.close();

                                                recordFile = new File(targetPath + File.separator + "Rayan_comment_my_voice_" + 0 + ".jpeg");
                                                binding.shimmerRecordVoiceWarn.setVisibility(View.GONE);
                                                binding.boxReverseSing.setVisibility(View.VISIBLE);
                                                binding.btnDeleteVoice.setVisibility(View.VISIBLE);

                                                voice = recordFile.getName();
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    } else {
                                        showSettingsDialog();
                                    }
                                });
                            } else {
                                // On newer SDKs the same writes happen without a permission
                                // request.
                                if (response.body().images != null) {
                                    Log.d("AddComment", "response.body().images.size(): " + response.body().images.size());
                                    for (int i = 0; i < response.body().images.size(); i++) {
                                        try {
                                            byte[] decodedString = Base64.decode(response.body().images.get(i), Base64.DEFAULT);

                                            Storage storage = new Storage(AddCommentActivity.this);
                                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                            StrictMode.setThreadPolicy(policy);
                                            String path = getExternalFilesDir(null).getPath();
                                            String imagesDirection = path + File.separator + "rayanMedia" + File.separator + "images";
                                            //متحد سازی نام فایل ضبط مطلوب
                                            String fname2 = "Rayan_comment_my_image_" + i + ".jpeg";
                                            File my_image = new File(imagesDirection + File.separator + fname2);
                                            Log.d("AddComment", "path: " + path);
                                            Log.d("AddComment", "imagesDirection: " + imagesDirection);
                                            Log.d("AddComment", "fname: " + fname2);
                                            if (!storage.isDirectoryExists(imagesDirection)) {
                                                storage.createDirectory(imagesDirection);
                                                Log.d("AddComment", "!storage.isDirectoryExists(imagesDirection)");
                                            }
                                            if (!my_image.exists()) {
                                                Log.d("AddComment", "!my_image.exists()");
                                                my_image.createNewFile();
                                            }
                                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                            FileOutputStream os = new FileOutputStream(imagesDirection + File.separator + fname2);
                                            os.write(decodedString);
                                            os.flush();
                                            os.close();
                                            if (binding.rlImageOne.getVisibility() == View.GONE) {
                                                dir_img1 = imagesDirection + File.separator + fname2;
                                            } else if (binding.rlImageTwo.getVisibility() == View.GONE) {
                                                dir_img2 = imagesDirection + File.separator + fname2;
                                            } else if (binding.rlImageThree.getVisibility() == View.GONE) {
                                                dir_img3 = imagesDirection + File.separator + fname2;
                                            }
                                            addimage(bitmap);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                                // In this branch the voice is not wrapped in its own try. A
                                // failure falls to the outer catch, which is reached only after
                                // the pictures are already added.
                                if (response.body().voice != null) {
                                    byte[] decodedString = Base64.decode(response.body().voice, Base64.DEFAULT);

                                    Storage storage = new Storage(AddCommentActivity.this);
                                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                    StrictMode.setThreadPolicy(policy);

                                    String targetPath = getExternalFilesDir(null).getPath() + File.separator + "rayanMedia" + File.separator + "voices";
                                    File voice_my_new = new File(targetPath + File.separator + "Rayan_comment_my_voice_" + 0 + ".jpeg");
                                    if (!storage.isDirectoryExists(targetPath)) {
                                        storage.createDirectory(targetPath);
                                    }
                                    if (!voice_my_new.exists())
                                        voice_my_new.createNewFile();
                                    FileOutputStream os = new FileOutputStream(targetPath + File.separator + "Rayan_comment_my_voice_" + 0 + ".jpeg");
                                    os.write(decodedString);
                                    os.flush();
                                    os.close();

                                    recordFile = new File(targetPath + File.separator + "Rayan_comment_my_voice_" + 0 + ".jpeg");
                                    binding.shimmerRecordVoiceWarn.setVisibility(View.GONE);
                                    binding.boxReverseSing.setVisibility(View.VISIBLE);
                                    binding.btnDeleteVoice.setVisibility(View.VISIBLE);

                                    voice = recordFile.getName();
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
