/*
 * Shows a browsable list of FTP folders. onCreate wires the buttons, reads the optional Type extra
 * and calls getFtpData, which fetches the FTP url, user and password from the API with the access
 * token. ConnectFtp then runs on a single background thread, connects the shared AcademyFtp
 * instance if needed, lists the root folder, filters names by mechanic category and hands the kept
 * entries to a FileListAdapter on the UI thread. ChangeUiState switches between loading, list,
 * empty and error layouts, and a Type of a2 or il opens a matching folder straight away.
 */
package com.welbevia.mechanic.academy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.academy.ftp.AcademyFtp;
import com.welbevia.mechanic.academy.librery.LibreryMenuActivity;
import com.welbevia.mechanic.academy.librery.adapters.FileListAdapter;
import com.welbevia.mechanic.databinding.ActivityAcademyBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.retrofit.models.responses.GetFTPData;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.net.ftp.FTPFile;

import retrofit2.Response;

public class AcademyActivity extends MyActivity {
    ActivityAcademyBinding binding;
    String category;
    /**
     * One worker thread keeps FTP work off the main thread, and ConnectFtp jobs queued by repeated
     * reconnects run one after another.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    private FileListAdapter adapter;
    /**
     * Filled on the executor thread, then copied into an array for the adapter on the UI thread.
     */
    private ArrayList<FTPFile> Filelist;
    /**
     * Written by getFtpData's success callback before ConnectFtp is queued, and read by the
     * background job.
     */
    private String Url = "", UserName = "", Pass = "";
    String Type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAcademyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // Stored here, but the filter in ConnectFtp reads Prefs.getMechanicCategory() again on
        // each run.
        category = Prefs.getMechanicCategory();

        binding.rlHeader.btnBack.setOnClickListener(view -> {
            finish();
        });

        binding.rlHeader.tvTitle.setText("پشتیبانی فنی");

        // Re-runs the whole chain, credentials request included, not just the FTP connect.
        binding.btnReconnect.setOnClickListener(view -> {
            getFtpData();
        });
        binding.rlWiring.setOnClickListener(view -> {
            startActivity(new Intent(this, LibreryMenuActivity.class));
        });
        // Opens the release notes folder directly; the list built in ConnectFtp leaves
        // SpdReleaseNotes out for every category but the one checked there.
        binding.rlReleases.setOnClickListener(view -> {
            Intent intent = new Intent(this, AcademyBrowserActivity.class);
            intent.putExtra("startpath", "SpdReleaseNotes");
            startActivity(intent);
        });
        Filelist = new ArrayList<>();

