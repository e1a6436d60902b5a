/*
 * Envelope the endpoints answer with: status reports success, message carries text and data holds
 * the payload. The tests read a false status when a lookup finds nothing.
 */
package com.melridor.entity;

public class WebResponse {

	private boolean status;
	private String message;
	private Object data;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
