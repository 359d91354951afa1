/*
 * Shows a local image file, passed as the "image_path" extra, in a zoomable PhotoView. A Save
 * button copies that file into the device's public Pictures/IcapMechanic folder.
 * saveImageToGallery chooses a direct file copy below API 29 and a MediaStore insert on API 29 and
 * above, and reports success as a boolean that the Save button turns into a toast.
 */
package com.welbevia.mechanic.academy.librery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LibreryImageActivity extends MyActivity {
    private LinearLayout btnSave;
    private LinearLayout btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_librery_image);
        PhotoView photoView = findViewById(R.id.photoView);
        btnSave = findViewById(R.id.btnSave);
        btnBack = findViewById(R.id.btnBack);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        btnBack.setOnClickListener(view -> finish());
        String imagePath = getIntent().getStringExtra("image_path");

        btnSave.setOnClickListener(v -> {
            // If "image_path" was missing, Save reports an error, just as the view itself
            // handles a null path.
            if (imagePath != null && saveImageToGallery(this, new File(imagePath))) {
                Toast.makeText(this, "فایل با موفقیت در گالری ذخیره شد.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "خطا در ذخیره سازی فایل!", Toast.LENGTH_SHORT).show();
            }
        });
        File imgFile;
        if (imagePath != null) {
            imgFile = new File(imagePath);
            // A missing file or path leaves the view empty and shows no message.
            if (imgFile.exists()) {
                // تبدیل فایل به Bitmap و نمایش در PhotoView
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                photoView.setImageBitmap(myBitmap);
                photoView.setMaximumScale(10f); // حداکثر بزرگنمایی (مثلاً x10)
            }
        }
    }

    /**
     * Returns true only when the copy completes. In both branches the file keeps its original name
     * and is declared as "image/jpeg" whatever its extension.
     */
    public static boolean saveImageToGallery(Context context, File sourceFile) {
        if (Build.VERSION.SDK_INT < 29) {
            // Android 9 and below
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File destDir = new File(picturesDir, "IcapMechanic");
            if (!destDir.exists()) {
                // The mkdirs result is not checked. If the folder cannot be made, opening the
                // output stream below throws and the method returns false.
                destDir.mkdirs();
            }
            // FileOutputStream truncates an existing file, so saving the same name twice
            // overwrites the earlier copy.
            File destFile = new File(destDir, sourceFile.getName());

            try (InputStream in = new FileInputStream(sourceFile);
                 OutputStream out = new FileOutputStream(destFile)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            // Asks the media scanner to index the new file so that gallery apps can see it.
            MediaScannerConnection.scanFile(context, new String[]{destFile.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            return true;
        } else {
            // Android 10 and above
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, sourceFile.getName());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH places the entry under Pictures/IcapMechanic without needing a direct
            // file path.
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/IcapMechanic");

            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            // A null URI means the MediaStore insert failed, and the method falls through to
            // return false.
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    try (InputStream in = new FileInputStream(sourceFile)) {
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        out.flush();
                    }
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }
}
