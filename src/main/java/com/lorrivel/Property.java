package com.lorrivel;

/**
 * A column of a DAO's table.
 */
public class Property {
    final String column;

    public Property(String column) {
        this.column = column;
    }

    /**
     * A condition that the column equals the value, which is passed as a query parameter.
     */
    public Condition eq(Object value) {
        return new Condition(column + " = ?", String.valueOf(value));
    }

    public static class Condition {
        final String sql;
        final String arg;

        Condition(String sql, String arg) {
            this.sql = sql;
            this.arg = arg;
        }
    }
}
