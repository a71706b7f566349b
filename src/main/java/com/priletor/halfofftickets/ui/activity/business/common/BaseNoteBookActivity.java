/*
 * Edits a single text note for a user and sends it through the business logic manager. initParams
 * reads the user id, title and current text from the launching intent, and initView shows them.
 * The right navigation button calls submit, which checks the trimmed text and issues
 * requestUserDetailModify with mUpdateExecutor and mUpdateDelegate. On success the delegate sends
 * the text back to the caller under "message_content" with RESULT_OK. Failures only hide the
 * waiting indicator.
 */
package com.priletor.halfofftickets.ui.activity.business.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUserDetailLogicManagerDelegate;
import com.priletor.halfofftickets.logic.business.protocol.UserDetailModifyProtocolExecutor;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.logic.system.model.SystemUser;
import com.priletor.halfofftickets.ui.activity.base.BaseKeyboardActivity;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;
import com.priletor.halfofftickets.util.ui.dialog.MsgDialogUtil;

/**
 * 用户记事本、备注
 */
public class BaseNoteBookActivity extends BaseKeyboardActivity
{
    protected String mUserId;
    protected EditText mContentEditView;

    protected UserDetailModifyProtocolExecutor mUpdateExecutor = null;
    protected String mContent = null;
    protected ProgressDialog progressDialog;
    /**
     * Text handed to MsgDialogUtil after a successful update; it is protected, so subclasses can
     * change it.
     */
    protected String mMsg = "操作成功";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView();

        // Built after super.onCreate and initView, so it takes whatever mUserId holds at that
        // point.
        mUpdateExecutor = new UserDetailModifyProtocolExecutor(mUserId);
    }

    @Override
    protected void initParams()
    {
        mUserId = getIntentString("user_id");
        mTitle = getIntentString("nav_title");
        mContent = getIntentString("message_content");
    }

    public void initView()
    {
        mNavTitleView.setTitle(mTitle);
        mContentEditView = (EditText)findViewById(R.id.id_common_search);
        // Subclass layouts without this field show the text in their own fields.
        if (mContentEditView != null) {
            mContentEditView.setText(mContent);
        }
    }

    protected void submit()
    {
        if (verify()) {
            // The keyboard is hidden only after the check passes, so a rejected submit leaves the
            // user in the focused field.
            hideKeyboard();
            AppLogicManagerPortal.businessLogicManager().requestUserDetailModify(mUpdateExecutor, mUpdateDelegate);
            LoadingView.showWaiting(true, this);
        }
    }

    /**
     * Requires mContentEditView to be non-null. Stores the trimmed text in mContent, which
     * onRequestSuccess later sends back. Blank or whitespace-only input shows a toast, moves focus
     * to the field and returns false.
     */
    protected boolean verify()
    {
        boolean isVerifyOk = false;

        mContent = mContentEditView.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            Toast.makeText(this, "请填写内容！", Toast.LENGTH_SHORT).show();
            mContentEditView.requestFocus();
        } else {
            isVerifyOk = true;
        }

        return isVerifyOk;
    }

    /**
     * Callback for the modify request. onRequestFail forwards to onLogicManagerCommonError, so
     * both failure paths only hide the waiting indicator and show no message.
     */
    protected IUserDetailLogicManagerDelegate mUpdateDelegate = new IUserDetailLogicManagerDelegate() {
        @Override
        public void onRequestFail(BaseError error) {
            onLogicManagerCommonError(error);
        }

        @Override
        public void onLogicManagerCommonError(BaseError error) {
            LoadingView.hideWaiting(BaseNoteBookActivity.this);
        }

        @Override
        public void onRequestSuccess(SystemUser info) {
            LoadingView.hideWaiting(BaseNoteBookActivity.this);

            Intent intent = new Intent();
            intent.putExtra("message_content", mContent);
            // The result is set before the dialog closes the activity, so the caller receives the
            // submitted text with RESULT_OK.
            setResult(Activity.RESULT_OK, intent);

            MsgDialogUtil.showMsgAndFinish(BaseNoteBookActivity.this, mMsg);
        }
    };

    @Override
    protected void onNavigationBarLeftAreaClick(View view)
    {
        super.onNavigationBarLeftAreaClick(view);
        // Applied after the base handler so that leaving the screen slides out to the right.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    @Override
    protected void onNavigationBarRightAreaClick(View view)
    {
        submit();
    }

    @Override
    protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarRightItemType() {
        return NavigationBarItemFactory.ENavigationBarItemType.BUTTON;
    }

    @Override
    public String getItemRightText() {
        return "提交";
    }

    @Override
    protected int getContentViewResId()
    {
        return R.layout.activity_notebook;
    }

    @Override
    protected String getActivityTitle()
    {
        return mTitle;
    }
}
