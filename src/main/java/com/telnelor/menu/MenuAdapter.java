/*
 * Shows each menu item's title in a row inflated from list_item_menu, reusing recycled rows. The
 * layout's root must be a TextView, because the row is cast to one.
 */
package com.telnelor.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelor.feedback.BaseAdapter2;
import com.telnelor.smartti.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter2<MenuItem> {

    public MenuAdapter(Context context, List<MenuItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Android passes a recycled row when it has one, so inflation only happens for rows not
        // yet created.
        if (convertView == null) {
            // Passing the parent with false takes layout parameters from the list without
            // attaching the row; the adapter returns the row and the list attaches it.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_menu, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).title);
        return convertView;
    }
}
