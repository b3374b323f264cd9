/*
 * Binds a list of Bestellung to rows of the fragment_bestellung layout, putting the order number
 * and name into two text views, and passes a tapped row's order to the fragment's listener.
 * RecyclerView builds a row once in onCreateViewHolder and calls onBindViewHolder whenever that
 * row is reused for another position. Because of that, every per-item value, including the item
 * the click reports, is set again on each bind.
 */
package de.norrerix.orderview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per order with its number and name. A tap hands the order to the listener.
 */
public class MyBestellungRecyclerViewAdapter extends RecyclerView.Adapter<MyBestellungRecyclerViewAdapter.ViewHolder> {

    /**
     * This is the caller's list itself. Rows change only when the caller changes this list and
     * notifies the adapter.
     */
    private final List<Bestellung> mValues;
    private final BestellungFragment.OnListFragmentInteractionListener mListener;

    public MyBestellungRecyclerViewAdapter(List<Bestellung> items, BestellungFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_bestellung, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Kept on the holder because the click handler reads it at tap time. After the holder is
        // rebound to another position, a tap delivers that newer order, not the one first bound.
        holder.mItem = mValues.get(position);
        holder.mIdView.setText(mValues.get(position).getId_bestellung());
        holder.mNameView.setText(mValues.get(position).getName());

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing.
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mNameView;
        public Bestellung mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = view.findViewById(R.id.textBestellungNr);
            mNameView = view.findViewById(R.id.textBestellungName);
        }
    }
}
