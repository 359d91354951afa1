/*
 * Dialog that lists fault codes through FaultAdapter, forwards erase and freeze requests to a
 * Callback, and fetches AI explanations in two ways. For one fault, a POST returns a stream token
 * and payload; a single background thread then reads a server-sent-event stream and pushes new
 * text to AIGuideView in batches at most every 80 ms. For all faults, a POST returns a request id,
 * which is then polled by GET every 5 s until its status leaves processing or pending. Both flows
 * share loadingDialog and pollCount; streamGeneration and lastSentLen keep stream rendering tied
 * to the newest stream.
 */
package com.welbevia.mechanic.spd.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.analyzingtools.dialogs.AIGuideView;
import com.welbevia.mechanic.customdialog.CustomLoadingDialog;
import com.welbevia.mechanic.databinding.FaultDialogBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.datamodels.AiExplainNormalResponse;
import com.welbevia.mechanic.retrofit.models.datamodels.AiExplainPayloadDataModel;
import com.welbevia.mechanic.retrofit.models.requests.AiExplainMultiPostRequest;
import com.welbevia.mechanic.retrofit.models.requests.AiExplainPostRequest;
import com.welbevia.mechanic.retrofit.models.requests.AiMultiFaultDataModel;
import com.welbevia.mechanic.retrofit.models.responses.AiExplainGetResponse;
import com.welbevia.mechanic.retrofit.models.responses.AiExplainPostResponse;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.spd.adapters.FaultAdapter;
import com.welbevia.mechanic.utils.SnackBarType;
import com.welbevia.mechanic.utils.UIHelper;
import com.galtatec.spd.datamodels.FaultDataModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class SpdFaultView extends Dialog {
    private FaultAdapter adapter;
    private OnDismissListener onDismissListener;
    private FaultDialogBinding binding;
    /**
     * Stays null until setData is called; the all-faults AI button checks for null or empty before
     * using it.
     */
    private List<FaultDataModel> faultCodes;

    public interface Callback {
        void onErase();

        void onFreeze(int faultIndex);
    }

    private Handler pollingHandler = new Handler(Looper.getMainLooper());
    private Runnable pollingRunnable;
    /**
     * Re-polls left for the multi-fault request. Each POST resets it to 10, and the loading
     * dialog's cancel button sets it to -1 so the next aiGetExplain call returns without a
     * request.
     */
    private int pollCount = 10;
    private CustomLoadingDialog loadingDialog;

    private AIGuideView aiGuideView;

    /**
     * A single thread, so stream jobs run one after another; an older job's loop exits once
     * streamGeneration moves past its captured value.
     */
    private final ExecutorService streamExecutor = Executors.newSingleThreadExecutor();
    private volatile boolean isStreaming = false;
    /**
     * Incremented by each new stream. Every worker and UI runnable compares its captured value
     * with this field and stops, or drops its result, when they differ.
     */
    private volatile int streamGeneration = 0;
    private volatile boolean userCancelled = false;
    private final Gson gson = new Gson();

    private final Handler renderHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the full text accumulated so far, not a delta. It is written by the stream thread and
     * read by the delayed render on the main thread.
     */
    private volatile String pendingText = null;
    /**
     * True while a render is already posted, so a burst of tokens leads to only one post.
     */
    private volatile boolean renderScheduled = false;
    /**
     * Number of characters of the accumulated text already appended to aiGuideView. A render
     * appends only what lies beyond it.
     */
    private int lastSentLen = 0;

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * Keeps the list reference for the all-faults request and passes it to the adapter, which the
     * constructor has already created.
     */
    public void setData(List<FaultDataModel> faultCodes) {
        this.faultCodes = faultCodes;
        adapter.updateData(faultCodes);
    }

    public SpdFaultView(Context context, String brand, String model, boolean canErase, Callback callback) {
        super(context, R.style.AnimateDialog);
        binding = FaultDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCancelable(true);
        getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.color_bg_new_ui));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        if (!canErase) {
            binding.llEraseFaults.setVisibility(View.GONE);
        }
        // The cancel button only changes pollCount. It stops polling at the next aiGetExplain call
        // and has no effect on a running stream.
        loadingDialog = new CustomLoadingDialog(getContext())
                .setCancelable(false)
                .setTitle("در حال دریافت اطلاعات...")
                .showCancelButton(true, () -> pollCount = -1);
        // brand and model are captured here and by the all-faults button, so every AI request
        // carries the values given to the constructor.
        adapter = new FaultAdapter(canErase, new ArrayList<>(), new FaultAdapter.ItemClickListener() {
            @Override
            public void onSearchAi(String faultCode, String faultDescription) {
                aiPostExplain(faultCode, faultDescription, brand, model);
            }

            @Override
            public void onFreeze(int faultIndex) {
                callback.onFreeze(faultIndex);
            }
        });
        // Only the ACTION_UP of the back key is handled, so one press cancels once; the down event
        // returns false and passes through.
        setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            cancel();
            return true;
        });
        binding.rlHeader.btnBack.setOnClickListener(view -> {
            cancel();
        });
        binding.rlHeader.tvTitle.setText("کد های خطا");
        binding.rlHeader.btnSupport.setVisibility(View.GONE);
        binding.llAllFaultAiAssistant.setOnClickListener(view -> {
            // With no faults, a toast is shown and no request is sent.
            if ((faultCodes == null) || (faultCodes.size() <= 0)) {
                Toast.makeText(context, " خطایی ثبت نشده است!", Toast.LENGTH_SHORT).show();
                return;
            }
            // One entry per fault, pairing its code with its value.
            List<AiMultiFaultDataModel> listFaults = new ArrayList();
            for (int i = 0; i < faultCodes.size(); ++i) {
                listFaults.add(new AiMultiFaultDataModel(faultCodes.get(i).getFaultCode(), faultCodes.get(i).getFaultValue()));
            }
            aiPostMultiExplain(listFaults, brand, model);
        });
        binding.llEraseFaults.setOnClickListener(view -> {
            // The dialog is cancelled first, which also fires onDismissListener, and only then is
            // the erase callback invoked.
            cancel();
            callback.onErase();
        });
        setupAIGuidView();
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void cancel() {
        if (pollingRunnable != null) {
            pollingHandler.removeCallbacks(pollingRunnable);
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        super.cancel();
    }

    private void setupAIGuidView() {
        aiGuideView = new AIGuideView(getContext());
        // Cancelling the AI view sets isStreaming false so the stream loop exits at its next
        // check, and drops any queued render.
        aiGuideView.setOnCancelListener(dialogInterface -> {
            isStreaming = false;
            userCancelled = true;
            renderScheduled = false;
            pendingText = null;
            renderHandler.removeCallbacksAndMessages(null);
        });
        // Returns true for every key, so all key events stay inside the AI view; back cancels it
        // on key up.
        aiGuideView.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) aiGuideView.cancel();
            }
            return true;
        });
    }

    // ── API POST
    private void aiPostExplain(String faultCode, String faultDescription, String brand, String model) {
        // Shares pollCount with the polling flow and resets it after any earlier cancel.
        pollCount = 10;
        loadingDialog.show();
        ApiService apiService = ApiClient.getAiClient().create(ApiService.class);
        AiExplainPostRequest request = new AiExplainPostRequest("mechanic", faultCode, faultDescription, brand, model);
        apiService.aiExplainPost(Prefs.getAccessToken(), request).enqueue(new GeneralCallback2<AiExplainPostResponse>() {
            @Override
            public void onSuccess(Response<AiExplainPostResponse> response) {
                AiExplainPostResponse result = response.body();
                // A stream needs both the payload and the stream token; if either is missing, no
                // stream starts.
                if (result == null || result.getPayload() == null || result.getStream_token() == null) {
                    loadingDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), "پاسخ نامعتبر از سرور", SnackBarType.ERROR);
                    return;
                }
                // The loading dialog stays open until the first text is rendered or the stream
                // ends.
                aiGuideView.prepareForNewStream("شرح خطا");
                aiGetExplainStream(result.getStream_token(), result.getPayload());
            }

            @Override
            public void onError(EnhancedResponse error) {
                loadingDialog.dismiss();
                UIHelper.showSnackBar(binding.getRoot(), error.getMessage(), SnackBarType.ERROR);
            }

            @Override
            public void onConnectivityError() {
                loadingDialog.dismiss();
                UIHelper.showSnackBar(binding.getRoot(), "خطا در اتصال به شبکه", SnackBarType.ERROR);
            }
        });
    }

    private void aiGetExplainStream(String requestId, AiExplainPayloadDataModel payloadDataModel) {
        ApiService apiService = ApiClient.getClientApp().create(ApiService.class);
        String token = Prefs.getAccessToken();

        // Pre-increment gives this stream a new number at once, so any earlier worker or queued
        // runnable stops matching. The reset below starts rendering from character zero.
        final int generation = ++streamGeneration;
        isStreaming = true;
        userCancelled = false;
        pendingText = null;
        renderScheduled = false;
        lastSentLen = 0;
        renderHandler.removeCallbacksAndMessages(null);

        streamExecutor.execute(() -> {
            // call.execute blocks this executor thread until the response headers arrive.
            Call<ResponseBody> call = apiService.aiExplainGetStream(token, requestId, payloadDataModel);
            try {
                Response<ResponseBody> streamResponse = call.execute();
                // A non-success code or a missing body ends the job here; the finally block still
                // runs.
                if (!streamResponse.isSuccessful() || streamResponse.body() == null) {
                    loadingDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), "پاسخ نامعتبر از سرور", SnackBarType.ERROR);
                    return;
                }

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(streamResponse.body().byteStream(), "UTF-8"));
                StringBuilder accumulatedText = new StringBuilder();
                String currentEvent = null;
                boolean firstToken = true;
                String line;

                // Reading stops when the user cancels (isStreaming false), when a newer stream has
                // started, or when the server closes the stream.
                while (isStreaming && generation == streamGeneration && (line = reader.readLine()) != null) {
                    // A blank line ends an event, so the event type is cleared and later data
                    // lines need a new event line.
                    if (line.isEmpty()) {
                        currentEvent = null;
                        continue;
                    }
                    // For example, "event: token" sets currentEvent to "token".
                    if (line.startsWith("event:")) {
                        currentEvent = line.substring(6).trim();
                        continue;
                    }
                    // Only data lines carry content; lines starting with anything other than
                    // event: or data: are skipped.
                    if (!line.startsWith("data:")) continue;
                    String data = line.substring(5).trim();

                    // A data line inside a "done" event ends reading. Data under other or missing
                    // event types is ignored.
                    if ("done".equals(currentEvent)) break;

                    if ("token".equals(currentEvent)) {
                        String text = extractText(data);
                        if (text != null && generation == streamGeneration) {
                            accumulatedText.append(text);
                            // pendingText gets the whole string so far. For example, tokens "Ab"
                            // then "cd" make it "Abcd"; if "Ab" was already sent, the render
                            // appends only "cd".
                            pendingText = accumulatedText.toString();
                            if (firstToken) {
                                firstToken = false;
                            }
                            scheduleRender();
                        }
                    }
                }
                reader.close();
                final String finalText = accumulatedText.toString();
                // Final flush on the UI thread. It cancels any queued render and appends the rest
                // that has not been sent yet, unless a newer stream exists or the user cancelled.
                getOwnerActivity().runOnUiThread(() -> {
                    if (generation != streamGeneration) return;
                    renderHandler.removeCallbacksAndMessages(null);
                    renderScheduled = false;
                    if (userCancelled || aiGuideView == null) return;
                    if (finalText.length() > lastSentLen) {
                        String delta = finalText.substring(lastSentLen);
                        lastSentLen = finalText.length();
                        loadingDialog.dismiss();
                        aiGuideView.appendContent(delta);
                    }
                });

            } catch (Exception err) {
                loadingDialog.dismiss();
            } finally {
                // Runs on every exit path, including the early return and the catch, so the
                // loading dialog is always dismissed. isStreaming is cleared only if no newer
                // stream has started.
                loadingDialog.dismiss();
                // A newer stream may already have set isStreaming true, so only the current
                // generation clears it.
                if (generation == streamGeneration) {
                    isStreaming = false;
                }
            }
        });
    }

    /**
     * Parses a data payload as a JSON object and returns its "text" member. For example,
     * {"text":"hi"} gives "hi". Malformed JSON, a missing member or a value that can't be read as
     * a string gives null.
     */
    private String extractText(String data) {
        try {
            JsonObject obj = gson.fromJson(data, JsonObject.class);
            if (obj != null && obj.has("text")) {
                return obj.get("text").getAsString();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Combines frequent tokens into at most one render every 80 ms. Tokens that arrive in that
     * window only update pendingText, and the render takes the latest value. Example: with
     * lastSentLen 5 and pendingText of length 12, characters 5 to 11 are appended and lastSentLen
     * becomes 12.
     */
    private void scheduleRender() {
        if (renderScheduled) return;
        renderScheduled = true;
        renderHandler.postDelayed(() -> {
            renderScheduled = false;
            String text = pendingText;
            if (userCancelled || text == null || aiGuideView == null) return;
            if (text.length() > lastSentLen) {
                String delta = text.substring(lastSentLen);
                lastSentLen = text.length();
                loadingDialog.dismiss();
                aiGuideView.appendContent(delta);
            }
        }, 80);
    }

    // ── API  GET
    private void aiGetExplain(String requestID) {
        // A negative count means the user cancelled, so polling ends here.
        if (pollCount < 0) {
            loadingDialog.dismiss();
            return;
        }
        ApiService apiService = ApiClient.getAiClient().create(ApiService.class);
        apiService.aiExplainGet(Prefs.getAccessToken(), requestID).enqueue(new GeneralCallback2<AiExplainGetResponse>() {
            @Override
            public void onSuccess(Response<AiExplainGetResponse> response) {
                // processing or pending counts as unfinished; any other status is treated as done,
                // and its explanation is shown. Starting from 10, eleven unfinished replies in a
                // row take the count to -1, which ends polling with an error after eleven GETs.
                if (response.body().getData().getRequest_status().equals("processing") ||
                        response.body().getData().getRequest_status().equals("pending")) {
                    pollCount--;
                    if (pollCount < 0) {
                        if (pollingRunnable != null) {
                            pollingHandler.removeCallbacks(pollingRunnable);
                        }
                        loadingDialog.dismiss();
                        UIHelper.showSnackBar(binding.getRoot(), "خطا در دریافت اطلاعات", SnackBarType.ERROR);
                    } else {
                        // The runnable is stored so that cancel() can remove the pending poll.
                        pollingRunnable = () -> aiGetExplain(requestID);
                        pollingHandler.postDelayed(pollingRunnable, 5000);
                    }
                } else {
                    loadingDialog.dismiss();
                    aiGuideView.showFullTextTyped("شرح خطا", response.body()
                            .getData()
                            .getResponse()
                            .getExplain()
                            .getExplainString());
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                loadingDialog.dismiss();
                UIHelper.showSnackBar(binding.getRoot(), error.getMessage(), SnackBarType.ERROR);
            }

            @Override
            public void onConnectivityError() {
                loadingDialog.dismiss();
                UIHelper.showSnackBar(binding.getRoot(), "خطا در اتصال به شبکه", SnackBarType.ERROR);
            }
        });
    }

    private void aiPostMultiExplain(List<AiMultiFaultDataModel> list, String brand, String model) {
        pollCount = 10;
        loadingDialog.show();
        ApiService apiService = ApiClient.getAiClient().create(ApiService.class);
        AiExplainMultiPostRequest request = new AiExplainMultiPostRequest("mechanic", list, brand, model);
        apiService.aiExplainMultiPost(Prefs.getAccessToken(), request).enqueue(new GeneralCallback2<AiExplainNormalResponse>() {
            @Override
            public void onSuccess(Response<AiExplainNormalResponse> response) {
                // completed also goes through aiGetExplain, whose first GET then shows the result
                // without waiting. Any other status is reported as an error.
                if (response.body().getRequest_status().equals("processing") ||
                        response.body().getRequest_status().equals("pending") ||
                        response.body().getRequest_status().equals("completed")) {
                    aiGetExplain(response.body().getRequest_id());
                } else {
                    loadingDialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), "خطا در دریافت اطلاعات", SnackBarType.ERROR);
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                loadingDialog.dismiss();
                UIHelper.showSnackBar(binding.getRoot(), error.getMessage(), SnackBarType.ERROR);
            }

            @Override
            public void onConnectivityError() {
                loadingDialog.dismiss();
                UIHelper.showSnackBar(binding.getRoot(), "خطا در اتصال به شبکه", SnackBarType.ERROR);
            }
        });
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
