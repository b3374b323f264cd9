/*
 * Binds a list of Menge objects to RecyclerView rows, inflating one row layout with four text
 * fields per item. The list is kept by reference, so changes its owner makes appear after a notify
 * call, and clear empties the owner's list as well.
 */
package de.norrerix.orderview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Provides views to a RecyclerView with data from a list of Menge.
 */

public class MengeAdapter extends RecyclerView.Adapter<MengeAdapter.MengeViewHolder> {

    private List<Menge> mengeList;

    public MengeAdapter(List<Menge> mengeList) {
        this.mengeList = mengeList;
    }

    @Override
    public MengeAdapter.MengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menge_list_row, parent, false);

        return new MengeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MengeAdapter.MengeViewHolder holder, int position) {
        holder.mengeName.setText(mengeList.get(position).getMengeName());
        // %.2f uses the default locale, so 2.5 shows as 2,50 under German and 2.50 under English.
        // A null amount shows as null.
        holder.mengeAnzahl.setText(String.format("%.2f", mengeList.get(position).getMengeAnzahl()));
        holder.mengeEinheit.setText(mengeList.get(position).getMengeEinheit());
        holder.mengePreis.setText(String.format("%.2f", mengeList.get(position).getMengePreis()));
    }

    @Override
    public int getItemCount() {
        return mengeList.size();
    }

    public void clear() {
        // The size is read before clearing, since afterwards it is 0. With 5 rows, the removed
        // range covers positions 0 to 4.
        final int size = mengeList.size();
        mengeList.clear();
        notifyItemRangeRemoved(0, size);
    }


    public class MengeViewHolder extends RecyclerView.ViewHolder {
        public TextView mengeName, mengeAnzahl, mengeEinheit, mengePreis;

        public MengeViewHolder(View view) {
            super(view);

            mengeName = view.findViewById(R.id.textMengeName);
            mengeAnzahl = view.findViewById(R.id.textMengeAnzahl);
            mengeEinheit = view.findViewById(R.id.textMengeEinheit);
            mengePreis = view.findViewById(R.id.textMengePreis);

        }
    }
}