        binding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Type = extras.getString("Type");
        }
        // getString returns null when the extra is missing, and the Type.equals calls in
        // ConnectFtp would then throw.
        if (Type == null) {
            Type = "";
        }
        getFtpData();
    }

    /**
     * Shows the loading state, then asks the API for the FTP credentials; success stores them and
     * starts ConnectFtp, while a null response, an error or a connectivity failure shows the error
     * state.
     */
    private void getFtpData() {
        ChangeUiState(0);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.FTPData(Prefs.getAccessToken()).enqueue(new GeneralCallBack<GetFTPData>() {
            @Override
            public void onSucess(Response<GetFTPData> response) {
                if (response != null) {
                    Url = response.body().getUrl();
                    UserName = response.body().getUser();
                    Pass = response.body().getPass();
                    ConnectFtp();
                    Log.e("TAG", "getFtpData onResponse Url : " + Url);
                } else {
                    ChangeUiState(3);
                }
            }

            @Override
            public void onError(String message) {
                ChangeUiState(3);
            }

            @Override
            public void onConnectivityError() {
                ChangeUiState(3);
            }
        });

    }

    /**
     * Queues the connect, list and filter work on the executor; each view change from this job is
     * posted with runOnUiThread, since views may only be touched on the main thread.
     */
    private void ConnectFtp() {
        executor.execute(() -> {
            AcademyFtp ftp = AcademyFtp.getInstance();
            // AcademyFtp.getInstance is shared, so the lock keeps this job's connected check,
            // connect and list together against other code synchronizing on the same object; a
            // live connection is reused.
            synchronized (ftp) {
                boolean connected = ftp.isConnected();
                Log.e("TAG", "ConnectFtp: connected -> " + connected);
                if (!connected) {
                    connected = ftp.connect(Url, UserName, Pass);
                }
                if (connected) {
                    Log.d("connected", "connected!");
                    FTPFile[] ftpFiles = ftp.list("/");
                    // Logs the listing length, or "null" when the listing failed.
                    Log.d("filelist", ftpFiles == null ? "null" : String.valueOf(ftpFiles.length));
                    // A null listing, or one with two or fewer entries, counts as empty and shows
                    // state 2; e.g. a listing of exactly two names shows no list.
                    if (ftpFiles != null && ftpFiles.length > 2) {
                        for (int i = 0; i < ftpFiles.length; i++) {
                            String filename = ftpFiles[i].getName();
                            // For the category checked here, only names containing the Persian
                            // marker string are kept; for any other category, names containing it
                            // and the exact names Wiring and SpdReleaseNotes are dropped.
                            if ("saipa".equals(Prefs.getMechanicCategory())) {
                                if (filename.contains("سایپا")) {
                                    Filelist.add(ftpFiles[i]);
                                }
                            } else {
                                if (!filename.equals("Wiring") && !filename.equals("SpdReleaseNotes")
                                        && !filename.contains("سایپا")) {
                                    Filelist.add(ftpFiles[i]);
                                }
                            }

                        }
                        runOnUiThread(() -> {
                            Log.d("filelist2", String.valueOf(Filelist.size()));
                            // Clicks on folders open AcademyBrowserActivity with the folder name
                            // as startpath; clicks on plain files do nothing.
                            adapter = new FileListAdapter(Filelist.toArray(new FTPFile[0]), file -> {
                                if (!file.isFile()) {
                                    Log.e("TAG", "ConnectFtp startpath -> " + file.getName());
                                    Intent in = new Intent(AcademyActivity.this, AcademyBrowserActivity.class);
                                    in.putExtra("startpath", file.getName());
                                    startActivity(in);
                                }
                            });
                            binding.rv.setAdapter(adapter);
                            ChangeUiState(1);
                            // Once the list is shown, Type a2 or il opens the first kept entry
                            // whose name contains the matching Persian marker; return stops at
                            // that first match, and with no match the list stays.
                            if (Type.equals("a2")) {
                                for (int i = 0; i < Filelist.size(); i++) {
                                    if (Filelist.get(i).getName().contains("سایپا")) {
                                        Intent in = new Intent(AcademyActivity.this, AcademyBrowserActivity.class);
                                        in.putExtra("startpath", Filelist.get(i).getName());
                                        startActivity(in);
                                        return;
                                    }
                                }
                            } else if (Type.equals("il")) {
                                for (int i = 0; i < Filelist.size(); i++) {
                                    if (Filelist.get(i).getName().contains("ایلیا")) {
                                        Intent in = new Intent(AcademyActivity.this, AcademyBrowserActivity.class);
                                        in.putExtra("startpath", Filelist.get(i).getName());
                                        startActivity(in);
                                        return;
                                    }
                                }
                            }

                        });

                    } else {
                        runOnUiThread(() -> {
                            ChangeUiState(2);
                        });
                    }
                } else {
                    // A failed connect shows the error state, from which the reconnect button
                    // restarts getFtpData.
                    runOnUiThread(() -> {
                        ChangeUiState(3);
                    });
                }
            }

        });
    }

    /**
     * Maps 0 to loading, 1 to the list inside scr, 2 to scr without the list and 3 to the error
     * panel; any other value leaves the views as they are.
     */
    private void ChangeUiState(int i) {
        switch (i) {
            case 0:
                //loading
                binding.rlLoading.setVisibility(View.VISIBLE);
                binding.rlError.setVisibility(View.GONE);
                binding.scr.setVisibility(View.GONE);
                binding.rv.setVisibility(View.GONE);
                break;
            case 1:
                //show
                binding.rlLoading.setVisibility(View.GONE);
                binding.rlError.setVisibility(View.GONE);
                binding.scr.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.VISIBLE);
                break;
            case 2:
                //no files
                binding.rlLoading.setVisibility(View.GONE);
                binding.rlError.setVisibility(View.GONE);
                binding.scr.setVisibility(View.VISIBLE);
                binding.rv.setVisibility(View.GONE);
                break;
            case 3:
                //error
                binding.rlLoading.setVisibility(View.GONE);
                binding.rlError.setVisibility(View.VISIBLE);
                binding.scr.setVisibility(View.GONE);
                binding.rv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
