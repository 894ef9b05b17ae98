package com.sjb.comutil.db;

import com.lorrivel.AbstractDao;
import com.lorrivel.Property;
import com.lorrivel.SqlDatabase;
import com.sjb.comutil.db.bean.AdControllerBean;

public class AdControllerBeanDao extends AbstractDao<AdControllerBean> {
    public static class Properties {
    }

    public AdControllerBeanDao(SqlDatabase db) {
        super(db, AdControllerBean.class, "AD_CONTROLLER_BEAN");
    }
}
