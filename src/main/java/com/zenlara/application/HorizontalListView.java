/*
 * Shows a horizontally scrolled window of adapter items laid left to right. obtainView builds each
 * view lazily and keeps it in cacheViews, keyed by position. layoutChildren rebuilds the child
 * list from that cache on every layout and every drag step, with offsetX as the scroll position.
 * onTouchEvent turns finger motion into offsetX changes, or into an item click when the finger
 * never passed the touch slop.
 */
package com.zenlara.application;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * One row of adapter views that scrolls sideways by drag; only the views in the window are
 * children. Each position keeps its own view, so getView always gets a null convertView.
 * Positions not built yet count as wide as the first.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Owns every view the adapter has returned, keyed by position; it is the only source of
	 * children and of positions for clicks.
	 */
	private SparseArray<View> cacheViews = new SparseArray<View>();
	/**
	 * offsetX is how many pixels of content lie left of the padding; touchSlop is the distance a
	 * finger must travel before a press becomes a drag.
	 */
	private int offsetX, touchSlop;
	private float downX, lastX;
	private boolean isDragging;

	private DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Views are not rebound, so the whole cache is dropped and the adapter is asked again
			// for each position; offsetX is kept and clamped again on the next layout.
			cacheViews.clear();
			requestLayout();
		}
	};

	public HorizontalListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		offsetX = 0;
		cacheViews.clear();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		if (mode != MeasureSpec.EXACTLY) {
			// The tallest item built so far (at least the first) at its own height.
			int tallest = 0;
			if (mAdapter != null && mAdapter.getCount() > 0) {
				// Builds the first view if needed, so the row is never measured at zero height
				// while items exist.
				obtainView(0);
				int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				for (int i = 0; i < cacheViews.size(); i++) {
					View child = measureItem(cacheViews.valueAt(i), unspecified);
					tallest = Math.max(tallest, child.getMeasuredHeight());
				}
			}
			tallest += getPaddingTop() + getPaddingBottom();
			// AT_MOST caps the tallest item at the offered height; UNSPECIFIED takes it as it is.
			height = mode == MeasureSpec.AT_MOST ? Math.min(tallest, height) : tallest;
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		layoutChildren();
	}

	// Clamps offsetX to [0, contentWidth - rowWidth] and adds the views that fall in the window.
	private void layoutChildren() {
		removeAllViewsInLayout();
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		int count = mAdapter.getCount();
		int top = getPaddingTop();
		int rowLeft = getPaddingLeft();
		int rowWidth = getWidth() - rowLeft - getPaddingRight();
		int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getHeight() - top - getPaddingBottom()),
				MeasureSpec.EXACTLY);
		// The first item's width is the estimate for every position not built yet; e.g. a first
		// item 100 px wide, ten items and no other built gives contentWidth 1000.
		int itemWidth = measureItem(obtainView(0), heightSpec).getMeasuredWidth();
		int contentWidth = 0;
		for (int i = 0; i < count; i++) {
			contentWidth += widthOf(i, itemWidth);
		}
		// With a row 350 px wide that allows offsetX 0..650; content narrower than the row pins it
		// at 0.
		offsetX = Math.max(0, Math.min(offsetX, contentWidth - rowWidth));

		int x = rowLeft - offsetX;
		// Stops at the first item that starts past the right edge, so items off screen on the
		// right are never built or measured.
		for (int i = 0; i < count && x < rowLeft + rowWidth; i++) {
			int w = widthOf(i, itemWidth);
			if (x + w > rowLeft) {
				View child = measureItem(obtainView(i), heightSpec);
				w = child.getMeasuredWidth();
				addViewInLayout(child, -1, child.getLayoutParams(), true);
				child.layout(x, top, x + w, top + child.getMeasuredHeight());
			}
			x += w;
		}
		invalidate();
	}

	private int widthOf(int position, int itemWidth) {
		View child = cacheViews.get(position);
		return child != null ? child.getMeasuredWidth() : itemWidth;
	}

	private View obtainView(int position) {
		View child = cacheViews.get(position);
		if (child == null) {
			child = mAdapter.getView(position, null, this);
			if (child.getLayoutParams() == null) {
				child.setLayoutParams(generateDefaultLayoutParams());
			}
			cacheViews.put(position, child);
		}
		return child;
	}

	private View measureItem(View child, int heightSpec) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
		return child;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The row takes every touch: taps and drags are both handled below.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			isDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			isDragging = isDragging || Math.abs(x - downX) > touchSlop;
			if (isDragging) {
				int dx = (int) (x - lastX);
				offsetX -= dx;
				// Only the whole pixels applied are taken into lastX, so fractions add up: moves
				// of 0.6 and then 0.6 give a shift of 0 and then 1.
				lastX += dx;
				layoutChildren();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!isDragging) {
				clickChildAt((int) x, (int) event.getY());
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			isDragging = false;
			break;
		}
		return true;
	}

	private void clickChildAt(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop()
					&& y < child.getBottom()) {
				// Every child came from obtainView, so its position is found in the cache.
				int position = cacheViews.keyAt(cacheViews.indexOfValue(child));
				performItemClick(child, position, mAdapter.getItemId(position));
				return;
			}
		}
	}
}
