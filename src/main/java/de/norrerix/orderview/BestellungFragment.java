package de.norrerix.orderview;

import android.content.Context;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class BestellungFragment extends Fragment {
    /**
     * Created and opened anew in each onCreateView.
     */
    private BestellungDataSource mBestellungDataSource;
    private KundeDataSource mKundeDataSource;
    private ArtikelDataSource mArtikelDataSource;

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public BestellungFragment() {
    }

    /**
     * The column count goes into the arguments Bundle because the fragment manager recreates
     * fragments through the empty constructor. Only the arguments survive that.
     */
    @SuppressWarnings("unused")
    public static BestellungFragment newInstance(int columnCount) {
        BestellungFragment fragment = new BestellungFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must be a MainActivity, or the cast below throws a ClassCastException.
        super.onCreate(savedInstanceState);
        // Without arguments the list keeps one column.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        // Floating Action Button der MainActivity einblenden
        ((MainActivity)getActivity()).showFloatingActionButton();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Layout der Bestellliste laden
        View view = inflater.inflate(R.layout.fragment_bestellung_list, container, false);


        // Initialisierung der DB: Arbeitssequenzen zur Umsetzung der Funktionalitäten.
        mBestellungDataSource = new BestellungDataSource(getContext());
        mArtikelDataSource = new ArtikelDataSource(getContext());
        mKundeDataSource = new KundeDataSource(getContext());
        // open the database
        try {
            mBestellungDataSource.open();
            mArtikelDataSource.open();
            mKundeDataSource.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Alle Bestellungen
        List<Bestellung> mBestellungen = mBestellungDataSource.getAllBestellung();
        mBestellungDataSource.close();
        mArtikelDataSource.close();
        mKundeDataSource.close();
        Log.d("bestellung",Integer.toString(mBestellungen.size()));

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // A count of 1 or less gives a vertical list, and anything larger a grid with that
            // many columns.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // mListener was set in onAttach, which runs before onCreateView.
            recyclerView.setAdapter(new MyBestellungRecyclerViewAdapter(mBestellungen, mListener));
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host activity cannot receive item clicks.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached activity from being held by this fragment.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Bestellung item);
    }
}
