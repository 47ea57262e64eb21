/*
 * Handles taps on the game grid: it looks up the tapped record in the owner's list by position and
 * opens that game type through GameProgress with level -1.
 */
package com.telnelor.smartti.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.telnelor.model.StatusRecord;
import com.telnelor.smartti.GameProgress;

class AppClickListener implements AdapterView.OnItemClickListener {
    final AppGridFragment owner;

    AppClickListener(AppGridFragment ownArg) {
        owner = ownArg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatusRecord record = owner.apps.get(position);
        GameProgress.openLevel(owner.getActivity(), record.gameType, -1);
    }

}
