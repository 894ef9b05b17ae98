/*
 * Maps AdBean to the AD_BEAN table through BeanDao's reflective binding. The schema has nine
 * columns: _id as INTEGER PRIMARY KEY, SLOT_NAME and AD_ID as TEXT, CFG_CTR_RATE as REAL NOT NULL,
 * and the int and long counters as INTEGER NOT NULL.
 */
package com.sjb.comutil.db;

import com.sjb.comutil.db.bean.AdBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class AdBeanDao extends BeanDao<AdBean> {
    public static final String TABLENAME = "AD_BEAN";

    /**
     * Ordinals must run from 0 to 8 with no gaps, because BeanDao indexes its field array and the
     * column list by ordinal. The third argument must name an AdBean field, and the last is the
     * column name.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property SlotName = new Property(1, String.class, "slotName", false, "SLOT_NAME");
        public static final Property AdId = new Property(2, String.class, "adId", false, "AD_ID");
        public static final Property AdSubType = new Property(3, int.class, "adSubType", false, "AD_SUB_TYPE");
        public static final Property CfgShowTimes = new Property(4, int.class, "cfgShowTimes", false, "CFG_SHOW_TIMES");
        public static final Property CfgCtrRate = new Property(5, float.class, "cfgCtrRate", false, "CFG_CTR_RATE");
        public static final Property ShowTimes = new Property(6, int.class, "showTimes", false, "SHOW_TIMES");
        public static final Property ClickTimes = new Property(7, int.class, "clickTimes", false, "CLICK_TIMES");
        public static final Property UpdateTimes = new Property(8, long.class, "updateTimes", false, "UPDATE_TIMES");
    }

    public AdBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, AdBean.class);
    }

    /**
     * Builds the SQL from these Properties. With ifNotExists true, an existing AD_BEAN table is
     * left unchanged.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.class);
    }
}
