/*
 * Backs a pull-to-refresh list of one user's orders. requestData and requestMoreData send a
 * cursor-based request through the business logic manager with this adapter as the delegate.
 * onRequestListFinish merges the page into mInfoList, redraws the list and saves the next cursor,
 * while onRequestFail and onLogicManagerCommonError hide the loading view and show a message.
 * getView binds each OrderInfo to a recycled row, and updatemInfo patches one order's status
 * fields in place and redraws.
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
import com.priletor.halfofftickets.logic.business.entity.OrderInfo;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IOrderListLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.protocol.OrderListProtocolExecutor;
import com.priletor.halfofftickets.logic.business.protocol.OrderOperationProtocolExecutor;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.activity.base.IBasePullListAdapterDelegate;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.ui.widget.holder.ViewHolderUtil;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.priletor.halfofftickets.util.ui.UIStatusUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单信息列表 adapter
 * <p>
 */
public class OrderListAdapter extends BasePullListAdapter implements IOrderListLogicManagerDelegate
{
    protected LayoutInflater        inflater;

    /**
     * Shared by every list request; only its cursor parameter is changed per call.
     */
    protected OrderListProtocolExecutor mProtocolExecutor = null;
    /**
     * Orders held so far. After a refresh it stays null until a non-empty page arrives, and
     * readLocalData and getmInfoList both return this list itself.
     */
    protected List<OrderInfo> mInfoList = null;
    /**
     * Set by the two request methods; onRequestListFinish reads it so the "latest data" toast
     * appears only on load-more.
     */
    protected boolean               isBeginRefresh = true;
    /**
     * Paging cursor. It starts at "0", is reset to "0" by requestData, and is replaced by any
     * non-empty cursor in a reply.
     */
    protected String                mCursor = "0";
    protected String                mUserId = null;
    private String                  mRequestErrorMsg = "获取订单列表失败";
    private OrderOperationProtocolExecutor mExecutor = null;

    public OrderListAdapter(Context context, IBasePullListAdapterDelegate delegate)
    {
        super(context, delegate);
    };

