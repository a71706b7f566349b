/*
 * Main screen with three bottom tabs that switch between a home fragment, a web-page fragment and
 * a personal-center fragment, plus a badge for unread news. initView wires up the buttons and adds
 * only the home fragment. The other fragments are added the first time their tab is chosen, and
 * after that they are hidden and shown, never replaced. A broadcast receiver registered in
 * onCreate and unregistered in onDestroy refreshes the badge when the message-received action
 * arrives, and onResume refreshes it as well.
 */
package com.priletor.halfofftickets.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.business.common.BaseVersionDetectionActivity;
import com.priletor.halfofftickets.ui.fragment.HomeFragment;
import com.priletor.halfofftickets.ui.fragment.PersonalCenterFragment;
import com.priletor.halfofftickets.ui.fragment.base.PullWebviewFragment;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

/**
 * <p>Title: MainActivity</p>
 * <p>Description: 主界面</p>
 */
public class MainActivity extends BaseVersionDetectionActivity implements View.OnClickListener {

    /**
     * The array uses the same order as mTabs: 0 is home, 1 is web, 2 is personal center.
     */
    private Fragment[] fragments;
    private Button[] mTabs;
    private HomeFragment homeFragment;
    private PullWebviewFragment webFragment;
    private PersonalCenterFragment personalCenterFragment;
    // 底部标签未读的新消息
    private TextView unReadNewsNumberTextView = null;
    /**
     * The tab picked by the latest click; onClick compares it with currentTabIndex to decide
     * whether fragments must be swapped.
     */
    private int index;
    // 当前fragment的index
    private int currentTabIndex;
    private Button btnHome1 = null;
    private Button btnHome2 = null;
    private Button btnHome3 = null;
    /**
     * 标识app是否运行的标志位
     */
    public static boolean isForeground = false;

    // for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * The action string the receiver filters on; senders must use exactly this value for the badge
     * to refresh.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.priletor.halfofftickets.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        registerMessageReceiver(); // used for receive msg
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected void initParams() {
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // The buttons are stored in order so that each tab's array position matches its fragment's
        // position.
        mTabs = new Button[3];
        btnHome1 = (Button) findViewById(R.id.id_common_button1);
        btnHome2 = (Button) findViewById(R.id.id_common_button2);
        btnHome3 = (Button) findViewById(R.id.id_common_button3);
        unReadNewsNumberTextView = (TextView) findViewById(R.id.id_common_unread_news);

        btnHome1.setOnClickListener(this);
        btnHome2.setOnClickListener(this);
        btnHome3.setOnClickListener(this);

        mTabs[0] = btnHome1;
        mTabs[1] = btnHome2;
        mTabs[2] = btnHome3;

        // 初始化fragment
        homeFragment = new HomeFragment();
        webFragment = new PullWebviewFragment();

        Bundle webArgs = new Bundle();
        webArgs.putString("nav_title", "能省钱");
        // The page address is the configured web base URL with a fixed page path appended, so the
        // base must end with a separator for the two parts to join correctly.
        webArgs.putString("web_url", DefaultConfigUtil.getConfigWebUrl() + "app_web/news_ticket_web.php");
        webFragment.setArguments(webArgs);

        personalCenterFragment = new PersonalCenterFragment();

        fragments = new Fragment[]{homeFragment, webFragment, personalCenterFragment};
        //添加显示第一个fragment
        currentTabIndex = 0;
        mTabs[currentTabIndex].setSelected(true);

        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        trx.add(R.id.id_common_fragmentcontainer, fragments[currentTabIndex]);
        trx.show(fragments[currentTabIndex]).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_common_button1:
                index = 0;
                break;
            case R.id.id_common_button2:
                index = 1;
                break;
            case R.id.id_common_button3:
                index = 2;
                break;
            default:
                break;
        }
        // Clicking the tab that is already showing leaves the fragments alone; only the selected
        // state is set again.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // On a first visit the fragment is added to the container. On later visits showing a
            // hidden fragment does not rerun its lifecycle, so onResume is called directly to let
            // it refresh.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.id_common_fragmentcontainer, fragments[index]);
            } else {
                fragments[index].onResume();
            }
            trx.show(fragments[index]).commit();
        }
        // The selection moves from the old button to the new one. For example, clicking tab 2
        // while on tab 0 deselects button 0, selects button 2 and sets currentTabIndex to 2. When
        // the same tab is clicked again, both calls hit one button and it ends up selected.
        mTabs[currentTabIndex].setSelected(false);
        //把当前tab设为选中状态
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    public void requestData() {
        // Only the home tab has data to reload; for tabs 1 and 2 nothing happens.
        switch (currentTabIndex) {
            case 0:
                if (null != homeFragment) {
                    homeFragment.requestADData();
                }
                break;
        }
    }

    /**
     * 注册广播接收推送的消息
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // High priority puts this receiver ahead of lower-priority receivers for ordered
        // broadcasts of the same action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again so that only the message-received action refreshes the
            // badge.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction()))
            {
                initUnReadNewsNumber();
            }
        }
    }

    /**
     * 初始化JPUSH
     */
    private void initJPush() {
        JPushInterface.init(getApplicationContext());
    }

    /**
     * 初始化未读新消息数目的标签
     */
    private void initUnReadNewsNumber() {
        if (unReadNewsNumberTextView != null) {
            // The badge shows the stored count unless it is null, empty or "0". For example, "3"
            // makes the badge visible with the text 3, while "0" makes it INVISIBLE, so it still
            // keeps its space in the layout.
            if (!StringUtil.isEmptyOrNull(PropertyPersistanceUtil.getUnreadNewsCount()) && !"0".equals(PropertyPersistanceUtil.getUnreadNewsCount()))
            {
                unReadNewsNumberTextView.setVisibility(View.VISIBLE);
                unReadNewsNumberTextView.setText(PropertyPersistanceUtil.getUnreadNewsCount());
            } else {
                unReadNewsNumberTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back sends the user to the desktop instead of closing this activity, and the key
                // event is consumed, so the main screen stays alive.
                ActivityUtil.startActivityDestop(this);
                result = true;
                break;

            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    protected void onResume() {
        // The foreground flag and the badge are updated before the base class resumes.
        isForeground = true;
        initUnReadNewsNumber();
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // This matches the registration made in onCreate.
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

}
