package com.telnelor.smartti.activity;

import android.view.View;
import android.widget.AdapterView;

import com.telnelor.event.EventBus;
import com.telnelor.smartti.GameProgress;

class LevelItemClickListener implements AdapterView.OnItemClickListener {
    final LevelActivity activity;

    LevelItemClickListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is saved as progress first. The opened level is then encoded from
        // activity.chapter and the clicked position.
        GameProgress.saveLevel(activity.type, position);

        GameProgress.openLevel(activity, activity.type, GameProgress.encodeLevel(activity.type, activity
                .chapter, position));

        // close the game screens that are still open
        EventBus.postType(4097);
    }
}
