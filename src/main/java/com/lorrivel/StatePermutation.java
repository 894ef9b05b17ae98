/*
 * Rewrites many fields of a shared CipherState in place through one straight-line run of XOR, AND,
 * OR and AND-NOT assignments, with no branches, loops or calls. StatePermutation keeps the
 * CipherState given to its constructor, and permute reads and writes that object's fields
 * directly, so any other holder of the same object sees the new values as soon as the method
 * returns. Many fields act as scratch temporaries that are overwritten several times, and later
 * steps read the values earlier steps left, so the statements only give the same result in their
 * exact order. No step depends on a condition, so the same work is done whatever the state holds.
 */
package com.lorrivel;

/**
 * One fixed boolean-circuit step over the bit-sliced words held in the shared cipher state.
 */
final class StatePermutation implements BlockTransform
  {
  /**
   * The one object every step reads and writes; the reference is kept as given, so the changes
   * permute makes land in the same CipherState that the caller and any other transform sharing it
   * see.
   */
  private final CipherState state;

  /**
   * Stores the reference without a null check; a null argument is accepted here and only fails,
   * with a NullPointerException, at the first field access inside permute.
   */
  StatePermutation( final CipherState cipherState )
    {
    this.state = cipherState;
    }

  // The arguments are not read; the step works only on the shared state words.
  @Override
  public final void permute( final byte[] input, final byte[] output )
    {
    // The first steps chain: word114 is XORed with the word58 just updated, so it ends as its old
    // value XOR the old word58 XOR word151 before word10 is ORed in. Swapping the two XORs would
    // drop word151 from word114.
    this.state.word58 ^= this.state.word151;
    this.state.word114 ^= this.state.word58;
    this.state.word114 |= this.state.word10;
    // word139 becomes (word139 OR word35) XOR word71, is folded into word76, and the updated
    // word76 is folded into word46; only after that may word76 be overwritten, since its
    // accumulated value now lives only inside word46.
    this.state.word139 |= this.state.word35;
    this.state.word139 ^= this.state.word71;
    this.state.word76 ^= this.state.word139;
    this.state.word46 ^= this.state.word76;
    // From here word76 and word139 are reused as temporaries; the values they had above are
    // already carried by word46.
    this.state.word76 = (this.state.word9 & this.state.word46);
    this.state.word139 = this.state.word76 ^ this.state.word54;
    // word58 is overwritten here; the value it took from word151 at the top was read only by the
    // word114 update.
    this.state.word71 = this.state.word46 ^ this.state.word9;
    this.state.word58 = this.state.word71 ^ this.state.word54;
    // word151 ends as word58 XOR (word71 AND NOT word30), so where word30 is all ones it is just
    // word58.
    this.state.word151 = this.state.word71 & (~this.state.word30);
    this.state.word151 = this.state.word58 ^ this.state.word151;
    // The pair gives word30 AND NOT (word54 AND word71): a bit set in word30 survives unless both
    // word54 and word71 have it.
    this.state.word65 = (this.state.word54 & this.state.word71);
    this.state.word65 = this.state.word30 & (~this.state.word65);
    // word59 is first the OR of word46 and word9 and feeds word66, whose new value feeds word127;
    // word66 and word59 are both overwritten right after, so these XORs must run first.
    this.state.word59 = this.state.word46 | this.state.word9;
    this.state.word66 ^= this.state.word59;
    this.state.word127 ^= this.state.word66;
    this.state.word99 ^= this.state.word46;
    this.state.word66 = (this.state.word30 & (~this.state.word99));
    // word59 now holds word9 AND NOT word46 and is XORed into word155 before the next pair uses
    // word155 as the word30-masked part of word129.
    this.state.word59 = this.state.word9 & (~this.state.word46);
    this.state.word155 ^= this.state.word59;
    this.state.word129 = this.state.word155 & this.state.word30;
    this.state.word129 = this.state.word58 ^ this.state.word129;
    // word92 works out to word9 AND word46: removing from word9 the bits of word9 AND NOT word46
    // leaves the shared bits. With word9 = 1100 and word46 = 1010, word59 = 0100 and word92 =
    // 1000.
    this.state.word92 = this.state.word9 & (~this.state.word59);
    // word76 still holds word9 AND word46 from above, the same value as word92, so word126 becomes
    // word92 XOR (word54 AND NOT word92), which equals word92 OR word54; for word92 = 1000 and
    // word54 = 0011 that gives 1011.
    this.state.word126 = this.state.word54 & (~this.state.word92);
    this.state.word126 = this.state.word76 ^ this.state.word126;
    // word106 takes word92 into its old value and passes the result to word100 before word106 is
    // rebuilt from scratch in the four steps after.
    this.state.word106 ^= this.state.word92;
    this.state.word100 ^= this.state.word106;
    // The rebuilt word106 is word58 XOR (word30 AND (word59 OR word54)); the XOR of word59 with
    // word54 AND NOT word59 is the same as their OR.
    this.state.word106 = this.state.word54 & (~this.state.word59);
    this.state.word106 = this.state.word59 ^ this.state.word106;
    this.state.word106 = this.state.word106 & this.state.word30;
    this.state.word106 = this.state.word58 ^ this.state.word106;
    this.state.word76 = (this.state.word54 & this.state.word59);
    this.state.word66 = this.state.word76 ^ this.state.word66;
    // word76 is reused three times in a row here; each use reads the value set just before it, so
    // the order of these lines fixes which value word66 and the final word76 receive.
    this.state.word76 = (this.state.word54 & (~this.state.word59));
    this.state.word76 = this.state.word46 ^ this.state.word76;
    this.state.word76 = (this.state.word30 & (~this.state.word76));
    this.state.word76 = this.state.word126 ^ this.state.word76;
    // word126 becomes word46 AND NOT word9, and word80 = word126 OR word9 equals word46 OR word9,
    // which is then narrowed by word54, mixed with word71, masked by word30 and finally combined
    // with word139.
    this.state.word126 = this.state.word46 & (~this.state.word9);
    this.state.word80 = this.state.word126 | this.state.word9;
    this.state.word80 = this.state.word54 & this.state.word80;
    this.state.word80 = this.state.word71 ^ this.state.word80;
    this.state.word80 = this.state.word30 & this.state.word80;
    this.state.word80 = this.state.word139 ^ this.state.word80;
    // word139 is rebuilt from word46 and word54 AND word126; this new value, not the one from the
    // top of the method, reaches word65 and word71.
    this.state.word139 = this.state.word54 & this.state.word126;
    this.state.word139 = this.state.word46 ^ this.state.word139;
    this.state.word65 = this.state.word139 ^ this.state.word65;
    this.state.word71 = this.state.word30 & (~this.state.word139);
    this.state.word71 = this.state.word58 ^ this.state.word71;
    this.state.word58 = (this.state.word54 & this.state.word126);
    this.state.word58 = this.state.word58 & this.state.word30;
    // word163 gets word126 XORed in; its masked copy builds word86 from the word99 set near the
    // top before word99 is reassigned below, and its OR with word30 then rebuilds word163 itself.
    this.state.word163 = this.state.word126 ^ this.state.word163;
    this.state.word86 = this.state.word163 & (~this.state.word30);
    this.state.word86 = this.state.word99 ^ this.state.word86;
    this.state.word163 = this.state.word30 | this.state.word163;
    this.state.word163 = this.state.word155 ^ this.state.word163;
    this.state.word99 = this.state.word54 & this.state.word126;
    this.state.word99 = this.state.word59 ^ this.state.word99;
    this.state.word99 = this.state.word30 | this.state.word99;
    this.state.word99 = this.state.word139 ^ this.state.word99;
    // word126 XOR (word54 AND NOT word126) equals word126 OR word54, so word139 becomes word46 XOR
    // (word30 AND (word126 OR word54)).
    this.state.word139 = this.state.word54 & (~this.state.word126);
    this.state.word139 = this.state.word126 ^ this.state.word139;
    this.state.word139 = this.state.word30 & this.state.word139;
    this.state.word139 = this.state.word46 ^ this.state.word139;
    // word126 is rebuilt from its own current value, so this must follow every read of the word126
    // set earlier; it also reads word155 before word155 is replaced.
    this.state.word126 = (this.state.word54 & this.state.word126);
    this.state.word126 = this.state.word9 ^ this.state.word126;
    this.state.word126 = this.state.word30 | this.state.word126;
    this.state.word126 = this.state.word155 ^ this.state.word126;
    // word155 is reused twice: first as word92 XOR (word54 AND word46), which is folded into
    // word58, then replaced by word14 AND word35, the value the following block works from.
    this.state.word155 = (this.state.word54 & this.state.word46);
    this.state.word155 = this.state.word92 ^ this.state.word155;
    this.state.word58 = this.state.word155 ^ this.state.word58;
    this.state.word155 = (this.state.word14 & this.state.word35);
    // word164 takes the new word155 before being rebuilt; its value after the word93 step goes
    // into word133, which is read much later when word130 is formed.
    this.state.word164 ^= this.state.word155;
    this.state.word164 = (this.state.word57 & this.state.word164);
    this.state.word164 = this.state.word93 ^ this.state.word164;
    this.state.word133 ^= this.state.word164;
    // word164 becomes word150 XOR (word15 OR (word112 XOR (word57 AND NOT (word107 XOR (word155
    // AND NOT word27))))), built from the inside out, one operation per line.
    this.state.word164 = (this.state.word155 & (~this.state.word27));
    this.state.word164 = this.state.word107 ^ this.state.word164;
    this.state.word164 = this.state.word57 & (~this.state.word164);
    this.state.word164 = this.state.word112 ^ this.state.word164;
    this.state.word164 = this.state.word15 | this.state.word164;
    this.state.word164 = this.state.word150 ^ this.state.word164;
    // word38 is updated through word160 and from here acts as a selector: many words below are
    // ANDed with word38 or its complement, or ORed with it, before being mixed with another word.
    this.state.word160 ^= this.state.word164;
    this.state.word38 ^= this.state.word160;
    // word100 becomes (word99 XOR (word38 AND NOT word100)) AND word62, using the word99 value
    // built above.
    this.state.word100 = this.state.word38 & (~this.state.word100);
    this.state.word100 = this.state.word99 ^ this.state.word100;
    this.state.word100 &= this.state.word62;
    this.state.word66 = this.state.word38 & (~this.state.word66);
    this.state.word66 = this.state.word65 ^ this.state.word66;
    // Both word65 and word99 read the old word7 before word7 is replaced by word77 XOR (word145
    // AND NOT word38); moving that replacement up would change both results.
    this.state.word65 = this.state.word7 | this.state.word38;
    this.state.word65 = this.state.word118 ^ this.state.word65;
    this.state.word65 = this.state.word24 | this.state.word65;
    this.state.word99 = (this.state.word38 & this.state.word60);
    this.state.word99 = this.state.word7 ^ this.state.word99;
    this.state.word99 = this.state.word24 | this.state.word99;
    this.state.word7 = this.state.word145 & (~this.state.word38);
    this.state.word7 = this.state.word77 ^ this.state.word7;
    // word99 combines its word24 term with the new word7 and then drops every bit set in word12.
    this.state.word99 ^= this.state.word7;
    this.state.word99 = this.state.word99 & (~this.state.word12);
    this.state.word102 |= this.state.word38;
    this.state.word102 = this.state.word48 ^ this.state.word102;
    this.state.word102 = this.state.word24 | this.state.word102;
    this.state.word76 = this.state.word38 & this.state.word76;
    this.state.word76 = this.state.word163 ^ this.state.word76;
    // word94 becomes word77 XOR (word94 AND NOT word38) and is folded into word74, which is later
    // combined into word116.
    this.state.word94 = this.state.word94 & (~this.state.word38);
    this.state.word94 = this.state.word77 ^ this.state.word94;
    this.state.word74 ^= this.state.word94;
    // These steps give (word30 XOR (word116 AND NOT word38)) AND NOT word24; word116 is later
    // XORed with a similar word132 term.
    this.state.word116 = this.state.word116 & (~this.state.word38);
    this.state.word116 = this.state.word30 ^ this.state.word116;
    this.state.word116 = this.state.word116 & (~this.state.word24);
    this.state.word67 = this.state.word67 & (~this.state.word38);
    this.state.word67 = this.state.word24 | this.state.word67;
    // word127 becomes word66 XOR (word62 AND NOT (word58 XOR (word38 AND NOT word127))) and is
    // folded into word61, which later guides many masks.
    this.state.word127 = this.state.word38 & (~this.state.word127);
    this.state.word127 = this.state.word58 ^ this.state.word127;
    this.state.word127 = this.state.word62 & (~this.state.word127);
    this.state.word127 = this.state.word66 ^ this.state.word127;
    this.state.word61 ^= this.state.word127;
    // word81 absorbs word38 and passes that to word144, which the word65 chain below folds in.
    this.state.word81 ^= this.state.word38;
    this.state.word144 ^= this.state.word81;
    // word139 is rebuilt from the word71 made above, joined with word100 and folded into word4;
    // word4 is later used as an AND NOT mask on several results.
    this.state.word139 = this.state.word38 & (~this.state.word139);
    this.state.word139 = this.state.word71 ^ this.state.word139;
    this.state.word100 = this.state.word139 ^ this.state.word100;
    this.state.word4 ^= this.state.word100;
    // word119 and word65 together form ((word119 XOR word65) AND NOT word12) XOR word144, which
    // updates word96; word65 then becomes word134 OR word96.
    this.state.word119 = this.state.word119 & (~this.state.word38);
    this.state.word119 = this.state.word118 ^ this.state.word119;
    this.state.word65 = this.state.word119 ^ this.state.word65;
    this.state.word65 = this.state.word65 & (~this.state.word12);
    this.state.word65 = this.state.word144 ^ this.state.word65;
    this.state.word96 ^= this.state.word65;
    this.state.word65 = this.state.word134 | this.state.word96;
    // word129 is masked by word38, combined with word106 and turned into word62 AND NOT that
    // value, then XORed with the word126 result and with word10, whose value here is the one from
    // before word10 is reassigned further down.
    this.state.word129 = this.state.word38 & this.state.word129;
    this.state.word129 = this.state.word106 ^ this.state.word129;
    this.state.word129 = this.state.word62 & (~this.state.word129);
    this.state.word68 = this.state.word38 & this.state.word68;
    this.state.word68 = this.state.word24 | this.state.word68;
    // word86 is built as word76 XOR (word62 AND (word80 XOR (word38 AND NOT word86))) and folded
    // into word121.
    this.state.word86 = this.state.word38 & (~this.state.word86);
    this.state.word86 = this.state.word80 ^ this.state.word86;
    this.state.word86 = this.state.word62 & this.state.word86;
    this.state.word86 = this.state.word76 ^ this.state.word86;
    this.state.word121 ^= this.state.word86;
    this.state.word126 = this.state.word38 & (~this.state.word126);
    this.state.word126 = this.state.word151 ^ this.state.word126;
    this.state.word129 = this.state.word126 ^ this.state.word129;
    this.state.word129 = this.state.word129 ^ this.state.word10;
    // word132 and word116 are combined, ORed with word12 and XORed with word74 to give the value
    // folded into word29, which with word61 drives the masks right after.
    this.state.word132 = this.state.word132 & (~this.state.word38);
    this.state.word132 = this.state.word30 ^ this.state.word132;
    this.state.word116 = this.state.word132 ^ this.state.word116;
    this.state.word116 = this.state.word12 | this.state.word116;
    this.state.word116 = this.state.word74 ^ this.state.word116;
    this.state.word29 ^= this.state.word116;
    // word74 ends as word61 AND NOT word29: ORing in word61 and XORing word29 back out removes the
    // bits of word29. With word61 = 1100 and word29 = 1010, the OR is 1110 and the XOR gives 0100.
    this.state.word116 = this.state.word61 | this.state.word29;
    this.state.word74 = this.state.word61 | this.state.word29;
    this.state.word74 = this.state.word29 ^ this.state.word74;
    // The same value, word29 AND NOT word61, goes into three words; each is later changed in its
    // own way, so they act as separate slots.
    this.state.word132 = (this.state.word29 & (~this.state.word61));
    this.state.word126 = (this.state.word29 & (~this.state.word61));
    this.state.word151 = (this.state.word29 & (~this.state.word61));
    // word78 becomes word145 XOR (word78 OR word38) and joins the word24 term already in word102.
    this.state.word78 = this.state.word78 | this.state.word38;
    this.state.word78 = this.state.word145 ^ this.state.word78;
    this.state.word102 = this.state.word78 ^ this.state.word102;
    // word56 gains word38, and word68 ends as word102 XOR (word12 OR (word56 XOR word68)); that
    // updates word55, after which word68 is reset to word55 AND NOT word39.
    this.state.word56 |= this.state.word38;
    this.state.word68 = this.state.word56 ^ this.state.word68;
    this.state.word68 = this.state.word12 | this.state.word68;
    this.state.word68 = this.state.word102 ^ this.state.word68;
    this.state.word55 ^= this.state.word68;
    this.state.word68 = this.state.word55 & (~this.state.word39);
    // word110 and word67 combine their word38 terms, are added to word99 and folded into word51;
    // word99 then becomes word121 AND NOT word51.
    this.state.word110 = this.state.word110 | this.state.word38;
    this.state.word110 = this.state.word48 ^ this.state.word110;
    this.state.word67 = this.state.word110 ^ this.state.word67;
    this.state.word99 = this.state.word67 ^ this.state.word99;
    this.state.word51 ^= this.state.word99;
    this.state.word99 = (this.state.word121 & (~this.state.word51));
    // Both reads of word155 AND NOT word27 happen before word155 is overwritten; word155 here is
    // still word14 AND word35, and word27 has not yet changed.
    this.state.word67 = (this.state.word155 & (~this.state.word27));
    this.state.word67 = (this.state.word57 & this.state.word67);
    this.state.word155 = this.state.word155 & (~this.state.word27);
    this.state.word155 = this.state.word97 ^ this.state.word155;
    this.state.word67 = this.state.word155 ^ this.state.word67;
    this.state.word67 = this.state.word15 | this.state.word67;
    this.state.word67 = this.state.word162 ^ this.state.word67;
    // word67 updates word114 and that updates word19; from here word19, word5, word149, word135
    // and word32 are the main inputs.
    this.state.word114 ^= this.state.word67;
    this.state.word19 ^= this.state.word114;
    // word162 and word97 hold the same value, word67 AND NOT word149, and word110 equals word19
    // AND NOT word5 since word67 is word5 OR word19.
    this.state.word114 = (this.state.word135 | this.state.word19);
    this.state.word67 = (this.state.word5 | this.state.word19);
    this.state.word162 = (this.state.word67 & (~this.state.word149));
    this.state.word155 = (this.state.word135 | this.state.word67);
    this.state.word97 = (this.state.word67 & (~this.state.word149));
    this.state.word110 = (this.state.word67 & (~this.state.word5));
    this.state.word48 = this.state.word149 | this.state.word67;
    // word102 is word19 XOR word5 and word56 becomes word19 XOR (word149 OR word102).
    this.state.word102 = this.state.word19 ^ this.state.word5;
    this.state.word56 = this.state.word149 | this.state.word102;
    this.state.word56 = this.state.word19 ^ this.state.word56;
    this.state.word78 = this.state.word102 & (~this.state.word135);
    this.state.word113 ^= this.state.word102;
    this.state.word113 = this.state.word113 & (~this.state.word135);
    this.state.word113 = this.state.word56 ^ this.state.word113;
    // word56 is reset to (word149 OR word102) XOR word102, that is word149 AND NOT word102; for
    // word149 = 0110 and word102 = 0011 the result is 0100.
    this.state.word56 = this.state.word149 | this.state.word102;
    this.state.word56 = this.state.word102 ^ this.state.word56;
    // The word155 built here is the word40-masked term that later joins word102 before both update
    // word37.
    this.state.word155 = this.state.word56 ^ this.state.word155;
    this.state.word155 = this.state.word32 | this.state.word155;
    this.state.word155 = this.state.word113 ^ this.state.word155;
    this.state.word155 = this.state.word155 & (~this.state.word40);
    this.state.word113 = this.state.word102 ^ this.state.word149;
    this.state.word56 = (this.state.word2 & this.state.word19);
    this.state.word145 = this.state.word19 ^ this.state.word32;
    this.state.word86 = this.state.word145 ^ this.state.word2;
    // word80 and the new word76 get the same value, word2 AND NOT (word32 OR word19); word80 is
    // used at once to update word154 while word76 is kept for later.
    this.state.word76 = this.state.word32 | this.state.word19;
    this.state.word80 = (this.state.word2 & (~this.state.word76));
    this.state.word154 = this.state.word80 ^ this.state.word154;
    this.state.word154 = (this.state.word16 & (~this.state.word154));
    this.state.word76 = (this.state.word2 & (~this.state.word76));
    // word80 is reused as word19 AND NOT word5 and is read by the word106, word97 and word144
    // steps before it is rewritten as word102 XOR (word80 AND NOT word149).
    this.state.word80 = (this.state.word19 & (~this.state.word5));
    this.state.word106 = (this.state.word80 & (~this.state.word149));
    this.state.word106 = this.state.word110 ^ this.state.word106;
    this.state.word106 = this.state.word135 | this.state.word106;
    this.state.word97 = this.state.word80 ^ this.state.word97;
    this.state.word97 = (this.state.word97 & (~this.state.word135));
    this.state.word144 = (this.state.word80 & (~this.state.word149));
    this.state.word144 = this.state.word19 ^ this.state.word144;
    this.state.word106 = this.state.word144 ^ this.state.word106;
    this.state.word80 = (this.state.word80 & (~this.state.word149));
    this.state.word80 = this.state.word102 ^ this.state.word80;
    // word101 becomes word40 OR (word106 XOR ((word80 XOR word101) AND NOT word32)) and is later
    // combined with word125 before updating word89.
    this.state.word101 = this.state.word80 ^ this.state.word101;
    this.state.word101 = this.state.word101 & (~this.state.word32);
    this.state.word101 = this.state.word106 ^ this.state.word101;
    this.state.word101 = this.state.word101 | this.state.word40;
    // word80 here is word5 AND NOT (word19 AND word5), which equals word5 AND NOT word19.
    this.state.word106 = (this.state.word19 & this.state.word5);
    this.state.word80 = (this.state.word5 & (~this.state.word106));
    this.state.word102 = this.state.word149 | this.state.word80;
    this.state.word102 = this.state.word110 ^ this.state.word102;
    this.state.word102 = this.state.word102 & (~this.state.word135);
    // word110 is read as word149 OR word80 to fold into word114 before being replaced by word113
    // XOR (word135 OR word110).
    this.state.word110 = this.state.word149 | this.state.word80;
    this.state.word114 = this.state.word110 ^ this.state.word114;
    this.state.word114 = (this.state.word114 & (~this.state.word32));
    this.state.word110 = this.state.word135 | this.state.word110;
    this.state.word110 = this.state.word113 ^ this.state.word110;
    this.state.word48 = this.state.word80 ^ this.state.word48;
    this.state.word78 = this.state.word48 ^ this.state.word78;
    this.state.word78 = this.state.word78 & (~this.state.word32);
    this.state.word48 = (this.state.word48 & (~this.state.word135));
    this.state.word48 = this.state.word19 ^ this.state.word48;
    this.state.word78 = this.state.word48 ^ this.state.word78;
    this.state.word78 = this.state.word40 | this.state.word78;
    // word106 XOR (word106 AND NOT word149) keeps only the bits in both, so word48 is word106 AND
    // word149 AND NOT word135.
    this.state.word48 = (this.state.word106 & (~this.state.word149));
    this.state.word48 = this.state.word106 ^ this.state.word48;
    this.state.word48 = this.state.word48 & (~this.state.word135);
    this.state.word162 = this.state.word106 ^ this.state.word162;
    this.state.word162 = this.state.word162 ^ this.state.word135;
    this.state.word80 = this.state.word149 | this.state.word106;
    this.state.word80 = this.state.word67 ^ this.state.word80;
    this.state.word97 = this.state.word80 ^ this.state.word97;
    // word106 is overwritten only after word48, word162 and word80 have read it; the resulting
    // word48 and word78 combine into the value folded into word14.
    this.state.word106 = (this.state.word106 & (~this.state.word149));
    this.state.word106 = this.state.word19 ^ this.state.word106;
    this.state.word48 = this.state.word106 ^ this.state.word48;
    this.state.word48 = this.state.word48 & (~this.state.word32);
    this.state.word48 = this.state.word162 ^ this.state.word48;
    this.state.word78 = this.state.word48 ^ this.state.word78;
    this.state.word14 ^= this.state.word78;
    // word78 is reused as word5 AND NOT word19 and folded into word104, which then drives word125,
    // word101 and finally word89.
    this.state.word78 = this.state.word5 & (~this.state.word19);
    this.state.word104 ^= this.state.word78;
    this.state.word125 = this.state.word104 ^ this.state.word125;
    this.state.word125 = this.state.word32 | this.state.word125;
    this.state.word125 = this.state.word97 ^ this.state.word125;
    this.state.word101 = this.state.word125 ^ this.state.word101;
    this.state.word89 ^= this.state.word101;
    // word101, word97, word106 and word80 all receive word89 OR word96, and word125 and word162
    // both receive word96 AND NOT word89; each copy is changed differently later. word67 ends as
    // word89 AND NOT word96 by the OR-then-XOR pattern.
    this.state.word101 = this.state.word89 | this.state.word96;
    this.state.word125 = (this.state.word96 & (~this.state.word89));
    this.state.word97 = this.state.word89 | this.state.word96;
    // word48 reads word125 and the unmasked word97 before word97 is masked with NOT word4.
    this.state.word48 = (this.state.word134 & this.state.word97);
    this.state.word48 = this.state.word125 ^ this.state.word48;
    this.state.word48 = this.state.word4 | this.state.word48;
    this.state.word97 = (this.state.word97 & (~this.state.word4));
    this.state.word162 = (this.state.word96 & (~this.state.word89));
    this.state.word106 = this.state.word89 | this.state.word96;
    this.state.word80 = this.state.word89 | this.state.word96;
    this.state.word67 = this.state.word89 | this.state.word96;
    this.state.word67 = this.state.word96 ^ this.state.word67;
    // word102 combines with the word104 made above and word32, then joins word155 to update
    // word37.
    this.state.word102 = this.state.word104 ^ this.state.word102;
    this.state.word102 = this.state.word102 ^ this.state.word32;
    this.state.word155 = this.state.word102 ^ this.state.word155;
    this.state.word37 ^= this.state.word155;
    // word155 becomes word37 XOR word29 and is also folded into word126, which held word29 AND NOT
    // word61.
    this.state.word155 = this.state.word37 ^ this.state.word29;
    this.state.word126 = this.state.word155 ^ this.state.word126;
    this.state.word102 = (this.state.word155 & (~this.state.word61));
    this.state.word102 = this.state.word37 ^ this.state.word102;
    this.state.word104 = this.state.word155 ^ this.state.word61;
    this.state.word113 = this.state.word37 & this.state.word29;
    this.state.word116 = this.state.word113 ^ this.state.word116;
    // word144 = word29 AND NOT word113, with word113 = word29 AND NOT word37, leaves word29 AND
    // word37: for word29 = 1010 and word37 = 0110, word113 = 1000 and word144 = 0010.
    this.state.word113 = (this.state.word29 & (~this.state.word37));
    this.state.word144 = (this.state.word29 & (~this.state.word113));
    this.state.word119 = this.state.word113 & (~this.state.word61);
    this.state.word119 = this.state.word29 ^ this.state.word119;
    this.state.word118 = this.state.word113 ^ this.state.word61;
    this.state.word100 = this.state.word113 & (~this.state.word61);
    this.state.word100 = this.state.word37 ^ this.state.word100;
    this.state.word139 = this.state.word37 & (~this.state.word29);
    this.state.word132 = this.state.word139 ^ this.state.word132;
    // word71 ends as word61 AND NOT word139, by ORing word139 in and XORing it back out.
    this.state.word71 = this.state.word61 | this.state.word139;
    this.state.word71 = this.state.word139 ^ this.state.word71;
    this.state.word81 = this.state.word61 | this.state.word139;
    this.state.word127 = this.state.word139 & (~this.state.word61);
    // word139 becomes word29 OR word139, which equals word29 OR word37 because word139 was word37
    // AND NOT word29; word58 gets this same value below.
    this.state.word139 = this.state.word29 | this.state.word139;
    this.state.word66 = this.state.word139 & (~this.state.word61);
    this.state.word139 = (this.state.word139 & (~this.state.word61));
    this.state.word139 = this.state.word144 ^ this.state.word139;
    this.state.word58 = this.state.word29 | this.state.word37;
    // word66 was that OR AND NOT word61, so XOR with word58, the same OR, leaves word58 AND
    // word61.
    this.state.word66 = this.state.word58 ^ this.state.word66;
    this.state.word94 = this.state.word61 | this.state.word58;
    this.state.word94 = this.state.word155 ^ this.state.word94;
    // word78 still holds word5 AND NOT word19 here; masked by NOT word135 it builds word114 and a
    // new word78, whose XOR updates word22.
    this.state.word78 = (this.state.word78 & (~this.state.word135));
    this.state.word114 = this.state.word78 ^ this.state.word114;
    this.state.word114 = this.state.word40 | this.state.word114;
    this.state.word78 = this.state.word32 | this.state.word78;
    this.state.word78 = this.state.word110 ^ this.state.word78;
    this.state.word114 = this.state.word78 ^ this.state.word114;
    this.state.word22 = this.state.word114 ^ this.state.word22;
    // word56 held word2 AND word19, so after this XOR it is (word2 AND word19) XOR (word19 AND
    // word32); word114 then narrows to word2 AND word19 AND word32.
    this.state.word114 = (this.state.word19 & this.state.word32);
    this.state.word56 = this.state.word114 ^ this.state.word56;
    this.state.word114 = (this.state.word2 & this.state.word114);
    this.state.word78 = (this.state.word32 & (~this.state.word19));
    this.state.word110 = this.state.word78 | this.state.word9;
    this.state.word110 = this.state.word56 ^ this.state.word110;
    this.state.word110 = (this.state.word16 & (~this.state.word110));
    // word56 becomes word32 AND NOT (word32 AND NOT word19), which is word32 AND word19.
    this.state.word56 = (this.state.word32 & (~this.state.word78));
    this.state.word77 = this.state.word56 & (~this.state.word9);
    this.state.word163 = (this.state.word2 & (~this.state.word56));
    this.state.word163 = this.state.word19 ^ this.state.word163;
    this.state.word56 = this.state.word9 | this.state.word56;
    this.state.word56 = this.state.word19 ^ this.state.word56;
    this.state.word56 = (this.state.word16 & (~this.state.word56));
    // word7 and word163 both get word2 AND word78; word163 is later XORed with word160 while word7
    // is read when word160 is rebuilt further down.
    this.state.word7 = (this.state.word2 & this.state.word78);
    this.state.word103 = this.state.word78 ^ this.state.word103;
    this.state.word103 = this.state.word103 | this.state.word9;
    this.state.word103 = this.state.word163 ^ this.state.word103;
    this.state.word163 = (this.state.word2 & this.state.word78);
    this.state.word114 = this.state.word78 ^ this.state.word114;
    // word160 is word19 AND NOT word32 and is reused several times; the later OR with word32 turns
    // it into word32 OR word19.
    this.state.word160 = (this.state.word19 & (~this.state.word32));
    this.state.word164 = (this.state.word2 & this.state.word160);
    this.state.word164 = this.state.word78 ^ this.state.word164;
    // word78 reads word164 OR word9 before word164 is itself replaced by that same OR XOR word114.
    this.state.word78 = this.state.word164 | this.state.word9;
    this.state.word78 = this.state.word69 ^ this.state.word78;
    this.state.word164 = this.state.word164 | this.state.word9;
    this.state.word164 = this.state.word114 ^ this.state.word164;
    this.state.word110 = this.state.word164 ^ this.state.word110;
    this.state.word110 = (this.state.word110 & (~this.state.word62));
    this.state.word163 = this.state.word160 ^ this.state.word163;
    this.state.word76 = this.state.word160 ^ this.state.word76;
    this.state.word164 = this.state.word9 | this.state.word76;
    this.state.word164 = this.state.word86 ^ this.state.word164;
    this.state.word56 = this.state.word164 ^ this.state.word56;
    this.state.word77 = this.state.word76 ^ this.state.word77;
    this.state.word77 = this.state.word16 & (~this.state.word77);
    this.state.word77 = this.state.word103 ^ this.state.word77;
    // word76 takes word16 AND its current value, is mixed with word73, ORed with word62 and joined
    // to word77; the result updates word41.
    this.state.word76 = (this.state.word16 & this.state.word76);
    this.state.word76 = this.state.word73 ^ this.state.word76;
    this.state.word76 = this.state.word62 | this.state.word76;
    this.state.word76 = this.state.word77 ^ this.state.word76;
    this.state.word41 ^= this.state.word76;
    this.state.word160 = this.state.word32 | this.state.word160;
    // This chain uses the word160 that now equals word32 OR word19; the outcome updates word31,
    // which with word55, word39 and word61 drives the large block below.
    this.state.word76 = (this.state.word160 & (~this.state.word9));
    this.state.word76 = this.state.word163 ^ this.state.word76;
    this.state.word76 = (this.state.word16 & (~this.state.word76));
    this.state.word76 = this.state.word78 ^ this.state.word76;
    this.state.word76 = (this.state.word62 & (~this.state.word76));
    this.state.word76 = this.state.word56 ^ this.state.word76;
    this.state.word31 ^= this.state.word76;
    this.state.word76 = (this.state.word55 & this.state.word31);
    // word78 is reused as word31 XOR word39. word77, word73, word92, word156 and word83 each start
    // from word55 AND NOT word31 in this block, and word150 and word112 from word55 AND word69,
    // before they diverge.
    this.state.word78 = this.state.word31 ^ this.state.word39;
    this.state.word76 = this.state.word78 ^ this.state.word76;
    this.state.word163 = (this.state.word55 & (~this.state.word78));
    this.state.word163 = this.state.word31 ^ this.state.word163;
    this.state.word77 = (this.state.word55 & (~this.state.word31));
    this.state.word73 = this.state.word55 & (~this.state.word31);
    this.state.word103 = this.state.word31 & (~this.state.word61);
    // word164 is word31 AND NOT (word31 AND NOT word61), which equals word31 AND word61, the same
    // value word114 receives next.
    this.state.word164 = (this.state.word31 & (~this.state.word103));
    this.state.word114 = (this.state.word61 & this.state.word31);
    this.state.word69 = this.state.word31 & (~this.state.word39);
    this.state.word150 = (this.state.word55 & this.state.word69);
    this.state.word112 = this.state.word55 & this.state.word69;
    this.state.word107 = this.state.word69 | this.state.word39;
    this.state.word93 = this.state.word55 & this.state.word107;
    this.state.word93 = this.state.word69 ^ this.state.word93;
    this.state.word107 = (this.state.word55 & this.state.word107);
    this.state.word92 = (this.state.word39 & this.state.word31);
    this.state.word150 = this.state.word92 ^ this.state.word150;
    this.state.word59 = (this.state.word55 & this.state.word92);
    this.state.word73 = this.state.word92 ^ this.state.word73;
    this.state.word92 = (this.state.word55 & (~this.state.word31));
    this.state.word92 = this.state.word78 ^ this.state.word92;
    this.state.word72 = this.state.word61 & (~this.state.word31);
    // word28 is word31 OR (word61 AND NOT word31), that is word31 OR word61; it is read later as a
    // mask together with word8.
    this.state.word28 = this.state.word31 | this.state.word72;
    this.state.word146 = this.state.word39 & (~this.state.word31);
    this.state.word82 = this.state.word55 & this.state.word146;
    this.state.word82 = this.state.word78 ^ this.state.word82;
    this.state.word117 = this.state.word55 & this.state.word146;
    // word90 is word39 AND NOT (word39 AND NOT word31), which is word39 AND word31; word68,
    // word148 and word59 read it before it is rebuilt from word63.
    this.state.word90 = this.state.word39 & (~this.state.word146);
    this.state.word68 = this.state.word90 ^ this.state.word68;
    this.state.word148 = this.state.word55 & (~this.state.word90);
    this.state.word148 = this.state.word39 ^ this.state.word148;
    this.state.word59 = this.state.word90 ^ this.state.word59;
    this.state.word146 = this.state.word55 & this.state.word146;
    this.state.word146 = this.state.word39 ^ this.state.word146;
    this.state.word109 = this.state.word61 ^ this.state.word31;
    this.state.word156 = (this.state.word55 & (~this.state.word31));
    // word156 = word31 XOR (word55 AND NOT word31) equals word31 OR word55.
    this.state.word156 = this.state.word31 ^ this.state.word156;
    this.state.word83 = this.state.word31 | this.state.word39;
    this.state.word77 = this.state.word83 ^ this.state.word77;
    this.state.word165 = (this.state.word55 & (~this.state.word83));
    this.state.word165 = this.state.word78 ^ this.state.word165;
    this.state.word117 = this.state.word83 ^ this.state.word117;
    this.state.word112 = this.state.word83 ^ this.state.word112;
    this.state.word83 = this.state.word55 & (~this.state.word31);
    this.state.word83 = this.state.word39 ^ this.state.word83;
    // word78 now becomes word86 XOR (word9 AND word2 AND word160), joins word138 and word110, and
    // the total updates word84.
    this.state.word78 = this.state.word2 & this.state.word160;
    this.state.word78 = this.state.word9 & this.state.word78;
    this.state.word78 = this.state.word86 ^ this.state.word78;
    this.state.word138 = this.state.word78 ^ this.state.word138;
    this.state.word110 = this.state.word138 ^ this.state.word110;
    this.state.word84 ^= this.state.word110;
    // word160 is rebuilt from word2, word145, word9 and the word7 set above; the result updates
    // word154, which also takes word27 while word27 still has its earlier value.
    this.state.word160 = this.state.word2 & this.state.word160;
    this.state.word160 = this.state.word145 ^ this.state.word160;
    this.state.word160 = this.state.word160 | this.state.word9;
    this.state.word160 = this.state.word7 ^ this.state.word160;
    this.state.word154 = this.state.word160 ^ this.state.word154;
    this.state.word154 = this.state.word62 | this.state.word154;
    this.state.word154 = this.state.word56 ^ this.state.word154;
    this.state.word154 ^= this.state.word27;
    // word85 becomes word75 XOR (word43 AND NOT (word136 XOR (word85 AND NOT word35))) and updates
    // word20; word75, word43 and word136 are reused right after.
    this.state.word85 = this.state.word85 & (~this.state.word35);
    this.state.word85 = this.state.word136 ^ this.state.word85;
    this.state.word85 = this.state.word43 & (~this.state.word85);
    this.state.word85 = this.state.word75 ^ this.state.word85;
    this.state.word20 ^= this.state.word85;
    // word85 = word20 AND word11, and word75 = word11 AND NOT word85, which is word11 AND NOT
    // word20; for word20 = 1100 and word11 = 1010 they are 1000 and 0010.
    this.state.word85 = this.state.word20 & this.state.word11;
    this.state.word75 = this.state.word11 & (~this.state.word85);
    this.state.word43 = this.state.word36 & this.state.word85;
    this.state.word43 = this.state.word85 ^ this.state.word43;
    // word136 is word21 AND (word85 OR word36), since word85 XOR (word36 AND NOT word85) is their
    // OR.
    this.state.word136 = this.state.word36 & (~this.state.word85);
    this.state.word136 = this.state.word85 ^ this.state.word136;
    this.state.word136 = this.state.word21 & this.state.word136;
    this.state.word56 = this.state.word36 & (~this.state.word85);
    this.state.word56 = this.state.word75 ^ this.state.word56;
    this.state.word56 = this.state.word21 & (~this.state.word56);
    // word75 is replaced only after the word56 step has read the old value, and word85 is
    // overwritten last because every line before it reads word20 AND word11.
    this.state.word75 = this.state.word36 & (~this.state.word85);
    this.state.word160 = (this.state.word36 & this.state.word85);
    this.state.word85 = (this.state.word36 & (~this.state.word85));
    // word7 is reused as word20 XOR word11 and serves as the selector for the word145, word160 and
    // word43 terms.
    this.state.word7 = this.state.word20 ^ this.state.word11;
    this.state.word145 = this.state.word21 & (~this.state.word7);
    this.state.word145 = this.state.word43 ^ this.state.word145;
    this.state.word145 = this.state.word122 | this.state.word145;
    this.state.word160 = this.state.word7 ^ this.state.word160;
    this.state.word136 = this.state.word160 ^ this.state.word136;
    this.state.word160 = this.state.word21 & (~this.state.word7);
    this.state.word43 = (this.state.word36 & this.state.word7);
    this.state.word43 = this.state.word11 ^ this.state.word43;
    this.state.word56 = this.state.word43 ^ this.state.word56;
    this.state.word43 = (this.state.word36 & this.state.word7);
    this.state.word43 = this.state.word20 ^ this.state.word43;
    this.state.word110 = this.state.word21 & (~this.state.word43);
    this.state.word110 = this.state.word20 ^ this.state.word110;
    this.state.word110 = this.state.word110 & (~this.state.word122);
    this.state.word138 = this.state.word21 & (~this.state.word43);
    this.state.word138 = this.state.word75 ^ this.state.word138;
    this.state.word138 = this.state.word122 | this.state.word138;
    this.state.word138 = this.state.word136 ^ this.state.word138;
    // word136 is reused as word20 OR word11; it is read through word75 and word43 below and again
    // when word85 is updated before word91.
    this.state.word136 = this.state.word20 | this.state.word11;
    this.state.word75 = this.state.word36 & this.state.word136;
    this.state.word75 = this.state.word11 ^ this.state.word75;
    this.state.word75 = this.state.word21 | this.state.word75;
    this.state.word75 = this.state.word43 ^ this.state.word75;
    // word75 reads word145 before word145 is ORed with word124; reversed, word75 would be word124
    // AND (word145 OR word124), which is just word124.
    this.state.word145 = this.state.word75 ^ this.state.word145;
    this.state.word75 = this.state.word124 & this.state.word145;
    this.state.word145 = this.state.word145 | this.state.word124;
    this.state.word43 = (this.state.word36 & (~this.state.word136));
    this.state.word43 = this.state.word7 ^ this.state.word43;
    this.state.word160 = this.state.word43 ^ this.state.word160;
    this.state.word160 = (this.state.word160 & (~this.state.word122));
    this.state.word160 = this.state.word56 ^ this.state.word160;
    // word56 uses word160 AND NOT word124, while word160 is later replaced by word124 AND NOT
    // word160, both XORed with word138; the two results go to word63 and word53.
    this.state.word56 = (this.state.word160 & (~this.state.word124));
    this.state.word56 = this.state.word138 ^ this.state.word56;
    this.state.word63 = this.state.word56 ^ this.state.word63;
    // word63 is the selector for this block, and word89 masks many of the results, either as AND
    // NOT word89 or as OR word89.
    this.state.word56 = this.state.word63 & (~this.state.word92);
    this.state.word56 = this.state.word163 ^ this.state.word56;
    this.state.word56 = this.state.word89 | this.state.word56;
    this.state.word90 = this.state.word63 & (~this.state.word90);
    this.state.word90 = this.state.word107 ^ this.state.word90;
    this.state.word93 |= this.state.word63;
    this.state.word93 = this.state.word148 ^ this.state.word93;
    this.state.word107 = this.state.word63 & this.state.word112;
    this.state.word107 = this.state.word68 ^ this.state.word107;
    this.state.word83 = this.state.word63 & this.state.word83;
    this.state.word83 = this.state.word165 ^ this.state.word83;
    this.state.word83 = this.state.word89 | this.state.word83;
    this.state.word163 = this.state.word39 & (~this.state.word63);
    this.state.word163 = this.state.word150 ^ this.state.word163;
    this.state.word43 = (this.state.word63 & (~this.state.word112));
    this.state.word43 = this.state.word92 ^ this.state.word43;
    this.state.word43 = this.state.word43 & (~this.state.word89);
    this.state.word43 = this.state.word107 ^ this.state.word43;
    this.state.word107 = (this.state.word63 & this.state.word150);
    this.state.word107 = this.state.word150 ^ this.state.word107;
    this.state.word107 = this.state.word89 | this.state.word107;
    this.state.word107 = this.state.word90 ^ this.state.word107;
    this.state.word117 = (this.state.word63 & (~this.state.word117));
    this.state.word117 = this.state.word31 ^ this.state.word117;
    this.state.word117 = this.state.word117 & (~this.state.word89);
    this.state.word117 = this.state.word93 ^ this.state.word117;
    this.state.word73 = (this.state.word63 & this.state.word73);
    this.state.word73 = this.state.word148 ^ this.state.word73;
    this.state.word73 = this.state.word73 & (~this.state.word89);
    this.state.word148 = this.state.word77 | this.state.word63;
    this.state.word148 = this.state.word112 ^ this.state.word148;
    this.state.word148 = (this.state.word148 & (~this.state.word89));
    this.state.word148 = this.state.word163 ^ this.state.word148;
    this.state.word77 = (this.state.word63 & (~this.state.word77));
    this.state.word77 = this.state.word156 ^ this.state.word77;
    this.state.word73 = this.state.word77 ^ this.state.word73;
    this.state.word76 = (this.state.word63 & (~this.state.word76));
    this.state.word76 = this.state.word69 ^ this.state.word76;
    this.state.word56 = this.state.word76 ^ this.state.word56;
    this.state.word156 = (this.state.word63 & this.state.word156);
    this.state.word156 = this.state.word165 ^ this.state.word156;
    this.state.word83 = this.state.word156 ^ this.state.word83;
    // word146 and word59 meet at the end: word146 is masked by NOT word63, mixed with word68 and
    // ORed with word89, while word59 is rebuilt from word63, its earlier value and word82 before
    // the XOR.
    this.state.word146 = this.state.word146 & (~this.state.word63);
    this.state.word146 = this.state.word68 ^ this.state.word146;
    this.state.word146 = this.state.word89 | this.state.word146;
    this.state.word59 = (this.state.word63 & (~this.state.word59));
    this.state.word59 = this.state.word82 ^ this.state.word59;
    this.state.word146 = this.state.word59 ^ this.state.word146;
    this.state.word160 = this.state.word124 & (~this.state.word160);
    this.state.word160 = this.state.word138 ^ this.state.word160;
    this.state.word53 ^= this.state.word160;
    // word85 is word36 AND NOT (word20 AND word11) here, and XOR with word136 gives the value
    // folded into word91, which then seeds word110, word145 and word75.
    this.state.word85 = this.state.word136 ^ this.state.word85;
    this.state.word91 ^= this.state.word85;
    this.state.word110 = this.state.word91 ^ this.state.word110;
    this.state.word145 = this.state.word110 ^ this.state.word145;
    this.state.word49 ^= this.state.word145;
    this.state.word75 = this.state.word110 ^ this.state.word75;
    // word75 takes word35 before word35 itself changes, and from here word14, word57 and word75
    // drive the following combinations.
    this.state.word75 = this.state.word75 ^ this.state.word35;
    // word110 is word75 AND NOT word14 by the AND-then-XOR pattern; for word75 = 1100 and word14 =
    // 1010 that is 0100.
    this.state.word110 = (this.state.word14 & this.state.word75);
    this.state.word110 = this.state.word75 ^ this.state.word110;
    this.state.word145 = (this.state.word14 & this.state.word75);
    this.state.word91 = this.state.word14 & (~this.state.word75);
    // word27 becomes word27 AND NOT word35, its first change in the method, and feeds both word130
    // and, further down, word13.
    this.state.word27 = this.state.word27 | this.state.word35;
    this.state.word27 = this.state.word35 ^ this.state.word27;
    this.state.word130 ^= this.state.word27;
    this.state.word130 = this.state.word130 & (~this.state.word15);
    this.state.word130 = this.state.word159 ^ this.state.word130;
    this.state.word130 = this.state.word130 & (~this.state.word10);
    this.state.word130 = this.state.word133 ^ this.state.word130;
    this.state.word42 ^= this.state.word130;
    // word0 is computed as word124 AND NOT (word0 AND NOT word42) and then XORed with word79 XOR
    // (word42 AND word123).
    this.state.word0 = this.state.word0 & (~this.state.word42);
    this.state.word0 = this.state.word124 & (~this.state.word0);
    this.state.word130 = this.state.word42 & this.state.word123;
    this.state.word130 = this.state.word79 ^ this.state.word130;
    this.state.word0 = this.state.word130 ^ this.state.word0;
    // Each of these short chains selects bits of word42, mixes in another word and often masks the
    // result with word124.
    this.state.word137 = this.state.word42 & this.state.word137;
    this.state.word137 = this.state.word111 ^ this.state.word137;
    this.state.word137 = this.state.word124 & this.state.word137;
    this.state.word130 = this.state.word42 & (~this.state.word23);
    this.state.word130 = this.state.word64 ^ this.state.word130;
    this.state.word130 = this.state.word124 & (~this.state.word130);
    this.state.word64 = this.state.word42 & (~this.state.word50);
    this.state.word64 = this.state.word128 ^ this.state.word64;
    this.state.word95 = this.state.word42 & (~this.state.word95);
    this.state.word95 = this.state.word142 ^ this.state.word95;
    this.state.word141 = this.state.word42 & (~this.state.word141);
    this.state.word141 = this.state.word147 ^ this.state.word141;
    this.state.word141 = this.state.word124 & (~this.state.word141);
    // word123 is rebuilt only after the word130 step above has read it.
    this.state.word123 = this.state.word123 | this.state.word42;
    this.state.word123 = this.state.word50 ^ this.state.word123;
    // The combined word130 updates word57, so everything from word57 onward depends on word42 and
    // word124.
    this.state.word130 = this.state.word123 ^ this.state.word130;
    this.state.word130 = this.state.word130 & (~this.state.word34);
    this.state.word130 = this.state.word0 ^ this.state.word130;
    this.state.word57 ^= this.state.word130;
    this.state.word130 = this.state.word14 & this.state.word57;
    // word0 is word57 AND NOT word75, word123 adds word14 to it, and word0 then narrows to word14
    // AND word57 AND NOT word75.
    this.state.word0 = this.state.word57 & (~this.state.word75);
    this.state.word123 = this.state.word0 ^ this.state.word14;
    this.state.word0 = this.state.word14 & this.state.word0;
    this.state.word147 = this.state.word75 & (~this.state.word57);
    this.state.word91 = this.state.word147 ^ this.state.word91;
    // word142 = word147 XOR (word14 AND word147) equals word147 AND NOT word14.
    this.state.word142 = this.state.word14 & this.state.word147;
    this.state.word142 = this.state.word147 ^ this.state.word142;
    this.state.word145 ^= this.state.word57;
    this.state.word79 = this.state.word57 | this.state.word75;
    // word133 is (word57 OR word75) AND NOT word75, which is word57 AND NOT word75; word35 becomes
    // word79 OR word14, that is word57 OR word75 OR word14.
    this.state.word133 = this.state.word79 & (~this.state.word75);
    this.state.word159 = this.state.word14 & (~this.state.word133);
    this.state.word35 = this.state.word14 & (~this.state.word79);
    this.state.word35 = this.state.word79 ^ this.state.word35;
    this.state.word85 = this.state.word57 & this.state.word75;
    this.state.word136 = this.state.word14 & (~this.state.word85);
    this.state.word160 = (this.state.word14 & this.state.word85);
    this.state.word160 = this.state.word85 ^ this.state.word160;
    // word138 equals word75 AND NOT word57 here; word14 AND NOT word138 is formed three times, and
    // the last feeds the new word138 = word154 AND NOT that value.
    this.state.word138 = this.state.word75 & (~this.state.word85);
    this.state.word136 = this.state.word138 ^ this.state.word136;
    this.state.word59 = this.state.word14 & (~this.state.word138);
    this.state.word59 ^= this.state.word147;
    this.state.word82 = this.state.word14 & (~this.state.word138);
    this.state.word82 = this.state.word79 ^ this.state.word82;
    this.state.word138 = this.state.word14 & (~this.state.word138);
    this.state.word138 = this.state.word154 & (~this.state.word138);
    this.state.word68 = this.state.word14 & this.state.word85;
    this.state.word68 = this.state.word79 ^ this.state.word68;
    this.state.word156 = this.state.word57 ^ this.state.word75;
    this.state.word165 = this.state.word14 & this.state.word57;
    this.state.word165 = this.state.word147 ^ this.state.word165;
    // word23 is overwritten only now, after the word130 step read its old value.
    this.state.word23 = this.state.word23 | this.state.word42;
    this.state.word23 = this.state.word143 ^ this.state.word23;
    this.state.word141 = this.state.word23 ^ this.state.word141;
    this.state.word70 = this.state.word70 & (~this.state.word42);
    this.state.word70 = this.state.word124 & (~this.state.word70);
    this.state.word70 = this.state.word95 ^ this.state.word70;
    // The word137 built here folds into word8, which then selects within the block that follows,
    // with word53, word45 and word22 as the main masks.
    this.state.word87 = this.state.word42 | this.state.word87;
    this.state.word87 = this.state.word128 ^ this.state.word87;
    this.state.word137 = this.state.word87 ^ this.state.word137;
    this.state.word137 = this.state.word137 & (~this.state.word34);
    this.state.word137 ^= this.state.word141;
    this.state.word8 ^= this.state.word137;
    // word114 still holds word61 AND word31 here, so word137 is (word61 AND word31) XOR (word61
    // AND NOT word8), masked by NOT word22.
    this.state.word137 = this.state.word61 & (~this.state.word8);
    this.state.word137 = this.state.word114 ^ this.state.word137;
    this.state.word137 = this.state.word137 & (~this.state.word22);
    this.state.word141 = this.state.word28 & (~this.state.word8);
    this.state.word141 = this.state.word22 | this.state.word141;
    this.state.word58 = this.state.word58 | this.state.word8;
    this.state.word58 = this.state.word74 ^ this.state.word58;
    this.state.word58 = this.state.word53 & this.state.word58;
    this.state.word100 = this.state.word100 & (~this.state.word8);
    this.state.word100 = this.state.word81 ^ this.state.word100;
    // word28 XOR (word8 AND NOT word28) equals word28 OR word8, so word81 becomes word22 OR word28
    // OR word8.
    this.state.word81 = this.state.word8 & (~this.state.word28);
    this.state.word81 = this.state.word28 ^ this.state.word81;
    this.state.word81 = this.state.word22 | this.state.word81;
    this.state.word127 = this.state.word127 & (~this.state.word8);
    this.state.word127 = this.state.word37 ^ this.state.word127;
    this.state.word127 = this.state.word127 & this.state.word53;
    this.state.word116 = this.state.word116 | this.state.word8;
    this.state.word116 = this.state.word37 ^ this.state.word116;
    this.state.word116 = this.state.word53 & (~this.state.word116);
    this.state.word116 = this.state.word100 ^ this.state.word116;
    this.state.word116 = this.state.word45 & this.state.word116;
    // word100 is overwritten after the word116 chain read its previous value; the new value is
    // word118 AND NOT word8 AND word53.
    this.state.word100 = this.state.word118 & (~this.state.word8);
    this.state.word100 = this.state.word100 & this.state.word53;
    this.state.word144 = this.state.word8 | this.state.word144;
    this.state.word144 = this.state.word139 ^ this.state.word144;
    // word139 is rebuilt only after word144 read it; word144 itself is replaced once word74 has
    // read its current value.
    this.state.word139 = this.state.word8 & (~this.state.word31);
    this.state.word139 = this.state.word22 | this.state.word139;
    this.state.word102 = this.state.word8 & this.state.word102;
    this.state.word102 = this.state.word37 ^ this.state.word102;
    this.state.word102 = this.state.word53 & (~this.state.word102);
    this.state.word74 = this.state.word118 & (~this.state.word8);
    this.state.word74 = this.state.word66 ^ this.state.word74;
    this.state.word74 = this.state.word53 & (~this.state.word74);
    this.state.word74 = this.state.word144 ^ this.state.word74;
    this.state.word151 = this.state.word8 & this.state.word151;
    this.state.word151 = this.state.word151 & this.state.word53;
    this.state.word144 = this.state.word103 & (~this.state.word8);
    this.state.word144 = this.state.word144 & (~this.state.word22);
    // word94 masked by NOT word8 joins word100, and the result updates word5, an input earlier in
    // the method.
    this.state.word94 = this.state.word94 & (~this.state.word8);
    this.state.word100 = this.state.word94 ^ this.state.word100;
    this.state.word100 = this.state.word45 & (~this.state.word100);
    this.state.word100 = this.state.word74 ^ this.state.word100;
    this.state.word5 ^= this.state.word100;
    // word71, word58 and word116 are chained in order, each reading the one before, and the last
    // updates word2.
    this.state.word71 = this.state.word71 | this.state.word8;
    this.state.word71 = this.state.word155 ^ this.state.word71;
    this.state.word58 = this.state.word71 ^ this.state.word58;
    this.state.word116 = this.state.word58 ^ this.state.word116;
    this.state.word2 ^= this.state.word116;
    // word126 and word151 form the word45-masked term that, with word119 and word102, updates
    // word17.
    this.state.word126 = this.state.word8 & (~this.state.word126);
    this.state.word126 = this.state.word37 ^ this.state.word126;
    this.state.word151 = this.state.word126 ^ this.state.word151;
    this.state.word151 = this.state.word45 & this.state.word151;
    this.state.word118 = this.state.word8 | this.state.word118;
    this.state.word118 = this.state.word113 ^ this.state.word118;
    this.state.word118 = this.state.word53 & (~this.state.word118);
    this.state.word118 = this.state.word132 ^ this.state.word118;
    this.state.word118 = this.state.word45 & (~this.state.word118);
    this.state.word119 = this.state.word8 & this.state.word119;
    this.state.word119 = this.state.word104 ^ this.state.word119;
    this.state.word102 = this.state.word119 ^ this.state.word102;
    this.state.word151 = this.state.word102 ^ this.state.word151;
    this.state.word17 ^= this.state.word151;
    // word104 is XORed with word8 only after word119 has read it; the chain that follows updates
    // word11.
    this.state.word104 = this.state.word104 ^ this.state.word8;
    this.state.word127 = this.state.word104 ^ this.state.word127;
    this.state.word118 = this.state.word127 ^ this.state.word118;
    this.state.word11 ^= this.state.word118;
    // word25, word140 and word158 combine word42-selected words with word124 and word34, and the
    // total updates word47.
    this.state.word25 = this.state.word42 & this.state.word25;
    this.state.word25 = this.state.word50 ^ this.state.word25;
    this.state.word25 = this.state.word124 & this.state.word25;
    this.state.word25 = this.state.word64 ^ this.state.word25;
    this.state.word140 = this.state.word42 & (~this.state.word140);
    this.state.word140 = this.state.word131 ^ this.state.word140;
    this.state.word140 = this.state.word124 & this.state.word140;
    this.state.word158 = this.state.word42 & (~this.state.word158);
    this.state.word158 = this.state.word143 ^ this.state.word158;
    this.state.word140 = this.state.word158 ^ this.state.word140;
    this.state.word140 = this.state.word140 | this.state.word34;
    this.state.word140 = this.state.word25 ^ this.state.word140;
    this.state.word47 ^= this.state.word140;
    // word47 selects between terms here, giving new values for word56, word16, word124 and word1;
    // word124 changes only after all its uses as a mask above.
    this.state.word56 = this.state.word47 & this.state.word56;
    this.state.word56 = this.state.word43 ^ this.state.word56;
    this.state.word56 = this.state.word56 ^ this.state.word60;
    this.state.word83 = this.state.word47 & (~this.state.word83);
    this.state.word83 = this.state.word107 ^ this.state.word83;
    this.state.word16 = this.state.word83 ^ this.state.word16;
    this.state.word73 = this.state.word47 & this.state.word73;
    this.state.word73 = this.state.word117 ^ this.state.word73;
    this.state.word124 = this.state.word73 ^ this.state.word124;
    this.state.word148 = this.state.word47 & (~this.state.word148);
    this.state.word148 = this.state.word146 ^ this.state.word148;
    this.state.word1 = this.state.word148 ^ this.state.word1;
    // word120 takes the word42-selected term, ORs in word34 and joins word70 to update word3.
    this.state.word120 = this.state.word42 & this.state.word120;
    this.state.word120 = this.state.word111 ^ this.state.word120;
    this.state.word120 = this.state.word34 | this.state.word120;
    this.state.word120 = this.state.word70 ^ this.state.word120;
    this.state.word3 ^= this.state.word120;
    // word70 = word3 XOR (word84 AND word3) is word3 AND NOT word84, then ORed with word29.
    this.state.word120 = (this.state.word84 & (~this.state.word3));
    this.state.word70 = (this.state.word84 & this.state.word3);
    this.state.word70 = this.state.word3 ^ this.state.word70;
    this.state.word70 = this.state.word29 | this.state.word70;
    // word27 here is word27 AND NOT word35 from above; after its XOR into word13 it is rebuilt as
    // word108 XOR (word10 OR (word13 AND word15)) and updates word44.
    this.state.word13 = this.state.word27 ^ this.state.word13;
    this.state.word27 = this.state.word13 & (~this.state.word15);
    this.state.word27 = this.state.word13 ^ this.state.word27;
    this.state.word27 = this.state.word10 | this.state.word27;
    this.state.word27 = this.state.word108 ^ this.state.word27;
    this.state.word44 ^= this.state.word27;
    // From word44, word122, word12, word60 and word52 a new group is built; word10 and word108 are
    // overwritten only now, after their reads just above.
    this.state.word27 = this.state.word44 & (~this.state.word12);
    this.state.word108 = this.state.word122 | this.state.word44;
    this.state.word10 = this.state.word122 ^ this.state.word44;
    // word10 XOR (word12 OR word10) is word12 AND NOT word10; for word12 = 1100 and word10 = 1010
    // it is 0100, which is then masked by NOT word60 and cleared from word52.
    this.state.word13 = this.state.word12 | this.state.word10;
    this.state.word13 = this.state.word10 ^ this.state.word13;
    this.state.word13 = this.state.word13 & (~this.state.word60);
    this.state.word13 = this.state.word52 & (~this.state.word13);
    this.state.word111 = this.state.word12 | this.state.word10;
    this.state.word148 = this.state.word44 & (~this.state.word122);
    this.state.word146 = this.state.word148 & (~this.state.word12);
    this.state.word146 = this.state.word108 ^ this.state.word146;
    this.state.word146 = this.state.word60 & (~this.state.word146);
    this.state.word146 = this.state.word27 ^ this.state.word146;
    this.state.word146 = this.state.word52 & (~this.state.word146);
    // word27 is word148 AND word12 AND word60, because word148 XOR (word148 AND NOT word12) keeps
    // the bits shared with word12.
    this.state.word27 = this.state.word148 & (~this.state.word12);
    this.state.word27 = this.state.word148 ^ this.state.word27;
    this.state.word27 = this.state.word27 & this.state.word60;
    // word73 = word122 AND NOT word44 is read in several ORs with word12; word148 = word44 OR
    // word73 equals word44 OR word122.
    this.state.word73 = this.state.word122 & (~this.state.word44);
    this.state.word117 = this.state.word73 ^ this.state.word12;
    this.state.word83 = this.state.word12 | this.state.word73;
    this.state.word83 = this.state.word122 ^ this.state.word83;
    this.state.word157 ^= this.state.word83;
    this.state.word157 = this.state.word52 & (~this.state.word157);
    this.state.word83 = this.state.word12 | this.state.word73;
    this.state.word83 = this.state.word148 ^ this.state.word83;
    this.state.word148 = this.state.word44 | this.state.word73;
    this.state.word107 = this.state.word148 & (~this.state.word12);
    this.state.word107 = this.state.word44 ^ this.state.word107;
    this.state.word107 = this.state.word60 & (~this.state.word107);
    this.state.word107 = this.state.word117 ^ this.state.word107;
    this.state.word146 = this.state.word107 ^ this.state.word146;
    this.state.word111 = this.state.word148 ^ this.state.word111;
    this.state.word148 = this.state.word60 | this.state.word111;
    this.state.word148 = this.state.word117 ^ this.state.word148;
    this.state.word13 = this.state.word148 ^ this.state.word13;
    // word148 becomes word73 AND word12 by the same pattern and builds word98 together with word27
    // and word36.
    this.state.word148 = this.state.word73 & (~this.state.word12);
    this.state.word148 = this.state.word73 ^ this.state.word148;
    this.state.word98 = this.state.word148 ^ this.state.word98;
    this.state.word98 = this.state.word52 & this.state.word98;
    this.state.word98 = this.state.word27 ^ this.state.word98;
    this.state.word98 = this.state.word36 | this.state.word98;
    // word27 is word52 AND (word12 XOR (word60 OR word12 OR word73)), so it has no bits set in
    // word12.
    this.state.word27 = this.state.word12 | this.state.word73;
    this.state.word27 = this.state.word60 | this.state.word27;
    this.state.word27 = this.state.word12 ^ this.state.word27;
    this.state.word27 = this.state.word52 & this.state.word27;
    // The word148, word161 and word157 chain ends in the update of word6, which with word3 and
    // word84 drives the next block.
    this.state.word148 = this.state.word12 | this.state.word73;
    this.state.word148 = this.state.word108 ^ this.state.word148;
    this.state.word161 = this.state.word148 ^ this.state.word161;
    this.state.word157 = this.state.word161 ^ this.state.word157;
    this.state.word157 = this.state.word157 & (~this.state.word36);
    this.state.word157 = this.state.word13 ^ this.state.word157;
    this.state.word6 ^= this.state.word157;
    // word157 is word6 XOR word3, and word13, word161 and word108 each take a part of word84
    // selected by it; word13 and word108 start from the same AND NOT value but change differently
    // afterwards.
    this.state.word157 = this.state.word6 ^ this.state.word3;
    this.state.word13 = (this.state.word84 & (~this.state.word157));
    this.state.word13 = this.state.word29 | this.state.word13;
    this.state.word161 = (this.state.word84 & this.state.word157);
    this.state.word108 = (this.state.word84 & (~this.state.word157));
    this.state.word117 = (this.state.word84 & (~this.state.word6));
    this.state.word107 = this.state.word6 ^ this.state.word121;
    this.state.word107 = this.state.word154 | this.state.word107;
    // word43 is word51 XOR word6 and is the base for word140, word25, word118 and word132 before
    // it is reused as word6 AND word3.
    this.state.word43 = this.state.word51 ^ this.state.word6;
    this.state.word140 = this.state.word43 & (~this.state.word154);
    this.state.word25 = this.state.word43 ^ this.state.word121;
    this.state.word158 = this.state.word6 & (~this.state.word3);
    this.state.word158 = (this.state.word84 & this.state.word158);
    // word131 = word143 XOR (word121 AND word143) is word143 AND NOT word121, then ORed with
    // word154.
    this.state.word143 = this.state.word51 & this.state.word6;
    this.state.word131 = this.state.word121 & this.state.word143;
    this.state.word131 = this.state.word143 ^ this.state.word131;
    this.state.word131 = this.state.word154 | this.state.word131;
    // word64 is word6 AND NOT (word51 AND word6), which is word6 AND NOT word51.
    this.state.word64 = this.state.word6 & (~this.state.word143);
    this.state.word118 = this.state.word121 & (~this.state.word64);
    this.state.word118 = this.state.word43 ^ this.state.word118;
    this.state.word127 = this.state.word64 ^ this.state.word121;
    this.state.word104 = this.state.word154 & (~this.state.word127);
    this.state.word127 = this.state.word127 ^ this.state.word154;
    this.state.word151 = this.state.word143 ^ this.state.word121;
    this.state.word102 = this.state.word121 & this.state.word143;
    this.state.word102 = (this.state.word102 & (~this.state.word154));
    this.state.word119 = (this.state.word121 & (~this.state.word143));
    this.state.word132 = this.state.word121 & (~this.state.word6);
    this.state.word132 = this.state.word43 ^ this.state.word132;
    this.state.word132 = this.state.word132 & this.state.word154;
    this.state.word43 = this.state.word6 & this.state.word3;
    // word113 = word43 XOR (word84 AND NOT word43) equals word43 OR word84.
    this.state.word113 = this.state.word84 & (~this.state.word43);
    this.state.word113 = this.state.word43 ^ this.state.word113;
    this.state.word117 = this.state.word43 ^ this.state.word117;
    this.state.word117 = (this.state.word117 & (~this.state.word29));
    this.state.word108 = this.state.word43 ^ this.state.word108;
    this.state.word108 = this.state.word29 | this.state.word108;
    this.state.word161 = this.state.word43 ^ this.state.word161;
    this.state.word126 = this.state.word29 & (~this.state.word161);
    this.state.word126 = this.state.word113 ^ this.state.word126;
    this.state.word126 = (this.state.word126 & (~this.state.word37));
    this.state.word161 = (this.state.word29 & this.state.word161);
    this.state.word43 = (this.state.word43 & (~this.state.word29));
    this.state.word116 = this.state.word84 & this.state.word6;
    this.state.word116 = this.state.word157 ^ this.state.word116;
    this.state.word117 = this.state.word116 ^ this.state.word117;
    this.state.word126 = this.state.word117 ^ this.state.word126;
    this.state.word117 = this.state.word6 & (~this.state.word51);
    this.state.word116 = this.state.word117 & this.state.word154;
    this.state.word116 = this.state.word25 ^ this.state.word116;
    this.state.word25 = this.state.word121 & this.state.word117;
    this.state.word140 = this.state.word117 ^ this.state.word140;
    this.state.word140 = this.state.word140 & this.state.word75;
    this.state.word119 = this.state.word117 ^ this.state.word119;
    this.state.word119 = this.state.word119 & this.state.word154;
    this.state.word117 = this.state.word121 & this.state.word6;
    this.state.word117 = this.state.word64 ^ this.state.word117;
    this.state.word157 = this.state.word121 & this.state.word6;
    this.state.word157 = this.state.word143 ^ this.state.word157;
    this.state.word132 = this.state.word157 ^ this.state.word132;
    this.state.word132 = (this.state.word75 & (~this.state.word132));
    // word157 is reused as word6 OR word3 and feeds word158, word58, word161 and word43 in order;
    // word158 is replaced only after word13 reads it.
    this.state.word157 = this.state.word6 | this.state.word3;
    this.state.word158 = this.state.word157 ^ this.state.word158;
    this.state.word13 ^= this.state.word158;
    this.state.word158 = this.state.word157 & (~this.state.word3);
    this.state.word158 = (this.state.word84 & (~this.state.word158));
    this.state.word58 = this.state.word29 | this.state.word157;
    this.state.word58 = this.state.word113 ^ this.state.word58;
    this.state.word58 = (this.state.word58 & (~this.state.word37));
    this.state.word157 = (this.state.word84 & this.state.word157);
    this.state.word161 = this.state.word157 ^ this.state.word161;
    this.state.word161 = this.state.word161 | this.state.word37;
    this.state.word43 = this.state.word157 ^ this.state.word43;
    this.state.word43 = this.state.word43 & (~this.state.word37);
    this.state.word43 = this.state.word13 ^ this.state.word43;
    // word13 and word43 split the same word43 value by word121: the bits outside word121 go to
    // word13, and the bits of word121 not in that value go to word43.
    this.state.word13 = (this.state.word43 & (~this.state.word121));
    this.state.word43 = (this.state.word121 & (~this.state.word43));
    // word113 = (word51 OR word6) AND NOT word6 is word51 AND NOT word6 and is reused by word99,
    // word117, word71, word155 and word25.
    this.state.word157 = this.state.word51 | this.state.word6;
    this.state.word113 = this.state.word157 & (~this.state.word6);
    this.state.word99 = this.state.word113 ^ this.state.word99;
    this.state.word99 = (this.state.word154 & (~this.state.word99));
    this.state.word99 = this.state.word117 ^ this.state.word99;
    this.state.word99 = (this.state.word75 & (~this.state.word99));
    this.state.word117 = (this.state.word121 & (~this.state.word113));
    this.state.word117 = this.state.word143 ^ this.state.word117;
    this.state.word117 = (this.state.word154 & (~this.state.word117));
    this.state.word71 = (this.state.word154 & (~this.state.word113));
    this.state.word155 = (this.state.word75 & (~this.state.word113));
    this.state.word155 = this.state.word127 ^ this.state.word155;
    this.state.word25 = this.state.word157 ^ this.state.word25;
    this.state.word71 = this.state.word25 ^ this.state.word71;
    this.state.word25 = this.state.word121 & this.state.word157;
    this.state.word25 = this.state.word113 ^ this.state.word25;
    this.state.word117 = this.state.word25 ^ this.state.word117;
    this.state.word99 = this.state.word117 ^ this.state.word99;
    this.state.word117 = this.state.word121 & this.state.word157;
    this.state.word117 = this.state.word6 ^ this.state.word117;
    this.state.word119 = this.state.word117 ^ this.state.word119;
    this.state.word140 = this.state.word119 ^ this.state.word140;
    // The word33-masked word140 updates word20, and word20 with word11 then gives word140,
    // word155, word119, word25, word113 and word127.
    this.state.word140 = this.state.word33 & (~this.state.word140);
    this.state.word140 = this.state.word155 ^ this.state.word140;
    this.state.word20 ^= this.state.word140;
    // word140 = word20 AND NOT (word11 AND word20) reduces to word20 AND NOT word11, and word119 =
    // (word11 OR word20) AND NOT word20 reduces to word11 AND NOT word20.
    this.state.word140 = this.state.word11 & this.state.word20;
    this.state.word140 = this.state.word20 & (~this.state.word140);
    this.state.word155 = this.state.word11 | this.state.word20;
    this.state.word119 = (this.state.word155 & (~this.state.word20));
    this.state.word25 = this.state.word11 ^ this.state.word20;
    this.state.word113 = (this.state.word20 & (~this.state.word11));
    this.state.word127 = (this.state.word11 & (~this.state.word20));
    // word107 still holds word154 OR (word6 XOR word121) here; the chain ends in word132 XOR
    // word12, which with word56 gives word99 and word107.
    this.state.word107 = this.state.word117 ^ this.state.word107;
    this.state.word132 = this.state.word107 ^ this.state.word132;
    this.state.word132 = this.state.word33 & (~this.state.word132);
    this.state.word132 = this.state.word99 ^ this.state.word132;
    this.state.word132 = this.state.word132 ^ this.state.word12;
    this.state.word99 = this.state.word132 & (~this.state.word56);
    this.state.word107 = (this.state.word132 & this.state.word56);
    this.state.word157 = this.state.word121 & this.state.word157;
    this.state.word157 = this.state.word51 ^ this.state.word157;
    this.state.word102 = this.state.word157 ^ this.state.word102;
    this.state.word102 = (this.state.word75 & (~this.state.word102));
    this.state.word102 = this.state.word116 ^ this.state.word102;
    // word116 narrows word51 AND NOT word6 by word121, XORs word6, masks with word154, XORs
    // word118, masks with word75 and XORs word71, in that order.
    this.state.word116 = this.state.word51 & (~this.state.word6);
    this.state.word116 = this.state.word121 & this.state.word116;
    this.state.word116 = this.state.word6 ^ this.state.word116;
    this.state.word116 = this.state.word154 & this.state.word116;
    this.state.word116 = this.state.word118 ^ this.state.word116;
    this.state.word116 = this.state.word75 & this.state.word116;
    this.state.word116 = this.state.word71 ^ this.state.word116;
    // word71 is reused as word3 AND NOT word6 after the word116 chain read its prior value; it
    // feeds word120 and later word158.
    this.state.word71 = this.state.word3 & (~this.state.word6);
    this.state.word120 = this.state.word71 ^ this.state.word120;
    this.state.word108 = this.state.word120 ^ this.state.word108;
    this.state.word58 = this.state.word108 ^ this.state.word58;
    // word108 is (word58 OR word121) XOR word126 XOR word52, and word120 then becomes word56 AND
    // NOT word108.
    this.state.word108 = this.state.word58 | this.state.word121;
    this.state.word108 = this.state.word126 ^ this.state.word108;
    this.state.word108 = this.state.word108 ^ this.state.word52;
    this.state.word120 = (this.state.word56 & (~this.state.word108));
    // word58 is read for word108 before being narrowed by word121; the narrowed value XOR word126
    // updates word62.
    this.state.word58 = this.state.word121 & this.state.word58;
    this.state.word58 = this.state.word126 ^ this.state.word58;
    this.state.word62 ^= this.state.word58;
    // word158, word70, word161 and word43 form a chain whose end updates word34, which then masks
    // word1 in the next lines.
    this.state.word158 = this.state.word71 ^ this.state.word158;
    this.state.word70 ^= this.state.word158;
    this.state.word161 = this.state.word70 ^ this.state.word161;
    this.state.word43 = this.state.word161 ^ this.state.word43;
    this.state.word34 ^= this.state.word43;
    // word158 and word71 both receive word1 AND NOT word34, the same value word43 starts from
    // before word5 narrows it.
    this.state.word43 = (this.state.word1 & (~this.state.word34));
    this.state.word43 = this.state.word43 & this.state.word5;
    this.state.word70 = (this.state.word1 & this.state.word34);
    this.state.word158 = (this.state.word1 & (~this.state.word34));
    this.state.word71 = (this.state.word1 & (~this.state.word34));
    // word13 is XORed with the word161 value and updates word149 before word13 is rebuilt for the
    // word135 update.
    this.state.word13 = this.state.word161 ^ this.state.word13;
    this.state.word149 = this.state.word13 ^ this.state.word149;
    // word13 is rebuilt through word143, word154, word151, word75, word131, word33 and word102 in
    // that order, and its result updates word135; word13 then becomes word149 OR word135.
    this.state.word13 = this.state.word121 & (~this.state.word6);
    this.state.word13 = this.state.word143 ^ this.state.word13;
    this.state.word13 = this.state.word154 & (~this.state.word13);
    this.state.word13 = this.state.word151 ^ this.state.word13;
    this.state.word13 = this.state.word75 & (~this.state.word13);
    this.state.word13 = this.state.word131 ^ this.state.word13;
    this.state.word13 = this.state.word33 & this.state.word13;
    this.state.word13 = this.state.word102 ^ this.state.word13;
    this.state.word135 ^= this.state.word13;
    this.state.word13 = this.state.word149 | this.state.word135;
    // word102 reuses word121 AND NOT word6, as word13 did above, and the chain ends by updating
    // word46, an input at the top of the method.
    this.state.word102 = this.state.word121 & (~this.state.word6);
    this.state.word102 = this.state.word64 ^ this.state.word102;
    this.state.word104 = this.state.word102 ^ this.state.word104;
    this.state.word104 = this.state.word75 & (~this.state.word104);
    this.state.word104 = this.state.word157 ^ this.state.word104;
    this.state.word104 = this.state.word33 & (~this.state.word104);
    this.state.word104 = this.state.word116 ^ this.state.word104;
    this.state.word46 ^= this.state.word104;
    // word148 is ANDed with word52 here and joined with word10, which is rebuilt from word60,
    // word73 and word111 in the lines between.
    this.state.word148 = this.state.word52 & this.state.word148;
    this.state.word73 = this.state.word12 | this.state.word73;
    this.state.word73 = this.state.word10 ^ this.state.word73;
    this.state.word10 = this.state.word60 & this.state.word73;
    this.state.word10 = this.state.word111 ^ this.state.word10;
    this.state.word148 = this.state.word10 ^ this.state.word148;
    this.state.word148 = this.state.word148 | this.state.word36;
    this.state.word148 = this.state.word146 ^ this.state.word148;
    // word115 is updated here and, with word96, word89, word134 and word4, drives the last block.
    this.state.word115 ^= this.state.word148;
    this.state.word148 = this.state.word115 & (~this.state.word96);
    this.state.word146 = this.state.word89 | this.state.word148;
    // word10 is word115 AND NOT (word115 AND NOT word96), that is word115 AND word96; word111 and
    // word104 both start from word89 OR word10.
    this.state.word10 = this.state.word115 & (~this.state.word148);
    this.state.word111 = this.state.word89 | this.state.word10;
    this.state.word104 = this.state.word89 | this.state.word10;
    this.state.word104 = this.state.word148 ^ this.state.word104;
    this.state.word116 = this.state.word134 & (~this.state.word104);
    // word101 still holds word89 OR word96 from above; XOR with word148 gives the value that
    // word148 and, later, word162 read.
    this.state.word101 = this.state.word148 ^ this.state.word101;
    this.state.word148 = this.state.word101 & this.state.word134;
    this.state.word157 = this.state.word115 & (~this.state.word89);
    this.state.word157 = this.state.word96 ^ this.state.word157;
    // word102 = word96 XOR word115 updates word80, which held word89 OR word96, and the result
    // builds word64 through word134, word125 and word4.
    this.state.word102 = this.state.word96 ^ this.state.word115;
    this.state.word80 = this.state.word102 ^ this.state.word80;
    this.state.word64 = this.state.word80 & (~this.state.word134);
    this.state.word64 = this.state.word125 ^ this.state.word64;
    this.state.word64 = this.state.word64 & (~this.state.word4);
    this.state.word102 = this.state.word89 | this.state.word102;
    this.state.word116 = this.state.word102 ^ this.state.word116;
    this.state.word125 = this.state.word115 | this.state.word96;
    // word131 = word96 AND NOT word115 is the shared input for word151, word143, word106, word111
    // and word67; it is replaced last by word115 OR word131, which equals word115 OR word96.
    this.state.word131 = this.state.word96 & (~this.state.word115);
    this.state.word151 = this.state.word131 & this.state.word134;
    this.state.word151 = this.state.word96 ^ this.state.word151;
    this.state.word151 = (this.state.word151 & (~this.state.word4));
    this.state.word143 = this.state.word131 & (~this.state.word89);
    this.state.word143 = this.state.word134 & (~this.state.word143);
    this.state.word143 = this.state.word80 ^ this.state.word143;
    this.state.word48 = this.state.word143 ^ this.state.word48;
    this.state.word106 = this.state.word131 ^ this.state.word106;
    this.state.word106 = this.state.word134 & (~this.state.word106);
    this.state.word106 = this.state.word67 ^ this.state.word106;
    this.state.word106 = (this.state.word106 & (~this.state.word4));
    this.state.word111 = this.state.word131 ^ this.state.word111;
    this.state.word67 = this.state.word89 | this.state.word131;
    this.state.word67 = this.state.word125 ^ this.state.word67;
    this.state.word67 = this.state.word67 & this.state.word134;
    this.state.word67 = this.state.word104 ^ this.state.word67;
    this.state.word64 = this.state.word67 ^ this.state.word64;
    this.state.word64 = (this.state.word64 & (~this.state.word63));
    // word67 is rebuilt from word89 OR word131 after word64 has read its previous value.
    this.state.word67 = this.state.word89 | this.state.word131;
    this.state.word67 = this.state.word134 & (~this.state.word67);
    this.state.word67 = this.state.word111 ^ this.state.word67;
    this.state.word131 = this.state.word115 | this.state.word131;
    // word162 still holds word96 AND NOT word89; combined with word131, word134, word101, word4
    // and word67, it is the last value written, masked by word63.
    this.state.word162 = this.state.word131 ^ this.state.word162;
    this.state.word162 = (this.state.word162 & (~this.state.word134));
    this.state.word162 = this.state.word101 ^ this.state.word162;
    this.state.word162 = (this.state.word162 & (~this.state.word4));
    this.state.word162 = this.state.word67 ^ this.state.word162;
    this.state.word162 = this.state.word63 & this.state.word162;
    }
  }
