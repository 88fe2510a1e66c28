/*
 * Evaluates a fixed boolean network over the fields of a BitsliceState using only AND, OR, XOR,
 * AND-NOT and NOT, so each bit position of those words is computed independently of every other
 * bit position. RoundFunction keeps the one state object it is given and rewrites that object's
 * fields in place on every processBlock call. Nothing is returned. Many fields serve in turn as
 * carried values, folded with XOR into their old contents, and as scratch slots reused for
 * intermediate terms, so the statement order is part of the result. Calling processBlock again
 * applies the same network to the already updated fields.
 */
package unnamed;

/**
 * Holds no data beyond the state reference, so two instances built over the same BitsliceState
 * update the same fields.
 */
final class RoundFunction implements Permutation
{

    /**
     * Shared with whoever built this object; every round reads and writes these fields directly,
     * so changes made here are visible to every other holder of the same state.
     */
    private final BitsliceState state;

    /**
     * Stores the reference without copying or checking it; a null state fails only later, with a
     * NullPointerException on the first field access in processBlock.
     */
    RoundFunction( BitsliceState state ){
        this.state = state;
    }

    /**
     * Evaluates one step of the bitsliced boolean network on the shared state words.
     * The byte arrays are not read or written.
     */
    @Override
    public final void processBlock(final byte[] in,final byte[] out) {

        // w1 is ((w26 & w66) ^ w139 | w42) & ~w124, so any bit lane where w124 is 1 ends at 0
        // whatever the other inputs are. This line reads w139 before w139 is reused as a temporary
        // below.
        state.w1 = state.w26 & state.w66; state.w1 = state.w139 ^ state.w1; state.w1 = state.w1 | state.w42; state.w1 = state.w1 & (~state.w124);
        // The term w50 ^ (w26 & ~w4) is folded into w144, and w144 is then folded into w1. Each
        // XOR reads the value the step before it just wrote.
        state.w177 = state.w26 & (~state.w4); state.w177 = state.w50 ^ state.w177; state.w144 = state.w177 ^ state.w144; state.w1 = state.w144 ^ state.w1;
        // w181 becomes w184 ^ (w26 & ~w181). It reads the old w181 as a mask before overwriting
        // it.
        state.w181 = state.w26 & (~state.w181); state.w181 = state.w184 ^ state.w181;
        // A two-step fold: the new w181 enters w138, and that sum enters w174. Swapping the two
        // statements would change what reaches w174.
        state.w138 = state.w181 ^ state.w138; state.w174 = state.w138 ^ state.w174;
        // The fold in w138 above has already been absorbed by w174, so w138 is reused here for w66
        // ^ (w26 & ~w4). That term passes through w100 into w148.
        state.w138 = state.w26 & (~state.w4); state.w138 = state.w66 ^ state.w138; state.w100 = state.w138 ^ state.w100; state.w148 = state.w100 ^ state.w148;
        state.w100 = state.w26 & (~state.w50); state.w44 = state.w100 ^ state.w44; state.w64 = state.w44 ^ state.w64;

        // Here w139 still holds its incoming value, which was already read into w1 above. w139
        // becomes w180 ^ (w26 & w139) and is folded into w168.
        state.w139 = state.w26 & state.w139; state.w139 = state.w180 ^ state.w139; state.w168 = state.w139 ^ state.w168;
        // w139 becomes w71 ^ (w42 & w139), built on the term from the previous line. A later step
        // combines it with w1 and w34 and folds it into w21.
        state.w139 = state.w42 & state.w139; state.w139 = state.w71 ^ state.w139;
        // w186 becomes w127 ^ (w42 & ~(w186 ^ w26)). In a lane with w186 = 1, w26 = 0 and w42 = 1,
        // the inner XOR is 1, the AND-NOT gives 0, and w186 ends equal to w127.
        state.w186 = state.w186 ^ state.w26; state.w186 = state.w42 & (~state.w186); state.w186 = state.w127 ^ state.w186;
        // The OR with w124 forces w186 to 1 in every lane where w124 is 1, before the XOR with the
        // w168 just updated above.
        state.w186 = state.w124 | state.w186; state.w186 = state.w168 ^ state.w186;
        // The XORs are chained, so each one reads the value written just before it. The final w5
        // equals w122 ^ w128 ^ w101 ^ w82 ^ w5, all taken at their values on entry to this line.
        // From here on, w5 holds that sum.
        state.w128 = state.w122 ^ state.w128; state.w101 = state.w128 ^ state.w101; state.w82 = state.w101 ^ state.w82; state.w5 = state.w82 ^ state.w5;
        // w128 is (w21 | w5) & ~w21, which equals w5 & ~w21. The last two steps leave w82 = w5 ^
        // ((w21 | w5) & ~w37). Example: in a lane with w5 = 1, w21 = 0 and w37 = 0, w82 is 1 ^ 1 =
        // 0.
        state.w82 = state.w21 | state.w5; state.w101 = state.w37 | state.w82; state.w128 = state.w82 & (~state.w21); state.w82 = state.w82 & (~state.w37); state.w82 = state.w5 ^ state.w82;
        // w122 is reused for w5 & w21, and w168 is reused for (w37 | w122) ^ w128, with w128 as
        // set on the line above. The sum is then folded into w165.
        state.w122 = state.w5 & state.w21; state.w168 = state.w37 | state.w122; state.w168 = state.w128 ^ state.w168; state.w165 = state.w168 ^ state.w165;
        // (w37 | w122) ^ w122 simplifies to w37 & ~w122. Example: w37 = 1 and w122 = 0 give 1,
        // while w37 = 1 and w122 = 1 give 0.
        state.w128 = state.w37 | state.w122; state.w128 = state.w122 ^ state.w128;
        state.w127 = state.w122 & (~state.w37); state.w71 = state.w37 | state.w122;
        // w180 becomes w122 ^ (w122 & ~w37), which is w122 & w37, and then w29 & ~(w122 & w37). So
        // a lane survives only where w29 is 1 and w122 and w37 are not both 1.
        state.w71 = state.w29 & state.w71; state.w180 = state.w122 & (~state.w37); state.w180 = state.w122 ^ state.w180; state.w180 = state.w29 & (~state.w180);
        // w122 now takes a new meaning, w154 & ~w5, with w5 being the sum from the chained fold
        // above. The old w122 (w5 & w21) was used up by the three preceding lines.
        state.w122 = state.w154 & (~state.w5); state.w49 = state.w122 ^ state.w49; state.w49 = state.w121 | state.w49; state.w44 = state.w33 & (~state.w122);
        // The same subterm w33 & ~w122 is computed several times into different fields, because
        // each copy is altered differently before use. It cannot be shared without changing the
        // later reads.
        state.w44 = state.w122 ^ state.w44; state.w44 = state.w44 & (~state.w121); state.w100 = state.w33 & (~state.w122); state.w100 = state.w5 ^ state.w100;
        state.w49 = state.w100 ^ state.w49; state.w100 = state.w33 & (~state.w122); state.w138 = state.w5 | state.w122;
        state.w66 = state.w138 & (~state.w121); state.w28 = state.w138 ^ state.w28;
        // w181 reads w138 before the next statement narrows w138 to w33 & w138. Swapping these two
        // statements would change w181.
        state.w181 = state.w138 ^ state.w33; state.w138 = state.w33 & state.w138;
        state.w138 = state.w122 ^ state.w138; state.w184 = state.w138 & (~state.w121); state.w144 = state.w33 & (~state.w5);
        // w177 becomes w51 | ((w121 | (w33 & ~w5)) ^ (w138 ^ w33)), with w138 = w5 | w122 from the
        // line above. It is forced to 1 wherever w51 is 1.
        state.w177 = state.w121 | state.w144; state.w177 = state.w181 ^ state.w177; state.w177 = state.w51 | state.w177;
        // w181 is reused for w5 ^ w21. The next three lines use it as a mask together with w29 and
        // w84.
        state.w181 = state.w5 ^ state.w21; state.w52 = state.w181 & (~state.w37); state.w52 = state.w5 ^ state.w52;
        // w166 is w84 & ~(w82 ^ (w29 & ~w181)), so every lane where w84 is 0 ends at 0.
        state.w166 = state.w29 & (~state.w181); state.w166 = state.w82 ^ state.w166; state.w166 = state.w84 & (~state.w166);
        state.w101 = state.w181 ^ state.w101; state.w101 = state.w29 & (~state.w101); state.w101 = state.w52 ^ state.w101;
        // w52 is rebuilt from w181 & ~w37, now XORed with w21 instead of w5. The old w52 was
        // already consumed into w101 on the line above.
        state.w52 = state.w181 & (~state.w37); state.w52 = state.w21 ^ state.w52; state.w82 = state.w29 & (~state.w52); state.w82 = state.w5 ^ state.w82;
        state.w82 = state.w84 & state.w82; state.w82 = state.w165 ^ state.w82; state.w52 = state.w29 & (~state.w52); state.w52 = state.w128 ^ state.w52;
        state.w52 = state.w84 & (~state.w52); state.w128 = state.w29 & (~state.w181); state.w128 = state.w168 ^ state.w128; state.w128 = state.w84 & state.w128;
        // w101 reads w128 before w128 is narrowed to w128 & w121. With w121 = 1, w101 is 1 and
        // w128 keeps its value; with w121 = 0, w101 equals w128 and w128 becomes 0.
        state.w128 = state.w101 ^ state.w128; state.w101 = state.w121 | state.w128; state.w128 = state.w128 & state.w121; state.w127 = state.w181 ^ state.w127;
        // The same w166 is combined with w121 by OR here and by AND on the next line. Its value
        // must be read for w180 before the following line overwrites it.
        state.w180 = state.w127 ^ state.w180; state.w166 = state.w180 ^ state.w166; state.w180 = state.w121 | state.w166; state.w180 = state.w82 ^ state.w180;
        // After its fold into w108, w180 is reused for w93 ^ w108 using the updated w108. Any
        // later read of w180 sees this new value.
        state.w108 = state.w180 ^ state.w108; state.w180 = state.w93 ^ state.w108; state.w166 = state.w121 & state.w166; state.w166 = state.w82 ^ state.w166;
        // w164 takes its fold here and is not reassigned afterwards. The following lines read w119
        // and w131 before overwriting them with terms of w164 and w38.
        state.w164 = state.w166 ^ state.w164; state.w119 = state.w164 & state.w119; state.w119 = state.w131 ^ state.w119;
        state.w41 = state.w119 ^ state.w41;
        // w6 is used once as w173 ^ (w164 & ~w6) and folded into w84. Then both w6 and w173 are
        // reset to the same value, w38 & ~w164.
        state.w119 = state.w164 ^ state.w38; state.w131 = state.w38 & state.w164; state.w6 = state.w164 & (~state.w6); state.w6 = state.w173 ^ state.w6;
        state.w84 = state.w6 ^ state.w84; state.w6 = state.w38 & (~state.w164); state.w173 = state.w38 & (~state.w164);
        state.w58 = state.w164 & (~state.w58); state.w58 = state.w172 ^ state.w58; state.w31 = state.w58 ^ state.w31; state.w58 = state.w38 & state.w164;
        // w83 becomes ((w83 & ~w164) ^ w172) ^ w154. This reads w154 while it still holds its
        // incoming value, before w154 is reused further down.
        state.w83 = state.w83 & (~state.w164); state.w83 = state.w172 ^ state.w83; state.w83 = state.w83 ^ state.w154;
        // Three chained XORs end in w34, which then acts as the mask for the AND and AND-NOT steps
        // on w148, w174, w64 and w139 that follow.
        state.w71 = state.w127 ^ state.w71; state.w52 = state.w71 ^ state.w52; state.w101 = state.w52 ^ state.w101; state.w34 = state.w101 ^ state.w34;
        state.w148 = state.w34 & state.w148; state.w148 = state.w68 ^ state.w148; state.w161 = state.w148 ^ state.w161; state.w174 = state.w34 & state.w174;
        state.w174 = state.w186 ^ state.w174; state.w7 = state.w174 ^ state.w7; state.w64 = state.w34 & (~state.w64); state.w64 = state.w74 ^ state.w64;
        // After w47 takes its fold, w64, w74, w174 and w186 all receive the same value, w47 & w31.
        // They must remain separate fields, because each is altered differently further down
        // before being read.
        state.w47 = state.w64 ^ state.w47; state.w64 = state.w47 & state.w31; state.w74 = state.w47 & state.w31; state.w174 = state.w47 & state.w31;
        // w139 takes the value built from w1 and w34 and is folded into w21. The new w21 is then a
        // mask for w139 = w84 | w21 on the next line.
        state.w186 = state.w47 & state.w31; state.w139 = state.w34 & (~state.w139); state.w139 = state.w1 ^ state.w139; state.w21 = state.w139 ^ state.w21;
        // w149 takes its fold here. The lines that follow use it as a selector: each pair such as
        // w114/w171 or w60/w97 becomes an XOR of one field with w149 ANDed into the other.
        state.w139 = state.w84 | state.w21; state.w128 = state.w52 ^ state.w128; state.w149 = state.w128 ^ state.w149;
        state.w114 = state.w114 & state.w149; state.w114 = state.w171 ^ state.w114; state.w60 = state.w60 & state.w149;
        // w60 is ANDed with ~w2 before being folded with w114, so lanes where w2 is 1 keep only
        // the w114 term.
        state.w60 = state.w97 ^ state.w60; state.w60 = state.w60 & (~state.w2);
        state.w60 = state.w114 ^ state.w60; state.w114 = state.w149 & (~state.w81); state.w114 = state.w175 ^ state.w114; state.w114 = state.w114 | state.w2;
        state.w175 = state.w149 & (~state.w142); state.w175 = state.w19 ^ state.w175; state.w175 = state.w175 | state.w2;
        // w94 becomes w2 & (w142 ^ (w149 & ~w94)). Example: w149 = 1, w94 = 0, w142 = 0 and w2 = 1
        // give w2 & (0 ^ 1) = 1.
        state.w94 = state.w149 & (~state.w94); state.w94 = state.w142 ^ state.w94; state.w94 = state.w2 & state.w94;
        state.w56 = state.w56 & state.w149; state.w56 = state.w40 ^ state.w56; state.w171 = state.w149 | state.w171; state.w171 = state.w81 ^ state.w171;
        // Both w114 and w94 absorb the same w171 term, and the updated w102 then feeds w175. These
        // lines depend on w171 having been set on the line before.
        state.w114 = state.w171 ^ state.w114; state.w94 = state.w171 ^ state.w94; state.w102 = state.w102 ^ state.w149; state.w175 = state.w102 ^ state.w175;
        state.w167 = state.w149 & state.w167; state.w167 = state.w97 ^ state.w167; state.w167 = state.w167 | state.w2; state.w167 = state.w56 ^ state.w167;
        state.w56 = state.w19 & (~state.w149); state.w56 = state.w2 | state.w56; state.w97 = state.w149 & (~state.w97); state.w97 = state.w95 ^ state.w97;
        state.w56 = state.w97 ^ state.w56; state.w97 = state.w149 & (~state.w24); state.w97 = state.w72 ^ state.w97; state.w97 = state.w97 & (~state.w2);
        // w19 is read above as a mask, both alone and with w149, before it is XORed with w149
        // here. Moving this line earlier would change those terms.
        state.w19 = state.w19 ^ state.w149;
        state.w97 = state.w19 ^ state.w97; state.w136 = state.w149 & (~state.w136); state.w136 = state.w158 ^ state.w136; state.w136 = state.w2 | state.w136;
        // w183 and, on the next line, w185 both receive w33 & ~w5. Each copy is later combined
        // with different fields.
        state.w183 = state.w149 & state.w183; state.w183 = state.w185 ^ state.w183; state.w136 = state.w183 ^ state.w136; state.w183 = state.w33 & (~state.w5);
        state.w185 = state.w33 & (~state.w5);
        state.w185 = state.w122 ^ state.w185; state.w185 = state.w185 & (~state.w121); state.w158 = state.w154 | state.w5; state.w19 = state.w33 & (~state.w158);
        // w122 becomes w158 ^ (w33 & ~w158), which equals w158 | w33, that is w154 | w5 | w33.
        state.w72 = state.w33 & (~state.w158); state.w72 = state.w122 ^ state.w72; state.w122 = state.w33 & (~state.w158); state.w122 = state.w158 ^ state.w122;
        // w158 is narrowed from w154 | w5 to w154 & w5. w95 holds w5 & ~w154, which the following
        // lines use as a mask.
        state.w158 = state.w154 & state.w5; state.w95 = state.w5 & (~state.w154); state.w185 = state.w95 ^ state.w185; state.w185 = state.w51 | state.w185;
        state.w185 = state.w49 ^ state.w185; state.w49 = state.w33 & (~state.w95); state.w49 = state.w95 ^ state.w49; state.w49 = state.w121 & (~state.w49);
        // w144 = w5 & ~w95, which works out to w5 & w154. Example: w5 = 1 and w154 = 0 give w95 =
        // 1 and w144 = 0.
        state.w49 = state.w144 ^ state.w49; state.w49 = state.w51 | state.w49; state.w144 = state.w5 & (~state.w95); state.w102 = state.w121 | state.w144; state.w91 = state.w144 ^ state.w91;
        // w91 is rebuilt as w95 ^ (w33 & w95), which is w95 & ~w33. It is used as a mask with w121
        // before being reset to w154 ^ w5.
        state.w177 = state.w91 ^ state.w177; state.w91 = state.w33 & state.w95; state.w91 = state.w95 ^ state.w91; state.w171 = state.w91 & state.w121;
        state.w171 = state.w144 ^ state.w171; state.w171 = state.w51 | state.w171; state.w66 = state.w91 ^ state.w66; state.w66 = state.w51 | state.w66;
        state.w144 = state.w121 | state.w91; state.w144 = state.w138 ^ state.w144; state.w171 = state.w144 ^ state.w171;
        state.w102 = state.w91 ^ state.w102; state.w102 = state.w102 & (~state.w51); state.w91 = state.w154 ^ state.w5;
        state.w100 = state.w91 ^ state.w100; state.w100 = state.w100 & (~state.w121); state.w100 = state.w122 ^ state.w100; state.w102 = state.w100 ^ state.w102;
        // w123 gates the whole w102 term. Wherever w123 is 0, w102 simply equals w171 before the
        // fold into w135.
        state.w102 = state.w123 & (~state.w102); state.w102 = state.w171 ^ state.w102;
        // w135 takes its fold here. The next block derives every term from w26, w135, w10, w34 and
        // w105, before w10 and w105 are themselves updated near the end.
        state.w135 = state.w102 ^ state.w135; state.w102 = state.w26 & state.w135; state.w102 = state.w102 & (~state.w34);
        state.w102 = state.w105 | state.w102; state.w171 = state.w10 ^ state.w135; state.w100 = state.w26 & state.w171;
        // w122 becomes w10 ^ w135 ^ w26, and w144 holds w10 & ~w135. Several later lines of this
        // block reuse this w144 before it is overwritten.
        state.w122 = state.w171 ^ state.w26; state.w144 = state.w10 & (~state.w135); state.w138 = state.w26 & state.w144;
        state.w138 = state.w10 ^ state.w138; state.w81 = state.w138 | state.w34; state.w81 = state.w10 ^ state.w81; state.w81 = state.w105 | state.w81;
        // w142 is first w26 & w144 and is read twice as a mask. Only then is it replaced by w34 &
        // w142.
        state.w142 = state.w26 & state.w144; state.w128 = state.w34 & (~state.w142); state.w128 = state.w10 ^ state.w128; state.w52 = state.w34 & (~state.w142);
        state.w52 = state.w171 ^ state.w52; state.w142 = state.w34 & state.w142; state.w142 = state.w26 ^ state.w142; state.w142 = state.w142 & (~state.w105);
        state.w142 = state.w52 ^ state.w142; state.w52 = state.w26 & (~state.w144); state.w52 = state.w135 ^ state.w52;
        // w1 = w135 ^ (w26 & ~w135), which is w135 | w26. Example: w26 = 1 and w135 = 0 give 0 ^ 1
        // = 1.
        state.w1 = state.w26 & (~state.w135); state.w1 = state.w135 ^ state.w1; state.w148 = state.w1 & (~state.w34); state.w148 = state.w26 ^ state.w148;
        state.w148 = state.w105 | state.w148; state.w1 = state.w1 & (~state.w34);
        state.w175 = state.w135 & (~state.w175); state.w175 = state.w94 ^ state.w175;
        // Once w37 is folded, several two-input terms on w7 and w37 are kept for later. w68 and
        // w101 both end equal to w37 & ~w7, and w127 and w172 both to w7 & ~w37, because (w7 |
        // w37) & ~w37 drops the w37 part.
        state.w37 = state.w175 ^ state.w37; state.w175 = state.w7 ^ state.w37; state.w94 = state.w7 & state.w37; state.w68 = state.w37 & (~state.w94);
        state.w101 = state.w37 & (~state.w7); state.w71 = state.w7 | state.w37; state.w127 = state.w71 & (~state.w37); state.w172 = state.w7 & (~state.w37);
        // w89 takes its fold here. Further down it is used as a mask on many terms built from w39,
        // w47 and w31.
        state.w167 = state.w135 & (~state.w167); state.w167 = state.w114 ^ state.w167; state.w89 = state.w167 ^ state.w89;
        // w144 still holds w10 & ~w135 at this point, so w167 becomes that term XOR (w26 & w135 &
        // w10).
        state.w167 = state.w135 & state.w10; state.w167 = state.w26 & state.w167; state.w167 = state.w144 ^ state.w167;
        state.w167 = state.w34 & state.w167; state.w114 = state.w10 | state.w135; state.w166 = state.w26 & (~state.w114); state.w166 = state.w144 ^ state.w166;
        // w144 is reused for (w10 | w135) ^ w26 only after w166 has read its old value on the line
        // above.
        state.w166 = state.w166 & (~state.w34); state.w144 = state.w114 ^ state.w26; state.w167 = state.w144 ^ state.w167; state.w81 = state.w167 ^ state.w81;
        state.w100 = state.w114 ^ state.w100; state.w100 = state.w100 | state.w34; state.w100 = state.w138 ^ state.w100;
        // w60 is folded into w67 and is then reused at once for w26 & ~w135.
        state.w60 = state.w135 & (~state.w60); state.w60 = state.w136 ^ state.w60; state.w67 = state.w60 ^ state.w67; state.w60 = state.w26 & (~state.w135);
        state.w60 = state.w34 & (~state.w60); state.w136 = state.w26 & state.w135; state.w136 = state.w171 ^ state.w136; state.w136 = state.w136 | state.w34;
        state.w136 = state.w10 ^ state.w136; state.w136 = state.w136 & (~state.w105); state.w136 = state.w100 ^ state.w136; state.w136 = state.w2 & (~state.w136);
        // w134 takes its fold here. Next, w97 is formed from w135 and w56 and folded into w15.
        state.w136 = state.w81 ^ state.w136; state.w134 = state.w136 ^ state.w134; state.w97 = state.w135 & (~state.w97);
        state.w97 = state.w56 ^ state.w97;
        // w97 is reset to w135 & ~w10, so w135 & ~w97 equals w135 & w10. Example: w135 = 1 and w10
        // = 1 give w97 = 0, so the mask is 1.
        state.w15 = state.w97 ^ state.w15; state.w97 = state.w135 & (~state.w10); state.w56 = state.w135 & (~state.w97); state.w56 = state.w34 & (~state.w56);
        state.w56 = state.w105 | state.w56; state.w56 = state.w128 ^ state.w56; state.w56 = state.w2 & (~state.w56);
        state.w1 = state.w97 ^ state.w1; state.w1 = state.w105 | state.w1; state.w1 = state.w166 ^ state.w1; state.w1 = state.w2 & state.w1;
        // After w39 takes its fold, w1 is reused as w39 & w31. The lines down to the w155 block
        // build a set of terms on w39, w31, w47 and w89, which w63 later selects among.
        state.w1 = state.w142 ^ state.w1; state.w39 = state.w1 ^ state.w39; state.w1 = state.w39 & state.w31;
        state.w142 = state.w47 & state.w1; state.w142 = state.w39 ^ state.w142; state.w142 = state.w89 & (~state.w142);
        state.w166 = state.w47 & state.w1; state.w128 = state.w47 & (~state.w39); state.w128 = state.w31 ^ state.w128; state.w128 = state.w128 | state.w89;
        // w81 = w7 & ~(w39 & w7), which is w7 & ~w39. w186 here still holds the w47 & w31 copy
        // made earlier.
        state.w136 = state.w39 & state.w7; state.w81 = state.w7 & (~state.w136); state.w186 = state.w39 ^ state.w186; state.w100 = state.w47 & (~state.w39);
        state.w171 = state.w39 & (~state.w7); state.w167 = state.w31 ^ state.w39; state.w144 = state.w47 & (~state.w167); state.w144 = state.w31 ^ state.w144;
        state.w144 = state.w89 & state.w144; state.w144 = state.w39 ^ state.w144; state.w82 = state.w47 & (~state.w167); state.w82 = state.w1 ^ state.w82;
        // w181 and w168 both start as w47 & w167, where w167 = w31 ^ w39. Each is then altered
        // separately.
        state.w82 = state.w82 & (~state.w89); state.w181 = state.w47 & state.w167; state.w168 = state.w47 & state.w167;
        state.w74 = state.w167 ^ state.w74; state.w74 = state.w74 & (~state.w89); state.w165 = state.w47 & (~state.w167);
        state.w176 = state.w39 & state.w15; state.w182 = state.w31 | state.w39; state.w100 = state.w182 ^ state.w100; state.w111 = state.w100 | state.w89;
        state.w111 = state.w168 ^ state.w111; state.w142 = state.w100 ^ state.w142; state.w182 = state.w47 & (~state.w182);
        state.w182 = state.w1 ^ state.w182; state.w74 = state.w182 ^ state.w74; state.w182 = state.w89 & state.w182;
        // w1 is reused for w7 & ~w39, and w100 for w31 & ~w39. Both later lines of the block read
        // this w100.
        state.w1 = state.w7 & (~state.w39); state.w100 = state.w31 & (~state.w39); state.w181 = state.w100 ^ state.w181; state.w128 = state.w181 ^ state.w128;
        state.w181 = state.w100 | state.w89; state.w178 = state.w47 & (~state.w100);
        state.w174 = state.w100 ^ state.w174; state.w99 = state.w174 & (~state.w89); state.w99 = state.w186 ^ state.w99;
        // w100 | w39 with w100 = w31 & ~w39 simplifies to w31 | w39.
        state.w174 = state.w174 & (~state.w89); state.w174 = state.w31 ^ state.w174; state.w100 = state.w100 | state.w39;
        state.w163 = state.w47 & state.w100; state.w163 = state.w163 & (~state.w89); state.w165 = state.w100 ^ state.w165; state.w165 = state.w89 & state.w165;
        // w168 becomes w100 ^ (w47 & w100), which is w100 & ~w47.
        state.w165 = state.w168 ^ state.w165; state.w168 = state.w47 & state.w100; state.w168 = state.w100 ^ state.w168;
        state.w168 = state.w168 & (~state.w89); state.w168 = state.w186 ^ state.w168; state.w186 = state.w39 | state.w7;
        // w100 is reused once more as (w39 | w7) & ~w7, which is w39 & ~w7, and feeds w113 = w15 |
        // w100.
        state.w100 = state.w186 & (~state.w7); state.w113 = state.w15 | state.w100;
        state.w155 = state.w39 & (~state.w31);
        state.w166 = state.w155 ^ state.w166; state.w182 = state.w166 ^ state.w182; state.w166 = state.w166 & (~state.w89);
        state.w166 = state.w39 ^ state.w166;
        // w155 is w39 & ~w31 across these lines. It is overwritten with w39 ^ w7 only after the
        // last read of that value.
        state.w178 = state.w155 ^ state.w178; state.w181 = state.w178 ^ state.w181; state.w178 = state.w47 & state.w155;
        state.w178 = state.w167 ^ state.w178; state.w163 = state.w178 ^ state.w163; state.w64 = state.w155 ^ state.w64;
        state.w178 = state.w64 & (~state.w89); state.w178 = state.w155 ^ state.w178; state.w64 = state.w64 & (~state.w89);
        state.w64 = state.w47 ^ state.w64; state.w155 = state.w39 ^ state.w7;
        // w97 still holds w135 & ~w10 here, so w167 is w26 & w135 & ~w10.
        state.w167 = state.w26 & state.w97; state.w60 = state.w167 ^ state.w60;
        state.w60 = state.w60 & (~state.w105); state.w167 = state.w34 & (~state.w97); state.w167 = state.w122 ^ state.w167;
        state.w60 = state.w167 ^ state.w60; state.w56 = state.w60 ^ state.w56; state.w56 = state.w56 ^ state.w33;
        state.w97 = state.w26 & (~state.w97); state.w97 = state.w114 ^ state.w97; state.w114 = state.w34 & (~state.w97);
        state.w114 = state.w52 ^ state.w114; state.w148 = state.w114 ^ state.w148; state.w148 = state.w2 & (~state.w148);
        state.w97 = state.w34 & state.w97; state.w97 = state.w138 ^ state.w97; state.w102 = state.w97 ^ state.w102;
        // w45 takes its fold here. The next line sets w148 and w102 to the same value, w7 & w45,
        // for two separate later uses.
        state.w148 = state.w102 ^ state.w148; state.w45 = state.w148 ^ state.w45;
        // w127 (w7 & ~w37) is narrowed by w45. w19 here is w33 & ~(w154 | w5) from the w158 block,
        // before it is XORed with w91 = w154 ^ w5.
        state.w148 = state.w7 & state.w45; state.w102 = state.w7 & state.w45; state.w127 = state.w45 & (~state.w127); state.w19 = state.w91 ^ state.w19;
        state.w184 = state.w19 ^ state.w184; state.w183 = state.w91 ^ state.w183; state.w44 = state.w183 ^ state.w44; state.w49 = state.w44 ^ state.w49;
        state.w44 = state.w33 & (~state.w91); state.w44 = state.w154 ^ state.w44; state.w44 = state.w44 & (~state.w51);
        // w123 again gates the term, so lanes where w123 is 0 fold only w49 into w20.
        state.w44 = state.w72 ^ state.w44; state.w44 = state.w123 & (~state.w44); state.w44 = state.w49 ^ state.w44; state.w20 = state.w44 ^ state.w20;
        // (w4 | w20) & ~w4 simplifies to w20 & ~w4. Example: w20 = 1 and w4 = 1 give 1 & 0 = 0.
        state.w44 = state.w4 | state.w20; state.w44 = state.w44 & (~state.w4); state.w49 = state.w36 | state.w44;
        state.w49 = state.w4 ^ state.w49;
        // w72, w154 and w183 all receive w36 | w44, and each is later combined differently. This
        // is where w154 stops holding its incoming value.
        state.w72 = state.w36 | state.w44; state.w154 = state.w36 | state.w44; state.w183 = state.w36 | state.w44;
        state.w19 = state.w4 & (~state.w20); state.w19 = state.w19 & (~state.w36); state.w19 = state.w44 ^ state.w19;
        // w97 = w4 & ~(w20 & w4), which is w4 & ~w20. w44 has been switched to w20 & w4 first, so
        // the order of these statements matters.
        state.w19 = state.w140 & (~state.w19); state.w44 = state.w20 & state.w4; state.w97 = state.w4 & (~state.w44); state.w138 = state.w36 | state.w97;
        state.w138 = state.w44 ^ state.w138; state.w44 = state.w20 & (~state.w4); state.w72 = state.w44 ^ state.w72;
        state.w72 = state.w140 & (~state.w72); state.w114 = state.w44 & (~state.w36); state.w114 = state.w140 & (~state.w114);
        state.w44 = state.w44 & (~state.w36); state.w44 = state.w97 ^ state.w44; state.w72 = state.w44 ^ state.w72;
        state.w114 = state.w44 ^ state.w114; state.w44 = state.w140 & state.w20;
        state.w97 = state.w20 ^ state.w4; state.w154 = state.w97 ^ state.w154; state.w44 = state.w154 ^ state.w44;
        state.w154 = state.w140 & state.w97; state.w154 = state.w49 ^ state.w154; state.w154 = state.w154 & state.w12;
        state.w49 = state.w36 | state.w97; state.w49 = state.w20 ^ state.w49; state.w19 = state.w49 ^ state.w19; state.w154 = state.w19 ^ state.w154;
        // Both results read w154 before it changes: w19 = w124 & ~w154 and w154 = w154 & ~w124.
        // Example: w124 = 0 and w154 = 1 give w19 = 0 and w154 = 1.
        state.w19 = state.w124 & (~state.w154); state.w154 = state.w154 & (~state.w124); state.w49 = state.w36 | state.w97; state.w49 = state.w4 ^ state.w49;
        state.w52 = state.w140 & (~state.w49); state.w52 = state.w183 ^ state.w52; state.w52 = state.w12 & state.w52; state.w52 = state.w72 ^ state.w52;
        // w63 takes its fold here. The next lines use it as a selector over the terms prepared
        // earlier: w178 = (w63 & w178) ^ w166 equals w166 where w63 is 0, and w178 ^ w166 where it
        // is 1.
        state.w19 = state.w52 ^ state.w19; state.w63 = state.w19 ^ state.w63; state.w178 = state.w63 & state.w178; state.w178 = state.w166 ^ state.w178;
        state.w142 = state.w63 & state.w142; state.w142 = state.w181 ^ state.w142; state.w99 = state.w63 & (~state.w99); state.w99 = state.w168 ^ state.w99;
        state.w174 = state.w63 & (~state.w174); state.w174 = state.w163 ^ state.w174; state.w82 = state.w63 & (~state.w82);
        state.w82 = state.w74 ^ state.w82; state.w111 = state.w63 & state.w111; state.w111 = state.w165 ^ state.w111;
        state.w182 = state.w63 & (~state.w182); state.w182 = state.w128 ^ state.w182; state.w64 = state.w63 & state.w64;
        // w154 is folded with w52 and then into w53. w53 masks the w29 block further down.
        state.w64 = state.w144 ^ state.w64; state.w154 = state.w52 ^ state.w154; state.w53 = state.w154 ^ state.w53;
        state.w49 = state.w140 & (~state.w49); state.w49 = state.w4 ^ state.w49; state.w49 = state.w12 & (~state.w49); state.w49 = state.w44 ^ state.w49;
        state.w97 = state.w140 & state.w97; state.w97 = state.w138 ^ state.w97; state.w97 = state.w12 & state.w97; state.w97 = state.w114 ^ state.w97;
        // w124 & ~w97 is used here and w97 & ~w124 a few lines on, so w124 splits w97 into two
        // complementary masked parts.
        state.w114 = state.w124 & (~state.w97); state.w114 = state.w49 ^ state.w114; state.w11 = state.w114 ^ state.w11;
        // w114 = w41 ^ (w11 & ~w41), which is w11 | w41. On the next line, w44 = w41 ^ (w11 &
        // w41), which is w41 & ~w11.
        state.w114 = state.w11 & (~state.w41); state.w114 = state.w41 ^ state.w114; state.w138 = state.w11 & state.w41;
        state.w44 = state.w11 & state.w41; state.w44 = state.w41 ^ state.w44; state.w154 = state.w44 & (~state.w134); state.w154 = state.w138 ^ state.w154;
        state.w44 = state.w44 & (~state.w134); state.w138 = state.w11 & (~state.w41);
        // The XOR with w123 is the final step of this w97 term. The following lines pair the new
        // w97 with w83 and w67.
        state.w97 = state.w97 & (~state.w124); state.w97 = state.w49 ^ state.w97; state.w97 = state.w97 ^ state.w123;
        // w52 = (w97 & ~w83) | w83, which simplifies to w97 | w83, the same value that w144
        // receives.
        state.w49 = state.w97 & (~state.w83); state.w52 = state.w49 | state.w83; state.w144 = state.w97 | state.w83; state.w128 = state.w67 | state.w144;
        state.w165 = state.w67 | state.w144; state.w74 = state.w97 ^ state.w83; state.w163 = state.w83 & state.w97; state.w168 = state.w83 & (~state.w97);
        // w181 = w83 & ~(w83 & ~w97), which simplifies to w83 & w97.
        state.w165 = state.w168 ^ state.w165; state.w181 = state.w83 & (~state.w168);
        state.w166 = state.w33 & state.w91; state.w166 = state.w158 ^ state.w166; state.w125 = state.w166 ^ state.w125; state.w125 = state.w125 & (~state.w51);
        state.w125 = state.w184 ^ state.w125; state.w125 = state.w123 & state.w125; state.w125 = state.w185 ^ state.w125;
        // w132 takes its fold here and becomes the selector for many pairs below. w125 and w185
        // read the new w132 at once.
        state.w132 = state.w125 ^ state.w132; state.w125 = state.w0 ^ state.w132; state.w185 = state.w36 | state.w132;
        state.w184 = state.w132 & (~state.w48); state.w184 = state.w141 ^ state.w184; state.w184 = state.w30 | state.w184;
        state.w166 = state.w104 & (~state.w132); state.w166 = state.w187 ^ state.w166; state.w166 = state.w30 | state.w166;
        state.w156 = state.w132 & (~state.w156); state.w156 = state.w3 ^ state.w156; state.w184 = state.w156 ^ state.w184;
        state.w156 = state.w132 & state.w14; state.w156 = state.w18 ^ state.w156; state.w156 = state.w30 | state.w156; state.w156 = state.w125 ^ state.w156;
        state.w141 = state.w132 & (~state.w141); state.w141 = state.w48 ^ state.w141; state.w141 = state.w30 | state.w141;
        state.w48 = state.w132 & state.w104; state.w48 = state.w104 ^ state.w48;
        // w48 is w104 & ~w132 from the line above, so this w125 is (w48 & w30) | w38.
        state.w125 = state.w48 & (~state.w30); state.w125 = state.w48 ^ state.w125; state.w125 = state.w125 | state.w38;
        // w48 is reused for w132 & ~w93. The later lines in the w108 and w36 group read this
        // value.
        state.w48 = state.w132 & (~state.w93); state.w18 = state.w108 & state.w48;
        state.w3 = state.w48 ^ state.w108; state.w3 = state.w3 & state.w36; state.w3 = state.w3 & (~state.w187);
        state.w158 = state.w48 & state.w36;
        state.w162 = state.w132 & (~state.w162); state.w162 = state.w137 ^ state.w162; state.w17 = state.w162 ^ state.w17;
        // w17 holds its fold only long enough to enter w125 and then w112. It is reused as a
        // temporary on the next line and again further down.
        state.w125 = state.w17 ^ state.w125; state.w112 = state.w125 ^ state.w112; state.w125 = state.w41 ^ state.w112;
        state.w17 = state.w125 ^ state.w11; state.w17 = state.w17 | state.w134;
        // w137 = w125 ^ (w11 & ~w125), which is w125 | w11, before the OR with w134.
        state.w162 = state.w11 & (~state.w125); state.w137 = state.w11 & (~state.w125); state.w137 = state.w125 ^ state.w137; state.w137 = state.w137 | state.w134;
        state.w19 = state.w112 & (~state.w41); state.w138 = state.w19 ^ state.w138; state.w138 = state.w134 & state.w138; state.w138 = state.w114 ^ state.w138;
        // w19 is w112 & ~w41, so w112 & ~w19 equals w112 & w41. w72 then becomes (w11 & ~(w112 &
        // w41)) ^ w19, ORed with w134.
        state.w72 = state.w112 & (~state.w19); state.w72 = state.w11 & (~state.w72); state.w72 = state.w19 ^ state.w72; state.w72 = state.w72 | state.w134;
        state.w183 = state.w11 & state.w19; state.w183 = state.w183 & (~state.w134);
        state.w60 = state.w19 & (~state.w134); state.w60 = state.w11 ^ state.w60;
        state.w167 = state.w19 ^ state.w11; state.w122 = state.w167 | state.w134; state.w122 = state.w114 ^ state.w122;
        // w125 reads w114 before w114 absorbs w134, giving w114 | w134 and w114 ^ w134 from one
        // value.
        state.w114 = state.w11 & (~state.w19); state.w114 = state.w125 ^ state.w114; state.w125 = state.w114 | state.w134; state.w114 = state.w114 ^ state.w134;
        // w8 holds w41 & ~w112 through the next several lines. After that it is reused as a
        // scratch slot for w11 & w112.
        state.w8 = state.w41 & (~state.w112); state.w162 = state.w8 ^ state.w162; state.w44 = state.w162 ^ state.w44; state.w162 = state.w112 | state.w8;
        state.w85 = state.w11 & state.w162; state.w85 = state.w8 ^ state.w85;
        state.w179 = state.w134 & state.w162; state.w179 = state.w167 ^ state.w179;
        state.w167 = state.w11 & state.w162; state.w167 = state.w19 ^ state.w167; state.w167 = state.w167 ^ state.w134;
        state.w160 = state.w11 & state.w162; state.w160 = state.w112 ^ state.w160; state.w160 = state.w160 | state.w134;
        state.w8 = state.w11 & state.w8; state.w8 = state.w19 ^ state.w8; state.w160 = state.w8 ^ state.w160;
        state.w8 = state.w11 & state.w112; state.w72 = state.w8 ^ state.w72;
        state.w8 = state.w11 & state.w112; state.w19 = state.w41 & state.w112; state.w8 = state.w19 ^ state.w8; state.w137 = state.w8 ^ state.w137;
        state.w19 = state.w19 ^ state.w11; state.w125 = state.w19 ^ state.w125;
        // w19 = w11 & ~(w112 | w41) is XORed with w162 = w112 | (w41 & ~w112) and masked by ~w134.
        state.w19 = state.w112 | state.w41; state.w19 = state.w11 & (~state.w19); state.w19 = state.w162 ^ state.w19; state.w19 = state.w19 & (~state.w134);
        state.w19 = state.w85 ^ state.w19;
        state.w96 = state.w132 & (~state.w96); state.w96 = state.w98 ^ state.w96; state.w96 = state.w96 & (~state.w30);
        state.w98 = state.w93 ^ state.w132; state.w158 = state.w98 ^ state.w158; state.w158 = state.w187 | state.w158;
        state.w85 = state.w108 & state.w132; state.w162 = state.w93 & state.w132; state.w85 = state.w162 ^ state.w85; state.w85 = state.w36 | state.w85;
        // w162 ^ (w108 & ~w162) simplifies to w108 | w162 before the mask ~w187.
        state.w8 = state.w108 & (~state.w162); state.w8 = state.w162 ^ state.w8; state.w8 = state.w8 & (~state.w187);
        state.w153 = state.w108 & (~state.w162); state.w153 = state.w48 ^ state.w153; state.w153 = state.w153 & (~state.w36);
        state.w133 = state.w108 & (~state.w162); state.w133 = state.w132 ^ state.w133; state.w153 = state.w133 ^ state.w153;
        state.w3 = state.w153 ^ state.w3; state.w3 = state.w140 | state.w3;
        state.w153 = state.w108 & state.w162; state.w153 = state.w48 ^ state.w153; state.w153 = state.w153 & (~state.w36);
        // w133 here is w108 & ~(w132 & ~w162). Its earlier value was already consumed into w153.
        state.w133 = state.w132 & (~state.w162); state.w133 = state.w108 & (~state.w133);
        state.w150 = state.w108 & state.w162; state.w150 = state.w36 | state.w150; state.w150 = state.w98 ^ state.w150;
        // w117 takes its fold here and selects among the w83, w97 and w67 terms set up before.
        state.w8 = state.w150 ^ state.w8; state.w3 = state.w8 ^ state.w3; state.w117 = state.w3 ^ state.w117;
        state.w52 = state.w117 & state.w52; state.w52 = state.w168 ^ state.w52; state.w52 = state.w67 | state.w52;
        // w168 ^ (w117 & ~w168) simplifies to w117 | w168.
        state.w3 = state.w117 & (~state.w168); state.w3 = state.w168 ^ state.w3; state.w8 = state.w67 | state.w3;
        state.w150 = state.w117 & (~state.w168); state.w98 = state.w117 & state.w168; state.w98 = state.w83 ^ state.w98;
        state.w72 = state.w117 & state.w72; state.w72 = state.w125 ^ state.w72;
        // w146 and w126 both start as w67 | w125, and each later absorbs a different term.
        state.w125 = state.w117 & state.w97; state.w125 = state.w74 ^ state.w125; state.w146 = state.w67 | state.w125; state.w126 = state.w67 | state.w125;
        state.w65 = state.w117 & state.w74; state.w128 = state.w65 ^ state.w128; state.w65 = state.w117 & state.w49;
        state.w143 = state.w117 & state.w97; state.w143 = state.w143 & (~state.w67); state.w143 = state.w98 ^ state.w143;
        state.w17 = state.w117 & (~state.w17); state.w17 = state.w60 ^ state.w17; state.w17 = state.w161 & state.w17;
        state.w49 = state.w49 ^ state.w117; state.w49 = state.w67 | state.w49; state.w49 = state.w3 ^ state.w49;
        // w168 ^ (w117 & w168) simplifies to w168 & ~w117.
        state.w3 = state.w117 & state.w168; state.w3 = state.w168 ^ state.w3; state.w3 = state.w3 & (~state.w67);
        state.w60 = state.w67 & (~state.w117);
        state.w168 = state.w117 & state.w168; state.w168 = state.w97 ^ state.w168; state.w168 = state.w67 | state.w168;
        state.w98 = state.w117 & (~state.w97); state.w98 = state.w83 ^ state.w98;
        state.w90 = state.w98 & state.w67; state.w90 = state.w125 ^ state.w90; state.w126 = state.w98 ^ state.w126;
        state.w163 = state.w117 & state.w163; state.w163 = state.w144 ^ state.w163; state.w146 = state.w163 ^ state.w146;
        state.w163 = state.w117 & (~state.w83); state.w163 = state.w97 ^ state.w163; state.w168 = state.w163 ^ state.w168;
        state.w160 = state.w117 & (~state.w160); state.w160 = state.w19 ^ state.w160;
        state.w163 = state.w117 & (~state.w97); state.w163 = state.w144 ^ state.w163;
        // w17 is folded into w14 here and then reused at once for a new term.
        state.w183 = state.w117 & (~state.w183); state.w183 = state.w114 ^ state.w183; state.w17 = state.w183 ^ state.w17; state.w14 = state.w17 ^ state.w14;
        state.w17 = state.w117 & (~state.w74); state.w17 = state.w181 ^ state.w17; state.w17 = state.w67 | state.w17; state.w17 = state.w163 ^ state.w17;
        state.w163 = state.w117 & state.w97; state.w163 = state.w97 ^ state.w163; state.w8 = state.w163 ^ state.w8;
        state.w167 = state.w167 | state.w117; state.w167 = state.w19 ^ state.w167;
        state.w137 = state.w117 & (~state.w137); state.w137 = state.w138 ^ state.w137; state.w137 = state.w137 & state.w161; state.w137 = state.w72 ^ state.w137;
        // w105 takes its fold here, after every earlier read of w105 in this method.
        state.w105 = state.w137 ^ state.w105;
        state.w44 = state.w117 & state.w44; state.w44 = state.w154 ^ state.w44; state.w44 = state.w161 & (~state.w44); state.w44 = state.w160 ^ state.w44;
        // w76 is mixed into w44, and w160 keeps the bitwise complement, so in every lane the two
        // fields hold opposite bits. w160 was read on the line above before being overwritten
        // here.
        state.w44 = state.w44 ^ state.w76; state.w160 = ~state.w44;
        state.w122 = state.w117 & (~state.w122); state.w122 = state.w179 ^ state.w122; state.w122 = state.w161 & (~state.w122); state.w122 = state.w167 ^ state.w122;
        // w122 is mixed with w36, whose value has not yet taken its own fold further down, and
        // w167 keeps the complement.
        state.w122 = state.w122 ^ state.w36; state.w167 = ~state.w122;
        state.w74 = state.w74 ^ state.w117; state.w52 = state.w74 ^ state.w52;
        state.w147 = state.w132 & state.w147; state.w147 = state.w187 ^ state.w147; state.w141 = state.w147 ^ state.w141; state.w141 = state.w38 | state.w141;
        state.w147 = state.w108 & state.w132; state.w147 = state.w132 ^ state.w147; state.w147 = state.w147 & (~state.w36); state.w147 = state.w93 ^ state.w147;
        state.w147 = state.w187 | state.w147;
        state.w74 = state.w108 & (~state.w132); state.w74 = state.w74 & (~state.w36);
        state.w0 = state.w132 & (~state.w0); state.w0 = state.w27 ^ state.w0; state.w166 = state.w0 ^ state.w166; state.w141 = state.w166 ^ state.w141;
        // w51 takes its fold here. w141 and w166 both receive w51 & ~w56 for separate later uses.
        state.w51 = state.w141 ^ state.w51; state.w141 = state.w51 & (~state.w56); state.w166 = state.w51 & (~state.w56);
        state.w73 = state.w132 & (~state.w73); state.w73 = state.w104 ^ state.w73; state.w73 = state.w73 & (~state.w30);
        state.w130 = state.w132 & (~state.w130); state.w130 = state.w57 ^ state.w130; state.w96 = state.w130 ^ state.w96; state.w96 = state.w96 & (~state.w38);
        // w55 takes its fold here and selects among the terms prepared when w63 was applied.
        state.w96 = state.w184 ^ state.w96; state.w55 = state.w96 ^ state.w55;
        // w124 is folded only here, after all its earlier uses as a mask, and w174 keeps its
        // complement.
        state.w174 = state.w55 & (~state.w174); state.w174 = state.w182 ^ state.w174; state.w124 = state.w174 ^ state.w124; state.w174 = ~state.w124;
        state.w64 = state.w55 & state.w64; state.w64 = state.w82 ^ state.w64; state.w64 = state.w64 ^ state.w187; state.w82 = ~state.w64;
        state.w178 = state.w55 & (~state.w178); state.w178 = state.w111 ^ state.w178; state.w86 = state.w178 ^ state.w86; state.w178 = ~state.w86;
        // w99 is folded into w10, then reused as w132 ^ w108 on the next line.
        state.w99 = state.w55 & state.w99; state.w99 = state.w142 ^ state.w99; state.w10 = state.w99 ^ state.w10;
        state.w99 = state.w132 ^ state.w108; state.w85 = state.w99 ^ state.w85; state.w99 = state.w93 | state.w132;
        state.w142 = state.w108 & (~state.w99); state.w142 = state.w162 ^ state.w142;
        state.w162 = state.w108 & state.w99; state.w162 = state.w99 ^ state.w162; state.w162 = state.w36 | state.w162; state.w162 = state.w142 ^ state.w162;
        state.w18 = state.w99 ^ state.w18; state.w18 = state.w18 & (~state.w187); state.w18 = state.w162 ^ state.w18;
        state.w162 = state.w108 & (~state.w99); state.w162 = state.w93 ^ state.w162; state.w162 = state.w162 & (~state.w36); state.w162 = state.w180 ^ state.w162;
        state.w158 = state.w162 ^ state.w158;
        state.w162 = state.w108 & (~state.w99); state.w162 = state.w48 ^ state.w162; state.w162 = state.w162 & state.w36; state.w162 = state.w93 ^ state.w162;
        // This is the second fold into w5 in this method; every earlier read of w5 saw the value
        // from the chained fold near the start.
        state.w147 = state.w162 ^ state.w147; state.w147 = state.w147 | state.w140; state.w147 = state.w18 ^ state.w147; state.w5 = state.w147 ^ state.w5;
        // w162 = w51 & ~(w5 & ~(w5 & ~w56)), which simplifies to w51 & ~(w5 & w56).
        state.w147 = state.w5 & (~state.w84); state.w18 = state.w5 & (~state.w56); state.w162 = state.w5 & (~state.w18); state.w162 = state.w51 & (~state.w162);
        state.w166 = state.w18 ^ state.w166; state.w48 = state.w18 ^ state.w51; state.w180 = state.w51 & state.w18; state.w142 = state.w51 & state.w18;
        state.w111 = state.w5 & (~state.w84); state.w111 = state.w21 ^ state.w111; state.w182 = state.w5 & (~state.w21); state.w96 = state.w5 ^ state.w21;
        // w184 and w57 both start as w84 | w96, and w130 and w104 both as w96 & ~w84, where w96 =
        // w5 ^ w21.
        state.w184 = state.w84 | state.w96; state.w130 = state.w96 & (~state.w84); state.w57 = state.w84 | state.w96; state.w104 = state.w96 & (~state.w84);
        state.w0 = state.w51 & state.w5; state.w179 = state.w51 & (~state.w5); state.w154 = state.w84 | state.w5; state.w154 = state.w96 ^ state.w154;
        // (w21 | w5) & ~w21 simplifies to w5 & ~w21.
        state.w96 = state.w21 | state.w5; state.w137 = state.w84 | state.w96; state.w96 = state.w96 & (~state.w21); state.w72 = state.w84 | state.w96;
        state.w137 = state.w96 ^ state.w137; state.w96 = state.w51 & state.w5; state.w138 = state.w51 & (~state.w5);
        state.w19 = state.w56 | state.w5; state.w163 = state.w19 ^ state.w51; state.w181 = state.w51 & (~state.w19); state.w181 = state.w56 ^ state.w181;
        state.w183 = state.w51 & (~state.w19); state.w141 = state.w19 ^ state.w141; state.w141 = state.w97 & (~state.w141);
        state.w19 = state.w51 & (~state.w5); state.w19 = state.w18 ^ state.w19;
        // w144 = w21 & ~(w5 & w21), which is w21 & ~w5.
        state.w114 = state.w5 & state.w21; state.w144 = state.w21 & (~state.w114); state.w184 = state.w144 ^ state.w184; state.w104 = state.w144 ^ state.w104;
        state.w98 = state.w84 | state.w144; state.w98 = state.w144 ^ state.w98; state.w139 = state.w114 ^ state.w139;
        state.w114 = state.w56 & (~state.w5); state.w144 = state.w51 & (~state.w114); state.w162 = state.w114 ^ state.w162; state.w96 = state.w114 ^ state.w96;
        // w125 is first w114 | w5, with w114 = w56 & ~w5, which simplifies to w56 | w5. On the
        // next line it is reused as w114 | w51.
        state.w142 = state.w114 ^ state.w142; state.w125 = state.w114 | state.w5; state.w180 = state.w125 ^ state.w180; state.w144 = state.w125 ^ state.w144;
        state.w144 = state.w97 & state.w144; state.w125 = state.w51 & (~state.w114); state.w125 = state.w114 ^ state.w125;
        state.w70 = state.w51 & state.w114; state.w70 = state.w18 ^ state.w70; state.w138 = state.w114 ^ state.w138; state.w157 = state.w114 ^ state.w51;
        state.w88 = state.w51 & state.w5; state.w88 = state.w56 ^ state.w88;
        // w87 holds w56 ^ w5 for w43, w92 and w179. Then it is reused for w21 & ~w5.
        state.w87 = state.w56 ^ state.w5; state.w43 = state.w51 & state.w87; state.w43 = state.w56 ^ state.w43;
        state.w92 = state.w87 ^ state.w51; state.w179 = state.w87 ^ state.w179; state.w87 = state.w21 & (~state.w5); state.w147 = state.w87 ^ state.w147;
        state.w69 = state.w5 ^ state.w84;
        // w99 was w93 | w132, so w99 & ~w132 simplifies to w93 & ~w132. w36 is rewritten here,
        // after all its earlier reads.
        state.w99 = state.w99 & (~state.w132); state.w36 = state.w36 | state.w99; state.w36 = state.w133 ^ state.w36; state.w36 = state.w36 & (~state.w187);
        state.w133 = state.w108 & (~state.w132); state.w133 = state.w132 ^ state.w133; state.w153 = state.w133 ^ state.w153;
        // The mask ~w140 keeps the w153 part only where w140 is 0 before the result reaches w115.
        state.w36 = state.w153 ^ state.w36; state.w36 = state.w36 & (~state.w140); state.w36 = state.w158 ^ state.w36; state.w115 = state.w36 ^ state.w115;
        // Right after feeding w115, w36 becomes a scratch slot for w89 & ~w115. w133 and w109 get
        // the same value, and w153 and w118 both get w115 | w89.
        state.w36 = state.w89 & (~state.w115); state.w158 = state.w89 ^ state.w115; state.w153 = state.w115 | state.w89; state.w133 = state.w89 & (~state.w115);
        state.w118 = state.w115 | state.w89; state.w109 = state.w89 & (~state.w115);
        // w89 ^ (w89 & ~w115) simplifies to w89 & w115, so w35 = w134 & ~(w89 & w115 & w112).
        state.w35 = state.w89 & (~state.w115); state.w35 = state.w89 ^ state.w35; state.w35 = state.w35 & state.w112; state.w35 = state.w134 & (~state.w35);
        state.w78 = state.w132 & (~state.w78); state.w78 = state.w27 ^ state.w78;
        // w29 takes its fold here. The rest of the method combines it with w7, w37, w45 and w53,
        // and with the w5/w21/w84 terms.
        state.w73 = state.w78 ^ state.w73; state.w73 = state.w73 | state.w38; state.w73 = state.w156 ^ state.w73; state.w29 = state.w73 ^ state.w29;
        state.w73 = state.w71 & (~state.w29); state.w73 = state.w37 ^ state.w73; state.w73 = state.w45 | state.w73;
        // w172 ^ (w172 & ~w29) simplifies to w172 & w29.
        state.w156 = state.w172 & (~state.w29); state.w156 = state.w172 ^ state.w156; state.w78 = state.w156 & (~state.w45);
        state.w182 = state.w182 & state.w29; state.w182 = state.w98 ^ state.w182; state.w182 = state.w37 & state.w182;
        state.w27 = state.w29 | state.w71; state.w27 = state.w7 ^ state.w27; state.w27 = state.w45 & (~state.w27);
        state.w130 = state.w29 & (~state.w130); state.w130 = state.w137 ^ state.w130; state.w137 = state.w101 & (~state.w29);
        // w37 ^ (w29 | w37) simplifies to w29 & ~w37.
        state.w151 = state.w29 | state.w37; state.w151 = state.w37 ^ state.w151; state.w78 = state.w151 ^ state.w78;
        state.w148 = state.w151 ^ state.w148; state.w148 = state.w53 & (~state.w148); state.w148 = state.w78 ^ state.w148;
        state.w151 = state.w151 & (~state.w45); state.w78 = state.w29 | state.w7;
        // w110, w13 and w78 each start from w45 & ~w78. w78 is overwritten last, because the first
        // two read it.
        state.w110 = state.w45 & (~state.w78); state.w110 = state.w101 ^ state.w110; state.w110 = state.w53 & state.w110;
        state.w13 = state.w45 & (~state.w78); state.w13 = state.w137 ^ state.w13; state.w110 = state.w13 ^ state.w110;
        state.w78 = state.w45 & (~state.w78); state.w78 = state.w37 ^ state.w78; state.w78 = state.w53 & (~state.w78);
        state.w68 = state.w29 | state.w68; state.w68 = state.w71 ^ state.w68; state.w127 = state.w68 ^ state.w127; state.w78 = state.w127 ^ state.w78;
        // w127 becomes w7 ^ w37 ^ w29, since w175 still holds w7 ^ w37.
        state.w127 = state.w175 ^ state.w29; state.w151 = state.w127 ^ state.w151;
        state.w184 = state.w184 & (~state.w29); state.w184 = state.w98 ^ state.w184; state.w184 = state.w37 & (~state.w184);
        state.w98 = state.w94 & (~state.w29); state.w98 = state.w172 ^ state.w98; state.w102 = state.w98 ^ state.w102; state.w102 = state.w53 & state.w102;
        state.w73 = state.w98 ^ state.w73;
        state.w94 = state.w94 & (~state.w29); state.w94 = state.w45 & (~state.w94); state.w94 = state.w127 ^ state.w94;
        // w69 is read as w5 ^ w84 for w111 and only then reused as w45 | w29.
        state.w111 = state.w29 & state.w111; state.w111 = state.w69 ^ state.w111; state.w69 = state.w45 | state.w29; state.w102 = state.w69 ^ state.w102;
        state.w57 = state.w29 | state.w57; state.w57 = state.w87 ^ state.w57; state.w57 = state.w37 & state.w57; state.w57 = state.w111 ^ state.w57;
        state.w87 = state.w29 & state.w87; state.w87 = state.w72 ^ state.w87; state.w87 = state.w37 & (~state.w87); state.w87 = state.w130 ^ state.w87;
        state.w130 = state.w172 & (~state.w29); state.w130 = state.w175 ^ state.w130; state.w130 = state.w130 & (~state.w45); state.w130 = state.w156 ^ state.w130;
        state.w130 = state.w53 & (~state.w130);
        state.w147 = state.w29 & state.w147; state.w147 = state.w154 ^ state.w147; state.w184 = state.w147 ^ state.w184;
        state.w104 = state.w29 & (~state.w104); state.w104 = state.w139 ^ state.w104; state.w182 = state.w104 ^ state.w182;
        state.w104 = state.w71 & (~state.w29); state.w104 = state.w101 ^ state.w104; state.w104 = state.w104 & (~state.w45); state.w104 = state.w127 ^ state.w104;
        state.w130 = state.w104 ^ state.w130;
        state.w175 = state.w29 | state.w175; state.w175 = state.w71 ^ state.w175;
        state.w27 = state.w175 ^ state.w27; state.w27 = state.w53 & (~state.w27); state.w27 = state.w151 ^ state.w27;
        // w7 ^ (w7 & ~w29) simplifies to w7 & w29 before the mask ~w45.
        state.w151 = state.w7 & (~state.w29); state.w151 = state.w7 ^ state.w151; state.w151 = state.w151 & (~state.w45); state.w151 = state.w29 ^ state.w151;
        state.w151 = state.w53 & state.w151; state.w151 = state.w73 ^ state.w151;
        state.w172 = state.w172 & (~state.w29); state.w172 = state.w172 & state.w45; state.w172 = state.w53 & (~state.w172); state.w172 = state.w94 ^ state.w172;
        // w94 is reused for w108 & w93 & ~w132. It feeds both w185 and w74.
        state.w94 = state.w93 & (~state.w132); state.w94 = state.w108 & state.w94;
        state.w185 = state.w94 ^ state.w185; state.w185 = state.w187 | state.w185; state.w185 = state.w99 ^ state.w185; state.w185 = state.w185 & (~state.w140);
        state.w74 = state.w94 ^ state.w74; state.w74 = state.w187 | state.w74; state.w74 = state.w85 ^ state.w74;
        // w23 absorbs the final combination of the w185 and w74 terms.
        state.w185 = state.w74 ^ state.w185; state.w23 = state.w185 ^ state.w23;
        // w91 still holds w154 ^ w5 from earlier, with w154 at its incoming value and w5 at the
        // value after its first fold. It ends the round as w33 & ~w91.
        state.w91 = state.w33 & (~state.w91);
    }

}
