/*
 * Runs a fixed bitwise boolean circuit over the words of the CipherState given at construction,
 * rewriting those words in place. The circuit runs in stages. Each stage XOR-folds a freshly built
 * combination into one word, such as w31, w42, w38, w55, w61, w29, w44, w18, w117, w24, w19, w115,
 * w40 or w26. It then uses that word with a few mask words to derive many short-lived values, and
 * those feed the next fold. Many fields hold one value for a few steps and are then reused for
 * something unrelated, so the order of the statements is part of the result. The caller must load
 * the state before calling permute, and each call changes the words the next call reads.
 */
package com.lorrivel;

/**
 * Has no data of its own beyond the state reference, so two instances built on the same
 * CipherState work on the same words.
 */
final class RoundPermutation2 implements BlockTransform
{
    /**
     * The reference is final and is used directly with no copy, so every write in permute is
     * visible to any other holder of the same CipherState object.
     */
    private final CipherState state;

    RoundPermutation2(CipherState roundState)
    {
        // Stores the argument as given with no check; a null state is only noticed when permute
        // first dereferences it, as a NullPointerException.
        state = roundState;
    }

    /*
     * Bitsliced boolean circuit: updates the shared state words in place.
     * The byte arrays are not read or written here.
     */
    @Override
    public final void permute(byte[] S, byte[] X)
    {
        // Each statement overwrites one field with ^, &, |, or & ~ of two fields, so every bit
        // position is computed on its own. These three steps give w140 ^ (w164 & ~(w81 ^ w83)).
        // With four bits, w81 = 1100 and w83 = 1010 XOR to 0110. With w164 = 0011, the AND-NOT
        // gives 0011 & 1001 = 0001. With w140 = 0101, the result is 0100.
        state.w83 = state.w81 ^ state.w83;
        state.w83 = state.w164 & ~state.w83;
        state.w83 = state.w140 ^ state.w83;
        // w31 absorbs the three-step value by XOR, so its previous bits carry through. This is the
        // last read of the old w83, w140 and w81, which frees those fields for reuse as scratch
        // right below.
        state.w31 = state.w83 ^ state.w31;
        // w83 now means w22 | w31, unrelated to its meaning one step earlier. Moving this above
        // the fold into w31 would feed the wrong value into w31.
        state.w83 = state.w22 | state.w31;
        state.w140 = state.w63 | state.w31;
        state.w81 = state.w31 & state.w63;
        state.w25 = state.w39 & state.w81;
        // w155 = w63 ^ w31 is read by several of the next steps before it is itself reused for a
        // different value further down.
        state.w155 = state.w63 ^ state.w31;
        state.w153 = state.w39 & ~state.w155;
        state.w153 = state.w140 ^ state.w153;
        // The pair reduces to w155 & ~w39, because a ^ (b & a) keeps the bits of a where b is 0.
        // For example, w155 = 0110 and w39 = 0011 give 0110 ^ 0010 = 0100.
        state.w48 = state.w39 & state.w155;
        state.w48 = state.w155 ^ state.w48;
        state.w160 = state.w39 & ~state.w155;
        state.w95 = state.w155 ^ state.w39;
        state.w58 = state.w39 & ~state.w31;
        // w178 is first written here. Each of w178 through w187 is written in this method before
        // any read, so whatever they held on entry has no effect on the outcome.
        state.w178 = state.w39 & state.w31;
        state.w178 = state.w140 ^ state.w178;
        // w81 still holds w31 & w63, so this pair yields w31 & (w63 ^ w39). With w31 = 1111, w63 =
        // 0101 and w39 = 0011, both forms give 0110.
        state.w140 = state.w39 & state.w31;
        state.w140 = state.w81 ^ state.w140;
        // w81 is reused for w31 & w22. It is read next only after w8 has been updated, where it
        // clears bits from w8.
        state.w81 = state.w31 & state.w22;
        state.w179 = state.w63 & ~state.w31;
        state.w180 = state.w39 & ~state.w179;
        // w179 is w63 & ~w31, so OR-ing w31 back in makes w181 equal to w63 | w31.
        state.w181 = state.w179 | state.w31;
        state.w182 = state.w39 & state.w181;
        state.w182 = state.w179 ^ state.w182;
        // w147 is updated by XOR rather than overwritten, so its value on entry still matters to
        // everything that reads it later.
        state.w147 = state.w181 ^ state.w147;
        state.w181 = state.w39 & state.w181;
        state.w181 = state.w155 ^ state.w181;
        state.w179 = state.w39 & ~state.w179;
        // w155 is reused only after its last read as w63 ^ w31 in the step above; it now holds w63
        // ^ (w39 & w31).
        state.w155 = state.w39 & state.w31;
        state.w155 = state.w63 ^ state.w155;
        state.w183 = state.w39 & ~state.w31;
        // w184 = w31 & ~w63, so the next step's w31 & ~w184 equals w31 & w63. With w31 = 1100 and
        // w63 = 1010, w184 = 0100 and w185 = 1000.
        state.w184 = state.w31 & ~state.w63;
        state.w185 = state.w31 & ~state.w184;
        state.w180 = state.w185 ^ state.w180;
        // w85 absorbs w185 by XOR here. After w47 is updated, it is read back as a mask against
        // w47.
        state.w85 = state.w185 ^ state.w85;
        state.w185 = state.w39 & ~state.w184;
        state.w185 = state.w184 ^ state.w185;
        state.w183 = state.w184 ^ state.w183;
        state.w186 = state.w39 & ~state.w184;
        state.w186 = state.w31 ^ state.w186;
        state.w187 = state.w184 ^ state.w39;
        // A separate stage starts here. w145 absorbs w19, which is still its entry value because
        // w19 is not written until much later. Two chains are then built from w145: one gated by
        // w40 and one cleared by w32. They fold into w107 and then w37, and into w103 and then
        // w89.
        state.w145 = state.w19 ^ state.w145;
        state.w188 = state.w145 & state.w149;
        state.w188 = state.w62 ^ state.w188;
        state.w188 = state.w40 & ~state.w188;
        state.w188 = state.w170 ^ state.w188;
        state.w107 = state.w188 ^ state.w107;
        state.w37 = state.w107 ^ state.w37;
        state.w120 = state.w145 ^ state.w120;
        state.w120 = state.w40 & ~state.w120;
        state.w120 = state.w77 ^ state.w120;
        // Clearing by w32 here uses w32's entry value; w32 is only reassigned much further down,
        // after the w18 stage.
        state.w120 = state.w120 & ~state.w32;
        state.w23 = state.w145 ^ state.w23;
        state.w103 = state.w23 ^ state.w103;
        state.w120 = state.w103 ^ state.w120;
        state.w89 = state.w120 ^ state.w89;
        // Clears w9 where w129 is set. This masked w9 is read twice more, in the w14 chain and
        // when w71 absorbs it, before w9 is reused as scratch in the w44 stage.
        state.w9 = state.w9 & ~state.w129;
        state.w169 = state.w9 ^ state.w169;
        state.w109 = state.w169 ^ state.w109;
        state.w109 = state.w75 & ~state.w109;
        state.w109 = state.w2 ^ state.w109;
        // w42 absorbs w109. The following block uses this w42 as its main selector, paired with
        // w26 and with w124 as an OR mask. w42 is folded again later, and reads after that see the
        // newer value.
        state.w42 = state.w109 ^ state.w42;
        // w109 is reused once its old value is in w42. The new w152 ^ w42 is read once, when it is
        // folded into w166.
        state.w109 = state.w152 ^ state.w42;
        state.w80 = state.w42 & ~state.w80;
        state.w141 = state.w42 & state.w141;
        state.w141 = state.w151 ^ state.w141;
        state.w141 = state.w26 & ~state.w141;
        state.w151 = state.w42 & ~state.w34;
        state.w151 = state.w13 ^ state.w151;
        state.w151 = state.w26 & state.w151;
        state.w13 = state.w42 & state.w50;
        state.w13 = state.w59 ^ state.w13;
        state.w144 = state.w42 & state.w144;
        state.w144 = state.w26 & state.w144;
        state.w144 = state.w80 ^ state.w144;
        // OR with w124 sets every bit where w124 is set. Until w124 is itself updated after the
        // w55 stage, all these reads see w124's entry value.
        state.w144 = state.w124 | state.w144;
        state.w78 = state.w42 & state.w78;
        state.w78 = state.w138 ^ state.w78;
        state.w27 = state.w42 & state.w27;
        state.w27 = state.w26 & ~state.w27;
        state.w165 = state.w42 & ~state.w165;
        state.w165 = state.w152 ^ state.w165;
        state.w165 = state.w26 & ~state.w165;
        state.w165 = state.w78 ^ state.w165;
        state.w165 = state.w124 | state.w165;
        state.w52 = state.w42 & ~state.w52;
        state.w52 = state.w137 ^ state.w52;
        state.w141 = state.w52 ^ state.w141;
        state.w165 = state.w141 ^ state.w165;
        // w8 absorbs the combined w141/w165 chain. The next few steps derive words from w8 and the
        // updated w37, and the w61 and w18 stages reuse them.
        state.w8 = state.w165 ^ state.w8;
        // Clears from w8 the bits of w31 & w22 held in w81, and keeps the result as the new w81.
        state.w81 = state.w8 & ~state.w81;
        state.w165 = state.w8 & ~state.w37;
        state.w141 = state.w37 | state.w8;
        state.w52 = state.w141 & ~state.w37;
        state.w137 = state.w8 & state.w37;
        state.w78 = state.w37 & ~state.w8;
        state.w79 = state.w42 & state.w79;
        state.w79 = state.w106 ^ state.w79;
        state.w151 = state.w79 ^ state.w151;
        state.w151 = state.w124 | state.w151;
        state.w110 = state.w42 & ~state.w110;
        state.w110 = state.w116 ^ state.w110;
        state.w110 = state.w26 & state.w110;
        state.w110 = state.w13 ^ state.w110;
        state.w151 = state.w110 ^ state.w151;
        // w47 absorbs w151. The next step uses w47 to gate w85, and w47 later gates several chains
        // in the w55 stage.
        state.w47 = state.w151 ^ state.w47;
        state.w85 = state.w47 & ~state.w85;
        state.w166 = state.w42 & state.w166;
        state.w166 = state.w35 ^ state.w166;
        state.w166 = state.w26 & state.w166;
        state.w166 = state.w109 ^ state.w166;
        state.w142 = state.w42 & ~state.w142;
        state.w142 = state.w118 ^ state.w142;
        state.w73 = state.w42 & ~state.w73;
        state.w73 = state.w69 ^ state.w73;
        state.w73 = state.w26 & ~state.w73;
        state.w73 = state.w142 ^ state.w73;
        state.w73 = state.w73 & ~state.w124;
        state.w73 = state.w166 ^ state.w73;
        // w161 absorbs the w73 chain. w73 is then immediately reused to hold w161 | w134, and w161
        // serves as an OR or AND-NOT mask in later stages.
        state.w161 = state.w73 ^ state.w161;
        state.w73 = state.w161 | state.w134;
        state.w15 = state.w15 & ~state.w42;
        state.w15 = state.w138 ^ state.w15;
        state.w27 = state.w15 ^ state.w27;
        state.w144 = state.w27 ^ state.w144;
        // w3 absorbs the w144 chain. It is read once more, cleared by w29, in the w29 stage.
        state.w3 = state.w144 ^ state.w3;
        // Next stage: w14 is built from w9 (already masked by w129), w117 and w131. It is folded
        // into w128 and then into w38, which drives the long block that follows.
        state.w14 = state.w14 & ~state.w9;
        state.w14 = state.w117 & ~state.w14;
        state.w14 = state.w131 ^ state.w14;
        state.w128 = state.w14 ^ state.w128;
        // w38 becomes the selector for this block. w54, w132, w76, w46 and w56 serve as masks, and
        // w38 is folded again much later.
        state.w38 = state.w128 ^ state.w38;
        state.w128 = state.w38 & ~state.w66;
        state.w128 = state.w43 ^ state.w128;
        // The order of these two steps matters. w14 must read w128 before w128 is OR-ed with w54;
        // swapping them would make w14 always zero wherever w54 is zero.
        state.w14 = state.w128 & ~state.w54;
        state.w128 = state.w54 | state.w128;
        state.w131 = state.w157 ^ state.w38;
        state.w144 = state.w131 & ~state.w54;
        state.w111 = state.w131 ^ state.w111;
        state.w27 = state.w125 ^ state.w38;
        state.w27 = state.w27 & ~state.w54;
        state.w15 = state.w38 & state.w164;
        state.w15 = state.w43 ^ state.w15;
        // Both sides name w88, so the entry value of w88 is OR-ed with w38 here before w88 is
        // reused as scratch.
        state.w88 = state.w88 | state.w38;
        state.w88 = state.w0 ^ state.w88;
        state.w143 = state.w38 | state.w143;
        state.w143 = state.w104 ^ state.w143;
        state.w143 = state.w132 | state.w143;
        state.w104 = state.w57 ^ state.w38;
        state.w100 = state.w104 ^ state.w100;
        state.w104 = state.w38 & ~state.w164;
        state.w104 = state.w157 ^ state.w104;
        state.w90 = state.w90 | state.w38;
        state.w90 = state.w96 ^ state.w90;
        state.w0 = state.w68 | state.w38;
        state.w0 = state.w132 | state.w0;
        state.w138 = state.w38 & state.w43;
        state.w166 = state.w138 & ~state.w54;
        state.w142 = state.w38 & state.w30;
        state.w142 = state.w30 ^ state.w142;
        state.w144 = state.w142 ^ state.w144;
        state.w142 = state.w38 & ~state.w91;
        state.w142 = state.w43 ^ state.w142;
        state.w14 = state.w142 ^ state.w14;
        state.w14 = state.w76 | state.w14;
        state.w146 = state.w38 & state.w146;
        state.w146 = state.w126 ^ state.w146;
        state.w142 = state.w133 & ~state.w38;
        state.w142 = state.w92 ^ state.w142;
        state.w142 = state.w142 & ~state.w132;
        state.w142 = state.w113 ^ state.w142;
        state.w142 = state.w56 & ~state.w142;
        state.w142 = state.w100 ^ state.w142;
        // w112 absorbs w142. w112 is later used as an AND, AND-NOT or OR mask in the w117 and w115
        // stages.
        state.w112 = state.w142 ^ state.w112;
        state.w142 = state.w38 & state.w30;
        state.w142 = state.w142 & ~state.w54;
        state.w100 = state.w38 & ~state.w30;
        state.w100 = state.w43 ^ state.w100;
        state.w100 = state.w100 & ~state.w54;
        state.w100 = state.w104 ^ state.w100;
        state.w100 = state.w100 & ~state.w76;
        state.w100 = state.w15 ^ state.w100;
        // OR with w46 sets bits where w46 is set. w46 is never written in this method, so every
        // use sees its entry value.
        state.w100 = state.w46 | state.w100;
        state.w15 = state.w38 & state.w126;
        state.w0 = state.w15 ^ state.w0;
        state.w0 = state.w56 & state.w0;
        state.w15 = state.w38 & ~state.w164;
        state.w15 = state.w139 ^ state.w15;
        state.w104 = state.w54 | state.w15;
        state.w142 = state.w15 ^ state.w142;
        state.w150 = state.w150 | state.w38;
        state.w150 = state.w87 ^ state.w150;
        state.w150 = state.w150 & ~state.w132;
        state.w150 = state.w88 ^ state.w150;
        state.w88 = state.w38 & state.w164;
        state.w88 = state.w139 ^ state.w88;
        state.w27 = state.w88 ^ state.w27;
        state.w27 = state.w76 | state.w27;
        state.w27 = state.w144 ^ state.w27;
        state.w27 = state.w27 | state.w46;
        state.w144 = state.w38 & state.w157;
        state.w144 = state.w139 ^ state.w144;
        state.w65 = state.w38 & state.w65;
        state.w65 = state.w70 ^ state.w65;
        state.w143 = state.w65 ^ state.w143;
        state.w65 = state.w38 & ~state.w139;
        state.w65 = state.w157 ^ state.w65;
        state.w148 = state.w65 ^ state.w148;
        state.w166 = state.w65 ^ state.w166;
        state.w166 = state.w166 & ~state.w76;
        state.w57 = state.w57 | state.w38;
        state.w57 = state.w70 ^ state.w57;
        state.w57 = state.w132 | state.w57;
        state.w57 = state.w90 ^ state.w57;
        state.w57 = state.w56 & state.w57;
        state.w57 = state.w143 ^ state.w57;
        // w51 absorbs w57, and w57 is then reused right away for w38 & w30 ^ w91.
        state.w51 = state.w57 ^ state.w51;
        state.w57 = state.w38 & state.w30;
        state.w57 = state.w91 ^ state.w57;
        state.w91 = state.w54 & ~state.w57;
        state.w91 = state.w65 ^ state.w91;
        state.w91 = state.w91 & ~state.w76;
        state.w91 = state.w142 ^ state.w91;
        state.w91 = state.w46 | state.w91;
        state.w57 = state.w54 | state.w57;
        state.w57 = state.w138 ^ state.w57;
        state.w57 = state.w76 | state.w57;
        state.w57 = state.w148 ^ state.w57;
        state.w57 = state.w57 & ~state.w46;
        state.w148 = state.w38 & ~state.w66;
        state.w148 = state.w54 | state.w148;
        state.w148 = state.w144 ^ state.w148;
        state.w14 = state.w148 ^ state.w14;
        state.w100 = state.w14 ^ state.w100;
        // w4 absorbs the w100 chain. The next steps combine w4 with w134 and w63, and the result
        // is gated by w89.
        state.w4 = state.w100 ^ state.w4;
        state.w100 = state.w4 ^ state.w134;
        state.w14 = state.w100 & ~state.w63;
        state.w148 = state.w134 & ~state.w4;
        state.w144 = state.w148 & state.w63;
        state.w138 = state.w134 & ~state.w4;
        state.w142 = state.w134 & state.w4;
        // w4 ^ (w134 & w4) equals w4 & ~w134. For example, w4 = 1100 and w134 = 1010 give 1100 ^
        // 1000 = 0100.
        state.w142 = state.w4 ^ state.w142;
        state.w14 = state.w142 ^ state.w14;
        state.w14 = state.w89 & ~state.w14;
        state.w133 = state.w38 & ~state.w133;
        state.w133 = state.w126 ^ state.w133;
        state.w133 = state.w132 | state.w133;
        state.w133 = state.w146 ^ state.w133;
        state.w133 = state.w56 & ~state.w133;
        state.w133 = state.w150 ^ state.w133;
        // w55 absorbs w133. w55 then selects among the words derived from w31, w63 and w39 at the
        // top, with w47 and w89 as gates.
        state.w55 = state.w133 ^ state.w55;
        state.w140 = state.w140 & state.w55;
        state.w140 = state.w153 ^ state.w140;
        state.w140 = state.w47 & ~state.w140;
        state.w179 = state.w55 | state.w179;
        state.w179 = state.w153 ^ state.w179;
        state.w85 = state.w179 ^ state.w85;
        state.w58 = state.w58 & ~state.w55;
        state.w58 = state.w147 ^ state.w58;
        state.w58 = state.w47 & state.w58;
        state.w179 = state.w180 & state.w55;
        state.w179 = state.w160 ^ state.w179;
        state.w140 = state.w179 ^ state.w140;
        state.w140 = state.w89 & ~state.w140;
        state.w140 = state.w85 ^ state.w140;
        // w86 absorbs w140. It is used as an AND-NOT or AND mask in the w19 stage.
        state.w86 = state.w140 ^ state.w86;
        state.w140 = state.w55 & state.w147;
        state.w140 = state.w63 ^ state.w140;
        state.w187 = state.w55 & ~state.w187;
        state.w187 = state.w16 ^ state.w187;
        state.w187 = state.w47 & ~state.w187;
        state.w184 = state.w184 & state.w55;
        state.w184 = state.w182 ^ state.w184;
        state.w184 = state.w47 & ~state.w184;
        state.w184 = state.w140 ^ state.w184;
        state.w140 = state.w183 & state.w55;
        state.w140 = state.w185 ^ state.w140;
        state.w140 = state.w47 & state.w140;
        state.w185 = state.w55 | state.w63;
        state.w185 = state.w95 ^ state.w185;
        state.w182 = state.w55 & ~state.w95;
        state.w182 = state.w155 ^ state.w182;
        state.w182 = state.w47 & state.w182;
        state.w182 = state.w185 ^ state.w182;
        state.w186 = state.w186 & ~state.w55;
        state.w186 = state.w147 ^ state.w186;
        state.w180 = state.w55 & ~state.w180;
        state.w180 = state.w63 ^ state.w180;
        state.w187 = state.w180 ^ state.w187;
        state.w187 = state.w89 & ~state.w187;
        state.w187 = state.w182 ^ state.w187;
        // w187 is finished here with the current w56. It survives untouched until it is combined
        // with w17 and then with w24.
        state.w187 = state.w187 ^ state.w56;
        state.w178 = state.w55 & ~state.w178;
        state.w178 = state.w95 ^ state.w178;
        state.w58 = state.w178 ^ state.w58;
        state.w25 = state.w25 & state.w55;
        state.w25 = state.w48 ^ state.w25;
        state.w140 = state.w25 ^ state.w140;
        state.w140 = state.w89 & ~state.w140;
        state.w140 = state.w184 ^ state.w140;
        // w1 absorbs the w140 chain and is not read again in this method.
        state.w1 = state.w140 ^ state.w1;
        state.w183 = state.w183 & state.w55;
        state.w183 = state.w181 ^ state.w183;
        state.w183 = state.w47 & ~state.w183;
        state.w183 = state.w186 ^ state.w183;
        state.w183 = state.w89 & state.w183;
        state.w183 = state.w58 ^ state.w183;
        // w124 absorbs w183, so every later OR or AND-NOT with w124 sees this new value. Moving
        // any earlier use of w124 below this step would change results.
        state.w124 = state.w183 ^ state.w124;
        state.w96 = state.w38 & ~state.w96;
        state.w96 = state.w68 ^ state.w96;
        state.w96 = state.w96 & ~state.w132;
        state.w68 = state.w38 & ~state.w30;
        state.w68 = state.w139 ^ state.w68;
        state.w68 = state.w68 & state.w54;
        state.w68 = state.w131 ^ state.w68;
        state.w131 = state.w38 & ~state.w164;
        state.w131 = state.w125 ^ state.w131;
        state.w104 = state.w131 ^ state.w104;
        state.w166 = state.w104 ^ state.w166;
        state.w57 = state.w166 ^ state.w57;
        // w129 absorbs the w57 chain. Its entry value masked w9 earlier, and this new value gates
        // the chains in the w117 stage.
        state.w129 = state.w57 ^ state.w129;
        state.w125 = state.w38 & state.w125;
        state.w125 = state.w30 ^ state.w125;
        state.w125 = state.w54 | state.w125;
        state.w125 = state.w15 ^ state.w125;
        state.w125 = state.w125 & ~state.w76;
        state.w125 = state.w68 ^ state.w125;
        state.w91 = state.w125 ^ state.w91;
        // w121 absorbs w91. The two steps after it derive w91 and w125 from the new w121 with w33
        // and w154.
        state.w121 = state.w91 ^ state.w121;
        state.w91 = state.w121 | state.w33;
        state.w125 = state.w154 & ~state.w121;
        state.w66 = state.w38 & ~state.w66;
        state.w66 = state.w127 ^ state.w66;
        state.w128 = state.w66 ^ state.w128;
        state.w128 = state.w76 | state.w128;
        state.w128 = state.w111 ^ state.w128;
        state.w27 = state.w128 ^ state.w27;
        // w61 absorbs the w27 chain. The following steps derive many words from w61 together with
        // w8, w37, w31 and w22, and the w29 and w18 stages consume them.
        state.w61 = state.w27 ^ state.w61;
        state.w27 = state.w61 & ~state.w8;
        state.w128 = state.w61 & state.w8;
        state.w128 = state.w37 ^ state.w128;
        state.w111 = state.w61 & state.w137;
        state.w66 = state.w61 & state.w8;
        state.w66 = state.w141 ^ state.w66;
        state.w127 = state.w31 & ~state.w61;
        state.w68 = state.w61 & ~state.w22;
        state.w15 = state.w61 & state.w78;
        state.w15 = state.w137 ^ state.w15;
        state.w57 = state.w61 & ~state.w8;
        state.w57 = state.w137 ^ state.w57;
        state.w166 = state.w61 & ~state.w37;
        state.w166 = state.w141 ^ state.w166;
        state.w104 = state.w52 ^ state.w61;
        // w131 = w61 | w31, so the next step gives w139 = w61 & ~w31. With w61 = 1100 and w31 =
        // 1010, that is 0100.
        state.w131 = state.w61 | state.w31;
        state.w139 = state.w131 & ~state.w31;
        state.w183 = state.w22 | state.w131;
        state.w58 = state.w131 & ~state.w22;
        // w186 = w61 & w31, so the next step gives w181 = w31 & ~w61.
        state.w186 = state.w61 & state.w31;
        state.w181 = state.w31 & ~state.w186;
        state.w140 = state.w181 & ~state.w22;
        state.w184 = state.w22 | state.w181;
        state.w25 = state.w141 ^ state.w61;
        state.w48 = state.w61 & state.w8;
        state.w178 = state.w61 ^ state.w31;
        state.w95 = state.w61 & ~state.w137;
        state.w95 = state.w8 ^ state.w95;
        state.w52 = state.w61 & ~state.w52;
        state.w52 = state.w37 ^ state.w52;
        state.w182 = state.w61 & state.w78;
        state.w182 = state.w8 ^ state.w182;
        state.w180 = state.w61 & ~state.w31;
        state.w180 = state.w180 & ~state.w22;
        state.w147 = state.w61 & state.w165;
        state.w147 = state.w137 ^ state.w147;
        state.w185 = state.w61 & state.w8;
        state.w185 = state.w137 ^ state.w185;
        // w137 held w8 & w37 for the w61 steps above. It is reused only after its last read there.
        state.w137 = state.w38 & ~state.w30;
        state.w137 = state.w113 ^ state.w137;
        state.w96 = state.w137 ^ state.w96;
        state.w0 = state.w96 ^ state.w0;
        // w29 absorbs the w0 chain and selects the following block. w53 acts as an AND-NOT or OR
        // mask and w45 as an AND-NOT gate. The block folds into w5, w159, w11 and w17.
        state.w29 = state.w0 ^ state.w29;
        state.w0 = state.w29 & ~state.w8;
        state.w0 = state.w128 ^ state.w0;
        state.w182 = state.w182 & ~state.w29;
        state.w182 = state.w25 ^ state.w182;
        state.w25 = state.w111 & ~state.w29;
        state.w25 = state.w37 ^ state.w25;
        state.w25 = state.w25 & ~state.w53;
        state.w147 = state.w147 & ~state.w29;
        state.w147 = state.w48 ^ state.w147;
        state.w141 = state.w141 | state.w29;
        state.w141 = state.w66 ^ state.w141;
        state.w141 = state.w141 & ~state.w53;
        state.w66 = state.w185 & ~state.w29;
        state.w66 = state.w78 ^ state.w66;
        state.w66 = state.w66 & ~state.w53;
        state.w78 = state.w165 & ~state.w29;
        state.w78 = state.w185 ^ state.w78;
        state.w78 = state.w78 & ~state.w53;
        state.w78 = state.w147 ^ state.w78;
        state.w78 = state.w45 & ~state.w78;
        // w147 is reused here after its last read in the w78 chain just above; it now holds w165 ^
        // (w29 & ~w8).
        state.w147 = state.w29 & ~state.w8;
        state.w147 = state.w165 ^ state.w147;
        state.w165 = state.w15 & ~state.w29;
        state.w165 = state.w52 ^ state.w165;
        state.w66 = state.w165 ^ state.w66;
        state.w66 = state.w45 & ~state.w66;
        state.w165 = state.w3 & ~state.w29;
        state.w52 = state.w29 | state.w104;
        state.w52 = state.w52 & ~state.w53;
        state.w166 = state.w166 | state.w29;
        state.w166 = state.w57 ^ state.w166;
        state.w166 = state.w53 | state.w166;
        state.w166 = state.w0 ^ state.w166;
        state.w78 = state.w166 ^ state.w78;
        // w5 absorbs w78, and w78 is reused at once for w29 & w27.
        state.w5 = state.w78 ^ state.w5;
        state.w78 = state.w29 & state.w27;
        state.w78 = state.w78 & ~state.w53;
        state.w78 = state.w147 ^ state.w78;
        state.w78 = state.w45 & ~state.w78;
        state.w147 = state.w95 & ~state.w29;
        state.w147 = state.w128 ^ state.w147;
        state.w52 = state.w147 ^ state.w52;
        state.w66 = state.w52 ^ state.w66;
        // w159 absorbs w66. It then acts as a mask against w32 and w76 in two later blocks.
        state.w159 = state.w66 ^ state.w159;
        state.w111 = state.w29 & ~state.w111;
        state.w111 = state.w95 ^ state.w111;
        state.w25 = state.w111 ^ state.w25;
        state.w104 = state.w29 & ~state.w104;
        state.w104 = state.w128 ^ state.w104;
        state.w141 = state.w104 ^ state.w141;
        state.w141 = state.w45 & ~state.w141;
        state.w141 = state.w25 ^ state.w141;
        // w11 absorbs w141. Together with w50 it yields the small set of words the final w26 stage
        // reads.
        state.w11 = state.w141 ^ state.w11;
        state.w27 = state.w29 & state.w27;
        state.w27 = state.w15 ^ state.w27;
        state.w27 = state.w53 | state.w27;
        state.w27 = state.w182 ^ state.w27;
        state.w78 = state.w27 ^ state.w78;
        // w17 absorbs w78. The next steps derive words from w187 and w17: OR, XOR, each AND-NOT
        // and AND. The w24 stage reads them.
        state.w17 = state.w78 ^ state.w17;
        state.w78 = state.w187 | state.w17;
        state.w27 = state.w187 ^ state.w17;
        state.w182 = state.w187 & ~state.w17;
        state.w15 = state.w182 | state.w17;
        state.w141 = state.w17 & ~state.w187;
        // w141 is w17 & ~w187, so w17 & ~w141 equals w17 & w187, the same as the next step.
        state.w25 = state.w17 & ~state.w141;
        state.w104 = state.w17 & state.w187;
        // w71 absorbs the masked w9 from the start. This is w9's last read before it is reused as
        // scratch in the block below.
        state.w71 = state.w9 ^ state.w71;
        state.w114 = state.w71 ^ state.w114;
        state.w114 = state.w117 & ~state.w114;
        state.w114 = state.w94 ^ state.w114;
        state.w102 = state.w114 ^ state.w102;
        // w44 absorbs w102. The next block combines w44 with w132, w122 and w56, with w36 and w108
        // as OR or AND-NOT masks.
        state.w44 = state.w102 ^ state.w44;
        state.w102 = state.w44 & ~state.w132;
        state.w114 = state.w102 & ~state.w122;
        state.w102 = state.w102 & ~state.w122;
        state.w94 = state.w132 | state.w44;
        state.w71 = state.w122 | state.w94;
        state.w71 = state.w94 ^ state.w71;
        state.w82 = state.w71 ^ state.w82;
        state.w82 = state.w36 | state.w82;
        state.w71 = state.w94 & ~state.w132;
        state.w71 = state.w122 | state.w71;
        state.w102 = state.w94 ^ state.w102;
        state.w102 = state.w56 & ~state.w102;
        state.w102 = state.w132 ^ state.w102;
        state.w162 = state.w102 ^ state.w162;
        state.w162 = state.w108 | state.w162;
        state.w102 = state.w132 & ~state.w44;
        state.w99 = state.w102 ^ state.w99;
        state.w99 = state.w56 & state.w99;
        state.w82 = state.w99 ^ state.w82;
        state.w82 = state.w82 & ~state.w108;
        state.w99 = state.w102 & ~state.w122;
        state.w99 = state.w99 & ~state.w56;
        state.w99 = state.w36 | state.w99;
        state.w102 = state.w102 & ~state.w122;
        state.w102 = state.w94 ^ state.w102;
        state.w101 = state.w102 ^ state.w101;
        state.w101 = state.w36 | state.w101;
        state.w102 = state.w44 ^ state.w132;
        // w9 is reused only here, after its masked value was consumed when w71 absorbed it.
        state.w9 = state.w122 | state.w102;
        state.w9 = state.w94 ^ state.w9;
        state.w128 = state.w56 & ~state.w9;
        state.w114 = state.w102 ^ state.w114;
        state.w114 = state.w56 | state.w114;
        state.w111 = state.w44 & state.w132;
        state.w72 = state.w111 ^ state.w72;
        state.w72 = state.w36 | state.w72;
        state.w95 = state.w111 & ~state.w122;
        state.w95 = state.w94 ^ state.w95;
        state.w95 = state.w36 | state.w95;
        state.w66 = state.w122 | state.w111;
        state.w66 = state.w111 ^ state.w66;
        state.w163 = state.w66 ^ state.w163;
        state.w163 = state.w36 | state.w163;
        state.w66 = state.w111 & state.w56;
        state.w52 = state.w122 | state.w111;
        state.w52 = state.w102 ^ state.w52;
        state.w66 = state.w52 ^ state.w66;
        state.w99 = state.w66 ^ state.w99;
        state.w66 = state.w132 & ~state.w111;
        state.w52 = state.w122 | state.w66;
        state.w52 = state.w56 & ~state.w52;
        state.w147 = state.w122 | state.w66;
        state.w147 = state.w94 ^ state.w147;
        state.w52 = state.w147 ^ state.w52;
        state.w95 = state.w52 ^ state.w95;
        state.w95 = state.w95 & ~state.w108;
        state.w71 = state.w66 ^ state.w71;
        state.w156 = state.w71 ^ state.w156;
        state.w72 = state.w156 ^ state.w72;
        state.w162 = state.w72 ^ state.w162;
        // w18 absorbs the w162 chain. The next block mixes w18 with words from the w61 stage
        // (w131, w186, w178, w139) and gates them by w22, w8 and w39.
        state.w18 = state.w162 ^ state.w18;
        // w139 here still holds w61 & ~w31 from the w61 stage.
        state.w162 = state.w139 ^ state.w18;
        state.w72 = state.w22 | state.w162;
        state.w156 = state.w162 & state.w22;
        state.w156 = state.w162 ^ state.w156;
        state.w156 = state.w8 & ~state.w156;
        state.w162 = state.w18 & ~state.w186;
        state.w162 = state.w131 ^ state.w162;
        state.w68 = state.w162 ^ state.w68;
        state.w68 = state.w8 & ~state.w68;
        state.w66 = state.w18 & state.w178;
        state.w66 = state.w131 ^ state.w66;
        state.w66 = state.w22 | state.w66;
        state.w52 = state.w18 & ~state.w131;
        state.w52 = state.w127 ^ state.w52;
        state.w72 = state.w52 ^ state.w72;
        state.w72 = state.w8 & ~state.w72;
        state.w52 = state.w18 & state.w61;
        state.w66 = state.w52 ^ state.w66;
        state.w72 = state.w66 ^ state.w72;
        state.w72 = state.w39 & state.w72;
        state.w66 = state.w18 & ~state.w186;
        state.w66 = state.w127 ^ state.w66;
        state.w180 = state.w66 ^ state.w180;
        state.w68 = state.w180 ^ state.w68;
        state.w68 = state.w39 & state.w68;
        state.w180 = state.w18 & state.w61;
        state.w180 = state.w31 ^ state.w180;
        state.w140 = state.w180 ^ state.w140;
        state.w140 = state.w8 & state.w140;
        state.w180 = state.w18 & ~state.w131;
        state.w180 = state.w139 ^ state.w180;
        state.w140 = state.w180 ^ state.w140;
        state.w140 = state.w39 & ~state.w140;
        state.w178 = state.w18 & ~state.w178;
        state.w178 = state.w186 ^ state.w178;
        state.w58 = state.w178 ^ state.w58;
        state.w178 = state.w18 & state.w131;
        state.w178 = state.w181 ^ state.w178;
        state.w184 = state.w178 ^ state.w184;
        state.w184 = state.w8 & state.w184;
        state.w83 = state.w178 ^ state.w83;
        state.w81 = state.w83 ^ state.w81;
        state.w140 = state.w81 ^ state.w140;
        state.w140 = state.w140 ^ state.w122;
        state.w81 = state.w18 & state.w61;
        state.w81 = state.w61 ^ state.w81;
        state.w81 = state.w81 & state.w22;
        state.w81 = state.w8 & ~state.w81;
        state.w81 = state.w58 ^ state.w81;
        state.w58 = state.w18 & ~state.w131;
        state.w58 = state.w131 ^ state.w58;
        state.w183 = state.w58 ^ state.w183;
        state.w183 = state.w8 & state.w183;
        state.w183 = state.w39 & ~state.w183;
        state.w183 = state.w81 ^ state.w183;
        // w32 absorbs w183. The next steps derive three AND-NOT words, an XOR form and an OR from
        // w32 and w159.
        state.w32 = state.w183 ^ state.w32;
        state.w183 = state.w32 & ~state.w159;
        state.w81 = state.w32 & ~state.w159;
        state.w58 = state.w32 & ~state.w159;
        // w32 ^ (w159 | w32) equals w159 & ~w32. With w32 = 0101 and w159 = 0011, 0111 ^ 0101
        // gives 0010.
        state.w131 = state.w159 | state.w32;
        state.w131 = state.w32 ^ state.w131;
        state.w83 = state.w159 | state.w32;
        state.w178 = state.w18 & ~state.w61;
        state.w178 = state.w139 ^ state.w178;
        state.w139 = state.w178 ^ state.w22;
        state.w184 = state.w139 ^ state.w184;
        state.w68 = state.w184 ^ state.w68;
        // w50 absorbs w68. The next steps derive from w50 and w11 their OR, AND, XOR and both
        // AND-NOT forms, and the final w26 stage reads these.
        state.w50 = state.w68 ^ state.w50;
        state.w68 = state.w11 | state.w50;
        state.w184 = state.w50 & state.w11;
        state.w139 = state.w50 ^ state.w11;
        state.w181 = state.w11 & ~state.w50;
        // w181 is w11 & ~w50, so w11 & ~w181 reduces to w11 & w50.
        state.w186 = state.w11 & ~state.w181;
        state.w180 = state.w50 & ~state.w11;
        state.w66 = state.w11 | state.w180;
        state.w178 = state.w22 | state.w178;
        state.w178 = state.w162 ^ state.w178;
        state.w156 = state.w178 ^ state.w156;
        state.w72 = state.w156 ^ state.w72;
        // w54 absorbs w72. Its entry value was used as a mask throughout the w38 stage.
        state.w54 = state.w72 ^ state.w54;
        state.w71 = state.w56 | state.w71;
        state.w71 = state.w9 ^ state.w71;
        state.w71 = state.w71 & ~state.w36;
        state.w111 = state.w56 | state.w111;
        state.w163 = state.w111 ^ state.w163;
        state.w163 = state.w108 | state.w163;
        state.w163 = state.w99 ^ state.w163;
        // w117 absorbs w163. Earlier reads of w117 saw its entry value; the following block uses
        // the new w117 with w134, w10, w161, w41 and w129.
        state.w117 = state.w163 ^ state.w117;
        state.w163 = state.w117 & ~state.w134;
        state.w99 = state.w163 & ~state.w10;
        state.w99 = state.w117 ^ state.w99;
        state.w111 = state.w161 | state.w99;
        state.w111 = state.w117 ^ state.w111;
        state.w111 = state.w41 | state.w111;
        state.w56 = state.w163 & ~state.w161;
        state.w9 = state.w163 & ~state.w161;
        state.w158 = state.w117 & ~state.w158;
        state.w158 = state.w7 ^ state.w158;
        state.w7 = state.w129 & state.w158;
        state.w72 = state.w117 | state.w67;
        state.w72 = state.w72 & ~state.w129;
        state.w72 = state.w158 ^ state.w72;
        state.w158 = state.w134 & ~state.w117;
        state.w156 = state.w158 & ~state.w10;
        state.w178 = state.w156 & ~state.w161;
        state.w156 = state.w161 | state.w156;
        state.w130 = state.w117 | state.w130;
        state.w130 = state.w64 ^ state.w130;
        state.w7 = state.w130 ^ state.w7;
        state.w130 = state.w134 | state.w117;
        state.w162 = state.w10 | state.w130;
        state.w127 = state.w161 | state.w130;
        state.w127 = state.w130 ^ state.w127;
        state.w52 = state.w130 & ~state.w10;
        state.w52 = state.w134 ^ state.w52;
        state.w9 = state.w52 ^ state.w9;
        state.w9 = state.w41 | state.w9;
        state.w52 = state.w130 & ~state.w10;
        state.w147 = state.w130 & ~state.w10;
        state.w94 = state.w130 & ~state.w117;
        state.w166 = state.w10 | state.w94;
        state.w166 = state.w163 ^ state.w166;
        state.w0 = state.w130 & ~state.w10;
        state.w0 = state.w161 | state.w0;
        state.w168 = state.w117 & state.w168;
        state.w168 = state.w129 & ~state.w168;
        state.w57 = state.w134 & state.w117;
        state.w185 = state.w57 & ~state.w10;
        state.w185 = state.w117 ^ state.w185;
        state.w48 = state.w161 | state.w185;
        state.w185 = state.w185 & state.w161;
        state.w185 = state.w117 ^ state.w185;
        state.w185 = state.w41 | state.w185;
        state.w96 = state.w117 & ~state.w57;
        state.w137 = state.w10 | state.w96;
        state.w137 = state.w130 ^ state.w137;
        state.w156 = state.w137 ^ state.w156;
        state.w111 = state.w156 ^ state.w111;
        state.w147 = state.w96 ^ state.w147;
        state.w73 = state.w147 ^ state.w73;
        state.w73 = state.w73 & ~state.w41;
        state.w73 = state.w127 ^ state.w73;
        state.w73 = state.w112 & ~state.w73;
        state.w178 = state.w57 ^ state.w178;
        state.w127 = state.w57 & ~state.w10;
        state.w127 = state.w158 ^ state.w127;
        state.w158 = state.w10 | state.w117;
        state.w158 = state.w130 ^ state.w158;
        state.w158 = state.w161 & ~state.w158;
        state.w158 = state.w117 ^ state.w158;
        state.w158 = state.w158 & ~state.w41;
        // Both sides name w12, so this clears w117's bits from w12's entry value. The result is
        // read in the w119 chain.
        state.w12 = state.w12 & ~state.w117;
        state.w74 = state.w117 & state.w74;
        state.w74 = state.w98 ^ state.w74;
        state.w74 = state.w129 & state.w74;
        state.w74 = state.w176 ^ state.w74;
        state.w74 = state.w161 | state.w74;
        state.w74 = state.w7 ^ state.w74;
        // w42 absorbs w74 a second time. Every later read, including the final w26 stage, sees
        // this updated w42.
        state.w42 = state.w74 ^ state.w42;
        state.w74 = state.w42 & ~state.w186;
        state.w74 = state.w50 ^ state.w74;
        state.w74 = state.w124 | state.w74;
        state.w7 = state.w42 & ~state.w180;
        // w176 = w134 ^ w117 is kept for several chains in this stage, so its source words must
        // not change before those reads.
        state.w176 = state.w134 ^ state.w117;
        state.w98 = state.w176 & ~state.w10;
        state.w98 = state.w57 ^ state.w98;
        state.w48 = state.w98 ^ state.w48;
        state.w185 = state.w48 ^ state.w185;
        state.w162 = state.w176 ^ state.w162;
        state.w0 = state.w162 ^ state.w0;
        state.w9 = state.w0 ^ state.w9;
        state.w73 = state.w9 ^ state.w73;
        // w24 absorbs the w73 chain. The next steps combine w24 with the words derived from w187
        // and w17.
        state.w24 = state.w73 ^ state.w24;
        state.w73 = state.w24 & state.w187;
        state.w73 = state.w187 ^ state.w73;
        state.w9 = state.w78 ^ state.w24;
        // w0 becomes w17 ^ (w24 & w187). It keeps that value until it is cleared by the updated
        // w30 in the w115 stage.
        state.w0 = state.w24 & state.w187;
        state.w0 = state.w17 ^ state.w0;
        state.w162 = state.w24 & state.w141;
        state.w48 = state.w24 & ~state.w187;
        state.w48 = state.w187 ^ state.w48;
        state.w98 = state.w24 & state.w17;
        state.w98 = state.w141 ^ state.w98;
        state.w57 = state.w24 & state.w182;
        state.w57 = state.w15 ^ state.w57;
        state.w15 = state.w24 & state.w15;
        state.w15 = state.w104 ^ state.w15;
        state.w130 = state.w24 & ~state.w27;
        state.w130 = state.w141 ^ state.w130;
        state.w147 = state.w24 & ~state.w187;
        state.w147 = state.w17 ^ state.w147;
        state.w96 = state.w24 & ~state.w187;
        state.w96 = state.w182 ^ state.w96;
        state.w156 = state.w24 & state.w27;
        state.w156 = state.w27 ^ state.w156;
        state.w137 = state.w24 & ~state.w78;
        state.w137 = state.w104 ^ state.w137;
        state.w104 = state.w24 & state.w187;
        state.w104 = state.w182 ^ state.w104;
        state.w182 = state.w176 & ~state.w10;
        state.w182 = state.w163 ^ state.w182;
        state.w56 = state.w182 ^ state.w56;
        state.w56 = state.w56 & ~state.w41;
        state.w56 = state.w112 & ~state.w56;
        state.w182 = state.w161 | state.w176;
        state.w182 = state.w99 ^ state.w182;
        state.w182 = state.w182 & ~state.w41;
        state.w182 = state.w178 ^ state.w182;
        state.w182 = state.w112 & state.w182;
        state.w182 = state.w111 ^ state.w182;
        // w105 absorbs w182 and is not read again in this method.
        state.w105 = state.w182 ^ state.w105;
        state.w52 = state.w176 ^ state.w52;
        state.w52 = state.w161 | state.w52;
        state.w52 = state.w166 ^ state.w52;
        state.w158 = state.w52 ^ state.w158;
        state.w56 = state.w158 ^ state.w56;
        // w36 absorbs w56. Its entry value served as an OR mask in the w44 block.
        state.w36 = state.w56 ^ state.w36;
        state.w172 = state.w172 & ~state.w117;
        state.w93 = state.w117 & state.w93;
        state.w93 = state.w129 & state.w93;
        state.w119 = state.w117 & ~state.w119;
        state.w119 = state.w177 ^ state.w119;
        state.w119 = state.w129 & state.w119;
        state.w119 = state.w12 ^ state.w119;
        state.w119 = state.w161 | state.w119;
        state.w173 = state.w117 & state.w173;
        state.w173 = state.w97 ^ state.w173;
        state.w173 = state.w129 & state.w173;
        state.w173 = state.w172 ^ state.w173;
        state.w173 = state.w161 | state.w173;
        state.w173 = state.w72 ^ state.w173;
        // w38 absorbs w173 a second time. It is not read again in this method.
        state.w38 = state.w173 ^ state.w38;
        state.w173 = state.w161 | state.w117;
        state.w173 = state.w127 ^ state.w173;
        state.w173 = state.w41 | state.w173;
        state.w174 = state.w117 & ~state.w174;
        state.w174 = state.w60 ^ state.w174;
        state.w60 = state.w10 | state.w117;
        state.w60 = state.w161 | state.w60;
        state.w60 = state.w94 ^ state.w60;
        state.w173 = state.w60 ^ state.w173;
        state.w173 = state.w112 & ~state.w173;
        state.w173 = state.w185 ^ state.w173;
        // w76 absorbs the w173 chain. The following steps derive words from w76, w32 and w159, and
        // the w19 block reads them.
        state.w76 = state.w173 ^ state.w76;
        // These steps leave w185 = w159 | w32 | w76 and w173 = (w159 | w32) & ~w76. With w76 =
        // 0101, w32 = 0011 and w159 = 1000, w173 = 1010.
        state.w173 = state.w32 | state.w76;
        state.w185 = state.w159 | state.w173;
        state.w173 = state.w159 | state.w173;
        state.w173 = state.w76 ^ state.w173;
        state.w60 = state.w76 ^ state.w32;
        state.w94 = state.w159 | state.w60;
        state.w127 = state.w60 & ~state.w159;
        state.w72 = state.w60 ^ state.w159;
        state.w172 = state.w32 & ~state.w76;
        state.w97 = state.w32 & ~state.w172;
        state.w97 = state.w159 | state.w97;
        state.w97 = state.w172 ^ state.w97;
        state.w183 = state.w172 ^ state.w183;
        state.w127 = state.w172 ^ state.w127;
        state.w12 = state.w76 & state.w32;
        state.w12 = state.w12 ^ state.w159;
        state.w177 = state.w76 & ~state.w32;
        state.w56 = state.w32 | state.w177;
        state.w94 = state.w56 ^ state.w94;
        state.w56 = state.w56 & ~state.w159;
        state.w56 = state.w76 ^ state.w56;
        state.w158 = state.w159 | state.w177;
        state.w158 = state.w60 ^ state.w158;
        state.w60 = state.w177 & ~state.w159;
        state.w58 = state.w177 ^ state.w58;
        state.w171 = state.w117 & ~state.w171;
        state.w171 = state.w154 ^ state.w171;
        state.w171 = state.w129 & ~state.w171;
        state.w171 = state.w174 ^ state.w171;
        state.w119 = state.w171 ^ state.w119;
        // w19 absorbs w119. Its entry value fed w145 at the top. The next block combines this w19
        // with the w76/w32/w159 words, gated by w86.
        state.w19 = state.w119 ^ state.w19;
        state.w173 = state.w173 & ~state.w19;
        state.w173 = state.w72 ^ state.w173;
        state.w119 = state.w131 & state.w19;
        state.w119 = state.w83 ^ state.w119;
        state.w119 = state.w86 & ~state.w119;
        state.w56 = state.w19 | state.w56;
        state.w81 = state.w19 & ~state.w81;
        state.w81 = state.w94 ^ state.w81;
        state.w131 = state.w131 & state.w19;
        state.w131 = state.w185 ^ state.w131;
        state.w119 = state.w131 ^ state.w119;
        state.w131 = state.w172 & ~state.w19;
        state.w131 = state.w172 ^ state.w131;
        state.w131 = state.w86 & ~state.w131;
        state.w131 = state.w81 ^ state.w131;
        state.w158 = state.w19 & ~state.w158;
        state.w158 = state.w72 ^ state.w158;
        state.w83 = state.w19 & ~state.w83;
        state.w83 = state.w127 ^ state.w83;
        state.w83 = state.w86 & ~state.w83;
        state.w83 = state.w56 ^ state.w83;
        state.w172 = state.w19 & ~state.w172;
        state.w172 = state.w76 ^ state.w172;
        state.w172 = state.w86 & ~state.w172;
        state.w172 = state.w173 ^ state.w172;
        state.w97 = state.w97 ^ state.w19;
        state.w173 = state.w19 & ~state.w12;
        state.w173 = state.w76 ^ state.w173;
        state.w173 = state.w173 & state.w86;
        state.w173 = state.w97 ^ state.w173;
        state.w12 = state.w19 | state.w12;
        state.w12 = state.w72 ^ state.w12;
        state.w12 = state.w86 & ~state.w12;
        state.w72 = state.w32 | state.w19;
        state.w58 = state.w58 & state.w19;
        state.w58 = state.w183 ^ state.w58;
        state.w58 = state.w86 & ~state.w58;
        state.w58 = state.w158 ^ state.w58;
        state.w158 = state.w19 & ~state.w32;
        state.w60 = state.w60 & state.w19;
        state.w60 = state.w32 ^ state.w60;
        state.w12 = state.w60 ^ state.w12;
        state.w60 = state.w19 & ~state.w32;
        // This chain is folded into w93 and finally XOR-ed with the w44 value from the w44 stage.
        state.w175 = state.w117 & state.w175;
        state.w175 = state.w136 ^ state.w175;
        state.w93 = state.w175 ^ state.w93;
        state.w93 = state.w93 & ~state.w161;
        state.w64 = state.w117 & ~state.w64;
        state.w64 = state.w167 ^ state.w64;
        state.w168 = state.w64 ^ state.w168;
        state.w93 = state.w168 ^ state.w93;
        state.w93 = state.w93 ^ state.w44;
        // w122 is read here for the last time and then overwritten. All its earlier uses as a mask
        // saw its entry value.
        state.w122 = state.w44 & ~state.w122;
        state.w122 = state.w102 ^ state.w122;
        state.w114 = state.w122 ^ state.w114;
        state.w71 = state.w114 ^ state.w71;
        state.w95 = state.w71 ^ state.w95;
        // w115 absorbs w95. The next block combines w115 with w4, w134 and w63 and gates results
        // with w89 and w112.
        state.w115 = state.w95 ^ state.w115;
        state.w95 = state.w4 & ~state.w115;
        state.w71 = state.w134 & state.w95;
        state.w114 = state.w115 & state.w4;
        state.w102 = state.w134 & state.w114;
        state.w102 = state.w95 ^ state.w102;
        state.w102 = state.w63 | state.w102;
        state.w95 = state.w4 | state.w115;
        state.w95 = state.w134 & ~state.w95;
        state.w95 = state.w95 & state.w63;
        state.w95 = state.w100 ^ state.w95;
        state.w100 = state.w115 & ~state.w4;
        state.w44 = state.w134 & state.w100;
        state.w44 = state.w100 ^ state.w44;
        state.w44 = state.w44 & state.w63;
        state.w71 = state.w100 ^ state.w71;
        state.w168 = state.w63 | state.w71;
        state.w71 = state.w71 & state.w63;
        state.w100 = state.w4 | state.w100;
        state.w64 = state.w134 & state.w100;
        state.w64 = state.w114 ^ state.w64;
        state.w71 = state.w64 ^ state.w71;
        state.w100 = state.w100 ^ state.w134;
        state.w100 = state.w63 & state.w100;
        state.w100 = state.w142 ^ state.w100;
        state.w100 = state.w89 & ~state.w100;
        state.w142 = state.w115 & ~state.w63;
        state.w142 = state.w148 ^ state.w142;
        state.w142 = state.w89 & ~state.w142;
        state.w142 = state.w71 ^ state.w142;
        state.w142 = state.w142 & ~state.w112;
        state.w71 = state.w115 ^ state.w4;
        state.w144 = state.w71 ^ state.w144;
        state.w144 = state.w89 & state.w144;
        state.w144 = state.w95 ^ state.w144;
        state.w95 = state.w134 & ~state.w71;
        state.w95 = state.w4 ^ state.w95;
        state.w148 = state.w63 | state.w95;
        state.w95 = state.w63 | state.w95;
        state.w64 = state.w134 & ~state.w71;
        state.w64 = state.w115 ^ state.w64;
        state.w95 = state.w64 ^ state.w95;
        state.w95 = state.w89 & ~state.w95;
        state.w95 = state.w168 ^ state.w95;
        state.w95 = state.w95 & ~state.w112;
        state.w168 = state.w134 & ~state.w71;
        state.w168 = state.w63 | state.w168;
        state.w114 = state.w134 & ~state.w115;
        state.w114 = state.w71 ^ state.w114;
        state.w114 = state.w114 ^ state.w63;
        state.w138 = state.w115 ^ state.w138;
        state.w102 = state.w138 ^ state.w102;
        state.w14 = state.w102 ^ state.w14;
        state.w95 = state.w14 ^ state.w95;
        // w30 absorbs w95. The next step clears the new w30's bits from w0.
        state.w30 = state.w95 ^ state.w30;
        state.w0 = state.w0 & ~state.w30;
        state.w95 = state.w89 & state.w138;
        state.w95 = state.w114 ^ state.w95;
        state.w142 = state.w95 ^ state.w142;
        // w40 absorbs w142. Its entry value gated the w188 and w120 chains near the top. The
        // following steps derive words from the new w40 with w19 and w32.
        state.w40 = state.w142 ^ state.w40;
        state.w142 = state.w40 ^ state.w19;
        state.w95 = state.w32 | state.w40;
        state.w95 = state.w142 ^ state.w95;
        state.w114 = state.w40 & ~state.w19;
        state.w14 = state.w114 & ~state.w32;
        state.w102 = state.w114 & ~state.w32;
        state.w167 = state.w19 | state.w114;
        state.w175 = state.w167 & ~state.w32;
        state.w136 = state.w167 & ~state.w32;
        state.w136 = state.w19 ^ state.w136;
        state.w60 = state.w114 ^ state.w60;
        state.w183 = state.w114 & ~state.w32;
        state.w183 = state.w19 ^ state.w183;
        state.w97 = state.w40 | state.w19;
        state.w72 = state.w97 ^ state.w72;
        state.w97 = state.w40 & ~state.w32;
        state.w56 = state.w19 & ~state.w40;
        state.w102 = state.w56 ^ state.w102;
        state.w127 = state.w19 & ~state.w56;
        state.w175 = state.w127 ^ state.w175;
        state.w81 = state.w32 | state.w127;
        state.w81 = state.w56 ^ state.w81;
        state.w185 = state.w56 & ~state.w32;
        state.w185 = state.w167 ^ state.w185;
        state.w167 = state.w56 ^ state.w32;
        state.w94 = state.w40 & ~state.w32;
        state.w94 = state.w40 ^ state.w94;
        state.w171 = state.w40 & state.w19;
        state.w171 = state.w171 & ~state.w32;
        state.w171 = state.w127 ^ state.w171;
        state.w148 = state.w138 ^ state.w148;
        state.w148 = state.w89 & state.w148;
        state.w168 = state.w138 ^ state.w168;
        state.w148 = state.w168 ^ state.w148;
        state.w148 = state.w148 | state.w112;
        state.w148 = state.w144 ^ state.w148;
        // w21 absorbs w148 and is not read again.
        state.w21 = state.w148 ^ state.w21;
        state.w148 = state.w134 & state.w115;
        state.w148 = state.w71 ^ state.w148;
        state.w71 = state.w63 & state.w148;
        state.w71 = state.w138 ^ state.w71;
        state.w100 = state.w71 ^ state.w100;
        state.w148 = state.w63 & ~state.w148;
        state.w148 = state.w64 ^ state.w148;
        state.w148 = state.w89 & state.w148;
        state.w148 = state.w44 ^ state.w148;
        state.w148 = state.w112 | state.w148;
        state.w148 = state.w100 ^ state.w148;
        // w26 absorbs w148. Earlier gating by w26 used its entry value. The final block combines
        // the new w26 with w11, w42 and the w50/w11 words, cleared by w124.
        state.w26 = state.w148 ^ state.w26;
        // w11 ^ (w26 & w11) equals w11 & ~w26. For example, w11 = 0110 and w26 = 0011 give 0100.
        state.w148 = state.w26 & state.w11;
        state.w148 = state.w11 ^ state.w148;
        state.w148 = state.w42 & ~state.w148;
        state.w100 = state.w26 & state.w180;
        state.w100 = state.w11 ^ state.w100;
        state.w44 = state.w42 & ~state.w100;
        state.w100 = state.w42 & ~state.w100;
        state.w64 = state.w11 ^ state.w26;
        state.w64 = state.w42 & ~state.w64;
        state.w71 = state.w26 & state.w139;
        state.w71 = state.w139 ^ state.w71;
        state.w138 = state.w42 & ~state.w26;
        state.w144 = state.w26 & state.w11;
        state.w144 = state.w186 ^ state.w144;
        state.w144 = state.w42 & ~state.w144;
        state.w168 = state.w26 & ~state.w180;
        state.w168 = state.w181 ^ state.w168;
        state.w138 = state.w168 ^ state.w138;
        state.w148 = state.w168 ^ state.w148;
        state.w148 = state.w148 & ~state.w124;
        state.w168 = state.w26 & ~state.w11;
        state.w168 = state.w181 ^ state.w168;
        state.w168 = state.w42 & state.w168;
        state.w127 = state.w26 & state.w181;
        state.w127 = state.w181 ^ state.w127;
        state.w174 = state.w26 & ~state.w181;
        state.w174 = state.w50 ^ state.w174;
        state.w64 = state.w174 ^ state.w64;
        state.w64 = state.w64 & ~state.w124;
        // w68 still holds w11 | w50, so these two steps leave w26 & ~(w11 | w50) & ~w42 before
        // w124 and w138 are applied.
        state.w68 = state.w26 & ~state.w68;
        state.w68 = state.w68 & ~state.w42;
        state.w68 = state.w124 | state.w68;
        state.w68 = state.w138 ^ state.w68;
        state.w138 = state.w26 & state.w50;
        state.w138 = state.w186 ^ state.w138;
        state.w138 = state.w42 & ~state.w138;
        state.w174 = state.w26 & state.w11;
        state.w174 = state.w42 & ~state.w174;
        state.w174 = state.w71 ^ state.w174;
        state.w174 = state.w174 & ~state.w124;
        state.w177 = state.w26 & ~state.w181;
        state.w177 = state.w11 ^ state.w177;
        state.w7 = state.w177 ^ state.w7;
        // Last step: w74, set from the updated w42 and then OR-ed with w124, absorbs w7, which
        // itself has just absorbed w177.
        state.w74 = state.w7 ^ state.w74;
    }
}
