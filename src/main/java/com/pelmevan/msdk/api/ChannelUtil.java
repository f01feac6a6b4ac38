/*
 * Returns the refid entry that YXAppConfig.read parses, or "ANDROID" when the config can't be read
 * or refid is null or empty.
 */
package com.pelmevan.msdk.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 渠道: 应用配置中的 refid, 如 yx_1_1002 (第三段为渠道号)
 */
public class ChannelUtil {

	public static String getChannel(Context context) {
		Bundle data = YXAppConfig.read(context);
		String channel = data == null ? null : data.getString("refid");
		return TextUtils.isEmpty(channel) ? "ANDROID" : channel;
	}
}
