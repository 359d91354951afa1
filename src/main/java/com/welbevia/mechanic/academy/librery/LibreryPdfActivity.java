/*
 * Shows a PDF file, named by the "pdf_path" intent extra, as a vertical list of rendered pages
 * inside a zoomable container, with a fading overlay of controls. onCreate binds the views, sets
 * up the list, overlay and window, checks the path, and then loadPdf opens the document through
 * PdfViewer and hands it to PdfVerticalAdapter. Scrolling, touches and adapter callbacks all call
 * refreshHUD, which shows the overlay and restarts a 2.5-second hide timer on a main-thread
 * handler. The save button asks the system for a destination document and copies the file's bytes
 * there, and onDestroy cancels the timer and closes the viewer.
 */
package com.welbevia.mechanic.academy.librery;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.academy.pdf.PdfVerticalAdapter;
import com.welbevia.mechanic.academy.pdf.PdfViewer;
import com.welbevia.mechanic.academy.pdf.ZoomableLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class LibreryPdfActivity extends MyActivity {

    // ===================== Views =====================
    private TextView tvPageIndicator;
    private ImageButton imgRotate;
    private LinearLayout btnBack;
    private LinearLayout btnSave;
    private RecyclerView recyclerView;
    private ZoomableLayout zoomLayout;
    /**
     * These two fields collect the fractional pan deltas from the zoom layout until they add up to
     * at least one whole pixel that the recycler can scroll.
     */
    private float pendingScrollX = 0f;
    private float pendingScrollY = 0f;

    // ===================== State =====================
    private PdfViewer pdfViewer;
    private PdfVerticalAdapter adapter;

    /**
     * The hide timer is the only work posted to this handler, so removeCallbacksAndMessages(null)
     * cancels it completely.
     */
    private final Handler hudHandler = new Handler(Looper.getMainLooper());
    /**
     * Records whether the overlay is already at full alpha, so that refreshHUD does not restart
     * the fade-in on every scroll frame.
     */
    private boolean hudShowing = false;
    private static final int HUD_TIMEOUT = 2500;

    /**
     * A 1-based page number, where -1 means none has been recorded yet, so the first scroll always
     * rewrites the indicator.
     */
    private int currentPage = -1;
    private int totalPages = 0;
    private int baseRenderWidth = 0;

    private String pdfPath;
    private Uri uri;

    // ===================== Scroll listener =====================
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            refreshHUD();
            LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
            if (lm == null) return;

            // The indicator follows the last fully visible item: if position 3 is that item, it
            // shows "4 / N". When no page fits on screen completely, as can happen with tall
            // pages, NO_POSITION returns early and the previous number stays.
            int last = lm.findLastCompletelyVisibleItemPosition();
            if (last == RecyclerView.NO_POSITION) return;

            int newPage = last + 1;
            if (currentPage != newPage) {
                currentPage = newPage;
                tvPageIndicator.setText(currentPage + " / " + totalPages);
            }
        }
    };

    // ===================== Activity Lifecycle =====================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_librery_pdf);

        bindViews();
        setupRecycler();
        setupHud();
        setupWindow();

        // A missing extra closes the screen without any message.
        pdfPath = getIntent().getStringExtra("pdf_path");
        if (pdfPath == null) {
            finish();
            return;
        }

        File file = new File(pdfPath);
        if (!file.exists()) {
            Toast.makeText(this, "فایل PDF پیدا نشد", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The file URI is kept as the copy source for the save flow.
        uri = Uri.fromFile(file);
        setupClickListeners(file);

        loadPdf(pdfPath);
    }

    @Override
    protected void onDestroy() {
        // Removes a pending hideHUD so it cannot animate views after the activity is destroyed.
        hudHandler.removeCallbacksAndMessages(null);
        recyclerView.removeOnScrollListener(scrollListener);

        if (pdfViewer != null) {
            pdfViewer.close();
            pdfViewer = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN restarts the timer, so a drag does not re-post it on every move event,
        // and the event still passes on to the child views.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) refreshHUD();
        return super.dispatchTouchEvent(ev);
    }

    // ===================== Setup =====================

    private void bindViews() {
        tvPageIndicator = findViewById(R.id.tvPageIndicator);
        imgRotate = findViewById(R.id.imgRotate);
        btnBack = findViewById(R.id.btnBack);
        btnSave = findViewById(R.id.btnSave);
        recyclerView = findViewById(R.id.recyclerView);
        zoomLayout = findViewById(R.id.zoomLayout);
    }

    private void setupRecycler() {
        // Keeps at most one extra off-screen page view cached, which limits how many bound pages
        // are held at once.
        recyclerView.setItemViewCacheSize(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupHud() {
        // The overlay starts invisible, and showHUD in loadPdf fades it in once pages exist.
        tvPageIndicator.setAlpha(0f);
        imgRotate.setAlpha(0f);
        btnBack.setAlpha(0f);
        btnSave.setAlpha(0f);
    }

    private void setupWindow() {
        // رنگ پس‌زمینهٔ ناوبار
        getWindow().setNavigationBarColor(
                ContextCompat.getColor(this, R.color.white)
        );

        // آیکون‌های تیره برای نوار وضعیت و ناوبار روی زمینهٔ روشن
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR          // 0x00002000
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR    // 0x00000010
        );

        zoomLayout.setMinScale(1f);
        zoomLayout.setMaxScale(8f);

        // The cast truncates toward zero and the remainder is kept. For example, deltas of 0.4
        // three times give 1.2, which scrolls 1 pixel and leaves 0.2. A delta of -1.7 scrolls -1
        // and leaves -0.7.
        zoomLayout.setOnScrollByListener((dx, dy) -> {
            if (recyclerView == null) return;

            // جمع‌آوری کسر اعشاری ورودی و اضافه کردن به حافظه
            pendingScrollX += dx;
            pendingScrollY += dy;

            // استخراج بخش صحیح برای اسکرول واقعی ریسایکلر
            int scrollX = (int) pendingScrollX;
            int scrollY = (int) pendingScrollY;

            // فقط زمانی ریسایکلر را به حرکت درمی‌آوریم که بخش صحیح غیر صفر باشد
            if (scrollX != 0 || scrollY != 0) {
                // کم کردن بخش اسکرول شده از حافظه
                pendingScrollX -= scrollX;
                pendingScrollY -= scrollY;

                recyclerView.scrollBy(scrollX, scrollY);
            }
        });



    }

    private void setupClickListeners(File file) {
        btnBack.setOnClickListener(v -> finish());

        imgRotate.setOnClickListener(v -> {
            int current = getRequestedOrientation();
            // UNSPECIFIED counts as portrait, so the first tap always requests landscape, even if
            // the device is already held sideways.
            if (current == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || current == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        btnSave.setOnClickListener(v -> {
            // The system picker lets the user choose where the PDF goes, and it suggests the
            // source file's name. The chosen URI comes back through createPdfLauncher.
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_TITLE, file.getName());
            createPdfLauncher.launch(intent);
        });
    }

    // ===================== PDF Loading =====================

    private void loadPdf(String path) {
        // Resetting the page here makes the next scroll event write the indicator again.
        currentPage = -1;

        try {
            File file = new File(path);
            if (!file.exists()) {
                Toast.makeText(this, "فایل PDF پیدا نشد", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            pdfViewer = new PdfViewer();
            pdfViewer.openPdf(file);
            totalPages = pdfViewer.getPageCount();

            // A document that reports no pages is rejected like an unreadable one.
            if (totalPages == 0) {
                Toast.makeText(this, "فایل PDF معتبر نیست", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            final int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Pages are rendered at 2.5 times the screen width while being laid out at screen
            // width. For example, 1080 pixels gives a render width of 2700.
            final int renderWidth = Math.round(screenWidth * 2.5f);

            // The adapter gets refreshHUD as a callback, so interactions it reports also keep the
            // overlay visible.
            adapter = new PdfVerticalAdapter(pdfViewer, totalPages, this::refreshHUD);
            adapter.setDisplayWidth(screenWidth);
            adapter.setRenderWidth(renderWidth);
            recyclerView.setAdapter(adapter);

            tvPageIndicator.setText("1 / " + totalPages);
            recyclerView.scrollToPosition(0);
            showHUD();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "خطا در باز کردن PDF: " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * This is registered as a field initializer so that it exists before the activity starts,
     * which the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> createPdfLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // The copy runs only when the picker returned OK with a destination and a
                        // source file URI is set.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            Uri destUri = result.getData().getData();
                            if (destUri != null && uri != null) {
                                copyPdfToUri(uri, destUri);
                            }
                        }
                    }
            );

    // ===================== HUD =====================

    private void refreshHUD() {
        // Each call cancels the pending hide and posts a new one, so the overlay fades out 2500 ms
        // after the last activity.
        hudHandler.removeCallbacksAndMessages(null);
        if (!hudShowing) {
            animateHud(1f);
            hudShowing = true;
        }
        hudHandler.postDelayed(this::hideHUD, HUD_TIMEOUT);
    }

    private void showHUD() {
        // Unlike refreshHUD, this fades in even when hudShowing is already true.
        animateHud(1f);
        hudShowing = true;
        hudHandler.removeCallbacksAndMessages(null);
        hudHandler.postDelayed(this::hideHUD, HUD_TIMEOUT);
    }

    private void hideHUD() {
        animateHud(0f);
        hudShowing = false;
    }

    private void animateHud(float alpha) {
        // All four controls fade together over 300 ms, toward alpha 1 to show or alpha 0 to hide.
        tvPageIndicator.animate().alpha(alpha).setDuration(300).start();
        imgRotate.animate().alpha(alpha).setDuration(300).start();
        btnBack.animate().alpha(alpha).setDuration(300).start();
        btnSave.animate().alpha(alpha).setDuration(300).start();
    }

    // ===================== Copy PDF =====================

    private void copyPdfToUri(Uri sourceUri, Uri destUri) {
        // The source is read as a plain file through its path, so only path-bearing file URIs can
        // be copied.
        if (sourceUri == null || sourceUri.getPath() == null) {
            Toast.makeText(this, "خطا در ذخیره فایل!", Toast.LENGTH_SHORT).show();
            return;
        }

        try (FileInputStream inStream = new FileInputStream(new File(sourceUri.getPath()))) {
            // The "w" mode opens the destination for writing. The nested try-with-resources closes
            // the output stream, then the descriptor, then the input stream.
            try (ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(destUri, "w")) {
                if (pfd == null) {
                    Toast.makeText(this, "خطا در ذخیره فایل!", Toast.LENGTH_SHORT).show();
                    return;
                }
                try (FileOutputStream outStream = new FileOutputStream(pfd.getFileDescriptor())) {
                    byte[] buffer = new byte[8192];
                    int length;
                    // The loop copies in 8192-byte chunks until read returns -1 at end of file.
                    while ((length = inStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, length);
                    }
                }
                // The success toast appears only after the output stream has closed without
                // throwing.
                Toast.makeText(this, "فایل با موفقیت ذخیره شد.", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "خطا در ذخیره فایل!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The 1.01 threshold allows for floating-point drift near scale 1. If the view is zoomed,
        // the first back press only resets the zoom, and the next one leaves.
        if (zoomLayout != null && zoomLayout.getScale() > 1.01f) {
            zoomLayout.resetZoom();
            return;
        }
        super.onBackPressed();
    }

}
