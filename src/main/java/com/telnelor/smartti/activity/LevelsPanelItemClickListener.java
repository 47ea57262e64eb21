/*
 * Chapter-list click handler that passes the clicked position to
 * LevelsPanelActivity.selectChapter.
 */
package com.telnelor.smartti.activity;

import android.view.View;
import android.widget.AdapterView;

class LevelsPanelItemClickListener implements AdapterView.OnItemClickListener {
    final LevelsPanelActivity activity;

    LevelsPanelItemClickListener(LevelsPanelActivity levelsActivity) {
        activity = levelsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectChapter(position);
    }
}
