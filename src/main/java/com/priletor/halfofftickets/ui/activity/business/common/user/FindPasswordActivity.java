/*
 * Resets a forgotten password in three stages: the phone number is checked with the server, an SMS
 * code is sent and verified through SMSSDK, and only then is the new password submitted. A click
 * on the code button validates the phone, records it in phString and runs the register check; that
 * check's success delegate starts a 60-second cooldown and asks SMSSDK for a code. A click on
 * submit validates the fields against phString and submits the code. SMSSDK results reach
 * mHandler, where a verified code leads to password validation and the reset request. When the
 * reset succeeds, the trimmed credentials are stored locally and a message dialog is shown.
 */
package com.priletor.halfofftickets.ui.activity.business.common.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.StringUtil;
import com.bamboo.utils.ToastUtil;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUpdateResultLogicManagerDelegate;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.logic.system.protocol.FindPasswordProtocolExecutor;
import com.priletor.halfofftickets.logic.system.protocol.RegisterCheckProtocolExecutor;
import com.priletor.halfofftickets.ui.activity.base.BaseKeyboardActivity;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.priletor.halfofftickets.util.LoginUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;
import com.priletor.halfofftickets.util.VerifyUtils;
import com.priletor.halfofftickets.util.ui.UITextViewUtils;
import com.priletor.halfofftickets.util.ui.dialog.MsgDialogUtil;

import org.json.JSONObject;

/**
 * 忘记密码
 *
 */
