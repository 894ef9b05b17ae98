/*
 * Converts dp to pixels using the display density, and reads the default display's size through
 * WindowManager.
 */
package com.lorrivel;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * @brief 프레임웍 함수들을 감싸놓은 공용류형
 *
 */

public class DisplayUtils {

    /**
     * @brief dp값을 px값으로 바꾸어준다.
     */
    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, which truncates to 26.
        int px = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        return px;
    }

    /**
     * @brief 화면의 크기를 돌려준다.
     */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        fillScreenSize(context, size);
        return size;
    }

    /**
     * Leaves size untouched when there is no WindowManager or default display, so getScreenSize
     * then returns 0 by 0.
     */
    public static void fillScreenSize(Context context, Point size){
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null){
            wm.getDefaultDisplay().getSize(size);
        }
    }

}
