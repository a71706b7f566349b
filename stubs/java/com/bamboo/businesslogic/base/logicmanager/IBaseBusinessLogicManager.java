/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.base.logicmanager;

public interface IBaseBusinessLogicManager {
}
