/*
 * Shows the signed-in user's profile (phone, name, email) and routes its rows to editing, password
 * reset, order list or logout. On creation it first fills the fields from the local user store,
 * then asks the business logic manager for fresh details, and mDelegate handles the answer. mInfo
 * is shared state: it gates every row click and is reassigned by each reload. Nickname and email
 * edits are started for a result, and a successful return triggers another local reload.
 */
package com.priletor.halfofftickets.ui.activity.business.common.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.utils.StringUtil;
import com.bamboo.utils.ToastUtil;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUserDetailLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.protocol.UserDetailProtocolExecutor;
import com.priletor.halfofftickets.logic.portal.AppDaoManagerPortal;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.logic.system.model.SystemUser;
import com.priletor.halfofftickets.ui.activity.base.BasePullScrollActivity;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.IntentParamConst;
import com.priletor.halfofftickets.util.LoginUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

/**
 * @ClassName: PersonalCenterActivity
 * @Description: 个人中心
 */
public class PersonalCenterActivity extends BasePullScrollActivity implements View.OnClickListener {
    private RelativeLayout relativeLayout1 = null;
    private RelativeLayout relativeLayout2 = null;
    private RelativeLayout relativeLayout3 = null;
    private RelativeLayout relativeLayout4 = null;
    private RelativeLayout relativeLayout5 = null;
    private RelativeLayout relativeLayout6 = null;

    private TextView telTextView = null;
    private TextView nameTextView = null;
    private TextView emailTextView = null;

    private ProgressDialog pd;

    /**
     * Created once in onCreate with the login id, then reused by every call to requestRefresh,
     * including pull-to-refresh.
     */
    private UserDetailProtocolExecutor mProtocolExecutor = null;
    /**
     * Null until a local read or a server reply supplies a user, and onClick ignores all rows
     * while it stays null.
     */
    private SystemUser mInfo;

