/*
 * Shows the logged-in user's orders in a pull-to-refresh list and lets the user act on a tapped
 * order through a selector dialog. A tap stores the row index in mPosition, loads the order id
 * into mExecutor and offers a call option, plus a cancel-request option when the order's statuses
 * allow it. Choosing cancel sends the executor through the business logic manager with mDelegate
 * as the callback. mDelegate hides the waiting view, then either toasts the error or writes the
 * returned statuses back into the row at mPosition.
 */
package com.priletor.halfofftickets.ui.activity.business;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.StringUtil;
import com.bamboo.utils.ToastUtil;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.OrderInfo;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IOpertationResultLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.protocol.OrderOperationProtocolExecutor;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.ui.activity.base.BasePullListActivity;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.adapter.business.OrderListAdapter;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.ui.view.dialog.ListSelectorDialog;
import com.priletor.halfofftickets.util.PhoneUtils;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;
import com.priletor.halfofftickets.util.ui.dialog.MsgDialogUtil;

public class OrderListActivity extends BasePullListActivity {

	/**
	 * Only the most recently built selector dialog is kept, and its click listeners dismiss it
	 * through this field.
	 */
	private ListSelectorDialog dialog;
	private String mUserId = null;
	/**
	 * Adapter index of the last tapped order, read again by the success callback to update that
	 * row, so it must still point at the same row when the response arrives.
	 */
	private int mPosition = 0;
	/**
	 * Built once with the login id; each eligible tap overwrites its parameter with that order's
	 * id before the cancel request can be sent.
	 */
	private OrderOperationProtocolExecutor mExecutor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		hideDivider(true);
		
		mPullToRefreshListView.setBackgroundResource(R.color.common_background);
		
		this.mExecutor = new OrderOperationProtocolExecutor(PropertyPersistanceUtil.getLoginId());
	}

	@Override
	protected void initParams() {
		this.mUserId = PropertyPersistanceUtil.getLoginId();
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The adapter index is one less than the list position: tapping list position 3 reads item
		// 2.
		mPosition = position - 1;
		final OrderInfo info = (OrderInfo) mListAdapter.getItem(mPosition);
		// Rows with no item or an empty id do nothing.
		if (null != info && !StringUtil.isEmptyOrNull(info.getmId())) {

			// Both options appear only for seller status "1" with user status "1" or "4"; for
			// example seller "1" with user "4" gets both, while seller "2" gets only the call
			// option.
			if ("1".equals(info.getmSellerStatus()) && ("1".equals(info.getmUserStatus()) || "4".equals(info.getmUserStatus()))) {
				
				// Set here, before the dialog shows, so handleCancel sends the order that was
				// tapped.
				this.mExecutor.setmExecutorParams(info.getmId());
				
				String[] mSelectValues = { "拨打:" + info.getmSellerDescription(), "申请退单" };
				this.dialog = new ListSelectorDialog(this, "请选择", mSelectValues);
				this.dialog.setListViewOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {

						dialog.dismiss();

						if (0 == position) {// 拨打商家电话
							// The call is skipped when the phone number is empty or holds the "暂无"
							// placeholder; otherwise the trimmed number is dialed.
							if (!StringUtil.isEmptyOrNull(info.getmSellerTel())
									&& !"暂无".equals(info.getmSellerTel())) {
								PhoneUtils
										.callPhone(
												OrderListActivity.this,
												info.getmSellerTel() == null ? ""
														: info.getmSellerTel().trim());
							}
						}

						if (1 == position) {// 申请退单
							handleCancel();
						}
					}
				});

				this.dialog.setOnNegativeListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				this.dialog.show();
			} else {

				String[] mSelectValues = { "拨打:" + info.getmSellerDescription() };
				this.dialog = new ListSelectorDialog(this, "请选择", mSelectValues);
				this.dialog.setListViewOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {

						dialog.dismiss();

						if (0 == position) {// 拨打商家电话
							if (!StringUtil.isEmptyOrNull(info.getmSellerTel())
									&& !"暂无".equals(info.getmSellerTel())) {
								PhoneUtils
										.callPhone(
												OrderListActivity.this,
												info.getmSellerTel() == null ? ""
														: info.getmSellerTel().trim());
							}
						}
					}
				});

				this.dialog.setOnNegativeListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				this.dialog.show();
			}
		}
	}

	/**
	 * 申请退单
	 */
	private void handleCancel() {
		
		// The request uses the order id already stored in mExecutor; the waiting view shown next
		// is hidden by each callback in mDelegate.
		AppLogicManagerPortal.businessLogicManager().requestOrderOperation(this.mExecutor, this.mDelegate);
		LoadingView.showWaiting(true, this);
	}

	IOpertationResultLogicManagerDelegate mDelegate = new IOpertationResultLogicManagerDelegate() {

		@Override
		public void onLogicManagerCommonError(BaseError error) {

			LoadingView.hideWaiting(OrderListActivity.this);
			
			// Falls back to the fixed failure text when no error object is passed.
			String mText = (null != error) ? error.getmErrorMsg() : "申请退单失败";
			ToastUtil.showText(OrderListActivity.this, mText);
		}

		@Override
		public void onRequestFail(BaseError error) {

			// Failure reuses the common-error path, so both hide the waiting view and toast in the
			// same way.
			onLogicManagerCommonError(error);
		}

		@Override
		public void onRequestSuccess(String userStatus, String userStatusString, String sellerStatus, String sellerStatusString) {

			// After hiding the waiting view, the row at mPosition is patched in place with the
			// returned statuses instead of reloading the list, and a message dialog confirms the
			// request.
			LoadingView.hideWaiting(OrderListActivity.this);
			
			((OrderListAdapter) mListAdapter).updatemInfo(mPosition, userStatus, userStatusString, sellerStatus, sellerStatusString);

			MsgDialogUtil.showMsg(OrderListActivity.this, "您已申请退单!\n请等待商家确认");
		}
	};

	@Override
	protected BasePullListAdapter getListAdapter() {

		// The adapter receives the login id directly rather than mUserId.
		return new OrderListAdapter(this, this, PropertyPersistanceUtil.getLoginId());
	}

	@Override
	protected void onNavigationBarLeftAreaClick(View view) {

		super.onNavigationBarLeftAreaClick(view);
		// overridePendingTransition applies to the transition that immediately follows, so it
		// stays right after the base handler.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	protected String getActivityTitle() {

		return "我的订单";
	}
}
