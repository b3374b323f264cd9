/*
 * Shows every stored ingredient as a list. onCreate sets the host's toolbar title and hides its
 * floating button, which requires the host to be MainActivity. onCreateView reads all ingredients
 * through RezeptZutatDataSource into a field list and hands that list to a ZutatAdapter. The table
 * is read once per view creation, so new data appears only when the view is built again.
 */
package de.norrerix.orderview;

import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ingredients stored in the local zutaten table, as the recipe screen last fetched them.
 * Use the {@link ZutatFragment#newInstance} factory method to create an instance of this fragment.
 */
public class ZutatFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Lives as long as the fragment instance, which outlives its view, so the list is refilled
     * rather than replaced.
     */
    private List<Zutat> zutatList = new ArrayList<Zutat>();
    private RezeptZutatDataSource mRezeptZutatDataSource;

    public ZutatFragment() {
        // Required empty public constructor
    }

    public static ZutatFragment newInstance(String param1, String param2) {
        ZutatFragment fragment = new ZutatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        ((MainActivity) getActivity()).setActionBarTitle("Zutaten");
        ((MainActivity) getActivity()).hideFloatingActionButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the inflated view is both the list and
        // the view returned.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_zutat, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // onCreateView runs again whenever the view is rebuilt, for example after a detach and
        // attach. Without this clear the rows would appear twice.
        zutatList.clear();
        mRezeptZutatDataSource = new RezeptZutatDataSource(getContext());
        // If open or the read throws, the stack trace is printed and close is skipped. The list
        // then shows whatever was added before the failure, which is normally nothing.
        try {
            mRezeptZutatDataSource.open();
            zutatList.addAll(mRezeptZutatDataSource.alleZutatenHolen());
            mRezeptZutatDataSource.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The adapter gets the field list itself, so it shows exactly the rows just read.
        recyclerView.setAdapter(new ZutatAdapter(zutatList));
        return recyclerView;
    }

    /**
     * Implemented by MainActivity, which hosts this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
