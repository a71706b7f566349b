/*
 * Logs a user in with a phone number and password. A submit click validates both fields;
 * startLogin then sets the remember-password and auto-login flags, stores the trimmed credentials
 * and sends the login request, showing a spinner until mLoginDelegate answers. On success with a
 * non-empty user name, the name is recorded, the main screen opens and this activity finishes;
 * failures show the server message. The two text links open registration and password recovery,
 * and Back sends the app to the desktop.
 */
package com.priletor.halfofftickets.ui.activity.business.common.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.StringUtil;
import com.bamboo.utils.ToastUtil;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.logic.system.logicmanager.delegate.ILoginLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.protocol.LoginProtocolExecutor;
import com.priletor.halfofftickets.ui.activity.base.BaseKeyboardActivity;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.priletor.halfofftickets.util.LoginUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;
import com.priletor.halfofftickets.util.VerifyUtils;
import com.priletor.halfofftickets.util.ui.UITextViewUtils;

/**
 * 用户登录
 * 
 */
public class LoginActivity extends BaseKeyboardActivity implements
		View.OnClickListener {

	private EditText usernameEditText;
	private EditText passwordEditText;
	private TextView registerTextView;
	private TextView forgetPasswordTextView;
	private TextView mSubmit;

	/**
	 * A new executor replaces this one for each login attempt.
	 */
	private LoginProtocolExecutor mExecutor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		usernameEditText = (EditText) findViewById(R.id.id_common_edittext1);
		UITextViewUtils.setHintControl(usernameEditText, "请填写手机号码");

		passwordEditText = (EditText) findViewById(R.id.id_common_edittext2);
		UITextViewUtils.setHintControl(passwordEditText, "请填写密码");

		registerTextView = (TextView) findViewById(R.id.id_common_text1);
		registerTextView.setOnClickListener(this);

		forgetPasswordTextView = (TextView) findViewById(R.id.id_common_text2);
		forgetPasswordTextView.setOnClickListener(this);

		mSubmit = (TextView) findViewById(R.id.id_common_button);
		mSubmit.setOnClickListener(this);
		
	}

	@Override
	protected void initParams() {
	}

	@Override
	public void onClick(View v) {
		// Submit sends the raw field text to startLogin, which trims it; the two text links only
		// navigate.
		switch (v.getId()) {
		case R.id.id_common_button:
			if (verify()) {
				
				hideKeyboard();
				
				String username = usernameEditText.getText().toString();
				String password = passwordEditText.getText().toString();
				
				startLogin(username, password);
				
			}
			break;
		case R.id.id_common_text1:
			ActivityUtil.startActivityRegister(LoginActivity.this);
			break;
			
		case R.id.id_common_text2:
			ActivityUtil.startActivityFindPassword(LoginActivity.this);
			break;
			
		default:
			break;
		}
	}

	/**
	 * 校验
	 * 
	 */
	private boolean verify() {

		boolean isVerifyOk = false;

		// Checks phone presence, phone format, password presence and password format in that
		// order; the first failure shows a toast, focuses its field and returns false.
		String currentUsername = usernameEditText.getText().toString().trim();
		String currentPassword = passwordEditText.getText().toString().trim();

		if (TextUtils.isEmpty(currentUsername)) {
			Toast.makeText(LoginActivity.this, "请填写手机号码！",
					Toast.LENGTH_SHORT).show();
			usernameEditText.requestFocus();
			return isVerifyOk;
		}

		if (!VerifyUtils.isMobileNumber(currentUsername)) {
			Toast.makeText(LoginActivity.this,
					"请填写" + getResources().getString(R.string.account_phone_hint), Toast.LENGTH_SHORT).show();
			usernameEditText.requestFocus();
			return isVerifyOk;
		}

		if (TextUtils.isEmpty(currentPassword)) {
			Toast.makeText(LoginActivity.this, R.string.account_password_cannot_be_empty,
					Toast.LENGTH_SHORT).show();
			passwordEditText.requestFocus();
			return isVerifyOk;
		}
		
		// For example, a 13-character password fails here even if isPassword accepts its
		// characters.
		if (!(VerifyUtils.isLength(currentPassword, 6, 12) && VerifyUtils
				.isPassword(currentPassword))) {
			Toast.makeText(
					LoginActivity.this,
					"请填写密码：" + getResources().getString(R.string.account_password_hint),
					Toast.LENGTH_SHORT).show();
			passwordEditText.requestFocus();
			return isVerifyOk;
		}

		isVerifyOk = true;

		return isVerifyOk;
	}

	
	
	protected void startLogin(String username, String password) {

		hideKeyboard();

		// Emptiness is checked again on the untrimmed values, so this guard also applies to
		// subclasses that call startLogin directly.
		if (StringUtil.isEmptyOrNull(username)) {
			ToastUtil.showText(LoginActivity.this, "手机号码不能为空");
			usernameEditText.requestFocus();
			return;
		}

		if (StringUtil.isEmptyOrNull(password)) {
			ToastUtil.showText(LoginActivity.this, "密码不能为空");
			passwordEditText.requestFocus();
			return;
		}
		
		// Flags and credentials are saved before the request is sent, so they remain stored even
		// if the login fails.
		saveProperties();
		
		username = username.trim();
		password = password.trim();

		saveLoginName(username, password);

		mExecutor = new LoginProtocolExecutor(username, password);

		AppLogicManagerPortal.systemLogicManager().requestLogin(mLoginDelegate,
				mExecutor);

		LoadingView.showWaiting(true, LoginActivity.this);

	}

	private void saveLoginName(String username, String password) {
		PropertyPersistanceUtil.saveUserName(username);
		PropertyPersistanceUtil.saveLoginPsw(password);
		DefaultConfigUtil.readSaveConfigs();
        
	}
	/**
	 * Both flags are stored as the string "true".
	 */
	private void saveProperties() {
		PropertyPersistanceUtil.saveIsRememberPsw("true");
		PropertyPersistanceUtil.saveIsLoginAuto("true");
	}

	ILoginLogicManagerDelegate mLoginDelegate = new ILoginLogicManagerDelegate() {

		public void onLogicManagerCommonError(BaseError error) {

			LoadingView.hideWaiting(LoginActivity.this);

			String str = "登录失败";

			if (error != null) {
				str = error.getmErrorMsg();
			}

			ToastUtil.showText(LoginActivity.this, str);
		}

		public void onLoginFail(BaseError error) {

			onLogicManagerCommonError(error);
		}

		public void onLoginSuccess() {

			LoadingView.hideWaiting(LoginActivity.this);

			// 保存登录信息
			String name = AppLogicManagerPortal.systemLogicManager()
					.getCurrentLoginedSystemUserName();

			// With no user name, the spinner is hidden but the screen stays open and shows no
			// message.
			if (StringUtil.isEmptyOrNull(name)) {
				return;
			}

			LoginUtil.saveLogined(name);

			LoginUtil.shouldExit = false;

			ActivityUtil.startActivityMain(LoginActivity.this);
			
			finish();
			
		}
	};

	@Override
	protected String getActivityTitle() {
		return "登录";
	}

	@Override
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarLeftItemType() {
		// No left navigation item is shown, so leaving this screen goes through onKeyDown.
		return NavigationBarItemFactory.ENavigationBarItemType.NONE;
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.activity_login;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens the desktop and consumes the key, so this activity is not finished.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			ActivityUtil.startActivityDestop(LoginActivity.this);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
