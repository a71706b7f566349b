/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.commonlogic.error;

import java.io.Serializable;

public class BaseError implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mErrorCode = 0;
    private String mErrorMsg = null;

    public BaseError() {
    }

    public BaseError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getmErrorCode() {
        return mErrorCode;
    }

    public void setmErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getmErrorMsg() {
        return mErrorMsg;
    }

    public void setmErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }
}
