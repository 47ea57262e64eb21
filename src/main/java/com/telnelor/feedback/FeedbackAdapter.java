/*
 * Binds stored feedback messages to list rows, showing the message body and a status line built
 * from sentText. Rows reuse recycled views, and the two format strings are read once in the
 * constructor.
 */
package com.telnelor.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelor.model.FeedbackMessage;
import com.telnelor.smartti.R;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter2<FeedbackMessage>{
	private String formatSending;
	private String formatSendFail;
	
	public FeedbackAdapter(Context context, List<FeedbackMessage> messages) {
		super(context, messages);
		formatSending = context.getResources().getString(R.string.format_message_sending);
		formatSendFail = context.getResources().getString(R.string.format_message_send_fail);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_feedback, parent, false);
		}
		
		ViewHolder holder = (ViewHolder) convertView.getTag();
		if (null == holder) {
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);
		}
		
		FeedbackMessage message = list.get(position);
		// The first text view shows the message body, not the user name.
		holder.nameView.setText(message.content);
		// 1: 发送中, 2: 发送失败
		switch (message.sendState) {
			case 1:
				holder.dateView.setText(String.format(formatSending, message.sentText));
				break;
			case 2:
				holder.dateView.setText(String.format(formatSendFail, message.sentText));
				break;
			default:
				holder.dateView.setText(message.sentText);
				break;
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView nameView;
		TextView dateView;
	}
}
