package com.sjb.comutil.db;

import com.lorrivel.AbstractDao;
import com.lorrivel.Property;
import com.lorrivel.SqlDatabase;
import com.sjb.comutil.db.bean.AdBean;

public class AdBeanDao extends AbstractDao<AdBean> {
    public static class Properties {
        public static final Property SlotName = new Property("slotName");
    }

    public AdBeanDao(SqlDatabase db) {
        super(db, AdBean.class, "AD_BEAN");
    }
}
