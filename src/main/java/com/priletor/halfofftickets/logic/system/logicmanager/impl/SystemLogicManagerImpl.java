/*
 * Implements the system logic manager: login, logout, version check, registration, registration
 * check and password recovery, plus tracking of the logged-in user. Each request method pulls a
 * BaseProtocolRequest from its protocol executor and passes request, delegate and executor
 * together to the inherited sendRequest. The logged-in user is kept as saved properties through
 * PropertyPersistanceUtil, keyed by the login id, while the full SystemUser is read from the
 * database by that id. Saving a user fires an in-process broadcast that registered
 * SystemUserLoginNotification receivers hear.
 */
package com.priletor.halfofftickets.logic.system.logicmanager.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.commonlogic.protocol.BaseProtocolRequest;
import com.bamboo.foundation.ApplicationContextHolder;
import com.bamboo.utils.Logger;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.logic.base.logicmanager.impl.BaseAppLogicManagerImpl;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUpdateResultLogicManagerDelegate;
import com.priletor.halfofftickets.logic.portal.AppDaoManagerPortal;
import com.priletor.halfofftickets.logic.system.logicmanager.ISystemLogicManager;
import com.priletor.halfofftickets.logic.system.logicmanager.delegate.ILoginLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.logicmanager.delegate.ILogoutLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.logicmanager.delegate.IVersionDetectionLogicManagerDelegate;
import com.priletor.halfofftickets.logic.system.model.SystemUser;
import com.priletor.halfofftickets.logic.system.notification.SystemUserLoginNotification;
import com.priletor.halfofftickets.logic.system.protocol.FindPasswordProtocolExecutor;
import com.priletor.halfofftickets.logic.system.protocol.LoginProtocolExecutor;
import com.priletor.halfofftickets.logic.system.protocol.LogoutProtocolExecutor;
import com.priletor.halfofftickets.logic.system.protocol.RegisterCheckProtocolExecutor;
import com.priletor.halfofftickets.logic.system.protocol.RegisterProtocolExecutor;
import com.priletor.halfofftickets.logic.system.protocol.VersionDetectionProtocolExecutor;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

