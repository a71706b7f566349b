/*
 * Callback interface for a version check: success receives the parsed VersionInfo and failure a
 * BaseError; SystemLogicManagerImpl.requestVersionDetection takes one alongside its executor.
 */
package com.priletor.halfofftickets.logic.system.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.model.VersionInfo;

public interface IVersionDetectionLogicManagerDelegate extends IBaseAppLogicManagerDelegate {

    void onRequestSuccess(VersionInfo mVersionInfo);

    void onRequestFail(BaseError error);
}