public class FindPasswordActivity extends BaseKeyboardActivity implements
		View.OnClickListener {

	private EditText usernameEditText;
	/**
	 * Hidden in onCreate; the reset flow never reads it.
	 */
	private EditText mEmailEditText;

	private EditText passwordEditText;
	private EditText verifyCodeEditText;
	private TextView mSubmitButton;
	private TextView mVerifyCodeButton;

	/**
	 * Reused for every reset request; startRegister overwrites its params each time.
	 */
	private FindPasswordProtocolExecutor mExecutor = null;

	/**
	 * Its phone param is set again before each check, so one instance serves every code request.
	 */
	private RegisterCheckProtocolExecutor mRegisterCheckExecutor = null;

	/**
	 * Phone number the last code was requested for, set only after it passes the format check;
	 * verify() compares it with the field, so a code is only submitted for the number it was sent
	 * to.
	 */
	public String phString;
	/**
	 * Null until the first code request; onDestroy cancels it only if it was set.
	 */
	private TimeCount countTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mExecutor = new FindPasswordProtocolExecutor();

		mRegisterCheckExecutor = new RegisterCheckProtocolExecutor("2");

		usernameEditText = (EditText) findViewById(R.id.id_common_edittext1);
		UITextViewUtils.setHintControl(usernameEditText, "请填写手机号码");

		mEmailEditText = (EditText) findViewById(R.id.id_common_edittext2);
		UITextViewUtils.setHintControl(mEmailEditText, "请填写邮箱");
		mEmailEditText.setVisibility(View.GONE);

		verifyCodeEditText = (EditText) findViewById(R.id.id_common_edittext3);
		UITextViewUtils.setHintControl(verifyCodeEditText, "请填写验证码");

		passwordEditText = (EditText) findViewById(R.id.id_common_edittext4);
		UITextViewUtils.setHintControl(passwordEditText, "请填写新密码");

		mSubmitButton = (TextView) findViewById(R.id.id_common_button);

		mVerifyCodeButton = (TextView) findViewById(R.id.id_common_button3);

		mSubmitButton.setOnClickListener(this);
		mVerifyCodeButton.setOnClickListener(this);

		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");

		// 将短信SDK的回调转到主线程处理
		EventHandler eventHandler = new EventHandler() {

			// Packs the event into arg1, the result into arg2 and the payload into obj; mHandler
			// reads them back from the same slots.
			public void afterEvent(int event, int result, Object data) {
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				mHandler.sendMessage(msg);
			}

		};
		// Stays registered until onDestroy unregisters all handlers.
		SMSSDK.registerEventHandler(eventHandler);
	}

	@Override
	protected void initParams() {

	}

	@Override
	public void onClick(View v) {
		// Submit goes through verify(); the code button validates only the phone and starts the
		// server check, whose success delegate requests the SMS.
		switch (v.getId()) {
		case R.id.id_common_button:
			hideKeyboard();

			verify();

			break;

		case R.id.id_common_button3:

			hideKeyboard();

			String currentPhone = usernameEditText.getText().toString().trim();

			if (TextUtils.isEmpty(currentPhone)) {
				Toast.makeText(FindPasswordActivity.this, "请填写手机号码！",
						Toast.LENGTH_SHORT).show();
				usernameEditText.requestFocus();
				return;
			}

			if (!VerifyUtils.isMobileNumber(currentPhone)) {
				Toast.makeText(
						FindPasswordActivity.this,
						"请填写" + getResources().getString(R.string.account_phone_hint), Toast.LENGTH_SHORT).show();
				usernameEditText.requestFocus();
				return;
			}

			// Recorded before the request so the success delegate and verify() both use this exact
			// number.
			phString = currentPhone;

			mRegisterCheckExecutor.setmExecutorParams(currentPhone);

			AppLogicManagerPortal.systemLogicManager().requestRegisterCheck(
					mRegisterCheckDelegate, mRegisterCheckExecutor);

			// Either branch of mRegisterCheckDelegate hides this spinner again.
			LoadingView.showWaiting(true, FindPasswordActivity.this);

			break;

		default:
			break;
		}
	}

	private boolean verify() {

		// Checks phone presence, phone format, code presence, code format and the phString match
		// in that order; the first failure shows a toast, focuses its field and returns false. The
		// new password is checked later, after SMSSDK confirms the code.
		boolean isVerifyOk = false;

		String currentUsername = usernameEditText.getText().toString().trim();
		String currentVerifyCode = verifyCodeEditText.getText().toString()
				.trim();
		String currentPassword = passwordEditText.getText().toString().trim();

		if (TextUtils.isEmpty(currentUsername)) {
			Toast.makeText(FindPasswordActivity.this, "请填写手机号码！",
					Toast.LENGTH_SHORT).show();
			usernameEditText.requestFocus();
			return isVerifyOk;
		}

		if (!VerifyUtils.isMobileNumber(currentUsername)) {
			Toast.makeText(FindPasswordActivity.this,
					"请填写" + getResources().getString(R.string.account_phone_hint), Toast.LENGTH_SHORT)
					.show();
			usernameEditText.requestFocus();
			return isVerifyOk;
		}

		if (TextUtils.isEmpty(currentVerifyCode)) {
			Toast.makeText(FindPasswordActivity.this, "请填写验证码",
					Toast.LENGTH_SHORT).show();
			verifyCodeEditText.requestFocus();
			return isVerifyOk;
		}

		// The code must be exactly 4 characters long and also pass isPassword.
		if (!(VerifyUtils.isLength(currentVerifyCode, 4, 4) && VerifyUtils
				.isPassword(currentVerifyCode))) {
			Toast.makeText(FindPasswordActivity.this, "请填写4位验证码",
					Toast.LENGTH_SHORT).show();
			verifyCodeEditText.requestFocus();
			return isVerifyOk;
		}

		// 验证码必须是发给当前填写的手机号码的
		if (StringUtil.isEmptyOrNull(phString) || !phString.equals(currentUsername)) {
			Toast.makeText(FindPasswordActivity.this, "请获取验证码",
					Toast.LENGTH_SHORT).show();
			verifyCodeEditText.requestFocus();
			return isVerifyOk;
		}

		// Blocks double submission; mHandler makes it clickable again after any SMS result.
		mSubmitButton.setClickable(false);
		// Uses the same country code "86" as the code request in mRegisterCheckDelegate.
		SMSSDK.submitVerificationCode("86", phString, currentVerifyCode);

		isVerifyOk = true;

		return isVerifyOk;
	}

	/**
	 * Runs only after SMSSDK confirms the code. It requires a non-empty new password of 6 to 12
	 * characters that passes isPassword; for example "abc12" fails on length.
	 */
	private boolean verifyPassword() {

		boolean isVerifyOk = false;

		String currentUsername = usernameEditText.getText().toString().trim();
		String currentVerifyCode = verifyCodeEditText.getText().toString()
				.trim();
		String currentPassword = passwordEditText.getText().toString().trim();

		if (TextUtils.isEmpty(currentPassword)) {
			Toast.makeText(FindPasswordActivity.this, "请填写新密码！",
					Toast.LENGTH_SHORT).show();
			passwordEditText.requestFocus();
			return isVerifyOk;
		}

		if (!(VerifyUtils.isLength(currentPassword, 6, 12) && VerifyUtils
				.isPassword(currentPassword))) {
			Toast.makeText(
					FindPasswordActivity.this,
					"请填写新密码：" + getResources().getString(R.string.account_password_hint),
					Toast.LENGTH_SHORT).show();
			passwordEditText.requestFocus();
			return isVerifyOk;
		}

		isVerifyOk = true;

		return isVerifyOk;
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
			if (result == SMSSDK.RESULT_COMPLETE) {
				System.out.println("--------result" + event);
				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功
					if (verifyPassword()) {
						startRegister();
					}

				} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					Toast.makeText(getApplicationContext(), "验证码已经发送",
							Toast.LENGTH_SHORT).show();

				}
			} else {
				// On failure the payload is treated as a Throwable whose message is JSON; its
				// detail field is shown when non-empty, and any cast or parse error is only
				// logged.
				try {
					((Throwable) data).printStackTrace();
					Throwable throwable = (Throwable) data;
					JSONObject object = new JSONObject(throwable.getMessage());
					String des = object.optString("detail");
					int status = object.optInt("status");
					if (!TextUtils.isEmpty(des)) {
						Toast.makeText(FindPasswordActivity.this, des,
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					SMSLog.getInstance().w(e);
				}

				verifyCodeEditText.requestFocus();
			}
			// Runs on every result, including code-request results, so a rejected code can be
			// submitted again.
			mSubmitButton.setClickable(true);
		}

	};

	/**
	 * Sends the trimmed phone and new password to the find-password request; mDelegate handles the
	 * reply and hides the spinner.
	 */
	protected void startRegister() {

		String username = usernameEditText.getText().toString();
		String password = passwordEditText.getText().toString();

		username = username.trim();
		password = password.trim();

		mExecutor.setmExecutorParams(username, password);

		AppLogicManagerPortal.systemLogicManager().requestFindPassword(
				mDelegate, mExecutor);

		LoadingView.showWaiting(true, FindPasswordActivity.this);

	}

	/**
	 * Persists the phone and password, then reloads the saved configs.
	 */
	private void saveLoginName(String username, String password) {
		PropertyPersistanceUtil.saveUserName(username);
		PropertyPersistanceUtil.saveLoginPsw(password);
		DefaultConfigUtil.readSaveConfigs();
	}

	@Override
	protected String getActivityTitle() {
		return "忘记密码";
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.activity_register;
	}

	/**
	 * Handles the phone check: a failure shows the server message, or a default text when the
	 * error is null; success starts the cooldown and requests the SMS code for phString.
	 */
	IUpdateResultLogicManagerDelegate mRegisterCheckDelegate = new IUpdateResultLogicManagerDelegate() {

		public void onLogicManagerCommonError(BaseError error) {

			LoadingView.hideWaiting(FindPasswordActivity.this);

			String str = "查询手机号码失败";

			if (error != null) {
				str = error.getmErrorMsg();
			}

			ToastUtil.showText(FindPasswordActivity.this, str);
		}

		public void onRequestFail(BaseError error) {
			onLogicManagerCommonError(error);
		}

		public void onRequestSuccess() {
			onRequestSuccess(null);
		}

		public void onRequestSuccess(String tips) {

			LoadingView.hideWaiting(FindPasswordActivity.this);

			// The cooldown starts before the SMS request, so the code button stays disabled for
			// the full 60 s even if sending fails.
			submitCodeTimeCount();
			SMSSDK.getVerificationCode("86", phString);
		}
	};

	/**
	 * Handles the reset request; both success overloads end in the same path.
	 */
	IUpdateResultLogicManagerDelegate mDelegate = new IUpdateResultLogicManagerDelegate() {

		public void onLogicManagerCommonError(BaseError error) {

			LoadingView.hideWaiting(FindPasswordActivity.this);

			String str = "重置密码失败";

			if (error != null) {
				str = error.getmErrorMsg();
			}

			ToastUtil.showText(FindPasswordActivity.this, str);
		}

		public void onRequestFail(BaseError error) {
			onLogicManagerCommonError(error);
		}

		public void onRequestSuccess() {

			LoadingView.hideWaiting(FindPasswordActivity.this);

			// saved once the server has set the new password
			saveLoginName(usernameEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());

			String name = AppLogicManagerPortal.systemLogicManager()
					.getCurrentLoginedSystemUserName();

			// Cleared so the next screen does not treat the app as exiting.
			LoginUtil.shouldExit = false;

			MsgDialogUtil.showMsgAndFinish(FindPasswordActivity.this,
					"恭喜,设置密码成功!");

		}

		public void onRequestSuccess(String currentLoginModelCode) {

			onRequestSuccess();

		}
	};

	/**
	 * Disables the code button and counts down 60 000 ms in 1 000 ms steps; only onFinish makes
	 * the button clickable again, so a new count cannot start mid-countdown.
	 */
	private void submitCodeTimeCount() {

		mVerifyCodeButton.setClickable(false);

		countTimer = new TimeCount(1000 * 60, 1000);

		countTimer.start();
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			mVerifyCodeButton.setText("获取验证码");
			mVerifyCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division drops the remainder; for example 45 300 ms left shows "45秒重试".
			mVerifyCodeButton.setText(millisUntilFinished / 1000 + "秒重试");
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the SMS handlers and cancels the timer so neither calls back into this
		// activity's views after it is destroyed.
		SMSSDK.unregisterAllEventHandler();
		if (countTimer != null) {
			countTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onNavigationBarLeftAreaClick(View view) {
		super.onNavigationBarLeftAreaClick(view);
		// The slide-right animation replaces the default transition when leaving through the
		// navigation bar.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
