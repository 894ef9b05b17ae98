package com.sjb.comutil.db;

import com.lorrivel.AbstractDao;
import com.lorrivel.Property;
import com.lorrivel.SqlDatabase;
import com.sjb.comutil.db.bean.AdFbBean;

public class AdFbBeanDao extends AbstractDao<AdFbBean> {
    public static class Properties {
        public static final Property SlotName = new Property("slotName");
    }

    public AdFbBeanDao(SqlDatabase db) {
        super(db, AdFbBean.class, "AD_FB_BEAN");
    }
}
