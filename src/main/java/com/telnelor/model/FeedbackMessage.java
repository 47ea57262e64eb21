/*
 * Feedback message model read from server JSON by fromJson and written by toJson. sentText and
 * sendState are transient and are filled from the local database by FeedbackDao.loadByName.
 */
package com.telnelor.model;

import com.telnelor.adconfig.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackMessage extends JsonModel{
	private static final long serialVersionUID = -4147063958293108845L;
	public String userName;
	public String content;
	public transient String sentText;	//解析成可输出的字符串
	public long time;
	public int appId = 10001;
	
	/**
	 * A new message starts in state 1, which the adapter shows with the sending format.
	 */
	public transient int sendState = 1;

	@Override
	protected void fromJson(JSONObject json) {
		content = json.optString("message");
		time = json.optInt("key");
		userName = json.optString("username");		
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("message", content);
		json.put("username", userName);
		json.put("appid", appId);
		return json;
	}
	
}
