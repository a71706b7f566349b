/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.commonlogic.protocol;

import com.bamboo.commonlogic.error.BaseError;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * Parses a response body in four steps; mError set afterwards means the request failed.
 */
public abstract class BaseProtocolResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    protected transient ByteBuffer mResponseData = null;
    protected BaseError mError = null;

    protected abstract void parseDataStruct();

    protected abstract void parseDataCommon();

    protected abstract boolean parseError();

    protected abstract void parseDataBusiness();

    /**
     * Runs the parse chain; parseDataBusiness runs even after parseDataCommon set an error, as
     * some responses clear it. Gives back the error, or null on success.
     */
    public BaseError parse(byte[] body) {
        mResponseData = ByteBuffer.wrap(body);
        try {
            parseDataStruct();
            parseDataCommon();
            if (parseError()) {
                return mError != null ? mError : new BaseError(1, "请求失败");
            }
            parseDataBusiness();
        } catch (RuntimeException e) {
            return mError != null ? mError : new BaseError(1, "数据解析失败");
        }
        return mError;
    }
}
