/*
 * Shows one order in a popup and sends the user's change to a server script. Extras from the
 * starting Intent fill two editable fields and two labels. The three buttons post a new time, post
 * a new date, or open a delete confirmation. Each request method picks its URL from two inputs:
 * the Global application's getLokal flag, which selects the local or the remote host, and whether
 * mBeginn equals "11:30 - 13:00", which selects the mittag or abend script. It then queues a
 * Volley POST over the HandshakeSSL HTTP stack and closes the activity at once.
 */
package de.norrerix.orderview;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class PopupActivity extends AppCompatActivity {

	/**
	 * The order's time slot, taken from the "beginn" extra. It decides the mittag or abend
	 * endpoint and whether time editing is allowed. equals is called on it directly, so a missing
	 * extra causes a NullPointerException in onCreate.
	 */
	private String mBeginn;
	private String mId_Order;
	private String mBestell;

	/**
	 * Created at the end of onCreate. Button clicks can only arrive after onCreate returns, so
	 * every request method finds it already set.
	 */
	private HandshakeSSL myHandShake;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popup);

		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setDisplayShowHomeEnabled(true); // show or hide the default home button
			ab.setIcon(R.mipmap.ic_launcher);
		}

		Intent intent = getIntent();

		mBeginn = intent.getStringExtra("beginn");
		mBestell = intent.getStringExtra("bestell");
		mId_Order = intent.getStringExtra("id_order");
		String firstname = intent.getStringExtra("firstname");
		String lastname = intent.getStringExtra("lastname");

		EditText edit = findViewById(R.id.editTextZeit);
		edit.setText(mBeginn);
		// For the midday slot the time field and its button (below) are disabled, so only the date
		// can be changed or the order deleted.
		if (mBeginn.equals("11:30 - 13:00")) {
			edit.setEnabled(false);
		}

		edit = findViewById(R.id.editTextDatumChange);
		edit.setText(mBestell);

		TextView text = findViewById(R.id.textViewBestellung);
		text.setText(getString(R.string.strPopup, mId_Order));
		text = findViewById(R.id.textViewName);
		// The format arguments are passed as last name, then first name.
		text.setText(getString(R.string.strPopupName, lastname, firstname));

		// Button Holen
		Button button = findViewById(R.id.buttonZeit);
		// Listener
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				httpRequestZeitChange(mId_Order);
			}
		});

		if (mBeginn.equals("11:30 - 13:00")) {
			button.setEnabled(false);
		}

		// Button Holen
		button = findViewById(R.id.buttonDatumChange);
		// Listener
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				httpRequestDatumChange(mId_Order);
			}
		});
		button = findViewById(R.id.buttonLoesch);
		// Listener
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				loeschDialog(mId_Order);
			}
		});

		// Supplies the HTTP stack for each per-click request queue built in the three request
		// methods.
		myHandShake = new HandshakeSSL(this);

	}




	// Http Post
	public void httpRequestZeitChange(final String id_order) {
		StringRequest strReq;// Anfrage abschicken
		RequestQueue queue;


		// Volley Post (ggf. anpassen)
		EditText edit= findViewById(R.id.editTextZeit);
		// The text is read when the button is clicked and held in a final local, so getParams
		// sends this value even though the activity finishes first.
		final String myZeit = edit.getText().toString();
		String url;
		// getLokal returns a Boolean that is unboxed by the if below, so a null value would throw.
		// Example: true with mBeginn "11:30 - 13:00" selects the local mittag script; false with
		// any other slot selects the remote abend script.
		Boolean mode = ((Global) this.getApplication()).getLokal();
		if (mode) {
			if (mBeginn.equals("11:30 - 13:00")) {
				url = "https://192.168.180.100/backend/php/mittag/bestellzeit.php";
			} else
				url = "https://192.168.180.100/backend/php/abend/bestellzeit.php";
		} else {
			if (mBeginn.equals("11:30 - 13:00")) {
				url = "https://api.orders-host.example/mittag/bestellzeit.php";
			} else
				url = "https://api.orders-host.example/abend/bestellzeit.php";
		}

		// The server reply is only logged. The popup is already closed by then, so an error shows
		// as a toast on the application context.
		strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// response
				Log.d("responseBestellzeit", response);

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("Response", "Fehler!!");
				Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();

			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				// Volley form-encodes this map as the POST body, with keys "zeit" and "order".
				params.put("zeit", myZeit);
				params.put("order", id_order);
				return params;
			}

		};
		// Each click builds its own queue with the handshake's HTTP stack; it stops once its
		// request has finished.
		queue = Volley.newRequestQueue(this, myHandShake.myHurlStack());
		queue.addRequestFinishedListener(request -> queue.stop());
		queue.add(strReq);
		// The activity closes right after queuing the request. The request still runs, and its
		// callbacks log, and report an error as a toast.
		finish();
	}


	// Http Post
	public void httpRequestDatumChange(final String id_order) {
		StringRequest strReq;// Anfrage abschicken
		RequestQueue queue;


		// Volley Post (ggf. anpassen)
		EditText edit= findViewById(R.id.editTextDatumChange);
		final String myDatum = edit.getText().toString();
		String url;
		Boolean mode = ((Global) this.getApplication()).getLokal();
		if (mode) {
			if (mBeginn.equals("11:30 - 13:00")) {
				url = "https://192.168.180.100/backend/php/mittag/bestelldatum.php";
			} else
				url = "https://192.168.180.100/backend/php/abend/bestelldatum.php";
		} else {
			if (mBeginn.equals("11:30 - 13:00")) {
				url = "https://api.orders-host.example/mittag/bestelldatum.php";
			} else
				url = "https://api.orders-host.example/abend/bestelldatum.php";
		}

		strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// response
				Log.d("responseBestelldatum", response);

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("Response", "Fehler!!");
				Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();

			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				// The date is sent under the key "zeit", as the time is; only the script path
				// tells the two requests apart.
				params.put("zeit", myDatum);
				params.put("order", id_order);
				return params;
			}

		};
		// Same queue pattern as the time change: one queue per click, stopped by its own finish
		// listener, followed by an immediate finish().
		queue = Volley.newRequestQueue(this, myHandShake.myHurlStack());
		queue.addRequestFinishedListener(request -> queue.stop());
		queue.add(strReq);
		finish();
	}

	// Http Post
	public void httpRequestLoeschen(final String id_order) {
		StringRequest strReq;// Anfrage abschicken
		RequestQueue queue;


		// Volley Post (ggf. anpassen)
		String url;
		// Same endpoint choice as the other two requests, but for the delete script, and only the
		// order id is sent.
		Boolean mode = ((Global) this.getApplication()).getLokal();
		if (mode) {
			if (mBeginn.equals("11:30 - 13:00")) {
				url = "https://192.168.180.100/backend/php/mittag/bestellloesch.php";
			} else
				url = "https://192.168.180.100/backend/php/abend/bestellloesch.php";
		} else {
			if (mBeginn.equals("11:30 - 13:00")) {
				url = "https://api.orders-host.example/mittag/bestellloesch.php";
			} else
				url = "https://api.orders-host.example/abend/bestellloesch.php";
		}

		strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// response
				Log.d("responseBestellzeit", response);

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.d("Response", "Fehler!!");
				Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();

			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("order", id_order);
				return params;
			}

		};
		queue = Volley.newRequestQueue(this, myHandShake.myHurlStack());
		queue.addRequestFinishedListener(request -> queue.stop());
		queue.add(strReq);
		finish();
	}

	/**
	 * "Ja" calls httpRequestLoeschen, which finishes the activity after queuing. "Nein" only
	 * finishes. Dismissing the dialog with back or an outside tap runs neither listener, so the
	 * popup stays open.
	 */
	private void loeschDialog(final String id_order) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("Wirklich die Bestellung löschen?");
		dialog.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface di, final int which) {
				httpRequestLoeschen(id_order);

			}
		});
		dialog.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface di, final int which) {

				finish();
			}
		});

		final AlertDialog alert = dialog.create();
		alert.show();

	}

}
