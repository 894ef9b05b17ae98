package com.sjb.comutil.db;

import com.lorrivel.AbstractDao;
import com.lorrivel.Property;
import com.lorrivel.SqlDatabase;
import com.sjb.comutil.db.bean.AdFbControllerBean;

public class AdFbControllerBeanDao extends AbstractDao<AdFbControllerBean> {
    public static class Properties {
    }

    public AdFbControllerBeanDao(SqlDatabase db) {
        super(db, AdFbControllerBean.class, "AD_FB_CONTROLLER_BEAN");
    }
}
