/*
 * Turns touches on a RecyclerView into item taps, long presses and four-way swipes for a
 * RecyclerViewClickListener. onInterceptTouchEvent feeds each event over a child item into a
 * GestureDetector. A completed single tap triggers onClick. The detector's own callbacks report
 * long presses and flings. A fling counts as a swipe only along its dominant axis. Intercept
 * always returns false, so the RecyclerView keeps scrolling normally.
 */
package de.norrerix.orderview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewTouchListener implements RecyclerView.OnItemTouchListener {

	private GestureDetector gestureDetector;
	private RecyclerViewClickListener clickListener;

	public RecyclerViewTouchListener(final Context context, final RecyclerView recyclerView, final RecyclerViewClickListener clickListener) {
		this.clickListener = clickListener;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			// Returning true makes the detector's onTouchEvent return true on the lifting touch of
			// a tap, which is what triggers onClick in onInterceptTouchEvent.
			public boolean onSingleTapUp(MotionEvent e) {
				return true;
			}

			// Both thresholds are compared against raw pixel distance and pixels per second, so
			// the same gesture can register on one screen density and miss on another.
			private static final int SWIPE_THRESHOLD = 100;
			private static final int SWIPE_VELOCITY_THRESHOLD = 100;

			public void onLongPress(MotionEvent e) {
				View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
				if (child != null && clickListener != null) {
					// The position can be RecyclerView.NO_POSITION (-1) when the item under the
					// finger is being removed or the layout is pending.
					clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
				}
			}

			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				try {
					float diffY = e2.getY() - e1.getY();
					float diffX = e2.getX() - e1.getX();
					// Example: diffX 150, diffY 40, velocityX 500 gives a right swipe. diffX -80
					// with diffY 10 is below the 100 threshold, so the method falls through to
					// return false.
					if (Math.abs(diffX) > Math.abs(diffY)) {
						if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
							if (diffX > 0) {
								clickListener.onSwipeRight();
							} else {
								clickListener.onSwipeLeft();
							}
							return true;
						}
					} else {
						if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
							if (diffY > 0) {
								clickListener.onSwipeBottom();
							} else {
								clickListener.onSwipeTop();
							}
							return true;
						}
					}
				} catch (Exception exception) {
					// Any exception, including a NullPointerException when clickListener is null
					// (only this callback skips the null check), is printed and the fling is
					// treated as not handled.
					exception.printStackTrace();
				}
				return false;
			}
		});
	}

	@Override
	public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		View child = rv.findChildViewUnder(e.getX(), e.getY());
		// Because of short-circuit evaluation, the detector only receives events that land on a
		// child while a listener is set. Gestures over empty space are never fed to it, so they
		// produce no swipes or long presses.
		if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
			clickListener.onClick(child, rv.getChildAdapterPosition(child));
		}
		// Returning false leaves the event to the RecyclerView. onTouchEvent is therefore never
		// called, and its empty body has no effect.
		return false;
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
	}
}
