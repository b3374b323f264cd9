/*
 * Shows a date picker preset to the date stored in the Global application object. When the user
 * picks a new day, it writes that day back to Global and closes, so the caller sees the choice
 * through Global rather than a result intent.
 */
package de.norrerix.orderview;

import android.os.Bundle;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.Date;

public class DateTimeActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_time);

        // The cast works only if Global is the app's Application class. aktuelleZeit must already
        // be set, because Calendar.setTime throws on null.
        final Global global = (Global) this.getApplication();
        Date datum = global.getAktuelleZeit();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datum);

        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, like those used by DatePicker.init and onDateChanged, so
        // no conversion is needed.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Datumsauswahl: gewähltes Datum übernehmen und Activity schließen
        DatePicker picker = findViewById(R.id.date_picker);

        picker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // getInstance starts at the current moment, and only year, month and day are
                // replaced, so the stored Date keeps today's time of day.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);
                Date datum = calendar.getTime();
                global.setAktuelleZeit(datum);
                // The first change of date ends the activity.
                finish();
            }
        });

    }

}
