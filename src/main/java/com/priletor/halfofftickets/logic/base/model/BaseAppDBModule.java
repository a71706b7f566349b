package com.priletor.halfofftickets.logic.base.model;

import com.bamboo.businesslogic.base.model.BaseBusinessDBModule;
import com.bamboo.commonlogic.config.nodetextconfig.DefaultConfig;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

/**
 * Abstract DB module for business module's database. This database's
 * name is only application ID related.
 * 
 */
public abstract class BaseAppDBModule extends BaseBusinessDBModule {

	private static final long serialVersionUID = 1L;


	/**
	 * Overrides this method to return the concrete database name to decide
	 * which database this DB module should be created into
	 * 
	 * @return The database name
	 */
	@Override
	public String dbName() {
		PropertyPersistanceUtil.getHostName();
		PropertyPersistanceUtil.getOrgName();
		PropertyPersistanceUtil.getUserName();
		// The database name is the app ID alone, so every module using this default shares one
		// database.
		return DefaultConfig.getInstance().getAppId();
	}
	
}
