/*
 * Stand-in for the com.bamboo framework (not served anywhere): a small working replacement.
 */
package com.bamboo.businesslogic.base.dao.impl;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.bamboo.businesslogic.base.dao.IBaseBusinessDao;
import com.bamboo.businesslogic.base.model.BaseBusinessDBModule;
import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.foundation.ApplicationContextHolder;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * ORMLite DAO of the entity class named by the subclass's generic argument, in the database that
 * the entity's dbName() gives; its table is created on first use.
 */
public abstract class BaseBusinessDaoImpl<T extends BaseBusinessDBModule, PK extends Serializable>
        implements IBaseBusinessDao<T, PK> {

    private static Application sApplication = null;
    private static final Map<String, OrmLiteSqliteOpenHelper> sHelpers =
            new HashMap<String, OrmLiteSqliteOpenHelper>();

    private OrmLiteSqliteOpenHelper mHelper = null;
    private Dao<T, String> mDao = null;

    private static synchronized OrmLiteSqliteOpenHelper helper(String dbName) {
        Application application = ApplicationContextHolder.getmApplication();
        if (application != sApplication) {
            sHelpers.clear();
            sApplication = application;
        }
        OrmLiteSqliteOpenHelper helper = sHelpers.get(dbName);
        if (helper == null) {
            helper = new OrmLiteSqliteOpenHelper(application, dbName, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                        int oldVersion, int newVersion) {
                }
            };
            sHelpers.put(dbName, helper);
        }
        return helper;
    }

    @SuppressWarnings("unchecked")
    private Class<T> entityClass() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<T>) argument;
                }
            }
        }
        throw new IllegalStateException(getClass() + " names no entity class");
    }

    private synchronized Dao<T, String> dao() throws SQLException {
        Class<T> entityClass = entityClass();
        String dbName;
        try {
            dbName = entityClass.newInstance().dbName();
        } catch (ReflectiveOperationException e) {
            throw new SQLException(e);
        }
        OrmLiteSqliteOpenHelper helper = helper(dbName);
        if (mHelper != helper) {
            ConnectionSource connectionSource = helper.getConnectionSource();
            TableUtils.createTableIfNotExists(connectionSource, entityClass);
            mDao = DaoManager.createDao(connectionSource, entityClass);
            mHelper = helper;
        }
        return mDao;
    }

    @Override
    public T queryForPK(PK pk) throws DaoManagerException {
        try {
            return dao().queryForId(String.valueOf(pk));
        } catch (SQLException e) {
            throw new DaoManagerException("query failed", e);
        }
    }

    @Override
    public void createOrUpdate(T module) throws DaoManagerException {
        try {
            module.fillModulePK();
            dao().createOrUpdate(module);
        } catch (SQLException e) {
            throw new DaoManagerException("save failed", e);
        }
    }
}
