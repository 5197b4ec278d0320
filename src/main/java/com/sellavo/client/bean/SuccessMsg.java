/*
 * Serializable holder pairing a response code with a message through plain accessors.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

public class SuccessMsg implements Serializable{
	private int rspCode;
	private String msg;

	public void setRspCode(int rspCode) {
		this.rspCode = rspCode;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getRspCode() {
		return rspCode;
	}

	public String getMsg() {
		return msg;
	}
}
