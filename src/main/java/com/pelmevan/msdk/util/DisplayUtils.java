/*
 * Reads display metrics for an Activity: the screen size in pixels and the status bar height. Both
 * results are kept in static fields and reused across calls, so the size changes only when a read
 * is larger in some dimension.
 */
package com.pelmevan.msdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 显示相关工具类
 */
public class DisplayUtils {

    private static int statusBarHeight = 0;
    /**
     * Callers get this shared Point itself; it starts at 0x0.
     */
    private static final Point screenSize = new Point();

    /**
     * 获取屏幕像素
     *
     * @param activity
     * @return
     */
    public static Point getScreenSize(Activity activity) {
        if (null != activity) {

            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (null != wm) {
                DisplayMetrics dm = new DisplayMetrics();
                Display display = wm.getDefaultDisplay();
                if (null != display) {
                    display.getMetrics(dm);
                    final int w = dm.widthPixels;
                    final int h = dm.heightPixels;
                    // Skips metrics where the width or height is zero.
                    if (w * h > 0) {
                        // Replaces the stored size when either side is larger: with 1080x1920
                        // stored, 1920x1080 replaces it (1920 > 1080), while 720x1280 does not.
                        if (w > screenSize.x || h > screenSize.y) {
                            screenSize.set(w, h);
                        }
                    }
                }
            }
        }

        return screenSize;
    }
    
    /* 
     * 普通控件获取不到状态栏的高度，只有当控件可见的时候，才能获取，否则都为0
     * 但是可以通过反射获取，但是获取的高度并不是最正确。
     * 下面的几种方法，都是来获取状态栏的高度。根据需要来获取。
     */
    public static int getStatusBarHeight(Context context){
        // context is cast to Activity, so any other Context throws ClassCastException.
        if(statusBarHeight <= 0){
//            %% 因为获取的是最正确的，所以首选该方法
            Rect frame = new Rect();
            ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        
        if(statusBarHeight <= 0){
//          %% 使用反射来获取状态栏的高度 
          try {
              // Fallback reads the status bar dimen id by reflection and turns it into pixels; any
              // failure leaves the height at 0.
              Class<?> c = Class.forName("com.android.internal.R$dimen");
              Object obj = c.newInstance();
              Field field = c.getField("status_bar_height");
              int x = Integer.parseInt(field.get(obj).toString());
              statusBarHeight = context.getResources().getDimensionPixelSize(x);
          } catch (Exception e1) {
              e1.printStackTrace();
          }
        }
        
      // Kept once positive; a 0 result is tried again on the next call.
      return statusBarHeight;
    }
}
