/*
 * Shows a two-pane question bank browser, with chapters in a list on the left and the selected
 * chapter's levels in a grid on the right. The launch intent's flat level index picks the first
 * chapter through GameProgress.decodeLevel. Selecting a chapter redraws both adapters and starts a
 * LevelsPanelLoadTask for that chapter's absolute level range, at most once per chapter. The grid
 * reads levelInfos by absolute index and shows a flag when flags is 2. For game type 1 it also
 * shows a score line from ScoredLevelInfo.
 */
package com.telnelor.smartti.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelor.smartti.GameProgress;
import com.telnelor.smartti.LabelStrings;
import com.telnelor.smartti.R;
import com.telnelor.smartti.model.Choice;
import com.telnelor.smartti.model.Range;
import com.telnelor.smartti.model.ScoredLevelInfo;
import com.telnelor.util.LayoutUtils;

import java.util.ArrayList;

/**
 * 题库目录Activity，界面
 *
 */
public class LevelsPanelActivity extends BaseActivity {

    /**
     * Opens at level 0, which selects the first chapter.
     */
    public static final void start(Context context, int gameType) {
        start(context, gameType, 0);
    }

    public static final void start(Context context, int gameType, int levelIndex) {
        Intent intent = new Intent(context, LevelsPanelActivity.class);
        intent.putExtra("type", gameType);
        intent.putExtra("level", levelIndex);
        context.startActivity(intent);
    }

    int type;
    private int levelsPerChapter;
    private ArrayList<Choice> chapters = new ArrayList<Choice>();
    private ListView chapterList;
    private GridView levelGrid;
    private boolean requestedChapters[];

    private ChapterAdapter chapterAdapter;
    int selectedChapter = 0;

