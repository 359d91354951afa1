/*
 * Lists the ECUs of a diagnostic session and reports the ID and name of the tapped one to
 * OnEcuSelectedListener, closing itself first. The list merges three sources into one ecuItems
 * list that the adapter reads directly. The first source is the IDs from the "@"-separated
 * argument, resolved to names and types by a database read on a background thread. The second is
 * the mechanic-added ECUs saved in Prefs for the session, and the third is an ECU returned from
 * EcuManagementActivity through the result launcher. Each change to ecuItems happens on the main
 * thread and is followed by a notify call when an adapter exists.
 */
package com.welbevia.mechanic.idiag.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.analyzingtools.activities.EcuManagementActivity;
import com.welbevia.mechanic.databinding.BottomSheetSelectEcuBinding;
import com.welbevia.mechanic.idiag.adapters.EcuListAdapter;
import com.welbevia.mechanic.idiag.models.EcuDisplayItem;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.welbevia.mechanic.utils.CallerPage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * BottomSheet برای نمایش لیست ECU های جلسه و امکان افزودن ECU جدید از طریق صفحه EcuManagementActivity
 */
public class SelectEcuBottomSheet extends BottomSheetDialogFragment {

    public interface OnEcuSelectedListener {
        void onEcuSelected(int ecuId, String ecuName);
    }

    private OnEcuSelectedListener ecuSelectedListener;

    public void setOnEcuSelectedListener(OnEcuSelectedListener listener) {
        this.ecuSelectedListener = listener;
    }

    private BottomSheetSelectEcuBinding binding;
    /**
     * Created once with the fragment and passed as-is to each new adapter, so the items survive
     * view recreation until the next load clears them.
     */
    private final List<EcuDisplayItem> ecuItems = new ArrayList<>();
    private EcuListAdapter adapter;

    private ActivityResultLauncher<Intent> ecuPickLauncher;

    private static final String ARG_ECU_IDS = "ecu_ids";
    private static final String ARG_DRIVER_MQTT_ID = "driver_mqtt_id";
    private static final String ARG_DRIVER_CATEGORY = "driver_category";
    private static final String ARG_CLIENT_MOBILE = "client_mobile";
    private static final String ARG_SESSION_ID = "session_id";
    private static final String ARG_CAR_MODEL = "car_model";

    /**
     * All values go into the arguments bundle so they survive recreation. sessionId also keys the
     * Prefs lookup of mechanic ECUs.
     */
    public static SelectEcuBottomSheet getInstance(String ecuIds, String driverMqttId, String driverCategory,
                                                   String clientMobile, int sessionId, String carModel) {
        SelectEcuBottomSheet sheet = new SelectEcuBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_ECU_IDS, ecuIds);
        args.putString(ARG_DRIVER_MQTT_ID, driverMqttId);
        args.putString(ARG_DRIVER_CATEGORY, driverCategory);
        args.putString(ARG_CLIENT_MOBILE, clientMobile);
        args.putInt(ARG_SESSION_ID, sessionId);
        args.putString(ARG_CAR_MODEL, carModel);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because a result launcher has to exist before the fragment
        // reaches the started state.
        ecuPickLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        // دریافت اطلاعات ECU اضافه شده از EcuManagementActivity
                        int ecuId = result.getData().getIntExtra("ecuId", -1);
                        String ecuName = result.getData().getStringExtra("ecuName");
                        int ecuType = result.getData().getIntExtra("ecuType", 0);

