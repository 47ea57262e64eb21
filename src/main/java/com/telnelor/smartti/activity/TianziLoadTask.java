/*
 * Background task that loads the grid for TianziActivity's current level and hands it to
 * applyPuzzle when it arrives.
 */
package com.telnelor.smartti.activity;

import com.telnelor.smartti.level.LevelLoader;
import com.telnelor.smartti.tianzi.Tianzi;
import com.telnelor.task.AsyncTask;
import com.telnelor.task.Response;

class TianziLoadTask extends AsyncTask<Tianzi> {
    final TianziActivity activity;

    TianziLoadTask(TianziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response<Tianzi> response, Tianzi result) {
        onPuzzleLoaded(response, result);
    }

    @Override
    public Tianzi doInBackground() {
        return loadPuzzle();
    }

    public Tianzi loadPuzzle() {
        // Reads activity.level when the background work runs, so it loads whatever level is
        // current at that moment rather than when the task was built.
        return LevelLoader.loadState(activity.level.level, activity.level.subLevel);
    }

    public void onPuzzleLoaded(Response<Tianzi> response, Tianzi result) {
        // A null result is ignored, leaving the puzzle already on screen in place.
        if (result != null) {
            activity.puzzle = result;
            activity.applyPuzzle();
        }
    }
}
