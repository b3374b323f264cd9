/*
 * Fills rows of the zutat_list_row layout from a list of Zutat. Each holder looks up its four text
 * views once when it is created. onBindViewHolder then writes, for the row's position, the name
 * and unit as text and the amount and price with two decimals each.
 */
package de.norrerix.orderview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Provides views to a RecyclerView with data from a list of Zutat: name, amount, unit and price.
 */
public class ZutatAdapter extends RecyclerView.Adapter<ZutatAdapter.ZutatViewHolder> {

    /**
     * The caller's list itself, not a copy.
     */
    private List<Zutat> zutatList;

    public ZutatAdapter(List<Zutat> zutatList) {
        this.zutatList = zutatList;
    }

    @Override
    public ZutatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zutat_list_row, parent, false);

        return new ZutatViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ZutatViewHolder holder, int position) {
        holder.zutatName.setText(zutatList.get(position).getBezeichnung());
        // %.2f rounds to two places using the default locale, so 1.0 shows as 1.00 and the decimal
        // mark follows the device's locale.
        holder.zutatMenge.setText(String.format("%.2f", zutatList.get(position).getMenge()));
        holder.zutatEinheit.setText(zutatList.get(position).getEinheit());
        // getPreis returns a Double, which is handed to the format as it is. Any number therefore
        // appears with two decimals, for example 0.2 as 0.20.
        holder.zutatPreis.setText(String.format("%.2f", zutatList.get(position).getPreis()));
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list on each call, so the count follows that list's current size.
        return zutatList.size();
    }

    public class ZutatViewHolder extends RecyclerView.ViewHolder {
        public TextView zutatName, zutatMenge, zutatEinheit, zutatPreis;

        public ZutatViewHolder(View view) {
            super(view);

            zutatName = view.findViewById(R.id.textZutatName);
            zutatMenge = view.findViewById(R.id.textZutatMenge);
            zutatEinheit = view.findViewById(R.id.textZutatEinheit);
            zutatPreis = view.findViewById(R.id.textZutatPreis);
        }
    }
}
