/*
 * Binds each Bestellung of a day's list to a row showing its id_bestellung, name, beginn, janein
 * and total, inflating rows with the context passed in rather than the parent's. The list is held
 * by reference, so the fragment's later additions to it appear after a change notification.
 */
package de.norrerix.orderview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BestellListAdapter extends RecyclerView.Adapter<BestellListAdapter.BestellListViewHolder> {

    private Context mContext;
    private List<Bestellung> mBestellungList;


    public class BestellListViewHolder extends RecyclerView.ViewHolder {
        public TextView mBestellView, mNameView, mZeitView, mJaNeinView, mTotalView;

        public BestellListViewHolder(View view){
            super(view);
            mBestellView = view.findViewById(R.id.textBestellId);
            mNameView = view.findViewById(R.id.textBestellName);
            mZeitView = view.findViewById(R.id.textBestellZeit);
            mJaNeinView = view.findViewById(R.id.textBestellJaNein);
            mTotalView = view.findViewById(R.id.textBestellTotal);
        }
    }

    public BestellListAdapter(Context mContext, List<Bestellung> mBestellungList ){
        this.mContext = mContext;
        this.mBestellungList = mBestellungList;
    }

    @Override
    public BestellListViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflates with the stored context; attachToRoot is false because RecyclerView attaches
        // the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.bestell_list_row, parent, false);
        return new BestellListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BestellListViewHolder holder, int position){
        String beginn;
        String total;

        beginn = mBestellungList.get(position).getBeginn();
        // The total is formatted with two decimals in the default locale, so 12.5 becomes "12.50",
        // or "12,50" under a German default locale.
        total = String.format("%.2f", mBestellungList.get(position).getTotal());

        holder.mBestellView.setText(mBestellungList.get(position).getId_bestellung());
        holder.mNameView.setText(mBestellungList.get(position).getName());
        holder.mZeitView.setText(beginn);
        holder.mJaNeinView.setText(mBestellungList.get(position).getJanein());
        holder.mTotalView.setText(total);
    }

    @Override
    public int getItemCount(){
        return mBestellungList.size();
    }

    public void clear() {
        // The size is taken before clearing so that notifyItemRangeRemoved covers every old
        // position, and the shared list is emptied for its owner too.
        int size = mBestellungList.size();
        mBestellungList.clear();
        this.notifyItemRangeRemoved(0, size);
    }
}
