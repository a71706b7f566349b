/*
 * Requests a page of news for a publish type, optionally filtered by keyword, and hands the parsed
 * items to the list delegate. The caller sets the keyword and cursor through the two setters
 * before getRequest, which copies the current field values into a NewsListProtocolRequest.
 * processSuccessResponse reads the NewsListProtocolResponse, reports list, next cursor, item count
 * and total, and returns true only when a delegate is present. Unlike the advertisement executor,
 * it writes nothing to the local cache.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.business.entity.NewsInfo;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.INewsListLogicManagerDelegate;
import com.priletor.halfofftickets.util.ListKeyUtil;

import java.util.List;

public class NewsListProtocolExecutor extends BaseAppProtocolExecutor {

	private static final String TAG = "NewsListProtocolExecutor";

	protected String mUserId = null;

	protected String mPublishType = null;

	protected String mKeyword = null;

	/**
	 * Starts at "0" for the first page; the caller can pass in the cursor from a previous response
	 * through setmExecutorParamsByCursor.
	 */
	protected String mCursor = "0";

	public NewsListProtocolExecutor() {
	}

	public NewsListProtocolExecutor(String userId, String publishType) {
		this.mUserId = userId;
		this.mPublishType = publishType;
	}

	@Override
	public String getListKey() {
		return ListKeyUtil.newsListKey(mPublishType);
	}

	@Override
	public BaseProtocolRequest getRequest() {
		NewsListProtocolRequest request = new NewsListProtocolRequest(
				mUserId, this.mPublishType, this.mKeyword, this.mCursor);
		return request;
	}

	@Override
	public boolean processSuccessResponse(BaseProtocolRequest protocolRequest,
			ProtocolLogicManagerExecutor executor) throws DaoManagerException {

		boolean isSuccess = false;

		if (protocolRequest instanceof NewsListProtocolRequest) {
			INewsListLogicManagerDelegate delegate = ((INewsListLogicManagerDelegate) executor
					.getmLogicManagerDelegate());

			NewsListProtocolResponse response = (NewsListProtocolResponse) protocolRequest
					.getmProtocolResponse();
			List<NewsInfo> list = response.getmList();
			if (delegate != null) {

				// A server count of 0 falls back to the list size. For example, count 0 with 12
				// items reports a total of 12, and a null list reports 0.
				delegate.onRequestListFinish(list, response.getmCursor(),
						list == null ? 0 : list.size(),
						response.getmTotalCount() == 0 ? (list == null ? 0
								: list.size()) : response.getmTotalCount());
				isSuccess = true;
			}
		}
		return isSuccess;
	}

	/**
	 * Affects only requests built after the call; an empty or null keyword is dropped from the
	 * request parameters.
	 */
	public void setmExecutorParamsBySearch(String keyword) {
		this.mKeyword = keyword;
	}

	public void setmExecutorParamsByCursor(String cursor) {
		this.mCursor = cursor;
	}

}
