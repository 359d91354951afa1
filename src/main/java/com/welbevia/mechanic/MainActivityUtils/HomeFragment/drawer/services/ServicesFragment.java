/*
 * Lists the mechanic's services. onCreateView inflates the layout, binds the views, and enqueues a
 * request whose callback builds a vertical list through adapterServices. The loading panel is
 * hidden on success, on an error response and on a connectivity failure. A successful response
 * with no usable entries hides the list and reveals the empty-state panel. The close button pops
 * the top entry of the activity's fragment back stack.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.drawer.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetMyServicesResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ServicesFragment extends Fragment
{
    private static final String TAG = ServicesFragment.class.getName();
    private View view;
    private RecyclerView rv_services;
    private ImageButton imgbtn_close;
    /**
     * rl_noitem is the empty-state panel; loading_progress covers the screen until one of the
     * callbacks hides it.
     */
    private RelativeLayout rl_noitem,loading_progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_services, container, false);
        // Views must be bound before the request is enqueued, because the callbacks write to these
        // fields.
        init();
        myServices();
        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        return view;
    }

    private void init()
    {
        rv_services = view.findViewById(R.id.rv_services);
        imgbtn_close = view.findViewById(R.id.imgbtn_close);
        rl_noitem = view.findViewById(R.id.rl_noitem);
        loading_progress = view.findViewById(R.id.loading_progress);
    }

    /**
     * Requests the service list with the stored access token. The error callbacks hide the
     * loading panel and show a toast when a request fails.
     */
    void myServices()
    {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        Call<GetMyServicesResponse> getMyServicesResponseCall = apiService.myServices( Prefs.getAccessToken() );
        getMyServicesResponseCall.enqueue(new GeneralCallback2<GetMyServicesResponse>()
        {
            @Override
            public void onSuccess(Response<GetMyServicesResponse> response)
            {
                List<datamodelServices> servicesDetails = new ArrayList<>();
                datamodelServices allServices;
                // Hidden before parsing, so the panel is gone even when the list turns out empty
                // or an entry fails.
                loading_progress.setVisibility(View.GONE);
                 // Each entry's fields are copied into datamodelServices. An exception on one
                 // entry shows a toast and drops only that entry, so the rest still appear.
                 for (int i = 0; i < response.body().getServices().size(); i++)
                {
                    allServices = new datamodelServices();

                    try
                    {
                        allServices.setId( response.body().getServices().get(i).getId() );
                        allServices.setOffer_amount( response.body().getServices().get(i).getOffer_amount() );
                        allServices.setCar_defects_body( response.body().getServices().get(i).getCar_defects_body() );
                        allServices.setClient_rank( response.body().getServices().get(i).getClient_rank() );
                        allServices.setName(response.body().getServices().get(i).getName());
                        allServices.setVehicle_type( response.body().getServices().get(i).getVehicle_type() );
                        allServices.setVehicle_tag(response.body().getServices().get(i).getVehicle_tag());
                        allServices.setTime_stmp( response.body().getServices().get(i).getTime_stmp() );

                        servicesDetails.add(allServices);
                    }
                    catch (Exception e) {
                        Toast.makeText(getContext(), "خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
                    }
                }
                // Without a context the fragment is detached, so neither the adapter nor the empty
                // panel is set up.
                if( getContext() != null )
                {
                    if( servicesDetails.size()>0 )
                    {
                        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                        rv_services.setLayoutManager(llm);
                        adapterServices adapters = new adapterServices(getContext(),servicesDetails);
                        rv_services.setAdapter(adapters);

                    }
                    else
                    {
                        // INVISIBLE keeps the list's space in the layout while the empty-state
                        // panel is shown.
                        rv_services.setVisibility(View.INVISIBLE);
                        rl_noitem.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onConnectivityError() {
                // Hiding the panel needs no context; only the toast is guarded.
                loading_progress.setVisibility(View.GONE);
                if( getContext() != null )
                    Toast.makeText(getContext(), "خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onError(EnhancedResponse error) {
                loading_progress.setVisibility(View.GONE);
                if( getContext() != null )
                    Toast.makeText(getContext(), "خطا در دریافت اطلاعات از سرور! دوباره تلاش کنید.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
