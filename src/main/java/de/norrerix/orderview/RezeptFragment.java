/*
 * Lists all recipes and keeps a local SQLite copy of the recipes, ingredients and
 * recipe-ingredient rows in step with a server. When the view is built, initRezeptData sends three
 * POST requests through Volley, one per table, each tagged with an sqlid of "1", "2" or "3". The
 * response listener uses that tag to pick JSONRezept, JSONZutat or JSONRezeptZutat. Each of these
 * parses the JSON array into a list, then drops, recreates and refills the matching local table.
 * Only the recipe list feeds the RecyclerView; a long press on a row starts RezeptDetailActivity,
 * which reads the ingredients from the local tables. Each request runs in its own queue, so the
 * order in which the three responses are handled is not fixed by the order of the calls.
 */
package de.norrerix.orderview;

import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RezeptFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RezeptFragment extends Fragment {
    // Server-Variablen
    private HandshakeSSL myHandShake;
    /**
     * These are the Bundle keys under which newInstance stores its two string arguments and from
     * which onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // Datenbankvariablen
    private List<Rezept> rezeptList = new ArrayList<Rezept>();
    /**
     * These two lists are filled by JSONZutat and JSONRezeptZutat only to be written to the local
     * tables; they are cleared and refilled on each response.
     */
    private List<Zutat> zutatList = new ArrayList<Zutat>();
    private List<RezeptZutat> rezeptZutatList = new ArrayList<RezeptZutat>();
    private RecyclerView recyclerView;
    /**
     * The adapter is built once over rezeptList itself. JSONRezept clears and refills that same
     * list object, so notifyDataSetChanged sees the new rows. Assigning a new list to rezeptList
     * would leave the adapter showing the old one.
     */
    private RezeptAdapter mAdapter;
    private RezeptZutatDataSource mRezeptZutatDataSource;

    private String mParam1;
    private String mParam2;

    public RezeptFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RezeptFragment.
     */
    public static RezeptFragment newInstance(String param1, String param2) {
        RezeptFragment fragment = new RezeptFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must be a MainActivity, since onCreate casts getActivity() to it to
        // set the title and hide the button; any other host throws ClassCastException.
        // getArguments() is null when the fragment was made with the empty constructor, and then
        // both params stay null.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        //Server vorbreiten
        myHandShake = new HandshakeSSL(getContext());
        // Titel setzen, FAB ausblenden
        ((MainActivity) getActivity()).setActionBarTitle("Rezepte");
        ((MainActivity) getActivity()).hideFloatingActionButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_rezept, container, false);
        // recyclerView is assigned before initRezeptData runs at the end of this method, because
        // the recipe response later sets the adapter on it.
        recyclerView = rootView.findViewById(R.id.recyclerViewRezept);
        // Only the long press does anything; taps and the four swipes are handled by empty
        // methods.
        recyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(getActivity(), recyclerView, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
            }

            @Override
            public void onLongClick(View view, int position) {
                // position indexes rezeptList, the same list the adapter shows, so the pressed row
                // and the recipe agree. The number and name go to RezeptDetailActivity under the
                // keys "rezeptnr" and "name", which it reads back.
                Toast.makeText(getActivity(), rezeptList.get(position).getRezeptName() + " is clicked!", Toast.LENGTH_SHORT).show();
                String rezeptnr = rezeptList.get(position).getRezeptNr();
                String name = rezeptList.get(position).getRezeptName();
                Intent myIntent = new Intent(getContext(), RezeptDetailActivity.class);
                myIntent.putExtra("rezeptnr", rezeptnr);
                myIntent.putExtra("name", name);
                RezeptFragment.this.startActivity(myIntent);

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
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setHasFixedSize(true);

        initRezeptData();
        return rootView;
    }

    /**
     * Each of the three calls selects a whole table sorted by its key and sends it with status
     * "3", and sqlBefehl2 stays empty in all of them. Only sqlid differs, and it decides which
     * parser handles the response.
     */
    private void initRezeptData() {
        // Daten holen über Http Request
        String sqlBefehl1 = "SELECT * FROM rezepte ORDER BY rezeptnr";
        String sqlBefehl2 = "";
        String abfrage = "3"; // Query
        String sqlid = "1"; //kennzeichnet Tabelle
        httpRequestRezept(sqlBefehl1, sqlBefehl2, abfrage, sqlid);

        sqlBefehl1 = "SELECT * FROM zutaten ORDER BY zutatnr";
        sqlBefehl2 = "";
        abfrage = "3"; // Query
        sqlid = "2"; //kennzeichnet Tabelle
        httpRequestRezept(sqlBefehl1, sqlBefehl2, abfrage, sqlid);

        sqlBefehl1 = "SELECT * FROM rezeptzutat ORDER BY id";
        sqlBefehl2 = "";
        abfrage = "3"; // Query
        sqlid = "3"; //kennzeichnet Tabelle
        httpRequestRezept(sqlBefehl1, sqlBefehl2, abfrage, sqlid);
    }


    /**
     * Builds 20 strings of the form first argument + "_" + 1..20 and sleeps 600 ms after each, so
     * a run takes about 12 seconds. Progress is published when x % 5 == 4, that is at x = 4, 9, 14
     * and 19, giving toasts from "5 von 20" to "20 von 20". onPostExecute shows a final toast and
     * does not use the array.
     */
    public class HoleDatenTask extends AsyncTask<String, Integer, String[]> {
        private final String LOG_TAG = HoleDatenTask.class.getSimpleName();

        @Override
        protected String[] doInBackground(String... aktie) {
            int summe = 20;
            String weggeschrieben[] = new String[summe];
            int x = 0;

            while (x < summe) {
                weggeschrieben[x] = aktie[0] + "_" + (x + 1);

                if ((x % 5) == 4) {
                    publishProgress(x + 1, summe);
                }
                try {
                    Thread.sleep(600);
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Error ", e);
                }
                x++;
            }

            return weggeschrieben;
        }

        @Override
        protected void onProgressUpdate(Integer... x) {
            Toast.makeText(getActivity(), x[0] + " von " + x[1] + " geladen", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(String weggeschrieben[]) {
            Toast.makeText(getActivity(), "Aktiendaten vollständig geladen!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts one SQL statement to the server script and routes the answer by sqlid. sqlid is read
     * inside the listener, so it must stay effectively final. Any value other than "1", "2" or "3"
     * matches no branch, and that response is dropped.
     */
    public void httpRequestRezept(String sqlBefehl1, String sqlBefehl2, String abfrage, String sqlid) {

        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
        // The application object must be a Global; the same cast below decides which server
        // address is used.
        String formatiertesDatum = sdformat.format(((Global) getActivity().getApplication()).getAktuelleZeit());
        Log.d("Datum request:", abfrage);
        // Every request sends "-" in both the tabelle and zutaten POST fields.
        final String zutaten = "-";
        final String tabelle = "-";

        // If Global.getLokal() is true, the address inside the local network is used; otherwise
        // the fixed address is used.
        String url = "";

        // statische URL oder LocalURL mit statischer IP aufbauen
        if (((Global) getActivity().getApplication()).getLokal()) {
            // lokalurl
            url = "https://192.168.180.100/orderapp/php/rezepte/rezeptmanipulation1.php";
        } else {
            // statische URL
            url = "https://php.orderapp.example/rezepte/rezeptmanipulation1.php";
        }

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Nothing to store or show when the fragment was left before the answer
                        // came.
                        if (!isAdded()) {
                            return;
                        }

                        // A response counts as data when it contains a } after its first
                        // character. For example, [{"REZEPTNR":"1"}] passes, while [] or an empty
                        // string has none and shows the toast instead, leaving the local table as
                        // it was.
                        if ("1".equals(sqlid)) {
                            // Antwort von Database prüfen
                            if (response.indexOf("}") > 0) {
                                //ok
                                JSONRezept(response);
                            } else {
                                Toast.makeText(getContext(), "keine Rezepte vorhanden!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (("2".equals(sqlid))) {
                            // Antwort von Database prüfen
                            if (response.indexOf("}") > 0) {
                                //ok
                                JSONZutat(response);
                            } else {
                                Toast.makeText(getContext(), "keine Zutaten vorhanden!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (("3".equals(sqlid))) {
                            // Antwort von Database prüfen
                            if (response.indexOf("}") > 0) {
                                //ok
                                JSONRezeptZutat(response);
                            } else {
                                Toast.makeText(getContext(), "keine rezeptZutat vorhanden!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged; no table is changed and no message is
                // shown.
                Log.d("Response", error.toString()); // debug
            }
        }) {

            // Volley calls this to build the form-encoded POST body. status carries abfrage, and
            // sql1 and sql2 carry the statements.
            @Override
            protected Map<String, String> getParams() {
                // POST-Parameter für das PHP-Skript
                Map<String, String> params = new HashMap<String, String>();
                params.put("tabelle", tabelle);
                params.put("zutaten", zutaten);
                params.put("status", abfrage);
                params.put("sql1", sqlBefehl1);
                params.put("sql2", sqlBefehl2);
                return params;
            }
        };

        // Each call creates its own RequestQueue with the SSL stack from HandshakeSSL. The
        // finished listener stops that queue once its single request is done.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext(), myHandShake.myHurlStack());
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(strReq);
    }

    /**
     * Strips newlines, then parses the array of recipe objects into rezeptList, reading REZEPTNR,
     * REZEPTNAME, STATUS and ART; optString gives an empty string for a missing key. After a
     * successful parse, the local rezepte table is replaced by exactly these rows and the list is
     * shown.
     */
    public void JSONRezept(String response) {

        String stkur = "";
        String stname = "";

        String __response = response.replace("\n", "");
        rezeptList.clear(); // für Update Modus
        try {
            JSONArray jsonResponse = new JSONArray(__response);
            String neuRezeptNr;
            String neuRezeptName;
            String status;
            String art;
            for (int i = 0; i < jsonResponse.length(); i++) {
                JSONObject jsonObject = jsonResponse.optJSONObject(i);
                // stkur and stname keep only the last row's number and name, for the log line
                // after the loop.
                stkur = jsonObject.optString("REZEPTNR");
                neuRezeptNr = jsonObject.optString("REZEPTNR");
                stname = jsonObject.optString("REZEPTNAME");
                neuRezeptName = jsonObject.optString("REZEPTNAME");
                status = jsonObject.optString("STATUS");
                art = jsonObject.optString("ART");
                Rezept rezept = new Rezept(neuRezeptNr, neuRezeptName, status, art);
                rezeptList.add(rezept);
            }
            Log.d("JSONObject Array", Integer.toString(jsonResponse.length()));
            Log.d("JSONObject Daten", stkur + " - " + stname);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("JSONObject: ", "Fehler");
            // An unreadable answer keeps the stored table.
            return;
        }

        // Local DB erstellen und Rezepte schreiben
        mRezeptZutatDataSource = new RezeptZutatDataSource(getContext());

        // reCreateRezepte must come before fuelleTabRezepte: the drop empties the table, so the
        // inserts leave exactly the parsed rows and no copies from earlier loads. A SQLException
        // is only printed, and the list is shown anyway.
        try {
            mRezeptZutatDataSource.open();
            mRezeptZutatDataSource.reCreateRezepte();
            mRezeptZutatDataSource.fuelleTabRezepte(rezeptList);
            mRezeptZutatDataSource.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }


        // The adapter is created on the first response and reused afterwards. Setting it again and
        // calling notifyDataSetChanged redraws the view from the refilled list.
        if (mAdapter == null) {
            mAdapter = new RezeptAdapter(rezeptList);
            recyclerView.setAdapter(mAdapter);
        } else {
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Follows the same flow as JSONRezept for ingredients but leaves the RecyclerView alone. The
     * rows go only into the local zutaten table, which RezeptDetailActivity later joins.
     */
    public void JSONZutat(String response) {

        String stkur = "";
        String stname = "";

        String __response = response.replace("\n", "");
        zutatList.clear(); // für Update Modus
        Log.d("JSONObject(zutat): ", __response);
        try {
            JSONArray jsonResponse = new JSONArray(__response);
            String neuZutatNr;
            Double neuPreis;
            String neuEinheit;
            String neuBezeichnung;
            String status;
            String kategorie;
            for (int i = 0; i < jsonResponse.length(); i++) {
                JSONObject jsonObject = jsonResponse.optJSONObject(i);
                neuZutatNr = jsonObject.optString("ZUTATNR");
                neuEinheit = jsonObject.optString("EINHEIT");
                neuBezeichnung = jsonObject.optString("BEZEICHNUNG");
                status = jsonObject.optString("STATUS");
                kategorie = jsonObject.optString("KATEGORIE");
                // The category is trimmed so that spaces around it do not reach the stored value.
                kategorie = kategorie.trim();
                // optString returns "" for a missing PREIS, and Double.valueOf("") throws, so a
                // missing or non-numeric price becomes 0.0; "2.50" gives 2.5.
                try {
                    neuPreis = Double.valueOf(jsonObject.optString("PREIS")) ;
                } catch (Exception e) {
                    neuPreis = 0.0;
                }
                Zutat zutat = new Zutat(neuZutatNr, neuPreis, neuEinheit, neuBezeichnung, status, kategorie );
                zutatList.add(zutat);
                stkur = neuZutatNr;
                stname = neuBezeichnung;
            }
            Log.d("JSONObject Array", Integer.toString(jsonResponse.length()));
            Log.d("JSONObject Daten", stkur + " - " + stname);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("JSONObject: ", "Fehler");
            // An unreadable answer keeps the stored table.
            return;
        }

        // Local DB erstellen und Zutaten schreiben
        mRezeptZutatDataSource = new RezeptZutatDataSource(getContext());

        try {
            mRezeptZutatDataSource.open();
            mRezeptZutatDataSource.reCreateZutaten();
            mRezeptZutatDataSource.fuelleTabZutaten(zutatList);
            mRezeptZutatDataSource.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the recipe-ingredient links from REZEPTNR, ZUTATNR, MENGE, STATUS and ART and
     * rewrites the local rezeptzutat table with them. A missing or non-numeric MENGE falls back to
     * 0.0, the same way PREIS does.
     */
    public void JSONRezeptZutat(String response) {

        String stkur = "";
        String stname = "";

        String __response = response.replace("\n", "");
        rezeptZutatList.clear(); // für Update Modus
        try {
            JSONArray jsonResponse = new JSONArray(__response);
            String neuRezeptNr;
            String neuZutatNr;
            Double neuMenge;
            String status;
            String art;
            for (int i = 0; i < jsonResponse.length(); i++) {
                JSONObject jsonObject = jsonResponse.optJSONObject(i);
                neuZutatNr = jsonObject.optString("ZUTATNR");
                status = jsonObject.optString("STATUS");
                art = jsonObject.optString("ART");
                neuRezeptNr = jsonObject.optString("REZEPTNR");
                try {
                    neuMenge = Double.valueOf(jsonObject.optString("MENGE")) ;
                } catch (Exception e) {
                    neuMenge = 0.0;
                }
                RezeptZutat rezeptZutat = new RezeptZutat(neuRezeptNr, neuZutatNr, neuMenge, status, art);
                rezeptZutatList.add(rezeptZutat);
                stkur = neuZutatNr;
                stname = neuRezeptNr;
            }
            Log.d("JSONObject Array", Integer.toString(jsonResponse.length()));
            Log.d("JSONObject Daten", stkur + " - " + stname);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("JSONObject: ", "Fehler");
            // An unreadable answer keeps the stored table.
            return;
        }

        // Local DB erstellen und Rezeptzutaten schreiben
        mRezeptZutatDataSource = new RezeptZutatDataSource(getContext());

        // The table is dropped and recreated before the fill, as for the other two tables, so the
        // new rows get freshly assigned ids.
        try {
            mRezeptZutatDataSource.open();
            mRezeptZutatDataSource.reCreateRezeptZutat();
            mRezeptZutatDataSource.fuelleTabRezeptZutat(rezeptZutatList);
            mRezeptZutatDataSource.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


}
