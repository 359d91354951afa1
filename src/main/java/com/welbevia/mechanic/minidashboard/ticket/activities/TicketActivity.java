/*
 * Collects a support ticket's title, device serial, software version, optional ECU and
 * description, validates them and posts them to a ticket API. A serial passed in the intent's "sn"
 * extra locks the serial field; without one, the serials are fetched from the client-interfaces
 * service and picked from a popup. Version choices come from the preferences cache or, when that
 * is empty, from FTP credentials fetched from the API and a directory listing run on a single
 * background executor, which keeps and caches the five highest numeric versions. ChangeUiState
 * switches between loading, error/empty and content layouts, and isManualRefresh decides whether a
 * failure shows a snackbar or a full error view with a retry action. Picking the extra "other"
 * entry turns the version field into free text, and emptying it brings the dropdown back.
 */
package com.welbevia.mechanic.minidashboard.ticket.activities;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.InterfaceData;
import com.welbevia.mechanic.academy.ftp.AcademyFtp;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.customdialog.CustomLoadingDialog;
import com.welbevia.mechanic.databinding.ActivityTicketBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rdip.EcuFileHelper;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.retrofit.models.datamodels.TicketResponse;
import com.welbevia.mechanic.retrofit.models.requests.SentTicketRequest;
import com.welbevia.mechanic.retrofit.models.responses.GetFTPData;
import com.welbevia.mechanic.retrofit.models.responses.GetSpdVersionsResponse;
import com.welbevia.mechanic.utils.NoItem;
import com.welbevia.mechanic.utils.SnackBarType;
import com.welbevia.mechanic.utils.UIHelper;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.net.ftp.FTPFile;

import retrofit2.Response;

public class TicketActivity extends MyActivity {
    ActivityTicketBinding binding;
    /**
     * A single-thread executor runs the FTP connect and listing work off the main thread, so
     * overlapping refreshes queue one after another instead of running in parallel.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    private NoItem noItem;
    /**
     * Appended only to the copy of the list that the version popup shows, so it never reaches
     * versionList or the preferences cache; choosing it switches the field to free-text entry.
     */
    private static final String OTHER_VERSION_OPTION = "سایر";
    /**
     * -1 means no ECU has been chosen. It is set from the chooser's result, and SendTicket sends
     * it only while tvEcu shows text.
     */
    private int ecuId = -1;
    private ActivityResultLauncher<Intent> launcher;
    /**
     * True from a refresh tap until the FTP path finishes. While it is set, the loading layout is
     * skipped and failures show a snackbar instead of replacing the screen. Every outcome resets
     * it to false.
     */
    private boolean isManualRefresh = false;
    private ObjectAnimator refreshRotateAnimator;

    // Serial Dropdown
    private final ArrayList<String> serialList = new ArrayList<>();
    /**
     * True when the serial came from the intent; check() then skips the test that the serial
     * belongs to the fetched list.
     */
    private boolean isSerialLocked = false;

    /**
     * Filled from the client-interfaces response; serialList is rebuilt from the sn values of
     * these entries in the same order.
     */
    ArrayList<InterfaceData> interfacesData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTicketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // Both popups are created before any click listener can run, so showSerialDropdown and
        // showVersionDropdown always find a non-null window.
        listPopupWindow = new ListPopupWindow(this);
        versionPopupWindow = new ListPopupWindow(this);
        setupVersionDropdown();
        // 1. بررسی آرگومان‌های دریافتی
        Intent i = getIntent();

        // Falls back to an empty string when there is no intent, no extras or no "sn" key; an
        // empty result takes the dropdown path below.
        String serialNumber = i != null && getIntent().getExtras() != null ? getIntent().getExtras().getString("sn", "") : "";

        if (!serialNumber.isEmpty()) {
            // سریال از ورودی آمده: سریال قفل است
            lockSerialField(serialNumber);
            binding.imgDropdownSerial.setVisibility(View.GONE);
            // With cached versions there is no network call: the cached list is shown and the
            // content layout is set at once. Otherwise the FTP path loads the versions and sets
            // the layout when it finishes.
            if (Prefs.getSpdVersions().isEmpty()) {
                getFtpData();
            } else {
                versionList.addAll(Prefs.getSpdVersions());
                // onCreate already runs on the main thread, so runOnUiThread runs this lambda
                // right away.
                runOnUiThread(() -> ChangeUiState(3));
            }
        } else {
            // سریال از لیست انتخاب می‌شود
            setupSerialDropdown();
            // Serials load first; getClientInterfaces moves on to the versions only when at least
            // one device comes back.
            getClientInterfaces();
        }


