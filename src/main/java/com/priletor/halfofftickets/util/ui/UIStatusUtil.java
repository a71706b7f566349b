/*
 * Styles an order status label from two numeric-string codes: a user status and a seller status.
 * The label shows the given statusString, and the code pair picks an outline drawable with a
 * matching text color: yellow, green or gray. An empty or null user status clears the text and
 * leaves the background and color unchanged. Access goes through a lazily created singleton.
 */
package com.priletor.halfofftickets.util.ui;

import android.content.Context;
import android.widget.TextView;

import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.R;

/**
 * 订单状态UI工具类
 */
public class UIStatusUtil {
    public static UIStatusUtil singleton = null;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static UIStatusUtil getInstance() {
        if (singleton == null) {
            singleton = new UIStatusUtil();
        }
        return singleton;
    }

    public void setmOrderStatusText(Context context, TextView statusText, String userstatus, String sellerstatus, String statusString) {
        // A null TextView makes the call do nothing.
        if (null != statusText) {
            if (StringUtil.isEmptyOrNull(userstatus)) {
                // Styling is not touched here, so the view keeps whatever background and color it
                // had before.
                statusText.setText(null);
            } else {
                statusText.setText(statusString);

                // When the user status is "1", seller "1" gives yellow, seller "2" gives green,
                // and seller "3" or any other value gives gray. For example, user "1" with seller
                // "2" shows green.
                if ("1".equals(userstatus)) {
                    if ("1".equals(sellerstatus)) {
                        statusText.setBackgroundResource(R.drawable.bg_tag_radius_yellowline_nullbg);
                        statusText.setTextColor(context.getResources().getColor(R.color.tab_line_yellow));
                    } else if ("2".equals(sellerstatus)) {
                        statusText.setBackgroundResource(R.drawable.bg_tag_radius_greenline_nullbg);
                        statusText.setTextColor(context.getResources().getColor(R.color.tab_line_green));
                    } else if ("3".equals(sellerstatus)) {
                        statusText.setBackgroundResource(R.drawable.bg_tag_radius_grayline_nullbg);
                        statusText.setTextColor(context.getResources().getColor(R.color.tab_line_gray));
                    } else {
                        statusText.setBackgroundResource(R.drawable.bg_tag_radius_grayline_nullbg);
                        statusText.setTextColor(context.getResources().getColor(R.color.tab_line_gray));
                    }
                } else if ("2".equals(userstatus)) {
                    if ("5".equals(sellerstatus)) {
                        statusText.setBackgroundResource(R.drawable.bg_tag_radius_grayline_nullbg);
                        statusText.setTextColor(context.getResources().getColor(R.color.tab_line_gray));
                    } else {
                        statusText.setBackgroundResource(R.drawable.bg_tag_radius_yellowline_nullbg);
                        statusText.setTextColor(context.getResources().getColor(R.color.tab_line_yellow));
                    }
                } else {
                    statusText.setBackgroundResource(R.drawable.bg_tag_radius_grayline_nullbg);
                    statusText.setTextColor(context.getResources().getColor(R.color.tab_line_gray));
                }
            }
        }
    }
}
