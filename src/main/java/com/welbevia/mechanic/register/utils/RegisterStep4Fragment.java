/*
 * Shows the list of cars the server accepts and lets the user pick some of them, for either a new
 * registration or an edit. onCreate reads the mobile number and mode from the arguments.
 * onCreateView wires the buttons and calls get_cars, which builds the list and adapter. It then
 * calls get_Edit_Step4 or get_Register_Step4, which ticks the cars saved earlier and stops the
 * shimmer. The picked ids live in str_cars, which is rebuilt on each item click and sent by
 * submit_cars or edit_cars; on status 1 either one posts a RegisterEditStepManagerBus event for
 * step 5.
 */
package com.welbevia.mechanic.register.utils;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.RegisterEditStepManagerBus;
import com.welbevia.mechanic.bus.RegisterNotifsManageBus;
import com.welbevia.mechanic.bus.RegisterStepManagerBus;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.mechanic.register.utils.utils.adapterAcceptableCars;
import com.welbevia.mechanic.register.utils.utils.datamodelAcceptableCars;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.datamodels.AcceptableCarDataModel;
import com.welbevia.mechanic.retrofit.models.requests.EditStep4Request;
import com.welbevia.mechanic.retrofit.models.requests.RegisterStep4Request;
import com.welbevia.mechanic.retrofit.models.requests.VerifyMobileRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetAcceptableCarsResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStep4Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class RegisterStep4Fragment extends Fragment {

    private static final String TAG = "RegisterStep4Fragment";
    /**
     * Kept as "-1" only when the fragment has no arguments; onCreate overwrites both fields
     * otherwise.
     */
    private String mobile = "-1";
    /**
     * Only the exact value "edit" chooses the edit endpoints; any other value, "-1" included,
     * takes the registration path.
     */
    private String type = "-1";
    /**
     * Written by the step 4 loaders with the server's saved string and rewritten by every item
     * click, so a submit with no clicks resends the loaded selection.
     */
    private String str_cars = "";
    private View view;
    /**
     * Placeholder over the list; it is stopped only in the onSuccess of get_Register_Step4 and
     * get_Edit_Step4.
     */
    ShimmerFrameLayout shimmer;
    ArrayList<AcceptableCarDataModel> cars;
    /**
     * One entry per car from the server, in server order. The adapter holds this same list, so
     * flags set by the loaders appear after notifyDataSetChanged.
     */
    List<datamodelAcceptableCars> datamodels;
    adapterAcceptableCars adapter;
    private CircularProgressButton btn_submit;
    private TextView btn_previous;
    private RecyclerView rv_acceptable_cars;

    public RegisterStep4Fragment() {
        // Required empty public constructor
    }

    /**
     * The keys "mobile" and "type" must match the ones onCreate reads back. Bundle arguments are
     * restored by the framework when the fragment is recreated.
     */
    public static RegisterStep4Fragment newInstance(String mobile,String type) {
        RegisterStep4Fragment fragment = new RegisterStep4Fragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // No default is given here, so a bundle without "mobile" sets the field to null rather
            // than keeping "-1".
            this.mobile = getArguments().getString("mobile");
            this.type = getArguments().getString("type","-1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_step4_info, container, false);
        // Must run before the listeners below are attached, because the button fields are null
        // until init looks them up.
        init();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // str_cars is "@id1@id2..."; it holds a selection only if some id remains
                if (str_cars.replace("@", "").trim().length() > 0) {
                    // The button stays disabled until a response arrives. It is reverted on
                    // success, onError and onConnectivityError, so the user can resubmit.
                    btn_submit.startAnimation();
                    btn_submit.setEnabled(false);
                    // The same mode string that chose the loader in get_cars also chooses the
                    // submit endpoint.
                    if (type.equals("edit")) {
                        edit_cars();
                    } else {
                        submit_cars();
                    }
                }else{
                    // Nothing is sent to the server in this case; the event asks whoever listens
                    // for RegisterNotifsManageBus to show an error.
                    EventBus.getDefault().post(new RegisterNotifsManageBus("error","خودرویی انتخاب نشده است!"));
                }

            }
        });

        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("step2to4", String.valueOf(RegisterActivity.step2to4));
                // The static flag on RegisterActivity decides which step number the previous
                // button reports: 2 when it is set, otherwise 3. The event is posted before the
                // back press pops this screen.
                if(RegisterActivity.step2to4){
                    EventBus.getDefault().post(new RegisterStepManagerBus(2));
                }else{
                    EventBus.getDefault().post(new RegisterStepManagerBus(3));
                }
                requireActivity().onBackPressed();
            }
        });

        // Starts the loading chain. The saved selection can only be applied after this request
        // returns, since marking items needs datamodels and adapter.
        get_cars();

        return view;
    }


    private void init(){
        btn_submit = view.findViewById(R.id.btn_submit);
        btn_previous = view.findViewById(R.id.btn_previous);
        rv_acceptable_cars = view.findViewById(R.id.rv_acceptable_cars);
        shimmer = view.findViewById(R.id.shimmer);
    }

    /**
     * Fetches the car list, turns each car into an unselected row model, installs the adapter and
     * click listener, then starts the loader that matches the mode.
     */
    void get_cars(){
        ApiService service = ApiClient.getClient().create(ApiService.class);
        service.getacceptablecars().enqueue(new GeneralCallback2<GetAcceptableCarsResponse>() {
            @Override
            public void onSuccess(Response<GetAcceptableCarsResponse> response) {
                // A new list on each call, so a repeated call replaces the rows rather than
                // appending to them.
                datamodels = new ArrayList<>();
                for (int i = 0; i < response.body().getCars().size(); i++) {
                    // The try is per item: a car whose fields throw is dropped and the rest still
                    // load. For example, with three cars and the second failing, datamodels ends
                    // with two rows.
                    try {
                        cars = response.body().getCars();
                        datamodelAcceptableCars model = new datamodelAcceptableCars();
                        model.setId(response.body().getCars().get(i).getId());
                        model.setCar(response.body().getCars().get(i).getCar_name());
                        // Every row starts unticked; the saved selection is applied afterwards by
                        // the step 4 loader.
                        model.setSelected(false);
                        datamodels.add(model);
                    }catch (Exception e){}
                }


                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                rv_acceptable_cars.setLayoutManager(layoutManager);
                adapter = new adapterAcceptableCars(getContext(), datamodels);

                adapter.setListItemListener(new adapterAcceptableCars.ListItemListener() {
                    @Override
                    public void onItemClickListener(List<datamodelAcceptableCars> media) {
                        str_cars = "";
                        for (int i = 0; i < media.size(); i++) {
                            if (media.get(i).isSelected()) {
                                str_cars = str_cars + "@" + media.get(i).getId();
                            }
                        }
                    }
                });

                rv_acceptable_cars.setAdapter(adapter);
                // Runs only after setAdapter, so the loader's notifyDataSetChanged refreshes an
                // adapter that is already attached.
                if (type.equals("edit")) {
                    get_Edit_Step4();
                } else {
                    get_Register_Step4();
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                if(getContext()==null) return;
                Toast.makeText(getContext(),"خطا در دریافت اطلاعات!",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onConnectivityError() {
                if(getContext()==null) return;
                Toast.makeText(getContext(),"خطا در دریافت اطلاعات!",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Registration submit: sends the mobile number and the "@"-joined ids.
     */
    void submit_cars(){
        ApiService service = ApiClient.getClient().create(ApiService.class);
        RegisterStep4Request request = new RegisterStep4Request(mobile,str_cars);
        service.registerstep4(request).enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                // Guards against the fragment having been detached while the request was in
                // flight. The error callbacks below have the same guard.
                if(getContext()!=null){
                    btn_submit.revertAnimation();
                    btn_submit.setEnabled(true);
                    // Status 1 moves the flow to step 5 and passes on mobile and type; any other
                    // status only shows a toast, and the button has already been re-enabled.
                    if(response.body().getStatus()==1){
                        EventBus.getDefault().post(new RegisterEditStepManagerBus(5,mobile,type));
                    }else{
                        Toast.makeText(getContext(),"خطایی رخ داده است!",Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(EnhancedResponse error) {
                if(getContext()!=null){
                    btn_submit.revertAnimation();
                    btn_submit.setEnabled(true);
                    Toast.makeText(getContext(),"خطا در دریافت اطلاعات!",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onConnectivityError() {
                if(getContext()==null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(),"خطا در دریافت اطلاعات!",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Edit submit: the user is identified by the stored access token instead of the mobile number,
     * and only the id string is sent.
     */
    void edit_cars() {
        ApiService service = ApiClient.getClient().create(ApiService.class);
        EditStep4Request request = new EditStep4Request(str_cars);
        service.editstep4(Prefs.getAccessToken(), request).enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                if (getContext() != null) {
                    btn_submit.revertAnimation();
                    btn_submit.setEnabled(true);
                    // Same outcome rule as submit_cars: status 1 posts step 5, and any other
                    // status shows a toast.
                    if (response.body().getStatus() == 1) {
                        EventBus.getDefault().post(new RegisterEditStepManagerBus(5, mobile, type));
                    } else {
                        Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                if(getContext()==null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onConnectivityError() {
                if(getContext()==null) return;
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Loads the selection saved during registration, looked up by mobile number. It ticks the
     * matching rows and stops the shimmer.
     */
    void get_Register_Step4(){
        ApiService service = ApiClient.getClient().create(ApiService.class);
        VerifyMobileRequest verify_req = new VerifyMobileRequest(mobile);
        service.getregisterstep4(mobile).enqueue(new GeneralCallback2<GetRegisterStep4Response>() {
            @Override
            public void onSuccess(Response<GetRegisterStep4Response> response) {
                // A null from the server is stored as "", which the click check in onCreateView
                // treats as no selection.
                str_cars = response.body().getAcceptable_cars() == null?"":response.body().getAcceptable_cars();
                if(!str_cars.equals("")){
                    // A leading "@" yields an empty first piece: "@3@7" splits into "", "3" and
                    // "7". The empty piece is skipped by the check below.
                    String[] allcars = str_cars.split("@");
                    for(String s:allcars){
                        if(!s.trim().equals("") && s.trim() != null){
                            for (int j = 0; j < datamodels.size(); j++){
                                // Each saved id is compared with every row. An id with no matching
                                // row ticks nothing, and an id that appears twice ticks the same
                                // row again.
                                if (datamodels.get(j).getId() == Integer.parseInt(s)){
                                    datamodels.get(j).setSelected(true);;
                                }
                            }
                        }
                    }
                    // The adapter is refreshed only when a saved string exists; with "" no flags
                    // changed.
                    adapter.notifyDataSetChanged();
                }
                // Runs whether or not a saved selection existed, so an empty result still reveals
                // the list.
                shimmer.stopShimmer();
                shimmer.hideShimmer();
            }

            @Override
            public void onError(EnhancedResponse error) {
                if(getContext()==null) return;
                Toast.makeText(getContext(),"خطا در دریافت اطلاعات!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {

            }
        });
    }

    /**
     * Works like get_Register_Step4, but the saved selection is fetched with the access token.
     * Unlike that method, it also shows a toast on connectivity errors.
     */
    void get_Edit_Step4(){
        ApiService service = ApiClient.getClient().create(ApiService.class);
        service.geteditstep4(Prefs.getAccessToken()).enqueue(new GeneralCallback2<GetRegisterStep4Response>() {
            @Override
            public void onSuccess(Response<GetRegisterStep4Response> response) {
                str_cars = response.body().getAcceptable_cars() == null?"":response.body().getAcceptable_cars();
                if(!str_cars.equals("")){
                    // Same "@" format as at registration, so the empty first piece is skipped in
                    // the same way.
                    String[] allcars = str_cars.split("@");
                    for(String s:allcars){
                        if(!s.trim().equals("") && s.trim() != null){
                            for (int j = 0; j < datamodels.size(); j++){
                                if (datamodels.get(j).getId() == Integer.parseInt(s)){
                                    datamodels.get(j).setSelected(true);;
                                }
                            }
                        }
                    }
                    // The refresh runs only when the server returned a non-empty string.
                    adapter.notifyDataSetChanged();
                }
                shimmer.stopShimmer();
                shimmer.hideShimmer();
            }

            @Override
            public void onError(EnhancedResponse error) {
                if(getContext()==null) return;
                Toast.makeText(getContext(),"خطا در دریافت اطلاعات!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {
                if(getContext()==null) return;
                Toast.makeText(getContext(),"خطا در دریافت اطلاعات!",Toast.LENGTH_SHORT).show();

            }
        });
    }
}
