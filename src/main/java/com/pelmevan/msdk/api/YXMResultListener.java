package com.pelmevan.msdk.api;

import android.os.Bundle;

/**
 * Result callback: onSuccess carries a Bundle, onFailture a code and a message.
 */
public interface YXMResultListener {
	/**
	 * 成功
	 * @param paramBundle
	 */
	void onSuccess(Bundle paramBundle);


	/**
	 * 失败
	 * @param code
	 * @param msg
	 */

	public void onFailture(int code, String msg);
}
