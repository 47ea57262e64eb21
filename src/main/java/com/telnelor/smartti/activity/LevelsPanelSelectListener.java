/*
 * Level-grid click handler that opens the clicked level of the chosen chapter and then broadcasts
 * the close-all event. Unlike LevelItemClickListener, it does not save the position as progress
 * first.
 */
package com.telnelor.smartti.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telnelor.event.EventBus;
import com.telnelor.smartti.GameProgress;

class LevelsPanelSelectListener implements AdapterView.OnItemClickListener {
    final LevelsPanelActivity activity;

    LevelsPanelSelectListener(LevelsPanelActivity levelsActivity) {
        this.activity = levelsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedChapter must already be set, for example through selectChapter, or the level is
        // encoded against a stale chapter.
        int next = GameProgress.encodeLevel(activity.type, activity.selectedChapter, position);
        GameProgress.openLevel(activity, activity.type, next);

        // close the game screens that are still open
        EventBus.postType(4097);
    }
}
