/*
 * Abstract list adapter whose count, item and id come straight from the list it is given, so
 * subclasses only supply getView; the list is held by reference, so later changes to it show up in
 * the counts.
 */
package com.telnelor.feedback;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list that subclasses fill rows from.
 */
public abstract class BaseAdapter2<T> extends BaseAdapter {
	protected Context context;
	protected List<T> list;

	public BaseAdapter2(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so the id an item has changes whenever items before it
		// are added or removed.
		return position;
	}
}
