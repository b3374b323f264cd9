/*
 * Screen for editing a scrolling message and four tooltips kept on a web server chosen by the
 * "Abend" or "Mittag" argument. onStart fetches the current values by sending the text "---", for
 * which getParams returns no form fields, and the replies are parsed by JSONText and JSONToolTip
 * into the view. The two buttons post the edited values back: the message wrapped in a paragraph
 * tag, and each tooltip as its own request with id 1 to 4. Both request methods pick the host from
 * the application's local-network flag and mParam1, and send through a one-shot Volley queue built
 * on the HandshakeSSL stack.
 */
package de.norrerix.orderview;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link LauftextFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link LauftextFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class LauftextFragment extends Fragment {
    /**
     * Bundle keys for the factory arguments; param1 carries the shift name that selects both the
     * title and the server.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Must equal "Abend" or "Mittag" for a title and URL to be chosen; a null value makes every
     * equals call on it throw.
     */
    private String mParam1;
    private String mParam2;
    private String mTextMeldung;
    /**
     * Created once in onCreate and asked for a new HurlStack by every request.
     */
    private HandshakeSSL myHandShake;


    private OnFragmentInteractionListener mListener;

    public LauftextFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LauftextFragment.
     */
    public static LauftextFragment newInstance(String param1, String param2) {
        LauftextFragment fragment = new LauftextFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set here are restored when the system recreates the fragment, which is why the
        // constructor takes no parameters.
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
        // Must exist before onStart, which sends the first requests.
        myHandShake = new HandshakeSSL(getContext());
        ((MainActivity)getActivity()).hideFloatingActionButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_lauftext, container, false);
        // Stays empty if mParam1 matches neither shift.
        String title = "";

        if ( mParam1.equals("Abend") ) {
            title = "Lauftext Abend";
        }
        if ( mParam1.equals("Mittag") ) {
            title = "Lauftext Mittag";
        }

        TextView titelText = view.findViewById(R.id.TitelText);
        titelText.setText(title);

        // Saving posts the current text and checkbox; the fields are not reloaded afterwards,
        // because replies to a save are only logged.
        Button speichern = view.findViewById(R.id.buttonAbschicken);

        speichern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText lauftext = view.findViewById(R.id.editText2);
                CheckBox activeBox = view.findViewById(R.id.checkBoxActive);
                String meldung = lauftext.getText().toString();
                // The message endpoint takes T or F as the active flag, whereas the tooltip
                // requests send 1 or 0.
                String active = "F";

                if ( activeBox.isChecked()) {
                    active = "T";
                }

                // JSONText later cuts exactly this 42-character opening tag and the 7-character
                // suffix by fixed offsets, so the wrapper and those offsets must change together.
                String tlt = "<p id=\"glowtext\" style=\"font-size: 22px;\">" + meldung + "   </p>";

                httpRequestMeldung(tlt, active);
            }
        });

        Button speichernTT = view.findViewById(R.id.buttonToolTip);

        // Sends four independent requests, one per tooltip id, each on its own queue, so the order
        // in which they reach the server is not fixed.
        speichernTT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText tt1 = view.findViewById(R.id.editToolTip1);
                CheckBox box1 = view.findViewById(R.id.checkBoxActive1);
                String text1 = tt1.getText().toString();
                boolean aktiv1 = box1.isChecked();
                String sAktiv1Wert = "0";

                if ( aktiv1 ) {
                    sAktiv1Wert = "1";
                }

                // A tooltip text of exactly "---" would be sent without fields, as a fetch instead
                // of a save, since both request methods treat that string as a read.
                httpRequestToolTip(text1, sAktiv1Wert, "1");

                EditText tt2 = view.findViewById(R.id.editToolTip2);
                CheckBox box2 = view.findViewById(R.id.checkBoxActive2);
                String text2 = tt2.getText().toString();
                String sAktiv2Wert = "0";
                if ( box2.isChecked()) {
                    sAktiv2Wert = "1";
                }


                httpRequestToolTip(text2, sAktiv2Wert, "2");

                EditText tt3 = view.findViewById(R.id.editToolTip3);
                CheckBox box3 = view.findViewById(R.id.checkBoxActive3);
                String text3 = tt3.getText().toString();
                String sAktiv3Wert = "0";
                if ( box3.isChecked()) {
                    sAktiv3Wert = "1";
                }

                httpRequestToolTip(text3, sAktiv3Wert, "3");

                EditText tt4 = view.findViewById(R.id.editToolTip4);
                CheckBox box4 = view.findViewById(R.id.checkBoxActive4);
                String text4 = tt4.getText().toString();
                String sAktiv4Wert = "0";
                if ( box4.isChecked()) {
                    sAktiv4Wert = "1";
                }

                httpRequestToolTip(text4, sAktiv4Wert, "4");


            }
        });


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both calls pass "---", so they only read; the tooltip call's flag and id are ignored
        // because getParams returns null, and JSONToolTip fills all four tooltips from the single
        // array reply.
        httpRequestMeldung("---", "T");
        httpRequestToolTip("---", "T", "1" );
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time rather than when the
        // listener is first used.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the host it has left.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    // "---" as Meldung only fetches the current text without sending parameters
    public void httpRequestMeldung (final String Meldung, final String aktiv  ) {

        // The application's flag chooses the local network address over the public host name for
        // the same endpoint.
        boolean localNetwork = ((Global)getActivity().getApplication()).getLokal();
        final Context context = getContext().getApplicationContext();
        // Stays empty if mParam1 is neither shift, and the request is still queued with that URL.
        String url = "";

        if ( localNetwork ) {
            if ( mParam1.equals("Abend") ) {
                url = "https://192.168.180.100/modernfood/modules/exxedelivery/modernfood/textmeldung_neu.php";
            }
            if ( mParam1.equals("Mittag") ) {
                url="https://192.168.180.100/mittag/modules/exxedelivery/modernfood/textmeldung_neu.php";
            }
        } else {
            if ( mParam1.equals("Abend") ) {
                url = "https://restaurant.example/modules/exxedelivery/modernfood/textmeldung_neu.php";
            }
            if ( mParam1.equals("Mittag")) {
                url = "https://mittag.restaurant.example/modules/exxedelivery/modernfood/textmeldung_neu.php";
            }
        }


        // POST is used for both reading and saving; Volley runs these listeners on the main
        // thread, so they may touch views.
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        // A reply to a save is only logged; a fetch reply is parsed only while the
                        // view exists, because the request can finish after the view is destroyed.
                        if (!Meldung.equals("---")) {
                        } else if (getView() != null) {
                            JSONText(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseRequest", "Fehler!!");
                // Uses the application context taken before sending, so showing the toast does not
                // need the fragment to still be attached.
                Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Returning null gives the POST no form fields, which is how a fetch differs from
                // a save.
                if (!Meldung.equals("---")) {
                    HashMap<String, String> MyData = new HashMap<String, String>();
                    MyData.put("parameter1", Meldung);
                    MyData.put("parameter2", aktiv);
                    return MyData;
                } else {
                    return null;
                }
            }
        };
        // A new queue per request; the finished listener stops it after its single request so its
        // dispatcher threads end.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext(), myHandShake.myHurlStack());
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    public void httpRequestToolTip (final String Meldung, final String aktiv, final String id) {

        boolean localNetwork = ((Global)getActivity().getApplication()).getLokal();
        final Context context = getContext().getApplicationContext();
        String url = "";

        if ( localNetwork) {
            if (mParam1.equals("Abend")) {
                url = "https://192.168.180.100/modernfood/modules/exxetooltips/tooltip.php";
            }
            if ( mParam1.equals("Mittag")) {
                url ="https://192.168.180.100/mittag/modules/exxetooltips/tooltip.php";
            }
        } else {
            // The two checks run in the opposite order to httpRequestMeldung, but each assigns
            // only on its own match, so the result is the same.
            if ( mParam1.equals("Mittag")) {
                url ="https://mittag.restaurant.example/modules/exxetooltips/tooltip.php";
            }
            if (mParam1.equals("Abend")) {
                url = "https://restaurant.example/modules/exxetooltips/tooltip.php";
            }

        }

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response ToolTip", response);
                        // As for the message, a save reply is only logged and a fetch reply is
                        // applied only while the view exists.
                        if (!Meldung.equals("---")) {
                        } else if (getView() != null) {
                            // Meldungstext auswerten
                            JSONToolTip(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Response Tooltip", error.toString());
                Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Same read/save split as httpRequestMeldung; id names the tooltip slot, 1 to 4,
                // that the fields belong to.
                if (!Meldung.equals("---")) {
                    HashMap<String, String> MyData = new HashMap<String, String>();
                    MyData.put("tooltip", Meldung);
                    MyData.put("active", aktiv);
                    MyData.put("id", id);
                    return MyData;
                } else {
                    return null;
                }
            }
        };
        // Same one-shot queue as the message request, stopped once its only request finishes.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext(), myHandShake.myHurlStack());
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(stringRequest);
    }

    /**
     * Expects a JSON object with html and active fields; newlines are removed before parsing. If
     * parsing fails both values stay empty, so the text field is cleared and the box unchecked.
     */
    public void JSONText(final String text ) {

        String meldung = "";
        String aktiv = "";
        String norm = text.replace("\n", "");

        try {
            JSONObject obj = new JSONObject(norm);
            meldung = obj.optString("html");
            aktiv = obj.optString("active");

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("JSONObject: ", "Fehler");
        }

        // These indexes are only logged; the cut below uses fixed offsets, e.g. a saved text "Hi"
        // comes back as 42+2+7=51 characters and substring(42, 44) gives Hi.
        Integer iEnde = meldung.indexOf("</p>");
        Integer iAnfang = meldung.indexOf(";\">");
        Log.d("index", Integer.toString(iEnde) + " - " + Integer.toString(iAnfang));

        // Strip the 42-character opening <p ...> tag and the "   </p>" that saving appends; a
        // shorter or missing html leaves the text empty
        String lText = meldung.length() < 49 ? "" : meldung.substring(42, meldung.length() - 7);

        // getView() must be non-null here; the fetch listener checks it before calling.
        EditText mText = getView().findViewById(R.id.editText2);
        mText.setText(lText);

        CheckBox lauftext = getView().findViewById(R.id.checkBoxActive);
        // Only exactly T checks the box; any other value, including a missing field, unchecks it.
        if ( aktiv.equals("T")) {
            lauftext.setChecked(true);
        } else {
            lauftext.setChecked(false);
        }

    }

    /**
     * Expects a JSON array of objects each holding a value field; element i goes to slot i, so
     * slots 0 to 3 are the four texts and 4 to 7 their flags, e.g. values t1,t2,t3,t4,1,0,0,1
     * check boxes 1 and 4. The array must hold at most eight entries, since there are eight slots.
     */
    public void JSONToolTip(final String text ) {


        String meldung = "";
        String norm = text.replace("\n", "");
        // Defaults for slots the reply does not fill: a reply with only four entries sets the
        // texts and leaves all four boxes unchecked.
        String[] tooltipValues = {"", "", "", "", "0", "0", "0", "0"};

        try {
            JSONArray obj = new JSONArray(norm);
            for(int i = 0; i < obj.length(); i++) {
                JSONObject JSONValue = obj.optJSONObject(i);
                // optString gives an empty string when value is missing, so a missing field clears
                // that slot instead of keeping its default.
                meldung = JSONValue.optString("value");

                Log.d("JSONObject: ", meldung);

                tooltipValues[i] = meldung;
            }

        } catch (JSONException e) {
            // A parse error stops the loop, keeping slots already filled and defaults for the
            // rest.
            e.printStackTrace();
            Log.d("JSONObject: ", "Fehler");
        }

        EditText tt1 = getView().findViewById(R.id.editToolTip1);
        tt1.setText(tooltipValues[0]);
        EditText tt2 = getView().findViewById(R.id.editToolTip2);
        tt2.setText(tooltipValues[1]);
        EditText tt3 = getView().findViewById(R.id.editToolTip3);
        tt3.setText(tooltipValues[2]);
        EditText tt4 = getView().findViewById(R.id.editToolTip4);
        tt4.setText(tooltipValues[3]);

        CheckBox tooltip1 = getView().findViewById(R.id.checkBoxActive1);
        // Only the string 1 checks a box; 0, an empty string or any other value unchecks it.
        if ( tooltipValues[4].equals("1")) {
            tooltip1.setChecked(true);
        } else {
            tooltip1.setChecked(false);
        }

       CheckBox tooltip2 = getView().findViewById(R.id.checkBoxActive2);
       if ( tooltipValues[5].equals("1")) {
            tooltip2.setChecked(true);
        } else {

            tooltip2.setChecked(false);
        }

       CheckBox tooltip3 = getView().findViewById(R.id.checkBoxActive3);
       if ( tooltipValues[6].equals("1")) {
            tooltip3.setChecked(true);
        } else {
            tooltip3.setChecked(false);
        }

      CheckBox tooltip4 = getView().findViewById(R.id.checkBoxActive4);
        if ( tooltipValues[7].equals("1")) {
            tooltip4.setChecked(true);
        } else {
            tooltip4.setChecked(false);
        }

    }

}
