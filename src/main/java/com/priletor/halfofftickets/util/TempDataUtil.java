/*
 * Process-wide holder for one product, one order and one news item passed between screens through
 * the shared getInstance object. Each slot is null until its setter runs, and every later set
 * replaces the previous value.
 */
package com.priletor.halfofftickets.util;

import com.priletor.halfofftickets.logic.business.entity.NewsInfo;
import com.priletor.halfofftickets.logic.business.entity.OrderInfo;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;

public class TempDataUtil {

    /**
     * Public and non-final, so other code can replace it or set it to null; getInstance then
     * creates a new, empty holder.
     */
    public static TempDataUtil singleton = null;
    public final static String ROW_EMPTY_ID = "#%simulatelistadapter988$*";

    private ProductInfo mProductTempInfo = null;
    private OrderInfo mOrderTempInfo = null;
    private NewsInfo mNewsTempInfo = null;

    public ProductInfo getmProductTempInfo() {
        return mProductTempInfo;
    }

    public void setmProductTempInfo(ProductInfo mProductTempInfo) {
        this.mProductTempInfo = mProductTempInfo;
    }

    public OrderInfo getmOrderTempInfo() {
        return mOrderTempInfo;
    }

    public void setmOrderTempInfo(OrderInfo mOrderTempInfo) {
        this.mOrderTempInfo = mOrderTempInfo;
    }

    public NewsInfo getmNewsTempInfo() {
        return mNewsTempInfo;
    }

    public void setmNewsTempInfo(NewsInfo mNewsTempInfo) {
        this.mNewsTempInfo = mNewsTempInfo;
    }

    public static synchronized TempDataUtil getInstance() {
        if (singleton == null)
            singleton = new TempDataUtil();
        return singleton;
    }

    /**
     * The public constructor creates holders that share nothing with the getInstance object.
     */
    public TempDataUtil() {
    }
}
