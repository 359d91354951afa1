/*
 * Captures a VIN from a photo and submits it for a device. An image from the camera or the gallery
 * is stored in the static image_bitmap and shown. It is then passed to ML Kit text recognition,
 * whose full text fills the editable VIN field, and CropImageActivity is opened. onResume reruns
 * recognition whenever image_bitmap no longer matches the bitmap last read. On submit, the VIN is
 * checked and sent through ApiService.AddVincode with the serial number and time taken from the
 * launching Intent, and a success dialog closes the activity.
 */
package com.welbevia.mechanic.RayanDiag;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.permissionx.guolindev.PermissionX;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.RayanDiag.retrofit.GeneralCallBack;
import com.welbevia.mechanic.RayanDiag.retrofit.model.addvincode;
import com.welbevia.mechanic.databinding.ActivityImageToTextBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Response;

public class image_to_text extends MyActivity {
    /**
     * Request code for the READ_MEDIA_IMAGES permission on API 33 and above.
     */
    private final int ReadExternalRequestCode = 210;
    /**
     * Request code matched in onActivityResult for the gallery pick.
     */
    final int KeyGallery = 100;
    /**
     * Request code matched in onActivityResult for the camera capture.
     */
    final int CAMERA_REQUEST = 1427;
    /**
     * Static, so the bitmap outlives this instance and other classes can reach it. The crop screen
     * is given this field's name through the "whichimage" extra.
     */
    public static Bitmap image_bitmap;
    ActivityImageToTextBinding binding;
    /**
     * The bitmap that recognition last ran on, so onResume reads only a changed image.
     */
    private Bitmap recognizedBitmap;

