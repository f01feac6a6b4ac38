/*
 * Keeps at most one "YX" button, held in a static field and placed at the left middle of a given
 * FrameLayout. show removes the previous button first, and hideFloatButton detaches the button
 * from whatever parent holds it.
 */
package com.pelmevan.msdk.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 悬浮按钮
 */
public class FloatingButtonHelper {

	private static View floatButton;

	public static void show(Activity activity, FrameLayout content, View.OnClickListener onClick) {
		// Removing the old button first keeps the static field pointing at only the button just
		// added.
		hideFloatButton(activity);
		Button button = new Button(activity);
		button.setText("YX");
		button.setOnClickListener(onClick);
		content.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
		floatButton = button;
	}

	/**
	 * 移除悬浮按钮, 不论哪个Activity调用
	 */
	public static void hideFloatButton(Activity activity) {
		final View button = floatButton;
		// The field is cleared at once and the runnable holds the local reference, so a show
		// called right after this cannot have its new button removed by this call.
		floatButton = null;
		if (button != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (button.getParent() != null) {
						((ViewGroup) button.getParent()).removeView(button);
					}
				}
			});
		}
	}
}