    public OrderListAdapter(Context context, IBasePullListAdapterDelegate delegate, String userId)
    {
        super(context, delegate);
        inflater = LayoutInflater.from(context);
        mUserId = userId;
        // Both executors are built with the same user id.
        mProtocolExecutor = new OrderListProtocolExecutor(mUserId);
        mExecutor = new OrderOperationProtocolExecutor(mUserId);
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolderUtil.OrderViewHolder viewHolder = null;

        // A new row is inflated and its views are looked up once; a recycled row supplies the
        // cached holder from its tag.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.view_row_order_thumb, null);
            viewHolder = new ViewHolderUtil.OrderViewHolder();
            viewHolder.code = (TextView) convertView.findViewById(R.id.id_common_text);
            viewHolder.productImage = (ImageView) convertView.findViewById(R.id.id_common_imageview);
            viewHolder.productName = (TextView) convertView.findViewById(R.id.id_common_text1);
            viewHolder.productPrice = (TextView) convertView.findViewById(R.id.id_common_text11);
            viewHolder.productOriginalPrice = (TextView) convertView.findViewById(R.id.id_common_text12);
            // The strike-through flag is set on the paint once, at inflation, and stays with the
            // view whenever the row is recycled.
            viewHolder.productOriginalPrice.getPaint().setStrikeThruText(true);
            viewHolder.status = (TextView) convertView.findViewById(R.id.id_common_edittext1);
            viewHolder.sellerName = (TextView) convertView.findViewById(R.id.id_common_text21);
            viewHolder.address = (TextView) convertView.findViewById(R.id.id_common_row_cell_text33);
            viewHolder.validityPeriod = (TextView) convertView.findViewById(R.id.id_common_row_cell_text43);

            viewHolder.user1 = (TextView) convertView.findViewById(R.id.id_common_row_cell_text53);
            viewHolder.user2 = (TextView) convertView.findViewById(R.id.id_common_row_cell_text63);
            viewHolder.amount = (TextView) convertView.findViewById(R.id.id_common_edittext2);

            viewHolder.totalAmount = (TextView) convertView.findViewById(R.id.id_common_edittext3);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolderUtil.OrderViewHolder) convertView.getTag();
        }

         OrderInfo info = (OrderInfo) getItem(position);
        if(info != null && info instanceof OrderInfo)
        {
            viewHolder.code.setText("订单号:" + info.getmCode());

            // The image URL is the configured web base plus the product image path; fit() scales
            // the image to the ImageView's size, and the gray placeholder shows while it loads.
            Picasso.with(mContext).load(DefaultConfigUtil.getConfigWebUrl() + info.getmProductImage()).placeholder(R.drawable.bg_gray).fit().into(viewHolder.productImage);
            viewHolder.productName.setText(info.getmProductName());
            viewHolder.productPrice.setText(info.getmProductPrice());
            viewHolder.productOriginalPrice.setText(info.getmProductOriginalPrice());

            viewHolder.sellerName.setText(info.getmSellerDescription());
            viewHolder.address.setText(info.getmProductRegion());
            viewHolder.validityPeriod.setText(info.getmValidityPeriod());

            // UIStatusUtil builds the status label from the user status, the seller status and the
            // user status text together.
            UIStatusUtil.getInstance().setmOrderStatusText(mContext, viewHolder.status, info.getmUserStatus(), info.getmSellerStatus(),
                    info.getmUserStatusString());

            viewHolder.user1.setText(info.getmContactDescription1());
            viewHolder.user2.setText(info.getmContactDescription2());
            // The amount is wrapped in fixed text; for example, an amount of 3 gives "购买3张".
            viewHolder.amount.setText("购买" + info.getmAmount() + "张");

            viewHolder.totalAmount.setText(info.getmTotalPay());
        }
        else
        {
            viewHolder.productImage.setImageDrawable(null);
            viewHolder.code.setText(null);
            viewHolder.productName.setText(null);
            viewHolder.orderTime.setText(null);
            viewHolder.usedTime.setText(null);
            viewHolder.address.setText(null);
            viewHolder.validityPeriod.setText(null);
            viewHolder.totalAmount.setText(null);
            viewHolder.button.setText("已使用");
            viewHolder.button.setBackgroundColor(mContext.getResources().getColor(R.color.style_gray));
        }

        return convertView;
    }

    @Override
    protected List readLocalData()
    {
        return mInfoList;
    }

    @Override
    public void requestData()
    {
        // A refresh starts from cursor "0" with an empty list, so the reply replaces every earlier
        // row.
        isBeginRefresh = true;
        mCursor = "0";
        mInfoList = null;
        this.onRequestBegin(false);
        this.mProtocolExecutor.setmExecutorParams(mCursor);
        AppLogicManagerPortal.businessLogicManager().requestOrderList(mProtocolExecutor, this);

        LoadingView.showWaiting(true, mContext);
    }
    @Override
    public void requestMoreData()
    {
        // The cursor left by the previous reply is sent unchanged, so the server continues from
        // the last page.
        isBeginRefresh = false;
        this.onRequestBegin(false);
        this.mProtocolExecutor.setmExecutorParams(mCursor);

        AppLogicManagerPortal.businessLogicManager().requestOrderList(mProtocolExecutor, this);

        LoadingView.showWaiting(true, mContext);
    }

    /**
     * Pages are always appended. A refresh still starts clean because requestData set mInfoList to
     * null first. The raw List is added unchecked, so its elements must be OrderInfo for the casts
     * in getView and updatemInfo to hold.
     */
    public void setmInfoList(List list)
    {
        if(list != null)
        {
            if(mInfoList == null)
            {
                mInfoList = new ArrayList<OrderInfo>();
            }
            mInfoList.addAll(list);
        }
    }

    public List<OrderInfo> getmInfoList()
    {
        return mInfoList;
    }

    @Override
    public void onLogicManagerCommonError(BaseError error)
    {
        LoadingView.hideWaiting(mContext);

        // With a null error, the message falls back to mRequestErrorMsg, which setmRequestErrorMsg
        // can replace.
        String errorMsg = (error != null) ? error.getmErrorMsg() : getmRequestErrorMsg();
        ToastUtil.showText(mContext, errorMsg);
        // Reports failure, with no more pages and zero new rows.
        onRequestFinish(false, false, 0);
    }

    @Override
    public void onRequestFail(BaseError error)
    {
        onLogicManagerCommonError(error);
    }

    @Override
    public void onRequestListFinish(List<OrderInfo> orderInfoList, String cursor, int newCount, int totalCount)
    {
        // Rows are merged only when the server reports items or some are already held. Unlike the
        // news list, an empty first page shows no toast.
        if(totalCount != 0 || (mInfoList != null && mInfoList.size() >= 1))
        {
            if(newCount == 0)
            {
                if(!isBeginRefresh)
                {
                    ToastUtil.showText(mContext, "已是最新数据");
                }
            }
            else
            {
                // A page with rows is appended to the held orders.
                this.setmInfoList(orderInfoList);
            }
        }

        reloadData();

        // Has-more compares the rows loaded so far with totalCount. 40 of 45 gives true; no rows
        // give false.
        onRequestFinish(true, ((mInfoList != null && mInfoList.size() < totalCount)), newCount);

        // An empty or null cursor keeps the old one, so the next load-more repeats the last
        // cursor.
        if(!StringUtil.isEmptyOrNull(cursor))
        {
            mCursor = cursor;
        }

        // The loading view is hidden last, after the list, the finish callback and the cursor are
        // updated.
        LoadingView.hideWaiting(mContext);
    }

    /**
     * Precondition: mInfoList must be non-null, because its size is read before any null check. An
     * out-of-range position returns without any change.
     */
    public void updatemInfo(int position, String userStatus, String userStatusString, String sellerStatus, String sellerStatusString)
    {
        if (position < 0 || position >= mInfoList.size())
            return;

        OrderInfo info = (OrderInfo) getItem(position);
        // An order with no id is left untouched and triggers no redraw.
        if (info != null && !StringUtil.isEmptyOrNull(info.getmId()))
        {
            // A null or empty argument leaves the matching field as it is, so a caller can change
            // just one status by passing only that value.
            if (!StringUtil.isEmptyOrNull(userStatus))
                info.setmUserStatus(userStatus);
            if (!StringUtil.isEmptyOrNull(userStatusString))
                info.setmUserStatusString(userStatusString);
            if (!StringUtil.isEmptyOrNull(sellerStatus))
                info.setmSellerStatus(sellerStatus);
            if (!StringUtil.isEmptyOrNull(sellerStatusString))
                info.setmSellerStatusString(sellerStatusString);

            // The updated order is written back at the same position, and reloadData redraws the
            // rows so the new status label shows.
            mInfoList.set(position, info);
            reloadData();
        }
    }

    public String getmRequestErrorMsg()
    {
        return mRequestErrorMsg;
    }

    public void setmRequestErrorMsg(String mRequestErrorMsg)
    {
        this.mRequestErrorMsg = mRequestErrorMsg;
    }
}