        binding.rlHeader.tvTitle.setText("تیکت جدید");
        binding.rlHeader.btnBack.setOnClickListener(view -> {
            finish();
        });
        binding.rlHeader.btnSupport.setVisibility(View.GONE);

        binding.imgCleanTitle.setOnClickListener(view -> {
            // Clearing the title also fires the title watcher, which hides the clear icon again.
            binding.etTitle.setText("");
            binding.imgCleanTitle.setVisibility(View.GONE);
        });

        binding.imgCleanEcu.setOnClickListener(view -> {
            // Emptying tvEcu is enough to drop the ECU from the request, because SendTicket sends
            // ecuId only while this text is non-empty.
            binding.tvEcu.setText("");
            binding.imgCleanEcu.setVisibility(View.GONE);
        });

        binding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int j, int k) {
                // The clear icon is shown only while the title has at least one character.
                if (charSequence.toString().isEmpty())
                    binding.imgCleanTitle.setVisibility(View.GONE);
                else
                    binding.imgCleanTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.etVersion.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Emptying the field in free-text mode returns it to the dropdown. The
                // isVersionModeSwitching guard stops the setText("") inside
                // switchVersionToFreeText from switching straight back.
                if (s.toString().isEmpty()) {
                    if (isVersionFreeText && !isVersionModeSwitching) {
                        // فقط اگه در حالت واقعی free-text باشیم.
                        switchVersionToDropdown();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // No behavior is attached to the serial text; its value is read only in check() and
        // SendTicket.
        binding.etSerial.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Before the ECU chooser opens, EcuFileHelper.checkRdipFiles must report its files ready.
        // Until one of its callbacks runs, a loading dialog the user cannot cancel blocks the
        // screen.
        binding.tvEcu.setOnClickListener(view -> {
            // 1. نمایش لودینگ دائمی
            CustomLoadingDialog loadingDialog = new CustomLoadingDialog(this)
                    .setCancelable(false)
                    .setTitle("در حال دریافت اطلاعات...")
                    .showCancelButton(false, () ->{

                    });

            loadingDialog.show();


            EcuFileHelper ecuFileHelper_global = new EcuFileHelper(this, getSupportFragmentManager());

            // 2. فراخوانی‌های async
            ecuFileHelper_global.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
                @Override
                public void onAllFilesReady() {
                    // Both callbacks dismiss the dialog first; if neither ran, the dialog would
                    // stay up for good.
                    loadingDialog.dismiss();
                    Intent intent = new Intent(TicketActivity.this, TicketChooseEcuActivity.class);
                    // launcher is assigned later in onCreate, but clicks arrive only after
                    // onCreate returns, so it is set by the time this runs.
                    launcher.launch(intent);
                }

                @Override
                public void onError(String message) {
                   loadingDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), "خطا در دریافت اطلاعات", SnackBarType.ERROR);
                }
            });

        });


        binding.btnSend.setOnClickListener(view -> {
                    // Validation runs before the button animation, so the button animates only
                    // when a request really goes out; every SendTicket callback reverts it.
                    if (!check()) return;
                    binding.btnSend.startAnimation();
                    SendTicket();
                }
        );

        binding.imgRefresh.setOnClickListener(view -> {
            // The flag is set before getFtpData so that method skips the loading layout and routes
            // any failure to a snackbar.
            isManualRefresh = true;
            startRefreshAnimation();
            getFtpData();
        });

        // Activity result launchers have to be registered while the activity is being created,
        // which is why this sits in onCreate.
        launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        Intent data = result.getData();
                        ecuId = data.getIntExtra("ecuId", -1);
                        // The name and clear icon are updated only when the result carries an
                        // ecuId other than -1.
                        if (ecuId != -1) {
                            String ecuName = data.getStringExtra("ecuName");
                            Log.d("ecuName",ecuName);
                            binding.tvEcu.setText(ecuName);
                            binding.imgCleanEcu.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );

    }


    /**
     * Checks run in order: title, version, serial, serial membership, description. The first
     * failure shows a snackbar and returns false, so only one message appears per tap. Example: an
     * unlocked field holding "A1" when serialList is ["B2"] stops at the membership check.
     */
    private boolean check() {
        if (binding.etTitle.getText().toString().trim().isEmpty()) {
            UIHelper.showSnackBar(binding.getRoot(), "لطفا عنوان تیکت را وارد کنید.", SnackBarType.INFO);
            return false;
        }
        // سایر فیلدهای ورودی
        if (binding.etVersion.getText().toString().trim().isEmpty()) {
            UIHelper.showSnackBar(binding.getRoot(), "لطفا ورژن را وارد کنید.", SnackBarType.INFO);
            return false;
        }
        String serialNumber = binding.etSerial.getText().toString().trim();
        if (serialNumber.isEmpty()) {
            UIHelper.showSnackBar(binding.getRoot(), "لطفا سریال دستگاه را وارد کنید.", SnackBarType.INFO);
            return false;
        }
        // فقط اگر سریال قفل نباشد (یعنی از حالت دی‌لاگ انتخاب شده باشد) اعتبارسنجی کن.
        if (!isSerialLocked) {
            // Compares the trimmed text with the fetched serials exactly, so only a value picked
            // from the popup passes.
            if (!serialList.contains(serialNumber)) {
                // پیام خطا:
                UIHelper.showSnackBar(binding.getRoot(), "سریال انتخاب‌شده معتبر نیست، لطفا از لیست انتخاب کنید.", SnackBarType.ERROR);
                return false;
            }
        }

        if (binding.etText.getText().toString().trim().isEmpty()) {
            UIHelper.showSnackBar(binding.getRoot(), "لطفا توضیحات را وارد کنید.", SnackBarType.INFO);
            return false;
        }
        return true;
    }

    void SendTicket() {
        // The OS id is "2" for the one category compared here and "200" for every other category.
        String osId = Prefs.getMechanicCategory().equals("saipa") ? "2" : "200";
        SentTicketRequest ticketRequest;
        // Arguments in order: mobile, title, serial, version, an empty field, ECU id or empty, the
        // fixed "103", osId and description. Texts are sent as typed, without the trimming check()
        // applies.
        ticketRequest = new SentTicketRequest(
                Prefs.getMobile(),
                binding.etTitle.getText().toString(),
                binding.etSerial.getText().toString(),
                binding.etVersion.getText().toString(),
                "",

                binding.tvEcu.getText().toString().isEmpty() ? "" : String.valueOf(ecuId),
                "103",
                osId,
                binding.etText.getText().toString()
        );

        ApiService service = com.welbevia.mechanic.retrofit.ApiClient.getTicket().create(ApiService.class);
        // Every callback reverts the send button first, so the button can be used again whatever
        // the outcome.
        service.sendticket("YOUR_TICKET_API_KEY", ticketRequest).enqueue(new GeneralCallBack<TicketResponse>() {
            @Override
            public void onError(String response) {
                binding.btnSend.revertAnimation();
                UIHelper.showSnackBar(binding.getRoot(), response, SnackBarType.ERROR);
            }

            @Override
            public void onConnectivityError() {
                binding.btnSend.revertAnimation();
                UIHelper.showSnackBar(binding.getRoot(), "خطا در اتصال به شبکه!", SnackBarType.ERROR);
            }

            @Override
            public void onSucess(Response<TicketResponse> response) throws NoSuchAlgorithmException, KeyManagementException {
                binding.btnSend.revertAnimation();

                // A 2xx response with a body opens a dialog whose only button finishes the
                // activity; any other response leaves the form open with an error snackbar.
                if (response.isSuccessful() && response.body() != null) {



                    new CustomAlertDialog(TicketActivity.this)
                            .setTitle("اطلاعات")
                            .setMessage("تیکت با موفقیت ثبت شد.")
                            .setIcon(R.drawable.ic_info_circle)
                            .setSingleButton("متوجه شدم", () -> finish()).show();
                } else {
                    UIHelper.showSnackBar(binding.getRoot(), "خطا در ارسال اطلاعات", SnackBarType.ERROR);
                }
            }
        });
    }

    /**
     *
     *
     *
     *
     * services
     *
     *
     *
     *
     * */


    void getClientInterfaces() {
        // The try covers only building and enqueuing the call; the callbacks run later, outside
        // it.
        try {
            ChangeUiState(0);
            com.welbevia.mechanic.RayanDiag.retrofit.ApiClient.getClient().create(com.welbevia.mechanic.RayanDiag.retrofit.ApiService.class).getClientInterfaces(Prefs.getAccessToken(), Prefs.getMobile(), 2).enqueue(new GeneralCallBack<InterfaceData[]>() {
                @Override
                public void onSucess(Response<InterfaceData[]> response) {
                    // Both lists are cleared on every success, so a retry replaces the serials
                    // instead of appending to them.
                    interfacesData.clear();
                    serialList.clear();
                    if (response != null && response.body() != null) {
                        interfacesData.addAll(new ArrayList<>(Arrays.asList(response.body())));

                        for (InterfaceData data : interfacesData) {
                            serialList.add(data.getSn());
                        }
                    }


                    // Three outcomes: no devices shows the empty view and stops, no cached
                    // versions goes on to FTP, otherwise the cached versions are used right away.
                    if (serialList.isEmpty()) {
                        ChangeUiState(2);
                        noItem = UIHelper.showNoResultView(
                                binding.getRoot(), TicketActivity.this, "هیچ دستگاهی برای شما ثبت نشده است.");

                    } else if(Prefs.getSpdVersions().isEmpty()){
                        getFtpData();
                    }else {
                        versionList.addAll(Prefs.getSpdVersions());
                        runOnUiThread(() -> ChangeUiState(3));

                    }
                }

                @Override
                public void onError(String response) {
                    ChangeUiState(1);
                    noItem = UIHelper.showApiErrorView(
                            binding.getRoot(), TicketActivity.this, "خطا در دریافت اطلاعات", () -> {
                                getClientInterfaces();
                                if (noItem != null) {
                                    noItem.dismiss();
                                }
                            });
                }

                @Override
                public void onConnectivityError() {
                    ChangeUiState(1);
                    noItem = UIHelper.showInternetConnectionErrorView(
                            binding.getRoot(), TicketActivity.this, () -> {
                                getClientInterfaces();
                                if (noItem != null) {
                                    noItem.dismiss();
                                }
                            });
                }
            });


        } catch (Exception e) {
            Log.d("get_interfaces", e.getMessage());
        }
    }


    /**
     * 0 shows the loading layout, 1 and 2 hide the form, loading and button so the error or empty
     * view from UIHelper stands alone, and 3 shows the form and send button. Any other value
     * changes nothing.
     */
    private void ChangeUiState(int state) {
        switch (state) {
            case 0: //loading
                binding.rlLoading.setVisibility(View.VISIBLE);
                binding.scr.setVisibility(View.GONE);
                binding.btnSend.setVisibility(View.GONE);
                break;
            case 1: //error
            case 2: //no item
                binding.scr.setVisibility(View.GONE);
                binding.rlLoading.setVisibility(View.GONE);
                binding.btnSend.setVisibility(View.GONE);
                break;
            case 3: //content
                binding.scr.setVisibility(View.VISIBLE);
                binding.rlLoading.setVisibility(View.GONE);
                binding.btnSend.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     *
     *
     *
     *
     * Serial
     *
     *
     *
     *
     * */


    // 1. متد برای قفل کردن و نمایش سریال (وقتی سریال از ورودی می‌آید)
    private void lockSerialField(String serialNumber) {
        // The flag is set before the text so check() treats this value as fixed; the field cannot
        // be focused, clicked or edited afterwards.
        isSerialLocked = true;
        binding.etSerial.setText(serialNumber);
        binding.etSerial.setEnabled(false);
        binding.etSerial.setFocusable(false);
        binding.etSerial.setClickable(false);
        binding.imgDropdownSerial.setVisibility(View.GONE);
    }

    // 2. متد برای فعال کردن دراپ‌دان سریال (وقتی سریال از لیست انتخاب می‌شود)
    private void setupSerialDropdown() {
        isSerialLocked = false;
        // Making the field unfocusable stops the keyboard from opening, so a tap only runs the
        // click listener that opens the popup.
        binding.etSerial.setFocusable(false);
        binding.etSerial.setFocusableInTouchMode(false);
        binding.etSerial.setCursorVisible(false);

        binding.etSerial.setOnClickListener(v -> showSerialDropdown());

        // آیکن را فعال می‌کنیم.
        binding.imgDropdownSerial.setVisibility(View.VISIBLE);
    }

    private void showSerialDropdown() {
        // An empty list gets a toast and no popup. This happens while the fetch is still pending,
        // after it failed, or when no device was returned.
        if (serialList.isEmpty()) {
            Toast.makeText(this, "در حال دریافت لیست سریال‌ها...", Toast.LENGTH_SHORT).show();
            return;
        }
        // The keyboard is hidden first so the popup is not drawn over by it.
        hideKeyboard();

        ArrayAdapter<String> adapter = createCenteredAdapter(serialList);

        listPopupWindow.setAnchorView(binding.etSerial);
        listPopupWindow.setAdapter(adapter);

        // The popup takes the field's width at the moment it is shown, so the list lines up with
        // the field.
        listPopupWindow.setWidth(binding.etSerial.getWidth());
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter was built from serialList itself, so the clicked position maps straight
            // to the same serial.
            binding.etSerial.setText(serialList.get(position));
            listPopupWindow.dismiss();
        });

        listPopupWindow.show();
    }


    /**
     * Pairs a file name with the number parsed from it so files can be sorted by version; only the
     * number ends up in the list the popup shows.
     */
    private static class VersionItem {
        String fileName;
        double version;

        VersionItem(String fileName, double version) {
            this.fileName = fileName;
            this.version = version;
        }
    }


    ListPopupWindow listPopupWindow;
    ListPopupWindow versionPopupWindow;
    private final ArrayList<String> versionList = new ArrayList<>();


    /**
     * Set by getFtpData's success callback just before ConnectFtp, which reads them on the
     * executor thread.
     */
    private String Url = "", UserName = "", Pass = "";

    /**
     * isVersionFreeText tells which mode the version field is in; isVersionModeSwitching is true
     * only while switchVersionToFreeText clears the text.
     */
    private boolean isVersionFreeText = false;
    private boolean isVersionModeSwitching = false;

    /**
     * On success the API versions are appended and the whole list is reversed, so [1.0, 1.1, 1.2]
     * becomes [1.2, 1.1, 1.0]. Failures show an error view whose retry calls this method again.
     */
    void getVersions() {
        ChangeUiState(0);
        ApiClient.getClient().create(ApiService.class).getSpdVersions(Prefs.getAccessToken()).enqueue(new GeneralCallBack<GetSpdVersionsResponse>() {
            @Override
            public void onError(String response) {
                ChangeUiState(1);
                noItem = UIHelper.showApiErrorView(
                        binding.getRoot(), TicketActivity.this, "خطا در دریافت اطلاعات", () -> {
                            getVersions();
                            if (noItem != null) {
                                noItem.dismiss();
                            }
                        });

            }

            @Override
            public void onConnectivityError() {
                ChangeUiState(1);
                noItem = UIHelper.showApiErrorView(
                        binding.getRoot(), TicketActivity.this, "خطا در دریافت اطلاعات", () -> {
                            getVersions();
                            if (noItem != null) {
                                noItem.dismiss();
                            }
                        });
            }

            @Override
            public void onSucess(Response<GetSpdVersionsResponse> response) throws NoSuchAlgorithmException, KeyManagementException {

                // Resets the send button's animation before the response is handled.
                binding.btnSend.revertAnimation();

                if (response.isSuccessful() && response.body() != null) {

                    versionList.addAll(response.body().getVersions());
                    Collections.reverse(versionList);
                    ChangeUiState(3);


                } else {
                    ChangeUiState(1);
                    noItem = UIHelper.showApiErrorView(
                            binding.getRoot(), TicketActivity.this, "خطا در دریافت اطلاعات", () -> {
                                getVersions();
                                if (noItem != null) {
                                    noItem.dismiss();
                                }
                            });
                }

            }
        });
    }


    /**
     * مسئول راه‌اندازی اولیه دراپ‌دان ورژن (Version Dropdown)
     */
    private void setupVersionDropdown() {
        // فرض می‌کنیم binding.etVersion از نوع EditText است
        binding.etVersion.setFocusable(false);
        // Same locking as the serial field: with no focus and no cursor, a tap only opens the
        // popup.
        binding.etVersion.setFocusableInTouchMode(false);
        binding.etVersion.setCursorVisible(false);

        // ست کردن لیسنر برای باز شدن دراپ‌دان (منوی وسط‌چین)
        binding.etVersion.setOnClickListener(v -> showVersionDropdown());

        // نمایش آیکن فلش
        binding.imgDropdownVersion.setVisibility(View.VISIBLE);
    }

    /**
     * نمایش لیست ورژن‌ها به صورت دراپ‌دان وسط‌چین
     */
    private void showVersionDropdown() {
        // An empty list gets a toast and no popup, so the "other" entry is never offered alone.
        if (versionList.isEmpty()) {
            Toast.makeText(this, "در حال دریافت لیست ورژن‌ها...", Toast.LENGTH_SHORT).show();
            return;
        }
        hideKeyboard();

        // A copy keeps the "other" entry out of versionList and the cache; the click listener
        // reads this same copy, so popup positions match it.
        final ArrayList<String> finalList = new ArrayList<>(versionList);
        finalList.add(OTHER_VERSION_OPTION);

        ArrayAdapter<String> adapter = createCenteredAdapter(finalList);

        // ✅ استفاده از versionPopupWindow اختصاصی
        versionPopupWindow.setAnchorView(binding.etVersion);
        versionPopupWindow.setAdapter(adapter);

        versionPopupWindow.setWidth(binding.etVersion.getWidth());
        versionPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        versionPopupWindow.setModal(true);

        versionPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            String selectedVersion = finalList.get(position);
            versionPopupWindow.dismiss();

            // "Other" switches to typing; any real version is written straight into the field.
            if (OTHER_VERSION_OPTION.equals(selectedVersion)) {
                switchVersionToFreeText();
            } else {
                binding.etVersion.setText(selectedVersion);
            }
        });

        versionPopupWindow.show();

        // غیرفعال کردن اسکرول کش کردن
        ListView listView = versionPopupWindow.getListView();
        if (listView != null) {
            listView.setScrollingCacheEnabled(false);
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }


    /**
     * تغییر حالت Version EditText به حالت متن آزاد (Free-text)
     */
    private void switchVersionToFreeText() {
        // The switching flag is set around setText("") so the version watcher does not treat this
        // clearing as the user emptying free text and switch back.
        isVersionModeSwitching = true;
        isVersionFreeText = true;
        binding.etVersion.setText("");
        isVersionModeSwitching = false;

        // 1. حذف قفل دراپ‌دان
        binding.etVersion.setOnClickListener(null);
        binding.etVersion.setFocusable(true);
        binding.etVersion.setFocusableInTouchMode(true);
        binding.etVersion.setCursorVisible(true);

        // 2. پنهان کردن آیکن فلش
        binding.imgDropdownVersion.setVisibility(View.GONE);

        // 3. اعمال فوکوس و نمایش حتمی کیبورد
        binding.etVersion.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.etVersion, InputMethodManager.SHOW_IMPLICIT);
        }

        // فراخوانی مجدد با تأخیر برای اطمینان بیشتر
        new android.os.Handler().postDelayed(() -> openKeyboard(binding.etVersion), 200);
    }

    /**
     * بازگشت از حالت Free-text به حالت Dropdown
     */

    private void switchVersionToDropdown() {
        // تنظیم فلگ به حالت دراپ‌دان
        isVersionFreeText = false;

        // 1. غیرفعال کردن فوکوس و بازگردانی قفل دراپ‌دان
        binding.etVersion.setFocusable(false);
        binding.etVersion.setFocusableInTouchMode(false);
        binding.etVersion.setCursorVisible(false);

        binding.etVersion.clearFocus();

        // 2. نمایش مجدد آیکن فلش
        binding.imgDropdownVersion.setVisibility(View.VISIBLE);

        // The click listener comes back so taps open the popup again; the popup is then opened at
        // once so the user can choose a version right away.
        binding.etVersion.setOnClickListener(v -> showVersionDropdown());

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // درخواست پنهان کردن کیبورد
            imm.hideSoftInputFromWindow(binding.etVersion.getWindowToken(), 0);
        }

        // 4. نمایش مجدد دراپ‌دان
        showVersionDropdown();
    }


    private void getFtpData() {

        // A manual refresh keeps the current form on screen; only the spinning refresh icon shows
        // progress.
        if (!isManualRefresh) {
            ChangeUiState(0);
        }

        ApiClient.getClient().create(ApiService.class).FTPData(Prefs.getAccessToken()).enqueue(new GeneralCallBack<GetFTPData>() {
            @Override
            public void onError(String response) {
                if (isManualRefresh) {
                    UIHelper.showSnackBar(
                            binding.getRoot(), "خطا در دریافت اطلاعات", SnackBarType.ERROR);
                    stopRefreshAnimation();
                } else {
                    ChangeUiState(1);
                    noItem = UIHelper.showApiErrorView(
                            binding.getRoot(), TicketActivity.this, "خطا در دریافت اطلاعات", () -> {
                                getFtpData();
                                if (noItem != null) {
                                    noItem.dismiss();
                                }
                            });
                }

                // Reset after either branch so the next automatic load uses the full loading and
                // error layouts again.
                isManualRefresh = false;
            }

            @Override
            public void onConnectivityError() {
                if (isManualRefresh) {
                    UIHelper.showSnackBar(
                            binding.getRoot(), "خطا در دریافت اطلاعات", SnackBarType.ERROR);
                    stopRefreshAnimation();
                } else {
                    ChangeUiState(1);
                    noItem = UIHelper.showApiErrorView(
                            binding.getRoot(), TicketActivity.this, "خطا در دریافت اطلاعات", () -> {
                                getFtpData();
                                if (noItem != null) {
                                    noItem.dismiss();
                                }
                            });
                }

                isManualRefresh = false;
            }

            @Override
            public void onSucess(Response<GetFTPData> response) throws NoSuchAlgorithmException, KeyManagementException {
                if (response == null) return;
                // Stores the three credential fields and then hands off to ConnectFtp, which uses
                // them on the executor thread.
                Url = response.body().getUrl();
                UserName = response.body().getUser();
                Pass = response.body().getPass();
                ConnectFtp();
            }
        });

    }

    private void ConnectFtp() {
        // Runs on the single executor and holds the shared AcademyFtp instance's monitor while
        // connecting and listing, so other code synchronized on that instance waits.
        executor.execute(() -> {
            AcademyFtp ftpc = AcademyFtp.getInstance();
            synchronized (ftpc) {
                boolean isConnected = ftpc.isConnected();
                // An existing connection is reused; connect is called only when the client reports
                // it is not connected.
                if (!isConnected) isConnected = ftpc.connect(Url, UserName, Pass);

                if (isConnected) {

                    String service = Prefs.getMechanicCategory();
                    FTPFile[] versions = new FTPFile[0];
                    // For this category, the root listing is searched for the first folder whose
                    // name contains the first word literal, then for that folder's first subfolder
                    // containing the second literal. If either is missing, versions stays an empty
                    // array and the list ends up empty. Other categories list /SpdReleaseNotes/
                    // directly.
                    if (service.equals("saipa")) {
                        FTPFile[] saipaFiles = ftpc.list("/");
                        for (FTPFile item : saipaFiles) {
                            if (item.getName().contains("سایپا")) {
                                FTPFile[] smartSaipaFile = ftpc.list("/" + item.getName() + "/");
                                for (FTPFile subItem : smartSaipaFile) {
                                    if (subItem.getName().contains("ورژن")) {
                                        versions = ftpc.list("/" + item.getName() + "/" + subItem.getName() + "/");
                                        break;
                                    }
                                }
                                break;
                            }
                        }

                    } else
                        versions = ftpc.list("/SpdReleaseNotes/");
                    // The list is replaced, not appended to, so a refresh does not duplicate
                    // entries.
                    versionList.clear();

                    versionList.addAll(getTopFiveVersions(versions));

                    // Caching here lets later openings of this screen skip FTP entirely.
                    Prefs.setSpdVersions(versionList);

                    runOnUiThread(() -> {
                        ChangeUiState(3);
                        stopRefreshAnimation();
                        // After a manual refresh the version field is cleared and the popup
                        // reopened, so the user picks again from the new list.
                        if (isManualRefresh) {
                            isManualRefresh = false;
                            binding.etVersion.setText("");
                            showVersionDropdown();
                        }

                    });

                } else {
                    // On a failed connection, a manual refresh only shows a snackbar and stops the
                    // icon; an automatic load shows the error view with a retry action.
                    if (isManualRefresh) {
                        runOnUiThread(() -> {
                            UIHelper.showSnackBar(
                                    binding.getRoot(), "خطا در دریافت اطلاعات", SnackBarType.ERROR);
                            stopRefreshAnimation();
                        });
                    } else {
                        runOnUiThread(() -> {
                            ChangeUiState(1);
                            noItem = UIHelper.showApiErrorView(
                                    binding.getRoot(), this, "خطا در دریافت اطلاعات", () -> {
                                        getFtpData();
                                        if (noItem != null) {
                                            noItem.dismiss();
                                        }
                                    });
                        });
                    }

                    isManualRefresh = false;

                }
            }
        });

    }

    /**
     * Takes everything from the first digit to the last digit, inclusive. "Notes_1.8.pdf" gives
     * "1.8", while "v2-1_fix3.txt" gives "2-1_fix3", which later fails to parse. A name with no
     * digits gives "".
     */
    private String extractVersionPart(String fileName) {


        int startIndex = -1;
        int endIndex = -1;

        // 1. پیدا کردن اولین رقم (برای پیدا کردن نقطه شروع)
        for (int i = 0; i < fileName.length(); i++) {
            if (Character.isDigit(fileName.charAt(i))) {
                startIndex = i;
                break;
            }
        }

        // 2. پیدا کردن آخرین رقم (برای پیدا کردن نقطه پایان)
        // جستجو از انتهای رشته به سمت اول
        for (int i = fileName.length() - 1; i >= 0; i--) {
            if (Character.isDigit(fileName.charAt(i))) {
                endIndex = i;
                break;
            }
        }

        // 3. بررسی اعتبار اندیس‌ها
        if (startIndex == -1 || endIndex == -1) {
            // هیچ رقمی پیدا نشد
            return "";
        }

        // 4. استخراج بخش ورژن: شروع از startIndex و پایان در endIndex
        // endIndex + 1 به این دلیل است که substring انتهای بازه را شامل نمی‌شود.
        return fileName.substring(startIndex, endIndex + 1);
    }

    // **متد کمکی: استخراج ورژن عددی (double) از نام فایل**
    private double extractVersionPart2(String fileName) {
        // 0.0 is returned when nothing matches or parsing fails.
        double version = 0.0;
        try {
            // حذف پسوند فایل
            int lastDot = fileName.lastIndexOf('.');
            // The extension is removed only when the last dot is past index 0, so a name such as
            // ".hidden" is left as it is.
            if (lastDot > 0) fileName = fileName.substring(0, lastDot);

            // استخراج شماره نسخه از نام فایل (مثلا 1.6)
            Pattern pattern = Pattern.compile("(\\d+([-.]\\d+)?)");
            Matcher matcher = pattern.matcher(fileName);

            if (matcher.find()) {
                // ورژن با فرمت 1.8 یا 1-8
                String versionString = matcher.group(1);
                // تبدیل خط تیره به نقطه برای قابل خواندن شدن توسط double
                versionString = versionString.replace('-', '.');

                version = Double.parseDouble(versionString);
            }
        } catch (NumberFormatException e) {
            // Ignore
        }
        return version;
    }


    /**
     * Keeps only regular files whose digit span parses as a number above zero; parse failures,
     * such as an empty span or "1.8.2", are skipped. The rest are sorted by value, highest first,
     * and at most five are kept. Example: "a_1.5.pdf", "b_2.pdf" and "c.txt" give ["2.0", "1.5"],
     * because c has no digits and String.valueOf turns 2 into "2.0". Two files with the same
     * number both stay in the result.
     */
    private ArrayList<String> getTopFiveVersions(FTPFile[] filelist) {
        ArrayList<VersionItem> list = new ArrayList<>();

        for (FTPFile file : filelist) {
            if (file != null && file.isFile()) {
                try {
                    String tempName = extractVersionPart(file.getName());
                    double v = Double.parseDouble(tempName);
                    if (v > 0.0) {
                        list.add(new VersionItem(file.getName(), v));
                    }
                } catch (Exception ignored) {
                }
            }
        }

        // مرتب‌سازی نزولی (جدید → قدیمی)
        Collections.sort(list, (a, b) -> Double.compare(b.version, a.version));

        // گرفتن ۵ مورد اول
        ArrayList<String> top5 = new ArrayList<>();
        // Math.min caps the count at five and allows fewer, or none, when fewer files parsed.
        int count = Math.min(list.size(), 5);

        for (int i = 0; i < count; i++) {
            top5.add(String.valueOf(list.get(i).version));
        }

        // جدیدترین اول
        return top5;
    }


    /**
     *
     *
     *
     *
     * Loading
     *
     *
     *
     *
     * */


    private void startRefreshAnimation() {
        // Returns early while an animator is already running, so repeated calls do not stack
        // rotations.
        if (refreshRotateAnimator != null && refreshRotateAnimator.isRunning()) return;

        // The icon is disabled so it cannot be tapped again until stopRefreshAnimation re-enables
        // it.
        binding.imgRefresh.setEnabled(false);

        refreshRotateAnimator = ObjectAnimator.ofFloat(
                binding.imgRefresh, View.ROTATION, 0f, 360f
        );
        // One full turn every 800 ms, repeated with no end at a constant speed until
        // stopRefreshAnimation cancels it.
        refreshRotateAnimator.setDuration(800);
        refreshRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        refreshRotateAnimator.setInterpolator(new android.view.animation.LinearInterpolator());
        refreshRotateAnimator.start();
    }

    private void stopRefreshAnimation() {
        if (refreshRotateAnimator != null) {
            // Cancelling leaves the icon at whatever angle it had reached, so the rotation is
            // reset to 0 below.
            refreshRotateAnimator.cancel();
            refreshRotateAnimator = null;
        }

        binding.imgRefresh.setRotation(0f);
        binding.imgRefresh.setEnabled(true);
    }

    /**
     * متد کمکی برای اطمینان از وجود Context معتبر جهت مخفی کردن کیبورد.
     */
    public void hideKeyboard() {

        // The window token comes from the focused view or, when nothing has focus, from the root
        // view; the method returns quietly if neither exists.
        View view = getCurrentFocus();
        // گرفتن View ریشه در صورت عدم دسترسی به CurrentFocus
        if (view == null && binding != null) {
            view = binding.getRoot();
        }

        if (view == null) return;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }


    /**
     * Wraps the given list in a one-line row layout and centers the text of each row; both popups
     * use it.
     */
    private android.widget.ArrayAdapter<String> createCenteredAdapter(ArrayList<String> items) {
        return new android.widget.ArrayAdapter<String>(
                this,
                android.R.layout.simple_list_item_1,
                items
        ) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                tv.setGravity(android.view.Gravity.CENTER);
                return view;
            }
        };
    }


    /**
     * متد کمکی برای اطمینان از فوکوس و باز شدن کیبورد.
     */
    public void openKeyboard(EditText editText) {
        // A null field is ignored; otherwise the field is focused before the keyboard is asked to
        // show for it.
        if (editText == null) return;
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


}
