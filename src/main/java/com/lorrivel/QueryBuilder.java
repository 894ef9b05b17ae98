package com.lorrivel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a query over one DAO's table: every where condition must hold, orderBy puts the rows with
 * the largest value first (newest first for a time), and limit caps the row count.
 */
public class QueryBuilder<T> {
    private final AbstractDao<T> dao;
    private final List<String> conditions = new ArrayList<>();
    private final List<String> args = new ArrayList<>();
    private String orderBy;
    private String limit;

    public QueryBuilder(AbstractDao<T> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> where(Property.Condition condition) {
        conditions.add(condition.sql);
        args.add(condition.arg);
        return this;
    }

    public QueryBuilder<T> orderBy(Property property) {
        orderBy = property.column + " DESC";
        return this;
    }

    public QueryBuilder<T> limit(int count) {
        limit = String.valueOf(count);
        return this;
    }

    public QueryBuilder<T> build() {
        return this;
    }

    public List<T> list() {
        String where = conditions.isEmpty() ? null : TextUtils.join(" AND ", conditions);
        return dao.query(where, args.toArray(new String[0]), orderBy, limit);
    }

    /**
     * The one matching row, or null when none matches.
     */
    public T unique() {
        List<T> rows = list();
        if (rows.size() > 1) {
            throw new IllegalStateException("expected at most one row, found " + rows.size());
        }
        return rows.isEmpty() ? null : rows.get(0);
    }
}
