/*
 * Collects the fifth step of a registration or profile-edit flow: a short description, a
 * remote-diagnosis checkbox and a selectable list of specialities. When the view is created it
 * fetches the speciality list and builds the RecyclerView adapter from it. Only after that does it
 * load the user's saved values, by mobile number or by access token depending on whether type is
 * "edit", and mark the matching items as selected. Selections are kept in str_specs as an "@id"
 * string, which submit sends along with the description and a "0"/"1" skill flag. On success it
 * posts a bus event for step 6; on failure it shows a toast and re-enables the button.
 */
package com.welbevia.mechanic.register.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.welbevia.mechanic.register.utils.utils.adapterSpeciality;
import com.welbevia.mechanic.register.utils.utils.datamodelSpecialities;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.EditStep5Request;
import com.welbevia.mechanic.retrofit.models.requests.RegisterStep5Request;
import com.welbevia.mechanic.retrofit.models.requests.VerifyMobileRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStep5Response;
import com.welbevia.mechanic.retrofit.models.responses.GetSpetialitiesResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class RegisterStep5Fragment  extends Fragment {
    private static final String TAG = "RegisterStep5Fragment";
    /**
     * Both fields default to "-1" and are replaced from the arguments in onCreate. type is
     * compared only with "edit", which picks the edit endpoints over the register ones.
     */
    private String mobile="-1";
    private String type="-1";

    private View view;
    private CircularProgressButton btn_submit;
    private TextView btn_previous;
    ShimmerFrameLayout shimmer;

    private EditText et_short_desc;
    private RecyclerView rv_speciality;
    private String str_specs="";
    adapterSpeciality adapter;
    private CheckBox remoteDiagSkillCheckBox;

    public RegisterStep5Fragment() {
        // Required empty public constructor
    }

    /**
     * Puts mobile and type in the arguments bundle so they survive recreation of the fragment,
     * which goes through the empty constructor.
     */
    public static RegisterStep5Fragment newInstance(String mobile,String type) {
        RegisterStep5Fragment fragment = new RegisterStep5Fragment();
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
            mobile = getArguments().getString("mobile");
            // type falls back to "-1" when the key is absent, so the later type.equals calls do
            // not meet null.
            type = getArguments().getString("type","-1");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field because init() looks up every child view through it.
        view = inflater.inflate(R.layout.fragment_step5_info, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before the listeners below, which use the views it binds.
        init();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_short_desc = et_short_desc.getText().toString().trim();

                // The remote-diagnosis skill is sent as the string "1" when ticked and "0"
                // otherwise.
                String str_diag_skill = "0";
                if(remoteDiagSkillCheckBox.isChecked())
                    str_diag_skill = "1";
                // The description is checked before the speciality selection, so each tap reports
                // at most one error, with the description error taking priority.
                if(str_short_desc.length() > 0){
                    // str_specs holds the selected ids as "@id@id..."; empty means nothing selected
                    if(!str_specs.isEmpty()){
                        // The button is disabled until the request returns, so a second tap
                        // cannot send a duplicate request. On error it is restored so the user
                        // can try again.
                        btn_submit.startAnimation();
                        btn_submit.setEnabled(false);
                        // Only "edit" sends the access-token request without the mobile number;
                        // any other type registers by mobile.
                        if(type.equals("edit"))
                            edit_spetialities(str_short_desc ,str_diag_skill);
                        else
                            submit_spetialities(str_short_desc , str_diag_skill);
                    }
                    else{
                        // Validation errors are not shown here but posted on the bus for whatever
                        // listens to display.
                        EventBus.getDefault().post(new RegisterNotifsManageBus("error","تخصصی انتخاب نشده است!"));
                    }

                }else{
                    EventBus.getDefault().post(new RegisterNotifsManageBus("error","توضیح مختصر وارد نشده است!"));
                }

            }
        });
        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells bus listeners the flow is back at step 4, then pops this fragment through
                // the activity's back handling.
                EventBus.getDefault().post(new RegisterStepManagerBus(4));
                requireActivity().onBackPressed();

            }
        });

        // The speciality list is fetched once per view creation; saved step data is requested only
        // after that fetch succeeds.
        get_spetialities();
    }

    private void init(){
        btn_submit = view.findViewById(R.id.btn_submit);
        btn_previous = view.findViewById(R.id.btn_previous);
        shimmer = view.findViewById(R.id.shimmer);

        et_short_desc = view.findViewById(R.id.et_short_desc);
        rv_speciality = view.findViewById(R.id.rv_speciality);
        remoteDiagSkillCheckBox = view.findViewById(R.id.checkRemoteDiagSkill);
    }
    /**
     * Filled by get_spetialities and read by both loaders to mark saved ids as selected. It stays
     * null until that first fetch succeeds.
     */
    List<datamodelSpecialities> datamodels;
    void get_spetialities(){
        ApiService service = ApiClient.getClient().create(ApiService.class);
        service.getspetialities().enqueue(new GeneralCallback2<GetSpetialitiesResponse>() {
            @Override
            public void onSuccess(Response<GetSpetialitiesResponse> response) {
                // A fresh list is built each time, so any earlier selection state is dropped.
                datamodels = new ArrayList<>();
                for(int i = 0; i < response.body().getSpecialities().size(); i++){
                    // An entry that throws while being copied is skipped, so the list can end up
                    // shorter than the response.
                    try {
                        datamodelSpecialities datamodel = new datamodelSpecialities();
                        datamodel.setId(response.body().getSpecialities().get(i).getId());
                        datamodel.setSpeciality(response.body().getSpecialities().get(i).getSpeciality());
                        datamodel.setSelected(false);
                        datamodels.add(datamodel);
                    }catch (Exception ignored){}
                }

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                rv_speciality.setLayoutManager(layoutManager);

                adapter = new adapterSpeciality(getContext(), datamodels);
                adapter.setListItemListener(new adapterSpeciality.ListItemListener() {
                    @Override
                    public void onItemClickListener(List<datamodelSpecialities> media) {
                        // str_specs is rebuilt from scratch over the whole list on each click, so
                        // it mirrors the current selections in list order. For example, selected
                        // ids 7 and 3 at positions 0 and 2 give "@7@3".
                        str_specs = "";
                        for(int i = 0; i < media.size(); i++){
                            if(media.get(i).isSelected()){
                                str_specs += "@" + media.get(i).getId();
                            }
                        }
                    }
                });
                rv_speciality.setAdapter(adapter);
                // Saved data is loaded only at this point, once datamodels and adapter exist,
                // because both loaders mark items in datamodels and then refresh adapter.
                if(type.equals("edit")) {
                    get_edit_step5();
                }else {
                    get_register_step5();
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                // The callback can arrive after the fragment is detached; without a context no
                // toast can be built, so it returns early.
                if (getContext() == null) return;
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    void submit_spetialities(String str_short_desc ,String str_diag_skill ){
        ApiService service = ApiClient.getClient().create(ApiService.class);
        // The register request identifies the user by mobile number, while edit_spetialities sends
        // the access token instead.
        RegisterStep5Request request = new RegisterStep5Request(mobile,str_specs,str_short_desc,str_diag_skill);
        service.registerstep5(request).enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                // The button is restored before moving on so it works again if the user comes back
                // to this step.
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);

                // Step 6 is requested with the same mobile and type, so the next step stays in
                // register or edit mode.
                EventBus.getDefault().post(new RegisterEditStepManagerBus(6,mobile,type));
            }

            @Override
            public void onError(EnhancedResponse error) {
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
                Toast.makeText(getContext(), "خطا در ارسال اطلاعات!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void edit_spetialities(String str_short_desc ,String str_diag_skill ){
        ApiService service = ApiClient.getClient().create(ApiService.class);
        EditStep5Request request = new EditStep5Request(str_specs,str_short_desc,str_diag_skill);
        // Identifies the user by the stored access token rather than by mobile number.
        service.editstep5(Prefs.getAccessToken(),request).enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                btn_submit.revertAnimation();
                btn_submit.setEnabled(true);

                EventBus.getDefault().post(new RegisterEditStepManagerBus(6,mobile,type));
            }

            @Override
            public void onError(EnhancedResponse error) {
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
                Toast.makeText(getContext(), "خطا در ارسال اطلاعات!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void get_register_step5(){
        ApiService service = ApiClient.getClient().create(ApiService.class);
        VerifyMobileRequest request = new VerifyMobileRequest(mobile);
        service.getregisterstep5(mobile).enqueue(new GeneralCallback2<GetRegisterStep5Response>() {
            @Override
            public void onSuccess(Response<GetRegisterStep5Response> response) {
                // A missing description becomes empty text, and the checkbox is ticked only when
                // diag_skill is exactly 1.
                et_short_desc.setText(response.body().getDescription() == null? "":response.body().getDescription());
                remoteDiagSkillCheckBox.setChecked(response.body().getDiag_skill() == 1);
                // The server string replaces str_specs, so submitting without touching the list
                // resends the saved selection.
                str_specs = response.body().getSpeciality() == null? "":response.body().getSpeciality();
                if(!str_specs.equals("")){
                    // Splitting "@3@7" on "@" gives "", "3" and "7". The empty leading piece is
                    // skipped, and each remaining id must parse as an integer; it selects every
                    // item carrying that id.
                    String[] ids = str_specs.split("@");
                    for(String id: ids){
                        if(!id.trim().equals("") && id.trim() != null) {
                            for( int j =0; j < datamodels.size(); j++){
                                if(datamodels.get(j).getId() == Integer.parseInt(id)){
                                    datamodels.get(j).setSelected(true);
                                }
                            }
                        }
                    }
                    // One refresh runs after all items are marked, and only when some ids were
                    // saved.
                    adapter.notifyDataSetChanged();
                }
                // The shimmer placeholder stops only after the saved data arrives; on either error
                // path it keeps running.
                shimmer.stopShimmer();
                shimmer.hideShimmer();
            }
            @Override
            public void onError(EnhancedResponse error) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void get_edit_step5(){
        ApiService service = ApiClient.getClient().create(ApiService.class);
        // Same handling as get_register_step5, except the saved data is fetched with the access
        // token instead of the mobile number.
        service.geteditstep5(Prefs.getAccessToken()).enqueue(new GeneralCallback2<GetRegisterStep5Response>() {
            @Override
            public void onSuccess(Response<GetRegisterStep5Response> response) {
                et_short_desc.setText(response.body().getDescription() == null? "":response.body().getDescription());
                remoteDiagSkillCheckBox.setChecked(response.body().getDiag_skill() == 1);
                str_specs = response.body().getSpeciality() == null? "":response.body().getSpeciality();
                if(!str_specs.equals("")){
                    String[] ids = str_specs.split("@");
                    for(String id: ids){
                        if(!id.trim().equals("") && id.trim() != null) {
                            for( int j =0; j < datamodels.size(); j++){
                                if(datamodels.get(j).getId() == Integer.parseInt(id)){
                                    datamodels.get(j).setSelected(true);
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                shimmer.stopShimmer();
                shimmer.hideShimmer();
            }
            @Override
            public void onError(EnhancedResponse error) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
