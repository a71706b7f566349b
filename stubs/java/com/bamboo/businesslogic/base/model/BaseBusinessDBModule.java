/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.base.model;

import com.bamboo.commonlogic.module.BaseDBModule;

public abstract class BaseBusinessDBModule extends BaseDBModule {

    private static final long serialVersionUID = 1L;
}
