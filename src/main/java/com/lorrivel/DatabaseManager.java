/*
 * Opens a greenDAO database named "innerdata" through the generated DevOpenHelper and hands out
 * one DaoSession from a lazily created, process-wide instance. The session is built once, in the
 * constructor, so every caller shares it.
 */
package com.lorrivel;

import android.content.Context;

import com.sjb.comutil.db.DaoMaster;
import com.sjb.comutil.db.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {

    private DaoSession session;
    private static DatabaseManager instance;

    private void initDatabase(Context context){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "innerdata");
        Database db = helper.getWritableDb();

        DaoMaster master = new DaoMaster(db);
        session = master.newSession();
    }

    private DatabaseManager(Context context){
        initDatabase(context);
    }

    public static DatabaseManager getInstance(Context context){
        // Only the Context passed on the first call is used to open the database; later calls
        // ignore their argument.
        if (instance == null){
            instance = new DatabaseManager(context);
        }

        return instance;
    }


    public DaoSession getSession() {
        return session;
    }

}
