/*
 * Shows the four game entries as a grid, each with a title and, for three of them, a
 * solved-of-total count. The record list is built once in onCreate. AppCountTask refreshes the
 * counts in the background on every resume, and taps go to AppClickListener; both helpers read the
 * package-visible apps list and adapter directly. The root view is inflated once and reused each
 * time the view is recreated.
 */
package com.telnelor.smartti.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.telnelor.model.StatusRecord;
import com.telnelor.smartti.R;
import com.telnelor.util.LayoutUtils;

import java.util.ArrayList;

public class AppGridFragment extends BaseFragment {
	private View rootView;
	private GridView appGrid;
	private String countFormat;
	/**
	 * Package-visible so AppClickListener and AppCountTask can read it; grid positions match the
	 * order of this list.
	 */
	ArrayList<StatusRecord> apps = new ArrayList<StatusRecord>();
	AppAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener = new AppClickListener(this);

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		countFormat = getString(R.string.app_model_count_format);
		adapter = new AppAdapter();
		loadApps();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is kept after the first inflate, so later calls return the same grid without
		// inflating again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_main, container, false);
			appGrid = (GridView) rootView.findViewById(R.id.app_grid);
			appGrid.setAdapter(adapter);
			appGrid.setOnItemClickListener(itemClickListener);
		}
		return rootView;
	}

	/**
	 * The order of the adds sets the grid order and so the positions that AppClickListener
	 * resolves.
	 */
	private void loadApps() {
		StatusRecord app = new StatusRecord();
		app.title = getString(R.string.item_app_tianzi);
		// findApp matches on the game type, and openLevel receives it.
		app.gameType = 1;
		// The count text shows solvedCount of levelCount. AppCountTask fills solvedCount.
		app.levelCount = 4000;
		apps.add(app);

		app = new StatusRecord();
		app.title = getString(R.string.item_app_caizi);
		app.gameType = 2;
		app.levelCount = 2200;
		apps.add(app);

		app = new StatusRecord();
		app.title = getString(R.string.item_app_caimiyu);
		app.gameType = 3;
		app.levelCount = 352;
		apps.add(app);

		app = new StatusRecord();
		app.title = getString(R.string.item_app_naojin);
		app.gameType = 4;
		app.levelCount = 2300;
		apps.add(app);
	}

	/**
	 * Binds the grid's adapter again once the ad status is in. Before the view exists there is
	 * nothing to bind.
	 */
	public void rebindGridAdapter() {
		if (appGrid != null) {
			appGrid.setAdapter(adapter);
		}
	}

	/**
	 * Linear search that returns the first record with the given type, or null when none matches;
	 * AppCountTask skips types that return null.
	 */
	final StatusRecord findApp(int gameType) {
		for (StatusRecord item : apps) {
			if (item.gameType == gameType) {
				return item;
			}
		}
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Counts reload on every resume, so they show levels solved on other screens.
		refreshCounts();
	}

	private void refreshCounts() {
		new AppCountTask(this).execute();
	}

	class AppAdapter extends BaseAdapter {

		private AppAdapter() {
		}

		@Override
		public int getCount() {
			return apps.size();
		}

		@Override
		public Object getItem(int position) {
			return apps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled view may already carry its holder in the tag, so the views are looked up
			// by id only once per row view.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.app_model, parent, false);
			}
			holder = (ViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.desc = (TextView) convertView.findViewById(R.id.desc);
				convertView.setTag(holder);
			}

			StatusRecord app = apps.get(position);
			holder.title.setText(app.title);
			// Type 1 never shows a count. The others hide it while solvedCount is 0.
			if (app.gameType == 1 || app.solvedCount == 0) {
				LayoutUtils.setVisibility(holder.desc, View.GONE);
			} else {
				LayoutUtils.setVisibility(holder.desc, View.VISIBLE);
				// Example: solvedCount 12 and levelCount 2200 fill countFormat with "12" and
				// "2200".
				holder.desc.setText(String.format(countFormat, String.valueOf(app.solvedCount), String.valueOf(app.levelCount)));
			}

			return convertView;
		}

		class ViewHolder {
			TextView title;
			TextView desc;
		}
	}
}
