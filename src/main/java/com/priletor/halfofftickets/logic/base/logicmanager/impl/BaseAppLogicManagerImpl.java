/*
 * App-level logic manager base adding no members; it binds the inherited business implementation
 * to the app interface.
 */
package com.priletor.halfofftickets.logic.base.logicmanager.impl;

import com.bamboo.businesslogic.base.logicmanager.impl.BaseBusinessLogicManagerImpl;
import com.priletor.halfofftickets.logic.base.logicmanager.IBaseAppLogicManager;

public class BaseAppLogicManagerImpl extends BaseBusinessLogicManagerImpl implements
		IBaseAppLogicManager {
}
