/*
 * Applies one fixed, branch-free sequence of bitwise AND, OR, XOR and complement steps to the
 * numbered word fields of a CipherState, which RoundPermutation receives in its constructor and
 * permute rewrites in place. Because every step is bitwise, each bit position of the words evolves
 * on its own: bit k of any result depends only on bit k of the words it reads. Data moves strictly
 * in statement order, with each block's outputs feeding the next. Many fields are reused as
 * scratch once their earlier value has been read for the last time, while others are updated by
 * XORing a freshly computed term into their prior content. Any holder of the same CipherState sees
 * these changes, and the next call starts from them.
 */
package com.lorrivel;

/**
 * Implements BlockTransform with a single method whose whole effect is the change it makes to the
 * CipherState it was built with. Two instances built on the same state object work on the same
 * words, so calls on them interleave through that object.
 */
final class RoundPermutation
  implements BlockTransform
{
  /**
   * Word store read and written by permute. It is assigned once and never replaced, so every
   * result of a call stays in this object and becomes input to the next call.
   */
  private final CipherState state;

  /**
   * Keeps the given object itself rather than a copy. No null check is made here, so a null state
   * only shows up as a NullPointerException at the first field access inside permute.
   */
  RoundPermutation(CipherState state)
  {
    this.state = state;
  }

  // Bitsliced boolean round over the shared state words; the byte arrays are not read here.
  @Override
  public final void permute(byte[] input, byte[] output) {
    // The first four assignments derive masks from w49 and w33, and this method never assigns
    // either of those words. None of the four results is reassigned before the block keyed on the
    // updated w41, which reads them there as ready-made masks.
    state.w111 = (state.w49 & state.w33);
    // XOR with 0xFFFFFFFF flips every bit, so this is w33 AND NOT w49. For w33 = 0b1100 and w49 =
    // 0b1010, NOT w49 ends in 0101 and the result is 0b0100, the bits set only in w33. The same
    // idiom is the complement step everywhere below.
    state.w91 = (state.w33 & (state.w49 ^ 0xFFFFFFFF));
    state.w68 = (state.w33 & (state.w91 ^ 0xFFFFFFFF));
    state.w82 = (state.w49 | state.w33);
    // w101 absorbs the incoming w24 here, and that combined value is then chained into w93, w75
    // and w87, so w24 reaches several words through this one XOR. w24 is overwritten much later,
    // and its reads after that point see the new value.
    state.w101 = (state.w101 ^ state.w24);
    state.w93 = (state.w101 ^ state.w93);
    state.w75 = (state.w93 ^ state.w75);
    // Clears in w75 every bit that is set in w12: for w75 = 0x0F and w12 = 0x05 the result is
    // 0x0A. The incoming w12 is read here and in the w52 block below. It is replaced only after
    // the w43 block, and the reads that follow that replacement see the new value.
    state.w75 = (state.w75 & (state.w12 ^ 0xFFFFFFFF));
    state.w75 = (state.w65 ^ state.w75);
    // Stores into w51 its old value XORed with the fresh w75. This update-by-XOR pattern recurs
    // for many words below: those words keep their prior content combined with a new term, whereas
    // words set by plain assignment are scratch whose earlier value is discarded.
    state.w51 = (state.w75 ^ state.w51);
    state.w87 = (state.w101 ^ state.w87);
    state.w135 = (state.w87 ^ state.w135);
    state.w74 = (state.w135 ^ state.w74);
    state.w29 = (state.w74 ^ state.w29);
    // w74's XOR-updated value survives only long enough to feed w29. w74 is then reused at once as
    // w29 AND NOT w53, and that masked value is the base that w74 is XOR-updated from again in the
    // w45 block.
    state.w74 = (state.w29 & (state.w53 ^ 0xFFFFFFFF));
    // The incoming w13 is read in several masks from here through the w140 chain, again in the
    // w130 update and once more when w138 is rebuilt before the w34 update. w13 becomes scratch
    // only at its first assignment, in the block that follows w34, so that assignment must stay
    // after all of these reads.
    state.w78 = (state.w13 & (state.w78 ^ 0xFFFFFFFF));
    state.w78 = (state.w92 ^ state.w78);
    state.w92 = (state.w138 & (state.w13 ^ 0xFFFFFFFF));
    state.w92 = (state.w81 ^ state.w92);
    // w37 gates the w13-based terms built for w92, w81 and w140, and later the rebuilt w138 term.
    // A zero bit in w37 zeroes the matching bit of each such term before it is combined.
    state.w92 = (state.w37 & state.w92);
    state.w128 = (state.w13 & (state.w128 ^ 0xFFFFFFFF));
    state.w128 = (state.w133 ^ state.w128);
    state.w81 = (state.w13 & state.w81);
    state.w81 = (state.w77 ^ state.w81);
    state.w81 = (state.w37 & state.w81);
    state.w129 = (state.w13 & state.w129);
    state.w129 = (state.w83 ^ state.w129);
    state.w81 = (state.w129 ^ state.w81);
    // w129 must be taken from w81 before w81 is narrowed on the next line. If the two lines were
    // swapped, w59 OR (w59 AND w81) would reduce to w59 alone. w129 is then held unchanged until
    // it is XORed with the rebuilt w138 to update w48.
    state.w129 = (state.w59 | state.w81);
    state.w81 = (state.w59 & state.w81);
    state.w140 = (state.w13 & (state.w140 ^ 0xFFFFFFFF));
    state.w140 = (state.w139 ^ state.w140);
    state.w92 = (state.w140 ^ state.w92);
    state.w140 = (state.w13 & (state.w136 ^ 0xFFFFFFFF));
    state.w140 = (state.w127 ^ state.w140);
    state.w140 = (state.w37 & (state.w140 ^ 0xFFFFFFFF));
    state.w140 = (state.w78 ^ state.w140);
    // w140 is masked here by the complement of the incoming w59 and folded with w92 into the
    // update of w52. w140 itself is kept and combined with w59 and w92 again before w62 is
    // updated.
    state.w78 = (state.w140 & (state.w59 ^ 0xFFFFFFFF));
    state.w78 = (state.w92 ^ state.w78);
    state.w52 = (state.w78 ^ state.w52);
    // w78 is a short-lived temporary here. It first holds w52 XOR w12, which is folded straight
    // into w88, and then w52 OR w12, which feeds the w127 and w87 terms. Each new assignment
    // discards the previous one, so every use has to stay between the two writes.
    state.w78 = (state.w52 ^ state.w12);
    state.w88 = (state.w78 ^ state.w88);
    state.w78 = (state.w52 | state.w12);
    state.w127 = (state.w44 & (state.w78 ^ 0xFFFFFFFF));
    state.w127 = (state.w28 & (state.w127 ^ 0xFFFFFFFF));
    state.w127 = (state.w70 ^ state.w127);
    // From here the block builds terms over w52, w12, w44, w28 and w60, then gates them with w36.
    // Several words enter with their incoming values and are consumed within it (w70, w72, w119,
    // w134, w108, w79 and w94). Each finished expression is folded into one of w6, w0, w15 or w18.
    state.w139 = (state.w52 ^ state.w44);
    state.w83 = (state.w12 & (state.w52 ^ 0xFFFFFFFF));
    state.w77 = (state.w83 & (state.w28 ^ 0xFFFFFFFF));
    state.w77 = (state.w60 & state.w77);
    state.w72 = (state.w83 ^ state.w72);
    state.w133 = (state.w44 & state.w83);
    state.w135 = (state.w44 & (state.w83 ^ 0xFFFFFFFF));
    state.w119 = (state.w135 ^ state.w119);
    state.w119 = (state.w60 & (state.w119 ^ 0xFFFFFFFF));
    state.w119 = (state.w127 ^ state.w119);
    // The same product w44 AND w83 is stored twice: once into w127 for the term combined with
    // w135, and once back into w83. The two copies then follow separate chains; w83 later meets
    // w78, w28 and w108.
    state.w127 = (state.w44 & state.w83);
    state.w83 = (state.w44 & state.w83);
    state.w135 = (state.w52 & state.w12);
    state.w127 = (state.w135 ^ state.w127);
    state.w127 = (state.w127 & (state.w28 ^ 0xFFFFFFFF));
    state.w87 = (state.w44 & state.w135);
    state.w87 = (state.w78 ^ state.w87);
    state.w87 = (state.w28 | state.w87);
    state.w87 = (state.w70 ^ state.w87);
    state.w135 = (state.w44 & state.w135);
    state.w135 = (state.w52 ^ state.w135);
    state.w135 = (state.w28 | state.w135);
    state.w135 = (state.w134 ^ state.w135);
    // Masking with the complement of w60 keeps only the bits where w60 is clear. For a term of
    // 0b1010 and w60 = 0b0110 the result is 0b1000. The opposite-polarity steps (w60 AND term)
    // choose the other half, so each bit of w60 picks which of the two terms survives.
    state.w135 = (state.w60 & (state.w135 ^ 0xFFFFFFFF));
    state.w108 = (state.w52 ^ state.w108);
    state.w134 = (state.w108 & (state.w28 ^ 0xFFFFFFFF));
    state.w134 = (state.w60 & state.w134);
    state.w70 = (state.w108 & (state.w28 ^ 0xFFFFFFFF));
    state.w78 = (state.w52 & (state.w12 ^ 0xFFFFFFFF));
    state.w101 = (state.w12 | state.w78);
    state.w133 = (state.w101 ^ state.w133);
    state.w70 = (state.w133 ^ state.w70);
    state.w70 = (state.w60 & state.w70);
    state.w70 = (state.w87 ^ state.w70);
    state.w87 = (state.w101 & (state.w28 ^ 0xFFFFFFFF));
    state.w87 = (state.w139 ^ state.w87);
    state.w135 = (state.w87 ^ state.w135);
    state.w79 = (state.w101 ^ state.w79);
    state.w79 = (state.w60 & (state.w79 ^ 0xFFFFFFFF));
    state.w79 = (state.w72 ^ state.w79);
    // w79 enters with its incoming value through the XOR with w101 above, is masked by NOT w60,
    // XORed with w72 and gated by NOT w36. The result waits for the w108 term, and their XOR
    // updates w18.
    state.w79 = (state.w36 & (state.w79 ^ 0xFFFFFFFF));
    state.w101 = (state.w44 & state.w101);
    state.w101 = (state.w28 & state.w101);
    state.w101 = (state.w139 ^ state.w101);
    state.w77 = (state.w101 ^ state.w77);
    state.w77 = (state.w36 & state.w77);
    state.w77 = (state.w119 ^ state.w77);
    // w6 takes its new value here. The next lines build two-input masks of it with w51 and w29
    // (OR, AND, XOR and the AND NOT variants). The block keyed on w43 later selects from these
    // masks instead of recomputing them.
    state.w6 = (state.w77 ^ state.w6);
    state.w77 = (state.w51 & (state.w6 ^ 0xFFFFFFFF));
    state.w119 = (state.w6 | state.w51);
    state.w101 = (state.w119 & (state.w6 ^ 0xFFFFFFFF));
    state.w139 = (state.w51 ^ state.w6);
    state.w72 = (state.w51 & state.w6);
    // Because w72 is w51 AND w6, this gives w6 AND NOT w51. For w6 = 0b1100 and w51 = 0b1010: w72
    // = 0b1000, and the result is 0b0100.
    state.w87 = (state.w6 & (state.w72 ^ 0xFFFFFFFF));
    state.w133 = (state.w29 & (state.w6 ^ 0xFFFFFFFF));
    state.w75 = (state.w6 | state.w29);
    state.w65 = (state.w29 & (state.w6 ^ 0xFFFFFFFF));
    // At this point w78 holds w52 AND NOT w12, so this term collects the bits of w44 that are not
    // in that set. It is folded into w127 and then through w94, gated by NOT w36, into the update
    // of w0.
    state.w93 = (state.w44 & (state.w78 ^ 0xFFFFFFFF));
    state.w127 = (state.w93 ^ state.w127);
    state.w94 = (state.w127 ^ state.w94);
    state.w94 = (state.w36 & (state.w94 ^ 0xFFFFFFFF));
    state.w94 = (state.w135 ^ state.w94);
    state.w0 = (state.w94 ^ state.w0);
    state.w83 = (state.w78 ^ state.w83);
    state.w83 = (state.w28 & state.w83);
    state.w83 = (state.w108 ^ state.w83);
    state.w134 = (state.w83 ^ state.w134);
    state.w134 = (state.w36 & (state.w134 ^ 0xFFFFFFFF));
    state.w134 = (state.w70 ^ state.w134);
    state.w15 = (state.w134 ^ state.w15);
    // The same value, w15 AND NOT w35, is stored into both w134 and w70, because each copy is
    // later XORed with a different term before use: w134 with a w135-derived term and w70 with a
    // w162-derived term. w83 takes the complementary selection, w15 AND w35.
    state.w134 = (state.w15 & (state.w35 ^ 0xFFFFFFFF));
    state.w70 = (state.w15 & (state.w35 ^ 0xFFFFFFFF));
    state.w83 = (state.w15 & state.w35);
    state.w108 = (state.w44 & state.w78);
    state.w108 = (state.w78 ^ state.w108);
    state.w108 = (state.w28 & state.w108);
    state.w108 = (state.w60 & (state.w108 ^ 0xFFFFFFFF));
    state.w108 = (state.w88 ^ state.w108);
    state.w79 = (state.w108 ^ state.w79);
    // w18 is updated from the w108 and w79 terms. Its new value later gates the combinations of
    // w8, w39 and w61 built after w39 is updated.
    state.w18 = (state.w79 ^ state.w18);
    state.w140 = (state.w59 & (state.w140 ^ 0xFFFFFFFF));
    state.w140 = (state.w92 ^ state.w140);
    // The new w62 drives the following block together with w38, w54, w30 and w9. w38, w54 and w9
    // are read here with their incoming values and are replaced only later, after their last reads
    // in this block; this method never assigns w30.
    state.w62 = (state.w140 ^ state.w62);
    state.w140 = (state.w38 & state.w62);
    state.w92 = (state.w54 & (state.w62 ^ 0xFFFFFFFF));
    state.w79 = (state.w38 & state.w92);
    state.w79 = (state.w79 & (state.w30 ^ 0xFFFFFFFF));
    // w137 and w122 both read the incoming w80 here, so these steps must come before the line that
    // overwrites w80 with w54 XOR w62.
    state.w137 = (state.w137 & (state.w62 ^ 0xFFFFFFFF));
    state.w137 = (state.w80 ^ state.w137);
    state.w122 = (state.w122 & state.w62);
    state.w122 = (state.w80 ^ state.w122);
    state.w80 = (state.w54 ^ state.w62);
    state.w105 = (state.w80 ^ state.w105);
    state.w108 = (state.w30 & (state.w105 ^ 0xFFFFFFFF));
    // Three words receive the identical value w38 AND w80. Each is then taken along its own chain:
    // w94 right away, w88 after XOR with w89, and w78 in the w127 term further down.
    state.w88 = (state.w38 & state.w80);
    state.w78 = (state.w38 & state.w80);
    state.w94 = (state.w38 & state.w80);
    state.w94 = (state.w92 ^ state.w94);
    state.w94 = (state.w94 & state.w30);
    state.w94 = (state.w98 ^ state.w94);
    // Each result in this block is gated by w9 in one polarity or the other before it is combined.
    // A bit set in w9 keeps the selected term at that position; this line, with the complement,
    // keeps the term where w9 is clear.
    state.w94 = (state.w9 & (state.w94 ^ 0xFFFFFFFF));
    state.w80 = (state.w38 & (state.w80 ^ 0xFFFFFFFF));
    state.w80 = (state.w54 ^ state.w80);
    state.w108 = (state.w80 ^ state.w108);
    state.w98 = (state.w38 & (state.w62 ^ 0xFFFFFFFF));
    state.w98 = (state.w62 ^ state.w98);
    state.w84 = (state.w62 & (state.w84 ^ 0xFFFFFFFF));
    state.w84 = (state.w85 ^ state.w84);
    state.w95 = (state.w62 & (state.w95 ^ 0xFFFFFFFF));
    state.w95 = (state.w89 ^ state.w95);
    state.w95 = (state.w9 & state.w95);
    state.w95 = (state.w122 ^ state.w95);
    state.w31 = (state.w95 ^ state.w31);
    state.w110 = (state.w110 & (state.w62 ^ 0xFFFFFFFF));
    state.w110 = (state.w89 ^ state.w110);
    state.w110 = (state.w9 & state.w110);
    state.w110 = (state.w137 ^ state.w110);
    // w27 is updated from the w137 term gated by w9. The next two lines immediately pair it with
    // w87 from the w6 masks and with w35, which this method never assigns.
    state.w27 = (state.w110 ^ state.w27);
    state.w110 = (state.w27 | state.w87);
    state.w137 = (state.w27 | state.w35);
    state.w89 = (state.w62 | state.w54);
    state.w103 = (state.w89 ^ state.w103);
    state.w86 = (state.w103 ^ state.w86);
    state.w79 = (state.w103 ^ state.w79);
    state.w79 = (state.w9 & state.w79);
    state.w103 = (state.w38 & state.w89);
    state.w103 = (state.w92 ^ state.w103);
    state.w95 = (state.w103 & state.w30);
    state.w88 = (state.w89 ^ state.w88);
    state.w88 = (state.w30 & (state.w88 ^ 0xFFFFFFFF));
    state.w88 = (state.w80 ^ state.w88);
    state.w88 = (state.w9 & (state.w88 ^ 0xFFFFFFFF));
    state.w88 = (state.w108 ^ state.w88);
    // Masking by NOT w46 keeps bits only where w46 is clear; the w103 and w94 terms use w46 OR
    // term instead, which forces ones where w46 is set. The incoming w46 is read only in these
    // places and is replaced in the w43 block.
    state.w88 = (state.w88 & (state.w46 ^ 0xFFFFFFFF));
    state.w108 = (state.w89 & (state.w62 ^ 0xFFFFFFFF));
    state.w122 = (state.w38 & (state.w108 ^ 0xFFFFFFFF));
    state.w122 = (state.w30 & (state.w122 ^ 0xFFFFFFFF));
    state.w85 = (state.w38 & (state.w108 ^ 0xFFFFFFFF));
    state.w85 = (state.w92 ^ state.w85);
    state.w85 = (state.w85 & (state.w30 ^ 0xFFFFFFFF));
    state.w85 = (state.w103 ^ state.w85);
    state.w85 = (state.w9 & (state.w85 ^ 0xFFFFFFFF));
    state.w71 = (state.w108 ^ state.w71);
    state.w71 = (state.w30 | state.w71);
    state.w71 = (state.w105 ^ state.w71);
    state.w105 = (state.w62 & (state.w54 ^ 0xFFFFFFFF));
    state.w103 = (state.w38 & state.w105);
    state.w105 = (state.w38 & state.w105);
    state.w105 = (state.w108 ^ state.w105);
    state.w105 = (state.w30 & (state.w105 ^ 0xFFFFFFFF));
    state.w105 = (state.w80 ^ state.w105);
    state.w105 = (state.w9 & state.w105);
    state.w105 = (state.w71 ^ state.w105);
    state.w88 = (state.w105 ^ state.w88);
    // w59 is updated only after its incoming value has fed the w129, w81, w78 and w140 masks near
    // the start. The reads of w59 in the w43 block see this new value.
    state.w59 = (state.w88 ^ state.w59);
    state.w130 = (state.w62 & (state.w130 ^ 0xFFFFFFFF));
    state.w130 = (state.w109 ^ state.w130);
    state.w130 = (state.w9 & (state.w130 ^ 0xFFFFFFFF));
    state.w130 = (state.w84 ^ state.w130);
    // w13 is still its incoming value here. w130 receives the gated w84 term combined with it, and
    // this method does not read w130 again.
    state.w130 = (state.w130 ^ state.w13);
    state.w69 = (state.w69 & state.w62);
    state.w69 = (state.w66 ^ state.w69);
    state.w69 = (state.w9 & (state.w69 ^ 0xFFFFFFFF));
    state.w66 = (state.w38 & state.w62);
    state.w116 = (state.w62 & (state.w116 ^ 0xFFFFFFFF));
    state.w116 = (state.w114 ^ state.w116);
    state.w69 = (state.w116 ^ state.w69);
    // w41 is updated here, and the run that follows combines it with the four masks prepared from
    // w49 and w33 at the start, and with w76 and w132. w76 and w132 are overwritten inside this
    // run only after their last reads as inputs, so the order of these lines matters.
    state.w41 = (state.w69 ^ state.w41);
    state.w69 = (state.w41 | state.w76);
    state.w69 = (state.w49 ^ state.w69);
    state.w82 = (state.w41 | state.w82);
    state.w82 = (state.w132 ^ state.w82);
    state.w116 = (state.w33 & (state.w41 ^ 0xFFFFFFFF));
    state.w116 = (state.w111 ^ state.w116);
    state.w114 = (state.w41 | state.w91);
    state.w114 = (state.w132 ^ state.w114);
    state.w84 = (state.w132 & (state.w41 ^ 0xFFFFFFFF));
    state.w84 = (state.w68 ^ state.w84);
    state.w68 = (state.w41 | state.w49);
    state.w68 = (state.w49 ^ state.w68);
    state.w109 = (state.w76 & (state.w41 ^ 0xFFFFFFFF));
    state.w88 = (state.w132 ^ state.w41);
    state.w105 = (state.w49 & (state.w41 ^ 0xFFFFFFFF));
    state.w105 = (state.w111 ^ state.w105);
    state.w111 = (state.w91 & (state.w41 ^ 0xFFFFFFFF));
    state.w71 = (state.w33 & (state.w41 ^ 0xFFFFFFFF));
    state.w80 = (state.w41 | state.w132);
    state.w108 = (state.w49 & (state.w41 ^ 0xFFFFFFFF));
    state.w108 = (state.w49 ^ state.w108);
    state.w76 = (state.w76 & (state.w41 ^ 0xFFFFFFFF));
    state.w76 = (state.w132 ^ state.w76);
    state.w132 = (state.w33 & (state.w41 ^ 0xFFFFFFFF));
    state.w132 = (state.w49 ^ state.w132);
    state.w92 = (state.w49 & (state.w41 ^ 0xFFFFFFFF));
    state.w135 = (state.w41 | state.w33);
    // This block builds further terms from w62 and w54 (w127 = w54 AND w62 and the words derived
    // from it), gated by w30, w9 and w46. It produces the updates of w61, w10 and w4.
    state.w127 = (state.w54 & state.w62);
    state.w93 = (state.w62 & (state.w127 ^ 0xFFFFFFFF));
    state.w126 = (state.w93 ^ state.w126);
    state.w126 = (state.w30 & (state.w126 ^ 0xFFFFFFFF));
    state.w126 = (state.w140 ^ state.w126);
    state.w126 = (state.w9 & state.w126);
    state.w103 = (state.w93 ^ state.w103);
    state.w122 = (state.w103 ^ state.w122);
    state.w122 = (state.w9 & (state.w122 ^ 0xFFFFFFFF));
    state.w103 = (state.w127 & state.w30);
    state.w103 = (state.w78 ^ state.w103);
    state.w103 = (state.w9 & state.w103);
    state.w103 = (state.w86 ^ state.w103);
    state.w103 = (state.w46 | state.w103);
    state.w66 = (state.w127 ^ state.w66);
    state.w66 = (state.w30 | state.w66);
    state.w86 = (state.w127 ^ state.w38);
    state.w66 = (state.w86 ^ state.w66);
    state.w94 = (state.w66 ^ state.w94);
    state.w94 = (state.w46 | state.w94);
    state.w86 = (state.w86 ^ state.w30);
    state.w79 = (state.w86 ^ state.w79);
    state.w103 = (state.w79 ^ state.w103);
    state.w61 = (state.w103 ^ state.w61);
    state.w103 = (state.w127 & (state.w30 ^ 0xFFFFFFFF));
    state.w127 = (state.w38 & state.w127);
    state.w127 = (state.w89 ^ state.w127);
    state.w103 = (state.w127 ^ state.w103);
    state.w85 = (state.w103 ^ state.w85);
    state.w94 = (state.w85 ^ state.w94);
    state.w10 = (state.w94 ^ state.w10);
    state.w95 = (state.w127 ^ state.w95);
    state.w122 = (state.w95 ^ state.w122);
    state.w95 = (state.w30 & (state.w62 ^ 0xFFFFFFFF));
    state.w95 = (state.w98 ^ state.w95);
    state.w126 = (state.w95 ^ state.w126);
    state.w126 = (state.w126 & (state.w46 ^ 0xFFFFFFFF));
    state.w126 = (state.w122 ^ state.w126);
    state.w4 = (state.w126 ^ state.w4);
    // w126 and w95 both start as w0 OR w4. w126 is later combined with w106 (w4 XOR w7) and gated
    // by w23, while w95 is ORed with w23 and then combined with w99.
    state.w126 = (state.w0 | state.w4);
    state.w122 = (state.w4 & (state.w0 ^ 0xFFFFFFFF));
    state.w95 = (state.w0 | state.w4);
    // This is the last read of the incoming w13. The rebuilt w138 also feeds the w48 update, much
    // later, through the held w129.
    state.w138 = (state.w13 & state.w138);
    state.w138 = (state.w136 ^ state.w138);
    state.w138 = (state.w37 & (state.w138 ^ 0xFFFFFFFF));
    state.w138 = (state.w128 ^ state.w138);
    state.w81 = (state.w138 ^ state.w81);
    state.w34 = (state.w81 ^ state.w34);
    // From here to the w23 update, the words w34, w1, w56, w5 and w26 are combined, and w25 gates
    // the final terms. This method never assigns w1, w5, w56 or w26, so only w34's earlier update
    // ties this block in order.
    state.w81 = (state.w34 ^ state.w1);
    state.w128 = (state.w56 & state.w81);
    state.w136 = (state.w81 | state.w5);
    // First assignment to w13 as scratch: it becomes (w81 XOR (w56 AND NOT w81)) AND NOT w5. The
    // incoming w13 is no longer needed.
    state.w13 = (state.w56 & (state.w81 ^ 0xFFFFFFFF));
    state.w13 = (state.w81 ^ state.w13);
    state.w13 = (state.w13 & (state.w5 ^ 0xFFFFFFFF));
    state.w98 = (state.w56 & state.w81);
    state.w98 = (state.w1 ^ state.w98);
    state.w98 = (state.w98 & state.w26);
    state.w81 = (state.w81 ^ state.w56);
    state.w127 = (state.w1 & (state.w34 ^ 0xFFFFFFFF));
    state.w94 = (state.w56 & state.w127);
    state.w94 = (state.w1 ^ state.w94);
    state.w94 = (state.w5 | state.w94);
    state.w85 = (state.w56 & state.w127);
    state.w85 = (state.w85 & (state.w5 ^ 0xFFFFFFFF));
    state.w128 = (state.w127 ^ state.w128);
    state.w128 = (state.w128 & (state.w5 ^ 0xFFFFFFFF));
    state.w127 = (state.w34 & (state.w1 ^ 0xFFFFFFFF));
    state.w103 = (state.w56 & state.w127);
    state.w89 = (state.w5 & state.w103);
    state.w89 = (state.w103 ^ state.w89);
    state.w89 = (state.w26 & (state.w89 ^ 0xFFFFFFFF));
    state.w85 = (state.w103 ^ state.w85);
    state.w85 = (state.w85 & state.w26);
    state.w79 = (state.w56 & state.w127);
    state.w127 = (state.w56 & state.w127);
    state.w86 = (state.w56 & (state.w34 ^ 0xFFFFFFFF));
    state.w66 = (state.w34 | state.w1);
    state.w78 = (state.w56 & state.w66);
    state.w94 = (state.w78 ^ state.w94);
    state.w78 = (state.w56 & (state.w66 ^ 0xFFFFFFFF));
    state.w93 = (state.w5 | state.w78);
    state.w93 = (state.w81 ^ state.w93);
    state.w85 = (state.w93 ^ state.w85);
    state.w93 = (state.w66 & (state.w1 ^ 0xFFFFFFFF));
    state.w79 = (state.w93 ^ state.w79);
    state.w128 = (state.w79 ^ state.w128);
    state.w128 = (state.w26 & (state.w128 ^ 0xFFFFFFFF));
    state.w128 = (state.w94 ^ state.w128);
    state.w86 = (state.w93 ^ state.w86);
    state.w86 = (state.w5 & (state.w86 ^ 0xFFFFFFFF));
    state.w144 = (state.w34 & state.w144);
    state.w144 = (state.w142 ^ state.w144);
    // w3 is updated from the w34-gated w144 term. The lines that follow form every common
    // two-input function of w3 and w29 and combine each with w6, so later code can take masks over
    // those three words.
    state.w3 = (state.w144 ^ state.w3);
    state.w144 = (state.w3 & (state.w29 ^ 0xFFFFFFFF));
    state.w142 = (state.w144 & (state.w6 ^ 0xFFFFFFFF));
    state.w144 = (state.w144 ^ state.w6);
    state.w94 = (state.w29 & state.w3);
    state.w79 = (state.w3 & (state.w94 ^ 0xFFFFFFFF));
    state.w133 = (state.w79 ^ state.w133);
    state.w79 = (state.w94 ^ state.w6);
    state.w140 = (state.w94 & (state.w6 ^ 0xFFFFFFFF));
    state.w140 = (state.w94 ^ state.w140);
    state.w94 = (state.w6 | state.w3);
    state.w94 = (state.w29 ^ state.w94);
    state.w118 = (state.w29 & (state.w3 ^ 0xFFFFFFFF));
    state.w142 = (state.w118 ^ state.w142);
    state.w118 = (state.w3 & (state.w6 ^ 0xFFFFFFFF));
    state.w118 = (state.w3 ^ state.w118);
    state.w107 = (state.w29 ^ state.w3);
    state.w115 = (state.w107 & (state.w6 ^ 0xFFFFFFFF));
    state.w113 = (state.w3 | state.w29);
    state.w75 = (state.w113 ^ state.w75);
    state.w117 = (state.w113 & (state.w6 ^ 0xFFFFFFFF));
    state.w117 = (state.w3 ^ state.w117);
    state.w115 = (state.w113 ^ state.w115);
    state.w113 = (state.w6 | state.w3);
    state.w131 = (state.w6 | state.w3);
    state.w131 = (state.w107 ^ state.w131);
    // w107 is reused as scratch here; its previous content, w29 XOR w3, was consumed by the w115
    // and w131 terms just above.
    state.w107 = (state.w56 & (state.w34 ^ 0xFFFFFFFF));
    state.w107 = (state.w34 ^ state.w107);
    state.w86 = (state.w107 ^ state.w86);
    state.w112 = (state.w5 & state.w107);
    state.w112 = (state.w107 ^ state.w112);
    state.w107 = (state.w107 | state.w5);
    state.w107 = (state.w78 ^ state.w107);
    state.w107 = (state.w26 & (state.w107 ^ 0xFFFFFFFF));
    state.w107 = (state.w86 ^ state.w107);
    state.w107 = (state.w25 & state.w107);
    state.w107 = (state.w128 ^ state.w107);
    // w23 is updated from the w128 and w107 terms. It then gates many later terms, both as a mask
    // and in OR form, for example the w95 step on the next line.
    state.w23 = (state.w107 ^ state.w23);
    state.w95 = (state.w23 | state.w95);
    state.w67 = (state.w34 & (state.w67 ^ 0xFFFFFFFF));
    state.w67 = (state.w125 ^ state.w67);
    state.w8 = (state.w67 ^ state.w8);
    state.w67 = (state.w29 & state.w8);
    state.w125 = (state.w67 & (state.w53 ^ 0xFFFFFFFF));
    state.w125 = (state.w67 ^ state.w125);
    // w67 is w61 AND w8 taken with the updated w61 and w8. It is held until w22 is updated, where
    // it is split by w22 and its complement.
    state.w67 = (state.w61 & state.w8);
    state.w107 = (state.w53 | state.w8);
    state.w128 = (state.w53 | state.w8);
    state.w86 = (state.w29 & (state.w8 ^ 0xFFFFFFFF));
    state.w107 = (state.w86 ^ state.w107);
    state.w86 = (state.w29 & state.w8);
    state.w78 = (state.w8 & (state.w53 ^ 0xFFFFFFFF));
    state.w141 = (state.w56 & (state.w34 ^ 0xFFFFFFFF));
    state.w100 = (state.w5 & (state.w141 ^ 0xFFFFFFFF));
    state.w100 = (state.w34 ^ state.w100);
    state.w100 = (state.w26 & state.w100);
    state.w100 = (state.w112 ^ state.w100);
    state.w100 = (state.w25 & (state.w100 ^ 0xFFFFFFFF));
    state.w141 = (state.w141 & (state.w5 ^ 0xFFFFFFFF));
    state.w141 = (state.w103 ^ state.w141);
    state.w141 = (state.w26 & (state.w141 ^ 0xFFFFFFFF));
    state.w141 = (state.w13 ^ state.w141);
    state.w141 = (state.w25 & state.w141);
    state.w141 = (state.w85 ^ state.w141);
    state.w39 = (state.w141 ^ state.w39);
    // This run forms combinations of w8, w39 and w61, several gated by w18. It introduces w145
    // through w157 and reuses w143 and w148 to hold them. Each is kept until the block that
    // follows the w22 update, where w22 or its complement selects among them.
    state.w141 = (state.w55 ^ state.w39);
    state.w85 = (state.w141 & (state.w63 ^ 0xFFFFFFFF));
    state.w13 = (state.w61 & state.w39);
    state.w103 = (state.w8 ^ state.w39);
    state.w112 = (state.w103 ^ state.w61);
    state.w99 = (state.w61 & (state.w103 ^ 0xFFFFFFFF));
    state.w99 = (state.w8 ^ state.w99);
    state.w120 = (state.w39 | state.w55);
    state.w145 = (state.w63 | state.w39);
    state.w143 = (state.w39 & (state.w8 ^ 0xFFFFFFFF));
    state.w13 = (state.w143 ^ state.w13);
    state.w102 = (state.w61 & state.w143);
    state.w102 = (state.w39 ^ state.w102);
    state.w106 = (state.w61 & (state.w143 ^ 0xFFFFFFFF));
    state.w106 = (state.w8 ^ state.w106);
    state.w106 = (state.w18 & state.w106);
    state.w146 = (state.w39 & (state.w143 ^ 0xFFFFFFFF));
    state.w147 = (state.w8 & state.w39);
    state.w147 = (state.w61 & state.w147);
    state.w148 = (state.w8 & (state.w39 ^ 0xFFFFFFFF));
    state.w149 = (state.w61 & (state.w148 ^ 0xFFFFFFFF));
    state.w149 = (state.w103 ^ state.w149);
    state.w150 = (state.w61 & (state.w148 ^ 0xFFFFFFFF));
    state.w151 = (state.w39 | state.w148);
    state.w152 = (state.w61 & state.w151);
    // w152 and w151 both take w61 AND w151. w152 is held for the w22 selection, while w151 is
    // folded on at once with w143 and w18.
    state.w151 = (state.w61 & state.w151);
    state.w151 = (state.w143 ^ state.w151);
    state.w151 = (state.w18 & state.w151);
    state.w153 = (state.w61 & state.w148);
    state.w153 = (state.w18 & (state.w153 ^ 0xFFFFFFFF));
    state.w154 = (state.w61 & state.w148);
    state.w154 = (state.w148 ^ state.w154);
    state.w154 = (state.w18 & (state.w154 ^ 0xFFFFFFFF));
    state.w155 = (state.w61 & (state.w148 ^ 0xFFFFFFFF));
    state.w155 = (state.w148 ^ state.w155);
    state.w156 = (state.w61 & state.w148);
    state.w156 = (state.w103 ^ state.w156);
    state.w103 = (state.w61 & state.w148);
    state.w103 = (state.w146 ^ state.w103);
    state.w146 = (state.w61 & state.w39);
    state.w146 = (state.w39 ^ state.w146);
    state.w146 = (state.w18 & state.w146);
    state.w157 = (state.w8 | state.w39);
    state.w150 = (state.w157 ^ state.w150);
    state.w157 = (state.w61 & (state.w157 ^ 0xFFFFFFFF));
    state.w157 = (state.w39 ^ state.w157);
    state.w73 = (state.w73 & state.w34);
    state.w73 = (state.w96 ^ state.w73);
    state.w57 = (state.w73 ^ state.w57);
    // w80 still holds w41 OR w132 from the w41 run. ORing it with the new w57 and XORing in w76
    // gives the term that w105 later uses.
    state.w80 = (state.w57 | state.w80);
    state.w80 = (state.w76 ^ state.w80);
    state.w73 = (state.w57 & (state.w35 ^ 0xFFFFFFFF));
    state.w96 = (state.w73 & (state.w27 ^ 0xFFFFFFFF));
    state.w96 = (state.w73 ^ state.w96);
    state.w158 = (state.w96 | state.w15);
    state.w73 = (state.w27 | state.w73);
    state.w73 = (state.w57 ^ state.w73);
    state.w73 = (state.w15 & (state.w73 ^ 0xFFFFFFFF));
    state.w92 = (state.w57 & (state.w92 ^ 0xFFFFFFFF));
    state.w92 = (state.w69 ^ state.w92);
    state.w92 = (state.w15 & state.w92);
    state.w68 = (state.w57 & (state.w68 ^ 0xFFFFFFFF));
    state.w68 = (state.w76 ^ state.w68);
    state.w92 = (state.w68 ^ state.w92);
    state.w69 = (state.w57 & (state.w49 ^ 0xFFFFFFFF));
    state.w69 = (state.w114 ^ state.w69);
    state.w69 = (state.w69 ^ state.w15);
    state.w159 = (state.w135 & (state.w57 ^ 0xFFFFFFFF));
    state.w159 = (state.w88 ^ state.w159);
    state.w135 = (state.w57 & state.w135);
    state.w135 = (state.w109 ^ state.w135);
    state.w116 = (state.w116 & state.w57);
    state.w116 = (state.w91 ^ state.w116);
    state.w116 = (state.w15 | state.w116);
    state.w116 = (state.w159 ^ state.w116);
    state.w88 = (state.w57 & state.w88);
    state.w88 = (state.w111 ^ state.w88);
    state.w88 = (state.w88 & (state.w15 ^ 0xFFFFFFFF));
    state.w111 = (state.w57 | state.w15);
    state.w111 = (state.w96 ^ state.w111);
    state.w132 = (state.w132 & state.w57);
    state.w132 = (state.w15 | state.w132);
    state.w132 = (state.w135 ^ state.w132);
    state.w132 = (state.w23 | state.w132);
    state.w132 = (state.w92 ^ state.w132);
    // w36 gets its new value from a term gated by w23. Every later read of w36, in the w20 and w28
    // groups, sees this value; the incoming w36 was read only in the w52 block.
    state.w36 = (state.w132 ^ state.w36);
    state.w132 = (state.w35 & state.w57);
    // Four words receive the same w132 AND NOT w27 value. Each continues along its own chain: w92
    // and w135 are XORed with different terms, w159 is masked with NOT w15, and w96 is later
    // combined with w161.
    state.w92 = (state.w132 & (state.w27 ^ 0xFFFFFFFF));
    state.w135 = (state.w132 & (state.w27 ^ 0xFFFFFFFF));
    state.w159 = (state.w132 & (state.w27 ^ 0xFFFFFFFF));
    state.w159 = (state.w159 & (state.w15 ^ 0xFFFFFFFF));
    state.w159 = (state.w96 ^ state.w159);
    state.w96 = (state.w132 & (state.w27 ^ 0xFFFFFFFF));
    state.w91 = (state.w57 ^ state.w35);
    state.w92 = (state.w91 ^ state.w92);
    state.w92 = (state.w15 & state.w92);
    state.w160 = (state.w91 & (state.w27 ^ 0xFFFFFFFF));
    state.w161 = (state.w91 ^ state.w27);
    state.w73 = (state.w161 ^ state.w73);
    state.w161 = (state.w108 & state.w57);
    state.w161 = (state.w109 ^ state.w161);
    state.w108 = (state.w108 & state.w57);
    state.w108 = (state.w82 ^ state.w108);
    state.w108 = (state.w108 | state.w15);
    state.w108 = (state.w161 ^ state.w108);
    state.w108 = (state.w108 & (state.w23 ^ 0xFFFFFFFF));
    state.w161 = (state.w35 & (state.w57 ^ 0xFFFFFFFF));
    state.w82 = (state.w35 & (state.w161 ^ 0xFFFFFFFF));
    state.w137 = (state.w82 ^ state.w137);
    state.w135 = (state.w82 ^ state.w135);
    state.w109 = (state.w15 & (state.w135 ^ 0xFFFFFFFF));
    state.w134 = (state.w135 ^ state.w134);
    state.w135 = (state.w27 | state.w82);
    state.w135 = (state.w91 ^ state.w135);
    state.w92 = (state.w135 ^ state.w92);
    state.w135 = (state.w27 | state.w82);
    state.w135 = (state.w35 ^ state.w135);
    state.w135 = (state.w15 & (state.w135 ^ 0xFFFFFFFF));
    state.w135 = (state.w137 ^ state.w135);
    state.w82 = (state.w27 | state.w82);
    state.w82 = (state.w132 ^ state.w82);
    state.w83 = (state.w82 ^ state.w83);
    state.w132 = (state.w161 & (state.w27 ^ 0xFFFFFFFF));
    state.w132 = (state.w35 ^ state.w132);
    state.w137 = (state.w15 | state.w132);
    state.w137 = (state.w35 ^ state.w137);
    state.w132 = (state.w15 & state.w132);
    state.w162 = (state.w161 ^ state.w27);
    state.w70 = (state.w162 ^ state.w70);
    state.w162 = (state.w27 | state.w161);
    state.w162 = (state.w91 ^ state.w162);
    state.w91 = (state.w15 & state.w162);
    // w10, updated in the w62 block, is ORed into this w15-gated term. Further down, NOT w10 or
    // w10 also masks one of the two terms combined into w19, w42 and w38.
    state.w91 = (state.w10 | state.w91);
    state.w132 = (state.w162 ^ state.w132);
    state.w84 = (state.w57 | state.w84);
    state.w84 = (state.w114 ^ state.w84);
    state.w84 = (state.w84 & (state.w15 ^ 0xFFFFFFFF));
    state.w84 = (state.w68 ^ state.w84);
    state.w108 = (state.w84 ^ state.w108);
    // w9 is replaced here. Its incoming value was last read in the w62 block, and its new value is
    // read once more, as the complement mask in the step right after w54 is updated.
    state.w9 = (state.w108 ^ state.w9);
    state.w108 = (state.w27 | state.w57);
    state.w108 = (state.w161 ^ state.w108);
    state.w161 = (state.w57 | state.w35);
    state.w96 = (state.w161 ^ state.w96);
    state.w109 = (state.w96 ^ state.w109);
    state.w158 = (state.w161 ^ state.w158);
    state.w160 = (state.w161 ^ state.w160);
    state.w160 = (state.w15 & (state.w160 ^ 0xFFFFFFFF));
    state.w160 = (state.w82 ^ state.w160);
    state.w161 = (state.w15 & (state.w161 ^ 0xFFFFFFFF));
    state.w161 = (state.w108 ^ state.w161);
    state.w71 = (state.w71 & state.w57);
    state.w88 = (state.w71 ^ state.w88);
    state.w88 = (state.w23 | state.w88);
    state.w88 = (state.w69 ^ state.w88);
    // w24 is XOR-updated here. Its incoming value was read only when w101 absorbed it at the start
    // of the method.
    state.w24 = (state.w88 ^ state.w24);
    state.w105 = (state.w105 & (state.w57 ^ 0xFFFFFFFF));
    state.w105 = (state.w76 ^ state.w105);
    state.w105 = (state.w105 & (state.w15 ^ 0xFFFFFFFF));
    state.w105 = (state.w80 ^ state.w105);
    state.w105 = (state.w105 & (state.w23 ^ 0xFFFFFFFF));
    state.w105 = (state.w116 ^ state.w105);
    state.w105 = (state.w105 ^ state.w25);
    state.w116 = (state.w1 & state.w34);
    state.w80 = (state.w1 & (state.w116 ^ 0xFFFFFFFF));
    state.w80 = (state.w56 & (state.w80 ^ 0xFFFFFFFF));
    state.w80 = (state.w93 ^ state.w80);
    state.w80 = (state.w5 & (state.w80 ^ 0xFFFFFFFF));
    state.w80 = (state.w26 & (state.w80 ^ 0xFFFFFFFF));
    state.w127 = (state.w116 ^ state.w127);
    state.w127 = (state.w5 | state.w127);
    state.w127 = (state.w34 ^ state.w127);
    state.w98 = (state.w127 ^ state.w98);
    state.w98 = (state.w25 & (state.w98 ^ 0xFFFFFFFF));
    // From here w25 is scratch. Its incoming value was last read by the w98 mask just above, after
    // earlier uses in the w107, w100, w141 and w105 terms, so this reassignment must stay after
    // all of them.
    state.w25 = (state.w56 & (state.w116 ^ 0xFFFFFFFF));
    state.w25 = (state.w5 & (state.w25 ^ 0xFFFFFFFF));
    state.w25 = (state.w81 ^ state.w25);
    state.w80 = (state.w25 ^ state.w80);
    state.w100 = (state.w80 ^ state.w100);
    // w45 is updated here, and the following lines build masks of it with w8, w29 and w53. These
    // feed the w74, w128 and related updates.
    state.w45 = (state.w100 ^ state.w45);
    state.w100 = (state.w8 & (state.w45 ^ 0xFFFFFFFF));
    state.w80 = (state.w29 & state.w100);
    state.w25 = (state.w29 & (state.w100 ^ 0xFFFFFFFF));
    state.w25 = (state.w25 & (state.w53 ^ 0xFFFFFFFF));
    state.w81 = (state.w29 & state.w100);
    // w74 is XOR-updated from the w29 AND w100 term. Its base is the w29 AND NOT w53 value set
    // near the start, not the XOR result it briefly held before that.
    state.w74 = (state.w81 ^ state.w74);
    state.w127 = (state.w8 & (state.w100 ^ 0xFFFFFFFF));
    state.w93 = (state.w29 & (state.w127 ^ 0xFFFFFFFF));
    state.w78 = (state.w127 ^ state.w78);
    state.w76 = (state.w53 | state.w127);
    state.w76 = (state.w127 ^ state.w76);
    state.w88 = (state.w127 & (state.w53 ^ 0xFFFFFFFF));
    state.w127 = (state.w29 & (state.w127 ^ 0xFFFFFFFF));
    state.w69 = (state.w29 & (state.w100 ^ 0xFFFFFFFF));
    state.w86 = (state.w100 ^ state.w86);
    state.w71 = (state.w86 & (state.w53 ^ 0xFFFFFFFF));
    state.w108 = (state.w45 ^ state.w8);
    state.w127 = (state.w108 ^ state.w127);
    state.w88 = (state.w127 ^ state.w88);
    state.w127 = (state.w29 & (state.w108 ^ 0xFFFFFFFF));
    state.w82 = (state.w29 & state.w45);
    state.w82 = (state.w108 ^ state.w82);
    state.w82 = (state.w82 ^ state.w53);
    state.w96 = (state.w45 & state.w8);
    state.w84 = (state.w29 & state.w96);
    state.w93 = (state.w96 ^ state.w93);
    state.w93 = (state.w93 & (state.w53 ^ 0xFFFFFFFF));
    state.w93 = (state.w81 ^ state.w93);
    state.w96 = (state.w29 & state.w96);
    state.w81 = (state.w8 | state.w45);
    state.w80 = (state.w81 ^ state.w80);
    state.w84 = (state.w81 ^ state.w84);
    state.w84 = (state.w53 & (state.w84 ^ 0xFFFFFFFF));
    state.w84 = (state.w86 ^ state.w84);
    state.w86 = (state.w29 & (state.w81 ^ 0xFFFFFFFF));
    state.w68 = (state.w45 & (state.w8 ^ 0xFFFFFFFF));
    state.w114 = (state.w29 & state.w68);
    state.w114 = (state.w108 ^ state.w114);
    state.w25 = (state.w114 ^ state.w25);
    state.w114 = (state.w29 & state.w68);
    state.w114 = (state.w81 ^ state.w114);
    state.w114 = (state.w53 & (state.w114 ^ 0xFFFFFFFF));
    state.w81 = (state.w8 | state.w68);
    state.w127 = (state.w81 ^ state.w127);
    state.w71 = (state.w127 ^ state.w71);
    state.w86 = (state.w81 ^ state.w86);
    state.w127 = (state.w86 & (state.w53 ^ 0xFFFFFFFF));
    state.w127 = (state.w80 ^ state.w127);
    state.w114 = (state.w86 ^ state.w114);
    state.w69 = (state.w81 ^ state.w69);
    state.w69 = (state.w69 & (state.w53 ^ 0xFFFFFFFF));
    state.w69 = (state.w96 ^ state.w69);
    state.w68 = (state.w29 & (state.w68 ^ 0xFFFFFFFF));
    state.w68 = (state.w100 ^ state.w68);
    state.w128 = (state.w68 ^ state.w128);
    state.w116 = (state.w56 & (state.w116 ^ 0xFFFFFFFF));
    state.w116 = (state.w66 ^ state.w116);
    state.w136 = (state.w116 ^ state.w136);
    state.w89 = (state.w136 ^ state.w89);
    state.w98 = (state.w89 ^ state.w98);
    // w43 is updated here. The block that follows combines it with the w6/w51 masks from the w6
    // group (w77, w119, w139, w72, w101) and gates them with w27, w35 and w59. It produces the
    // updates of w20, w12 and w46, and w56 is XORed into the w86 term.
    state.w43 = (state.w98 ^ state.w43);
    state.w98 = (state.w43 & state.w77);
    state.w98 = (state.w27 | state.w98);
    state.w89 = (state.w43 & state.w77);
    state.w89 = (state.w87 ^ state.w89);
    state.w136 = (state.w43 & (state.w119 ^ 0xFFFFFFFF));
    state.w136 = (state.w136 & (state.w27 ^ 0xFFFFFFFF));
    state.w116 = (state.w43 & state.w6);
    state.w116 = (state.w51 ^ state.w116);
    state.w116 = (state.w116 & (state.w27 ^ 0xFFFFFFFF));
    state.w66 = (state.w43 & (state.w72 ^ 0xFFFFFFFF));
    state.w66 = (state.w6 ^ state.w66);
    state.w100 = (state.w43 & state.w139);
    state.w100 = (state.w100 & (state.w27 ^ 0xFFFFFFFF));
    state.w100 = (state.w89 ^ state.w100);
    state.w100 = (state.w100 | state.w35);
    state.w89 = (state.w43 & state.w139);
    state.w89 = (state.w87 ^ state.w89);
    state.w89 = (state.w27 & (state.w89 ^ 0xFFFFFFFF));
    state.w72 = (state.w43 & (state.w72 ^ 0xFFFFFFFF));
    state.w72 = (state.w77 ^ state.w72);
    state.w96 = (state.w43 & (state.w139 ^ 0xFFFFFFFF));
    state.w101 = (state.w43 & (state.w101 ^ 0xFFFFFFFF));
    state.w101 = (state.w6 ^ state.w101);
    state.w101 = (state.w27 | state.w101);
    state.w101 = (state.w51 ^ state.w101);
    state.w101 = (state.w101 & (state.w35 ^ 0xFFFFFFFF));
    state.w81 = (state.w43 & state.w6);
    state.w81 = (state.w119 ^ state.w81);
    state.w86 = (state.w27 & (state.w81 ^ 0xFFFFFFFF));
    state.w81 = (state.w27 & state.w81);
    // w87, still w6 AND NOT w51 from the w6 group, absorbs w43 here. The same modified w87 then
    // feeds w81, w80, w108 and w77, so this line must stay ahead of those four uses.
    state.w87 = (state.w87 ^ state.w43);
    state.w81 = (state.w87 ^ state.w81);
    state.w80 = (state.w87 & (state.w27 ^ 0xFFFFFFFF));
    state.w108 = (state.w27 | state.w87);
    state.w108 = (state.w66 ^ state.w108);
    state.w66 = (state.w43 & state.w119);
    state.w162 = (state.w66 & (state.w27 ^ 0xFFFFFFFF));
    state.w162 = (state.w96 ^ state.w162);
    state.w162 = (state.w59 | state.w162);
    state.w66 = (state.w66 & (state.w27 ^ 0xFFFFFFFF));
    state.w66 = (state.w51 ^ state.w66);
    state.w66 = (state.w66 & (state.w35 ^ 0xFFFFFFFF));
    state.w119 = (state.w43 & state.w119);
    state.w119 = (state.w77 ^ state.w119);
    state.w77 = (state.w119 & (state.w27 ^ 0xFFFFFFFF));
    state.w77 = (state.w87 ^ state.w77);
    state.w66 = (state.w77 ^ state.w66);
    state.w98 = (state.w119 ^ state.w98);
    state.w100 = (state.w98 ^ state.w100);
    state.w162 = (state.w100 ^ state.w162);
    state.w20 = (state.w162 ^ state.w20);
    state.w162 = (state.w36 & (state.w20 ^ 0xFFFFFFFF));
    state.w100 = (state.w36 & state.w20);
    state.w98 = (state.w36 & (state.w20 ^ 0xFFFFFFFF));
    state.w89 = (state.w119 ^ state.w89);
    state.w89 = (state.w35 | state.w89);
    state.w89 = (state.w81 ^ state.w89);
    state.w81 = (state.w43 & state.w51);
    state.w81 = (state.w6 ^ state.w81);
    state.w110 = (state.w81 ^ state.w110);
    state.w101 = (state.w110 ^ state.w101);
    state.w110 = (state.w139 ^ state.w43);
    state.w86 = (state.w110 ^ state.w86);
    state.w86 = (state.w86 & (state.w35 ^ 0xFFFFFFFF));
    state.w86 = (state.w136 ^ state.w86);
    state.w86 = (state.w86 | state.w59);
    state.w86 = (state.w66 ^ state.w86);
    state.w86 = (state.w86 ^ state.w56);
    state.w116 = (state.w110 ^ state.w116);
    state.w116 = (state.w116 | state.w35);
    state.w116 = (state.w108 ^ state.w116);
    state.w116 = (state.w116 & (state.w59 ^ 0xFFFFFFFF));
    state.w116 = (state.w89 ^ state.w116);
    // w12 is replaced here. The reads of w12 when the w14-gated terms are finished see this new
    // value, not the incoming one used by the w52 block.
    state.w12 = (state.w116 ^ state.w12);
    state.w116 = (state.w43 & (state.w6 ^ 0xFFFFFFFF));
    state.w116 = (state.w139 ^ state.w116);
    state.w80 = (state.w116 ^ state.w80);
    state.w80 = (state.w80 | state.w35);
    state.w80 = (state.w72 ^ state.w80);
    state.w80 = (state.w80 | state.w59);
    state.w80 = (state.w101 ^ state.w80);
    state.w46 = (state.w80 ^ state.w46);
    state.w121 = (state.w34 & (state.w121 ^ 0xFFFFFFFF));
    state.w121 = (state.w123 ^ state.w121);
    state.w47 = (state.w121 ^ state.w47);
    // w129 still holds the w59 OR w81 mask formed near the start, and w138 the value rebuilt from
    // the incoming w13. Their XOR updates w48, and w129 is then reused at once as w40 XOR w48.
    state.w129 = (state.w138 ^ state.w129);
    state.w48 = (state.w129 ^ state.w48);
    state.w129 = (state.w40 ^ state.w48);
    state.w138 = (state.w32 & state.w129);
    state.w138 = (state.w5 & state.w138);
    state.w138 = (state.w90 ^ state.w138);
    state.w121 = (state.w32 & state.w129);
    state.w123 = (state.w129 ^ state.w32);
    // w64 is XOR-updated from w129 XOR w32. That value is read once, when it is combined into the
    // w72 term, before w64 is reused as scratch in the last block.
    state.w64 = (state.w123 ^ state.w64);
    state.w123 = (state.w5 & (state.w123 ^ 0xFFFFFFFF));
    state.w123 = (state.w97 ^ state.w123);
    state.w123 = (state.w123 & (state.w19 ^ 0xFFFFFFFF));
    state.w123 = (state.w48 ^ state.w123);
    state.w123 = (state.w123 & (state.w56 ^ 0xFFFFFFFF));
    state.w124 = (state.w48 ^ state.w124);
    state.w80 = (state.w5 & (state.w124 ^ 0xFFFFFFFF));
    state.w80 = (state.w90 ^ state.w80);
    state.w80 = (state.w80 & (state.w19 ^ 0xFFFFFFFF));
    state.w124 = (state.w5 & state.w124);
    state.w90 = (state.w32 & (state.w48 ^ 0xFFFFFFFF));
    state.w101 = (state.w40 | state.w48);
    state.w72 = (state.w32 & (state.w101 ^ 0xFFFFFFFF));
    state.w72 = (state.w48 ^ state.w72);
    state.w90 = (state.w101 ^ state.w90);
    state.w90 = (state.w5 & (state.w90 ^ 0xFFFFFFFF));
    state.w101 = (state.w32 & (state.w101 ^ 0xFFFFFFFF));
    state.w101 = (state.w129 ^ state.w101);
    state.w101 = (state.w101 & (state.w5 ^ 0xFFFFFFFF));
    state.w116 = (state.w48 & (state.w40 ^ 0xFFFFFFFF));
    state.w139 = (state.w48 & (state.w116 ^ 0xFFFFFFFF));
    state.w89 = (state.w32 & (state.w116 ^ 0xFFFFFFFF));
    state.w89 = (state.w40 ^ state.w89);
    state.w89 = (state.w5 & (state.w89 ^ 0xFFFFFFFF));
    state.w89 = (state.w72 ^ state.w89);
    state.w89 = (state.w89 & (state.w19 ^ 0xFFFFFFFF));
    state.w72 = (state.w32 & state.w116);
    state.w72 = (state.w116 ^ state.w72);
    state.w124 = (state.w72 ^ state.w124);
    state.w124 = (state.w19 | state.w124);
    // w104 absorbs w116 (w48 AND NOT w40) and is consumed by the w90 chain. It is then reassigned
    // as w48 OR w97, and that second value is the one read by the w158 term and in the w121 step
    // before the w7 update.
    state.w104 = (state.w116 ^ state.w104);
    state.w90 = (state.w104 ^ state.w90);
    state.w90 = (state.w90 & (state.w19 ^ 0xFFFFFFFF));
    state.w90 = (state.w138 ^ state.w90);
    state.w90 = (state.w90 & (state.w56 ^ 0xFFFFFFFF));
    state.w116 = (state.w32 & (state.w116 ^ 0xFFFFFFFF));
    state.w116 = (state.w129 ^ state.w116);
    state.w129 = (state.w5 & (state.w116 ^ 0xFFFFFFFF));
    state.w129 = (state.w97 ^ state.w129);
    state.w129 = (state.w19 & (state.w129 ^ 0xFFFFFFFF));
    state.w116 = (state.w5 & state.w116);
    state.w97 = (state.w40 & (state.w48 ^ 0xFFFFFFFF));
    state.w138 = (state.w5 & state.w97);
    state.w138 = (state.w97 ^ state.w138);
    state.w138 = (state.w138 & (state.w19 ^ 0xFFFFFFFF));
    state.w104 = (state.w48 | state.w97);
    state.w72 = (state.w32 & state.w104);
    state.w72 = (state.w97 ^ state.w72);
    state.w72 = (state.w72 & (state.w5 ^ 0xFFFFFFFF));
    state.w72 = (state.w19 | state.w72);
    state.w72 = (state.w64 ^ state.w72);
    state.w90 = (state.w72 ^ state.w90);
    // w14 is updated here. It masks each term held over from the w57 block, in the form term AND
    // NOT w14 or w14 OR term, to produce the updates of w44, w19, w42 and w38.
    state.w14 = (state.w90 ^ state.w14);
    state.w135 = (state.w135 & (state.w14 ^ 0xFFFFFFFF));
    state.w135 = (state.w73 ^ state.w135);
    state.w91 = (state.w135 ^ state.w91);
    // w44 is replaced here. The later reads of w44 in the w28 group see this value.
    state.w44 = (state.w91 ^ state.w44);
    state.w137 = (state.w14 | state.w137);
    state.w137 = (state.w132 ^ state.w137);
    state.w92 = (state.w92 & (state.w14 ^ 0xFFFFFFFF));
    state.w92 = (state.w109 ^ state.w92);
    state.w83 = (state.w14 | state.w83);
    state.w83 = (state.w70 ^ state.w83);
    state.w134 = (state.w134 & (state.w14 ^ 0xFFFFFFFF));
    state.w134 = (state.w160 ^ state.w134);
    state.w134 = (state.w10 | state.w134);
    state.w134 = (state.w137 ^ state.w134);
    state.w19 = (state.w134 ^ state.w19);
    state.w161 = (state.w14 | state.w161);
    state.w161 = (state.w158 ^ state.w161);
    state.w161 = (state.w161 & (state.w10 ^ 0xFFFFFFFF));
    state.w161 = (state.w83 ^ state.w161);
    state.w42 = (state.w161 ^ state.w42);
    state.w111 = (state.w14 | state.w111);
    state.w111 = (state.w159 ^ state.w111);
    state.w111 = (state.w111 & (state.w10 ^ 0xFFFFFFFF));
    state.w111 = (state.w92 ^ state.w111);
    state.w38 = (state.w111 ^ state.w38);
    state.w111 = (state.w12 & state.w38);
    state.w92 = (state.w12 & state.w38);
    state.w159 = (state.w12 & state.w38);
    state.w159 = (state.w38 ^ state.w159);
    state.w161 = (state.w24 | state.w38);
    state.w83 = (state.w38 ^ state.w12);
    state.w83 = (state.w83 ^ state.w24);
    state.w158 = (state.w32 & state.w104);
    state.w158 = (state.w40 ^ state.w158);
    state.w101 = (state.w158 ^ state.w101);
    state.w124 = (state.w101 ^ state.w124);
    state.w116 = (state.w158 ^ state.w116);
    state.w89 = (state.w116 ^ state.w89);
    state.w129 = (state.w116 ^ state.w129);
    state.w123 = (state.w129 ^ state.w123);
    // w22 is updated here, and from the next line on the combinations of w8, w39 and w61 held
    // since the w39 update are selected by w22 or its complement. The results are then gated by
    // w18 and w31.
    state.w22 = (state.w123 ^ state.w22);
    state.w13 = (state.w22 & state.w13);
    state.w13 = (state.w143 ^ state.w13);
    state.w13 = (state.w18 & (state.w13 ^ 0xFFFFFFFF));
    state.w102 = (state.w102 | state.w22);
    state.w102 = (state.w155 ^ state.w102);
    state.w143 = (state.w39 | state.w22);
    state.w143 = (state.w155 ^ state.w143);
    state.w143 = (state.w18 & (state.w143 ^ 0xFFFFFFFF));
    state.w143 = (state.w102 ^ state.w143);
    state.w143 = (state.w31 & state.w143);
    state.w102 = (state.w22 & (state.w103 ^ 0xFFFFFFFF));
    state.w102 = (state.w152 ^ state.w102);
    state.w146 = (state.w102 ^ state.w146);
    state.w146 = (state.w31 & state.w146);
    state.w102 = (state.w22 & (state.w67 ^ 0xFFFFFFFF));
    state.w102 = (state.w112 ^ state.w102);
    state.w67 = (state.w22 & state.w67);
    state.w67 = (state.w61 ^ state.w67);
    state.w67 = (state.w18 & state.w67);
    state.w67 = (state.w102 ^ state.w67);
    state.w103 = (state.w22 & state.w103);
    state.w103 = (state.w149 ^ state.w103);
    state.w153 = (state.w103 ^ state.w153);
    state.w146 = (state.w153 ^ state.w146);
    // w28 is updated from the w22-selected terms gated by w31. The next lines pair the new w28
    // with w20 and w36 from the w43 and w57 blocks and with the updated w44.
    state.w28 = (state.w146 ^ state.w28);
    state.w146 = (state.w28 | state.w20);
    state.w153 = (state.w36 & (state.w146 ^ 0xFFFFFFFF));
    state.w103 = (state.w36 & (state.w146 ^ 0xFFFFFFFF));
    state.w103 = (state.w20 ^ state.w103);
    state.w149 = (state.w36 & (state.w28 ^ 0xFFFFFFFF));
    state.w102 = (state.w36 & (state.w28 ^ 0xFFFFFFFF));
    state.w112 = (state.w28 & (state.w44 ^ 0xFFFFFFFF));
    state.w152 = (state.w36 & state.w28);
    state.w123 = (state.w28 & state.w20);
    state.w162 = (state.w123 ^ state.w162);
    state.w123 = (state.w36 & (state.w28 ^ 0xFFFFFFFF));
    state.w123 = (state.w28 ^ state.w123);
    state.w129 = (state.w123 & (state.w44 ^ 0xFFFFFFFF));
    state.w116 = (state.w20 & (state.w28 ^ 0xFFFFFFFF));
    state.w158 = (state.w36 & (state.w116 ^ 0xFFFFFFFF));
    state.w158 = (state.w146 ^ state.w158);
    state.w146 = (state.w116 ^ state.w36);
    // Since w116 is w20 AND NOT w28 at this point, w20 AND NOT w116 equals w20 AND w28. For w20 =
    // 0b1100 and w28 = 0b1010: w116 first becomes 0b0100, then 0b1000.
    state.w116 = (state.w20 & (state.w116 ^ 0xFFFFFFFF));
    state.w116 = (state.w36 & (state.w116 ^ 0xFFFFFFFF));
    state.w101 = (state.w28 ^ state.w20);
    state.w100 = (state.w101 ^ state.w100);
    state.w116 = (state.w101 ^ state.w116);
    state.w101 = (state.w36 & (state.w101 ^ 0xFFFFFFFF));
    state.w101 = (state.w20 ^ state.w101);
    state.w134 = (state.w28 & (state.w20 ^ 0xFFFFFFFF));
    state.w137 = (state.w36 & state.w134);
    state.w137 = (state.w28 ^ state.w137);
    state.w160 = (state.w20 | state.w134);
    state.w153 = (state.w160 ^ state.w153);
    state.w134 = (state.w36 & state.w134);
    state.w134 = (state.w20 ^ state.w134);
    state.w98 = (state.w28 ^ state.w98);
    state.w155 = (state.w22 & (state.w155 ^ 0xFFFFFFFF));
    state.w154 = (state.w155 ^ state.w154);
    state.w154 = (state.w31 & (state.w154 ^ 0xFFFFFFFF));
    state.w154 = (state.w67 ^ state.w154);
    // w32 is replaced here. Its incoming value was last read by the w158 term in the w48 block, so
    // every use of the old w32 comes first.
    state.w32 = (state.w154 ^ state.w32);
    state.w147 = (state.w22 & (state.w147 ^ 0xFFFFFFFF));
    state.w147 = (state.w157 ^ state.w147);
    state.w151 = (state.w147 ^ state.w151);
    state.w148 = (state.w22 & (state.w148 ^ 0xFFFFFFFF));
    state.w148 = (state.w156 ^ state.w148);
    state.w13 = (state.w148 ^ state.w13);
    state.w143 = (state.w13 ^ state.w143);
    state.w54 = (state.w143 ^ state.w54);
    // Reads the w9 value updated in the w57 block together with the w54 just updated on the
    // previous line.
    state.w143 = (state.w54 & (state.w9 ^ 0xFFFFFFFF));
    state.w99 = (state.w22 & state.w99);
    state.w99 = (state.w150 ^ state.w99);
    state.w106 = (state.w99 ^ state.w106);
    state.w106 = (state.w31 & (state.w106 ^ 0xFFFFFFFF));
    state.w106 = (state.w151 ^ state.w106);
    state.w50 = (state.w106 ^ state.w50);
    state.w121 = (state.w104 ^ state.w121);
    state.w121 = (state.w5 & state.w121);
    state.w121 = (state.w139 ^ state.w121);
    state.w138 = (state.w121 ^ state.w138);
    state.w138 = (state.w56 | state.w138);
    state.w138 = (state.w89 ^ state.w138);
    // w7 is updated here. The closing block combines it with w55, w39, w4, w0 and w23, and gates
    // the results with w63, w47 and w33; this method never assigns w55, w63 or w33.
    state.w7 = (state.w138 ^ state.w7);
    state.w138 = (state.w55 & (state.w7 ^ 0xFFFFFFFF));
    state.w89 = (state.w138 ^ state.w39);
    state.w121 = (state.w138 & (state.w39 ^ 0xFFFFFFFF));
    // w106 = w4 XOR w7 is reused by several terms below, including w151, w126, w99, w150 and w160,
    // so it has to be formed before any of them.
    state.w106 = (state.w4 ^ state.w7);
    state.w151 = (state.w0 | state.w106);
    state.w126 = (state.w106 ^ state.w126);
    state.w126 = (state.w23 & state.w126);
    state.w99 = (state.w106 & (state.w0 ^ 0xFFFFFFFF));
    state.w99 = (state.w106 ^ state.w99);
    state.w95 = (state.w99 ^ state.w95);
    state.w95 = (state.w63 & (state.w95 ^ 0xFFFFFFFF));
    state.w99 = (state.w99 & state.w23);
    state.w150 = (state.w106 ^ state.w0);
    state.w120 = (state.w7 ^ state.w120);
    state.w85 = (state.w120 ^ state.w85);
    // w120 = w4 AND w7 is kept across this block: it feeds w99, w13, w122 and w121. It is
    // overwritten only at the very end, with w4 AND NOT w7.
    state.w120 = (state.w4 & state.w7);
    state.w99 = (state.w120 ^ state.w99);
    state.w99 = (state.w63 & state.w99);
    state.w13 = (state.w120 ^ state.w0);
    state.w13 = (state.w23 | state.w13);
    state.w122 = (state.w120 ^ state.w122);
    state.w148 = (state.w122 & (state.w23 ^ 0xFFFFFFFF));
    state.w148 = (state.w148 & state.w63);
    state.w122 = (state.w23 & (state.w122 ^ 0xFFFFFFFF));
    state.w156 = (state.w7 & (state.w120 ^ 0xFFFFFFFF));
    state.w147 = (state.w120 & (state.w0 ^ 0xFFFFFFFF));
    state.w147 = (state.w4 ^ state.w147);
    state.w157 = (state.w39 | state.w7);
    state.w157 = (state.w138 ^ state.w157);
    state.w157 = (state.w63 & (state.w157 ^ 0xFFFFFFFF));
    state.w154 = (state.w7 | state.w55);
    state.w67 = (state.w39 | state.w154);
    state.w67 = (state.w55 ^ state.w67);
    state.w155 = (state.w154 & (state.w39 ^ 0xFFFFFFFF));
    state.w155 = (state.w138 ^ state.w155);
    state.w121 = (state.w154 ^ state.w121);
    state.w138 = (state.w154 & (state.w39 ^ 0xFFFFFFFF));
    state.w160 = (state.w154 & (state.w55 ^ 0xFFFFFFFF));
    state.w70 = (state.w63 | state.w160);
    state.w109 = (state.w39 | state.w160);
    state.w109 = (state.w63 & (state.w109 ^ 0xFFFFFFFF));
    state.w132 = (state.w7 & (state.w39 ^ 0xFFFFFFFF));
    state.w109 = (state.w132 ^ state.w109);
    state.w91 = (state.w7 & (state.w55 ^ 0xFFFFFFFF));
    state.w135 = (state.w91 & (state.w39 ^ 0xFFFFFFFF));
    state.w135 = (state.w160 ^ state.w135);
    state.w73 = (state.w63 | state.w135);
    state.w145 = (state.w135 ^ state.w145);
    state.w145 = (state.w145 & (state.w47 ^ 0xFFFFFFFF));
    state.w135 = (state.w91 & (state.w39 ^ 0xFFFFFFFF));
    state.w90 = (state.w0 | state.w7);
    state.w72 = (state.w39 | state.w7);
    state.w64 = (state.w72 & (state.w63 ^ 0xFFFFFFFF));
    state.w64 = (state.w132 ^ state.w64);
    state.w64 = (state.w47 | state.w64);
    state.w72 = (state.w63 | state.w72);
    state.w72 = (state.w121 ^ state.w72);
    state.w72 = (state.w47 | state.w72);
    state.w72 = (state.w85 ^ state.w72);
    state.w85 = (state.w7 & (state.w4 ^ 0xFFFFFFFF));
    state.w151 = (state.w85 ^ state.w151);
    state.w151 = (state.w23 & (state.w151 ^ 0xFFFFFFFF));
    state.w121 = (state.w7 & (state.w0 ^ 0xFFFFFFFF));
    state.w121 = (state.w85 ^ state.w121);
    state.w121 = (state.w121 & state.w23);
    state.w121 = (state.w120 ^ state.w121);
    state.w99 = (state.w121 ^ state.w99);
    // w33, which this method never assigns, masks the combined w121 and w99 term here and the w151
    // term later, keeping those results only where w33 is clear.
    state.w99 = (state.w33 & (state.w99 ^ 0xFFFFFFFF));
    state.w85 = (state.w7 & (state.w39 ^ 0xFFFFFFFF));
    state.w85 = (state.w160 ^ state.w85);
    state.w85 = (state.w63 | state.w85);
    state.w85 = (state.w67 ^ state.w85);
    state.w85 = (state.w85 & (state.w47 ^ 0xFFFFFFFF));
    state.w67 = (state.w0 | state.w7);
    state.w160 = (state.w0 | state.w7);
    state.w160 = (state.w106 ^ state.w160);
    state.w151 = (state.w160 ^ state.w151);
    state.w151 = (state.w151 & (state.w63 ^ 0xFFFFFFFF));
    state.w151 = (state.w121 ^ state.w151);
    state.w151 = (state.w33 & (state.w151 ^ 0xFFFFFFFF));
    state.w13 = (state.w160 ^ state.w13);
    state.w13 = (state.w13 ^ state.w63);
    state.w160 = (state.w7 & (state.w0 ^ 0xFFFFFFFF));
    // w121 is reused as w4 OR w7. w90 still holds w0 OR w7 from earlier in this block, so their
    // XOR marks the bits where the two ORs differ before NOT w23 and NOT w63 mask it.
    state.w121 = (state.w4 | state.w7);
    state.w90 = (state.w121 ^ state.w90);
    state.w90 = (state.w90 & (state.w23 ^ 0xFFFFFFFF));
    state.w90 = (state.w120 ^ state.w90);
    state.w90 = (state.w63 & (state.w90 ^ 0xFFFFFFFF));
    // With w121 = w4 OR w7, clearing the w7 bits leaves w4 AND NOT w7. For w4 = 0b1100 and w7 =
    // 0b1010: w121 = 0b1110, and the result is 0b0100.
    state.w120 = (state.w121 & (state.w7 ^ 0xFFFFFFFF));
  }
}