public class SystemLogicManagerImpl extends BaseAppLogicManagerImpl implements
        ISystemLogicManager {

    private static final String TAG = "SystemLogicManagerImpl";

    public SystemLogicManagerImpl() {
    }

    /**
     * @see ISystemLogicManager#requestLogin(ILoginLogicManagerDelegate,
     * LoginProtocolExecutor)
     */
    @Override
    public void requestLogin(ILoginLogicManagerDelegate delegate,
                             LoginProtocolExecutor loginProtocol) {
        // The executor supplies the request and is then passed on with it and the delegate in one
        // sendRequest call; every request method below follows the same two steps.
        BaseProtocolRequest<?> request = loginProtocol.getRequest();
        sendRequest(request, delegate, loginProtocol);
    }

    /**
     * @see ISystemLogicManager#requestLogout(ILogoutLogicManagerDelegate,
     * LogoutProtocolExecutor)
     */
    @Override
    public void requestLogout(ILogoutLogicManagerDelegate delegate,
                              LogoutProtocolExecutor logoutProtocol) {
        BaseProtocolRequest<?> request = logoutProtocol.getRequest();
        sendRequest(request, delegate, logoutProtocol);
    }

    /**
     * @see ISystemLogicManager#requestVersionDetection(VersionDetectionProtocolExecutor,
     * IVersionDetectionLogicManagerDelegate)
     */
    @Override
    public void requestVersionDetection(
            VersionDetectionProtocolExecutor versionDetectionProtocol,
            IVersionDetectionLogicManagerDelegate delegate) {
        // Unlike the other request methods, this one takes the executor first and the delegate
        // second, so callers must match that order.
        BaseProtocolRequest<?> request = versionDetectionProtocol.getRequest();
        sendRequest(request, delegate, versionDetectionProtocol);
    }

    @Override
    public void requestRegister(IUpdateResultLogicManagerDelegate delegate,
                                RegisterProtocolExecutor registerProtocol) {
        // Registration, its check and password recovery all report through an
        // IUpdateResultLogicManagerDelegate rather than a dedicated delegate type.
        BaseProtocolRequest<?> request = registerProtocol.getRequest();
        sendRequest(request, delegate, registerProtocol);
    }

    @Override
    public void requestRegisterCheck(IUpdateResultLogicManagerDelegate delegate,
                                     RegisterCheckProtocolExecutor registerProtocol) {
        BaseProtocolRequest<?> request = registerProtocol.getRequest();
        sendRequest(request, delegate, registerProtocol);
    }

    @Override
    public void requestFindPassword(IUpdateResultLogicManagerDelegate delegate,
                                    FindPasswordProtocolExecutor findPwdProtocol) {
        BaseProtocolRequest<?> request = findPwdProtocol.getRequest();
        sendRequest(request, delegate, findPwdProtocol);
    }

    /**
     * @see ISystemLogicManager#getCurrentLoginedSystemUser()
     */
    @Override
    public SystemUser getCurrentLoginedSystemUser() {
        // Stays null unless a stored id exists and the database lookup completes without an
        // exception.
        SystemUser loginUser = null;
        // An empty stored id means no one is logged in, and the database is then not queried at
        // all.
        String id = this.getCurrentLoginedSystemUserName();
        if (!StringUtil.isEmptyOrNull(id)) {
            try {
                loginUser = AppDaoManagerPortal.systemUserDaoManager()
                        .findByPK(id);
            } catch (DaoManagerException e) {
                // A database error is logged and swallowed, so callers see null just as when no
                // user is logged in.
                Logger.e(TAG, "DaoManagerException", e);
            }
        }

        return loginUser;
    }

    @Override
    public String getCurrentLoginedSystemUserName() {
        // Reads the persisted login id, which is the key getCurrentLoginedSystemUser passes to
        // findByPK.
        String result = PropertyPersistanceUtil.getLoginId();
        // Empty strings become null, so callers need only a null check; a stored value of "" comes
        // back as null.
        if (StringUtil.isEmptyOrNull(result)) {
            result = null;
        }
        return result;
    }


    @Override
    public String getCurrentLoginedSystemUserPsw() {
        // Same empty-to-null rule as the id getter, applied to the persisted password.
        String result = PropertyPersistanceUtil.getLoginPsw();
        if (StringUtil.isEmptyOrNull(result)) {
            result = null;
        }
        return result;
    }


    @Override
    public void saveCurrentLoginedSystemUser(SystemUser user) {
        // The log line relies on SystemUser.toString, so it shows business unit and user name
        // only.
        Logger.i(TAG, String.format("saveCurrentLoginedSystemUser: %s", user));
        // A null user, or one whose id is null or empty, is ignored entirely: nothing is written
        // and no broadcast is sent, so an id-less user never becomes the logged-in one.
        if (user != null && !StringUtil.isEmptyOrNull(user.getmId())) {
            PropertyPersistanceUtil.saveLoginId(user.getmId());
            PropertyPersistanceUtil.saveLoginName(user.getmName());
            PropertyPersistanceUtil.saveLoginTel(user.getmPhone());
            PropertyPersistanceUtil.saveLoginEmail(user.getmEmail());
            // The broadcast follows the writes so receivers that re-read the login id see the new
            // value; it goes through the application context, not a caller's.
            sendSystemUserLoginNotification(ApplicationContextHolder
                    .getmApplication());
        }
    }

    @Override
    public void deleteCurrentLoginedSystemUser() {
        // Only name and id are cleared here, which makes both the id getter and
        // getCurrentLoginedSystemUser return null; no broadcast is sent on this path.
        PropertyPersistanceUtil.saveLoginName("");
        // The login id is what getCurrentLoginedSystemUserName reads.
        PropertyPersistanceUtil.saveLoginId(null);
    }

    @Override
    public void registerSystemUserLoginNotification(Context context,
                                                    SystemUserLoginNotification notification) {
        // The filter matches the same action string that sendSystemUserLoginNotification puts in
        // its Intent, so the two must keep using one constant.
        IntentFilter intentFilter = this.getSystemUserLoginIntent();
        // LocalBroadcastManager delivers only within this process; the receiver stays registered
        // until unregisterSystemUserLoginNotification is called with the same notification object.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                notification, intentFilter);
    }

    /**
     * A subclass can override this to change which actions the login receiver hears.
     */
    protected IntentFilter getSystemUserLoginIntent() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter
                .addAction(SystemUserLoginNotification.NOTIFICATION_NAME);
        return intentFilter;
    }

    @Override
    public void unregisterSystemUserLoginNotification(Context context,
                                                      SystemUserLoginNotification notification) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(
                notification);
    }

    @Override
    public void sendSystemUserLoginNotification(Context context) {
        // The Intent has no extras, so receivers learn only that a login was saved and must fetch
        // the user through this manager.
        Intent intent = new Intent(
                SystemUserLoginNotification.NOTIFICATION_NAME);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
