/*
 * Shows one text field and a button. Each click opens a BestellungDataSource, hands the typed text
 * to its SQLEditor method and closes the source again, so no database connection is held between
 * clicks.
 */
package de.norrerix.orderview;

import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Runs one typed SQL statement on the local database. Success and the error of a bad statement
 * are both shown as a toast.
 */
public class SQLEditorActivity extends AppCompatActivity {

    private BestellungDataSource mBestellungDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqleditor);

        Button button = findViewById(R.id.buttonSQL);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText edit = findViewById(R.id.editTextSQL);
                // Each click creates a fresh source, and it replaces the previous one in the
                // field.
                mBestellungDataSource = new BestellungDataSource(SQLEditorActivity.this);
                mBestellungDataSource.open();
                try {
                    mBestellungDataSource.SQLEditor(edit.getText().toString());
                    Toast.makeText(SQLEditorActivity.this, "SQL ausgeführt", Toast.LENGTH_SHORT).show();
                } catch (SQLException e) {
                    Toast.makeText(SQLEditorActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                // Runs after either branch. An exception of any other type skips it and leaves
                // this source open.
                mBestellungDataSource.close();
            }
        });
    }
}
