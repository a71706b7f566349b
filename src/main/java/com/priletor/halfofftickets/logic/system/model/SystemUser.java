/*
 * Persisted model of an app user, stored by ORMLite in the system_systemuser table with one String
 * column per field. It is either filled from a server JSON object, whose keys differ from the
 * column names, or left empty by the no-argument constructor ORMLite needs. modulePK returns the
 * id as the key, and daoManagerClass names SystemUserDaoManagerImpl as its DAO manager.
 * SystemLogicManagerImpl reads id, name, phone and email from it when saving the logged-in user,
 * and looks the row up again by that id.
 */
package com.priletor.halfofftickets.logic.system.model;

import com.bamboo.utils.JsonUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.priletor.halfofftickets.logic.base.model.BaseAppDBModule;
import com.priletor.halfofftickets.logic.system.daomanager.impl.SystemUserDaoManagerImpl;

import org.json.JSONObject;

@DatabaseTable(tableName = "system_systemuser")
public class SystemUser extends BaseAppDBModule {

    private static final long serialVersionUID = 1L;

    /**
     * The user id; modulePK returns it, and a null or empty value makes
     * saveCurrentLoginedSystemUser ignore the whole user.
     */
    @DatabaseField(columnName = "id")
    protected String mId = null;

    @DatabaseField(columnName = "name")
    protected String mName = null;

    @DatabaseField(columnName = "username")
    protected String mUserName = null;

    @DatabaseField(columnName = "businessunit")
    protected String mBusinessUnit = null;

    @DatabaseField(columnName = "position")
    protected String mPosition = null;

    @DatabaseField(columnName = "picurl")
    protected String mPicurl = null;

    @DatabaseField(columnName = "phone")
    protected String mPhone = null;

    @DatabaseField(columnName = "email")
    protected String mEmail = null;

    @DatabaseField(columnName = "address")
    protected String mAddress = null;

    @DatabaseField(columnName = "weixin")
    protected String mWeiXin = null;

    @DatabaseField(columnName = "zhifubao")
    protected String mZhiFuBao = null;

    @DatabaseField(columnName = "addtime")
    protected String mAddtime = null;

    /**
     * Password as read from the pwd key in the JSON, kept in its own column.
     */
    @DatabaseField(columnName = "psw")
    protected String mPsw = null;

    public SystemUser() {
        super();
    }

    /**
     * Maps JSON keys to fields with several renames: uid goes to mId, pwd to mPsw, logo to
     * mPicurl, danwei to mBusinessUnit and zhiwei to mPosition. A null json leaves every field
     * null, exactly like the no-argument constructor.
     */
    public SystemUser(JSONObject json) {
        super();
        if (json != null) {
            mId = JsonUtil.getString(json, "uid");
            mName = JsonUtil.getString(json, "name");
            mPsw = JsonUtil.getString(json, "pwd");
            mUserName = JsonUtil.getString(json, "username");
            mPicurl = JsonUtil.getString(json, "logo");
            mBusinessUnit = JsonUtil.getString(json, "danwei");
            mPosition = JsonUtil.getString(json, "zhiwei");
            mPhone = JsonUtil.getString(json, "phone");
            mEmail = JsonUtil.getString(json, "email");
            mAddress = JsonUtil.getString(json, "address");
            mWeiXin = JsonUtil.getString(json, "weixin");
            mZhiFuBao = JsonUtil.getString(json, "zhifubao");
            mAddtime = JsonUtil.getString(json, "addtime");
        }
    }

    /**
     * The key is the same id that SystemLogicManagerImpl stores as the login id and later passes
     * to findByPK.
     */
    @Override
    public String modulePK() {
        return mId;
    }

    /**
     * Returns the DAO manager class tied to this model, as the base DB type requires.
     */
    @Override
    public Class<?> daoManagerClass() {
        return SystemUserDaoManagerImpl.class;
    }

    public String getmAddress() {
        return mAddress;
    }

    public String getmAddtime() {
        return mAddtime;
    }

    public String getmBusinessUnit() {
        return mBusinessUnit;
    }

    public String getmEmail() {
        return mEmail;
    }

    /**
     * This is the value saveCurrentLoginedSystemUser checks for emptiness and persists as the
     * login id.
     */
    public String getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }

    public String getmPhone() {
        return mPhone;
    }

    public String getmPicurl() {
        return mPicurl;
    }

    public String getmPosition() {
        return mPosition;
    }

    public String getmPsw() {
        return mPsw;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setmAddtime(String mAddtime) {
        this.mAddtime = mAddtime;
    }

    public void setmBusinessUnit(String mBusinessUnit) {
        this.mBusinessUnit = mBusinessUnit;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public void setmPicurl(String mPicurl) {
        this.mPicurl = mPicurl;
    }

    public void setmPosition(String mPosition) {
        this.mPosition = mPosition;
    }

    public void setmPsw(String mPsw) {
        this.mPsw = mPsw;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmWeiXin() {
        return mWeiXin;
    }

    public void setmWeiXin(String mWeiXin) {
        this.mWeiXin = mWeiXin;
    }

    public String getmZhiFuBao() {
        return mZhiFuBao;
    }

    public void setmZhiFuBao(String mZhiFuBao) {
        this.mZhiFuBao = mZhiFuBao;
    }

    /**
     * Prints only business unit and user name, never id or password; a user with unit Sales and
     * user name jdoe gives "unit:Sales, name:jdoe".
     */
    @Override
    public String toString() {
        return String.format("unit:%s, name:%s", mBusinessUnit, mUserName);
    }

}
