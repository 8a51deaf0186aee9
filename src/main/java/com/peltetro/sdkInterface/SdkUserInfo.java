/*
 * Holds an SDK account's identifiers and keys in public fields with plain getters and setters.
 * getString turns six of those fields into a JSON string of the form {"data":{...}} for passing on
 * as text. email and mobiNum are stored and returned but left out of that JSON.
 */
package com.peltetro.sdkInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkUserInfo {
	public String sdkUid;
	public String sdkUserName;
	public String openKey;
	public String pf;
	public String pfkey;
	public String payKey;

	public String email;
	public String mobiNum;

	public String getEmail() {
		return email;
	}

	public String getMobiNum() {
		return mobiNum;
	}

	public String getOpenKey() {
		return openKey;
	}

	public String getPayKey() {
		return payKey;
	}

	public String getPf() {
		return pf;
	}

	/**
	 * Reads the lowercase field pfkey despite the camel-case method name.
	 */
	public String getPfKey() {
		return pfkey;
	}

	public String getSdkUid() {
		return sdkUid;
	}

	public String getSdkUserName() {
		return sdkUserName;
	}

	/**
	 * org.json's put with a null value drops the key, so unset fields are absent rather than null.
	 * For example, with only sdkUid "1" set the result is {"data":{"sdkUid":"1"}}. A JSONException
	 * is printed, and a string is still returned.
	 */
	public String getString() {
		JSONObject data = new JSONObject();
		try {
			data.put("sdkUid", sdkUid);
			data.put("sdkUserName", sdkUserName);
			data.put("openKey", openKey);
			data.put("pf", pf);
			data.put("pfkey", pfkey);
			data.put("payKey", payKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONObject json = new JSONObject();
		try {
			json.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setMobiNum(String mobiNum) {
		this.mobiNum = mobiNum;
	}

	public void setOpenKey(String openKey) {
		this.openKey = openKey;
	}

	public void setPayKey(String payKey) {
		this.payKey = payKey;
	}

	public void setPf(String pf) {
		this.pf = pf;
	}

	public void setPfKey(String pfkey) {
		this.pfkey = pfkey;
	}

	public void setSdkUid(String sdkUid) {
		this.sdkUid = sdkUid;
	}

	public void setSdkUserName(String sdkUserName) {
		this.sdkUserName = sdkUserName;
	}
}
