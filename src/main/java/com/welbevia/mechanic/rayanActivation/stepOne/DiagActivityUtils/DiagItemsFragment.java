/*
 * Shows a list of Command objects for one ECU as a page that is told when it becomes visible. The
 * commands arrive as a JSON string in the arguments and are parsed with Gson in onViewCreated. The
 * adapter is built only in fragmentBecameVisible, which looks the list up in the view kept from
 * onCreateView. Selecting an item passes the preference id, type and title, together with this
 * page's ecuId, to the host context, which must implement OnItemClickListener.
 */
package com.welbevia.mechanic.rayanActivation.stepOne.DiagActivityUtils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rdip.adapters.DiagItemDetailsAdapter2;
import com.welbevia.mechanic.rdip.adapters.ViewPagerAdapter2;
import com.galtatec.hardware.db.DatabaseModel.Command;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DiagItemsFragment extends Fragment implements ViewPagerAdapter2.FragmentInterface {
    private RecyclerView rcDiagItems;
    private DiagItemDetailsAdapter2 adapter;
    private OnItemClickListener onItemClickListener;
    private View view;
    /**
     * Reused across view re-creations; onViewCreated clears and refills it, and the adapter gets
     * this same instance.
     */
    private List<Command> ecuCommands = new ArrayList<>();
    private String ecuCommandsJson = "";
    private int ecuId = 0;

    public static DiagItemsFragment getInstance(String ecuCommands, int ecuId) {
        DiagItemsFragment diagItemsFragment = new DiagItemsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ecuCommandsJson", ecuCommands);
        bundle.putInt("ecuId", ecuId);
        Log.d("diagdev", "DiagItemFragment -> ecuid : " + ecuId);
        diagItemsFragment.setArguments(bundle);
        return diagItemsFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casts the host context rather than a parent fragment; a host that does not implement
            // the interface fails here with a ClassCastException naming it.
            onItemClickListener = (OnItemClickListener) getContext();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnItemClickListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_diag_items, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("TAG", "ecuCommandsJson fragment onviewcreated");
        // Without arguments the list keeps its earlier contents and ecuId keeps its current value,
        // 0 by default.
        if (getArguments() != null) {
            ecuCommandsJson = getArguments().getString("ecuCommandsJson", "");
            ecuId = getArguments().getInt("ecuId", 0);
            Log.d("diagdev", "DiagItemFragment -> fragmentEcuId : " + ecuId);
            // Clearing first stops entries from doubling when the view is re-created and parsing
            // runs again.
            ecuCommands.clear();
            Log.d("diagdev", "ecuCommandsJson of " + ecuId + " is " + ecuCommandsJson);
            // An empty string skips parsing and leaves the list empty.
            if (!ecuCommandsJson.equals("")) {
                // The anonymous TypeToken subclass records the full List<Command> type that Gson
                // needs, which erasure would otherwise lose.
                Type listType = new TypeToken<List<Command>>() {
                }.getType();
                ecuCommands.addAll(new Gson().fromJson(ecuCommandsJson, listType));
            }
        }
    }

    @Override
    public void fragmentBecameVisible() {
        Log.e("Eagle", "@diagdev fragment became visible");
        // Builds a new adapter on each call, so repeated calls rebind the list from scratch.
        setUpAdapter();
    }

    private void setUpAdapter() {
        Log.d("Eagle", "@diagdev setUp diagItemDetailsAdapter size of arrayList : " + ecuCommands.size());
        adapter = new DiagItemDetailsAdapter2(ecuCommands, new DiagItemDetailsAdapter2.OnItemSelect() {
            @Override
            public void onItemSelected(long preferenceId, long prefencetype, String title) {
                // Adds this page's ecuId so the host can tell which ECU the selected item belongs
                // to.
                onItemClickListener.onItemClick(preferenceId, prefencetype, title, ecuId);
            }
        });
        // Uses the view field saved in onCreateView, so this method works only after the view has
        // been created.
        rcDiagItems = view.findViewById(R.id.rcDiagItems);
        rcDiagItems.setAdapter(adapter);
    }


    public interface OnItemClickListener {
        void onItemClick(long preferenceId, long preferenceType, String title, int ecuId);
    }
}
