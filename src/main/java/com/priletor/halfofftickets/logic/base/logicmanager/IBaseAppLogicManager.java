package com.priletor.halfofftickets.logic.base.logicmanager;

import com.bamboo.businesslogic.base.logicmanager.IBaseBusinessLogicManager;

/**
 * The Business Logic Manager interface.
 *
 */
public interface IBaseAppLogicManager extends IBaseBusinessLogicManager {

}
