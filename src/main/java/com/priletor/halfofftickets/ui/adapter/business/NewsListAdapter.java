/*
 * Backs a pull-to-refresh list of news items. requestData and requestMoreData send a cursor-based
 * request through the business logic manager, with this adapter as the delegate, and
 * onRequestListFinish or onRequestFail handle the reply. The request methods and the reply handler
 * share isBeginRefresh, mCursor and mRecordList: a refresh resets the cursor and the list, while a
 * load-more reuses the cursor saved from the last reply. getView binds each NewsInfo to a recycled
 * row, and readLocalData hands the accumulated list to the base class.
 */
package com.priletor.halfofftickets.ui.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.StringUtil;
import com.bamboo.utils.ToastUtil;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.NewsInfo;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.INewsListLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.protocol.NewsListProtocolExecutor;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.activity.base.IBasePullListAdapterDelegate;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表 adapter
 * <p>
 */
public class NewsListAdapter extends BasePullListAdapter implements INewsListLogicManagerDelegate
{
    protected LayoutInflater      inflater;
    private static final String TAG = NewsListAdapter.class.getSimpleName();

    /**
     * Built only by the three-argument constructor, which is also the one that creates the
     * inflater; getView and both request methods use these.
     */
    protected NewsListProtocolExecutor mProtocolExecutor = null;
    /**
     * Rows held so far. It is null until the first non-empty reply arrives, and readLocalData
     * returns this same list.
     */
    protected List<NewsInfo> mRecordList = null;
    /**
     * True for a pull-to-refresh and false for a load-more; setmRecordList and onRequestListFinish
     * read it to choose where new rows go and whether to show a toast.
     */
    protected boolean             isBeginRefresh = true;
    /**
     * Paging cursor sent with each request. It is reset to "0" on refresh and replaced by each
     * reply that carries a non-empty cursor.
     */
    protected String              mCursor = "0";
    protected String              mId = null;
    private String                mRequestErrorMsg = "获取新闻列表失败";

    public static class ViewHolder
    {
        public LinearLayout linearLayout;
        public LinearLayout linearLayout2;
        public ImageView avatar; // 头像
        public TextView  name;  // 姓名
        public TextView  description;  // 描述
        public TextView  date;  // 日期
    }

    public NewsListAdapter(Context context, IBasePullListAdapterDelegate delegate)
    {
        super(context, delegate);
    };

    public NewsListAdapter(Context context, IBasePullListAdapterDelegate delegate, String userId)
    {
        super(context, delegate);
        inflater = LayoutInflater.from(context);
        mId = userId;
        // The one executor is reused for every request; only its cursor parameter changes between
        // calls.
        mProtocolExecutor = new NewsListProtocolExecutor(mId, "2");
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;

        // Views are inflated and looked up once per new row. A recycled row carries its ViewHolder
        // in its tag, so the findViewById calls are skipped.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.view_row_imageleft_textright_iconcollection, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.id_common_imageview1);
            viewHolder.date = (TextView) convertView.findViewById(R.id.id_common_text4);
            viewHolder.name = (TextView) convertView.findViewById(R.id.id_common_edittext);
            viewHolder.description = ((TextView) convertView.findViewById(R.id.id_common_edittext2));
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NewsInfo info = (NewsInfo) getItem(position);
        if(info != null && info instanceof NewsInfo)
        {
            // The image URL is the configured web base joined to the item's picture path; the gray
            // placeholder shows until Picasso finishes loading.
            Picasso.with(mContext).load(DefaultConfigUtil.getConfigWebUrl() + info.getmPicurl()).placeholder(R.drawable.bg_gray).into(viewHolder.avatar);

            viewHolder.name.setText(info.getmSubject());

            viewHolder.date.setText(info.getmAddtime());

            viewHolder.description.setText(info.getmContent());
        }
        else
        {
            // Blank every field so a recycled row does not keep the previous item's content.
            viewHolder.avatar.setImageBitmap(null);
            viewHolder.name.setText(null);
            viewHolder.description.setText(null);
            viewHolder.date.setText(null);
        }
        return convertView;
    }

