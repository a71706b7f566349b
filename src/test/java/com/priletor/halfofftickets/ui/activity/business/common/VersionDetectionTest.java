/*
 * Checks the start-up version check of MainActivity against the test backend. With backend.version
 * set to 2.0, the screen offers 2.0 in a MessageDialog, and confirming the offer downloads an APK
 * and starts an install intent for it. When the check sends the installed version, or the backend
 * is stopped, no offer appears. A download of a file the backend lacks ends in a toast instead.
 * check replays the request through the system logic manager and forwards the answer to the
 * screen's own delegate, so a test can wait until the answer is handled.
 */
package com.priletor.halfofftickets.ui.activity.business.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.bamboo.commonlogic.error.BaseError;
import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.logic.system.logicmanager.delegate.IVersionDetectionLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.model.VersionInfo;
import com.priletor.halfofftickets.logic.system.protocol.VersionDetectionProtocolExecutor;
import com.priletor.halfofftickets.ui.activity.MainActivity;
import com.priletor.halfofftickets.ui.view.dialog.MessageDialog;
import com.priletor.halfofftickets.util.FileDownloadHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class VersionDetectionTest extends AppTestCase {

    @Before
    public void mountStorage() {
        // Runs before every test so that any code checking the storage state finds external
        // storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void clearVersion() {
        // Cleared after every test so that the 2.0 set by the first test cannot change what the
        // other tests are offered.
        System.clearProperty("backend.version");
    }

    @Test
    public void anotherVersionIsOfferedDownloadedAndOpened() throws Exception {
        System.setProperty("backend.version", "2.0");
        // setup() runs create, start and resume, so the check is already under way; waitUntil then
        // polls until an offer is the latest dialog.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The joined texts give the title, the message and then the two buttons in order.
        assertTrue(texts(offer.getWindow().getDecorView())
                .contains("发现新版本 2.0\n新版本 2.0 已发布，请下载更新。\n取消\n更新"));

        // relativelayout2 is the confirming button. The started intent is kept in a one-element
        // array because a lambda can only capture effectively final locals.
        offer.findViewById(R.id.id_common_dialog_relativelayout2).performClick();
        Intent[] open = new Intent[1];
        waitUntil(() -> (open[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, open[0].getAction());
        assertEquals("application/vnd.android.package-archive", open[0].getType());
        // The file name ties the APK to the offered 2.0, and a length above zero shows that bytes
        // were written.
        File apk = new File(open[0].getData().getPath());
        assertEquals("halfofftickets-2.0.apk", apk.getName());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void theSameVersionOrAFailedCheckOffersNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The installed version is 1.0, and check sends that same version, so no offer may follow.
        String installed = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals("1.0", installed);
        check(main, installed);
        assertFalse(ShadowDialog.getLatestDialog() instanceof MessageDialog);

        // With the backend stopped, the request fails; check still waits for the failure to reach
        // the delegate before the assertion runs.
        backend.stop();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        check(offline, installed);
        assertFalse(ShadowDialog.getLatestDialog() instanceof MessageDialog);
    }

    @Test
    public void aDownloadOfAMissingFileSaysWhy() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Asks for an APK the backend does not have; the download runs on its own thread, so the
        // test waits for the failure toast.
        FileDownloadHelper.getInstance().init(main, null).downloadFileByThread(
                "http://127.0.0.1:" + backend.getPort() + "/download/halfofftickets-9.9.apk");
        waitUntil(() -> "下载失败:请检查文件路径是否正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Sends the check again, as the screen does when created, and hands its answer to the
     * screen's own delegate; returns when the answer was handled.
     */
    private static void check(MainActivity main, String version) throws Exception {
        // The cast reaches the delegate the screen registered, so forwarded answers run the
        // screen's real handling.
        IVersionDetectionLogicManagerDelegate screen = ((BaseVersionDetectionActivity) main).mVersionDetectionDelegate;
        // Each of the three callbacks forwards the answer first and only then sets the flag, so
        // waitUntil returns after the screen has acted.
        boolean[] answered = new boolean[1];
        AppLogicManagerPortal.systemLogicManager().requestVersionDetection(
                new VersionDetectionProtocolExecutor(version), new IVersionDetectionLogicManagerDelegate() {
                    @Override
                    public void onRequestSuccess(VersionInfo info) {
                        screen.onRequestSuccess(info);
                        answered[0] = true;
                    }

                    @Override
                    public void onRequestFail(BaseError error) {
                        screen.onRequestFail(error);
                        answered[0] = true;
                    }

                    @Override
                    public void onLogicManagerCommonError(BaseError error) {
                        screen.onLogicManagerCommonError(error);
                        answered[0] = true;
                    }
                });
        waitUntil(() -> answered[0]);
    }
}
