/*
 * Lets the user rotate and crop one bitmap that another screen left in a static field, chosen by
 * the whichimage extra, and writes the cropped result back to that field on submit. For the
 * comment slots it also saves the crop as a JPEG under the app's external files directory and
 * hands that file to a compression task on a single background thread. When compression completes,
 * it saves the compressed bitmap over the same file name, records the path in AddCommentActivity
 * by slot number and finishes. The image_to_text bitmap is only written back before the activity
 * finishes.
 */
package com.welbevia.mechanic.RayanDiag;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.canhub.cropper.CropImageView;
import com.permissionx.guolindev.PermissionX;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.utils.images.compress_prof_img.core.ImageCompressTask;
import com.welbevia.mechanic.utils.images.compress_prof_img.listeners.IImageCompressTaskListener;
import com.snatik.storage.Storage;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class CropImageActivity extends MyActivity {

    Button btn_submit;
    CropImageView cropImageView;
    /**
     * Upper bound for the first random draw; onCreate then replaces it with the number used in the
     * saved file name.
     */
    int rnd=10000;
    ImageButton imgbtn_flipleft,imgbtn_flipright;
    /**
     * Slot number that chooses which AddCommentActivity path field receives the saved file; init
     * sets 1, 2, 3 or 0, and new_riv takes it from the nrv extra.
     */
    String num="4";
    String whichimage;


    /**
     * One worker thread, so compression tasks run one after another in submission order.
     */
    private final ExecutorService mExecutorService =
            Executors.newFixedThreadPool(1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFont();
        setContentView(R.layout.activity_crop_image);

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            whichimage = bundle.getString("whichimage");
            if (whichimage.equals("new_riv")){
                num=bundle.getString("nrv");
            }

        }

        Random random=new Random();
        // Draws a number below 10000 for the file name, for example 5231; while a file with that
        // name exists, a new number is drawn below the current one, here below 5231, so each retry
        // narrows the range.
        String myDir = getExternalFilesDir(null).getPath() + File.separator + "rayanMedia" + File.separator + "images";
        rnd=random.nextInt(rnd);
        String fname = "Rayan_comment_" + rnd + ".jpg";
        File file = new File (myDir, fname);
        while (file.exists ()){
            rnd=random.nextInt(rnd);
            fname = "Rayan_comment_" + rnd + ".jpg";
            file = new File (myDir, fname);
        }

        init();

        // Requests the storage or media permission when the screen opens; the return value is
        // ignored here.
        checkPermission();
    }

    private void setFont() {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Estedad_Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    void init(){
        cropImageView=findViewById(R.id.cropImageView);
        btn_submit=findViewById(R.id.btn_submit);
        imgbtn_flipright=findViewById(R.id.imgbtn_flipright);
        imgbtn_flipleft=findViewById(R.id.imgbtn_flipleft);


        // Expects whichimage to be set; each case loads the matching static bitmap and, for the
        // three numbered slots and image_bitmap, fixes num.
        switch (whichimage){

            case "riv_one_bitmap":
                cropImageView.setImageBitmap(AddCommentActivity.riv_one_bitmap);
                num="1";
                break;

            case "riv_two_bitmap":
                cropImageView.setImageBitmap(AddCommentActivity.riv_two_bitmap);
                num="2";
                break;

            case "riv_three_bitmap":
                cropImageView.setImageBitmap(AddCommentActivity.riv_three_bitmap);
                num="3";
                break;

            case "image_bitmap":
                num="0";
                cropImageView.setImageBitmap(image_to_text.image_bitmap);
                break;

            case "new_riv":
                cropImageView.setImageBitmap(AddCommentActivity.new_riv);
                break;

        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each comment slot sets its crop flag, stores the crop in its static field and
                // saves it only if checkPermission returns true; otherwise the activity stays open
                // and submit can be tapped again.
                switch (whichimage){

                    case "riv_one_bitmap":
                        AddCommentActivity.old_image_cropped =true;
                        AddCommentActivity.riv_one_bitmap = cropImageView.getCroppedImage();
                        if (checkPermission())
                            SaveImage(cropImageView.getCroppedImage(), true);
                        break;

                    case "riv_two_bitmap":
                        AddCommentActivity.old_image_cropped =true;
                        AddCommentActivity.riv_two_bitmap = cropImageView.getCroppedImage();
                        if (checkPermission())
                            SaveImage(cropImageView.getCroppedImage(), true);
                        break;

                    case "riv_three_bitmap":
                        AddCommentActivity.old_image_cropped =true;
                        AddCommentActivity.riv_three_bitmap = cropImageView.getCroppedImage();
                        if (checkPermission())
                            SaveImage(cropImageView.getCroppedImage(), true);
                        break;

                    // Writes the crop back without saving any file and closes at once.
                    case "image_bitmap":
                        image_to_text.image_bitmap = cropImageView.getCroppedImage();
                        finish();
                        break;

                    case "new_riv":
                        AddCommentActivity.new_image_cropped = true;
                        AddCommentActivity.new_riv=cropImageView.getCroppedImage();
                        if (checkPermission())
                            SaveImage(cropImageView.getCroppedImage(), true);
                        break;
                }
            }
        });

        imgbtn_flipleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rotates the current image without applying the crop.
                cropImageView.rotateImage(-90);
            }
        });

        imgbtn_flipright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the image with the current crop before rotating, so the crop is applied
                // first.
                cropImageView.setImageBitmap(cropImageView.getCroppedImage());
                cropImageView.rotateImage(90);
            }
        });
    }

    /**
     * On API 32 and lower, asks through PermissionX for internet and external storage read and
     * write, and returns the value ab holds when request returns; a denial shows a dialog whose
     * positive button asks again. From API 33 on, only READ_MEDIA_IMAGES is checked: if it is
     * missing, it is requested with code 11 and false is returned.
     */
    public boolean checkPermission() {
        if(Build.VERSION.SDK_INT <=32) {
            // Joins the three permission names with spaces, then split turns them back into a
            // three-element array.
            String s = Manifest.permission.INTERNET + " " + Manifest.permission.WRITE_EXTERNAL_STORAGE + " " + Manifest.permission.READ_EXTERNAL_STORAGE + " ";
            String[] per = s.split(" ");
            AtomicBoolean ab= new AtomicBoolean(false);
            PermissionX.init(this).permissions(per).request((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    ab.set(true);

                } else {
                    ab.set(false);

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);

                dialog.setCancelable(true);
                dialog.setTitle("درخواست دسترسی");
                dialog.setMessage("برای ارسال تصویر به دسترسی به حافظه است.");
                dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        checkPermission();
                    }
                });
                dialog.create().show();


            }
        });

            return ab.get();

        }else{
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 11);
                return false;
            } else {
                return true;
            }
        }
    }

    private final IImageCompressTaskListener iImageCompressTaskListener = new IImageCompressTaskListener() {

        @Override
        public void onComplete(List<File> compressed) {
            // Uses only the first compressed file and saves it with compress false, which ends the
            // flow.
            File file_compress = compressed.get(0);
            SaveImage(BitmapFactory.decodeFile(file_compress.getAbsolutePath()),false);
        }

        // An error leaves the activity open with the uncompressed file on disk.
        @Override
        public void onError(Throwable error) {
        }
    };

    private void SaveImage(Bitmap finalBitmap, boolean compress) {
        Storage storage = new Storage(this);
        // Allows disk writes on the calling thread without StrictMode reporting them.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            // Create directory
            String myDir = getExternalFilesDir(null).getPath() + File.separator + "rayanMedia" + File.separator + "images";
            // Both passes use the same name, so the compressed image overwrites the first save.
            String fname = "Rayan_comment_" + rnd + ".jpeg";
            if (!storage.isDirectoryExists(myDir)) {
                storage.createDirectory(myDir);
            }
            // Create file
            File file = new File (myDir, fname);
            try {
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                if (compress){
                    ImageCompressTask imageAsyncTask = new ImageCompressTask(
                            CropImageActivity.this,
                            myDir+File.separator+fname,
                            iImageCompressTaskListener);
                    mExecutorService.execute(imageAsyncTask);
                }else {
                    // Slots 1 to 3 record the path; any other num records nothing but the activity
                    // still finishes.
                    if (num.equals("1")){
                        AddCommentActivity.dir_img1=myDir+ File.separator+fname;
                    }else if (num.equals("2")){
                        AddCommentActivity.dir_img2=myDir + File.separator+fname;
                    }else if (num.equals("3")){
                        AddCommentActivity.dir_img3=myDir + File.separator+fname;
                    }
                    finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Log.e("image_error", e.getMessage());
        }
    }
}
