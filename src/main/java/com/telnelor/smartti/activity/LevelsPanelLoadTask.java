/*
 * Background task that loads level status rows for LevelsPanelActivity. It stores them in
 * levelInfos under each row's length and then redraws levelAdapter. Type 1 reads zones between
 * from and to; every other type reads all status rows for its type.
 */
package com.telnelor.smartti.activity;

import java.util.ArrayList;

import com.telnelor.database.FeedbackDao;
import com.telnelor.smartti.model.Range;
import com.telnelor.task.AsyncTask;
import com.telnelor.task.Response;

class LevelsPanelLoadTask extends AsyncTask<ArrayList<Range>> {
    final int from;
    final LevelsPanelActivity activity;
    final int to;

    LevelsPanelLoadTask(LevelsPanelActivity levelActivity, int from, int to) {
        this.activity = levelActivity;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onResult(Response<ArrayList<Range>> response, ArrayList<Range> result) {
        onLevelPageLoaded(response, result);
    }

    @Override
    public ArrayList<Range> doInBackground() {
        return loadLevelPage();
    }

    /**
     * Type 1 loads only the zones of the current chapter, levels from to to - 1, into a new list.
     * Other types load all status rows.
     */
    public ArrayList<Range> loadLevelPage() {
        ArrayList<Range> list;
        if (activity.type == 1) {
            list = new ArrayList<>();
            // The zones are copied into a new ArrayList so the method returns the declared list
            // type.
            list.addAll(FeedbackDao.loadZones(from, to));
        } else {
            list = FeedbackDao.loadStatusByType(activity.type);
        }

        return list;
    }

    public void onLevelPageLoaded(Response<ArrayList<Range>> response, ArrayList<Range> result) {
        // A null result leaves levelInfos and the grid unchanged.
        if (result != null) {
            for (Range info : result) {
                // Entries already in levelInfos are kept; only keys present in this result are
                // overwritten.
                activity.levelInfos.put(info.length, info);
            }

            activity.levelAdapter.notifyDataSetChanged();
        }
    }
}
