/*
 * Account model filled from a server JSON object. fromJson ignores null input and reads each field
 * with opt getters, so a missing key gives an empty string or 0 instead of an exception.
 */
package com.telnelor.model;

import com.telnelor.adconfig.JsonModel;

import org.json.JSONObject;

public class UserProfile extends JsonModel {

	private static final long serialVersionUID = -5843422217623692911L;

	public String name;
	public String password;
	public String nickname;
	
	public int coins;
	public String email;
	public String phone;
	
	public int payVip;
	public long payVipTime;
	public int payVipDays;

	@Override
	protected void fromJson(JSONObject json) {
		if(null == json){
			return ;
		}
		
		name = json.optString("name");
		password = json.optString("password");
		nickname = json.optString("nickname");
		coins = json.optInt("coins");
		email =  json.optString("email");
		phone =  json.optString("phone");
		payVip =  json.optInt("pay_vip");
		// The paid-VIP time is read as a long from the key pay_vip_time_l.
		payVipTime =  json.optLong("pay_vip_time_l");
		payVipDays =  json.optInt("pay_vip_days");
	}

}
