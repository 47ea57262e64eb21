package com.telnelor.smartti.activity;

import java.util.ArrayList;

import com.telnelor.database.FeedbackDao;
import com.telnelor.smartti.model.Range;
import com.telnelor.task.AsyncTask;
import com.telnelor.task.Response;

class LevelsPanelLoadTask extends AsyncTask {
    final int chapter;
    final LevelsPanelActivity activity;
    final int perChapter;

    LevelsPanelLoadTask(LevelsPanelActivity levelActivity, int currentChapter, int perChapter) {
        this.activity = levelActivity;
        this.chapter = currentChapter;
        this.perChapter = perChapter;
    }

    @Override
    public void onResult(Response response, Object result) {
        onLevelPageLoaded(response, (ArrayList) result);
    }

    @Override
    public Object doInBackground() {
        return loadLevelPage();
    }

    /**
     * Type 1 loads only the current chapter's zones, perChapter entries at a time, into a new
     * list. Other types load all status rows.
     */
    public ArrayList<Range> loadLevelPage() {
        ArrayList<Range> list;
        if (activity.type == 1) {
            list = new ArrayList<>();
            list.addAll(FeedbackDao.loadZones(chapter, perChapter));
        } else {
            list = FeedbackDao.loadStatusByType(activity.type);
        }

        return list;
    }

    public void onLevelPageLoaded(Response<ArrayList<Range>> response, ArrayList<Range> result) {
        // A null result leaves the map and adapter untouched. Rows with the same length overwrite
        // each other.
        if (result != null) {
            for (Range info : result) {
                activity.levelInfos.put(info.length, info);
            }

            activity.levelAdapter.notifyDataSetChanged();
        }
    }
}
