/*
 * Covers the personal centre and the screens around it after a login. The centre and
 * MainActivity's second tab show the backend's user details and reload them on a pull. The
 * nickname edit screen saves through the backend and hands its result back to the centre. The note
 * screen shows the text it is given, and the edit screen refuses an empty or malformed email. A
 * password change needs the old password, and logout leads to the login screen now and on the next
 * launch. Results pass back by hand with receiveResult.
 */
package com.priletor.halfofftickets.ui.activity.business.common.user;

import static com.priletor.halfofftickets.ui.activity.business.common.user.RegisterActivityTest.type;
import static com.priletor.halfofftickets.ui.activity.business.common.user.RegisterActivityTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.LauncherActivity;
import com.priletor.halfofftickets.ui.activity.MainActivity;
import com.priletor.halfofftickets.ui.activity.business.common.BaseNoteBookActivity;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBar;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonalCenterActivityTest extends AppTestCase {

    /**
     * Both overloads read a TextView's text: this one from an activity's decor view, the other
     * from any root view, such as a fragment's.
     */
    private static String shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static String shown(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        // Clicks the confirming area of the latest dialog; with no dialog shown, getLatestDialog
        // is null and the call throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_relativelayout2).performClick();
    }

    @Test
    public void theCentreShowsTheUserRefreshedByUserDetailAndByPulling() throws Exception {
        logIn("13800000005", "abc123");
        String uid = PropertyPersistanceUtil.getLoginId();
        // The name changes on the backend only after login, so Tom can only appear once the
        // screens load the details anew.
        call("UserDetailModify", "uid=" + uid + "&name=Tom");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // button3 switches to the second tab; idling the main looper runs the pending fragment
        // work so that fragment 1 has a view.
        main.findViewById(R.id.id_common_button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        waitUntil(() -> "Tom".equals(shown(tab, R.id.id_common_edittext2)));
        assertEquals("13800000005", shown(tab, R.id.id_common_edittext1));

        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        waitUntil(() -> "Tom".equals(shown(centre, R.id.id_common_edittext2)));
        // The email changes only on the backend, so the pull has to reload it.
        call("UserDetailModify", "uid=" + uid + "&email=tom@example.com");
        pull(centre.findViewById(R.id.id_common_pullscrollview), false);
        waitUntil(() -> "tom@example.com".equals(shown(centre, R.id.id_common_edittext3)));
    }

    @Test
    public void theNicknameIsSavedThroughTheEditScreenAndShownInTheCentre() throws Exception {
        logIn("13800000005", "abc123");
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // Waits until no dialog is showing, so anything the centre opened on creation is gone
        // before the row is pressed.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        centre.findViewById(R.id.id_common_layout2).performClick();
        Intent editIntent = shadowOf(centre).getNextStartedActivity();
        PersonalDataEditActivity edit = Robolectric.buildActivity(PersonalDataEditActivity.class, editIntent).setup().get();
        type(edit, R.id.id_common_edittext1, "Jerry");
        ((NavigationBar) edit.findViewById(R.id.id_navigationbar)).getmRightArea().performClick();
        waitForDialog("恭喜，修改昵称成功！");
        confirmDialog();
        // Confirming the success dialog finishes the edit screen with RESULT_OK. Fed to the
        // centre, that result must update both the shown name and the saved login name.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(centre).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Jerry", shown(centre, R.id.id_common_edittext2));
        assertEquals("Jerry", PropertyPersistanceUtil.getLoginName());
        assertTrue(call("UserDetail", "uid=" + PropertyPersistanceUtil.getLoginId()).contains("\"Jerry\""));
    }

    @Test
    public void aNoteOpensWithItsCurrentText() {
        // The note screen takes the user id, title and current text as extras and must show that
        // text in its search field.
        Intent intent = new Intent().putExtra("user_id", "1").putExtra("nav_title", "备注").putExtra("message_content", "旧备注");
        BaseNoteBookActivity note = Robolectric.buildActivity(BaseNoteBookActivity.class, intent).setup().get();
        assertEquals("旧备注", shown(note, R.id.id_common_search));
    }

    @Test
    public void anEmptyOrMalformedValueIsRefusedByTheCode() {
        // info_type 1 opens the email form; an empty field and an address such as tom@example are
        // each refused by toast, and no dialog opens.
        Intent intent = new Intent().putExtra("user_id", "1").putExtra("info_type", 1);
        PersonalDataEditActivity edit = Robolectric.buildActivity(PersonalDataEditActivity.class, intent).setup().get();
        NavigationBar bar = edit.findViewById(R.id.id_navigationbar);
        bar.getmRightArea().performClick();
        assertEquals("请填写邮箱！", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.id_common_edittext2, "tom@example");
        bar.getmRightArea().performClick();
        assertEquals("请填写正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void thePasswordChangeNeedsTheOldPassword() throws Exception {
        logIn("13800000005", "abc123");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // edittext1 holds the old password and edittext2 the new one. A wrong old password toasts
        // a failure, and the same screen then retries with the right one.
        type(reset, R.id.id_common_edittext1, "zzz999");
        type(reset, R.id.id_common_edittext2, "new456");
        reset.findViewById(R.id.id_common_button).performClick();
        waitUntil(() -> "修改密码失败：旧密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(reset, R.id.id_common_edittext1, "abc123");
        reset.findViewById(R.id.id_common_button).performClick();
        waitForDialog("恭喜,修改密码成功!");
        // Backend logins confirm the swap: the new password works and the old one fails.
        assertTrue(call("Login", "phone=13800000005&password=new456").contains("\"success\""));
        assertTrue(call("Login", "phone=13800000005&password=abc123").contains("\"fail\""));
    }

    @Test
    public void logoutOpensTheLoginScreenAndTheNextStartToo() throws Exception {
        logIn("13800000005", "abc123");
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        // layout5 logs out. The centre must open the login screen and clear the saved id, and a
        // fresh LauncherActivity then goes to login too.
        centre.findViewById(R.id.id_common_layout5).performClick();
        next(centre, LoginActivity.class);
        assertNull(PropertyPersistanceUtil.getLoginId());
        next(Robolectric.buildActivity(LauncherActivity.class).setup().get(), LoginActivity.class);
    }
}
