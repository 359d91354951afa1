/*
 * Collects the first registration step (full name, a ten-digit national code, state and city) for
 * a new sign-up, or for a profile edit when the "type" argument is "edit". onCreateView binds the
 * views, then requests both the saved data for that mode and the state list. The saved-data
 * callback keeps the last state and city ids and requests the states a second time so spState can
 * preselect them. A state choice loads that state's cities through get_cities into spCity, which
 * applies the saved city once and then clears both ids. Submitting runs validated, which either
 * registers (storing the session from the reply, then restarting at the splash screen) or edits
 * (posting a bus event to move on).
 */
package com.welbevia.mechanic.register.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.RegisterEditStepManagerBus;
import com.welbevia.mechanic.bus.RegisterNotifsManageBus;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.mechanic.register.utils.utils.adapterSpinnerCity;
import com.welbevia.mechanic.register.utils.utils.adapterSpinnerState;
import com.welbevia.mechanic.register.utils.utils.datamodelSpinnerCity;
import com.welbevia.mechanic.register.utils.utils.datamodelSpinnerState;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.datamodels.CityDataModel;
import com.welbevia.mechanic.retrofit.models.datamodels.StateDataModel;
import com.welbevia.mechanic.retrofit.models.requests.EditStep1Request;
import com.welbevia.mechanic.retrofit.models.requests.GetCitiesRequest;
import com.welbevia.mechanic.retrofit.models.requests.RegisterStep1Request;
import com.welbevia.mechanic.retrofit.models.requests.VerifyMobileRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetCitiesResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStep1Response;
import com.welbevia.mechanic.retrofit.models.responses.GetStatesResponse;
import com.welbevia.mechanic.retrofit.models.responses.RegisterStep1Response;
import com.welbevia.mechanic.splash.SplashActivity;
import com.welbevia.mechanic.utils.security.EncryptionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class RegisterStep1Fragment extends Fragment {

    private static final String TAG = "RegisterStep1FragmentTAG";

    private View view;
    ShimmerFrameLayout shimmer;
    private LinearLayout ll_viral;
    private EditText et_viral_code;
    private CircularProgressButton btn_submit;
    private TextView tv_mobile;
    private EditText et_name;
    private EditText et_national_code;
    private EditText et_home_address;
    private Spinner sp_state;
    private Spinner sp_city;
    private String str_name;
    private String str_national_code;
    private String str_home_address;
    private String str_state;
    private String str_city;


    boolean isoncreate = true;
    boolean havelastlocid = false;
    boolean havelistoflocid = false;
    /**
     * Saved state and city ids restored from the server. spState uses laststateid as a spinner
     * position, and spCity looks lastcityid up in idofcity. Both go back to 0 once a city list has
     * been shown.
     */
    int laststateid = 0;
    int lastcityid = 0;
    /**
     * Both default to "-1" when the arguments lack them. Only a type equal to "edit" selects
     * profile editing; any other value takes the registration path.
     */
    private String mobile = "-1";
    private String type = "-1";


    /**
     * Puts only the mobile into the arguments, so an instance made here reads type as "-1" and
     * runs the registration path.
     */
    public static RegisterStep1Fragment newInstance(String mobile) {
        RegisterStep1Fragment fragment = new RegisterStep1Fragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mobile = getArguments().getString("mobile", "-1");
            type = getArguments().getString("type", "-1");

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_step1_info, container, false);
        lasttime = Calendar.getInstance().getTime();
        init();
        tv_mobile.setText(mobile);
        // Records on the host activity that step one is the one showing.
        RegisterActivity.Step = 1;

        /* Check Main Program Type Register Or Edit Profile */
        Log.d("mojtaba", "type: " + type );
        // In edit mode the referral-code row is hidden and the profile is loaded with the access
        // token; otherwise the saved registration data is loaded by mobile.
        if (type.equals("edit")) {
            ll_viral.setVisibility(View.GONE);

            get_edit_step1();
        } else {
            get_register_step1();
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validated();
            }

        });

        // Requested right away, independently of the saved-data request. That request's callback
        // asks for the states again once the saved ids are known, and each success rebuilds both
        // spinners.
        get_states();


        return view;
    }

    /**
     * Builds the state list as a placeholder at position 0 followed by each server state in order,
     * then attaches it and selects position laststateid. A later selection clears the city spinner
     * and fetches that state's cities. A state whose getters throw is skipped.
     */
    private void spState(ArrayList<StateDataModel> states) {

        // Placeholder item first, then the states from the server
        final List<datamodelSpinnerState> datamodels = new ArrayList<>();
        datamodels.clear();
        datamodelSpinnerState d = new datamodelSpinnerState();
        d.setId(0);
        d.setState("استان");
        datamodels.add(d);
        // Initialize dynamic list data
        for (int i = 0; i < states.size(); i++) {
            try {
                datamodelSpinnerState datamodel = new datamodelSpinnerState();
                datamodel.setId(states.get(i).getId());
                datamodel.setState(states.get(i).getState_name());
                datamodels.add(datamodel);
            } catch (Exception e) {
            }

        }
        Log.e("sddssvvs", String.valueOf(datamodels.size()));
        //Set Adapter Information State

        if (getContext() != null) {
            try {
                adapterSpinnerState adapter = new adapterSpinnerState(getContext(), R.layout.item_spinner_state_city, datamodels);
                sp_state.setAdapter(adapter);
                // laststateid is passed as a position, not looked up by id; with 0 the placeholder
                // stays selected.
                sp_state.setSelection(laststateid);
                sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {
                        // Ignore the first selection fired when the adapter is set
                        if (!dofirsttime){
                            // The flag is a field that is never set back to false, so only the
                            // first selection event over the fragment's lifetime is dropped.
                            // Events from adapters attached by later get_states calls go through.
                            dofirsttime = true;
                            return;
                        }
                        datamodelSpinnerState model = adapter.getItem(position);

                        Log.d("mojtaba", "fffff: " + String.valueOf(model.getId()));
                        try {
                            // The old city list is removed before the request, so no city of the
                            // previous state stays listed while the new list loads.
                            sp_city.setAdapter(null);
                            get_cities(model.getId());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shared by every state listener the fragment attaches; see its use in spState.
     */
    boolean dofirsttime = false;
    /**
     * Server ids of the cities shown in the city spinner, in display order, without the
     * placeholder. Spinner position p corresponds to idofcity.get(p - 1).
     */
    ArrayList<Integer> idofcity = new ArrayList<>();

    /**
     * Builds the city list as a placeholder plus each city with a usable name, and refills
     * idofcity in the same order so positions and ids stay aligned. Then it applies the saved
     * city, if any, and attaches a listener that ends the loading shimmer.
     */
    private void spCity(ArrayList<CityDataModel> cities) {

        // Placeholder item first, then the cities from the server
        idofcity.clear();
        final List<datamodelSpinnerCity> datamodels = new ArrayList<>();
        datamodelSpinnerCity d = new datamodelSpinnerCity();
        d.setId(0);
        d.setCity("شهر");
        datamodels.add(d);
        // Initialize dynamic list data

        for (int i = 0; i < cities.size(); i++) {
            try {
                Log.d("mojtaba", "i: " + i);
                // Entries with a null name or the text "null" are left out of both lists, so the
                // alignment between rows and idofcity holds.
                if (cities.get(i).getCity_name() != null && !cities.get(i).getCity_name().equals("null")){
                    datamodelSpinnerCity datamodel = new datamodelSpinnerCity();
                    idofcity.add(cities.get(i).getId());
                    // The row id is the loop index i, not the server id; the server id is kept
                    // only in idofcity.
                    datamodel.setId(i);
                    datamodel.setCity(cities.get(i).getCity_name());
                    datamodels.add(datamodel);
                }
            } catch (Exception e) {
            }
        }

        //Set Adapter Information City

        try {
            adapterSpinnerCity adapter = new adapterSpinnerCity(getContext(), R.layout.item_spinner_state_city, datamodels);
            Log.d("mojtaba", "datamodels created 1" );
            sp_city.setAdapter(adapter);
            Log.d("mojtaba", "datamodels created 2" );
            if (lastcityid != 0){
                // The saved city id is turned into a position by finding it in idofcity, plus one
                // for the placeholder. An id that is not listed gives the placeholder position.
                Log.d("mojtabads", String.valueOf(idofcity.indexOf(lastcityid) +1));
                // For example, with idofcity [41, 57, 63] and lastcityid 57, indexOf gives 1 and
                // position 2 is selected.
                sp_city.setSelection(idofcity.indexOf(lastcityid) +1);
            }
            else {
                sp_city.setSelection(0);
            }
            // Cleared after one use, so a later state change starts its city list at the
            // placeholder instead of reapplying the restored city.
            lastcityid = 0;
            laststateid = 0;
            Log.d("mojtaba", "datamodels created 3" );
            sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    try {


                        // Any city selection event ends the loading shimmer.
                        shimmer.stopShimmer();
                        shimmer.hideShimmer();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } catch (Exception e) {
        }

    }
    /**
     * Accepts only a code of exactly ten digits after spaces are removed, and rejects ten repeats
     * of one digit. The first nine digits are weighted 10 down to 2 and summed. The remainder mod
     * 11 is kept if below 2, otherwise replaced by 11 minus it, and the result must equal the last
     * digit.
     */
    private boolean nationalcode_validator(String code) {

        String shomareMeli = code.replaceAll(" ", "");
        List<String> listShomareMeli2 = new ArrayList<>(Arrays.asList("1111111111", "2222222222", "3333333333", "4444444444",
                "5555555555", "6666666666", "7777777777",
                "8888888888", "9999999999", "0000000000"));
        if (listShomareMeli2.contains(shomareMeli)) {
            return false;
        } else {
            if (shomareMeli.length() != 10) {
                return false;
            } else {
                int i = 0;
                // A trailing space is appended and the loop stops one short of the end, so exactly
                // the ten code characters are parsed one at a time. Any non-digit makes
                // Integer.valueOf throw, and the code is rejected.
                String shMeli = shomareMeli + " ";
                ArrayList<Integer> numbers = new ArrayList<>();
                while (i < shMeli.length() - 1) {
                    try {
                        int n = i + 1;
                        numbers.add(Integer.valueOf(shMeli.substring(i, n)));
                        i = n;
                    } catch (Exception e) {
                        return false;
                    }
                }
                int s = 0;
                int j = 10;

                // Runs over the first nine digits only; the tenth is the check digit compared
                // below.
                for (int k = 0; k < numbers.size() - 1; k++) {
                    Log.d("mojtaba", numbers.get(k) + " * " + String.valueOf(j));
                    s += numbers.get(k) * j;
                    j--;
                }

                int bagimande = s % 11;
                Log.d("mojtaba", "baghimande: " + bagimande);
                // For example, a weighted sum of 112 leaves 2, which becomes 9, so the last digit
                // must be 9. A remainder of 0 or 1 must match the last digit as is.
                bagimande = bagimande >= 2 ? 11 - bagimande : bagimande;


                if (numbers.get(9) == bagimande) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, posting an error message on the
     * event bus. Only when name, national code, state and city all pass does it lock the button
     * and send.
     */
    private void validated() {
        /*validate name */
        str_name = et_name.getText().toString().trim();
        // The trimmed name must have at least four characters.
        if (str_name.length() <= 3) {
            EventBus.getDefault().post(new RegisterNotifsManageBus("error", "نام و نام خانوادگی وارد نشده!"));
            return;
        }

        /*validate National Code */
        str_national_code = et_national_code.getText().toString().trim();
        if (!nationalcode_validator(str_national_code)) {
            EventBus.getDefault().post(new RegisterNotifsManageBus("error", "کد ملی صحیح نیست"));
            return;
        }

        // Both request builders send a fixed dash string as the address rather than this value.
        str_home_address = et_home_address.getText().toString().trim();
        /*Validate State */
        str_state = String.valueOf(sp_state.getSelectedItemId());
        if (sp_state.getSelectedItemId() > 0) {


            /*Validate City */
            if (sp_city.getSelectedItemId() > 0) {
                // The placeholder occupies position 0, so position minus one indexes idofcity. For
                // example, position 3 yields idofcity.get(2), the server id sent as the city.
                int position = sp_city.getSelectedItemPosition() - 1;
                int idofselectedcity = idofcity.get(position);
                str_city = String.valueOf(idofselectedcity);
                // The button stays disabled and animating until a failure callback reverts it.
                btn_submit.startAnimation();
                btn_submit.setEnabled(false);
                if (type.equals("edit")) {
                    ll_viral.setVisibility(View.GONE);
                    edit_data();
                } else {
                    submite_data();
                }
            } else {
                EventBus.getDefault().post(new RegisterNotifsManageBus("error", "شهر انتخاب نشده است"));
            }

        } else {
            EventBus.getDefault().post(new RegisterNotifsManageBus("error", "استان انتخاب نشده است!"));
        }

    }

    /**
     * Binds views from the inflated layout; it runs in onCreateView before any of these fields is
     * used. The address field starts filled with dashes.
     */
    private void init() {
        shimmer = view.findViewById(R.id.shimmer);
        ll_viral = view.findViewById(R.id.ll_viral);
        et_viral_code = view.findViewById(R.id.et_viral_code);
        btn_submit = view.findViewById(R.id.btn_submit);
        tv_mobile = view.findViewById(R.id.tv_mobile);
        et_name = view.findViewById(R.id.et_name);
        et_national_code = view.findViewById(R.id.et_national_code);
        et_home_address = view.findViewById(R.id.et_home_address);
        sp_state = view.findViewById(R.id.sp_state);
        sp_city = view.findViewById(R.id.sp_city);
        et_home_address.setText("------------");
    }

    void submite_data() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Carries the mobile, the validated fields, the registration type and the stored Firebase
        // token. The referral code is set just below, as "-" when the field is empty.
        RegisterStep1Request registerStep1Request = new RegisterStep1Request(mobile, str_name, str_national_code, "--------------", str_state, str_city, type, Prefs.getFirebaseToken());

        if (et_viral_code.getText().toString().equals("")) {
            registerStep1Request.setViral_code("-");
        } else {
            registerStep1Request.setViral_code(et_viral_code.getText().toString());
        }

        apiService.registerstep1(registerStep1Request).enqueue(new GeneralCallback2<RegisterStep1Response>() {
            @Override
            public void onSuccess(Response<RegisterStep1Response> responseBody) {

                // Stores the session from the reply: the access token (saved twice, under two
                // keys), the chat password when present, the user id, the refresh token encrypted
                // with the context, the node token and the mobile.
                Prefs.setAccessToken(responseBody.body().getAccess_token());
                /*Chat*/
                if (responseBody.body().getChat_password() != null) {
                    Prefs.setchatpassword(responseBody.body().getChat_password());
                }
                Prefs.setUserID(String.valueOf(responseBody.body().getUser_id()));
                Prefs.setshakeritoken(responseBody.body().getAccess_token());
                Prefs.setRefreshToken(EncryptionUtils.encrypt(getContext(), responseBody.body().getRefresh_token()));
                /*Notifications*/
                Prefs.setNodetoken(responseBody.body().getNode_token());
                // Topic id and MQTT user name are "m" followed by the returned mobile without its
                // first two characters.
                Prefs.setTopicId("m"+responseBody.body().getMobile().substring(2));
                Prefs.setMqttUserName("m"+responseBody.body().getMobile().substring(2));
                Prefs.setMobile(responseBody.body().getMobile());
                // Restarts at the splash screen and closes the host activity, leaving the
                // registration flow.
                startActivity(new Intent(getActivity(), SplashActivity.class));
                getActivity().finish();
            }

            @Override
            public void onError(EnhancedResponse errBody) {
                // Returns when the fragment is detached, since there is then no context for the
                // toast. Otherwise the button is restored so the user can try again.
                if (getContext() == null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "خطا در ارسال اطلاعات!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "لطفا از اتصال به اینترنت اطمینان حاصل کنید!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Sends the edited fields with the stored access token. On success it saves the name locally
     * and posts a step event carrying 2, the mobile and the type. The button is left in its
     * loading state.
     */
    void edit_data() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        EditStep1Request editStep1Request = new EditStep1Request(str_name, str_national_code, "------------------", str_state, str_city);

        apiService.editstep1(Prefs.getAccessToken(), editStep1Request).enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> responseBody) {
                Prefs.setUserName(str_name);
                EventBus.getDefault().post(new RegisterEditStepManagerBus(2, mobile, type));
            }

            @Override
            public void onError(EnhancedResponse errBody) {
                if (getContext() == null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "خطا در ارسال اطلاعات!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "لطفا از اتصال به اینترنت اطمینان حاصل کنید!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    static Date lasttime;

    /* Get States From API */
    void get_states() {
        // Each success first resets the city spinner to only its placeholder, then rebuilds the
        // states, so a stale city list never stays beside a fresh state list. Exceptions in that
        // step are swallowed.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        apiService.getstates().enqueue(new GeneralCallback2<GetStatesResponse>() {
            @Override
            public void onSuccess(Response<GetStatesResponse> responseBody) {
                try {
                    // Reset the city spinner to its placeholder item
                    final List<datamodelSpinnerCity> datamodels = new ArrayList<>();

                    datamodelSpinnerCity d = new datamodelSpinnerCity();
                    d.setId(0);
                    d.setCity("شهر");
                    datamodels.add(d);

                    //Set Adapter Information City
                    adapterSpinnerCity adapter = new adapterSpinnerCity(getContext(), R.layout.item_spinner_state_city, datamodels);
                    sp_city.setAdapter(adapter);
                    sp_city.setSelection(0);
                    spState(responseBody.body().getStates());
                } catch (Exception e) {

                }

            }

            @Override
            public void onError(EnhancedResponse errBody) {
                if (getContext() == null) return;
                // Load failures also re-enable the submit button, which recovers a button left
                // loading by a send.
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /* Get Cities From API */
    void get_cities(int state_id) {
        // Fetches the cities of the given state id and hands them to spCity, which applies any
        // saved city once.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        GetCitiesRequest getCitiesRequest = new GetCitiesRequest(state_id);
        Log.d("mojtaba", "getcities");
        apiService.getcities(state_id).enqueue(new GeneralCallback2<GetCitiesResponse>() {
            @Override
            public void onSuccess(Response<GetCitiesResponse> responseBody) {
                Log.d("mojtaba", "getcities onSuccess");
                spCity(responseBody.body().getCities());
            }

            @Override
            public void onError(EnhancedResponse errBody) {
                if (getContext() == null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /* Get Saved Registration Data From API */
    void get_register_step1() {
        // Loads what was saved for this mobile during registration and fills the fields. It stores
        // the name locally ("--" when absent) and keeps the saved state and city ids. Then it
        // requests the states again so they can be preselected.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        VerifyMobileRequest verifyMobileRequest = new VerifyMobileRequest(mobile);
        apiService.getregisterstep1(mobile).enqueue(new GeneralCallback2<GetRegisterStep1Response>() {
            @Override
            public void onSuccess(Response<GetRegisterStep1Response> responseBody) {
                et_name.setText(responseBody.body().getName() == null ? "" : responseBody.body().getName());
                Prefs.setUserName(responseBody.body().getName() == null ? "--" : responseBody.body().getName());
                String nationalCode = responseBody.body().getNational_code() == null ? "" : responseBody.body().getNational_code();

                // Restore leading zeros lost by the server
                while (nationalCode.length() < 10 && !nationalCode.equals("")) {
                    // Example: "12345678" becomes "0012345678"; an empty code is left empty.
                    nationalCode = "0" + nationalCode;
                }

                et_national_code.setText(nationalCode);
                String home_address = responseBody.body().getHome_address() != null ? responseBody.body().getHome_address() : "";
                et_home_address.setText(home_address);
                if (responseBody.body().getState() != null) {
                    // Integer.parseInt throws on non-numeric text, which ends this callback before
                    // get_states runs.
                    laststateid = Integer.parseInt(responseBody.body().getState());
                }
                if (responseBody.body().getCity() != null) {
                    lastcityid = Integer.parseInt(responseBody.body().getCity());
                }
                get_states();
            }

            @Override
            public void onError(EnhancedResponse errBody) {
                if (getContext() == null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /* Get Profile Data For Editing From API */
    void get_edit_step1() {
        // Same as the registration load, but authorized by the stored access token, without saving
        // the name, and treating state and city as absent only when they equal the text "null".
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.geteditstep1(Prefs.getAccessToken()).enqueue(new GeneralCallback2<GetRegisterStep1Response>() {
            @Override
            public void onSuccess(Response<GetRegisterStep1Response> responseBody) {
                et_name.setText(responseBody.body().getName() == null ? "" : responseBody.body().getName());

                String nationalCode = responseBody.body().getNational_code() == null ? "" : responseBody.body().getNational_code();

                // Restore leading zeros lost by the server
                while (nationalCode.length() < 10 && !nationalCode.equals("")) {
                    nationalCode = "0" + nationalCode;
                }

                et_national_code.setText(nationalCode);

                String home_address = responseBody.body().getHome_address() != null ? responseBody.body().getHome_address() : "";
                et_home_address.setText(home_address);
                // Only the literal text "null" counts as absent here; any other text is parsed as
                // an id.
                if (!responseBody.body().getState().equals("null")){
                    laststateid = Integer.parseInt(responseBody.body().getState());
                }
                if (!responseBody.body().getCity().equals("null")){
                    lastcityid = Integer.parseInt(responseBody.body().getCity());
                }
                // Requests the states again now that laststateid and lastcityid are set, so
                // spState and spCity can preselect them.
                get_states();
            }

            @Override
            public void onError(EnhancedResponse errBody) {
                if (getContext() == null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();

            }
        });

    }


}
