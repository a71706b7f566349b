/*
 * Shows the logged-in user's phone, name and email, reading them from the local user store and
 * refreshing them through a remote user-detail request. On activity creation it builds the request
 * executor for the stored login id, binds the views, fills them from the store, then starts the
 * request. The delegate ends the pull-refresh spinner and the waiting overlay on every outcome,
 * and a returned user with a non-empty id triggers another read from the store. Row taps open the
 * editors, password reset or order list, or log out, but only once mInfo is non-null. A RESULT_OK
 * from either editor triggers another local reload.
 */
package com.priletor.halfofftickets.ui.fragment;

import android.app.Activity;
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
import com.priletor.halfofftickets.ui.activity.business.common.user.PersonalDataEditActivity;
import com.priletor.halfofftickets.ui.fragment.base.BasePullScrollFragment;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.IntentParamConst;
import com.priletor.halfofftickets.util.LoginUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

public class PersonalCenterFragment extends BasePullScrollFragment implements View.OnClickListener{

	private RelativeLayout relativeLayout1 = null;
	private RelativeLayout relativeLayout2 = null;
	private RelativeLayout relativeLayout3 = null;
	private RelativeLayout relativeLayout4 = null;
	private RelativeLayout relativeLayout5 = null;
	private RelativeLayout relativeLayout6 = null;

	private TextView telTextView = null;
	private TextView nameTextView = null;
	private TextView emailTextView = null;
	
	/**
	 * Last loaded user. It stays null until a store lookup returns a record, and onClick ignores
	 * every tap while it is null.
	 */
	private SystemUser mInfo = null;
	private UserDetailProtocolExecutor mProtocolExecutor = null;
	/**
	 * Fallback toast text, used when the error object passed to the delegate is null.
	 */
	private String mRequestErrorMsg = "获取个人资料失败";
	private ProgressDialog pd;
	
	/**
	 * Callbacks for requestUserDetail. Every path calls onRefreshComplete and hides the waiting
	 * overlay that requestRefresh shows.
	 */
	IUserDetailLogicManagerDelegate mDelegate =  new IUserDetailLogicManagerDelegate() {	
		@Override
		public void onLogicManagerCommonError(BaseError aError) {
			mPullRefreshScrollView.onRefreshComplete();
			LoadingView.hideWaiting(getActivity());
			// A non-null error supplies its own message; otherwise the fixed fallback text is
			// shown.
			String msg = (null != aError) ? aError.getmErrorMsg() : mRequestErrorMsg;
			ToastUtil.showText(getActivity(), msg);
		}
		
		@Override
		public void onRequestSuccess(SystemUser aUser) {
			mPullRefreshScrollView.onRefreshComplete();
			// The user is accepted only if it is non-null and has a non-empty id. Otherwise the
			// screen keeps whatever it already shows.
			if (null != aUser && !StringUtil.isEmptyOrNull(aUser.getmId())) {
				mInfo = aUser;
				// reloadData then reads the store by login id, so mInfo ends up as the stored
				// record rather than the object just assigned.
				reloadData();
			}

			LoadingView.hideWaiting(getActivity());
		}
		
		@Override
		public void onRequestFail(BaseError aError) {
			// Failure reuses the common error path, so the spinner, the overlay and the toast are
			// handled in one place.
			onLogicManagerCommonError(aError);
		}
	};
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// When the saved state carries the "isConflict" flag, setup stops here: no executor is
		// built and no views are bound.
		if (null != savedInstanceState && savedInstanceState.getBoolean("isConflict", false)) {
			return;
		}
		
		mProtocolExecutor = new UserDetailProtocolExecutor();
		// The stored login id is passed as both executor parameters.
		mProtocolExecutor.setmExecutorParams(PropertyPersistanceUtil.getLoginId(),PropertyPersistanceUtil.getLoginId());
		