                        // An ID already in the list is ignored, so picking ECU 15 again while 15
                        // is shown adds nothing. A missing name falls back to a fixed label
                        // followed by the ID. The true flag gives the row the mechanic tint and
                        // label.
                        if (ecuId > 0 && !isEcuInList(ecuId)) {
                            EcuDisplayItem newItem = new EcuDisplayItem(ecuId,
                                    ecuName != null ? ecuName : "ایسیو " + ecuId,
                                    ecuType, true);
                            ecuItems.add(newItem);
                            // The adapter is null until onViewCreated has run, and in that case
                            // only the list is updated.
                            if (adapter != null) {
                                adapter.notifyItemInserted(ecuItems.size() - 1);
                            }
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetSelectEcuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.imgClose.setOnClickListener(v -> dismiss());
        adapter = new EcuListAdapter(ecuItems);
        binding.rvEcus.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvEcus.setAdapter(adapter);

        // The sheet is dismissed before the host is notified. Tapping a row with no listener set
        // only closes the sheet.
        adapter.setListener((item, imgEcu) -> {
            dismiss();
            if (ecuSelectedListener != null) {
                ecuSelectedListener.onEcuSelected(item.getEcuId(), item.getEcuName());
            }
        });

        binding.btnSelectNewEcu.setOnClickListener(v -> {
            // باز کردن EcuManagementActivity برای انتخاب ECU جدید
            Bundle args = getArguments();
            // Without arguments the button does nothing. Missing values fall back to empty strings
            // and session 0.
            if (args == null) return;

            String driverMqttId = args.getString(ARG_DRIVER_MQTT_ID, "");
            String category = args.getString(ARG_DRIVER_CATEGORY, "");
            String carModel = args.getString(ARG_CAR_MODEL, "");
            int sessionId = args.getInt(ARG_SESSION_ID, 0);

            Intent intent = new Intent(requireActivity(), EcuManagementActivity.class);
            intent.putExtra("caller_page", CallerPage.IDIAG_ACTIVITY.name());
            intent.putExtra("car_name", carModel);
            intent.putExtra("driver_mqtt_id", driverMqttId);
            intent.putExtra("device_serial", category);
            intent.putExtra("session_id", sessionId);

            // The result of the launched screen comes back to the callback registered in onCreate.
            ecuPickLauncher.launch(intent);
        });

        // Runs on every view creation and reloads the list from the arguments and Prefs.
        loadEcusFromDb();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadEcusFromDb() {
        Bundle args = getArguments();
        if (args == null) return;

        String ecuIdsStr = args.getString(ARG_ECU_IDS, "");
        // With no ECU IDs the database is skipped, and the list is rebuilt synchronously from
        // Prefs alone.
        if (ecuIdsStr == null || ecuIdsStr.isEmpty()) {
            ecuItems.clear();
            // ECU های مکانیک را نیز از Prefs بارگذاری کن
            appendMechanicEcusFromPrefs(new HashSet<Integer>());
            if (adapter != null) adapter.notifyDataSetChanged();
            return;
        }

        // پارس کردن ecuIds (جدا شده با @)
        String[] ecuIdTokens = ecuIdsStr.split("@");
        final Context appContext = requireContext().getApplicationContext();

        // بارگذاری اطلاعات ECU ها از دیتابیس در پس‌زمینه
        new AsyncTask<Void, Void, List<EcuDisplayItem>>() {
            @Override
            protected List<EcuDisplayItem> doInBackground(Void... voids) {
                List<EcuDisplayItem> items = new ArrayList<>();
                // The application context is taken on the main thread, so detaching does not
                // affect it here.
                String path = appContext.getExternalFilesDir(null).getPath();
                // The database file sits under the app's external files directory at
                // rayanTemp/sys.
                DatabaseAccess db = DatabaseAccess.getInstance(appContext,
                        path + File.separator + "rayanTemp" + File.separator + "sys");
                try {
                    db.open();
                    for (String token : ecuIdTokens) {
                        // Tokens come from splitting on "@", so "3@@7" yields an empty middle
                        // token that is skipped here. A non-numeric token is dropped by the catch
                        // below while the remaining tokens continue.
                        if (!token.trim().isEmpty()) {
                            try {
                                int ecuId = Integer.parseInt(token.trim());

                                // گرفتن نام ECU از دیتابیس
                                String ecuName = db.getECUString(ecuId, 1L).getString();

                                // A null or empty name from the database becomes the fixed label
                                // plus the ID, so ID 7 with no stored name is shown as that label
                                // followed by 7.
                                if (ecuName == null || ecuName.isEmpty()) {
                                    ecuName = "ایسیو " + ecuId;
                                }

                                // گرفتن نوع ECU
                                int ecuType = db.getEcuType(ecuId);

                                items.add(new EcuDisplayItem(ecuId, ecuName, ecuType));
                            } catch (NumberFormatException e) {
                                // Skip invalid IDs
                            }
                        }
                    }
                } catch (Exception e) {
                    // در صورت خطا، فقط ID ها را اضافه کن
                    for (String token : ecuIdTokens) {
                        // If opening or reading the database throws, each numeric token is
                        // appended as a placeholder named from its ID. Its type is 0, which the
                        // adapter shows with its default icon.
                        if (!token.trim().isEmpty()) {
                            try {
                                int ecuId = Integer.parseInt(token.trim());
                                items.add(new EcuDisplayItem(ecuId, "ایسیو " + ecuId, 0));
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                } finally {
                    try {
                        // Closing runs whether or not the reads succeeded. A failure to close is
                        // swallowed, so the collected items are still returned.
                        db.close();
                    } catch (Exception ignored) {
                    }
                }
                return items;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void onPostExecute(List<EcuDisplayItem> ecuList) {
                // If the sheet was removed or its view destroyed while loading, the result is
                // dropped instead of touching a stale adapter or binding.
                if (!isAdded() || getView() == null) return;
                // ایسیوهای اصلی
                Set<Integer> existing = new HashSet<>();
                ecuItems.clear();
                for (EcuDisplayItem item : ecuList) {
                    ecuItems.add(item);
                    existing.add(item.getEcuId());
                }

                // ایسیوهای مکانیکی که ممکن است در دیتابیس اصلی نباشند (ذخیره‌شده برای هر جلسه)
                appendMechanicEcusFromPrefs(existing);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Parses the session's stored string of "|"-separated entries, each in the form
     * "id@name@type", and appends the ones whose ID is not yet present, marked as mechanic-added.
     * For example, "12@Engine@1|12@Other@2" adds only the first entry, because its ID goes into
     * existing before the second entry is read. Entries with fewer than three parts are skipped,
     * and a non-numeric id or type is swallowed by the catch.
     */
    private void appendMechanicEcusFromPrefs(Set<Integer> existing) {
        Bundle args = getArguments();
        if (args == null) return;
        int sessionId = args.getInt(ARG_SESSION_ID, 0);
        String raw = Prefs.getMechanicEcusRawForSession(sessionId);
        if (raw == null || raw.isEmpty()) return;
        // The argument is a regex, so the pipe is escaped. An unescaped "|" would match the empty
        // string and split between every character.
        String[] entries = raw.split("\\|");
        for (String e : entries) {
            // The limit of 3 keeps any further "@" inside the type part, where it makes the type
            // parse fail and drops the entry.
            String[] p = e.split("@", 3);
            if (p.length < 3) continue;
            try {
                int id = Integer.parseInt(p[0]);
                String name = p[1];
                int type = Integer.parseInt(p[2]);
                if (!existing.contains(id)) {
                    ecuItems.add(new EcuDisplayItem(id, name, type, true));
                    existing.add(id);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Linear scan over the current items, used to stop a launcher result from duplicating an ID
     * already in the list.
     */
    private boolean isEcuInList(int ecuId) {
        for (EcuDisplayItem item : ecuItems) {
            if (item.getEcuId() == ecuId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the sheet can outlive its view. The adapter and ecuItems are kept.
        binding = null;
    }
}
