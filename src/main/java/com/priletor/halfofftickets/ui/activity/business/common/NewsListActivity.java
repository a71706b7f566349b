/*
 * Shows announcements in a pull-to-refresh list loaded by NewsListAdapter for the logged-in user.
 * Opening the screen clears every JPush notification and stores an unread count of "0", so all
 * announcements count as read. Tapping an item whose id is non-empty opens its detail screen,
 * passing the item's subject and id.
 */
package com.priletor.halfofftickets.ui.activity.business.common;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.bamboo.utils.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.NewsInfo;
import com.priletor.halfofftickets.ui.activity.base.BasePullListActivity;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.adapter.business.NewsListAdapter;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

/**
 * 公告
 */
public class NewsListActivity extends BasePullListActivity
{
    /**
     * Read from the persisted login id in initParams and handed to the adapter in getListAdapter.
     */
    private String mUserId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // BOTH lets the list be pulled from the top and from the bottom.
        setMode(PullToRefreshBase.Mode.BOTH);
        hideDivider(true);
        mPullToRefreshListView.setBackgroundResource(R.color.common_background);

        JPushInterface.clearAllNotifications(getApplicationContext());
        PropertyPersistanceUtil.saveUnreadNewsCount("0");
    }

    @Override
    protected void initParams()
    {
        mUserId = PropertyPersistanceUtil.getLoginId();
    }

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The list position counts a leading header row, so position - 1 is the adapter index:
        // tapping position 1 reads item 0. Items that are null or have an empty id are ignored.
        NewsInfo info = (NewsInfo)mListAdapter.getItem(position - 1);
        if (info != null && !StringUtil.isEmptyOrNull(info.getmId())) {
            ActivityUtil.startActivityNews(this, info.getmSubject(), info.getmId());
        }
    }

    @Override
    protected BasePullListAdapter getListAdapter()
    {
        // The adapter receives the user id that initParams read from the persisted login id.
        return new NewsListAdapter(this, this, mUserId);
    }

    @Override
    protected void onNavigationBarLeftAreaClick(View view)
    {
        super.onNavigationBarLeftAreaClick(view);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    protected String getActivityTitle()
    {
        return "公告";
    }
}
