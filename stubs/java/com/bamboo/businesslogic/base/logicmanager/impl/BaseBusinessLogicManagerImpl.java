/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.base.logicmanager.impl;

import android.os.Handler;
import android.os.Looper;

import com.bamboo.businesslogic.base.logicmanager.IBaseBusinessLogicManager;
import com.bamboo.businesslogic.base.logicmanager.delegate.IBaseBusinessLogicManagerDelegate;
import com.bamboo.commonlogic.config.nodeobjectconfig.ProtocolResponseConfig;
import com.bamboo.commonlogic.config.nodetextconfig.DefaultConfig;
import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.bamboo.commonlogic.protocol.BaseProtocolResponse;
import com.bamboo.foundation.network.NetworkRequest;
import com.bamboo.utils.Logger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseBusinessLogicManagerImpl implements IBaseBusinessLogicManager {

    private static final String TAG = "BaseBusinessLogicManagerImpl";
    private static final ExecutorService sNetworkThreads = Executors.newCachedThreadPool();

    public BaseBusinessLogicManagerImpl() {
    }

    /**
     * Sends the request on a background thread to the API address + the protocol key's path, and
     * answers on the main thread: the executor's processSuccessResponse on success, else the
     * delegate's onLogicManagerCommonError.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void sendRequest(final BaseProtocolRequest request,
            final IBaseBusinessLogicManagerDelegate delegate,
            final ProtocolLogicManagerExecutor executor) {
        final String url = DefaultConfig.getInstance().getConfigValue("api_url_prefix")
                + ProtocolResponseConfig.getInstance().getPath(request.getProtocolKey());
        final NetworkRequest.HttpMethod method = request.getHttpMethod();
        final Map<String, String> params = new LinkedHashMap<String, String>(request.getParams());
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        sNetworkThreads.execute(new Runnable() {
            @Override
            public void run() {
                BaseError error;
                try {
                    byte[] body = NetworkRequest.send(url, method, params);
                    BaseProtocolResponse response = request.newResponse();
                    error = response.parse(body);
                    request.setmProtocolResponse(response);
                } catch (NetworkRequest.HttpStatusException e) {
                    error = new BaseError(e.mStatus, "服务器错误");
                } catch (Exception e) {
                    Logger.e(TAG, "request " + url + " failed", e);
                    error = new BaseError(-1, "网络连接失败");
                }
                final BaseError failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            executor.setmLogicManagerDelegate(delegate);
                            try {
                                executor.processSuccessResponse(request, executor);
                                return;
                            } catch (Exception e) {
                                Logger.e(TAG, "processSuccessResponse failed", e);
                                reportError(delegate, new BaseError(1, "数据处理失败"));
                            }
                        } else {
                            reportError(delegate, failure);
                        }
                    }
                });
            }
        });
    }

    private static void reportError(IBaseBusinessLogicManagerDelegate delegate, BaseError error) {
        if (delegate != null) {
            delegate.onLogicManagerCommonError(error);
        }
    }
}
