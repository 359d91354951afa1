/*
 * Turns a vehicle fault code, one letter picked from a popup plus four single-digit fields, into
 * an explanation that an AI service streams back. A Retrofit POST sends the code and car model and
 * returns a stream token and payload. These are then posted by OkHttp on a single-thread executor,
 * and the server-sent event lines are parsed so each token text is appended to the AIGuideView
 * dialog on the UI thread. The volatile flags, the postGeneration counter and currentResponse let
 * the UI thread stop a POST or stream that is still running. Any new request first calls
 * stopCurrentStream.
 */
package com.welbevia.mechanic.analyzingtools.activities;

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
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.analyzingtools.dialogs.AIGuideView;
import com.welbevia.mechanic.databinding.ActivityFaultCodeAnalysisBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.datamodels.AiExplainPayloadDataModel;
import com.welbevia.mechanic.retrofit.models.requests.AiExplainPostRequest;
import com.welbevia.mechanic.retrofit.models.responses.AiExplainPostResponse;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.utils.SnackBarType;
import com.welbevia.mechanic.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSource;

public class FaultCodeAnalysisActivity extends MyActivity {

    private String carModel = "";
    ActivityFaultCodeAnalysisBinding binding;
    private static final String DLG = "AIDLG";
    private String brandName = "";
    private String faultCodeLetter = "";
    ListPopupWindow listPopupWindow;
    /**
     * Written only by ChangeUiState and backPressed, and backPressed only tests for 0, the value
     * set while a request is in flight. Starting at 2 means a back press before any request
     * finishes the activity.
     */
    private int uiState = 2;
    private AIGuideView aiGuideView;
    /**
     * Volatile because the stream worker thread polls these flags while the UI thread flips them
     * in stopCurrentStream and aiGetExplainStream.
     */
    private volatile boolean isStreaming = false;
    private volatile boolean userCancelled = false;
    private ExecutorService streamExecutor;
    /**
     * Set by the worker once the stream call returns, and closed from the UI thread in
     * stopCurrentStream so that a blocked read ends with an exception.
     */
    private Response currentResponse = null;
    private final Gson gson = new Gson();
    private String faultCodeDigits;
    /**
     * Incremented for each POST and by backPressed. A POST callback whose captured generation no
     * longer matches is dropped, so only the newest request can change the UI.
     */
    private int postGeneration = 0;

