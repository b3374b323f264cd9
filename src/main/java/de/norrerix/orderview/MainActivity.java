/*
 * Hosts a navigation drawer, toolbar and floating button, and swaps the fragment in one container
 * to match the drawer entry picked. On start it stores the current time and a false lokal flag in
 * the shared Global application object, then posts a request whose reply decides whether that flag
 * is turned on. httpRequestRechte picks its address from the same flag, so the order of these
 * steps matters. Fragments call back into setActionBarTitle and the show and hide methods for the
 * button, which need onCreate to have run.
 */
package de.norrerix.orderview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

  public class MainActivity extends AppCompatActivity
                             implements BestellungFragment.OnListFragmentInteractionListener,
                                        LauftextFragment.OnFragmentInteractionListener,
                                        NavigationView.OnNavigationItemSelectedListener,
                                        ZutatFragment.OnFragmentInteractionListener
{

    /**
     * Created in onCreate and used for the HTTP stack of each request queue, so httpRequestRechte
     * must not run before onCreate.
     */
    private HandshakeSSL myHandShake;
    /**
     * Starts as F and changes only when a reply parses with an INTERNET value. After a failed
     * parse with no earlier value, F remains, so JSONRechte turns the lokal flag on.
     */
    private String mRechte = "F";
    FloatingActionButton fabBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        myHandShake = new HandshakeSSL(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        fabBtn = findViewById(R.id.fab);
        fabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), DateTimeActivity.class);
                startActivity(intent);
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Calling syncState after adding the listener makes the toolbar icon match the drawer's
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



        ((Global) this.getApplication()).setAktuelleZeit(new Date());
        ((Global) this.getApplication()).setLokal(false);
        // Global's time and lokal flag are set just before this call, so the first request goes to
        // the default address rather than the local-network one. MengenFragment formats its dates
        // from the time stored here.
        httpRequestRechte("BENUTZER");
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer is closed first, and default back handling runs only when the drawer is
        // closed. The fragment swaps add no back-stack entry, so Back does not step through
        // earlier fragments.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Besides inflating the toolbar menu, this sets which drawer entries can be used. It
        // reapplies these states whenever the options menu is created.
        NavigationView navigationView1 = findViewById(R.id.nav_view);
        Menu aktuellesmenu = navigationView1.getMenu();

        // Disabled entries stay visible but cannot be picked, so their branches in
        // onNavigationItemSelected are not reached from the drawer. Both Lauftext entries are also
        // hidden.
        aktuellesmenu.findItem(R.id.nav_bestellungen_gesamt).setEnabled(false);
        MenuItem mi = aktuellesmenu.findItem(R.id.nav_lauftextA);
        mi.setEnabled(false);
        mi.setVisible(false);

        aktuellesmenu.findItem(R.id.nav_bestellungen_mittag).setEnabled(true);
        mi = aktuellesmenu.findItem(R.id.nav_lauftextM);
        mi.setEnabled(false);
        mi.setVisible(false);

        aktuellesmenu.findItem(R.id.nav_zeitensperren).setEnabled(false);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_sqleditor) {
            // Only the SQL editor action is handled here. Returning true marks it consumed, and
            // other ids go to the default handling.
            Intent intent = new Intent(getApplicationContext(), SQLEditorActivity.class);
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActionBarTitle("");
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch replaces the fragment in fragment_maincontainer with a new instance and adds
        // no back-stack entry. The AnsichtFragment branches first store a two-letter code in
        // Global: MI for mittag, and AB for both evening entries. The list and other entries leave
        // the code unchanged.
        if (id == R.id.nav_bestellungen_gesamt) {
            ((Global) this.getApplication()).setRezeptArtGlobal("GE");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, AnsichtFragment.newInstance("gesamt","Nutzer"));
            transaction.commit();
        } else if (id == R.id.nav_bestellungen_abend) {
            ((Global) this.getApplication()).setRezeptArtGlobal("AB");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, AnsichtFragment.newInstance("abend","take-away"));
            transaction.commit();
        } else if (id == R.id.nav_bestellungen_mittag) {
            ((Global) this.getApplication()).setRezeptArtGlobal("MI");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, AnsichtFragment.newInstance("mittag","take-away"));
            transaction.commit();
        } else if (id == R.id.nav_reservierung_abend) {
            ((Global) this.getApplication()).setRezeptArtGlobal("AB");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, AnsichtFragment.newInstance("abend","reservierung"));
            transaction.commit();
        } else if (id == R.id.nav_bestelllist_takeaway) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, BestellListFragment.newInstance("hallo","200"));
            transaction.commit();
        } else if (id == R.id.nav_bestelllist_reservierung) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, BestellListFragment.newInstance("hallo","100"));
            transaction.commit();

        }  else if (id == R.id.nav_zeitensperren) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, ZeitSperrFragment.newInstance("hallo","Nutzer"));
            transaction.commit();

        }  else if (id == R.id.nav_menge_produkt) {
            // Produkt or Kategorie becomes MengenFragment's first argument, which it uses both in
            // its heading and in its database query.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, MengenFragment.newInstance("Produkt","Nutzer"));
            transaction.commit();
        }  else if (id == R.id.nav_menge_kategorie) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, MengenFragment.newInstance("Kategorie","Nutzer"));
            transaction.commit();
        }  else if (id == R.id.nav_rezept) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, RezeptFragment.newInstance("hallo","Nutzer"));
            transaction.commit();
        }  else if (id == R.id.nav_zutat) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, ZutatFragment.newInstance("hallo","Nutzer"));
            transaction.commit();
        }  else if (id == R.id.nav_lauftextA) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, LauftextFragment.newInstance("Abend","Nutzer"));
            transaction.commit();
        }  else if (id == R.id.nav_lauftextM) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_maincontainer, LauftextFragment.newInstance("Mittag","Nutzer"));
            transaction.commit();
        }

        // The drawer closes after every selection, even for an id that no branch matches.
        // Returning true shows the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Callbacks from LauftextFragment and ZutatFragment are ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Taps reported by BestellungFragment have no effect.
     */
    @Override
    public void onListFragmentInteraction(Bestellung item) {

    }

    /**
     * Prefixes the app name and a space. The empty string from onResume leaves the app name with a
     * trailing space, while Mengen yields the app name, a space and Mengen.
     */
    public void setActionBarTitle(String title) {
        title = getResources().getString(R.string.app_name) + " " + title ;
        this.setTitle(title);
    }

    /**
     * fabBtn is set only in onCreate, so both methods may be called only after the activity has
     * been created.
     */
    public void showFloatingActionButton() {
            fabBtn.show();
    }

    public void hideFloatingActionButton() {
            fabBtn.hide();
    }

    /**
     * Posts parameter1 as a form field to the default address, or to the local-network one when
     * Global's lokal flag is set, and hands the reply text to JSONRechte. Volley delivers both
     * reply and error on the main thread. An error is only logged, leaving mRechte and the flag as
     * they are.
     */
    public void httpRequestRechte(final String parameter1) {
        String url = "https://php.restaurant.example/rezepte/rechte.php";

        if (((Global) this.getApplication()).getLokal()) {
            url = "https://192.168.180.100/app/php/rezepte/rechte.php";
        }
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("OnResponseRechte", response );
                        JSONRechte(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("OnResponseRechte", error.toString() );
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<>();
                params.put("parameter1", parameter1);

                return params;
            }
        };

        // The first attempt may take 30000 ms. With Volley's default of one retry and a backoff
        // multiplier of 1, the retry's timeout becomes 30000 + 30000 × 1 = 60000 ms.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new queue is created on every call, using the HTTP stack from myHandShake, and stopped
        // once its request has finished.
        RequestQueue requestQueue = Volley.newRequestQueue(this, myHandShake.myHurlStack());
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());

        requestQueue.add(postRequest);

    }

    /**
     * Removes every newline from the reply, parses it as a JSON object and stores its INTERNET
     * string in mRechte.
     */
    public void JSONRechte(String text) {
        String response = text.replace(Character.toString('\n'),"");
        String zeile;
        Log.d("JSONObject(zutat): ", response);

        JSONObject mySqlJSON;

        try {
            // The constructor, or getString when INTERNET is missing, throws JSONException, and
            // mRechte then keeps its earlier value.
            mySqlJSON = new JSONObject(response);
            zeile = mySqlJSON.getString("INTERNET");
            Log.d("JSONObject(zutat): ", zeile);
            mRechte = zeile;


        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("JSONObject: ", "Fehler");
        }

        // Runs even after a parse failure. F, including an F kept after a failure, switches Global
        // to the local-network address; any other value leaves the flag unchanged.
        if (mRechte.equals("F")) {
            ((Global) this.getApplication()).setLokal(true);
        }

    }
}
