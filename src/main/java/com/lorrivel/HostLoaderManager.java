package com.lorrivel;

/**
 * A type that FragmentHost names; it has no members of its own.
 */
public class HostLoaderManager {
}
