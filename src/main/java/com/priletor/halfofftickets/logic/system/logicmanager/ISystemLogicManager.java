/*
 * Contract for the system logic manager, covering server-backed account actions and the logged-in
 * user kept in memory. Each request method receives a protocol executor and a delegate for the
 * result; requestVersionDetection takes these two in reverse order. The current-user methods read,
 * replace or clear that user, and the name and password getters read from the same in-memory data.
 * The three notification methods register, send and unregister a broadcast about a change of
 * logged-in user, each through an Android Context.
 */
package com.priletor.halfofftickets.logic.system.logicmanager;

import android.content.Context;

import com.priletor.halfofftickets.logic.base.logicmanager.IBaseAppLogicManager;
import com.priletor.halfofftickets.logic.business.logicmanager.delegate.IUpdateResultLogicManagerDelegate;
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

public interface ISystemLogicManager extends IBaseAppLogicManager {
	/** 请求登录 */
	void requestLogin(ILoginLogicManagerDelegate delegate,
			LoginProtocolExecutor executor);

	/** 请求注册检测 */
	void requestRegisterCheck(IUpdateResultLogicManagerDelegate delegate,
			RegisterCheckProtocolExecutor executor);

	/** 请求注册 */
	void requestRegister(IUpdateResultLogicManagerDelegate delegate,
			RegisterProtocolExecutor executor);

	/**
	 * Asks for password recovery, reporting through the same update-result delegate type as
	 * registration and the registration check.
	 */
	void requestFindPassword(IUpdateResultLogicManagerDelegate delegate,
                             FindPasswordProtocolExecutor executor);

	/** 请求退出登录 */
	void requestLogout(ILogoutLogicManagerDelegate delegate,
			LogoutProtocolExecutor executor);

	/** 请求版本检测 */
	void requestVersionDetection(VersionDetectionProtocolExecutor executor,
			IVersionDetectionLogicManagerDelegate delegate);

	SystemUser getCurrentLoginedSystemUser(); // 获取内存数据登录用户

	/**
	 * UserDetailProtocolExecutor calls this only after the same user has been written through the
	 * DAO manager, so memory follows the stored copy.
	 */
	void saveCurrentLoginedSystemUser(SystemUser mLoginedSystemUser);// 存储内存数据登录用户

	/**
	 * Clears only the in-memory user; the stored record is not named by this method.
	 */
	void deleteCurrentLoginedSystemUser(); // 删除内存数据登录用户

	String getCurrentLoginedSystemUserName(); // 获取内存数据登录用户名

	String getCurrentLoginedSystemUserPsw(); // 获取内存数据登录密码

	void registerSystemUserLoginNotification(Context context,
			SystemUserLoginNotification notification);// 注册广播 通知登录用户改变

	/**
	 * Receivers must have been registered with registerSystemUserLoginNotification on a Context to
	 * receive this broadcast.
	 */
	void sendSystemUserLoginNotification(Context context);// 发送广播 通知登录用户改变

	/**
	 * Takes the same notification object that was passed to registerSystemUserLoginNotification.
	 */
	void unregisterSystemUserLoginNotification(Context context,
			SystemUserLoginNotification notification);// 取消广播 通知登录用户改变
}
