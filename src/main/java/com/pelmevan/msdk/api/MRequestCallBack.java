/*
 * Receives one error message or one success message from a request.
 */
package com.pelmevan.msdk.api;

public interface MRequestCallBack {

	void onRequestError(String msg);

	void onRequestSuccess(String retMsg);

}
