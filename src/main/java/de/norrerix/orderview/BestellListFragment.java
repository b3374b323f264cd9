/*
 * Lists the orders of the day given by the application's current time, together with their summed
 * total. onCreateView formats that time twice, once as a yyyy-MM-dd query key and once for the
 * heading. It then loads the matching orders through BestellungDataSource into a list the adapter
 * shares, and writes the sum below. The second factory argument travels through the arguments
 * bundle into the query. The hosting activity must be a MainActivity and its application a Global,
 * because both are cast.
 */
package de.norrerix.orderview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BestellListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BestellListFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private String mMydatum;

    private RecyclerView recyclerView;

    private List<Bestellung> bestellungList = new ArrayList<>();
    private BestellListAdapter mAdapter;
    private BestellungDataSource mBestellungDataSource;

    public BestellListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BestellListFragment.
     */
    public static BestellListFragment newInstance(String param1, String param2) {
        BestellListFragment fragment = new BestellListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both parameters stay null, and the query then receives null as its
        // second argument.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        ((MainActivity) getActivity()).setActionBarTitle("Bestellliste");
        ((MainActivity) getActivity()).hideFloatingActionButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bestell_list, container, false);

        String gesamtsumme;
        // This yyyy-MM-dd string is the query key; the German display form built next only labels
        // the screen.
        String intern = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN).format(((Global) BestellListFragment.this.getActivity().getApplication()).getAktuelleZeit());

        mMydatum = new SimpleDateFormat("EEEE - dd.MM.yyyy", Locale.GERMAN).format(((Global) BestellListFragment.this.getActivity().getApplication()).getAktuelleZeit());
        TextView datum = view.findViewById(R.id.textViewDatumBestell);
        datum.setText("Bestelliste vom: " + mMydatum);

        recyclerView = view.findViewById(R.id.recyclerViewBestellList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // Must run after the RecyclerView and its layout manager are set, because it attaches the
        // adapter.
        gesamtsumme = DatenHolen(intern);
        TextView summe = view.findViewById(R.id.textViewGesamtBestell);
        summe.setText("Gesamtsumme: " + gesamtsumme);

        return view;
    }

    /**
     * Replaces the list contents with the orders for datum, then adds up every total. Because
     * getTotal returns a Double that is unboxed here, an order with a null total throws. Totals
     * 12.5 and 7.25 give "19.75", or "19,75" under a German default locale.
     */
    private String DatenHolen(String datum){
        String summe;
        Double gesamt = 0.0;
        bestellungList.clear();
        mBestellungDataSource = new BestellungDataSource(getContext());
        mBestellungDataSource.open();
        bestellungList.addAll(mBestellungDataSource.alleBestellungen(datum, mParam2));
        mBestellungDataSource.close();

        for (int i = 0; i < bestellungList.size(); i++){
            gesamt += bestellungList.get(i).getTotal();
        }
        summe = String.format("%.2f", gesamt);
        // A new adapter wraps bestellungList itself, so the rows added above appear without a
        // copy.
        if(mAdapter == null) {
            mAdapter = new BestellListAdapter(getContext(), bestellungList);
            recyclerView.setAdapter(mAdapter);
        }
        else {
            // A recreated view gets the adapter, which already holds the rows loaded above.
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

        return summe;
    }
}
