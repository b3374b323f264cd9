/*
 * Shows a list of quantities for the date stored in Global, grouped by the argument passed to
 * newInstance, which MainActivity sets to Produkt or Kategorie. onCreate reads that argument, sets
 * the activity title and hides the floating button, so the host must be MainActivity. onCreateView
 * builds the heading and an empty RecyclerView. onResume then reformats the date and reloads the
 * rows from BestellungDataSource each time the fragment resumes, so a changed date shows on
 * return.
 */
package de.norrerix.orderview;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MengenFragment extends Fragment {

    private static final String ARG_PRODUKT = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private String mMydatum;
    private RecyclerView recyclerView;
    private MengeAdapter mAdapter;
    /**
     * Once the adapter exists it shares this list, so the list is cleared and refilled in place
     * and never replaced.
     */
    private List<Menge> mengeList = new ArrayList<Menge>();
    private List<BestellDetails> bestellList = new ArrayList<BestellDetails>();
    private BestellungDataSource mBestellungDataSource;

    public MengenFragment() {
    }

    public static MengenFragment newInstance(String param1, String param2) {
        MengenFragment fragment = new MengenFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUKT, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PRODUKT);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        ((MainActivity) getActivity()).setActionBarTitle("Mengen");
        ((MainActivity) getActivity()).hideFloatingActionButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mengen, container, false);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE - dd.MM.yyyy",Locale.GERMAN);

        // The date reads as the German weekday name, a dash, then day.month.year. The heading
        // joins the first argument with liste:, so Produkt gives Produktliste:.
        mMydatum = sdf.format(((Global) this.getActivity().getApplication()).getAktuelleZeit());
        ((TextView)rootView.findViewById(R.id.textViewTitleMenge)).setText(mParam1 + "liste:");
        ((TextView)rootView.findViewById(R.id.textViewDatumMenge)).setText(mMydatum);

        Context context = rootView.getContext();
        recyclerView = rootView.findViewById(R.id.recyclerViewMenge);
        recyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(getActivity(), recyclerView, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {

            }

            @Override
            public void onLongClick(View view, int position) {

            }

            @Override
            public void onSwipeLeft() {

            }

            @Override
            public void onSwipeRight() {

            }

            @Override
            public void onSwipeTop() {

            }

            @Override
            public void onSwipeBottom() {

            }
        }));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Declares that the RecyclerView's own size does not depend on its contents, so adapter
        // changes need not relayout the RecyclerView itself.
        recyclerView.setHasFixedSize(true);



        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE - dd.MM.yyyy",Locale.GERMAN);

        mMydatum = sdf.format(((Global) this.getActivity().getApplication()).getAktuelleZeit());
        ((TextView)this.getView().findViewById(R.id.textViewDatumMenge)).setText(mMydatum);


        // The query uses a separate year-month-day pattern, not the displayed date.
        sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);

        initMengedaten(sdf.format(((Global) this.getActivity().getApplication()).getAktuelleZeit()));
    }

    /**
     * Replaces the rows with those that datumBestellung returns for the given date and the first
     * argument. A new data source is opened and closed on each call.
     */
    private void initMengedaten(String datum) {

        Log.d("Bestellart: ", "hallo");
        // Clearing first keeps rows from piling up across repeated resumes.
        bestellList.clear();
        mengeList.clear();
        mBestellungDataSource = new BestellungDataSource(getContext());
        mBestellungDataSource.open();

        mengeList.addAll(mBestellungDataSource.datumBestellung(datum, mParam1, "hallo"));

        mBestellungDataSource.close();

        // When there are no rows, the method returns before the adapter is created; an existing
        // one is told that its rows are gone.
        if (mengeList.size() == 0) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        // get(0) relies on the empty check above.
        Log.d("Hallo eche", "-" + mengeList.get(0).getMengeName());


        // refreshing recycler view
        if (mAdapter == null) {
            mAdapter =  new MengeAdapter(mengeList);
            recyclerView.setAdapter(mAdapter);
        } else {  // wenn eine Liste bereits besteht; der Adapter teilt sich mengeList
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        }


    }
}
