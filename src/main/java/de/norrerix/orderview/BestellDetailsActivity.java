/*
 * Shows one order in detail. It reads two name parts and an order id from the launching intent and
 * shows them as a provisional header, then loads the order's rows through BestellungDataSource and
 * lists them in a RecyclerView. When rows arrive, the header is replaced with customer, total,
 * abholtext, address, message and counts taken from the first row, because those values are
 * order-wide. The list field is shared by reference with the adapter, so data must be loaded into
 * that same list rather than a new one.
 */
package de.norrerix.orderview;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BestellDetailsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    private List<BestellDetails> bestellDetailsList = new ArrayList<>();
    private BestellDetailsAdapter mAdapter;
    private BestellungDataSource mBestellungDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bestell_details);

        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, and the concatenation below then shows
        // the word "null" in its place.
        String lastname = intent.getStringExtra("firstKeyName");
        String firstname = intent.getStringExtra("secondKeyName");
        String orderid = intent.getStringExtra("id_order");

        TextView textviewBestellung = findViewById(R.id.textViewBestellung);
        textviewBestellung.setText(lastname + " " + firstname + " " + orderid);

        recyclerView = findViewById(R.id.recyclerViewDetails);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // Rows are loaded only here; onResume does not reload, so the screen keeps the data as it
        // was when the activity was created.
        DatenHolen(orderid);
    }

    private void initBestellDetails() {

        BestellDetails artpos;
        artpos = new BestellDetails("3456");
        artpos.setAbholtext("Abholzeit : 10:00");
        artpos.setArtikelbez("Sushi Deluxe");
        artpos.setArteinzel("15.00");
        artpos.setArtgesamt("30.00");
        artpos.setMenge("2");
        bestellDetailsList.add(artpos);

       artpos = new BestellDetails("3455");
       artpos.setAbholtext("Abholzeit : 10:00");
       artpos.setArtikelbez("Sushi Deluxe");
       artpos.setArteinzel("15.00");
       artpos.setArtgesamt("30.00");
       artpos.setMenge("2");
       bestellDetailsList.add(artpos);

       artpos = new BestellDetails("3457");
       artpos.setAbholtext("Abholzeit : 10:00");
       artpos.setArtikelbez("Sushi Deluxe");
       artpos.setArteinzel("15.00");
       artpos.setArtgesamt("30.00");
       artpos.setMenge("2");
       bestellDetailsList.add(artpos);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
   }

    /**
     * Opens the data source, copies the rows for orderid into the shared list and closes it again,
     * so the query result must be fully copied before close runs.
     */
    private void DatenHolen(String orderid){
        bestellDetailsList.clear();
        mBestellungDataSource = new BestellungDataSource(this);
        mBestellungDataSource.open();
        bestellDetailsList.addAll(mBestellungDataSource.heutigeBestellung(orderid));
        mBestellungDataSource.close();
        // Without a row the provisional header stays and the list stays empty.
        if (bestellDetailsList.isEmpty()) {
            return;
        }

        TextView textviewBestellung = findViewById(R.id.textViewBestellung);
        // Header values come from element 0 only; the isEmpty check above guarantees that it
        // exists.
        textviewBestellung.setText("Bestellung von: " + bestellDetailsList.get(0).getName() +  "("+ bestellDetailsList.get(0).getEmail()+ ")");

        TextView textviewTotal = findViewById(R.id.textViewTotal);
        textviewTotal.setText("Gesamtpreis: " + bestellDetailsList.get(0).getGesamt() + "  (Rabatt: "+ bestellDetailsList.get(0).getRabatt()+ ")");

        TextView textviewZeit = findViewById(R.id.textViewLieferzeit);
        textviewZeit.setText(bestellDetailsList.get(0).getAbholtext());

        TextView textviewAdresse = findViewById(R.id.textViewAdresse);
        textviewAdresse.setText(bestellDetailsList.get(0).getStrasse() + " " + bestellDetailsList.get(0).getWohnort() + " "+ bestellDetailsList.get(0).getTelefon() + " " + bestellDetailsList.get(0).getMobil());

        TextView textviewNachricht = findViewById(R.id.textViewNachricht);
        textviewNachricht.setText("Nachricht: " + bestellDetailsList.get(0).getNachricht() + " Account: "+ bestellDetailsList.get(0).getAccount());

        TextView textviewStabanz = findViewById(R.id.textViewStabanz);
        // The count is the number of rows, not the sum of menge: two rows with menge "2" each show
        // 2.
        textviewStabanz.setText("Anzahl Artikel: " + Integer.toString(bestellDetailsList.size()) + "  Stäbchen: "+ bestellDetailsList.get(0).getStabanz());

        if(mAdapter == null) {
            // The adapter wraps bestellDetailsList itself, so it shows exactly the rows just
            // added.
            mAdapter = new BestellDetailsAdapter(bestellDetailsList);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
        }
        else {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }

    }

}
