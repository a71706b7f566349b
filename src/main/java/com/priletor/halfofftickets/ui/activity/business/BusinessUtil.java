/*
 * Keeps one shared payment result error code behind a lazily created instance. getInstance creates
 * that instance under a lock on first use, and the code holds a fixed starting value until it is
 * set.
 */
package com.priletor.halfofftickets.ui.activity.business;

public class BusinessUtil {
	
	private static BusinessUtil singleton = null;
	
	public static synchronized BusinessUtil getInstance() {
        if (null == singleton) {
        	singleton = new BusinessUtil();
        }
        return singleton;
    }
	
	public int getmPaymentResultErrorCode() {
		return mPaymentResultErrorCode;
	}

	public void setmPaymentResultErrorCode(int mPaymentResultErrorCode) {
		this.mPaymentResultErrorCode = mPaymentResultErrorCode;
	}

	private int mPaymentResultErrorCode = -9548451;

}
