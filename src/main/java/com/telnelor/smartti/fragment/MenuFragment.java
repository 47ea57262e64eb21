/*
 * Shows a menu list under a header that displays the player's points. The items are built once in
 * onCreate, the list view is inflated once and kept, and onResume rewrites the score text each
 * time the fragment returns. A tap is mapped from list position to item by subtracting the header
 * count and is then dispatched by the item's id.
 */
package com.telnelor.smartti.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelor.menu.MenuAdapter;
import com.telnelor.menu.MenuItem;
import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.R;
import com.telnelor.smartti.activity.AboutActivity;
import com.telnelor.smartti.activity.FeedbackActivity;

import java.util.ArrayList;

public class MenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private String labelFormat;
    private ArrayList<MenuItem> items = new ArrayList<MenuItem>();
    private MenuAdapter adapter;
    private ListView listView;
    private TextView scoreText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        labelFormat = getString(R.string.label_jifen_format);
        MenuItem item = MenuItem.create(26);
        items.add(item);
        // Ids 2 and 1 are what onItemClick uses to open the feedback and about screens.
        item = new MenuItem(2, 65536, 0, getString(R.string.app_feedback));
        items.add(item);
        item = new MenuItem(1, 65536, 0, getString(R.string.app_ablout));
        items.add(item);
        adapter = new MenuAdapter(getActivity(), items);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once; the header is added before setAdapter, and its score view is kept
        // for onResume.
        if (listView == null) {
            listView = (ListView) inflater.inflate(R.layout.listview, container, false);
            View header = inflater.inflate(R.layout.my_header, listView, false);
            listView.addHeaderView(header);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            scoreText = (TextView) header.findViewById(R.id.header_score);
        }
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having run first, because scoreText is set there.
        scoreText.setText(String.format(labelFormat, String.valueOf(GameProgress.points)));
    }

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header sits at position 0, so the first menu item becomes index 0; a tap on the
        // header gives a negative index and is ignored.
        int index = position - listView.getHeaderViewsCount();
        if (index >= 0) {
            // Any id other than 1 or 2 does nothing.
            switch (items.get(index).id) {
                case 1:
                    AboutActivity.start(getActivity());
                    break;
                case 2:
                    FeedbackActivity.start(getActivity());
                    break;
                default:
                    break;
            }
        }
    }
}
