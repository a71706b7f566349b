/*
 * Callback contract for an image request that reports a BaseError on failure, or on success two
 * ImageInfo lists: news rotation images and product rotation images.
 */
package com.priletor.halfofftickets.logic.business.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.entity.base.ImageInfo;

import java.util.List;

public interface IAdvertisementListLogicManagerDelegate extends IBaseAppLogicManagerDelegate{

    void onRequestFail(BaseError error);

    /**
     * Both lists arrive in one call, news images first.
     */
    void onRequestSuccess(List<ImageInfo> newsRotateImageInfoList, List<ImageInfo> productRotateImageInfoList);

}
