package com.priletor.halfofftickets.logic.business.logicmanager.delegate;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.entity.NewsInfo;

import java.util.List;

/**
 * Reports a failure as a BaseError, or the news list with its cursor, item count and total.
 */
public interface INewsListLogicManagerDelegate extends IBaseAppLogicManagerDelegate{

    void onRequestFail(BaseError error);

    void onRequestListFinish(List<NewsInfo> newsInfoList, String cursor, int count, int total);


}
