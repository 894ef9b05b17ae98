package com.lorrivel;

/**
 * Plain counters, all zero until set. The size is in bytes and held as a long.
 */
public class ScheduleItem {
    private long sizeBytes;

    private int processCount;

    private int appCount;

    public long getSizeBytes() {
        return sizeBytes;
    }

    public int getProcessCount() {
        return processCount;
    }

    public void setProcessCount(int processCount) {
        this.processCount = processCount;
    }

    public int getAppCount() {
        return appCount;
    }

    public void setAppCount(int appCount) {
        this.appCount = appCount;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    /**
     * A schedule item's id is held in appCount.
     */
    public int getId() {
        return appCount;
    }

    /**
     * A schedule item's title string resource is held in processCount.
     */
    public int getTitle() {
        return processCount;
    }

}