    @Override
    protected List readLocalData()
    {
        return mRecordList;
    }

    @Override
    public void requestData()
    {
        // A refresh starts over: cursor "0" asks for the first page, and clearing the list drops
        // old rows before the reply arrives.
        isBeginRefresh = true;
        mCursor = "0";
        mRecordList = null;
        this.onRequestBegin(false);
        this.mProtocolExecutor.setmExecutorParamsByCursor(mCursor);
        AppLogicManagerPortal.businessLogicManager().requestNewsList(mProtocolExecutor, this);

        LoadingView.showWaiting(true, mContext);
    }
    @Override
    public void requestMoreData()
    {
        // mCursor keeps the value left by the last reply, so this request asks for the page that
        // follows it.
        isBeginRefresh = false;
        this.onRequestBegin(false);
        this.mProtocolExecutor.setmExecutorParamsByCursor(mCursor);

        AppLogicManagerPortal.businessLogicManager().requestNewsList(mProtocolExecutor, this);

        LoadingView.showWaiting(true, mContext);
    }

    public void setmRecordList(List<NewsInfo> list)
    {
        if(list != null)
        {
            if(mRecordList == null)
            {
                mRecordList = new ArrayList<NewsInfo>();
            }
            // On refresh, requestData nulled the list, so inserting at index 0 yields just the new
            // page; on load-more, the page goes to the end.
            if(isBeginRefresh)
            {
                mRecordList.addAll(0, list);
            }
            else
            {
                mRecordList.addAll(list);
            }
        }
    }

    public void setRecordStatus(String code, String status)
    {
        if(mRecordList != null && code != null)
        {
            for (NewsInfo listInfo : mRecordList)
            {
                code.equals(listInfo.getmId());
            }
        }
    }

    public List<NewsInfo> getmRecordList()
    {
        return mRecordList;
    }

    @Override
    public void onLogicManagerCommonError(BaseError error)
    {
        LoadingView.hideWaiting(mContext);

        // A null error falls back to mRequestErrorMsg, which callers can replace through
        // setmRequestErrorMsg.
        String errorMsg = (error != null) ? error.getmErrorMsg() : getmRequestErrorMsg();
        ToastUtil.showText(mContext, errorMsg);
        // Reports failure, with no more pages and zero new rows.
        onRequestFinish(false, false, 0);
    }

    @Override
    public void onRequestListFinish(List<NewsInfo> newsInfoList, String cursor, int count, int totalCount)
    {
        // The empty-state toast appears only when the server reports no items at all and no rows
        // are held.
        if(totalCount == 0 && (mRecordList == null || mRecordList.size() < 1))
        {
            ToastUtil.showText(mContext, "暂无记录");
        }
        else
        {
            if(count == 0)
            {
                // An empty page gets a toast only on load-more; an empty refresh stays silent.
                if(!isBeginRefresh)
                {
                    ToastUtil.showText(mContext, "已是最新数据");
                }
            }
            else
            {
                this.setmRecordList(newsInfoList);
            }
        }

        reloadData();

        LoadingView.hideWaiting(mContext);

        // Has-more stays true while fewer rows are held than totalCount: with two pages of 10 and
        // totalCount 30, 20 < 30 gives true, and a third page of 10 makes it false.
        onRequestFinish(true, ((mRecordList != null && mRecordList.size() < totalCount)),
                count);

        // The cursor is updated last, and only when the reply has one, so an empty cursor keeps
        // the previous value for the next requestMoreData.
        if(!StringUtil.isEmptyOrNull(cursor))
        {
            mCursor = cursor;
        }
    }

    @Override
    public void onRequestFail(BaseError error)
    {
        // Failures take the same path as common errors: hide the loading view, show a toast and
        // report no success.
        onLogicManagerCommonError(error);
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
