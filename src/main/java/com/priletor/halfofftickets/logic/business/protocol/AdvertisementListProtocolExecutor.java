/*
 * Fetches an advertisement list from the server and caches it locally. getRequest builds an
 * AdvertisementListProtocolRequest from the executor's fields. After a successful reply,
 * processSuccessResponse clears both cached module lists keyed by type, stores a non-empty result
 * under the multi-list key, and passes the list with its cursor, size and server total to the
 * delegate. What gets requested depends on the field values at the moment getRequest is called.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.businesslogic.portal.BusinessDaoManagerPortal;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.logicmanager.impl.ProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolExecutor;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IProductListLogicManagerDelegate;
import com.priletor.halfofftickets.util.ConstUtil;
import com.priletor.halfofftickets.util.ListKeyUtil;

import java.util.List;

public class AdvertisementListProtocolExecutor extends BaseAppProtocolExecutor {

	private static final String TAG = "AdvertisementListProtocolExecutor";

	protected String mUserId = null;

	protected String mType = null;

	protected String mIsHot = null;

	/**
	 * Defaults to the shared page size; the one-argument constructor replaces it with 8.
	 */
	protected int mPageSize = ConstUtil.getmPageSize();

	public AdvertisementListProtocolExecutor() {
	}

	/**
	 * Fixes the request to publish type "1" with the is_hot filter "1" and a page of eight items.
	 */
	public AdvertisementListProtocolExecutor(String userId) {
		this.mUserId = userId;

		this.mType = "1";
		this.mIsHot = "1";
		this.mPageSize = 8;
	}

	@Override
	public String getListKey() {
		return ListKeyUtil.adImageListKey(this.mType);
	}

	@Override
	public BaseProtocolRequest getRequest() {
		AdvertisementListProtocolRequest request = new AdvertisementListProtocolRequest(
				this.mUserId, this.mType, this.mIsHot, this.mPageSize);
		return request;
	}

	@Override
	public boolean processSuccessResponse(BaseProtocolRequest protocolRequest,
			ProtocolLogicManagerExecutor executor) throws DaoManagerException {

		boolean isSuccess = false;

		if (protocolRequest instanceof AdvertisementListProtocolRequest) {
			IProductListLogicManagerDelegate delegate = ((IProductListLogicManagerDelegate) executor
					.getmLogicManagerDelegate());

			ProductListProtocolResponse response = (ProductListProtocolResponse) protocolRequest
					.getmProtocolResponse();

			// Both keys are cleared before anything is saved, so an empty or null reply leaves no
			// stale cached list; only the multi key is written back.
			String multiListKey = ListKeyUtil.adImageListKey(mType, true);
			String singleListKey = ListKeyUtil.adImageListKey(mType, false);

			BusinessDaoManagerPortal.moduleListDaoManager()
					.deleteModuleList(
							multiListKey);
			
			BusinessDaoManagerPortal.moduleListDaoManager()
			.deleteModuleList(
					singleListKey);

			List<ProductInfo> list = response.getmList();
			if (list != null && list.size() > 0) {

				BusinessDaoManagerPortal.moduleListDaoManager()
						.saveModuleList(this.convertToBaseDBModules(list),
								multiListKey);
			}

			// Only a present delegate marks the response handled; without one the method returns
			// false even though the cache has already been changed.
			if (delegate != null) {
				delegate.onRequestListFinish(list, response.getmCursor(),
						list == null ? 0 : list.size(),
						response.getmTotalCount());
				isSuccess = true;
			}

		}
		return isSuccess;
	}
}
