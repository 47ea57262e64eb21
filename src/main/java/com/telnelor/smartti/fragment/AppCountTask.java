/*
 * Background job that sets each grid record's solvedCount from FeedbackDao, counting entries with
 * status 2 for that game type, and then tells the grid adapter to redraw.
 */
package com.telnelor.smartti.fragment;

import com.telnelor.database.FeedbackDao;
import com.telnelor.model.StatusRecord;
import com.telnelor.smartti.GameProgress;
import com.telnelor.task.BackgroundTask;
import com.telnelor.task.Response;

/**
 * Refreshes the per-game counts shown in the app grid.
 */
class AppCountTask extends BackgroundTask<Boolean> {
    final AppGridFragment owner;

    AppCountTask(AppGridFragment ownArg) {
        super();
        owner = ownArg;
    }

    @Override
    public Boolean doInBackground() {
        for (int gameType : GameProgress.typeIds) {
            StatusRecord app = owner.findApp(gameType);
            // Types in GameProgress.typeIds that have no record in the grid are skipped.
            if (app != null) {
                app.solvedCount = FeedbackDao.countByStatus(gameType, 2);
            }
        }
        return super.doInBackground();
    }

    @Override
    public void onPostExecute(Response<Boolean> response, Boolean result) {
        // Runs after the counts are filled in, so the redraw shows the new values.
        owner.adapter.notifyDataSetChanged();
    }

}
