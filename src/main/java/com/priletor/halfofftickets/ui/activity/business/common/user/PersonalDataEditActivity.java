/*
 * Edits one profile field, nickname or email, chosen by an ordinal passed in the intent as
 * "info_type". initView shows only the EditText for that field, prefilled with mContent, and hides
 * the other. submit runs verify, which copies the typed text into mContent and sets the success
 * message mMsg. If verify passes, submit sends mContent and the type ordinal through
 * mUpdateExecutor and shows a waiting view.
 */
package com.priletor.halfofftickets.ui.activity.business.common.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.ui.activity.business.common.BaseNoteBookActivity;
import com.priletor.halfofftickets.ui.activity.business.common.choose.ProvinceListActivity;
import com.priletor.halfofftickets.ui.view.common.LoadingView;
import com.priletor.halfofftickets.util.VerifyUtils;
import com.priletor.halfofftickets.util.ui.UITextViewUtils;

/**
 * @ClassName:PersonalDataEditActivity
 */
public class PersonalDataEditActivity extends BaseNoteBookActivity {

    /**
     * Ordinals travel through intents and are sent as the field type on submit, so reordering
     * these constants changes what both screens and the request mean.
     */
    public enum PersonalDataType {
        PERSONALDATA_NICKNAME, // 昵称
        PERSONALDATA_EMAIL; // 邮箱
    }

    // params
    private int mPersonalDataType = PersonalDataType.PERSONALDATA_NICKNAME.ordinal();
    // view
    private EditText mNickNameEditText;// 昵称
    private EditText mEmailEditText;// 邮箱

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initParams() {
        super.initParams();
        // The value is used as an index into PersonalDataType.values(), so it must be a valid
        // ordinal. Here 0 selects nickname and 1 selects email.
        mPersonalDataType = getIntentInteger("info_type", ProvinceListActivity.RegionType.WECHAT_REGIONTYPE.ordinal());
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_personaldataedit;
    }

    /**
     * @return void
     * @Name initView
     * @Description 初始化界面和数据
     */
    @Override
    public void initView() {
        super.initView();

        // 昵称和邮箱
        mNickNameEditText = (EditText) findViewById(R.id.id_common_edittext1);
        mEmailEditText = (EditText) findViewById(R.id.id_common_edittext2);
        // Only one EditText stays visible, and the hidden one is cleared so it holds no stale
        // text.
        switch (PersonalDataType.values()[mPersonalDataType]) {
            case PERSONALDATA_NICKNAME:
                // 昵称
                UITextViewUtils.setHintControl(mNickNameEditText, "请填写昵称");
                mNickNameEditText.setText(mContent);
                mNickNameEditText.setVisibility(View.VISIBLE);

                mEmailEditText.setText(null);
                mEmailEditText.setVisibility(View.GONE);
                break;
            case PERSONALDATA_EMAIL:
                // 邮箱
                UITextViewUtils.setHintControl(mEmailEditText, "请填写邮箱");
                mNickNameEditText.setText(null);
                mNickNameEditText.setVisibility(View.GONE);
                mEmailEditText.setText(mContent);
                mEmailEditText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * @return boolean
     * @Name verify
     * @Description 资料填写验证方法
     */
    @Override
    protected boolean verify() {
        // verify reports the first failing check with a toast and moves focus to the bad field.
        // For email, "abc" passes the empty check but fails isEmail.
        boolean isVerifyOk = false;
        // 验证数据
        switch (PersonalDataType.values()[mPersonalDataType]) {
            case PERSONALDATA_NICKNAME:
                // 昵称
                mContent = mNickNameEditText.getText().toString();
                mMsg = "恭喜，修改昵称成功！";
                if (TextUtils.isEmpty(mContent)) {
                    Toast.makeText(PersonalDataEditActivity.this, "请填写昵称！", Toast.LENGTH_SHORT).show();
                    mNickNameEditText.requestFocus();
                    return isVerifyOk;
                }
                break;
            case PERSONALDATA_EMAIL:
                // 邮箱
                mContent = mEmailEditText.getText().toString();
                mMsg = "恭喜，修改邮箱成功！";
                if (TextUtils.isEmpty(mContent)) {
                    Toast.makeText(PersonalDataEditActivity.this, "请填写邮箱！", Toast.LENGTH_SHORT).show();
                    mEmailEditText.requestFocus();
                    return isVerifyOk;
                }
                // Email needs both a non-empty value and a VerifyUtils.isEmail match, while a
                // nickname only needs to be non-empty.
                if (!VerifyUtils.isEmail(mContent)) {
                    Toast.makeText(PersonalDataEditActivity.this, "请填写" + getResources().getString(R.string.account_email_hint),
                            Toast.LENGTH_SHORT).show();
                    mEmailEditText.requestFocus();
                    return isVerifyOk;
                }
                break;
        }
        return true;
    }

    @Override
    protected void submit() {
        if (verify()) {
            // 提交时隐藏键盘
            hideKeyboard();
            // The request carries the validated text and the type ordinal, so the receiving side
            // tells the fields apart by that number.
            mUpdateExecutor.setmExecutorParams(mContent, mPersonalDataType);
            AppLogicManagerPortal.businessLogicManager().requestUserDetailModify(mUpdateExecutor, mUpdateDelegate);
            LoadingView.showWaiting(true, PersonalDataEditActivity.this);
        }
    }

}
