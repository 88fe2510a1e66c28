/*
 * Applies a fixed, straight-line boolean circuit to a shared BitsliceState, rewriting its numbered
 * w words in place. The transform holds only a reference to the state and does all its work in
 * processBlock; the byte arrays passed to it are neither read nor written, so inputs must already
 * be in the state before the call and results are read back from it afterwards. Only XOR, AND, OR
 * and AND-NOT are used, with no shifts, so every bit position of the words is computed
 * independently as its own evaluation of the same circuit. Statement order is significant: many
 * words are scratch temporaries that are overwritten and reread, and result words are updated by
 * XOR into their previous value.
 */
package unnamed;

/**
 * Keeps no data of its own beyond the state reference and does no locking, so transforms built on
 * the same BitsliceState read and write the same words.
 */
final class BitsliceTransform
implements Permutation
{
	/**
	 * Set once in the constructor and never reassigned; every w field read or written by
	 * processBlock goes through this reference, so the state object is both the input and the
	 * output of the transform.
	 */
	private final BitsliceState state;
	
	/**
	 * Stores the given reference as is, without checking it; a null state is accepted here but
	 * makes processBlock throw NullPointerException on its first statement.
	 */
	BitsliceTransform(BitsliceState state)
	{
		this.state = state;
	}

	// Evaluates a fixed bitsliced boolean circuit in place on the shared state words; the arguments are unused.
	@Override
	public final void processBlock(byte[] in, byte[] out)
	{
		// The byte arrays are never touched, so null may be passed for either. w160 becomes w120 ^
		// w160 ^ w25 and is folded into w148 by XOR; w120 and w160 are both overwritten further
		// down, so this must read their incoming values.
		state.w160=state.w120^state.w160;
		state.w160=state.w160^state.w25;
		state.w148=state.w160^state.w148;
		// w121 becomes (w25 & w121) ^ w150, and this must run before w150 is reassigned on the
		// next statement, otherwise it would mix in w1 ^ w55 instead of the incoming w150.
		state.w121=state.w25&state.w121;
		state.w121=state.w150^state.w121;
		state.w150=state.w1^state.w55;
		state.w160=state.w150^state.w39;
		// These two statements reduce to w39 & ~w150, since (a | b) ^ b = a & ~b; for example a =
		// 1100 and b = 1010 give 1110 ^ 1010 = 0100. The result is XORed into w73.
		state.w120=state.w39|state.w150;
		state.w120=state.w150^state.w120;
		state.w73=state.w120^state.w73;
		// w39 | w150 is computed again because w120 was just overwritten; the chain then masks it
		// with ~w63, mixes in w155 and accumulates into w145.
		state.w120=state.w39|state.w150;
		state.w120=state.w120&~state.w63;
		state.w120=state.w155^state.w120;
		state.w145=state.w120^state.w145;
		// w120 is reused as scratch once more; its last step reads w73 after the XOR update above,
		// so moving that update would change the result. This value is consumed by the chain that
		// updates w60.
		state.w120=state.w1&~state.w39;
		state.w120=state.w55^state.w120;
		state.w120=state.w63|state.w120;
		state.w120=state.w138^state.w120;
		state.w120=state.w47|state.w120;
		state.w120=state.w73^state.w120;
		// w73, already folded into w120, is reused as scratch: ((w1 ^ w17) & w25) ^ w147 using the
		// incoming w147, then w63 & ~w73 and XOR with the new w121, before it updates w99.
		state.w73=state.w1^state.w17;
		state.w73=state.w73&state.w25;
		state.w73=state.w147^state.w73;
		state.w73=state.w63&~state.w73;
		state.w73=state.w121^state.w73;
		state.w99=state.w73^state.w99;
		// w26 takes the new w99 by XOR; the updated w26 is then combined with w42 into the masks
		// w99 = w26 & ~w42 and w73 = w42 | w26, which are read again when the w4 group runs.
		state.w26=state.w99^state.w26;
		state.w99=state.w26&~state.w42;
		state.w73=state.w42|state.w26;
		// w147 = w55 & w1 is a shared subterm: w138, w135 and w91 below are derived from it, and
		// it is rewritten only after the last of those reads.
		state.w147=state.w55&state.w1;
		state.w138=state.w147&state.w63;
		state.w138=state.w141^state.w138;
		state.w138=state.w138&~state.w47;
		state.w135=state.w147^state.w135;
		state.w70=state.w135^state.w70;
		state.w70=state.w47|state.w70;
		state.w135=state.w147&~state.w39;
		state.w135=state.w150^state.w135;
		state.w135=state.w63|state.w135;
		state.w135=state.w160^state.w135;
		// w85 accumulates w135, is ORed with w31 and XORed with w72 before updating w58; w85 and
		// w72 are then reused as the masks w42 & ~w58 and w26 & ~w58.
		state.w85=state.w135^state.w85;
		state.w85=state.w85|state.w31;
		state.w85=state.w72^state.w85;
		state.w58=state.w85^state.w58;
		state.w85=state.w42&~state.w58;
		state.w72=state.w26&~state.w58;
		state.w135=state.w39|state.w147;
		state.w135=state.w91^state.w135;
		// These two statements reduce to w147 & w39, since a ^ (a & ~b) = a & b; with a = 1100 and
		// b = 1010 that is 1100 ^ 0100 = 1000.
		state.w91=state.w147&~state.w39;
		state.w91=state.w147^state.w91;
		state.w150=state.w91&~state.w63;
		state.w150=state.w89^state.w150;
		state.w138=state.w150^state.w138;
		state.w138=state.w138|state.w31;
		state.w138=state.w120^state.w138;
		state.w60=state.w138^state.w60;
		// From here w6, w14 and w38 are combined with the freshly updated w60; the words written
		// in this group are terms that later steps refine with w30 and then gate with w22.
		state.w138=state.w6&state.w60;
		state.w120=state.w6&~state.w60;
		state.w120=state.w120&state.w14;
		state.w120=state.w60^state.w120;
		state.w111=state.w60^state.w111;
		state.w150=state.w60&~state.w38;
		// w89 and w150 both start as w6 & w150; w89 has to be taken first because the next
		// statement replaces w150, after which the two copies evolve separately.
		state.w89=state.w6&state.w150;
		state.w150=state.w6&state.w150;
		state.w150=state.w60^state.w150;
		state.w161=state.w150^state.w161;
		state.w150=state.w150&~state.w14;
		state.w150=state.w60^state.w150;
		state.w141=state.w38&~state.w60;
		state.w155=state.w6&state.w141;
		state.w155=state.w141^state.w155;
		state.w155=state.w155&~state.w14;
		state.w141=state.w6&state.w141;
		state.w141=state.w14&~state.w141;
		state.w141=state.w111^state.w141;
		// w111 = w38 | w60 is read by w106, w138 and w132 before being replaced by w38 & w60 a few
		// statements later.
		state.w111=state.w38|state.w60;
		state.w106=state.w6&~state.w111;
		state.w138=state.w111^state.w138;
		state.w138=state.w14&~state.w138;
		state.w132=state.w111&~state.w60;
		state.w132=state.w6&~state.w132;
		state.w132=state.w111^state.w132;
		state.w111=state.w38&state.w60;
		state.w97=state.w111^state.w6;
		state.w97=state.w14|state.w97;
		state.w108=state.w60&~state.w111;
		state.w110=state.w6&~state.w108;
		state.w66=state.w110&state.w14;
		state.w110=state.w14|state.w110;
		state.w110=state.w159^state.w110;
		state.w108=state.w6&~state.w108;
		state.w108=state.w111^state.w108;
		state.w97=state.w108^state.w97;
		state.w92=state.w111^state.w92;
		state.w92=state.w14&state.w92;
		state.w92=state.w159^state.w92;
		// w159 = w38 ^ w60 feeds w136 and, after XOR with w6, is folded into w66 together with the
		// earlier w110 & w14 term.
		state.w159=state.w38^state.w60;
		state.w136=state.w6&~state.w159;
		state.w136=state.w111^state.w136;
		state.w138=state.w136^state.w138;
		state.w159=state.w159^state.w6;
		state.w66=state.w159^state.w66;
		state.w157=state.w91^state.w157;
		state.w157=state.w47|state.w157;
		state.w157=state.w109^state.w157;
		state.w157=state.w157&~state.w31;
		state.w157=state.w145^state.w157;
		state.w10=state.w157^state.w10;
		// w147 is rewritten from itself as w55 & ~w147, which equals w55 & ~w1 because w147 still
		// holds w55 & w1 and w55 is unchanged since then.
		state.w147=state.w55&~state.w147;
		state.w147=state.w39|state.w147;
		state.w147=state.w154^state.w147;
		state.w154=state.w63&~state.w147;
		state.w154=state.w160^state.w154;
		state.w64=state.w154^state.w64;
		state.w147=state.w147&~state.w63;
		state.w147=state.w135^state.w147;
		state.w70=state.w147^state.w70;
		state.w70=state.w70&~state.w31;
		state.w70=state.w64^state.w70;
		state.w8=state.w70^state.w8;
		// After w8 is updated, w8 and w32 are split into lane classes: w70 and w145 hold w8 &
		// ~w32, while w64, w154 and w157 hold w8 & w32; each copy is then refined separately.
		state.w70=state.w8&~state.w32;
		state.w64=state.w8&state.w32;
		// w147 and w135 start identical as w8 & w32 & ~w24 and are later combined with different
		// terms, w145 and w0 for w147 and w76 for w135.
		state.w147=state.w64&~state.w24;
		state.w135=state.w64&~state.w24;
		state.w154=state.w8&state.w32;
		state.w160=state.w8&~state.w32;
		// w32 ^ (w8 & ~w32) equals w8 | w32; for example w8 = 1100 and w32 = 1010 give 1010 ^ 0100
		// = 1110.
		state.w160=state.w32^state.w160;
		state.w157=state.w8&state.w32;
		state.w145=state.w8&~state.w32;
		// w109 = w9 & ~w1 is XORed into w126, which is masked by w63 and mixed with w121 before
		// reaching w151 and then w30.
		state.w109=state.w9&~state.w1;
		state.w126=state.w109^state.w126;
		state.w126=state.w126&~state.w63;
		state.w126=state.w121^state.w126;
		state.w151=state.w126^state.w151;
		state.w30=state.w151^state.w30;
		// w30 now holds its updated value, and the next group pairs it with w0 and w54 in many
		// small terms such as w97, w121, w81, w164 and w66, which are consumed once w62 is
		// updated.
		state.w89=state.w30|state.w89;
		state.w89=state.w120^state.w89;
		state.w132=state.w30|state.w132;
		state.w132=state.w108^state.w132;
		state.w155=state.w30|state.w155;
		state.w155=state.w97^state.w155;
		state.w143=state.w30^state.w143;
		state.w97=state.w0|state.w30;
		state.w108=state.w97&~state.w30;
		state.w120=state.w54&~state.w108;
		state.w120=state.w0^state.w120;
		state.w151=state.w54&~state.w97;
		state.w151=state.w97^state.w151;
		state.w126=state.w54&~state.w97;
		state.w121=state.w0&state.w30;
		state.w91=state.w54&state.w121;
		state.w91=state.w0^state.w91;
		state.w159=state.w54&state.w121;
		state.w136=state.w54&state.w121;
		state.w136=state.w30^state.w136;
		state.w81=state.w0&~state.w30;
		state.w126=state.w81^state.w126;
		state.w119=state.w54&state.w81;
		state.w77=state.w81^state.w54;
		state.w87=state.w54&state.w81;
		state.w87=state.w30^state.w87;
		state.w96=state.w54&state.w81;
		state.w163=state.w54&state.w81;
		state.w163=state.w121^state.w163;
		// w81 is overwritten with w54 & w81 only after w126, w119, w77, w87, w96 and w163 have
		// read the unmasked w0 & ~w30, so this statement must stay last among them.
		state.w81=state.w54&state.w81;
		state.w111=state.w111&~state.w30;
		state.w111=state.w106^state.w111;
		state.w106=state.w54&state.w30;
		state.w106=state.w121^state.w106;
		state.w164=state.w30&~state.w0;
		state.w119=state.w164^state.w119;
		state.w164=state.w54&state.w164;
		state.w138=state.w30|state.w138;
		state.w138=state.w141^state.w138;
		state.w141=state.w54&state.w30;
		state.w141=state.w0^state.w141;
		state.w161=state.w161&~state.w30;
		state.w161=state.w92^state.w161;
		state.w110=state.w110&~state.w30;
		state.w110=state.w66^state.w110;
		// w66 = w0 ^ w30 feeds w92, w164 and w96 first; it is then rewritten from itself as (w54 &
		// ~w66) ^ w0.
		state.w66=state.w0^state.w30;
		state.w92=state.w54&~state.w66;
		state.w164=state.w66^state.w164;
		state.w96=state.w66^state.w96;
		state.w66=state.w54&~state.w66;
		state.w66=state.w0^state.w66;
		state.w150=state.w150&~state.w30;
		state.w150=state.w83^state.w150;
		// w109 still holds w9 & ~w1 here and reaches w40 through w67, w122, w95, a mask by w33 and
		// w13; afterwards w13 and w95 are reused as w24 & ~w40, and w122 and w67 as w40 | w24.
		state.w67=state.w109^state.w67;
		state.w122=state.w67^state.w122;
		state.w95=state.w122^state.w95;
		state.w95=state.w33&~state.w95;
		state.w95=state.w13^state.w95;
		state.w40=state.w95^state.w40;
		state.w95=state.w24&~state.w40;
		state.w13=state.w24&~state.w40;
		state.w122=state.w40|state.w24;
		state.w67=state.w40|state.w24;
		// These two statements reduce to w17 & ~w1; the result is masked by w25, mixed with w156,
		// XORed into w90, masked by w33, mixed with w148 as updated at the start of the method,
		// and XORed into w12.
		state.w109=state.w17|state.w1;
		state.w109=state.w1^state.w109;
		state.w109=state.w109&state.w25;
		state.w109=state.w156^state.w109;
		state.w90=state.w109^state.w90;
		state.w90=state.w33&~state.w90;
		state.w90=state.w148^state.w90;
		state.w12=state.w90^state.w12;
		// A chain from w104, w139, w56 and w124 updates w37, which then gates a run of terms: each
		// is set to w37 ANDed or AND-NOTed with a word, XORed with a partner, and some are ORed or
		// masked with w61 or w130.
		state.w104=state.w104&~state.w2;
		state.w104=state.w139^state.w104;
		state.w80=state.w104^state.w80;
		state.w80=state.w56|state.w80;
		state.w80=state.w124^state.w80;
		state.w37=state.w80^state.w37;
		state.w68=state.w37&state.w68;
		// w68 must read the incoming w18 before it is replaced two statements on; w18 and the
		// later w75 rewrite both read the same incoming w75.
		state.w68=state.w18^state.w68;
		state.w68=state.w68|state.w61;
		state.w18=state.w37&state.w75;
		state.w18=state.w65^state.w18;
		state.w18=state.w130|state.w18;
		state.w140=state.w37&state.w140;
		state.w140=state.w94^state.w140;
		state.w78=state.w37&~state.w78;
		state.w78=state.w128^state.w78;
		state.w74=state.w37&state.w74;
		state.w74=state.w76^state.w74;
		state.w74=state.w74|state.w61;
		state.w76=state.w37&~state.w118;
		state.w76=state.w79^state.w76;
		state.w18=state.w76^state.w18;
		state.w75=state.w37&state.w75;
		state.w75=state.w144^state.w75;
		state.w75=state.w130|state.w75;
		state.w125=state.w37&state.w125;
		state.w125=state.w71^state.w125;
		state.w125=state.w125&~state.w61;
		state.w84=state.w37&~state.w84;
		state.w84=state.w69^state.w84;
		state.w68=state.w84^state.w68;
		state.w16=state.w68^state.w16;
		// w68 = w32 & w16 is scratch; the same name is reused below for w16 | w32 after its last
		// read here.
		state.w68=state.w32&state.w16;
		state.w157=state.w68^state.w157;
		state.w157=state.w24|state.w157;
		state.w84=state.w32&~state.w68;
		state.w84=state.w8&~state.w84;
		state.w84=state.w68^state.w84;
		state.w69=state.w8&state.w68;
		state.w71=state.w8&state.w16;
		state.w144=state.w71&~state.w24;
		state.w144=state.w160^state.w144;
		state.w71=state.w24|state.w71;
		state.w76=state.w32&~state.w16;
		state.w76=state.w76^state.w8;
		state.w135=state.w76^state.w135;
		state.w135=state.w135&~state.w0;
		state.w79=state.w16&~state.w32;
		state.w128=state.w8&state.w79;
		state.w128=state.w68^state.w128;
		state.w128=state.w24|state.w128;
		state.w128=state.w84^state.w128;
		state.w154=state.w79^state.w154;
		state.w84=state.w154&~state.w24;
		state.w84=state.w70^state.w84;
		state.w84=state.w84&~state.w0;
		state.w84=state.w144^state.w84;
		state.w154=state.w24&~state.w154;
		state.w154=state.w70^state.w154;
		state.w154=state.w0|state.w154;
		state.w144=state.w79&~state.w0;
		state.w79=state.w79|state.w24;
		state.w68=state.w16|state.w32;
		state.w94=state.w68^state.w8;
		state.w157=state.w94^state.w157;
		state.w94=state.w68&~state.w32;
		state.w145=state.w94^state.w145;
		state.w65=state.w145|state.w24;
		state.w65=state.w64^state.w65;
		state.w65=state.w65&~state.w0;
		state.w145=state.w145|state.w24;
		state.w145=state.w76^state.w145;
		state.w154=state.w145^state.w154;
		// w68 ^ (w8 & ~w68) equals w68 | w8, that is w16 | w32 | w8; with w8 = 0001 and w68 = 1100
		// it is 1101.
		state.w145=state.w8&~state.w68;
		state.w145=state.w68^state.w145;
		state.w145=state.w24&~state.w145;
		state.w145=state.w160^state.w145;
		state.w144=state.w145^state.w144;
		// w145 = w16 ^ w32 feeds w160, w71, w147 and w69 before the method returns to the w37
		// chain.
		state.w145=state.w16^state.w32;
		state.w160=state.w8&state.w145;
		state.w160=state.w94^state.w160;
		state.w79=state.w160^state.w79;
		state.w79=state.w79&~state.w0;
		state.w79=state.w128^state.w79;
		state.w71=state.w145^state.w71;
		state.w135=state.w71^state.w135;
		state.w147=state.w145^state.w147;
		state.w147=state.w0|state.w147;
		state.w147=state.w157^state.w147;
		state.w69=state.w145^state.w69;
		state.w69=state.w24&state.w69;
		state.w69=state.w70^state.w69;
		state.w65=state.w69^state.w65;
		// Back on the w37 chain, w115, w118, w107 and later w117 are built from w37 with & or &~
		// and masked by w130 or w61; w107 lands in w22.
		state.w115=state.w37&state.w115;
		state.w115=state.w131^state.w115;
		state.w75=state.w115^state.w75;
		state.w118=state.w37&~state.w118;
		state.w118=state.w133^state.w118;
		state.w118=state.w118|state.w130;
		state.w107=state.w37&~state.w107;
		state.w107=state.w114^state.w107;
		state.w107=state.w107&~state.w61;
		state.w107=state.w78^state.w107;
		state.w22=state.w107^state.w22;
		// The updated w22 gates four terms prepared from w6, w14, w38, w60 and w30: w111 goes to
		// w29, w89 to w33, w132 to w51 and w161 to w55.
		state.w111=state.w22&~state.w111;
		state.w111=state.w110^state.w111;
		state.w29=state.w111^state.w29;
		state.w89=state.w89&state.w22;
		state.w89=state.w150^state.w89;
		state.w33=state.w89^state.w33;
		state.w132=state.w22&~state.w132;
		state.w132=state.w138^state.w132;
		state.w51=state.w132^state.w51;
		state.w161=state.w22&~state.w161;
		state.w161=state.w155^state.w161;
		state.w55=state.w161^state.w55;
		state.w117=state.w37&~state.w117;
		state.w117=state.w142^state.w117;
		state.w118=state.w117^state.w118;
		// w62 is updated from w59, w118 and w75, and from here w62 and w38 gate the terms built
		// from w0, w30 and w54; most then pass through an OR or &~ with w46.
		state.w117=state.w59&state.w118;
		state.w117=state.w75^state.w117;
		state.w62=state.w117^state.w62;
		state.w117=state.w163&~state.w62;
		state.w117=state.w66^state.w117;
		state.w117=state.w38&~state.w117;
		state.w66=state.w120&~state.w62;
		state.w66=state.w136^state.w66;
		state.w97=state.w97&~state.w62;
		state.w97=state.w91^state.w97;
		state.w97=state.w38&~state.w97;
		state.w87=state.w87&~state.w62;
		state.w87=state.w120^state.w87;
		state.w91=state.w62&~state.w119;
		state.w91=state.w121^state.w91;
		state.w151=state.w151&~state.w62;
		state.w151=state.w30^state.w151;
		state.w97=state.w151^state.w97;
		state.w97=state.w46|state.w97;
		state.w151=state.w120&~state.w62;
		state.w151=state.w163^state.w151;
		state.w151=state.w38&state.w151;
		state.w141=state.w62|state.w141;
		state.w141=state.w77^state.w141;
		state.w151=state.w141^state.w151;
		state.w97=state.w151^state.w97;
		state.w11=state.w97^state.w11;
		state.w65=state.w65&~state.w62;
		state.w65=state.w154^state.w65;
		state.w31=state.w65^state.w31;
		// After w31 takes w65, w55 and w31 are split into lane classes: w151 is w55 & w31, w97 and
		// w77 are both w31 & ~w55, w141 and w142 are both w55 & ~w31, and w136 is their XOR.
		state.w65=state.w31|state.w55;
		state.w97=state.w65&~state.w55;
		state.w151=state.w55&state.w31;
		state.w141=state.w55&~state.w151;
		state.w77=state.w31&~state.w55;
		state.w136=state.w31^state.w55;
		state.w142=state.w55&~state.w31;
		state.w96=state.w96&~state.w62;
		state.w96=state.w108^state.w96;
		state.w108=state.w62|state.w164;
		state.w108=state.w126^state.w108;
		state.w108=state.w38&~state.w108;
		state.w108=state.w87^state.w108;
		state.w84=state.w62|state.w84;
		state.w84=state.w135^state.w84;
		state.w84=state.w84^state.w130;
		// The chain for w9 reads w108, built just above from w62, w164, w126, w38 and w87, so the
		// two chains must keep this order.
		state.w135=state.w62&~state.w0;
		state.w135=state.w163^state.w135;
		state.w135=state.w38&state.w135;
		state.w135=state.w91^state.w135;
		state.w135=state.w46|state.w135;
		state.w135=state.w108^state.w135;
		state.w9=state.w135^state.w9;
		state.w159=state.w159&~state.w62;
		state.w159=state.w81^state.w159;
		state.w159=state.w38&~state.w159;
		state.w159=state.w66^state.w159;
		state.w106=state.w62|state.w106;
		state.w106=state.w119^state.w106;
		state.w117=state.w106^state.w117;
		state.w79=state.w62&~state.w79;
		state.w79=state.w154^state.w79;
		state.w27=state.w79^state.w27;
		state.w79=state.w0&~state.w62;
		state.w79=state.w143^state.w79;
		state.w79=state.w38&~state.w79;
		state.w144=state.w144&~state.w62;
		state.w144=state.w147^state.w144;
		state.w41=state.w144^state.w41;
		// w144, w147, w154, w119 and w66 are all set to w33 & w41, and w143 and w106 to w33 &
		// ~w41; w106 then becomes w41 | w33 through w41 ^ (w33 & ~w41).
		state.w144=state.w33&state.w41;
		state.w147=state.w33&state.w41;
		state.w143=state.w33&~state.w41;
		state.w154=state.w33&state.w41;
		state.w106=state.w33&~state.w41;
		state.w106=state.w41^state.w106;
		state.w119=state.w33&state.w41;
		state.w66=state.w33&state.w41;
		state.w120=state.w62|state.w120;
		state.w120=state.w92^state.w120;
		state.w79=state.w120^state.w79;
		state.w79=state.w79&~state.w46;
		state.w79=state.w159^state.w79;
		state.w61=state.w79^state.w61;
		// w79 = w61 ^ w31 is masked by ~w23 later, once w23 has been updated.
		state.w79=state.w61^state.w31;
		state.w121=state.w62|state.w121;
		state.w121=state.w164^state.w121;
		state.w121=state.w38&~state.w121;
		state.w121=state.w96^state.w121;
		state.w121=state.w46|state.w121;
		state.w121=state.w117^state.w121;
		// w121 ends XORed with w59 and stays in w121; it later gates the terms built around w43.
		state.w121=state.w121^state.w59;
		state.w118=state.w118|state.w59;
		state.w118=state.w75^state.w118;
		// w52 takes the result, and w52, w28, w36 and w44 are then combined into many terms, most
		// of them ANDed with w6 and gated by w60 with | or &~.
		state.w52=state.w118^state.w52;
		state.w118=state.w28|state.w52;
		state.w118=state.w36&~state.w118;
		state.w118=state.w52^state.w118;
		// w75 = w52 & ~w28 and w117 = w52 & ~w75, which is w52 & w28; with w52 = 1100 and w28 =
		// 1010 these are 0100 and 1000.
		state.w75=state.w52&~state.w28;
		state.w117=state.w52&~state.w75;
		state.w96=state.w44|state.w117;
		state.w164=state.w36&state.w75;
		state.w164=state.w75^state.w164;
		state.w152=state.w75^state.w152;
		state.w152=state.w152&~state.w44;
		state.w152=state.w123^state.w152;
		state.w152=state.w6&state.w152;
		state.w159=state.w36&state.w75;
		state.w129=state.w75^state.w129;
		state.w152=state.w129^state.w152;
		state.w152=state.w152&~state.w60;
		state.w129=state.w36&~state.w52;
		state.w102=state.w52^state.w102;
		state.w102=state.w102&~state.w44;
		state.w102=state.w52^state.w102;
		state.w102=state.w6&state.w102;
		state.w102=state.w118^state.w102;
		state.w102=state.w60|state.w102;
		state.w118=state.w52&~state.w44;
		state.w118=state.w164^state.w118;
		state.w118=state.w6&state.w118;
		state.w118=state.w112^state.w118;
		state.w118=state.w60|state.w118;
		// w112 = w28 & ~w52 is read by w120, w159 and w92 before being rewritten from itself
		// through w36, w28, w44 and w6.
		state.w112=state.w28&~state.w52;
		state.w120=state.w36&~state.w112;
		state.w120=state.w52^state.w120;
		state.w120=state.w44|state.w120;
		state.w120=state.w159^state.w120;
		state.w120=state.w6&state.w120;
		state.w159=state.w36&~state.w112;
		state.w159=state.w159&~state.w44;
		state.w92=state.w112&~state.w44;
		state.w112=state.w36&state.w112;
		state.w112=state.w28^state.w112;
		state.w112=state.w112&state.w44;
		state.w112=state.w6&~state.w112;
		state.w81=state.w28&state.w52;
		state.w135=state.w36&state.w81;
		state.w135=state.w52^state.w135;
		state.w135=state.w135&~state.w44;
		state.w135=state.w164^state.w135;
		state.w135=state.w6&~state.w135;
		state.w81=state.w81^state.w36;
		state.w81=state.w81&state.w44;
		state.w81=state.w123^state.w81;
		state.w81=state.w6&state.w81;
		// w123 = w28 ^ w52 supplies w164, w96 and w129; w96 is then overwritten as w123 ^ w36, so
		// its earlier value must already have been folded into w81.
		state.w123=state.w28^state.w52;
		state.w164=state.w36&~state.w123;
		state.w164=state.w117^state.w164;
		state.w96=state.w164^state.w96;
		state.w81=state.w96^state.w81;
		state.w96=state.w123^state.w36;
		state.w164=state.w96^state.w44;
		state.w112=state.w164^state.w112;
		state.w102=state.w112^state.w102;
		// w3 takes w102, and w106, which holds w41 | w33, is immediately masked with ~w3, while
		// w102 is reused as w3 & w33.
		state.w3=state.w102^state.w3;
		state.w106=state.w106&~state.w3;
		state.w102=state.w3&state.w33;
		state.w129=state.w123^state.w129;
		state.w159=state.w129^state.w159;
		state.w135=state.w159^state.w135;
		state.w118=state.w135^state.w118;
		// Once w5 is updated, w5 and w51 are split into lane classes like w55 and w31 above; w164
		// = w51 & ~(w51 & w5) reduces to w51 & ~w5.
		state.w5=state.w118^state.w5;
		state.w118=state.w5^state.w51;
		state.w135=state.w5|state.w51;
		state.w159=state.w135&~state.w51;
		state.w129=state.w5&~state.w51;
		state.w112=state.w51&state.w5;
		state.w164=state.w51&~state.w112;
		state.w117=state.w36&state.w123;
		state.w117=state.w75^state.w117;
		state.w92=state.w117^state.w92;
		state.w117=state.w6&state.w92;
		state.w117=state.w92^state.w117;
		state.w117=state.w60|state.w117;
		state.w117=state.w81^state.w117;
		state.w23=state.w117^state.w23;
		state.w79=state.w79&~state.w23;
		state.w117=state.w36&~state.w123;
		state.w117=state.w123^state.w117;
		state.w117=state.w44|state.w117;
		state.w117=state.w96^state.w117;
		state.w120=state.w117^state.w120;
		state.w152=state.w120^state.w152;
		// w17 is updated only here, after its incoming value was read near the start of the method
		// by the w73 and w109 chains.
		state.w17=state.w152^state.w17;
		state.w127=state.w37&~state.w127;
		state.w127=state.w82^state.w127;
		state.w125=state.w127^state.w125;
		// w4 takes w125, and a long group combines w4 with w26, w42 and w58; w153 = w26 & w4 and
		// w125 = w4 & ~w153, that is w4 & ~w26, are the starting terms.
		state.w4=state.w125^state.w4;
		state.w149=state.w4|state.w149;
		state.w149=state.w153^state.w149;
		state.w149=state.w12&~state.w149;
		state.w153=state.w26&state.w4;
		state.w125=state.w4&~state.w153;
		state.w127=state.w42|state.w125;
		state.w127=state.w153^state.w127;
		state.w82=state.w58|state.w127;
		state.w152=state.w58|state.w125;
		state.w73=state.w125^state.w73;
		// w125 is XORed with w42 in place only after w127, w152 and w73 have read w4 & ~w26.
		state.w125=state.w125^state.w42;
		state.w120=state.w42|state.w153;
		state.w120=state.w4^state.w120;
		state.w99=state.w153^state.w99;
		state.w99=state.w58|state.w99;
		state.w99=state.w120^state.w99;
		// w120 is recomputed from w42 | w153 because the previous value was just folded into w99;
		// w153 ^ (w42 | w153) reduces to w42 & ~w153.
		state.w120=state.w42|state.w153;
		state.w120=state.w153^state.w120;
		state.w120=state.w58|state.w120;
		state.w117=state.w42|state.w153;
		state.w96=state.w101&state.w4;
		state.w96=state.w158^state.w96;
		state.w96=state.w12&~state.w96;
		state.w123=state.w4&~state.w42;
		state.w81=state.w58|state.w123;
		state.w81=state.w125^state.w81;
		// w101 is rewritten from itself after w96 read w101 & w4 above, so the two statements
		// split the incoming w101 into its w4 and ~w4 parts.
		state.w101=state.w101&~state.w4;
		state.w101=state.w137^state.w101;
		state.w149=state.w101^state.w149;
		state.w158=state.w4|state.w158;
		state.w158=state.w116^state.w158;
		// w116 is reused as w26 & ~w4 only after w158 has read its incoming value on the previous
		// statement.
		state.w116=state.w26&~state.w4;
		state.w103=state.w4|state.w103;
		state.w103=state.w146^state.w103;
		state.w96=state.w103^state.w96;
		state.w134=state.w134&state.w4;
		state.w134=state.w137^state.w134;
		// w137 = w26 ^ w4 is taken after w134 consumed the incoming w137, and it feeds w117, w103
		// and w101.
		state.w137=state.w26^state.w4;
		state.w117=state.w137^state.w117;
		state.w117=state.w117&~state.w58;
		state.w103=state.w137&~state.w42;
		state.w101=state.w42|state.w137;
		state.w101=state.w116^state.w101;
		state.w72=state.w101^state.w72;
		state.w101=state.w137&~state.w42;
		state.w101=state.w26^state.w101;
		state.w98=state.w98&~state.w4;
		state.w98=state.w146^state.w98;
		state.w98=state.w12&state.w98;
		state.w98=state.w158^state.w98;
		state.w158=state.w58&~state.w98;
		state.w158=state.w149^state.w158;
		// w63 is updated here; its incoming value was used as a mask throughout the first part of
		// the method, so those reads have to stay above this statement.
		state.w63=state.w158^state.w63;
		state.w98=state.w98&~state.w58;
		state.w98=state.w149^state.w98;
		state.w53=state.w98^state.w53;
		// w98, w149 and w158 all start as w53 | w29; w158 then becomes w29 ^ (w53 | w29), that is
		// w53 & ~w29, and w146 is w29 ^ w53.
		state.w98=state.w53|state.w29;
		state.w149=state.w53|state.w29;
		state.w158=state.w53|state.w29;
		state.w158=state.w29^state.w158;
		state.w146=state.w29^state.w53;
		state.w100=state.w100&~state.w4;
		state.w100=state.w162^state.w100;
		state.w100=state.w12&state.w100;
		state.w100=state.w134^state.w100;
		state.w134=state.w58|state.w100;
		state.w134=state.w96^state.w134;
		state.w35=state.w134^state.w35;
		// After w35 is updated, w35 and w3 are split into lane classes, several also ANDed with
		// w11; w162 = w3 & ~(w3 & ~w35) reduces to w3 & w35.
		state.w134=state.w3&~state.w35;
		state.w162=state.w3&~state.w134;
		state.w116=state.w35&state.w3;
		state.w125=state.w35&~state.w3;
		state.w92=state.w3|state.w125;
		state.w75=state.w125&state.w11;
		state.w108=state.w125&state.w11;
		state.w91=state.w35^state.w3;
		state.w163=state.w35|state.w3;
		state.w87=state.w11&~state.w163;
		state.w126=state.w11&~state.w163;
		state.w161=state.w163&state.w11;
		state.w100=state.w100&state.w58;
		state.w100=state.w96^state.w100;
		state.w49=state.w100^state.w49;
		state.w100=state.w4&~state.w42;
		state.w100=state.w137^state.w100;
		state.w120=state.w100^state.w120;
		// w100 is reused as scratch several times in a row, each time starting from w4 with w26 or
		// w42; each value is folded into another word such as w96, w155 or w82 before w100 is
		// reassigned.
		state.w100=state.w4&~state.w26;
		state.w96=state.w100&~state.w42;
		state.w96=state.w153^state.w96;
		state.w155=state.w100&~state.w42;
		state.w155=state.w100^state.w155;
		state.w117=state.w155^state.w117;
		state.w100=state.w100&~state.w42;
		state.w100=state.w137^state.w100;
		state.w82=state.w100^state.w82;
		state.w100=state.w4&~state.w42;
		state.w100=state.w153^state.w100;
		state.w100=state.w100&~state.w58;
		// w153 changes here from w26 & w4 to w4 | w26; the statement after this reads the new
		// value, while the earlier statements of this run read the old one.
		state.w153=state.w4|state.w26;
		state.w100=state.w153^state.w100;
		state.w137=state.w153&~state.w42;
		// w153 ^ (w153 & ~w42) reduces to w153 & w42; it is masked by w58 and mixed with w123,
		// still w4 & ~w42, before w123 itself is reused.
		state.w137=state.w153^state.w137;
		state.w137=state.w58&state.w137;
		state.w137=state.w123^state.w137;
		state.w123=state.w42|state.w153;
		state.w123=state.w153^state.w123;
		state.w155=state.w58|state.w123;
		state.w155=state.w127^state.w155;
		state.w152=state.w123^state.w152;
		state.w127=state.w123&state.w58;
		state.w132=state.w153&~state.w4;
		state.w85=state.w132^state.w85;
		state.w127=state.w132^state.w127;
		state.w132=state.w58|state.w132;
		state.w132=state.w123^state.w132;
		state.w103=state.w153^state.w103;
		state.w103=state.w58|state.w103;
		state.w103=state.w73^state.w103;
		state.w93=state.w37&~state.w93;
		state.w93=state.w88^state.w93;
		state.w74=state.w93^state.w74;
		// w2 takes w74, and the following group combines w2 with w24, w40 and w32, and in places
		// w10 and w26, into terms such as w138, w114 and w88.
		state.w2=state.w74^state.w2;
		state.w74=state.w26&~state.w2;
		state.w74=state.w2^state.w74;
		state.w93=state.w2&~state.w40;
		state.w88=state.w2^state.w40;
		state.w73=state.w2&~state.w24;
		state.w153=state.w73&~state.w40;
		state.w122=state.w73^state.w122;
		state.w122=state.w32&~state.w122;
		state.w73=state.w2&~state.w10;
		state.w123=state.w40|state.w2;
		state.w138=state.w24&state.w2;
		state.w89=state.w138&~state.w40;
		state.w153=state.w138^state.w153;
		state.w153=state.w32|state.w153;
		state.w123=state.w138^state.w123;
		state.w123=state.w123^state.w32;
		// w150 = w2 & ~w138, with w138 = w24 & w2, reduces to w2 & ~w24.
		state.w150=state.w2&~state.w138;
		state.w111=state.w40|state.w150;
		state.w110=state.w111&~state.w32;
		state.w111=state.w111|state.w32;
		state.w93=state.w150^state.w93;
		state.w107=state.w138&~state.w32;
		state.w78=state.w2&~state.w32;
		state.w114=state.w24&~state.w2;
		state.w115=state.w114&~state.w40;
		state.w131=state.w114&~state.w40;
		state.w131=state.w2^state.w131;
		state.w131=state.w32&state.w131;
		state.w131=state.w150^state.w131;
		state.w95=state.w114^state.w95;
		state.w95=state.w95&~state.w32;
		// w114 is reused as w24 | w2 only after w115, w131 and w95 have read w24 & ~w2.
		state.w114=state.w24|state.w2;
		state.w115=state.w114^state.w115;
		state.w78=state.w115^state.w78;
		state.w115=state.w40|state.w114;
		state.w115=state.w138^state.w115;
		state.w115=state.w115|state.w32;
		state.w115=state.w114^state.w115;
		state.w114=state.w40|state.w114;
		state.w122=state.w114^state.w122;
		state.w107=state.w114^state.w107;
		state.w114=state.w114|state.w32;
		state.w138=state.w2&~state.w40;
		state.w69=state.w138&~state.w32;
		state.w69=state.w88^state.w69;
		// w88 = w24 ^ w2 replaces w2 ^ w40 after w69 has read it, feeds w70, w145, w13, w67 and
		// w89, and is finally XORed with w40 itself.
		state.w88=state.w24^state.w2;
		state.w70=state.w40|state.w88;
		state.w70=state.w70|state.w32;
		state.w145=state.w40|state.w88;
		state.w145=state.w2^state.w145;
		state.w70=state.w145^state.w70;
		state.w13=state.w88^state.w13;
		state.w114=state.w13^state.w114;
		state.w13=state.w88&~state.w40;
		state.w13=state.w32&state.w13;
		state.w13=state.w138^state.w13;
		state.w67=state.w88^state.w67;
		state.w95=state.w67^state.w95;
		state.w89=state.w88^state.w89;
		state.w153=state.w89^state.w153;
		state.w88=state.w88^state.w40;
		state.w110=state.w88^state.w110;
		// w113 and w130 are rewritten from themselves with w37, w133 and w140, and the new w130
		// reaches w34 through w59 and w18.
		state.w113=state.w113&~state.w37;
		state.w113=state.w133^state.w113;
		state.w130=state.w113&~state.w130;
		state.w130=state.w140^state.w130;
		state.w140=state.w59&state.w130;
		state.w140=state.w18^state.w140;
		state.w34=state.w140^state.w34;
		state.w103=state.w34|state.w103;
		state.w103=state.w85^state.w103;
		state.w132=state.w132&~state.w34;
		state.w132=state.w127^state.w132;
		state.w132=state.w50&~state.w132;
		// With w34 updated, w34, w2, w26 and w10 are combined into terms mostly gated by w86 and
		// then w105; w88, w89 and w133 all start as w26 & ~w133, where w133 holds w34 & ~w2.
		state.w127=state.w26&state.w34;
		state.w85=state.w127&~state.w10;
		state.w140=state.w34|state.w2;
		state.w113=state.w140|state.w10;
		state.w133=state.w140&~state.w2;
		state.w88=state.w26&~state.w133;
		state.w89=state.w26&~state.w133;
		state.w133=state.w26&~state.w133;
		state.w133=state.w2^state.w133;
		state.w133=state.w133&~state.w10;
		state.w67=state.w26&~state.w140;
		state.w67=state.w10|state.w67;
		state.w138=state.w2&state.w34;
		state.w89=state.w138^state.w89;
		state.w145=state.w89&~state.w10;
		state.w157=state.w2&~state.w138;
		state.w71=state.w26&state.w138;
		state.w71=state.w138^state.w71;
		state.w113=state.w71^state.w113;
		state.w152=state.w152&~state.w34;
		state.w152=state.w81^state.w152;
		state.w152=state.w50&~state.w152;
		state.w152=state.w103^state.w152;
		// w47 takes w152 here, and the next statement reuses w152 as w47 & w65 with the new w47.
		state.w47=state.w152^state.w47;
		state.w152=state.w47&state.w65;
		state.w101=state.w101&~state.w34;
		state.w101=state.w137^state.w101;
		state.w101=state.w50&~state.w101;
		state.w137=state.w34&~state.w2;
		state.w103=state.w26&state.w137;
		state.w103=state.w138^state.w103;
		state.w85=state.w103^state.w85;
		state.w85=state.w86&state.w85;
		state.w85=state.w113^state.w85;
		state.w85=state.w85&~state.w105;
		state.w103=state.w86&state.w103;
		state.w113=state.w26&state.w137;
		state.w113=state.w140^state.w113;
		state.w113=state.w113|state.w10;
		state.w113=state.w74^state.w113;
		state.w113=state.w86&~state.w113;
		state.w96=state.w34|state.w96;
		state.w96=state.w120^state.w96;
		state.w101=state.w96^state.w101;
		// w21 is updated and combined with w5 at once: w96 and w101 both become w29 & ~(w5 ^ w21),
		// and w5 ^ (w21 & ~w5) reduces to w5 | w21.
		state.w21=state.w101^state.w21;
		state.w101=state.w5^state.w21;
		state.w96=state.w29&~state.w101;
		state.w101=state.w29&~state.w101;
		state.w120=state.w21&~state.w5;
		state.w120=state.w5^state.w120;
		state.w74=state.w26&~state.w34;
		state.w74=state.w138^state.w74;
		state.w145=state.w74^state.w145;
		state.w145=state.w86&~state.w145;
		state.w74=state.w26&~state.w34;
		state.w74=state.w2^state.w74;
		state.w74=state.w74&~state.w10;
		state.w74=state.w89^state.w74;
		state.w74=state.w86&state.w74;
		state.w89=state.w2&~state.w34;
		state.w138=state.w26&state.w89;
		state.w138=state.w34^state.w138;
		state.w138=state.w138|state.w10;
		state.w140=state.w89^state.w26;
		state.w81=state.w10&state.w140;
		state.w81=state.w127^state.w81;
		state.w81=state.w86&state.w81;
		state.w127=state.w140&~state.w10;
		state.w73=state.w140^state.w73;
		state.w74=state.w73^state.w74;
		state.w74=state.w74&~state.w105;
		state.w89=state.w26&state.w89;
		state.w138=state.w89^state.w138;
		state.w138=state.w86&state.w138;
		state.w89=state.w34^state.w2;
		state.w73=state.w26&~state.w89;
		state.w73=state.w137^state.w73;
		state.w73=state.w10&state.w73;
		state.w73=state.w71^state.w73;
		state.w73=state.w86&~state.w73;
		state.w127=state.w89^state.w127;
		state.w81=state.w127^state.w81;
		state.w81=state.w81|state.w105;
		state.w127=state.w89^state.w10;
		state.w145=state.w127^state.w145;
		state.w74=state.w145^state.w74;
		// w39 takes w74; its incoming value was read throughout the first part of the method. A
		// long group then combines w39 with w31, w47, w61, w63, w65 and w23, many terms masked by
		// w47 and then w63.
		state.w39=state.w74^state.w39;
		state.w74=state.w39|state.w31;
		state.w74=state.w74&~state.w47;
		state.w145=state.w31&~state.w39;
		state.w152=state.w145^state.w152;
		state.w152=state.w63&~state.w152;
		state.w145=state.w39|state.w31;
		state.w145=state.w65^state.w145;
		state.w127=state.w145&state.w47;
		state.w145=state.w145&state.w47;
		state.w71=state.w39|state.w31;
		state.w71=state.w151^state.w71;
		state.w137=state.w47&~state.w71;
		state.w136=state.w39|state.w136;
		state.w136=state.w31^state.w136;
		// w61 ^ (w61 & ~w39) reduces to w61 & w39; w160 and w94 then split it by ~w31 and ~w23.
		state.w128=state.w61&~state.w39;
		state.w128=state.w61^state.w128;
		state.w160=state.w128&~state.w31;
		state.w94=state.w128&~state.w23;
		state.w68=state.w65&~state.w39;
		state.w68=state.w97^state.w68;
		state.w145=state.w68^state.w145;
		state.w145=state.w63&~state.w145;
		// w61 ^ (w39 | w61) reduces to w39 & ~w61; w76 and w68 both take it ANDed with w31.
		state.w68=state.w39|state.w61;
		state.w68=state.w61^state.w68;
		state.w76=state.w68&state.w31;
		state.w68=state.w68&state.w31;
		state.w64=state.w39|state.w141;
		state.w80=state.w47|state.w64;
		state.w80=state.w71^state.w80;
		state.w152=state.w80^state.w152;
		state.w127=state.w64^state.w127;
		state.w127=state.w63&~state.w127;
		state.w141=state.w39|state.w141;
		state.w141=state.w65^state.w141;
		state.w137=state.w141^state.w137;
		state.w64=state.w31&~state.w39;
		state.w64=state.w142^state.w64;
		state.w64=state.w64&~state.w47;
		state.w64=state.w141^state.w64;
		state.w64=state.w63&state.w64;
		state.w80=state.w77&~state.w39;
		state.w80=state.w55^state.w80;
		state.w74=state.w80^state.w74;
		state.w145=state.w74^state.w145;
		state.w74=state.w77&~state.w39;
		state.w71=state.w39|state.w61;
		state.w71=state.w31&~state.w71;
		state.w71=state.w23|state.w71;
		state.w124=state.w39|state.w65;
		state.w56=state.w39|state.w97;
		state.w56=state.w151^state.w56;
		state.w56=state.w47&~state.w56;
		state.w56=state.w124^state.w56;
		state.w64=state.w56^state.w64;
		// w65 is rewritten in place as w65 ^ w39 after w152, w145, w68, w141 and w124 have read
		// its previous value.
		state.w65=state.w65^state.w39;
		state.w65=state.w65&state.w47;
		state.w56=state.w39|state.w97;
		state.w56=state.w97^state.w56;
		state.w65=state.w56^state.w65;
		state.w65=state.w63&state.w65;
		state.w124=state.w56&~state.w47;
		state.w124=state.w141^state.w124;
		state.w127=state.w124^state.w127;
		state.w77=state.w77&~state.w39;
		state.w77=state.w151^state.w77;
		state.w151=state.w47&~state.w77;
		state.w151=state.w136^state.w151;
		state.w136=state.w39|state.w55;
		state.w136=state.w47&~state.w136;
		state.w136=state.w80^state.w136;
		state.w65=state.w136^state.w65;
		state.w136=state.w39|state.w61;
		state.w80=state.w47&~state.w39;
		state.w80=state.w74^state.w80;
		state.w80=state.w63&~state.w80;
		state.w80=state.w151^state.w80;
		state.w151=state.w61^state.w39;
		state.w160=state.w151^state.w160;
		state.w160=state.w23|state.w160;
		state.w97=state.w97^state.w39;
		state.w97=state.w97&state.w47;
		state.w97=state.w56^state.w97;
		state.w97=state.w63&~state.w97;
		state.w97=state.w137^state.w97;
		// w137 starts from w142 ^ w39, which must precede the rewrite of w142 from itself further
		// down.
		state.w137=state.w142^state.w39;
		state.w137=state.w47&~state.w137;
		state.w137=state.w77^state.w137;
		state.w137=state.w63&state.w137;
		state.w142=state.w142&~state.w39;
		state.w142=state.w31^state.w142;
		state.w142=state.w47&~state.w142;
		state.w137=state.w142^state.w137;
		state.w142=state.w61&~state.w39;
		state.w142=state.w31|state.w142;
		state.w142=state.w151^state.w142;
		state.w142=state.w23|state.w142;
		// The w2, w34, w10 and w26 chain resumes: w88, w67 and w89 from that group are combined
		// and passed through w138 and w81 into w43.
		state.w88=state.w89^state.w88;
		state.w67=state.w88^state.w67;
		state.w113=state.w67^state.w113;
		state.w67=state.w10&state.w89;
		state.w67=state.w140^state.w67;
		state.w138=state.w67^state.w138;
		state.w81=state.w138^state.w81;
		state.w43=state.w81^state.w43;
		// With w43 updated, w43 is combined with the w5 and w51 lane classes held in w112, w118,
		// w129, w135, w159 and w164, gated by w121, w35 and w27; the results go to w46, w6 and
		// w20.
		state.w81=state.w135&~state.w43;
		state.w138=state.w135&~state.w43;
		state.w138=state.w159^state.w138;
		state.w67=state.w121&state.w138;
		state.w140=state.w112&~state.w43;
		state.w140=state.w121&state.w140;
		state.w88=state.w129&~state.w43;
		state.w88=state.w164^state.w88;
		state.w88=state.w35&~state.w88;
		state.w77=state.w43|state.w5;
		state.w77=state.w51^state.w77;
		state.w77=state.w121&state.w77;
		state.w56=state.w5&~state.w43;
		state.w56=state.w51^state.w56;
		state.w74=state.w5&~state.w43;
		state.w74=state.w135^state.w74;
		state.w74=state.w121&state.w74;
		state.w124=state.w5&~state.w43;
		state.w124=state.w159^state.w124;
		state.w74=state.w124^state.w74;
		state.w74=state.w35&~state.w74;
		state.w124=state.w43|state.w112;
		state.w141=state.w121&~state.w124;
		state.w104=state.w129^state.w43;
		state.w140=state.w104^state.w140;
		state.w104=state.w135&~state.w43;
		state.w104=state.w5^state.w104;
		state.w104=state.w104|state.w121;
		state.w104=state.w56^state.w104;
		state.w139=state.w118^state.w43;
		state.w139=state.w121&state.w139;
		state.w139=state.w81^state.w139;
		state.w139=state.w35&~state.w139;
		state.w139=state.w104^state.w139;
		state.w104=state.w43|state.w118;
		state.w104=state.w121&state.w104;
		state.w104=state.w138^state.w104;
		state.w88=state.w104^state.w88;
		state.w104=state.w5&~state.w43;
		state.w104=state.w118^state.w104;
		state.w104=state.w121&~state.w104;
		state.w129=state.w129&~state.w43;
		state.w129=state.w135^state.w129;
		state.w135=state.w43|state.w5;
		state.w135=state.w112^state.w135;
		state.w135=state.w135|state.w121;
		state.w135=state.w124^state.w135;
		state.w135=state.w35&state.w135;
		state.w135=state.w140^state.w135;
		state.w135=state.w27&~state.w135;
		state.w159=state.w43|state.w159;
		state.w159=state.w112^state.w159;
		state.w67=state.w159^state.w67;
		state.w159=state.w164^state.w43;
		state.w140=state.w121&state.w159;
		state.w140=state.w56^state.w140;
		state.w56=state.w159^state.w121;
		state.w74=state.w56^state.w74;
		state.w135=state.w74^state.w135;
		state.w135=state.w135^state.w86;
		state.w159=state.w121&~state.w159;
		state.w159=state.w129^state.w159;
		state.w159=state.w35&state.w159;
		state.w159=state.w164^state.w159;
		state.w159=state.w27&~state.w159;
		state.w164=state.w5&~state.w43;
		state.w164=state.w5^state.w164;
		state.w104=state.w164^state.w104;
		state.w104=state.w35&~state.w104;
		state.w104=state.w67^state.w104;
		state.w159=state.w104^state.w159;
		state.w46=state.w159^state.w46;
		state.w159=state.w43|state.w51;
		state.w159=state.w112^state.w159;
		state.w77=state.w159^state.w77;
		state.w77=state.w35&~state.w77;
		state.w77=state.w140^state.w77;
		state.w77=state.w77&state.w27;
		state.w77=state.w139^state.w77;
		// w6 is updated only here; every earlier use of w6 as a gate in this method saw its
		// incoming value.
		state.w6=state.w77^state.w6;
		state.w77=state.w43|state.w5;
		state.w141=state.w77^state.w141;
		state.w118=state.w118&~state.w43;
		state.w118=state.w35&state.w118;
		state.w118=state.w141^state.w118;
		state.w118=state.w27&state.w118;
		state.w118=state.w88^state.w118;
		state.w20=state.w118^state.w20;
		// w89 still holds w34 ^ w2, so this computes (w26 & (w34 ^ w2)) ^ w157 and passes it
		// through w105 and w113 into w45.
		state.w89=state.w26&state.w89;
		state.w89=state.w157^state.w89;
		state.w103=state.w89^state.w103;
		state.w103=state.w105|state.w103;
		state.w103=state.w113^state.w103;
		state.w45=state.w103^state.w45;
		// The method ends by combining the new w45 with w53 and w29: w113 becomes (w45 | w53) &
		// ~w29, w89 becomes w53 & ~w45 and w157 becomes w45 & ~w53, all left in the state.
		state.w103=state.w45|state.w29;
		state.w113=state.w53|state.w103;
		state.w113=state.w29^state.w113;
		state.w89=state.w53|state.w45;
		state.w89=state.w45^state.w89;
		state.w157=state.w45&~state.w53;
	}
}
