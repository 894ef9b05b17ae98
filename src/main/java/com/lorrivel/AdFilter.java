package com.lorrivel;

/**
 * An item type that AdGroup holds in a list; it has no members of its own.
 */
public class AdFilter {
}