		// initViews must run before reloadData, which writes into the bound text views.
		// requestRefresh comes last, so stored data is visible while the request runs.
		initViews();
		reloadData();
		requestRefresh();
	}
	
	@Override
	protected void initParams() {
	}

	/**
	 * 初始化界面
	 */
	public void initViews() {
		telTextView = (TextView)getView().findViewById(R.id.id_common_edittext1);
		nameTextView = (TextView)getView().findViewById(R.id.id_common_edittext2);
		emailTextView = (TextView)getView().findViewById(R.id.id_common_edittext3);
		
		relativeLayout1 = (RelativeLayout)getView().findViewById(R.id.id_common_layout1);
		relativeLayout2 = (RelativeLayout)getView().findViewById(R.id.id_common_layout2);
		relativeLayout3 = (RelativeLayout)getView().findViewById(R.id.id_common_layout3);
		relativeLayout4 = (RelativeLayout)getView().findViewById(R.id.id_common_layout4);
		
		relativeLayout5 = (RelativeLayout)getView().findViewById(R.id.id_common_layout5);
		relativeLayout6 = (RelativeLayout)getView().findViewById(R.id.id_common_layout6);

		// All six rows share this fragment's onClick. The first row has no case below, so tapping
		// it does nothing.
		relativeLayout1.setOnClickListener(this);
		relativeLayout2.setOnClickListener(this);
		relativeLayout3.setOnClickListener(this);
		relativeLayout4.setOnClickListener(this);
		relativeLayout5.setOnClickListener(this);
		relativeLayout6.setOnClickListener(this);
	}
	
	public void onClick(View v) {		
		if (null != mInfo) {
			switch (v.getId())
			{
			// Nickname editor: receives the current name and the type enum's ordinal. Its request
			// code lets onActivityResult tell this result apart from the email editor's.
			case R.id.id_common_layout2:
				// update nick name
				ActivityUtil.startActivityPersonalDataEdit(getActivity(), PersonalCenterFragment.this, IntentParamConst.REQUEST_ACTIVITY_DATA_FEEDBACK, 
						PropertyPersistanceUtil.getLoginId(), "昵称", mInfo.getmName(),
						PersonalDataEditActivity.PersonalDataType.PERSONALDATA_NICKNAME.ordinal());
				break;
			case R.id.id_common_layout3:
				// update email
				ActivityUtil.startActivityPersonalDataEdit(getActivity(), PersonalCenterFragment.this, IntentParamConst.REQUEST_ACTIVITY_DATA_FEEDBACK2, 
						PropertyPersistanceUtil.getLoginId(), "邮箱", mInfo.getmEmail(),
						PersonalDataEditActivity.PersonalDataType.PERSONALDATA_EMAIL.ordinal());
				break;
			case R.id.id_common_layout4:
				// update password
				ActivityUtil.startActivityResetPassword(getActivity());
				break;
			// Logout clears the stored id and password, deletes the login record, resets
			// shouldExit, closes the host activity and opens the login screen.
			case R.id.id_common_layout5:
				// logout
				PropertyPersistanceUtil.saveLoginId(null);
				PropertyPersistanceUtil.saveLoginPsw(null);
				LoginUtil.deleteLogined();
				LoginUtil.shouldExit = false;
				getActivity().finish();
				ActivityUtil.startActivityLogin(getActivity());
				break;
			case R.id.id_common_layout6:
				// order list
				ActivityUtil.startActivityOrderList(getActivity(), PropertyPersistanceUtil.getLoginId());
				break;
			default:
				break;
			}
		}

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are dropped without reaching super. Both editor codes lead
		// to the same local reload.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case IntentParamConst.REQUEST_ACTIVITY_DATA_FEEDBACK:
				reloadData();
				break;
			case IntentParamConst.REQUEST_ACTIVITY_DATA_FEEDBACK2:
				reloadData();
				break;
			default:
				break;
			}	
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/** 刷新数据 **/
	public void reloadData() {
		try {
			// Looks the user up by login id. On DaoManagerException, mInfo keeps its previous
			// value. A null result sets mInfo to null, which leaves the views untouched and
			// disables the row taps.
			mInfo = AppDaoManagerPortal.systemUserDaoManager().findByPK(PropertyPersistanceUtil.getLoginId());
		}  catch (DaoManagerException e) {
		}
		
		if(null != mInfo){
			telTextView.setText(mInfo.getmPhone());
			nameTextView.setText(mInfo.getmName());
			emailTextView.setText(mInfo.getmEmail());
		}
	}
	
	/**
	 * Reloads only from the local store, and only when a user with an id is already loaded. No
	 * network request is made.
	 */
	public void refresh(){
		if (null != mInfo && !StringUtil.isEmptyOrNull(mInfo.getmId())) {
			reloadData();
		}
	}

	@Override
	public void requestRefresh() {
		// Sends the request, then shows the overlay. Each delegate callback hides it again.
		AppLogicManagerPortal.businessLogicManager().requestUserDetail(mProtocolExecutor, mDelegate);
		LoadingView.showWaiting(true, getActivity());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_personalcenter;
	}

	@Override
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarItemType() {
		return NavigationBarItemFactory.ENavigationBarItemType.NONE;
	}

	@Override
	protected String getFragmentTitle() {
		return "个人中心";
	}

}
