/*
 * Callbacks invoked by RecyclerViewTouchListener: a tap or long press on an item, with its adapter
 * position, and four fling directions that carry no item.
 */
package de.norrerix.orderview;

import android.view.View;

public interface RecyclerViewClickListener {
	void onClick(View view, int position);
	void onLongClick(View view, int position);
	void onSwipeTop();
	void onSwipeBottom();
	void onSwipeLeft();
	void onSwipeRight();
}
