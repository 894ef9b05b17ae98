package com.lorrivel;

/**
 * Plain counters, all zero until set. The size is in bytes and held as a long.
 */
public class MemoryInfo {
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

}
