/*
 * Backs a pull-to-refresh list of products fetched from the server in cursor-based pages.
 * requestData starts over from cursor "0" with an emptied list, while requestMoreData sends the
 * stored cursor so the results are appended. Both pass the shared executor and mDelegate to the
 * business logic manager. The delegate appends the new rows, reloads the list, reports whether
 * more rows exist and stores the next cursor. getView binds each ProductInfo to a recycled row,
 * and readLocalData hands the accumulated list to the base class.
 */
package com.priletor.halfofftickets.ui.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.StringUtil;
import com.bamboo.utils.ToastUtil;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IProductListLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.protocol.ProductListProtocolExecutor;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.activity.base.IBasePullListAdapterDelegate;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.ui.widget.holder.ViewHolderUtil;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BasePullListAdapter {
	/**
	 * Holds the request parameters (user id, search keyword, region, cursor), which persist
	 * between requests, so a keyword or region set once stays in force for later pages.
	 */
	private ProductListProtocolExecutor mProtocolExecutor = null;
	/**
	 * Toast text used when the failure callback receives a null error.
	 */
	protected String mRequestErrorMsg = "获取景点失败";

	// 服务器数据
	protected List<ProductInfo> mInfoList = null;
	/**
	 * True for a first-page request and false for a load-more; the callback uses it to show the
	 * "already up to date" toast only on load-more.
	 */
	protected boolean isBeginRefresh = true;
	/**
	 * Cursor sent with the next request; "0" means the first page, and each response carrying a
	 * non-empty cursor replaces it.
	 */
	protected String mCursor = "0";
	protected String mUserId = null;
	/**
	 * Gates requestData: while false, requestData does nothing; search and requestDataByRegion set
	 * it back to true.
	 */
	protected boolean mIsLoadData = true;
	/**
	 * Applied only when a row is inflated, so changing it later does not affect rows already
	 * created and being recycled.
	 */
	protected boolean isLineVisiable = false;

	public ProductListAdapter(Context context, IBasePullListAdapterDelegate delegate) {
		// Loads data by default and uses no user id.
		this(context, delegate, true, null);
	}

	protected LayoutInflater inflater;

	public ProductListAdapter(Context context, IBasePullListAdapterDelegate delegate, boolean isLoadData, String userId) {
		super(context, delegate);

		inflater = LayoutInflater.from(context);
		mIsLoadData = isLoadData;
		mUserId = userId;
		mProtocolExecutor = new ProductListProtocolExecutor(mUserId, "1");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderUtil.OrderViewHolder holder;
		// Inflates and wires the holder only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_row_product_thumb, null);
			holder = new ViewHolderUtil.OrderViewHolder();
			holder.code = (TextView) convertView.findViewById(R.id.id_common_text);
			holder.productImage = (ImageView) convertView.findViewById(R.id.id_common_imageview);
			holder.productName = (TextView) convertView.findViewById(R.id.id_common_text1);
			holder.productPrice = (TextView) convertView.findViewById(R.id.id_common_text11);
			holder.productOriginalPrice = (TextView) convertView.findViewById(R.id.id_common_text12);
			// The strike-through flag stays on the view's paint, so setting it once at inflation
			// covers every later reuse of the row.
			holder.productOriginalPrice.getPaint().setStrikeThruText(true);
			holder.status = (TextView) convertView.findViewById(R.id.id_common_edittext1);
			holder.sellerName = (TextView) convertView.findViewById(R.id.id_common_text21);
			holder.juli = (TextView) convertView.findViewById(R.id.id_common_edittext2);
			holder.address = (TextView) convertView.findViewById(R.id.id_common_row_cell_text33);
			holder.validityPeriod = (TextView) convertView.findViewById(R.id.id_common_row_cell_text43);
			holder.line = (TextView) convertView.findViewById(R.id.id_common_line);
			if (isLineVisiable) {
				holder.line.setVisibility(View.VISIBLE);
			} else {
				holder.line.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderUtil.OrderViewHolder) convertView.getTag();
		}

		ProductInfo info = (ProductInfo) getItem(position);
		if (info != null && info instanceof ProductInfo) {
			// The image URL is the configured base web URL joined with the product's image path; a
			// gray placeholder shows until it loads, and fit() scales it to the ImageView.
			Picasso.with(mContext).load(DefaultConfigUtil.getConfigWebUrl() + info.getmImage())
					.placeholder(R.drawable.bg_gray).fit().into(holder.productImage);
			holder.productName.setText(info.getmName());
			holder.productPrice.setText(info.getmPrice());
			holder.productOriginalPrice.setText(info.getmOriginalPrice());
			holder.sellerName.setText(info.getmSellerDescription());
			holder.address.setText(info.getmRegion());
			holder.validityPeriod.setText(info.getmValidityPeriod());
			holder.status.setText(info.getmInventory());
			holder.juli.setText(info.getmJuli());
		} else {
			holder.productImage.setImageDrawable(null);
			holder.productName.setText(null);
			holder.orderTime.setText(null);
			holder.usedTime.setText(null);
			holder.totalAmount.setText(null);
			holder.address.setText(null);
			holder.validityPeriod.setText(null);
			holder.status.setText("仅剩?张");
			holder.juli.setText(null);
		}

		return convertView;
	}

	public static class ViewHolder {
		public TextView distance;
		public TextView subject;
		public TextView content;
		public ImageView avatar;
	}

	@Override
	protected List readLocalData() {
		return mInfoList;
	}

	private String mKeyword = null;

	/**
	 * A null, empty or whitespace-only keyword clears the list and reloads it without a request;
	 * otherwise the trimmed keyword (e.g. "  park " becomes "park") is set on the executor and the
	 * first page is requested.
	 */
	public void search(CharSequence pKeyword) {
		mKeyword = (null == pKeyword) ? null : pKeyword.toString().trim();
		if (StringUtil.isEmptyOrNull(mKeyword)) {
			mInfoList = null;
			reloadData();
			return;
		} else {
			mIsLoadData = true;
			mProtocolExecutor.setmExecutorParamsBySearch(mKeyword);
			requestData();
		}
	}

	/**
	 * Re-arms loading, so the request is sent even if mIsLoadData was false.
	 */
	public void requestDataByRegion(String prov, String city) {
		mIsLoadData = true;
		mProtocolExecutor.setmExecutorParamsByRegion(prov, city);
		requestData();
	}

	/**
	 * 向服务器请求数据
	 */
	public void requestData() {
		// Resets the cursor to "0" and drops the list, so the callback's append starts from empty
		// instead of adding to stale rows.
		if (mIsLoadData) {
			isBeginRefresh = true;
			mCursor = "0";
			mInfoList = null;
			onRequestBegin(false);
			// The cursor must be set on the executor before the call, because the logic manager
			// reads the parameters from it.
			mProtocolExecutor.setmExecutorParamsByCursor(mCursor);
			AppLogicManagerPortal.businessLogicManager().requestProductList(mProtocolExecutor, mDelegate);
			// The waiting indicator is hidden in both the success and the failure callback.
			LoadingView.showWaiting(true, mContext);
		}
	}

	/**
	 * 从服务器请求更多数据
	 */
	public void requestMoreData() {
		// Not gated by mIsLoadData, and it keeps mInfoList, so the page fetched with the stored
		// cursor is appended to the current rows.
		isBeginRefresh = false;
		onRequestBegin(false);
		mProtocolExecutor.setmExecutorParamsByCursor(mCursor);
		AppLogicManagerPortal.businessLogicManager().requestProductList(mProtocolExecutor, mDelegate);
		LoadingView.showWaiting(true, mContext);
	}

	/**
	 * Appends rather than replaces, creating the list on first use; a null list is ignored.
	 * Example: 20 loaded rows plus a page of 20 gives 40.
	 */
	public void setmInfoList(List pList) {
		if (null != pList) {
			if (mInfoList == null) {
				mInfoList = new ArrayList<ProductInfo>();
			}
			mInfoList.addAll(pList);
		}
	}

	/**
	 * The same callback serves first-page and load-more requests; isBeginRefresh tells them apart.
	 */
	IProductListLogicManagerDelegate mDelegate = new IProductListLogicManagerDelegate() {

		public void onRequestListFinish(List pList, String cursor, int pNewRecordCount, int pTotalCount) {
			// "No records" is shown only when the server reports a total of 0 and nothing is
			// loaded yet.
			if (pTotalCount == 0 && (null == mInfoList || mInfoList.size() < 1)) {
				ToastUtil.showText(mContext, "暂无记录");
			} else if (pNewRecordCount == 0) {
				if (!isBeginRefresh) {
					ToastUtil.showText(mContext, "已是最新数据");
				}
			} else {
				setmInfoList(pList);
			}
			// Reloads on every branch, so a refresh that returned nothing still shows the emptied
			// list.
			reloadData();
			LoadingView.hideWaiting(mContext);
			// "More available" is true while the rows loaded so far are fewer than the total, e.g.
			// 40 of 55. With no rows loaded it is false.
			onRequestFinish(true, (mInfoList != null && mInfoList.size() < pTotalCount), pNewRecordCount);
			// A response with an empty cursor keeps the previous one, so the next load-more
			// resends it.
			if (!StringUtil.isEmptyOrNull(cursor)) {
				mCursor = cursor;
			}
		}

		// Failures and common errors share one handler.
		public void onRequestFail(BaseError error) {
			onLogicManagerCommonError(error);
		}

		public void onLogicManagerCommonError(BaseError error) {
			LoadingView.hideWaiting(mContext);
			// Shows the server's error message when an error object is given, and the default text
			// otherwise.
			String errorMsg = (error != null) ? error.getmErrorMsg() : mRequestErrorMsg;
			ToastUtil.showText(mContext, errorMsg);
			// Ends the pull as failed, with no more data.
			onRequestFinish(false, false, 0);
		}
	};
}
