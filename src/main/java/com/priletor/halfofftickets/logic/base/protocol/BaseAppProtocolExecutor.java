package com.priletor.halfofftickets.logic.base.protocol;

import com.bamboo.businesslogic.base.protocol.BaseBusinessProtocolLogicManagerExecutor;
import com.bamboo.commonlogic.module.BaseDBModule;
import com.bamboo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Protocol Executer base implementation for the application.
 * 
 */
public abstract class BaseAppProtocolExecutor extends BaseBusinessProtocolLogicManagerExecutor {

	private static final String TAG = "BaseAppProtocolExecutor";
	
	/**
	 * Convert list of objects to list of BaseDbModule
	 * 
	 * @param objects The list of original objects
	 * @return The converted list of objects
	 */
	protected List<BaseDBModule> convertToBaseDBModules(List<? extends Object> objects) {
		// A new list is always returned, and an empty input gives an empty list.
		List<BaseDBModule> baseDBModules = new ArrayList<BaseDBModule>();
		
		// Items that are not BaseDBModule are dropped with a warning, so the result can be shorter
		// than the input. A null list throws.
		for(Object object : objects) {
			if(object instanceof BaseDBModule) {
				baseDBModules.add((BaseDBModule)object);
			} else {
				Logger.w(TAG, "the module is not sublass of BaseDbModule!");
			}
		}
		
		return baseDBModules;
	}
}
