/*
 * Holds one level of a nested ad grouping: its own ad units, child groups and filters. The
 * constructor sets them, and each getter returns the list reference it was given.
 */
package com.lorrivel;

import java.util.List;

public class AdGroup {
    private final List<AdUnit> adUnits;
    private final List<AdGroup> children;
    private final List<AdFilter> filters;

    AdGroup(final List<AdUnit> adUnits, final List<AdGroup> children, final List<AdFilter> filters) {
        this.adUnits = adUnits;
        this.children = children;
        this.filters = filters;
    }

    List<AdFilter> getFilters() {
        return this.filters;
    }

    List<AdGroup> getChildren() {
        return this.children;
    }

    List<AdUnit> getAdUnits() {
        return this.adUnits;
    }
}
