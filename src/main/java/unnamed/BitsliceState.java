/*
 * Gathers, as plain mutable long fields, every word that the Permutation steps share. A step reads
 * some words and writes results back into the same object, so the order in which steps run over
 * one instance decides what each step sees. No field has an initializer, so a new instance starts
 * with every word at zero. Nothing here resets them, so an instance reused for another block keeps
 * the values left by the previous one.
 */
package unnamed;

/**
 * The words that the bitsliced steps read and rewrite in place, each a long (one bit lane a bit).
 */
final class BitsliceState {
    /**
     * Each word is a separate field, not an array slot, so a step names every word it touches.
     * Fields are package-private and the class is final, so only code in this package reaches
     * them.
     */
    long A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P;
    long R, T, U, V, W, X, Y, Z, a, aA, aB, aC, aD, aE, aH, aI;
    long aJ, aK, aL, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aZ;
    long aa, ab, ac, ad, ae, af, ag, ah, ai, aj, ak, al, am, an, ao, ap;
    long aq, ar, as, at, au, av, aw, ax, ay, az, b, bA, bB, bC, bD, bE;
    long bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bT, bU, bV;
    long bW, bX, bY, bZ, ba, bb, bc, bd, be, bg, bh, bi, bj, bk, bl, bm;
    long bo, bp, bq, br, bs, bt, bu, bv, bw, bx, by, bz, c, cb, cc, cd;
    long ce, cf, cg, ch, ci, d, e, f, g, h, i, j, k, l, m, n;
    /**
     * The sliceN words begin partway through this row and continue over the following rows. Their
     * numbering skips some values, so a number is only part of a name and cannot serve as an
     * index.
     */
    long o, p, q, r, s, slice0, slice1, slice2, slice3, slice4, slice5, slice6, slice7, slice8, slice9, slice10;
    long slice11, slice13, slice14, slice15, slice16, slice17, slice18, slice19, slice20, slice21, slice22, slice23, slice24, slice25, slice26, slice27;
    long slice28, slice29, slice31, slice32, slice33, slice34, slice35, slice36, slice37, slice38, slice39, slice40, slice41, slice42, slice44, slice45;
    long slice47, slice48, slice49, slice50, slice52, slice53, slice54, slice56, slice57, slice58, slice59, slice60, slice61, slice62, slice63, slice64;
    long slice65, slice66, slice67, slice68, slice69, slice70, slice71, slice72, slice73, slice74, slice75, slice76, slice77, slice78, slice79, slice80;
    long slice81, slice82, slice84, slice85, slice86, slice87, slice88, slice89, slice91, slice92, slice93, slice94, slice95, slice96, slice97, slice98;
    long slice99, slice100, slice101, slice102, slice103, slice104, slice105, slice106, slice107, slice108, slice110, slice111, slice112, slice113, slice114, slice115;
    long slice116, slice117, slice118, slice119, slice120, slice121, slice122, slice123, slice124, slice125, slice126, slice127, slice128, slice129, slice130, slice131;
    long slice132, slice133, slice134, slice135, slice136, slice137, slice138, slice139, slice140, slice141, slice142, slice143, slice144, slice145, slice146, slice147;
    long slice149, slice150, slice151, slice152, slice153, slice154, slice155, slice157, slice158, slice159, slice160, slice161, slice162, slice163, slice164, t;
    /**
     * The wN words follow, running from w0 to w188 with no gaps. There is no locking or volatile,
     * so writes made on one thread are not guaranteed visible on another without outside
     * synchronization.
     */
    long u, w, w0, w1, w2, w3, w4, w5, w6, w7, w8, w9, w10, w11, w12, w13;
    long w14, w15, w16, w17, w18, w19, w20, w21, w22, w23, w24, w25, w26, w27, w28, w29;
    long w30, w31, w32, w33, w34, w35, w36, w37, w38, w39, w40, w41, w42, w43, w44, w45;
    long w46, w47, w48, w49, w50, w51, w52, w53, w54, w55, w56, w57, w58, w59, w60, w61;
    long w62, w63, w64, w65, w66, w67, w68, w69, w70, w71, w72, w73, w74, w75, w76, w77;
    long w78, w79, w80, w81, w82, w83, w84, w85, w86, w87, w88, w89, w90, w91, w92, w93;
    long w94, w95, w96, w97, w98, w99, w100, w101, w102, w103, w104, w105, w106, w107, w108, w109;
    long w110, w111, w112, w113, w114, w115, w116, w117, w118, w119, w120, w121, w122, w123, w124, w125;
    long w126, w127, w128, w129, w130, w131, w132, w133, w134, w135, w136, w137, w138, w139, w140, w141;
    long w142, w143, w144, w145, w146, w147, w148, w149, w150, w151, w152, w153, w154, w155, w156, w157;
    long w158, w159, w160, w161, w162, w163, w164, w165, w166, w167, w168, w169, w170, w171, w172, w173;
    long w174, w175, w176, w177, w178, w179, w180, w181, w182, w183, w184, w185, w186, w187, w188, x;
    long z;
}
