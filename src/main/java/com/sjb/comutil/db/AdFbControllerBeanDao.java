/*
 * Maps AdFbControllerBean to AD_FB_CONTROLLER_BEAN through BeanDao. The _id key is INTEGER PRIMARY
 * KEY; the two long times and three booleans are INTEGER NOT NULL, with booleans written as 1 or 0
 * and read back as true when the value is nonzero.
 */
package com.sjb.comutil.db;

import com.sjb.comutil.db.bean.AdFbControllerBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class AdFbControllerBeanDao extends BeanDao<AdFbControllerBean> {
    public static final String TABLENAME = "AD_FB_CONTROLLER_BEAN";

    /**
     * Ordinals 0 to 5 must be dense, and each third argument must name an AdFbControllerBean
     * field.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property LastCheckTime = new Property(1, long.class, "lastCheckTime", false, "LAST_CHECK_TIME");
        public static final Property LastErrCheckTime = new Property(2, long.class, "lastErrCheckTime", false, "LAST_ERR_CHECK_TIME");
        public static final Property Checked = new Property(3, boolean.class, "checked", false, "CHECKED");
        public static final Property CfgChange = new Property(4, boolean.class, "cfgChange", false, "CFG_CHANGE");
        public static final Property Reported = new Property(5, boolean.class, "reported", false, "REPORTED");
    }

    public AdFbControllerBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, AdFbControllerBean.class);
    }

    /**
     * Columns come from these Properties in ordinal order.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }
}
