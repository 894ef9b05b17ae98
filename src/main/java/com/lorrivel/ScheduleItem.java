package com.lorrivel;

/**
 * One schedule interval: its id, the string resource of its title and its length in ms, all zero
 * until set.
 */
public class ScheduleItem {
    private long interval;

    private int title;

    private int id;

    public long getInterval() {
        return interval;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
