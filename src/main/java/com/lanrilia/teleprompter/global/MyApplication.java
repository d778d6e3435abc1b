/*
 * Sets up the process-wide helpers once at startup and keeps one greenDAO session on
 * teleprompter.db for the whole process. checkMember reads two stored flags that the login, splash
 * and setting screens write, through the static instance set in onCreate. It can therefore only be
 * used after onCreate has run.
 */
package com.lanrilia.teleprompter.global;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.kongzue.dialogx.DialogX;
import com.lanrilia.teleprompter.database.greenDao.db.DaoMaster;
import com.lanrilia.teleprompter.database.greenDao.db.DaoSession;

public class MyApplication extends Application {
    private static MyApplication instance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        DialogX.init(this);
        // greenDAO's DevOpenHelper drops and recreates every table when the schema version
        // changes, so stored scripts do not survive such a change.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "teleprompter.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 1: not logged in, 0: a member, 2: logged in but not a member.
     */
    public static int checkMember() {
        if (!SPUtils.getSharedBooleanData(instance, "SettingFlag")) {
            return 1;
        }
        return SPUtils.getSharedBooleanData(instance, "member") ? 0 : 2;
    }
}
