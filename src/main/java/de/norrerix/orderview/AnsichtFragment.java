/*
 * Shows one day's orders in a three-column grid. On each resume it clears the list and the local
 * order table, then posts one or two HTTPS requests for the current date. JSONBestellung parses
 * each answer into the local order, customer and article tables and into the shared ansichtList,
 * which the adapter displays and the click handlers index by position. mParam1 picks which
 * requests go out. mParam2 picks which orders enter the list and is shown as the title and in the
 * label. Answers arrive asynchronously, so the two parses of a "gesamt" load share the list and
 * tables in whatever order they land.
 */
package de.norrerix.orderview;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnsichtFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request selector read in initAnsichtData: "mittag" sends type 1, "abend" sends type 2 and
     * "gesamt" sends both. It must be non-null there.
     */
    private String mParam1;
    /**
     * Used as the action bar title and in the date label. The values "take-away" and
     * "reservierung" also decide which parsed orders enter ansichtList; any other value adds none.
     */
    private String mParam2;

    private RecyclerView recyclerView;
    /**
     * Backs the grid. The adapter is built on this same instance, and click positions index into
     * it.
     */
    private List<Ansicht> ansichtList = new ArrayList<>();
    /**
     * Created by the first parse that reaches the end of JSONBestellung and null until then, so
     * initAnsichtData checks it before notifying.
     */
    private AnsichtAdapter mAdapter;
    private HandshakeSSL myHandShake;
    /**
     * Formatted date text for the label. JSONBestellung appends the mode and the count to it.
     */
    private String mMydatum;
    /**
     * Size of ansichtList after the latest parse. The list is only cleared in initAnsichtData, so
     * after the second "gesamt" parse this counts the entries of both responses.
     */
    private int gesamtanzahl = 0;

    /**
     * The three data sources are rebuilt and reopened by each call that uses them, and closed
     * again at its end.
     */
    private ArtikelDataSource mArtikelDataSource;
    private BestellungDataSource mBestellungDataSource;
    private KundeDataSource mKundeDataSource;

    /**
     * Stores both strings in the argument bundle, so they are kept when the system recreates the
     * fragment; onCreate reads them back.
     */
    public static AnsichtFragment newInstance(String param1, String param2) {
        AnsichtFragment fragment = new AnsichtFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the equals checks in initAnsichtData then
        // throw.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        ((MainActivity) getActivity()).setActionBarTitle(mParam2);
        ((MainActivity) getActivity()).showFloatingActionButton();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ansicht, container, false);

        // German weekday name, a dash and the day.month.year form of the time returned by
        // Global.getAktuelleZeit.
        mMydatum = new SimpleDateFormat("EEEE - dd.MM.yyyy", Locale.GERMAN).format
                (((Global) getActivity().getApplication()).getAktuelleZeit());
        final TextView tvDatum = view.findViewById(R.id.textViewDatum);
        tvDatum.setText(mMydatum);

        Context context = view.getContext();

        recyclerView = view.findViewById(R.id.ansichtRecyclerView);
        // A tap opens the order details and a long press opens a popup. Both pass the order id and
        // the names from the touched list entry. Swipes do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(getActivity(), recyclerView, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions match ansichtList because the adapter renders that same list instance.
                String myLastname = ansichtList.get(position).getLastname();
                String myFirstname = ansichtList.get(position).getFirstname();
                Intent i = new Intent(getContext(), BestellDetailsActivity.class);
                // The last name travels under firstKeyName and the first name under secondKeyName.
                i.putExtra("firstKeyName", myLastname);
                i.putExtra("secondKeyName", myFirstname);
                i.putExtra("id_order", ansichtList.get(position).getId_order());
                startActivity(i);
            }

            @Override
            public void onSwipeTop() {
            }

            @Override
            public void onSwipeLeft() {
            }

            @Override
            public void onSwipeBottom() {
            }

            @Override
            public void onSwipeRight() {
            }

            @Override
            public void onLongClick(View view, int position) {
                String myLastname = ansichtList.get(position).getLastname();
                String myFirstname = ansichtList.get(position).getFirstname();
                String myBeginn = ansichtList.get(position).getBeginn();
                String myBestelldatum = ansichtList.get(position).getDatum();
                Intent intent = new Intent(getContext(), PopupActivity.class);
                // The entry's getBeginn and getDatum values travel as the popup's beginn and
                // bestell extras.
                intent.putExtra("beginn", myBeginn);
                intent.putExtra("bestell", myBestelldatum);
                intent.putExtra("id_order", ansichtList.get(position).getId_order());
                intent.putExtra("lastname", myLastname);
                intent.putExtra("firstname", myFirstname);
                startActivity(intent);
            }
        }));
        // Three columns. The adapter is attached only after the first parse, so the grid stays
        // empty until an answer arrives.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    /**
     * Runs on every return to the fragment, so coming back from the details or popup screen
     * fetches again. Resetting the label text here also removes the ": count" suffix that
     * JSONBestellung sets. Without the reset, a day without orders would keep the old count.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMydatum = new SimpleDateFormat("EEEE - dd.MM.yyyy", Locale.GERMAN).format
                (((Global) getActivity().getApplication()).getAktuelleZeit());
        // getView is non-null here because onCreateView has already returned the inflated view.
        TextView tvDatum = getView().findViewById(R.id.textViewDatum);
        tvDatum.setText(mMydatum);
        initAnsichtData();
    }

    /**
     * The list and the local order table are emptied before the requests go out, and the grid is
     * told. Requests are asynchronous, so the log line below runs before any response and
     * normally reports 0.
     */
    private void initAnsichtData() {
        // Emptied first so that a reload does not append to the previous entries. The adapter, if
        // one exists, is notified so the grid drops them at once.
        ansichtList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        mBestellungDataSource = new BestellungDataSource(getContext());
        try {
            mBestellungDataSource.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Only the order table is emptied here. JSONBestellung empties artikel and kunde on the
        // first parse of a load, which it detects by this table being empty.
        mBestellungDataSource.truncateBestellung();
        mBestellungDataSource.close();

        // Any value other than the three leaves the list empty, because no request goes out.
        if (mParam1.equals("mittag")) {
            httpRequestBestellung(1);
        }
        if (mParam1.equals("abend")) {
            httpRequestBestellung(2);
        }
        if (mParam1.equals("gesamt")) {
            // Sends type 1 and then type 2. The two requests run concurrently, so either answer
            // may be parsed first.
            int i = 1;
            while (i < 3) {
                httpRequestBestellung(i++);
            }
        }
        Log.d("init ansichtlist", Integer.toString(ansichtList.size()));

    }

    /**
     * Builds a POST to the given type's endpoint and sends it on a queue of its own. Nothing is
     * sent when Internet.Check reports no network. The Global lokal flag chooses between the
     * local-network address and the public host. A type other than 1 or 2 leaves the URL empty.
     */
    public void httpRequestBestellung(final int type) {
        myHandShake = new HandshakeSSL(getContext());
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
        // The date is taken once per request and sent as both date parameters.
        final String myDatum = sdfDate.format(((Global) getActivity().getApplication()).getAktuelleZeit());
        Log.d("Datum request:", myDatum);
        final Boolean lokal = ((Global) getActivity().getApplication()).getLokal();
        boolean netzVerfuegbar = new Internet(getContext()).Check();
        if (netzVerfuegbar) {
            String myUrl = "";
            if (lokal) {
                if (type == 1)
                    myUrl = "https://192.168.180.100/bestellsystem/php/mittag/gesamtBestellungen_neu.php";
                if (type == 2)
                    myUrl = "https://192.168.180.100/bestellsystem/php/abend/gesamtBestellungenReservier_neu.php";
            } else {
                if (type == 1)
                    myUrl = "https://php.gastro.example/mittag/gesamtBestellungen_neu.php";
                if (type == 2)
                    myUrl = "https://php.gastro.example/abend/gesamtBestellungenReservier_neu.php";
            }

            StringRequest myRequest = new StringRequest(Request.Method.POST, myUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("OnResponse", response);
                            // Nothing to show when the fragment was left before the answer came.
                            if (!isAdded()) {
                                return;
                            }
                            // A body with no closing brace after its first character counts as "no
                            // orders". For example, an empty body and "[]" both give -1.
                            int position = response.indexOf("}");
                            if (position > 0) {
                                // Only the midday response passes true, which makes JSONBestellung
                                // drop and recreate the artikel table when it is the load's first.
                                if (type == 1) {
                                    JSONBestellung(response, true);
                                } else {
                                    JSONBestellung(response, false);
                                }
                            } else {
                                if (type == 1) {
                                    Toast.makeText(AnsichtFragment.this.getContext(), "Keine Mittags-Bestellungen am heutigen Tag!", Toast.LENGTH_SHORT).show();
                                }
                                if (type == 2) {
                                    Toast.makeText(AnsichtFragment.this.getContext(), "Keine Abends-Bestellungen am heutigen Tag!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("Responsebestellung", "Fehler!!");
                            Log.d("ResponseBestellung", error.toString());
                            if (!isAdded()) {
                                return;
                            }
                            // Each listed error class shows its text in a long toast. Any other
                            // VolleyError is only logged.
                            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                Toast.makeText(AnsichtFragment.this.getContext(), error.toString(), Toast.LENGTH_LONG).show();
                            } else if (error instanceof AuthFailureError) {
                                Toast.makeText(AnsichtFragment.this.getContext(), error.toString(), Toast.LENGTH_LONG).show();
                            } else if (error instanceof ServerError) {
                                Toast.makeText(AnsichtFragment.this.getContext(), error.toString(), Toast.LENGTH_LONG).show();
                            } else if (error instanceof NetworkError) {
                                Toast.makeText(AnsichtFragment.this.getContext(), error.toString(), Toast.LENGTH_LONG).show();
                            } else if (error instanceof ParseError) {
                                Toast.makeText(AnsichtFragment.this.getContext(), error.toString(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("parameter1", myDatum);
                    stringMap.put("parameter2", myDatum);
                    stringMap.put("parameter3", "10:00:00");
                    return stringMap;
                }
            };
            // 30 000 ms initial timeout, with Volley's default retry count and backoff multiplier.
            myRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Each call builds its own queue on the stack from myHandShake.myHurlStack(), so the
            // HTTPS connection setup comes from there. The queue stops once its request has
            // finished.
            RequestQueue requestQueue = Volley.newRequestQueue(getContext(), myHandShake.myHurlStack());
            requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
            requestQueue.add(myRequest);
        }
    }

    /**
     * Parses one response into the local tables and ansichtList, then updates the label and the
     * grid. It touches views, so it runs on the main thread, where Volley delivers responses. It
     * opens its own three data sources and closes them near the end.
     */
    public void JSONBestellung(String jsonString, Boolean isMittag) {
        String idBestell = "";
        String letzteBestellung = "";
        String myStrasse = "", myPlz = "", myOrt = "", myMessage = "";
        String myTotalBestellung = "";
        String myVariation;
        String myVk = "";
        String myFirstname = "", myLastname = "", myEmail = "", myTelefon = "";
        // Starts at 9000 on every call, so each response numbers its customers without a customer
        // id from 9000 upward again.
        int id = 9000;

        mBestellungDataSource = new BestellungDataSource(getContext());
        mArtikelDataSource = new ArtikelDataSource(getContext());
        mKundeDataSource = new KundeDataSource(getContext());

        // All article lines of this response, collected during the loop and written to the artikel
        // table after it.
        List<Artikel> mitnahmeArtikel = new ArrayList<Artikel>();
        // Distinct order ids in arrival order, used after the loop to decide whether the collected
        // lines still need saving.
        List<String> bestellungen = new ArrayList<String>();

        try {
            mBestellungDataSource.open();
            mArtikelDataSource.open();
            mKundeDataSource.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The artikel and kunde tables are emptied by the first parse of a load only, while no
        // order is stored yet, so the second "gesamt" response keeps the first one's rows.
        boolean ersteAntwort = mBestellungDataSource.getAllBestellung().isEmpty();
        if (ersteAntwort) {
            mArtikelDataSource.truncateArtikel();
            mKundeDataSource.truncateKunde();
        }

        // Numerische Schlüssel der Serverantwort in Feldnamen umsetzen und die Objekte zu einem JSON-Array verbinden
        final String start = "[";
        final String ende = "]";
        // The response is a run of JSON objects without separators; for example {"0":"5"}{"0":"6"}
        // becomes [{"order_id":"5"},{"order_id":"6"}]. Each pattern includes both quotes and the
        // colon, so the pattern for "1" does not match inside "10".
        String mystringbuff = start +
                jsonString.replace("\n", "").replace("}{", "},{")
                        .replace("\"0\":", "\"order_id\":")
                        .replace("\"1\":", "\"firstname\":")
                        .replace("\"2\":", "\"lastname\":")
                        .replace("\"3\":", "\"strasse\":")
                        .replace("\"4\":", "\"ort\":")
                        .replace("\"5\":", "\"plz\":")
                        .replace("\"6\":", "\"email\":")
                        .replace("\"7\":", "\"phone\":")
                        .replace("\"8\":", "\"total\":")
                        .replace("\"9\":", "\"bestell_datum\":")
                        .replace("\"10\":", "\"bestell_zeit\":")
                        .replace("\"11\":", "\"stabanz\":")
                        .replace("\"12\":", "\"message\":")
                        .replace("\"13\":", "\"product_id\":")
                        .replace("\"14\":", "\"customer_id\":")
                        .replace("\"15\":", "\"quantity\":")
                        .replace("\"16\":", "\"product_price\":")
                        .replace("\"17\":", "\"rabatt\":")
                        .replace("\"18\":", "\"product_name\":")
                        .replace("\"19\":", "\"NA\":")
                        .replace("\"20\":", "\"NA1\":")
                        .replace("\"21\":", "\"category\":")
                        .replace("\"22\":", "\"variation\":")
                        .replace("\"23\":", "\"resdatum\":")
                        .replace("\"24\":", "\"reszeit\":")
                        .replace("\"25\":", "\"resanzahl\":")
                + ende;

        Artikel mArtikel = null;
        Ansicht mAnsicht = null;

        String idKunde = "";
        Integer zaehler = 0;
        int i = 0;
        int istStabanz = 0;
        String myKategorie = "";
        String myResdatum = "", myReszeit= "";

        try {
            // Throws JSONException when the joined text is not a valid array. Nothing from this
            // response then enters the list, but the label and grid updates below still run.
            JSONArray jsonarray = new JSONArray(mystringbuff);
            for (i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.optJSONObject(i);

                // optString returns an empty string for a missing key, so absent fields arrive as
                // "" rather than null.
                idBestell = jsonobject.optString("order_id");
                String idArtikel = jsonobject.optString("product_id");
                String myAnzahl = jsonobject.optString("quantity");
                String myBezeichnung = jsonobject.optString("product_name");

                String bestellDatum = jsonobject.optString("bestell_datum");
                myFirstname = jsonobject.optString("firstname");
                myLastname = jsonobject.optString("lastname");
                String bestellZeit = jsonobject.optString("bestell_zeit");
                myTotalBestellung = jsonobject.optString("total");
                myStrasse = jsonobject.optString("strasse");
                myPlz = jsonobject.optString("plz");
                myOrt = jsonobject.optString("ort");
                String myTotalRabatt = jsonobject.optString("rabatt");
                idKunde = jsonobject.optString("customer_id");
                myEmail = jsonobject.optString("email");
                myVk = jsonobject.optString("product_price");
                myVariation = jsonobject.optString("variation");
                myTelefon = jsonobject.optString("phone");
                myMessage = jsonobject.optString("message");
                String myStabanz = jsonobject.optString("stabanz");

                int count = 0;

                myKategorie = jsonobject.optString("category");
                myResdatum = jsonobject.optString("resdatum");
                myReszeit = jsonobject.optString("reszeit");
                String myResanzahl = jsonobject.optString("resanzahl");

                Double totalBestellung = Double.parseDouble(myTotalBestellung);
                Double totalRabatt = Double.parseDouble(myTotalRabatt);
                istStabanz = Integer.parseInt(myStabanz);
                Double vkn = Double.parseDouble(myVk);
                // vk is vkn times 1.07; for example, a price of 10.00 gives 10.70.
                Double vk = vkn * 1.07;
                int anzahlArtikel = Integer.parseInt(myAnzahl);
                myVariation = myBezeichnung + "Var: " + myVariation;

                // Kunden ohne Kundennummer erhalten eine fortlaufende Nummer ab 9000
                if (idKunde.equals("0")) {
                    idKunde = id+"";
                    id++;
                }

                // Orders and customers are inserted only when their id is not stored yet, so
                // several lines of one order write a single order row.
                count = mBestellungDataSource.getCountBestellung(idBestell);
                if (count == 0) {
                    mBestellungDataSource.createBestellung(idBestell, idKunde, myMessage, "", bestellDatum, bestellZeit, totalBestellung, totalRabatt, istStabanz, "", myKategorie, myResdatum, myReszeit, myResanzahl);
                }

                count = mKundeDataSource.getCountKunde(idKunde);
                if (count == 0) {
                    mKundeDataSource.createKunde(idKunde, myFirstname, myLastname, myStrasse, myPlz, myOrt, myEmail, myTelefon, "");
                }

                // The order id fills both id_bestellung and bestell_nr.
                mArtikel = new Artikel(idArtikel, idBestell, idBestell, myBezeichnung, vk, vkn, anzahlArtikel);
                mitnahmeArtikel.add(mArtikel);

                // Jede Bestellung nur einmal aufnehmen, auch wenn sie mehrere Artikelzeilen hat
                if (!idBestell.equals(letzteBestellung)) {
                    // Mitnahmebestellungen reinsetzen ( idBestell )
                    if (mParam2.equals("take-away") && !myKategorie.equals("100")) {
                        mAnsicht = new Ansicht(idBestell, myFirstname, myLastname, bestellZeit, myTotalBestellung, bestellDatum);
                        ansichtList.add(mAnsicht);
                    }
                    //Reservierungen reinsetzen (idBestell)
                    if (mParam2.equals("reservierung") && myKategorie.equals("100")) {
                        // Entries with category 100 carry the reservation count in the last
                        // constructor argument, where take-away entries carry the order date.
                        mAnsicht = new Ansicht(idBestell, myFirstname, myLastname, bestellZeit, myTotalBestellung, myResanzahl);
                        ansichtList.add(mAnsicht);
                    }
                    // Only the previous line is compared, so all lines of one order must arrive
                    // next to each other. An order interrupted by another order would be counted
                    // and listed again.
                    zaehler++;
                    bestellungen.add(idBestell);
                    letzteBestellung = idBestell;
                }

            }
            gesamtanzahl = ansichtList.size();

            // Plain string comparison of getBeginn; for example, "09:30" sorts before "11:00", but
            // "9:30" would sort after it.
            Comparator<Ansicht> ansichtComparator1 = (choice1, choice2) -> choice1.getBeginn().compareTo(choice2.getBeginn());
            ansichtList.sort(ansichtComparator1);
            Log.d("JSONObject Zaehler", Integer.toString(zaehler));
            Log.d("JSONObject Array", Integer.toString(jsonarray.length()));
            Log.d("JSONObject Bestellungen", Integer.toString(gesamtanzahl));

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("JSONObject: ", "Fehler im JSON_Parser");
            // Shows the parser error text. The code after the catch still writes articles, sets
            // the label and refreshes the grid.
            Toast.makeText(AnsichtFragment.this.getContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

        // Recreating the table after the first midday parse leaves it empty before the collected
        // lines are written below.
        if (isMittag && ersteAntwort) {
            mArtikelDataSource.reCreateArtikel();
        }
        // The table holds no line of these orders, so the first order id checked is absent and
        // every collected line is written then. All later isBestell checks then return true, so
        // each line is stored exactly once.
        for (i = 0; i < bestellungen.size(); i++) {
            Boolean gespeichert = mArtikelDataSource.isBestell(bestellungen.get(i));
            if (!gespeichert) {
                for (int t = 0; t < mitnahmeArtikel.size(); t++) {
                    mArtikelDataSource.createArtikel(mitnahmeArtikel.get(t).getId_artikel(), mitnahmeArtikel.get(t).getId_bestellung(), mitnahmeArtikel.get(t).getBestell_nr(), mitnahmeArtikel.get(t).getBezeichnung(), mitnahmeArtikel.get(t).getVk(), mitnahmeArtikel.get(t).getVkn(), mitnahmeArtikel.get(t).getAnzahl());
                }
            }
        }

        // Reads the label through the activity, so the fragment must still be attached when the
        // response arrives. The count goes behind the date alone, so "gesamt" shows one count.
        TextView tvDatum = getActivity().findViewById(R.id.textViewDatum);
        String tvText = mMydatum;
        tvText += "  " + mParam2 + ": " + gesamtanzahl;
        // For example, the mode "take-away" with 4 entries appends "  take-away: 4" to the date.
        tvDatum.setText(tvText);

        mBestellungDataSource.close();
        mArtikelDataSource.close();
        mKundeDataSource.close();

        // The adapter keeps the ansichtList instance itself. Later parses hand it to the current
        // grid and notify it, so ansichtList must be cleared and refilled, never reassigned.
        if (mAdapter == null) {
            mAdapter = new AnsichtAdapter(ansichtList);
            recyclerView.setAdapter(mAdapter);
        } else {
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

    }

    private void writeToFile(String data, Context context) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("config.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

}
