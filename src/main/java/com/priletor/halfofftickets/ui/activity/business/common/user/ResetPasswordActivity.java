/*
 * Changes the logged-in user's password by sending the old and new values through a user-detail
 * modify request. initParams reads the stored login id, and onCreate builds the modify executor
 * from mUserId. The submit button runs verify(), and only when both passwords pass does it set the
 * executor's password parameters, start the request and show the loading view. mUpdateDelegate
 * receives the result. On success it clears both fields and shows a dialog that finishes the
 * screen. On failure it shows the error text.
 */
package com.priletor.halfofftickets.ui.activity.business.common.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.ToastUtil;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUpdateResultLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUserDetailLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.protocol.UserDetailModifyProtocolExecutor;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.logic.system.model.SystemUser;
import com.priletor.halfofftickets.ui.activity.base.BaseKeyboardActivity;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;
import com.priletor.halfofftickets.util.VerifyUtils;
import com.priletor.halfofftickets.util.ui.UITextViewUtils;
import com.priletor.halfofftickets.util.ui.dialog.MsgDialogUtil;

/**
 * 修改密码
 * 
 */
public class ResetPasswordActivity extends BaseKeyboardActivity {

	// data
	private String mUserId;

	// protocol
	private UserDetailModifyProtocolExecutor mUpdateExecutor = null;
	private EditText oldpasswordEditText;
	private EditText newpasswordEditText;
	private TextView mSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The executor keeps whatever mUserId holds at this moment and is reused for every submit,
		// so the id must already be loaded.
		mUpdateExecutor = new UserDetailModifyProtocolExecutor(mUserId);

		oldpasswordEditText = (EditText) findViewById(R.id.id_common_edittext1);
		UITextViewUtils.setHintControl(oldpasswordEditText, "旧密码");
		newpasswordEditText = (EditText) findViewById(R.id.id_common_edittext2);
		UITextViewUtils.setHintControl(newpasswordEditText, "新密码");
		mSubmit = (TextView) findViewById(R.id.id_common_button);
		// Hides the keyboard and sends a request only when validation passes; a failed check
		// leaves the keyboard up with focus on the offending field.
		mSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(verify()){
					hideKeyboard();
					// The values are trimmed again here, matching the trimmed text verify()
					// checked.
					mUpdateExecutor.setmExecutorPasswordParams(oldpasswordEditText.getText().toString().trim(), newpasswordEditText.getText().toString().trim());
					AppLogicManagerPortal.businessLogicManager().requestUserDetailModify(mUpdateExecutor, mUpdateDelegate);
					LoadingView.showWaiting(true, ResetPasswordActivity.this);
				}
				
			}
		});
	}

	/**
	 * Supplies the user id from persisted login data; it is the only place mUserId is set.
	 */
	@Override
	protected void initParams() {
		mUserId = PropertyPersistanceUtil.getLoginId();
	}

	/**
	 * 密码验证
	 */
	private boolean verify() {
		// Applies the same rule to both passwords, old one first: non-empty, 6 to 12 characters
		// and accepted by VerifyUtils.isPassword. The first failing field gets a toast and focus.
		// The method returns true only when all four checks pass.
		boolean res = false;
		
		String oldPassword = oldpasswordEditText.getText().toString().trim();
		String newPassword = newpasswordEditText.getText().toString().trim();
		
		if (TextUtils.isEmpty(oldPassword)) {
			Toast.makeText(this, "请输入旧密码！", Toast.LENGTH_SHORT).show();
			oldpasswordEditText.requestFocus();
		} else if (!VerifyUtils.isLength(oldPassword, 6, 12)
				|| !VerifyUtils.isPassword(oldPassword)) {
			Toast.makeText(this, "请输入旧密码：" + getResources().getString(R.string.account_password_hint), Toast.LENGTH_SHORT)
					.show();
			oldpasswordEditText.requestFocus();
		} else if (TextUtils.isEmpty(newPassword)) {
			Toast.makeText(this, "请输入新密码！", Toast.LENGTH_SHORT).show();
			newpasswordEditText.requestFocus();
		} else if (!VerifyUtils.isLength(newPassword, 6, 12)
				|| !VerifyUtils.isPassword(newPassword)) {
			Toast.makeText(this, "请输入新密码：" + getResources().getString(R.string.account_password_hint), Toast.LENGTH_SHORT).show();
			newpasswordEditText.requestFocus();
		} else {
			res = true;
		}
		return res;
	}

	/**
	 * Receives the modify result. On success the inputs are cleared before the finishing dialog.
	 * On failure the server's message is shown after the "修改密码失败：" prefix.
	 */
	IUserDetailLogicManagerDelegate mUpdateDelegate = new IUserDetailLogicManagerDelegate() {

		@Override
		public void onRequestSuccess(SystemUser userinfo) {
			initData();
			LoadingView.hideWaiting(ResetPasswordActivity.this);
			MsgDialogUtil.showMsgAndFinish(ResetPasswordActivity.this, "恭喜,修改密码成功!");
		}

		@Override
		public void onRequestFail(BaseError error) {
			onLogicManagerCommonError(error);
		}

		@Override
		public void onLogicManagerCommonError(BaseError error) {
			LoadingView.hideWaiting(ResetPasswordActivity.this);
			ToastUtil.showText(ResetPasswordActivity.this, "修改密码失败：" + error.getmErrorMsg());
		}
	};
	
	IUpdateResultLogicManagerDelegate mDelegate = new IUpdateResultLogicManagerDelegate() {

		@Override
		public void onRequestSuccess(String responseStr) {
			this.onRequestSuccess();
		}

		@Override
		public void onRequestSuccess() {
			MsgDialogUtil.showMsgAndFinish(ResetPasswordActivity.this, "恭喜,修改密码成功!");
		}

		@Override
		public void onRequestFail(BaseError error) {
			onLogicManagerCommonError(error);
		}

		@Override
		public void onLogicManagerCommonError(BaseError error) {
			LoadingView.hideWaiting(ResetPasswordActivity.this);
			String msg = (error == null ? "修改密码失败" : error.getmErrorMsg());
			ToastUtil.showText(ResetPasswordActivity.this, msg);
		}
	};
	

	/**
	 * Passing null to setText empties both fields.
	 */
	private void initData() {
		oldpasswordEditText.setText(null);
		newpasswordEditText.setText(null);
	}
	
	@Override
	protected void onNavigationBarLeftAreaClick(View view) {
		super.onNavigationBarLeftAreaClick(view);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.activity_reset_password;
	}

	@Override
	protected String getActivityTitle() {
		return "修改密码";
	}
}
