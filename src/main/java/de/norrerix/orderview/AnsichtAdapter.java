/*
 * Shows a list of Ansicht rows in a RecyclerView. onCreateViewHolder inflates one ansicht_list_row
 * view per holder, and the holder finds its six TextViews once. onBindViewHolder then copies the
 * six strings of the item at a position into them. Every method reads the list passed to the
 * constructor, which is stored by reference, not copied.
 */
package de.norrerix.orderview;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AnsichtAdapter extends RecyclerView.Adapter<AnsichtAdapter.AnsichtViewHolder> {

    private List<Ansicht> ansichtList ;
    public class AnsichtViewHolder extends RecyclerView.ViewHolder {
        public TextView id_order, firstname, lastname, beginn, total, datum;
        public AnsichtViewHolder(View view) {
            super(view);
            id_order = view.findViewById(R.id.id_order);
            firstname = view.findViewById(R.id.firstname);
            lastname = view.findViewById(R.id.lastname);
            beginn = view.findViewById(R.id.beginn);
            total = view.findViewById(R.id.total);
            datum = view.findViewById(R.id.datum);
        }
    }


    public AnsichtAdapter(List<Ansicht> ansichtList) {
        this.ansichtList = ansichtList;
    }

    @Override
    public AnsichtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // applies its layout parameters.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ansicht_list_row, parent, false);

        return new AnsichtViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AnsichtViewHolder holder, int position) {
        holder.id_order.setText(ansichtList.get(position).getId_order());
        holder.firstname.setText(ansichtList.get(position).getFirstname());
        holder.lastname.setText(ansichtList.get(position).getLastname());
        holder.beginn.setText(ansichtList.get(position).getBeginn());
        holder.total.setText(ansichtList.get(position).getTotal());
        holder.datum.setText(ansichtList.get(position).getDatum());

    }

    @Override
    public int getItemCount() {
        // Logs the size on each call. An empty list gives zero, so no rows are created or bound.
        Log.d("getItemCount",Integer.toString(ansichtList.size()));
        return ansichtList.size();
    }
}
