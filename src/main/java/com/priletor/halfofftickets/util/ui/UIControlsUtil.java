/*
 * Small widget helpers: fill a spinner with strings, dim the activity window behind a popup and
 * restore it when the popup closes. It also holds a JavaScript URL that overwrites a web page with
 * a "Page No Found !" notice. setPopupWindowBg and dissPopupWindow work as a pair: the first
 * lowers the window alpha, and the second registers the dismiss listener that sets it back to 1.
 */
package com.priletor.halfofftickets.util.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.Spinner;

public class UIControlsUtil {
    private final static String TAG = "UiControlsUtil";

    /**
     * Loading this as a WebView URL runs the script, which replaces the whole body with one
     * absolutely positioned div, centered by auto margins and zero insets.
     */
    public static final String WEB_ERROR_MSG = "javascript:document.body.innerHTML=\"<div " +
            "style='text-align: center;vertical-align: middle;height: 20%;overflow: auto;margin:" +
            " auto;position: absolute;top: 0;left: 0;bottom: 0;right: 0;'>Page No Found !</div>\"";

    /**
     * 设置分类下拉菜单
     *
     * @param context
     * @param spinnerControl
     * @param nameArray
     */
    public static void SetSpinnerAdapter(Context context, Spinner spinnerControl,
                                         String[] nameArray) {
        // simple_spinner_item draws the closed spinner and the dropdown layout draws the open
        // list. Items appear in array order.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, nameArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerControl.setAdapter(adapter);
    }

    /**
     * 设置弹出菜单 的背景，实现背景变灰的效果
     */
    public static void setPopupWindowBg(final Activity activity, PopupWindow pw) {
        // 实例化一个完全透明的ColorDrawable
        ColorDrawable cd = new ColorDrawable(0x000000);
        // 0x000000 has a zero alpha byte, so this drawable is fully transparent.
        pw.setBackgroundDrawable(cd);

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // An alpha of 0.4 leaves the whole activity window 40% opaque, and it stays that way until
        // the dismiss listener from dissPopupWindow resets it.
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 弹出菜单关闭时 将背景设置为不透明
     */
    public static void dissPopupWindow(final Activity activity, PopupWindow pw) {
        // PopupWindow keeps a single dismiss listener, so this replaces any listener set earlier
        // on pw.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }
}
