/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.portal;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates one instance per implementation class, on first use, and keeps it.
 */
public class BusinessLogicManagerPortal {

    private static final Map<Class<?>, Object> sInstances = new HashMap<Class<?>, Object>();

    static synchronized Object findInstance(Class<?> implClass) {
        Object instance = sInstances.get(implClass);
        if (instance == null) {
            try {
                instance = implClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + implClass, e);
            }
            sInstances.put(implClass, instance);
        }
        return instance;
    }

    public static Object findByLogicManagerClass(Class<?> implClass) {
        return findInstance(implClass);
    }
}
