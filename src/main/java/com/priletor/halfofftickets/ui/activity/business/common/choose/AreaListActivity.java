/*
 * Lists the areas of one city and returns the user's choice to the caller. initParams reads the
 * user id, province and city from the intent, and AreaListAdapter loads the areas for them. A tap
 * sends back the province, the city and the tapped area's name with RESULT_OK, then closes the
 * screen. These result keys match the ones CityListActivity.onActivityResult reads and forwards.
 */
package com.priletor.halfofftickets.ui.activity.business.common.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.base.EntityInfo;
import com.priletor.halfofftickets.ui.activity.base.BasePullListActivity;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.adapter.business.common.choose.AreaListAdapter;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarTitle;

/**
 * 镇区列表
 */
public class AreaListActivity extends BasePullListActivity
{
    protected String mUserId = null;
    protected String mProvince = null;
    protected String mCity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setBackgroundResource(R.color.common_background);

        initViews();
    }

    @Override
    protected void initParams()
    {
        mUserId = getIntentString("user_id");
        mProvince = getIntentString("location_province");
        mCity = getIntentString("location_city");
    }

    private void initViews()
    {
        // The navigation bar gets its own title view showing the city name. mTitle is set to the
        // city as well.
        NavigationBarTitle  titleView = (NavigationBarTitle)View.inflate(this, R.layout.view_navigationbar_title, null);
        mTitle = mCity;
        titleView.setTitle(mTitle);
        mNavigationBar.setTitleView(titleView);
        // The activity itself is registered as the delegate for the title area.
        mNavigationBar.setmTitleAreaDelegate(this);
    }

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position - 1 skips the list's leading header row to get the adapter index.
        EntityInfo info = (EntityInfo)mListAdapter.getItem(position - 1);
        
        Intent intent = new Intent();
        intent.putExtra("location_province", mProvince);
        intent.putExtra("location_city", mCity);
        // Only the area name comes from the tapped item; the province and city pass through
        // unchanged from the intent.
        intent.putExtra("location_area", info.getmName());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected BasePullListAdapter getListAdapter()
    {
        // The adapter is scoped by user, province and city, all taken from the intent in
        // initParams.
        return new AreaListAdapter(this, this, mUserId, mProvince, mCity);
    }

    @Override
    protected String getActivityTitle()
    {
        return "选择镇区";
    }
}
