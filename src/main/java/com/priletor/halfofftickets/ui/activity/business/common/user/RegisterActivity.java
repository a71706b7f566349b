/*
 * Registers a new account by phone number, using SMS verification through SMSSDK and the app's own
 * register protocol. Tapping the code button validates the phone number and remembers it in
 * phString. It then asks the server to check the number, and on success starts a 60-second
 * countdown and requests an SMS code. Tapping submit validates the phone and the 4-character code,
 * then submits the code to SMSSDK. SMSSDK results reach mHandler through the registered
 * EventHandler, and only a completed code submission followed by a valid password sends the
 * register request. On success the credentials are saved and the screen closes.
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
import com.priletor.halfofftickets.logic.system.protocol.RegisterCheckProtocolExecutor;
import com.priletor.halfofftickets.logic.system.protocol.RegisterProtocolExecutor;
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
 * 注册
 */
public class RegisterActivity extends BaseKeyboardActivity implements View.OnClickListener {

	// protocol
	private RegisterCheckProtocolExecutor mRegisterCheckExecutor = null;
	/**
	 * Sends the final register request; its parameters are set from the field texts in
	 * startRegister just before each request.
	 */
	private RegisterProtocolExecutor mExecutor = null;

	// view data
	private EditText usernameEditText;
	private EditText mEmailEditText;
	private EditText verifyCodeEditText;
	private EditText passwordEditText;
	private TextView mSubmitButton;
	private TextView mVerifyCodeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mExecutor = new RegisterProtocolExecutor();
		// Reused for every check request; onClick only swaps in the current phone number through
		// setmExecutorParams.
		mRegisterCheckExecutor = new RegisterCheckProtocolExecutor("1");

		usernameEditText = (EditText) findViewById(R.id.id_common_edittext1);
		UITextViewUtils.setHintControl(usernameEditText, "请填写手机号码");
		mEmailEditText = (EditText) findViewById(R.id.id_common_edittext2);
		UITextViewUtils.setHintControl(mEmailEditText, "请填写邮箱");
		// The email field stays hidden, and its text is read in the validation methods but never
		// sent anywhere.
		mEmailEditText.setVisibility(View.GONE);
		verifyCodeEditText = (EditText) findViewById(R.id.id_common_edittext3);
		UITextViewUtils.setHintControl(verifyCodeEditText, "请填写验证码");
		passwordEditText = (EditText) findViewById(R.id.id_common_edittext4);
		UITextViewUtils.setHintControl(passwordEditText, "请填写密码");
		mSubmitButton = (TextView) findViewById(R.id.id_common_button);

		mVerifyCodeButton = (TextView) findViewById(R.id.id_common_button3);