    /**
     * Fallback toast text, used only when the error handler receives a null error.
     */
    private String mRequestErrorMsg = "获取个人资料失败";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProtocolExecutor = new UserDetailProtocolExecutor();
        // Parameters must be set here, before requestRefresh below sends this executor.
        mProtocolExecutor.setmExecutorParams(PropertyPersistanceUtil.getLoginId(), PropertyPersistanceUtil.getLoginId());
        // Views have to be bound before reloadData, because reloadData writes straight into the
        // three text views.
        initViews();
        // Shows any locally stored user at once, so the screen is filled while the server request
        // is still pending.
        reloadData();
        requestRefresh();
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_personalcenter;
    }

    @Override
    protected String getActivityTitle() {
        return "个人中心";
    }

    /**
     * 获取布局控件
     */
    public void initViews() {
        telTextView = (TextView) findViewById(R.id.id_common_edittext1);
        nameTextView = (TextView) findViewById(R.id.id_common_edittext2);
        emailTextView = (TextView) findViewById(R.id.id_common_edittext3);

        relativeLayout1 = (RelativeLayout) findViewById(R.id.id_common_layout1);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.id_common_layout2);
        relativeLayout3 = (RelativeLayout) findViewById(R.id.id_common_layout3);
        relativeLayout4 = (RelativeLayout) findViewById(R.id.id_common_layout4);
        relativeLayout5 = (RelativeLayout) findViewById(R.id.id_common_layout5);
        relativeLayout6 = (RelativeLayout) findViewById(R.id.id_common_layout6);

        relativeLayout1.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
        relativeLayout3.setOnClickListener(this);
        relativeLayout4.setOnClickListener(this);
        relativeLayout5.setOnClickListener(this);
        relativeLayout6.setOnClickListener(this);
    }

    /**
     * 本界面所有控件处理的事件都从这里进入
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // All rows stay inactive until user data has loaded, and layout1 has no action even then.
        if (null != mInfo) {
            switch (v.getId()) {
                case R.id.id_common_layout2:
                    // 昵称
                    ActivityUtil.startActivityPersonalDataEdit(this, IntentParamConst.REQUEST_ACTIVITY_DATA_FEEDBACK, PropertyPersistanceUtil.getLoginId(), "昵称",
                            mInfo.getmName(), PersonalDataEditActivity.PersonalDataType.PERSONALDATA_NICKNAME.ordinal());
                    break;
                case R.id.id_common_layout3:
                    // 邮箱
                    ActivityUtil.startActivityPersonalDataEdit(this, IntentParamConst.REQUEST_ACTIVITY_DATA_FEEDBACK2, PropertyPersistanceUtil.getLoginId(), "邮箱",
                            mInfo.getmEmail(), PersonalDataEditActivity.PersonalDataType.PERSONALDATA_EMAIL.ordinal());
                    break;
                case R.id.id_common_layout4:
                    ActivityUtil.startActivityResetPassword(this);
                    break;
                case R.id.id_common_layout5:
                    // 退出登录
                    PropertyPersistanceUtil.saveLoginId(null);
                    PropertyPersistanceUtil.saveLoginPsw(null);
                    LoginUtil.deleteLogined();
                    LoginUtil.shouldExit = false;
                    this.finish();
                    ActivityUtil.startActivityLogin(this);
                    break;
                case R.id.id_common_layout6:
                    ActivityUtil.startActivityOrderList(this, PropertyPersistanceUtil.getLoginId());
                    break;
                case R.id.id_common_layout1:
                default:
                    break;
            }
        }
    }

    /**
     * startActivityForResult请求返回后调用该方法
     *
     * @param requestCode 请求代码
     * @param resultCode  返回代码
     * @param data        intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Other result codes, such as a cancelled edit, leave the shown data as it is and skip the
        // super call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IntentParamConst.REQUEST_ACTIVITY_DATA_FEEDBACK:
                case IntentParamConst.REQUEST_ACTIVITY_DATA_FEEDBACK2:
                    // The edit screen has already submitted the change, so the screen re-reads the
                    // local store instead of querying the server again.
                    reloadData();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Looks the user up by the current login id and copies phone, name and email into the views.
     * If the lookup throws, mInfo keeps its previous value and the views are not changed.
     */
    public void reloadData() {
        try {
            // 从本地数据库读取用户信息
            mInfo = AppDaoManagerPortal.systemUserDaoManager().findByPK(PropertyPersistanceUtil.getLoginId());
        } catch (DaoManagerException e) {
        }
        if (null != mInfo) {
            telTextView.setText(mInfo.getmPhone());
            nameTextView.setText(mInfo.getmName());
            emailTextView.setText(mInfo.getmEmail());
        }
    }

    /**
     * @return void
     * @Name refresh
     * @Description 刷新界面
     */
    public void refresh() {
        // Returns early when the loaded user has an empty or null id.
        if (StringUtil.isEmptyOrNull(mInfo.getmId())) {
            return;
        }

        reloadData();
    }

    @Override
    public void requestRefresh() {
        // Runs asynchronously, and mDelegate later hides the waiting view on every outcome.
        AppLogicManagerPortal.businessLogicManager().requestUserDetail(mProtocolExecutor, mDelegate);
        LoadingView.showWaiting(true, this);
    }

    /**
     * Callbacks for the user-detail request, and each one ends the pull-to-refresh animation and
     * hides the waiting view.
     */
    IUserDetailLogicManagerDelegate mDelegate = new IUserDetailLogicManagerDelegate() {

        @Override
        public void onLogicManagerCommonError(BaseError error) {
            mPullRefreshScrollView.onRefreshComplete();
            LoadingView.hideWaiting(PersonalCenterActivity.this);
            String errorString = null != error ? error.getmErrorMsg() : mRequestErrorMsg;
            ToastUtil.showText(PersonalCenterActivity.this, errorString);
        }

        @Override
        public void onRequestFail(BaseError error) {
            // Failures share the common error path, so the toast shows the error's message or the
            // fallback text.
            onLogicManagerCommonError(error);
        }

        @Override
        public void onRequestSuccess(SystemUser info) {
            mPullRefreshScrollView.onRefreshComplete();
            // A null user or one with an empty id is ignored, and the current data stays.
            if (info != null && !StringUtil.isEmptyOrNull(info.getmId())) {
                mInfo = info;
                // reloadData reassigns mInfo from the local store, so the fields show the stored
                // record rather than the object just received, unless that read throws.
                reloadData();
            }
            LoadingView.hideWaiting(PersonalCenterActivity.this);
        }
    };
}
