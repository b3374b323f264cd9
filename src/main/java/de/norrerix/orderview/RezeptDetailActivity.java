/*
 * Shows one recipe. It reads the recipe number and name from the starting Intent and prints them
 * in two text views. It then loads that recipe's ingredient rows from the local SQLite copy
 * through RezeptZutatDataSource and lists them in a RecyclerView. onCreate must set the layout
 * manager on the RecyclerView before initData runs, because initData attaches the adapter to it.
 */
package de.norrerix.orderview;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RezeptDetailActivity extends AppCompatActivity {
    private List<Zutat> zutatList = new ArrayList<Zutat>();
    private RecyclerView recyclerView;
    private ZutatAdapter mAdapter;
    private RezeptZutatDataSource mRezeptZutatDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rezept);
        Intent myIntent = getIntent(); // gets the previously created intent
        // The keys "rezeptnr" and "name" must match the ones RezeptFragment puts into the Intent.
        // A missing extra yields null, which the string concatenation below prints as "null".
        String rezeptnr = myIntent.getStringExtra("rezeptnr");
        String name = myIntent.getStringExtra("name");
        TextView textViewNr = findViewById(R.id.textViewNr);
        textViewNr.setText("Rezeptnr.:  " + rezeptnr);
        TextView textViewName = findViewById(R.id.textViewName);
        textViewName.setText("Rezeptname: " + name);
        recyclerView = findViewById(R.id.zutatView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initData(rezeptnr);
    }

    private void initData(final String rezeptnr) {
        // Zutaten des Rezeptes holen
        zutatList = new ArrayList<Zutat>();
        mRezeptZutatDataSource = new RezeptZutatDataSource(this);
        try {
            mRezeptZutatDataSource.open();
            List<Zutat> zutatenRezept = mRezeptZutatDataSource.getRezeptZutat(rezeptnr);
            zutatList.addAll(zutatenRezept);
            mRezeptZutatDataSource.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Log.d("initData ", Integer.toString(zutatList.size()));

        // Only onCreate calls initData, so mAdapter is still null here and the adapter is built on
        // the new zutatList. If a SQLException is thrown, the list stays empty and an empty view
        // is shown.
        if (mAdapter == null) {
            mAdapter = new ZutatAdapter(zutatList);
            recyclerView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }
}
