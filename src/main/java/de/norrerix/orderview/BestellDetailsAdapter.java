/*
 * Binds BestellDetails rows to the item layout of the order detail list, one row per list element,
 * reading five item fields per position.
 */
package de.norrerix.orderview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BestellDetailsAdapter extends RecyclerView.Adapter<BestellDetailsAdapter.BestellDetailsViewHolder> {

    /**
     * Kept by reference, not copied: the activity and this adapter share one list, so changes made
     * through either one show up in the other.
     */
    private List<BestellDetails> bestellDetailsList;

    public class BestellDetailsViewHolder extends RecyclerView.ViewHolder {
        public TextView artikelbez, artnr, menge, arteinzel, artgesamt;

        public BestellDetailsViewHolder(View view){
            super(view);
            artikelbez = view.findViewById(R.id.textArtikelbez);
            artnr = view.findViewById(R.id.textArtnr);
            menge = view.findViewById(R.id.textMenge);
            arteinzel = view.findViewById(R.id.textEinzel);
            artgesamt = view.findViewById(R.id.textGesamt);
        }
    }

    public BestellDetailsAdapter(List<BestellDetails> bestellDetailsList){
        this.bestellDetailsList = bestellDetailsList;
    }

    @Override
    public BestellDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still supplies the layout parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bestell_details_list_row, parent, false);
        return new BestellDetailsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BestellDetailsViewHolder holder, int position){
        holder.artikelbez.setText(bestellDetailsList.get(position).getArtikelbez());
        holder.artnr.setText(bestellDetailsList.get(position).getArtnr());
        holder.menge.setText(bestellDetailsList.get(position).getMenge());
        holder.arteinzel.setText(bestellDetailsList.get(position).getArteinzel());
        holder.artgesamt.setText(bestellDetailsList.get(position).getArtgesamt());
    }

    @Override
    public int getItemCount(){
        return bestellDetailsList.size();
    }

    public void clear() {
        // The size is read before clearing so that the removal notice covers the old range; with
        // three rows it reports positions 0 to 2 as removed, and the caller's list ends up empty
        // too.
        int size = bestellDetailsList.size();
        bestellDetailsList.clear();
        this.notifyItemRangeRemoved(0, size);
    }
}
