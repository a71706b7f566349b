/*
 * Tests the register screen and holds form helpers that other tests reuse on screens with the same
 * field and button ids. askCode types the phone and asks for a code, and the test reads the code
 * with smsCode only afterwards. submitCode then fills the code and password and submits. A success
 * shows a dialog whose confirm finishes the screen. A wrong code, a code typed for a different
 * phone, and an already registered phone are each refused.
 */
package com.priletor.halfofftickets.ui.activity.business.common.user;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTestCase {

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the phone and asks for a code, as on the register and find-password screens. */
    static void askCode(android.app.Activity activity, String phone) {
        type(activity, R.id.id_common_edittext1, phone);
        activity.findViewById(R.id.id_common_button3).performClick();
    }

    static void submitCode(android.app.Activity activity, String code, String password) {
        type(activity, R.id.id_common_edittext3, code);
        type(activity, R.id.id_common_edittext4, password);
        // id_common_button submits the form: edittext3 takes the code and edittext4 the password.
        activity.findViewById(R.id.id_common_button).performClick();
    }

    static void waitForDialog(String message) throws Exception {
        // A dialog only counts while it is showing, so an earlier dismissed dialog with the same
        // text cannot end the wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
    }

    @Test
    public void aNewPhoneRegistersWithItsSmsCodeAndThenLogsIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        askCode(register, "13800000002");
        submitCode(register, smsCode("13800000002"), "abc123");
        waitForDialog("恭喜,注册成功!");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.id_common_dialog_relativelayout2).performClick();
        assertTrue(register.isFinishing());
        assertTrue(call("Login", "phone=13800000002&password=abc123").contains("\"success\""));
    }

    @Test
    public void aWrongCodeRegistersNothingAndAKnownPhoneIsRefused() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        askCode(register, "13800000002");
        String code = smsCode("13800000002");
        // Picks whichever of 1111 and 2222 differs from the issued code, so the submitted code is
        // wrong whatever the backend sent.
        submitCode(register, code.equals("1111") ? "2222" : "1111", "abc123");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // RegisterCheck still answering success is taken to mean that the phone was not
        // registered.
        assertTrue(call("RegisterCheck", "phone=13800000002&type=1").contains("\"success\""));

        // The code only counts for the phone it was sent to, not for one typed after it.
        type(register, R.id.id_common_edittext1, "13800000004");
        submitCode(register, code, "abc123");
        waitUntil(() -> "请获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(call("RegisterCheck", "phone=13800000004&type=1").contains("\"success\""));

        // A phone registered straight through the backend is refused as soon as a code is asked
        // for it.
        call("Register", "phone=13800000003&password=abc123");
        askCode(register, "13800000003");
        waitUntil(() -> "该手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
