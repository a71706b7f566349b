/*
 * App-level DAO portal that adds only a public no-argument constructor.
 */
package com.priletor.halfofftickets.logic.portal;

import com.bamboo.businesslogic.portal.BusinessDaoPortal;

public class AppDaoPortal extends BusinessDaoPortal {


    public AppDaoPortal() {
    }

}