    // render loop
    private final android.os.Handler renderHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * The render loop appends only the part of pendingText beyond lastSentLen. For example, with
     * pendingText "Hello" and lastSentLen 3, it appends "lo" and sets lastSentLen to 5.
     */
    private volatile String pendingText = null;
    private int lastSentLen = 0;
    private boolean renderLoopActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaultCodeAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );


        // The system back action and the header back button both go through backPressed, so a back
        // press during a request cancels it instead of closing the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });
        binding.rlHeader.btnBack.setOnClickListener(view -> {
            backPressed();
        });
        // Missing extras leave carModel and brandName as empty strings, which are then shown in
        // the car name view and sent in the request.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                carModel = bundle.getString("car_model", "");
                brandName = bundle.getString("brandName", "");

            }

        }
        setupAIGuidView();

        binding.rlHeader.tvTitle.setText("شرح خطا");
        binding.tvCarName.setText(carModel);

        listPopupWindow = new ListPopupWindow(this);

        // The adapter and popup settings are rebuilt on every tap, and the popup width follows the
        // field's current measured width.
        binding.etFaultCodeLetter.setOnClickListener(v -> {

            List<String> items = new ArrayList<>();
            items.add("P");
            items.add("B");
            items.add("C");
            items.add("U");

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);

            listPopupWindow.setAnchorView(binding.etFaultCodeLetter);
            listPopupWindow.setAdapter(adapter);
            listPopupWindow.setWidth(binding.etFaultCodeLetter.getWidth());
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            // faultCodeLetter is set only here, so checkFields passes the letter check only after
            // a pick from this list.
            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                String selected = adapter.getItem(position);
                binding.etFaultCodeLetter.setText(selected);
                faultCodeLetter = selected;
                listPopupWindow.dismiss();
            });

            listPopupWindow.show();
        });


        binding.btnExplainFaultCode.setOnClickListener(btn -> {
            if (checkFields()) {
                aiPostExplain();
            }
        });
        setupDigitEditTexts();
    }

    private void setupDigitEditTexts() {
        EditText[] digitFields = {
                binding.etFaultDigit1,
                binding.etFaultDigit2,
                binding.etFaultDigit3,
                binding.etFaultDigit4
        };

        for (int i = 0; i < digitFields.length; i++) {
            final int index = i;
            digitFields[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Any change that leaves text in a field moves focus to the next field, so
                // replacing a digit also advances. Clearing a field leaves focus where it is. The
                // fourth field hides the keyboard instead.
                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        if (index < digitFields.length - 1) {
                            digitFields[index + 1].requestFocus();
                        } else {
                            hideKeyboard();
                        }
                    }
                }
            });
        }
    }

    /**
     * The letter is checked first, so with both the letter and a digit missing, only the letter
     * toast appears. Digits are trimmed before the emptiness check, so a field holding only spaces
     * fails.
     */
    private boolean checkFields() {

        if (faultCodeLetter.isEmpty()) {
            Toast.makeText(this, "لطفا حرف اول کد خطا را وارد کنید", Toast.LENGTH_LONG).show();
            return false;
        }
        String faultDigit1 = binding.etFaultDigit1.getText().toString().trim();
        String faultDigit2 = binding.etFaultDigit2.getText().toString().trim();
        String faultDigit3 = binding.etFaultDigit3.getText().toString().trim();
        String faultDigit4 = binding.etFaultDigit4.getText().toString().trim();
        if (faultDigit1.isEmpty() || faultDigit2.isEmpty() || faultDigit3.isEmpty() || faultDigit4.isEmpty()) {
            Toast.makeText(this, "لطفا ارقام کد خطا را کامل وارد کنید", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }


    private void aiPostExplain() {
        // Any stream that is still running is stopped before the new request, which also gives the
        // stream step a fresh executor and clears render state.
        stopCurrentStream();
        ChangeUiState(0, null);
        ApiService apiService = ApiClient.getAiClient().create(ApiService.class);

        // With letter "P" and fields 0, 3, 0, 1, faultCode becomes "P0301". faultCodeDigits is
        // kept in a field because the success callback reuses it for the dialog title.
        faultCodeDigits=binding.etFaultDigit1.getText().toString() +
                binding.etFaultDigit2.getText().toString() +
                binding.etFaultDigit3.getText().toString() +
                binding.etFaultDigit4.getText().toString();
        String faultCode=faultCodeLetter+faultCodeDigits;

        AiExplainPostRequest aiExplainPostRequest=new AiExplainPostRequest("mechanic",faultCode,"-",carModel,carModel);
        // If a first tap captures generation 1 and a second tap captures 2, the first response
        // sees postGeneration 2 and returns without touching the UI.
        final int generation = ++postGeneration;

        apiService.aiExplainPost(Prefs.getAccessToken(),aiExplainPostRequest).enqueue(new GeneralCallback2<AiExplainPostResponse>() {
            @Override
            public void onSuccess(retrofit2.Response<AiExplainPostResponse> response) {
                Log.e(DLG, "POST onSuccess");
                if (generation != postGeneration) return;
                AiExplainPostResponse body = response.body();
                // Both the stream token and the payload are required to open the stream, so a body
                // missing either one is reported as an error and the button stops animating.
                if (body == null || body.getPayload() == null || body.getStream_token() == null) {
                    Log.e(DLG, "POST body invalid -> bodyNull=" + (body == null));
                    ChangeUiState(1, "پاسخ نامعتبر از سرور");
                    return;
                }

                Log.e(DLG, "calling prepareForNewStream + aiGetExplainStream");
                // The dialog is reset and titled before any token is requested, so the first
                // appended text lands in an empty view.
                aiGuideView.prepareForNewStream("شرح خطا " + faultCodeLetter + faultCodeDigits);
                aiGetExplainStream(body.getStream_token(), body.getPayload());
            }

            @Override
            public void onError(EnhancedResponse enhancedResponse) {
                Log.e(DLG, "POST onError: " + enhancedResponse.getMessage());
                if (generation != postGeneration) return;
                ChangeUiState(1, enhancedResponse.getMessage());
            }

            @Override
            public void onConnectivityError() {
                Log.e(DLG, "POST onConnectivityError");
                if (generation != postGeneration) return;
                // State 4 stops the button animation and shows the no-connectivity dialog instead
                // of a snackbar.
                ChangeUiState(4, null);
            }
        });
    }

    /**
     * Setting userCancelled first makes the worker's catch block and queued UI runnables stay
     * silent once the response is closed below.
     */
    private void stopCurrentStream() {
        userCancelled = true;
        isStreaming = false;
        renderLoopActive = false;

        if (currentResponse != null) {
            try { currentResponse.close(); } catch (Exception ignored) {}
            currentResponse = null;
        }

        if (streamExecutor != null && !streamExecutor.isShutdown()) {
            streamExecutor.shutdownNow();
            try {
                // Waits up to two seconds on the calling thread for the worker to exit, then
                // interrupts again if it has not.
                if (!streamExecutor.awaitTermination(2, TimeUnit.SECONDS)) {
                    streamExecutor.shutdownNow();
                }
            } catch (InterruptedException e) {
                streamExecutor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }

        // A new executor is always left in place, even when called from onDestroy, so the next
        // aiGetExplainStream call finds one that is not shut down.
        streamExecutor = Executors.newSingleThreadExecutor();
        renderHandler.removeCallbacksAndMessages(null);
        pendingText = null;
        lastSentLen = 0;
    }

    /**
     * Polls pendingText every 20 ms on the main thread. The guard keeps a second call from
     * starting a second chain of posts.
     */
    private void startRenderLoop() {
        if (renderLoopActive) return;
        renderLoopActive = true;
        Log.d(DLG, "🔄 Render loop started");

        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!renderLoopActive || userCancelled) {
                    Log.d(DLG, "⏹️ Render loop stopped");
                    return;
                }

                String current = pendingText;
                if (current != null && aiGuideView != null && current.length() > lastSentLen) {
                    String newPart = current.substring(lastSentLen);
                    lastSentLen = current.length();
                    aiGuideView.appendContent(newPart);
                }

                // The loop reposts itself only while still active. stopRenderLoop or
                // stopCurrentStream also remove the queued post, so the chain ends either way.
                if (renderLoopActive && !userCancelled) {
                    renderHandler.postDelayed(this, 20);
                }
            }
        });
    }

    private void stopRenderLoop() {
        renderLoopActive = false;
        renderHandler.removeCallbacksAndMessages(null);
        Log.d(DLG, "⏹️ Render loop stopped");
    }


    /**
     * Returns the string at "text" or null. For example, {"text":"abc"} gives "abc". {"foo":1},
     * malformed JSON and a JSON null at "text" all give null, the last because getAsString throws
     * and the exception is caught.
     */
    private String extractText(String payload) {
        try {
            JsonObject json = gson.fromJson(payload, JsonObject.class);
            if (json != null && json.has("text")) {
                return json.get("text").getAsString();
            }
        } catch (Exception ignored) {}
        return null;
    }


    /**
     * Falls back to the root view when nothing has focus, since hiding the soft input only needs a
     * window token.
     */
    public void hideKeyboard() {
        View v = this.getCurrentFocus();
        if (v == null && binding != null) v = binding.getRoot();
        if (v == null) return;

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * State 0 starts the button's loading animation. States 1 to 4 revert it, and 1 adds an error
     * snackbar while 4 opens the no-connectivity dialog. An unknown state still updates uiState.
     */
    private void ChangeUiState(int state, String message) {
        switch (state) {
            case 0:
                binding.btnExplainFaultCode.startAnimation();
                break;
            case 2:
            case 3:
                binding.btnExplainFaultCode.revertAnimation();
                // The background is reset from a post on the button, so it runs after
                // revertAnimation has returned.
                binding.btnExplainFaultCode.post(() -> {
                    binding.btnExplainFaultCode.setBackground(getDrawable(R.drawable.shape_bg_button));
                });
                break;
            case 1:
                binding.btnExplainFaultCode.revertAnimation();
                binding.btnExplainFaultCode.post(() -> {
                    binding.btnExplainFaultCode.setBackground(getDrawable(R.drawable.shape_bg_button));
                });
                UIHelper.showSnackBar(binding.getRoot(), message, SnackBarType.ERROR);
                break;
            case 4:
                binding.btnExplainFaultCode.revertAnimation();
                binding.btnExplainFaultCode.post(() -> {
                    binding.btnExplainFaultCode.setBackground(getDrawable(R.drawable.shape_bg_button));
                });
                UIHelper.showNoConnectivityDialog(getSupportFragmentManager());
                break;
        }
        uiState = state;
    }

    private void setupAIGuidView() {
        aiGuideView = new AIGuideView(this);
        // اگر کاربر دیالوگ را بست → استریم متوقف شود
        aiGuideView.setOnCancelListener(d -> {
            Log.e(DLG, "dialog onCancel");
            stopCurrentStream();
            stopRenderLoop();
            userCancelled = true;

        });
        // Every key is consumed by returning true. A back key only cancels the dialog on key up,
        // which then runs the cancel listener above.
        aiGuideView.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK
                    && event.getAction() == android.view.KeyEvent.ACTION_UP) {
                aiGuideView.cancel();
            }
            return true;
        });

    }

    @Override
    protected void onDestroy() {
        // Closes any open stream response and clears queued render posts so that nothing touches
        // views after destruction.
        super.onDestroy();
        stopCurrentStream();
        stopRenderLoop();
    }

    /**
     * During a request, the generation bump makes a pending POST callback ignore its result, and
     * the button is reset by hand. Any other state closes the activity.
     */
    private void backPressed() {
        if (uiState == 0) {
            postGeneration++;
            stopCurrentStream();
            stopRenderLoop();
            uiState = 2;
            binding.btnExplainFaultCode.revertAnimation();
        } else {
            finish();
        }
    }

    /**
     * A new client is built for each stream. Connect and write are capped at 60 seconds each.
     */
    private OkHttpClient buildStreamingClient() {
        // no read timeout: the event stream stays open until the server finishes
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Must run on the UI thread after stopCurrentStream has cleared userCancelled's earlier
     * effects, because it resets the flags the worker loop reads.
     */
    private void aiGetExplainStream(String streamToken, AiExplainPayloadDataModel payload) {
        userCancelled = false;
        isStreaming = true;

        if (streamExecutor == null || streamExecutor.isShutdown()) {
            streamExecutor = Executors.newSingleThreadExecutor();
        }

        streamExecutor.execute(() -> {
            Response response = null;
            try {
                OkHttpClient client = buildStreamingClient();
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        gson.toJson(payload)
                );

                Request request = new Request.Builder()
                        .url(ApiClient.getAiStreamUrl())
                        .header("Authorization", Prefs.getAccessToken())
                        .header("X-LLM-Stream-Token", streamToken)
                        .header("Accept", "text/event-stream")
                        .post(body)
                        .build();

                response = client.newCall(request).execute();
                // Published so that stopCurrentStream on the UI thread can close the call while
                // this thread is blocked reading.
                currentResponse = response;

                // A non-success code is shown as an error that includes the HTTP status, and the
                // finally block still closes the response.
                if (!response.isSuccessful() || response.body() == null) {
                    final int code = response.code();
                    runOnUiThread(() -> ChangeUiState(1, "خطا در استریم: " +code));
                    return;
                }

                BufferedSource src = response.body().source();
                String eventName = null;
                // Read and written only inside UI-thread runnables, but it serves as a mutable
                // holder that the lambda can capture, so that only the first token switches the
                // button out of its loading state.
                AtomicBoolean isFirstToken = new AtomicBoolean(true);

                // For the lines "event: token", then "data: {"text":"Hi"}", then an empty line,
                // eventName becomes "token", "Hi" is appended, and the empty line resets
                // eventName. A data line with no event name is ignored.
                while (isStreaming && !src.exhausted()) {
                    String line = src.readUtf8Line();
                    if (line == null) break;
                    if (line.isEmpty()) { eventName = null; continue; }
                    if (line.startsWith("event:")) { eventName = line.substring(6).trim(); continue; }
                    if (!line.startsWith("data:")) continue;

                    String payloadLine = line.substring(5).trim();

                    // The done check runs when a data line follows "event: done", so an event name
                    // alone does not end the stream.
                    if ("done".equalsIgnoreCase(eventName)) {
                        break;
                    }

                    if ("token".equalsIgnoreCase(eventName)) {
                        String text = extractText(payloadLine);
                        if (text != null && !text.isEmpty()) {
                            runOnUiThread(() -> {
                                // Queued runnables can run after a cancel, so this check drops
                                // tokens that arrive once the dialog is closed or the stream is
                                // stopped.
                                if (userCancelled || aiGuideView == null) return;

                                if (isFirstToken.get()) {
                                    isFirstToken.set(false);
                                    ChangeUiState(3, null);
                                }
                                // Append directly instead of using pendingText
                                aiGuideView.appendContent(text);

                            });
                        }
                    }
                }


                // Runs when the loop ends normally, whether on done, end of input or isStreaming
                // cleared. The completion callback is skipped after a cancel, but the button is
                // always reset.
                runOnUiThread(() -> {
                    if (!userCancelled && aiGuideView != null) {
                        aiGuideView.onStreamComplete();
                    }
                    ChangeUiState(3,null);
                });


            } catch (Exception e) {
                // Closing the response from stopCurrentStream lands here. userCancelled is already
                // true then, so no error is shown for a deliberate stop.
                Log.e(DLG, "stream exception: " + e.getMessage(), e);
                if (!userCancelled) {
                    String errMsg = e.getMessage();
                    runOnUiThread(() ->
                            ChangeUiState(1, errMsg == null ? "خطا در دریافت استریم" : errMsg)
                    );
                }
            } finally {
                // The body and the response are closed in separate try blocks, so a failure
                // closing one does not skip the other.
                isStreaming = false;
                if (response != null) {
                    try { if (response.body() != null) response.body().close(); } catch (Exception ignored) {}
                    try { response.close(); } catch (Exception ignored) {}
                }
                // currentResponse is cleared only when it still holds this call, so a newer
                // stream's response is never dropped by an older worker finishing late.
                if (currentResponse == response) {
                    currentResponse = null;
                }
            }
        });
    }
}
