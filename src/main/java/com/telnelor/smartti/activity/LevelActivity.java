/*
 * Shows a grid of numbered levels for one game type, with the title, type, starting index and
 * level count passed through the launch intent. The adapter draws maxLevel cells labelled from 1.
 * A cell gets the flag image when levelInfos holds a Range for its position whose flags value is
 * 2. levelInfos starts empty, so no flag shows until entries are added. loadLevels starts a
 * LevelLoadTask, and taps go to LevelItemClickListener.
 */
package com.telnelor.smartti.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.R;
import com.telnelor.smartti.model.Range;
import com.telnelor.util.LayoutUtils;

/**
 * Level Activity，界面
 *
 */
public class LevelActivity extends BaseActivity {

    /**
     * Starts at the saved level returned by GameProgress.getLevel for this type.
     */
    public static void start(Context context, String title, int type, int maxLevel) {
        start(context, title, type, GameProgress.getLevel(type), maxLevel);
    }

    public static void start(Context context, String title, int type, int levelIndex, int maxLevel) {
        Intent intent = new Intent(context, LevelActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("index", levelIndex);
        intent.putExtra("max_level", maxLevel);
        context.startActivity(intent);
    }

    private String title;
    private int index;
    int type;
    private int maxLevel;

    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_level);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        maxLevel = intent.getIntExtra("max_level", 0);
        title = intent.getStringExtra("title");
        index = intent.getIntExtra("index", 0);
        // A null or empty title keeps the activity's default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        gridView = (GridView) findViewById(R.id.grid);
        adapter = new LevelAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
        // Moves the grid to the starting index, which defaults to 0.
        gridView.setSelection(index);
        loadLevels();
    }

    /**
     * 加载关卡
     */
    protected void loadLevels() {
        // Rows are keyed by their level, so keys line up with grid positions 0 to maxLevel.
        new LevelLoadTask(this).execute();
    }

    LevelAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener = new LevelItemClickListener(this);

    int chapter = 0;
    SparseArray<Range> levelInfos = new SparseArray<Range>();

    class LevelAdapter extends BaseAdapter {

        private LevelAdapter() {
        }

        @Override
        public int getCount() {
            // maxLevel is the cell count, so a missing extra gives 0 and an empty grid.
            return maxLevel;
        }

        @Override
        public Object getItem(int position) {
            // Labels are 1-based: position 0 shows "1".
            return String.valueOf(position + 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(LevelActivity.this).inflate(R.layout.list_item_level, parent, false);
            }
            // A recycled view keeps its holder in the tag, so each inflated view looks up its
            // children only once.
            LevelViewHolder viewHolder = (LevelViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new LevelViewHolder();
                viewHolder.titleView = (TextView) view.findViewById(R.id.title);
                viewHolder.flagView = (ImageView) view.findViewById(R.id.flag);
                view.setTag(viewHolder);
            }
            Range levelInfo = levelInfos.get(position);
            // Looked up by grid position. A missing entry hides the flag the same way as a flags
            // value other than 2, so a recycled cell never keeps an old flag.
            if (levelInfo != null && levelInfo.flags == 2) {
                LayoutUtils.setVisibility(viewHolder.flagView, View.VISIBLE);
            } else {
                LayoutUtils.setVisibility(viewHolder.flagView, View.GONE);
            }
            viewHolder.titleView.setText(String.valueOf(position + 1));
            return view;
        }

        class LevelViewHolder {
            TextView titleView;
            ImageView flagView;
        }

    }

}