    SparseArray<Range> levelInfos = new SparseArray<Range>();
    LevelGridAdapter levelAdapter;
    private String levelFormat;
    private String chapterFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to type 2 when the extra is missing.
        type = getIntent().getIntExtra("type", 2);
        // levelFormat is loaded only for type 1, the only type whose grid cells use it.
        if (type == 1) {
            levelFormat = getString(R.string.label_tianzi_level_format);
        }
        int levelIndex = getIntent().getIntExtra("level", 0);
        selectedChapter = GameProgress.decodeLevel(type, levelIndex)[0];
        // Every chapter is taken to hold this many levels. The first level of chapter c is c *
        // levelsPerChapter.
        levelsPerChapter = GameProgress.getMaxLevel(type, 0);
        setContentView(R.layout.layout_levels_panel);
        chapterFormat = getString(R.string.label_chapter_format);
        chapterList = (ListView) findViewById(R.id.left_list);
        chapterAdapter = new ChapterAdapter();
        chapterList.setAdapter(chapterAdapter);
        chapterList.setOnItemClickListener(chapterClickListener);
        levelGrid = (GridView) findViewById(R.id.right_list);
        // Types other than 1 get four columns, and type 1 keeps whatever the layout sets.
        if (type != 1) {
            levelGrid.setNumColumns(4);
        }
        levelAdapter = new LevelGridAdapter();
        levelGrid.setAdapter(levelAdapter);
        levelGrid.setOnItemClickListener(levelClickListener);
        // Order matters. chapterFormat must be set before buildChapters, and buildChapters must
        // create requestedChapters before selectChapter reads it.
        buildChapters();
        setupTitle();
        selectChapter(selectedChapter);
    }

    protected void loadLevels(int chapter, final int from, final int to) {
        // requestedChapters marks a chapter as already requested, so each chapter is fetched at
        // most once per activity. A chapter index outside the array fetches nothing.
        if (chapter < requestedChapters.length && !requestedChapters[chapter]) {
            requestedChapters[chapter] = true;
            // Keys are absolute level indexes, not grid positions.
            new LevelsPanelLoadTask(this, from, to).execute();
        }
    }

    private void setupTitle() {
        String titleName = null;
        // Only types 1, 2 and 4 get a title. Any other type returns early and keeps the default
        // title.
        switch (type) {
            case 1:
                titleName = LabelStrings.getTianziLabel();
                break;
            case 2:
                titleName = LabelStrings.getCaiziLabel();
                break;
            case 4:
                titleName = LabelStrings.getNaojinLabel();
                break;
            default:
                return;
        }
        String tiLabel = getString(R.string.ti_ku_format);
        String tiku = getString(R.string.ti_ku);
        // The format receives the game label first and the bank word second.
        tiLabel = String.format(tiLabel, titleName, tiku);
        setTitle(tiLabel);
    }

    /**
     * Records the chapter, redraws the list highlight and the grid, then requests the chapter's
     * range. A chapter that was already requested is not fetched again, so switching back reuses
     * what levelInfos holds.
     */
    void selectChapter(int index) {
        selectedChapter = index;
        chapterAdapter.notifyDataSetChanged();
        levelAdapter.notifyDataSetChanged();
        // 更新
        int start = selectedChapter * levelsPerChapter;
        loadLevels(selectedChapter, start, start + levelsPerChapter);
    }

    /**
     * 构建章节
     */
    private void buildChapters() {
        // Builds one Choice per chapter, labelled from 1 through chapterFormat, so i = 0 is
        // formatted with 1. requestedChapters gets the same length, which makes 0 to chapterCount
        // - 1 the chapters that can be fetched.
        int chapterCount = GameProgress.getLevelCount(type);
        for (int i = 0; i < chapterCount; i++) {
            Choice item = new Choice();
            item.index = i;
            item.label = String.format(chapterFormat, i + 1);
            chapters.add(item);
        }
        requestedChapters = new boolean[chapterCount];
    }

    private AdapterView.OnItemClickListener chapterClickListener = new LevelsPanelItemClickListener(this);

    private AdapterView.OnItemClickListener levelClickListener = new LevelsPanelSelectListener(this);

    private int getLevelCount() {
        // The grid always has 100 cells.
        return 100;
    }


    class LevelGridAdapter extends BaseAdapter {

        private LevelGridAdapter() {
        }

        @Override
        public int getCount() {
            return getLevelCount();
        }

        @Override
        public Object getItem(int position) {
            return String.valueOf(position + 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(LevelsPanelActivity.this).inflate(R.layout.list_item_level, parent, false);
            }
            LevelViewHolder viewHolder = (LevelViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new LevelViewHolder();
                viewHolder.titleView = (TextView) view.findViewById(R.id.title);
                viewHolder.descView = (TextView) view.findViewById(R.id.desc);
                viewHolder.flagView = (ImageView) view.findViewById(R.id.flag);
                view.setTag(viewHolder);
            }
            viewHolder.titleView.setText(String.valueOf(position + 1));
            // Absolute level index. For example, chapter 1 at position 4 with 100 levels per
            // chapter reads key 104.
            int levelIndex = levelsPerChapter * selectedChapter + position;
            Range levelInfo = levelInfos.get(levelIndex);
            if (levelInfo != null && levelInfo.flags == 2) {
                LayoutUtils.setVisibility(viewHolder.flagView, View.VISIBLE);
            } else {
                LayoutUtils.setVisibility(viewHolder.flagView, View.GONE);
            }
            if (type == 1) {
                if (levelInfo != null) {
                    // For type 1, every stored entry must be a ScoredLevelInfo, because it is cast
                    // without a check.
                    ScoredLevelInfo scoreLevelInfo = (ScoredLevelInfo) levelInfo;
                    LayoutUtils.setVisibility(viewHolder.descView, View.VISIBLE);
                    String levelText = String.format(levelFormat, String.valueOf(scoreLevelInfo.score),
                            String.valueOf(scoreLevelInfo.getMaxScore()));
                    viewHolder.descView.setText(levelText);
                } else {
                    // INVISIBLE rather than GONE keeps the text's space in the layout, so cells
                    // line up whether or not a score is known.
                    LayoutUtils.setVisibility(viewHolder.descView, View.INVISIBLE);
                }
            }
            return view;
        }

        class LevelViewHolder {
            TextView titleView;
            TextView descView;
            ImageView flagView;
        }

    }

    private class ChapterAdapter extends BaseAdapter {

        public int getCount() {
            return chapters.size();
        }

        public Object getItem(int position) {
            return chapters.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(LevelsPanelActivity.this).inflate(R.layout.list_item_chapter, parent, false);
            }
            ChapterViewHolder viewHolder = (ChapterViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new ChapterViewHolder();
                viewHolder.titleView = (TextView) view.findViewById(R.id.title);
                view.setTag(viewHolder);
            }
            Choice item = chapters.get(position);
            viewHolder.titleView.setText(item.label);
            // The selected chapter gets a fixed pressed color and the others get the selector
            // drawable, so the highlight follows selectedChapter rather than touch state.
            if (selectedChapter == position) {
                view.setBackgroundResource(R.color.list_chapter_pressed);
            } else {
                view.setBackgroundResource(R.drawable.list_chapter_selector);
            }
            return view;
        }

        class ChapterViewHolder {
            TextView titleView;
        }

    }

}