		mSubmitButton.setOnClickListener(this);
		mVerifyCodeButton.setOnClickListener(this);

		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET", false);
		// SMSSDK reports request and submit results through afterEvent, on whatever thread it
		// chooses. The results are copied into a Message and handed to mHandler, so every UI
		// change happens in handleMessage.
		EventHandler eh = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				mHandler.sendMessage(msg);
			}
		};
		// 注册监听器
		SMSSDK.registerEventHandler(eh);
	}

	@Override
	protected void initParams() {

	}

	/**
	 * Dispatches the two buttons. The submit button validates input and submits the SMS code. The
	 * code button validates the phone and starts the server check that must succeed before any SMS
	 * is requested.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_common_button:
			hideKeyboard();
			verify();
			break;
		case R.id.id_common_button3:
			hideKeyboard();
			String currentPhone = usernameEditText.getText().toString().trim();
			if (TextUtils.isEmpty(currentPhone)) {
				Toast.makeText(this, "请填写手机号码！", Toast.LENGTH_SHORT).show();
				usernameEditText.requestFocus();
			} else if (!VerifyUtils.isMobileNumber(currentPhone)) {
				Toast.makeText(this, "请填写" + getResources().getString(R.string.account_phone_hint), Toast.LENGTH_SHORT)
						.show();
				usernameEditText.requestFocus();
			} else {
				// phString is set before the server check and is never cleared. verify() later
				// requires the submitted number to equal it, so changing the number after
				// requesting a code forces a new request.
				phString = currentPhone;
				mRegisterCheckExecutor.setmExecutorParams(currentPhone);
				AppLogicManagerPortal.systemLogicManager().requestRegisterCheck(mRegisterCheckDelegate,
						mRegisterCheckExecutor);
				LoadingView.showWaiting(true, this);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the fields in order and stops at the first failure, showing a toast and focusing that
	 * field. When every check passes, it disables submit and submits the code to SMSSDK.
	 * Registration continues only in mHandler once SMSSDK reports the submission complete. The
	 * returned flag is not used by onClick.
	 */
	private boolean verify() {
		boolean res = false;
		
		String currentUsername = usernameEditText.getText().toString().trim();
		String currentEmail = mEmailEditText.getText().toString().trim();
		String currentVerifyCode = verifyCodeEditText.getText().toString().trim();
		String currentPassword = passwordEditText.getText().toString().trim();

		if (TextUtils.isEmpty(currentUsername)) {
			Toast.makeText(this, "请填写手机号码！", Toast.LENGTH_SHORT).show();
			usernameEditText.requestFocus();
		} else if (!VerifyUtils.isMobileNumber(currentUsername)) {
			Toast.makeText(this, "请填写" + getResources().getString(R.string.account_phone_hint), Toast.LENGTH_SHORT)
					.show();
			usernameEditText.requestFocus();
		} else if(TextUtils.isEmpty(currentVerifyCode)){
			Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
			verifyCodeEditText.requestFocus();
		} else if(!VerifyUtils.isLength(currentVerifyCode, 4, 4)){
			Toast.makeText(this, "请填写4位验证码", Toast.LENGTH_SHORT).show();
			verifyCodeEditText.requestFocus();
		} else if(StringUtil.isEmptyOrNull(phString) || !phString.equals(currentUsername)){	// 验证码必须是发给当前填写的手机号码的
			Toast.makeText(this, "请获取验证码",Toast.LENGTH_SHORT).show();
			verifyCodeEditText.requestFocus();
		} else {
			// Stops repeated submits while SMSSDK checks the code. mHandler makes the button
			// clickable again after any SMSSDK result.
			mSubmitButton.setClickable(false);
			res = true;
			SMSSDK.submitVerificationCode("86", phString, currentVerifyCode);
		}
		
		return res;
	}
	
	/**
	 * Runs only after SMSSDK accepts the code. It requires a non-empty password of 6 to 12
	 * characters that also passes VerifyUtils.isPassword. Failing here leaves the accepted code
	 * unused, and the user must submit again.
	 */
	private boolean verifyPassword(){
		boolean res = false;
		
		String currentUsername = usernameEditText.getText().toString().trim();
		String currentEmail = mEmailEditText.getText().toString().trim();
		String currentVerifyCode = verifyCodeEditText.getText().toString().trim();
		String currentPassword = passwordEditText.getText().toString().trim();
		
		if (TextUtils.isEmpty(currentPassword)) {
			Toast.makeText(this, R.string.account_password_cannot_be_empty, Toast.LENGTH_SHORT).show();
			passwordEditText.requestFocus();
		} else if (!VerifyUtils.isLength(currentPassword, 6, 12)
				|| !VerifyUtils.isPassword(currentPassword)) {
			Toast.makeText(this, "请填写密码：" + getResources().getString(R.string.account_password_hint), Toast.LENGTH_SHORT)
					.show();
			passwordEditText.requestFocus();
		}else{
			res = true;
		}
		
		return res;
	}

	/**
	 * Reads the phone and password text again at request time rather than using phString, so the
	 * values sent are whatever the fields hold after the code was accepted.
	 */
	protected void startRegister() {

		String username = usernameEditText.getText().toString();
		String email = mEmailEditText.getText().toString();
		String password = passwordEditText.getText().toString();

		username = username.trim();
		password = password.trim();

		mExecutor.setmExecutorParams(username, password);
		AppLogicManagerPortal.systemLogicManager().requestRegister(mLoginLogicManagerDelegate, mExecutor);
		LoadingView.showWaiting(true, this);
	}

	/**
	 * Handles the server's answer to the phone-number check. Only success triggers the countdown
	 * and the SMS request. Failures hide the loading view and show the server message, or a
	 * fallback when error is null.
	 */
	IUpdateResultLogicManagerDelegate mRegisterCheckDelegate = new IUpdateResultLogicManagerDelegate() {

		@Override
		public void onRequestSuccess() {
			onRequestSuccess(null);
		}

		@Override
		public void onRequestSuccess(String responseStr) {
			LoadingView.hideWaiting(RegisterActivity.this);
			// Locks the code button for 60 seconds before the SMS is requested, so it cannot be
			// tapped again while the first request is pending.
			submitCodeTimeCount();
			// 获取短信验证码
			SMSSDK.getVerificationCode("86", phString);
		}

		@Override
		public void onRequestFail(BaseError error) {
			onLogicManagerCommonError(error);
		}

		@Override
		public void onLogicManagerCommonError(BaseError error) {
			LoadingView.hideWaiting(RegisterActivity.this);
			String msg = error != null ? error.getmErrorMsg() : "查询手机号码失败";
			ToastUtil.showText(RegisterActivity.this, msg);
		}

	};

	/**
	 * Handles the register request. Both success callbacks run the same path: save credentials,
	 * clear LoginUtil.shouldExit, then show a dialog that finishes the activity.
	 */
	IUpdateResultLogicManagerDelegate mLoginLogicManagerDelegate = new IUpdateResultLogicManagerDelegate() {

		@Override
		public void onRequestSuccess() {
			LoadingView.hideWaiting(RegisterActivity.this);
			// login info, saved once the server has registered it
			saveLoginName(usernameEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
			LoginUtil.shouldExit = false;
			MsgDialogUtil.showMsgAndFinish(RegisterActivity.this, "恭喜,注册成功!");
		}

		@Override
		public void onRequestSuccess(String responseStr) {
			onRequestSuccess();
		}

		@Override
		public void onRequestFail(BaseError error) {
			onLogicManagerCommonError(error);
		}

		@Override
		public void onLogicManagerCommonError(BaseError error) {
			LoadingView.hideWaiting(RegisterActivity.this);
			String msg = error != null ? error.getmErrorMsg() : "注册失败";
			ToastUtil.showText(RegisterActivity.this, msg);
		}
	};

	/**
	 * Holds the running countdown so onDestroy can cancel it. It is replaced on each new code
	 * request.
	 */
	private TimeCount mc;

	// 获取验证码按钮倒计时
	private void submitCodeTimeCount() {
		mVerifyCodeButton.setClickable(false);
		// 60000 ms total with a 1000 ms tick gives about one label update per second.
		mc = new TimeCount(60000, 1000);
		mc.start();
	}

	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// 计时完毕时触发
			mVerifyCodeButton.setText("获取验证码");
			mVerifyCodeButton.setClickable(true);
		}

		/**
		 * Integer division drops the remainder, so 45300 ms left shows "45秒重试".
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			// 计时过程显示
			mVerifyCodeButton.setText(millisUntilFinished / 1000 + "秒重试");
		}

	}

	/**
	 * Persists the phone number and password, then reloads the saved configuration so later reads
	 * see the new values.
	 */
	private void saveLoginName(String userName, String psw) {
		PropertyPersistanceUtil.saveUserName(userName);
		PropertyPersistanceUtil.saveLoginPsw(psw);
		DefaultConfigUtil.readSaveConfigs();
	}

	// 获取验证码的手机号码
	public String phString;
	/**
	 * Runs on the main thread, because the Handler is created when the activity is constructed.
	 * event and result are unpacked from arg1 and arg2 as afterEvent packed them.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
			if (result == SMSSDK.RESULT_COMPLETE) {
				System.out.println("--------result" + event);
				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功

					// Submit success alone does not register: an invalid password stops here with
					// a toast, and no register request is sent.
					if(verifyPassword()){	// 密码验证
						startRegister();
					}

				} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
				}
			} else {
				// On failure, data is treated as a Throwable whose message is JSON with a "detail"
				// text. A toast is shown only when that text is non-empty. A cast or parse failure
				// is logged to SMSLog instead of crashing.
				try {
					((Throwable) data).printStackTrace();
					Throwable throwable = (Throwable) data;
					JSONObject object = new JSONObject(throwable.getMessage());
					String des = object.optString("detail");
					int status = object.optInt("status");
					if (!TextUtils.isEmpty(des)) {
						Toast.makeText(RegisterActivity.this, des, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					SMSLog.getInstance().w(e);
				}
				verifyCodeEditText.requestFocus();
			}
			// 恢复提交按钮可点击
			mSubmitButton.setClickable(true);
		};
	};

	/**
	 * Removes the SMSSDK listeners and stops the countdown so no callback touches this activity's
	 * views after it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		// 取消注册
		SMSSDK.unregisterAllEventHandler();
		if (mc != null) {
			mc.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onNavigationBarLeftAreaClick(View view) {
		super.onNavigationBarLeftAreaClick(view);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.activity_register;
	}

	@Override
	protected String getActivityTitle() {
		return "注册";
	}
}
