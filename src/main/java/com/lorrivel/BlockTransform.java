package com.lorrivel;

/**
 * One step over a block. The cipher-state transforms keep their data in a shared CipherState.
 */
interface BlockTransform {
    void permute(byte[] in, byte[] out);
}
