/*
 * Binds a list of Rezept objects to RecyclerView rows inflated from rezept_list_row, showing each
 * recipe's number and name. The list reference passed to the constructor is stored without
 * copying. Changes to that list appear on screen only after the usual notify calls on the adapter.
 */
package de.norrerix.orderview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RezeptAdapter extends RecyclerView.Adapter<RezeptAdapter.RezeptViewHolder> {

	private List<Rezept> rezeptlist;

	/**
	 * The views are looked up once per holder, so binding a recycled row only sets text and
	 * repeats no findViewById search.
	 */
	public class RezeptViewHolder extends RecyclerView.ViewHolder {
		public TextView rezeptNr, rezeptName;

		public RezeptViewHolder(View view) {
			super(view);
			// Anhand der ID Referenzen festlegen
			rezeptNr = view.findViewById(R.id.textRezeptNr);
			rezeptName = view.findViewById(R.id.textRezeptName);
		}
	}

	// Konstruktor der Klasse RezeptAdapter
	public RezeptAdapter(List<Rezept> rezeptList) {
		this.rezeptlist = rezeptList;
	}

	@Override
	public RezeptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// View Layout inflaten
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.rezept_list_row, parent, false);

		// Den Viewholder returnen
		return new RezeptViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RezeptViewHolder holder, int position) {
		// The position is supplied by RecyclerView and lies between 0 and getItemCount() - 1, so
		// get() stays within the list.
		holder.rezeptNr.setText(rezeptlist.get(position).getRezeptNr());
		holder.rezeptName.setText(rezeptlist.get(position).getRezeptName());
	}

	/**
	 * The count comes from the stored list on each call, so a null list passed to the constructor
	 * throws here on first layout.
	 */
	@Override
	public int getItemCount() {
		// Anz der Mitglieder innerhalb der rezeptList
		return rezeptlist.size();
	}



}
