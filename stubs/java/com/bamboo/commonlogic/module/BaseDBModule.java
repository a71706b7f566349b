/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.commonlogic.module;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A module stored by ORMLite. Its table's key column is filled from modulePK() before each write.
 */
public abstract class BaseDBModule implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true, columnName = "module_pk")
    protected String mModulePK = null;

    public String modulePK() {
        return null;
    }

    public Class<?> daoManagerClass() {
        return null;
    }

    public String dbName() {
        return "bamboo";
    }

    public void fillModulePK() {
        mModulePK = modulePK();
    }
}
