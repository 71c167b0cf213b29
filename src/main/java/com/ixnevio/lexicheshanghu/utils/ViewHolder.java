/*
 * Recycles list rows for CommonAdapter. get makes a new holder for a fresh row or takes the one
 * stored in a reused row's tag, and getView caches each child view by id so that findViewById runs
 * once per id.
 */
package com.ixnevio.lexicheshanghu.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One row's views, looked up once and kept in the row's tag.
 */
public class ViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		// With attachToRoot false, the row gets the parent's layout params but is not added to it;
		// the list adds the row itself.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		// A reused row must have been made here, or the tag cast fails; layoutId is ignored for
		// it, so one adapter must keep one layout.
		return convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		// An id missing from the row caches null, so each later call for that id searches again.
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setText(int viewId, String text) {
		// The view must be a TextView, or the cast in this assignment throws.
		TextView tv = getView(viewId);
		tv.setText(text);
		// Returning this lets several setText calls be chained.
		return this;
	}
}