    /**
     * Bundle.getInt gives 0 when the key is absent, so a missing time is sent as 0.
     */
    int TimeinPacket;
    String deviceSn;
    /**
     * Stays -1 only when the Intent carries no extras at all. With extras but no such key, getInt
     * sets it to 0.
     */
    int id_of_Trace = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityImageToTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);


        binding.rlHeader.btnBack.setOnClickListener(view -> {
            finish();
        });
        binding.rlHeader.tvTitle.setText("ثبت VIN");

        // Returns the screen to the pick state and clears and hides the VIN field and the submit
        // button.
        binding.imgbtnDelete.setOnClickListener(view -> {
            haveimage(false);
            unsetvin();
        });
        binding.imgbtnEdit.setOnClickListener(view -> {
            Intent myintent = new Intent(this, CropImageActivity.class);
            myintent.putExtra("whichimage", "image_bitmap");
            startActivity(myintent);
        });
        // Without camera permission this only requests it. onRequestPermissionsResult then opens
        // the camera if the user grants it.
        binding.imgbtnCamera.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            } else {
                openCamera();
            }
        });
        // The button animation starts only after validation passes, and the callbacks in
        // sendvincode revert it. Checked exceptions from sendvincode are rethrown as unchecked
        // ones.
        binding.btnSubmit.setOnClickListener(view -> {
            if (checkvin()) {
                binding.btnSubmit.startAnimation();
                try {
                    sendvincode();
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (KeyManagementException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // The gallery opens only when checkPermission returns true during this same call.
        binding.imgbtnGallery.setOnClickListener(view -> {
            if (checkPermission()) {
                galleryIntent();
            }
        });


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deviceSn = extras.getString("deviceSn");
            TimeinPacket = extras.getInt("TimeinPacket");
            try {
                id_of_Trace = extras.getInt("id_of_Trace");
            } catch (Exception e) {
            }
        }

    }

    /**
     * Request code for the camera permission, handled in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 100;

    private void openCamera() {
        Log.d("devlog", "binding.imgbtnCamera");
        // No EXTRA_OUTPUT is set, so the camera app returns a small bitmap in the result's "data"
        // extra, which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA_REQUEST);
    }


    void shownotif(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Accepts 17 or more characters, each an ASCII letter or digit. For example, a 17-character
     * entry containing a dash passes the length check but fails at the dash, while a 16-character
     * entry fails before the loop runs.
     */
    boolean checkvin() {
        //basic syntex
        if (binding.etVin.getText().length() < 17) {
            shownotif("کد وارد شده صحیح نمی باشد!");
            return false;
        }
        String s = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
        for (int i = 0; i < binding.etVin.getText().length(); i++) {
            if (s.contains(String.valueOf(binding.etVin.getText().charAt(i))))
                continue;
            else {
                shownotif("کد وارد شده صحیح نمی باشد!");
                return false;
            }
        }
        return true;
    }

    /**
     * Mirror of setvin: shows the info block again and empties and hides the VIN input.
     */
    void unsetvin() {
        binding.rlInfo.setVisibility(View.VISIBLE);
        binding.subText.setVisibility(View.GONE);
        binding.etVin.setText("");
        binding.etVin.setVisibility(View.GONE);
        binding.btnSubmit.setVisibility(View.GONE);
    }

    /**
     * Called with the recognized text, this hides the info block and reveals the editable field
     * and submit button.
     */
    void setvin(String s) {
        binding.rlInfo.setVisibility(View.GONE);
        binding.subText.setVisibility(View.VISIBLE);
        binding.etVin.setText(s);
        binding.etVin.setVisibility(View.VISIBLE);
        binding.btnSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles between the image preview and the pick buttons, and onResume relies on this
     * preview's visibility.
     */
    void haveimage(boolean have) {
        if (have) {
            binding.rlImage.setVisibility(View.VISIBLE);
            binding.rlPick.setVisibility(View.GONE);
        } else {
            binding.rlImage.setVisibility(View.GONE);
            binding.rlPick.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results are handled whatever the resultCode is. A cancelled pick arrives with
        // null data and changes nothing.
        if (requestCode == KeyGallery) {
            try {
                // if user picked a image
                if (data != null && checkPermission()) {
                    // Get the Image from data
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // The file path comes from the MediaStore DATA column of the picked URI. A
                        // null path skips decoding, recognition and cropping.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = Objects.requireNonNull(image_to_text.this).getContentResolver().query(selectedImage,
                                filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        if (picturePath != null) {
                            image_bitmap = BitmapFactory.decodeFile(picturePath);
                            binding.imageOfVin.setImageBitmap(image_bitmap);
                            haveimage(true);
                            // Recognition first runs on the uncropped image, then the crop screen
                            // opens. On return, onResume runs recognition again if image_bitmap
                            // was replaced.
                            try {
                                make_text_from_image();
                            } catch (Exception e) {
                            }
                            Intent myintent = new Intent(this, CropImageActivity.class);
                            myintent.putExtra("whichimage", "image_bitmap");
                            startActivity(myintent);
                            Log.d("devlog", "every ok");
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // This branch requires RESULT_OK, because a cancelled capture returns without the
            // "data" extra.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            binding.imageOfVin.setImageBitmap(photo);
            haveimage(true);
            image_bitmap = photo;
            try {
                make_text_from_image();
            } catch (Exception e) {
            }
            Intent myintent = new Intent(this, CropImageActivity.class);
            myintent.putExtra("whichimage", "image_bitmap");
            startActivity(myintent);
            Log.d("devlog", "every ok");
        }

    }

    private void make_text_from_image() {
        // Recorded before recognition starts, so onResume treats this bitmap as already read even
        // while the result is still pending.
        recognizedBitmap = image_bitmap;
        TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        // A rotation of 0 means the bitmap is read as stored.
        InputImage image = InputImage.fromBitmap(image_bitmap, 0);
        recognizer.process(image).addOnSuccessListener(new OnSuccessListener<Text>() {
            @Override
            public void onSuccess(Text visionText) {
                Log.d("devlog", visionText.getText());

                // The whole recognized text, line breaks included, goes into the field. checkvin
                // later rejects it unless it contains only 17 or more letters and digits.
                setvin(visionText.getText());

            }
        });
    }

    public boolean checkPermission() {

        // S_V2 is API 32. Up to that level, the legacy storage permissions are requested through
        // PermissionX.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // split drops the trailing empty string, which leaves three permission names.
            String[] permissions = ("android.permission.INTERNET "
                    + "android.permission.WRITE_EXTERNAL_STORAGE "
                    + "android.permission.READ_EXTERNAL_STORAGE ").split(" ");

            AtomicBoolean per = new AtomicBoolean(false);
            PermissionX.init(this)
                    .permissions(permissions)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            per.set(true);
                        } else {
                            per.set(false);
                            // On denial, a dialog offers to ask again, and its positive button
                            // calls checkPermission anew.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setCancelable(true);
                            builder.setTitle("درخواست دسترسی");
                            builder.setMessage("برای ارسال تصویر از مدارک نیاز به دسترسی به حافظه است.");
                            builder.setPositiveButton(android.R.string.yes,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            checkPermission();
                                        }
                                    });
                            builder.create().show();
                        }
                    });
            return per.get();
        } else {

            // From API 33, only READ_MEDIA_IMAGES is needed. When it is missing, it is requested
            // and false is returned. Its result code is not handled in onRequestPermissionsResult,
            // so the gallery opens on the next tap after the grant.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        ReadExternalRequestCode);
                return false;
            }
        }
    }

    private void galleryIntent() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, KeyGallery);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image is visible only after a pick, so on return from cropping a changed static
        // bitmap is shown and read again.
        if (binding.rlImage.getVisibility() == View.VISIBLE && image_bitmap != recognizedBitmap) {
            try {
                // Both recognition and the preview refresh are skipped while the preview is
                // hidden, for example after delete.
                make_text_from_image();
                (binding.imageOfVin).setImageBitmap(image_bitmap);
            } catch (Exception e) {

            }
        }
    }

    void sendvincode() throws NoSuchAlgorithmException, KeyManagementException {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        //time
        long timeinmillisecondlong = Long.parseLong(String.valueOf(TimeinPacket));
        //model
        addvincode thisencrypt = new addvincode(deviceSn
                , binding.etVin.getText().toString(), timeinmillisecondlong);

        // The body carries deviceSn, the VIN exactly as typed, and TimeinPacket widened to long
        // (1200 becomes 1200L). The stored access token goes as the first argument.
        String accesstoken = Prefs.getAccessToken();

        // enqueue runs the call asynchronously, and the submit button's animation is reverted in
        // every callback branch.
        apiService.AddVincode(accesstoken, thisencrypt).enqueue(new GeneralCallBack<String>() {
            @Override
            public void onSucess(Response<String> response) {
                // A null response is handled like an error: the animation is reverted and a
                // failure toast is shown.
                if (response != null) {
                    Log.d("devlog", " AddVincode sucessfully : " + response.body());
                    showmsgok();
                    binding.btnSubmit.revertAnimation();
                } else {
                    binding.btnSubmit.revertAnimation();
                    Toast.makeText(image_to_text.this, "خطا در ارسال اطلاعات!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String response) {
                binding.btnSubmit.revertAnimation();
                Toast.makeText(image_to_text.this, "خطا در ارسال اطلاعات!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void showmsgok() {

        // The dialog is not cancelable, so only its buttons close it, and each one finishes the
        // activity. The negative button first opens the panel page in a browser.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
        alertDialog.setTitle("وین کد با موفقیت ارسال شد.");
        alertDialog.setMessage("اطلاعات خود را در پنل نمونه می توانید مشاهده کنید.");
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("مشاهده پنل",
                (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://panel.example/fa/"));
                    startActivity(intent);
                    dialog.cancel();
                    finish();
                });
        alertDialog.setNeutralButton("تایید",
                (dialog, which) -> {
                    dialog.cancel();
                    finish();
                });
        alertDialog.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code is handled here. An empty grantResults, which means an
        // interrupted request, counts as a denial.
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, you can open the camera
                openCamera();
            } else {
                // Permission denied, show a message or take appropriate action
                Toast.makeText(this, "مجوز دوربین داده نشد!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
