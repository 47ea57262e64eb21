/*
 * Background task that reads the per-level status rows of LevelActivity.type from FeedbackDao.
 * When the rows arrive, it files each one in levelInfos under its length field and then redraws
 * the level list.
 */
package com.telnelor.smartti.activity;

import java.util.ArrayList;

import com.telnelor.database.FeedbackDao;
import com.telnelor.smartti.model.Range;
import com.telnelor.task.AsyncTask;
import com.telnelor.task.Response;

class LevelLoadTask extends AsyncTask<ArrayList<Range>> {
    final LevelActivity activity;

    LevelLoadTask(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response<ArrayList<Range>> response, ArrayList<Range> result) {
        onLevelsLoaded(response, result);
    }

    @Override
    public ArrayList<Range> doInBackground() {
        return loadLevels();
    }

    public ArrayList<Range> loadLevels() {
        return FeedbackDao.loadStatusByType(activity.type);
    }

    public void onLevelsLoaded(Response<ArrayList<Range>> response, ArrayList<Range>
            result) {
        for (Range info : result) {
            // Keyed by length, so a later row with the same length replaces the earlier one.
            activity.levelInfos.put(info.length, info);
        }

        activity.adapter.notifyDataSetChanged();
    }
}
