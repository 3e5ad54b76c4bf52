/*
 * Runs a fixed, straight-line boolean network over integer words held in a shared f object,
 * rewriting them in place each time processBlock is called. The private constructor stores that
 * object and the public one delegates to it, so every instance works directly on the f the caller
 * supplies. processBlock takes no data from its byte arrays; it consists of exactly 1000
 * assignments, each an AND, OR, XOR or AND-NOT of fields of that object. Because &, | , ^ and ~
 * act on each bit alone, every bit position of the words is evaluated as its own copy of the same
 * network. The steps must run in their written order, since most of them read a word that an
 * earlier step has just overwritten.
 */
package unnamed;

import com.google.android.gms.internal.f;

/**
 * Implements BlockTransform with one fixed round; besides the reference to the shared object it
 * holds nothing, so all results of a call live in that object.
 */
public final class BitslicePermutation
    implements BlockTransform
{
    /**
     * The object whose fields processBlock reads and overwrites; the constructor stores the
     * reference it is given, so any other holder of the same object sees each round's writes.
     */
    final f state;
    /**
     * Keeps the given object as the working state; there is no null check here, so a null argument
     * only fails later, at the first field access in processBlock.
     */
    private BitslicePermutation(f state)
    {
        this.state = state;
    }

    /**
     * Applies one fixed round of a bitsliced boolean network to the shared state words.
     * Both byte arrays are ignored; all input and output lives in {@code state}.
     */
    @Override
    public void processBlock(byte[] input, byte[] output)
    {
        // With the next step this gives jj = hi & ~(iC ^ jj): the bits where the old iC and old jj
        // agree, masked by hi. For example hi=1, iC=1, jj=1 gives 1^1=0 and then 1&~0=1; with jj=0
        // instead the result is 0.
        state.jj = state.iC ^ state.jj;
        state.jj = state.hi & ~state.jj;
        // hQ is folded with hS here and the result is carried through jh, ho and jj into hE, so
        // the new hE depends on hS, hQ, jh, ho, jj, iC, hi and its own old value.
        state.hQ = state.hS ^ state.hQ;
        state.jh = state.hQ ^ state.jh;
        state.ho = state.jh ^ state.ho;
        state.jj = state.ho ^ state.jj;
        // hE is XORed with a value rather than replaced, and the new hE then drives most of the
        // next block (iT, ho, hQ, iC, iu, gP), so this step must stay ahead of all of them.
        state.hE = state.jj ^ state.hE;
        state.iT = state.hE ^ state.iT;
        // jj is reused here: its earlier value has already been folded into hE, and from now on it
        // holds gB | iT as the start of a new chain.
        state.jj = state.gB | state.iT;
        state.ho = state.gJ ^ state.hE;
        state.iU = state.ho ^ state.iU;
        state.iU = state.iU & ~state.gB;
        // Because (gt | ho) ^ ho equals gt & ~ho, these two steps leave jh = gt & ~ho before gB is
        // ORed in; gt=1, ho=1 gives 1^1=0, while gt=1, ho=0 gives 1.
        state.jh = state.gt | state.ho;
        state.jh = state.ho ^ state.jh;
        state.jh = state.gB | state.jh;
        // hQ keeps the bits of gJ outside hE, so the OR that follows gives iC = gJ | hE; after gt
        // is cleared and hE is XORed in, iC holds hE ^ ((gJ | hE) & ~gt).
        state.hQ = state.gJ & ~state.hE;
        state.iC = state.hQ | state.hE;
        state.iC = state.iC & ~state.gt;
        state.iC = state.hE ^ state.iC;
        state.iu = state.hQ ^ state.iu;
        state.jh = state.iu ^ state.jh;
        // Over three steps iu becomes gB & (hE ^ (gt | hQ)); its previous value was read just
        // above into jh, which is why this overwrite has to come after that XOR.
        state.iu = state.gt | state.hQ;
        state.iu = state.hE ^ state.iu;
        state.iu = state.gB & state.iu;
        // gP = ho ^ (hQ & ~gt) is the shared term for the next three steps: ho is rebuilt from it
        // and both iu and iU absorb it, so gP must be set before any of them.
        state.gP = state.hQ & ~state.gt;
        state.gP = state.ho ^ state.gP;
        state.ho = state.gB | state.gP;
        state.iu = state.gP ^ state.iu;
        state.iU = state.gP ^ state.iU;
        state.iU = state.gd & ~state.iU;
        state.iU = state.jh ^ state.iU;
        // jh and iU take the AND and the OR of the same iq and iU pair; jh is formed first because
        // the next step replaces iU with the OR, after which the AND could no longer be taken.
        // With iq=1, iU=0 this gives jh=0 and iU=1.
        state.jh = state.iq & state.iU;
        state.iU = state.iq | state.iU;
        // gP = gJ | hE feeds gb here and iu and hK just after, before gP is reassigned with a
        // different formula further down.
        state.gP = state.gJ | state.hE;
        state.gb = state.gB | state.gP;
        state.gb = state.iT ^ state.gb;
        state.gb = state.gd & ~state.gb;
        state.gb = state.iu ^ state.gb;
        state.iu = state.gP ^ state.gt;
        state.ho = state.iu ^ state.ho;
        state.hK = state.gP ^ state.hK;
        state.hK = state.hK & ~state.gB;
        // gP first holds hE & ~gJ; the later step gP = hE & ~gP turns it into hE & gJ. Tracing
        // hE=1, gJ=1: 1&~1=0, then 1&~0=1; with gJ=0 the two values are 1 and then 0.
        state.gP = state.hE & ~state.gJ;
        state.iu = state.gP & ~state.gt;
        state.iu = state.hQ ^ state.iu;
        state.jj = state.iu ^ state.jj;
        state.jj = state.gd & state.jj;
        state.gP = state.hE & ~state.gP;
        state.gP = state.gt | state.gP;
        state.hK = state.gP ^ state.hK;
        state.hK = state.gd & state.hK;
        state.hK = state.ho ^ state.hK;
        // jh takes in hK, which carries the gd-masked terms built above, and is then XORed with
        // hi; later steps read this jh as a mask, in ha | jh, jh | gC and gC & ~jh.
        state.jh = state.hK ^ state.jh;
        state.jh = state.jh ^ state.hi;
        state.iU = state.hK ^ state.iU;
        // ic, iS and gG are each written exactly once in this method, and only by XOR, so every
        // round adds into them rather than replacing them.
        state.ic = state.iU ^ state.ic;
        // (gt | hE) ^ hE reduces to gt & ~hE, so iU here is gB | (gt & ~hE) before iC is mixed in.
        state.iU = state.gt | state.hE;
        state.iU = state.hE ^ state.iU;
        state.iU = state.gB | state.iU;
        state.iU = state.iC ^ state.iU;
        state.jj = state.iU ^ state.jj;
        // As in the pair above, iq & jj and iq | jj are both taken from the same jj; iU gets the
        // AND first because jj is replaced by the OR two steps later. Each is then XORed with gb,
        // the AND side going into iS and the OR side into gG.
        state.iU = state.iq & state.jj;
        state.iU = state.gb ^ state.iU;
        state.iS = state.iU ^ state.iS;
        state.jj = state.iq | state.jj;
        state.jj = state.gb ^ state.jj;
        state.gG = state.jj ^ state.gG;
        // hS reads ix before ix is reassigned two steps later to fY & gE; moving that assignment
        // up would change hS.
        state.hS = state.hS & ~state.gg;
        state.hS = state.ix ^ state.hS;
        // ix = fY & gE is the mask reused below: gg & ~ix feeds hS, gg & ix feeds hd, and finally
        // ix itself becomes gg & ~ix before further mixing.
        state.ix = state.fY & state.gE;
        state.ji = state.ix ^ state.ji;
        state.iN = state.ji ^ state.iN;
        state.iN = state.gw & state.iN;
        state.iN = state.hS ^ state.iN;
        state.iN = state.iN & state.hi;
        state.hS = state.gg & ~state.ix;
        state.hS = state.hd ^ state.hS;
        state.hd = state.gg & state.ix;
        state.hd = state.hG ^ state.hd;
        state.hd = state.gw & ~state.hd;
        state.hd = state.hS ^ state.hd;
        state.hM = state.hd ^ state.hM;
        // gN is updated from hM and then selects into four follow-on words, gV, hz, jc and hw,
        // which each combine gN with a partner and fold into gI, hZ and gm, plus a final hw that
        // also takes in fY.
        state.gN = state.hM ^ state.gN;
        state.gV = state.gN & ~state.gV;
        state.gV = state.hL ^ state.gV;
        state.gI = state.gV ^ state.gI;
        state.hz = state.gN & state.hz;
        state.hz = state.jg ^ state.hz;
        state.hZ = state.hz ^ state.hZ;
        state.jc = state.gN & ~state.jc;
        state.jc = state.hf ^ state.jc;
        state.gm = state.jc ^ state.gm;
        state.hw = state.gN & ~state.hw;
        state.hw = state.iL ^ state.hw;
        state.hw = state.hw ^ state.fY;
        state.ix = state.gg & ~state.ix;
        state.ix = state.iQ ^ state.ix;
        state.ix = state.gw & ~state.ix;
        state.ix = state.iV ^ state.ix;
        state.iN = state.ix ^ state.iN;
        // gD is accumulated here and immediately combined with gL; gT, gD, gL and hb are then the
        // inputs used most often in the block that follows.
        state.gD = state.iN ^ state.gD;
        state.iN = state.gL ^ state.gD;
        // iV and the first iL hold the same gT & ~iN, and iL is then XORed with iN, which gives iN
        // | gT. Likewise iQ = iN ^ (gT & iN) reduces to iN & ~gT. Example: iN=0, gT=1 gives iL=1
        // and iQ=0.
        state.iV = state.gT & ~state.iN;
        state.iQ = state.gT & state.iN;
        state.iQ = state.iN ^ state.iQ;
        state.iL = state.gT & ~state.iN;
        state.iL = state.iN ^ state.iL;
        // iN is reassigned to hb & ~iL here, so the earlier iN = gL ^ gD lives on only inside iV,
        // iQ and iL.
        state.iN = state.hb & ~state.iL;
        state.iL = state.iL ^ state.hb;
        state.jc = state.gD & ~state.gL;
        state.il = state.jc ^ state.il;
        state.hf = state.hb & ~state.il;
        state.hz = state.gD & ~state.jc;
        state.jg = state.gT & ~state.hz;
        state.jg = state.gD ^ state.jg;
        state.hz = state.gT & ~state.hz;
        // gV, hL and hM all start from the same value gT & ~gD; they are kept as separate words
        // because each is later rewritten through its own chain.
        state.gV = state.gT & ~state.gD;
        state.hL = state.gT & ~state.gD;
        state.hL = state.gL ^ state.hL;
        state.hL = state.hb | state.hL;
        state.hM = state.gT & ~state.gD;
        state.hd = state.gL & state.gD;
        state.hS = state.hd & ~state.hb;
        state.hS = state.iV ^ state.hS;
        state.hS = state.hj | state.hS;
        state.gV = state.hd ^ state.gV;
        state.hG = state.gV & ~state.hb;
        state.hG = state.il ^ state.hG;
        state.hG = state.hG & ~state.hj;
        state.gV = state.gV & state.hb;
        state.gV = state.hp ^ state.gV;
        state.gV = state.gV & ~state.hj;
        state.gV = state.hf ^ state.gV;
        state.gV = state.hJ & state.gV;
        state.hf = state.gT & state.hd;
        state.hf = state.gL ^ state.hf;
        // hp and hf both end up as hf & hb, taken from the hf just formed out of gT & hd and gL.
        state.hp = state.hf & state.hb;
        state.hf = state.hf & state.hb;
        state.hd = state.gT & state.hd;
        state.il = state.gL & ~state.gD;
        state.ji = state.hb & ~state.il;
        state.ji = state.iQ ^ state.ji;
        state.hS = state.ji ^ state.hS;
        state.ji = state.gT & ~state.il;
        state.ji = state.jc ^ state.ji;
        state.iN = state.ji ^ state.iN;
        // if__2 collects iN here and is then folded, through gV, into hc; hc is read much later as
        // a mask against ir and iB.
        state.if__2 = state.iN ^ state.if__2;
        state.gV = state.if__2 ^ state.gV;
        state.hc = state.gV ^ state.hc;
        state.il = state.gT & state.il;
        // gV is reused: its earlier contents have been folded into hc, and it now holds gD | gL,
        // from which hz, hY, hd and hM are derived.
        state.gV = state.gD | state.gL;
        state.hz = state.gV ^ state.hz;
        state.hL = state.hz ^ state.hL;
        state.hL = state.hj | state.hL;
        state.hL = state.iL ^ state.hL;
        state.hp = state.hz ^ state.hp;
        state.hz = state.gT & ~state.gV;
        state.hz = state.hz & state.hb;
        state.hz = state.il ^ state.hz;
        state.hG = state.hz ^ state.hG;
        state.hG = state.hJ & ~state.hG;
        state.hG = state.hS ^ state.hG;
        // hG is finished here with a trailing XOR of gg and then appears as a mask against hw, jc,
        // gw and iY in the final section.
        state.hG = state.hG ^ state.gg;
        state.hS = state.hG & ~state.hw;
        state.hY = state.gV ^ state.hY;
        state.hf = state.hY ^ state.hf;
        state.hY = state.gT & ~state.gV;
        state.hY = state.jc ^ state.hY;
        state.hd = state.gV ^ state.hd;
        state.hd = state.hb & ~state.hd;
        state.hd = state.iV ^ state.hd;
        state.hM = state.gV ^ state.hM;
        state.gV = state.hb & ~state.hM;
        state.gV = state.jg ^ state.gV;
        state.gV = state.hj | state.gV;
        state.gV = state.hd ^ state.gV;
        state.gV = state.hJ & state.gV;
        state.hM = state.hb & ~state.hM;
        state.hM = state.hY ^ state.hM;
        state.hM = state.hM & ~state.hj;
        state.hM = state.hf ^ state.hM;
        state.hM = state.hJ & ~state.hM;
        state.hM = state.hL ^ state.hM;
        // gi and it receive the two outputs of this gT/gD block; gi is later used as a mask on hF,
        // iz, he and ib.
        state.gi = state.hM ^ state.gi;
        state.hM = state.hb & state.gD;
        state.hM = state.iQ ^ state.hM;
        state.hM = state.hj | state.hM;
        state.hM = state.hp ^ state.hM;
        state.gV = state.hM ^ state.gV;
        state.it = state.gV ^ state.it;
        // gH is ORed with fY and XORed with gY, and the result passes into in and then hh; hh is
        // read repeatedly in the section that follows, so this update must happen before it.
        state.gH = state.fY | state.gH;
        state.gH = state.gY ^ state.gH;
        state.in = state.gH ^ state.in;
        state.hh = state.in ^ state.hh;
        // (hh | gf) ^ gf equals hh & ~gf, so after the gn mask and the final XOR, in = hh & ~(gn &
        // ~gf). For hh=1, gn=1, gf=0 the inner term is 1 and in becomes 0.
        state.in = state.hh | state.gf;
        state.in = state.gf ^ state.in;
        state.in = state.gn & state.in;
        state.in = state.hh ^ state.in;
        state.gH = state.hk & ~state.hh;
        state.gH = state.gl ^ state.gH;
        state.gY = state.gB & ~state.hh;
        state.gY = state.hk ^ state.gY;
        // gV and hM split gY by gZ: gV keeps gZ & gY and hM keeps gZ & ~gY, so each bit set in gZ
        // lands in exactly one of the two.
        state.gV = state.gZ & state.gY;
        state.hM = state.gZ & ~state.gY;
        // Over three steps hp becomes gf & ~(hk & ~hh & ~gZ): a bit is set when gf is set and at
        // least one of hk clear, hh set or gZ set holds.
        state.hp = state.hk & ~state.hh;
        state.hp = state.hp & ~state.gZ;
        state.hp = state.gf & ~state.hp;
        state.iQ = state.gL & ~state.hh;
        state.iQ = state.iQ & ~state.gD;
        state.hL = state.hh | state.iH;
        state.hL = state.iv ^ state.hL;
        state.hf = state.hl & ~state.hh;
        state.hf = state.iG ^ state.hf;
        state.hf = state.gn & ~state.hf;
        state.hY = state.gl & ~state.hh;
        state.hY = state.gJ ^ state.hY;
        state.hY = state.gZ & ~state.hY;
        state.hY = state.gH ^ state.hY;
        state.hY = state.gf & state.hY;
        state.gH = state.hh | state.gJ;
        state.gH = state.fZ ^ state.gH;
        state.gV = state.gH ^ state.gV;
        state.gH = state.hk & ~state.hh;
        state.gH = state.gJ ^ state.gH;
        state.gH = state.gZ & ~state.gH;
        state.hd = state.gL & ~state.hh;
        state.hd = state.hl ^ state.hd;
        state.hd = state.hd & state.gn;
        state.hd = state.iK ^ state.hd;
        state.hl = state.hh | state.iv;
        state.hl = state.gf ^ state.hl;
        state.jg = state.gn | state.hl;
        state.jg = state.iK ^ state.jg;
        state.jg = state.jg & ~state.gD;
        state.hl = state.hl & ~state.gn;
        // iH is built from its own previous value with hh cleared, then gated by gn and ORed with
        // gD, so at this point every bit set in gD comes through as 1.
        state.iH = state.iH & ~state.hh;
        state.iH = state.gL ^ state.iH;
        state.iH = state.gn & ~state.iH;
        state.iH = state.hL ^ state.iH;
        state.iH = state.gD | state.iH;
        state.hL = state.hh | state.iM;
        state.hL = state.hk ^ state.hL;
        state.iV = state.gJ ^ state.hh;
        state.gU = state.hh | state.gU;
        state.gU = state.gf ^ state.gU;
        state.iM = state.hh | state.iM;
        state.iM = state.gl ^ state.iM;
        state.hM = state.iM ^ state.hM;
        state.iM = state.iK & ~state.hh;
        state.iM = state.iK ^ state.iM;
        state.iM = state.iM & ~state.gn;
        state.iM = state.gD | state.iM;
        state.jc = state.gB & ~state.hh;
        state.jc = state.gz ^ state.jc;
        state.jc = state.gZ & ~state.jc;
        // gz is overwritten with gB ^ hh after its old value was used in jc; the new gz is what hA
        // absorbs and what iV later takes in.
        state.gz = state.gB ^ state.hh;
        state.hA = state.gz ^ state.hA;
        state.hY = state.hA ^ state.hY;
        state.iK = state.hh | state.iK;
        state.iK = state.ht ^ state.iK;
        state.iK = state.gD | state.iK;
        state.iK = state.gU ^ state.iK;
        state.iK = state.gv | state.iK;
        state.ia = state.ia & ~state.hh;
        state.ia = state.gJ ^ state.ia;
        state.ia = state.gZ & ~state.ia;
        state.ia = state.iV ^ state.ia;
        state.iG = state.iG ^ state.hh;
        state.hf = state.iG ^ state.hf;
        state.iH = state.hf ^ state.iH;
        state.iK = state.iH ^ state.iK;
        // gW is accumulated from iK, the end of a chain through hf, iH and gv; gW and gG then give
        // three copies of gW | gG (iK, iH, hf) and iG = gG & ~gW, each of which is altered
        // differently later.
        state.gW = state.iK ^ state.gW;
        state.iK = state.gW | state.gG;
        state.iH = state.gW | state.gG;
        state.hf = state.gW | state.gG;
        state.iG = state.gG & ~state.gW;
        // hy is XORed with hh in place, its AND with gZ is then taken twice, once toward hL and
        // once toward gz, and only afterwards is hy reduced to gf & ~(hy | gZ).
        state.hy = state.hy ^ state.hh;
        state.iV = state.gZ & state.hy;
        state.iV = state.hL ^ state.iV;
        // (gf & ~iV) ^ iV equals iV | gf, so hL here is (iV | gf) & ~gR before the second iV is
        // XORed in.
        state.hL = state.gf & ~state.iV;
        state.hL = state.iV ^ state.hL;
        state.hL = state.hL & ~state.gR;
        state.iV = state.gZ & state.hy;
        state.iV = state.gz ^ state.iV;
        state.iV = state.gf & state.iV;
        state.iV = state.ia ^ state.iV;
        state.hL = state.iV ^ state.hL;
        // ga receives hL, which joins the two gZ & hy paths above; ga is read heavily in the iE
        // and gw blocks further down.
        state.ga = state.hL ^ state.ga;
        state.hy = state.hy | state.gZ;
        state.hy = state.gf & ~state.hy;
        state.hL = state.hh | state.iv;
        state.hL = state.hL & ~state.gD;
        state.hL = state.in ^ state.hL;
        state.hL = state.hL & ~state.gv;
        state.in = state.hh | state.hk;
        state.in = state.gB ^ state.in;
        state.gH = state.in ^ state.gH;
        state.hp = state.gH ^ state.hp;
        state.hN = state.in ^ state.hN;
        state.hN = state.gf & ~state.hN;
        state.hN = state.hM ^ state.hN;
        state.hM = state.hh | state.iv;
        state.hM = state.iv ^ state.hM;
        state.iQ = state.hM ^ state.iQ;
        state.iQ = state.iQ | state.gv;
        state.hM = state.hh | state.gB;
        state.hM = state.gZ & ~state.hM;
        state.hM = state.gl ^ state.hM;
        state.hM = state.gf & ~state.hM;
        state.hM = state.gJ ^ state.hM;
        state.hM = state.hM | state.gR;
        state.hM = state.hY ^ state.hM;
        // gu takes in hM; gm & ~gu and gu ^ gm are then taken into hM and hY, and gu together with
        // gm also drives the gC block later.
        state.gu = state.hM ^ state.gu;
        state.hM = state.gm & ~state.gu;
        state.hY = state.gu ^ state.gm;
        state.gl = state.gZ & ~state.hh;
        state.gl = state.gY ^ state.gl;
        state.hy = state.gl ^ state.hy;
        state.hy = state.gR | state.hy;
        state.hy = state.hp ^ state.hy;
        // gc is accumulated here and then paired with gW and gG; many of the following words are
        // ANDs, ORs and XORs of just these three, such as gc & ~gG & ~gW and gW | gc.
        state.gc = state.hy ^ state.gc;
        state.hy = state.gc & ~state.gW;
        state.hp = state.gc & ~state.gG;
        // gl, gY and in are all set to hp & ~gW, that is gc & ~gG & ~gW; gY and in then diverge
        // when ji and iL are XORed into them.
        state.gl = state.hp & ~state.gW;
        state.gY = state.hp & ~state.gW;
        state.in = state.hp & ~state.gW;
        // (gW | gc) ^ gc equals gW & ~gc; for gW=1, gc=1 it gives 0 and for gW=1, gc=0 it gives 1.
        state.gH = state.gW | state.gc;
        state.gH = state.gc ^ state.gH;
        state.iV = state.gG ^ state.gc;
        state.ia = state.iV & ~state.gW;
        state.hy = state.iV ^ state.hy;
        state.gz = state.iV & ~state.gW;
        state.iV = state.gW | state.iV;
        state.iV = state.gG ^ state.iV;
        state.hf = state.gc ^ state.hf;
        state.ht = state.gW | state.gc;
        state.ht = state.hp ^ state.ht;
        state.hA = state.gc ^ state.gW;
        state.hz = state.gc & ~state.gW;
        state.il = state.gc & ~state.gW;
        // iL = gG | gc feeds several words (iG, if__2, in, il and two values of hp), so it is
        // computed once and read repeatedly before ji takes over as the shared term.
        state.iL = state.gG | state.gc;
        state.iG = state.iL ^ state.iG;
        state.if__2 = state.gW | state.iL;
        state.if__2 = state.hp ^ state.if__2;
        state.in = state.iL ^ state.in;
        state.il = state.iL ^ state.il;
        state.hp = state.iL & ~state.gc;
        state.iK = state.hp ^ state.iK;
        state.hp = state.gW | state.iL;
        state.iN = state.gW | state.gc;
        state.ji = state.gG & ~state.gc;
        state.jj = state.ji & ~state.gW;
        state.jj = state.gG ^ state.jj;
        state.hz = state.ji ^ state.hz;
        state.gb = state.ji & ~state.gW;
        state.gb = state.iL ^ state.gb;
        state.gz = state.ji ^ state.gz;
        // ji is reassigned to gG & gc after its earlier value gG & ~gc was used; the XORs into ia,
        // iH and gY use the new one, and ji finally becomes gc & ~(gG & gc), that is gc & ~gG.
        state.ji = state.gG & state.gc;
        state.ia = state.ji ^ state.ia;
        state.iH = state.ji ^ state.iH;
        state.gY = state.ji ^ state.gY;
        state.iU = state.gW | state.ji;
        state.iU = state.gG ^ state.iU;
        state.ji = state.gc & ~state.ji;
        state.iC = state.iv & ~state.hh;
        state.iC = state.gL ^ state.iC;
        state.ig = state.iC ^ state.ig;
        state.ig = state.ig & ~state.gD;
        state.ig = state.hd ^ state.ig;
        state.ig = state.gv | state.ig;
        state.hl = state.iC ^ state.hl;
        state.jg = state.hl ^ state.jg;
        state.iQ = state.jg ^ state.iQ;
        // ir is accumulated from iQ, and its complement then gates gc into iQ and hc into jg; this
        // iQ is read again in the gk and gs steps.
        state.ir = state.iQ ^ state.ir;
        state.iQ = state.gc & ~state.ir;
        state.jg = state.hc & ~state.ir;
        state.fZ = state.fZ & ~state.hh;
        state.fZ = state.hk ^ state.fZ;
        state.jc = state.fZ ^ state.jc;
        state.jc = state.gf & state.jc;
        state.jc = state.gV ^ state.jc;
        state.jc = state.gR | state.jc;
        state.jc = state.hN ^ state.jc;
        // jc ends with an XOR of go, and then hw, hG and the new jc yield hN, gV and fZ for use in
        // the final section.
        state.jc = state.jc ^ state.go;
        state.hN = state.hw | state.jc;
        state.gV = state.jc & ~state.hw;
        state.fZ = state.hG | state.jc;
        state.iv = state.iv & ~state.hh;
        state.iv = state.iv & ~state.gn;
        state.iv = state.hh ^ state.iv;
        state.iv = state.gD | state.iv;
        state.iv = state.hX ^ state.iv;
        state.hL = state.iv ^ state.hL;
        state.gE = state.hL ^ state.gE;
        state.hL = state.gL & ~state.hh;
        state.hL = state.gf ^ state.hL;
        state.hL = state.hL & ~state.gn;
        state.hL = state.gU ^ state.hL;
        state.iM = state.hL ^ state.iM;
        state.ig = state.iM ^ state.ig;
        state.ha = state.ig ^ state.ha;
        state.ig = state.ha | state.jh;
        // iY is rebuilt from fY, gp, hi and hm and folded into gh; gh then gates iD, ik, hq, hF
        // and hI throughout the block that follows.
        state.iY = state.iY & ~state.fY;
        state.iY = state.gp ^ state.iY;
        state.iY = state.hi & state.iY;
        state.iY = state.hm ^ state.iY;
        state.gh = state.iY ^ state.gh;
        state.iY = state.iR ^ state.gh;
        // gp = hJ & gh & ~iD and hm = hJ & ~(gh & ~iD), so within the bits where hJ is set exactly
        // one of gp and hm is 1 before ja is XORed into hm.
        state.hm = state.gh & ~state.iD;
        state.gp = state.hJ & state.hm;
        state.hm = state.hJ & ~state.hm;
        state.hm = state.ja ^ state.hm;
        state.hm = state.ih & state.hm;
        state.iM = state.gh & ~state.ik;
        state.iM = state.iD ^ state.iM;
        state.iM = state.hJ & state.iM;
        state.hL = state.gh & ~state.iD;
        state.hL = state.ik ^ state.hL;
        state.gU = state.hJ & state.hL;
        state.gU = state.iY ^ state.gU;
        state.hm = state.gU ^ state.hm;
        state.gU = state.hJ | state.hL;
        state.gU = state.ih & state.gU;
        // iv and iY receive the same value hJ & (hB ^ (gh & iD)) and then go separate ways, iv
        // toward iR and iY toward hk.
        state.iY = state.gh & state.iD;
        state.iY = state.hB ^ state.iY;
        state.iv = state.hJ & state.iY;
        state.iY = state.hJ & state.iY;
        state.hX = state.gh & state.iD;
        state.hX = state.ik ^ state.hX;
        state.hX = state.hJ & ~state.hX;
        state.hk = state.gh & ~state.iD;
        state.hk = state.hB ^ state.hk;
        state.iY = state.hk ^ state.iY;
        state.iY = state.ih & ~state.iY;
        state.hk = state.gh & ~state.iD;
        state.hk = state.ja ^ state.hk;
        state.hk = state.hJ & state.hk;
        state.hk = state.ih & ~state.hk;
        state.hB = state.ja ^ state.gh;
        state.iM = state.hB ^ state.iM;
        state.hB = state.hB & ~state.hJ;
        state.hI = state.gh & ~state.hI;
        state.hI = state.ja ^ state.hI;
        state.hB = state.hI ^ state.hB;
        state.hB = state.ih & state.hB;
        state.hB = state.iM ^ state.hB;
        state.hB = state.hj | state.hB;
        state.iM = state.iD ^ state.gh;
        state.iM = state.hJ & state.iM;
        state.iM = state.hI ^ state.iM;
        state.hI = state.gh & ~state.hq;
        state.gp = state.hI ^ state.gp;
        state.iY = state.gp ^ state.iY;
        state.iY = state.iY & state.hj;
        // iR = hq ^ (gh & ~iR) uses iR's value from before the call, which was also read earlier
        // in this block to form iY.
        state.iR = state.gh & ~state.iR;
        state.iR = state.hq ^ state.iR;
        state.iI = state.iR ^ state.iI;
        state.iI = state.ih & ~state.iI;
        state.iI = state.hj & ~state.iI;
        state.iI = state.hm ^ state.iI;
        state.gM = state.iI ^ state.gM;
        state.iv = state.iR ^ state.iv;
        state.iv = state.ih & state.iv;
        state.iv = state.iM ^ state.iv;
        state.iv = state.iv & state.hj;
        state.iM = state.gh & state.iD;
        state.iM = state.iD ^ state.iM;
        state.iM = state.hJ & ~state.iM;
        state.iM = state.hL ^ state.iM;
        state.hk = state.iM ^ state.hk;
        state.iv = state.hk ^ state.iv;
        // gC is accumulated from iv and then combined with gu, gm and jh; the assignments that
        // follow take its ANDs, ORs and XORs with each of them.
        state.gC = state.iv ^ state.gC;
        // iv = gC & ~gu, so gC & ~iv reduces to gC & gu; e.g. gC=1, gu=1 gives iv=0 and iM=1
        // before gm is XORed in.
        state.iv = state.gC & ~state.gu;
        state.iM = state.gC & ~state.iv;
        state.iM = state.iM ^ state.gm;
        state.hL = state.jh | state.gC;
        state.iR = state.ha | state.hL;
        // In the same way iI = gC & ~jh makes hm = gC & ~iI equal to gC & jh.
        state.iI = state.gC & ~state.jh;
        state.hm = state.gC & ~state.iI;
        state.hq = state.gm & ~state.gC;
        state.gp = state.gC & state.gu;
        state.hq = state.gp ^ state.hq;
        state.hI = state.gm & state.gp;
        state.ja = state.jh ^ state.gC;
        state.hl = state.gm & state.gC;
        state.hl = state.iv ^ state.hl;
        state.iC = state.gm & state.gC;
        state.iC = state.gp ^ state.iC;
        // gp is reused as gu & ~gC; since it shares no bit with gC, gp | gC equals gp ^ gC, and hd
        // becomes that XORed with gm.
        state.gp = state.gu & ~state.gC;
        state.hd = state.gp | state.gC;
        state.hd = state.hd ^ state.gm;
        state.hI = state.gp ^ state.hI;
        state.hK = state.gm & state.gC;
        state.hK = state.gp ^ state.hK;
        state.gp = state.gm & ~state.gC;
        state.gp = state.iv ^ state.gp;
        state.ho = state.gm & ~state.gC;
        state.gP = state.jh & ~state.gC;
        state.iu = state.gC | state.gP;
        state.hQ = state.gu ^ state.gC;
        state.iT = state.gm & ~state.hQ;
        state.iT = state.hQ ^ state.iT;
        state.hH = state.gm & state.hQ;
        state.hH = state.hQ ^ state.hH;
        state.ho = state.hQ ^ state.ho;
        state.iP = state.gm & state.hQ;
        state.iP = state.gC ^ state.iP;
        state.ii = state.gm & state.gC;
        state.ii = state.gu ^ state.ii;
        state.iw = state.jh & state.gC;
        state.hB = state.hk ^ state.hB;
        state.gy = state.hB ^ state.gy;
        state.hF = state.gh & state.hF;
        state.hF = state.iD ^ state.hF;
        state.hX = state.hF ^ state.hX;
        state.gU = state.hX ^ state.gU;
        state.iY = state.gU ^ state.iY;
        state.gk = state.iY ^ state.gk;
        state.iQ = state.gk & ~state.iQ;
        // go is rebuilt from its old value masked by fY, then hn and gg; hW takes it, is masked by
        // the complement of hi and XORed with ix, and the result goes into iX.
        state.go = state.go & state.fY;
        state.go = state.hn ^ state.go;
        state.go = state.gg | state.go;
        state.hW = state.go ^ state.hW;
        state.hW = state.hW & ~state.hi;
        state.hW = state.ix ^ state.hW;
        state.iX = state.hW ^ state.iX;
        // ix and hW both end as gr | (iX & ~je); two copies are kept because hW is later XORed
        // with he and ix with hX.
        state.hW = state.iX & ~state.je;
        state.ix = state.gr | state.hW;
        state.hW = state.gr | state.hW;
        state.hO = state.iX & state.hO;
        state.hO = state.jk ^ state.hO;
        state.hO = state.hv & ~state.hO;
        state.jd = state.iX & ~state.jd;
        state.jd = state.jm ^ state.jd;
        // jm = je ^ (iX & ~je) equals je | iX before gr masks it; iX=1, je=0 gives 1, and iX=0,
        // je=0 gives 0.
        state.jm = state.iX & ~state.je;
        state.jm = state.je ^ state.jm;
        state.jm = state.gr & state.jm;
        state.hU = state.iX & ~state.hU;
        state.hU = state.ij ^ state.hU;
        state.hU = state.hv & ~state.hU;
        state.iW = state.iW & ~state.iX;
        state.ij = state.iX & ~state.gr;
        state.jk = state.iX & state.je;
        state.go = state.iX & ~state.hx;
        state.go = state.hV ^ state.go;
        state.gg = state.iX & state.iZ;
        state.gg = state.iO ^ state.gg;
        state.gg = state.hv & ~state.gg;
        state.gA = state.iX & ~state.gA;
        state.gA = state.hs ^ state.gA;
        state.gA = state.hv & ~state.gA;
        state.gA = state.jd ^ state.gA;
        // jd = je ^ (iX & je) equals je & ~iX, so with je=1 it is 1 only where iX is 0.
        state.jd = state.iX & state.je;
        state.jd = state.je ^ state.jd;
        state.jd = state.jd & ~state.gr;
        state.hs = state.he | state.iX;
        state.hs = state.hV ^ state.hs;
        state.gg = state.hs ^ state.gg;
        state.hs = state.iX & state.hV;
        state.hs = state.jf ^ state.hs;
        state.hs = state.hv & state.hs;
        state.hs = state.is ^ state.hs;
        state.hs = state.iq & ~state.hs;
        state.hs = state.gA ^ state.hs;
        state.gS = state.hs ^ state.gS;
        state.hT = state.iX & ~state.hT;
        state.hT = state.he ^ state.hT;
        state.hT = state.hv & state.hT;
        state.hT = state.go ^ state.hT;
        state.iz = state.iX & ~state.iz;
        state.iz = state.jf ^ state.iz;
        state.hO = state.iz ^ state.hO;
        state.iZ = state.iX & state.iZ;
        state.iZ = state.jb ^ state.iZ;
        state.iZ = state.iq & ~state.iZ;
        state.iZ = state.hO ^ state.iZ;
        // gs is accumulated and then paired with gc, ir and gk; jb = gs ^ gc is the shared term
        // from which iz, jf, iZ and hO are derived.
        state.gs = state.iZ ^ state.gs;
        state.iZ = state.gs | state.gc;
        state.hO = state.gs & ~state.ir;
        state.jb = state.gs ^ state.gc;
        state.iz = state.jb & ~state.ir;
        state.iz = state.gs ^ state.iz;
        state.iz = state.gk & ~state.iz;
        state.jf = state.jb & ~state.ir;
        state.jf = state.iZ ^ state.jf;
        state.jf = state.gk & ~state.jf;
        state.iZ = state.jb & ~state.ir;
        state.iZ = state.gc ^ state.iZ;
        state.iQ = state.iZ ^ state.iQ;
        state.hO = state.jb ^ state.hO;
        state.hO = state.gk & state.hO;
        // The second (ir | jb) ^ jb equals ir & ~jb; that value is then split by gk into jb (the
        // gk bits) and iZ (the rest), so no bit is set in both.
        state.iZ = state.ir | state.jb;
        state.iZ = state.gs ^ state.iZ;
        state.jf = state.iZ ^ state.jf;
        state.iZ = state.ir | state.jb;
        state.iZ = state.jb ^ state.iZ;
        state.jb = state.iZ & state.gk;
        state.iZ = state.iZ & ~state.gk;
        state.go = state.gc & ~state.gs;
        state.he = state.ir | state.go;
        state.hs = state.gk & ~state.go;
        state.jb = state.go ^ state.jb;
        state.jb = state.gI | state.jb;
        state.gA = state.go & ~state.ir;
        state.is = state.ir | state.gs;
        state.iO = state.gc & state.gs;
        state.is = state.iO ^ state.is;
        state.hO = state.is ^ state.hO;
        state.jb = state.hO ^ state.jb;
        state.hO = state.gs & ~state.gc;
        state.is = state.hO & ~state.ir;
        state.is = state.go ^ state.is;
        state.hs = state.is ^ state.hs;
        state.hs = state.gI | state.hs;
        state.hs = state.jf ^ state.hs;
        // jf gets it & ~hs and hs keeps hs & ~it; where both hs and it are set, both results are
        // 0.
        state.jf = state.it & ~state.hs;
        state.hs = state.hs & ~state.it;
        state.is = state.gk & ~state.hO;
        state.is = state.gA ^ state.is;
        state.is = state.is & ~state.gI;
        state.he = state.hO ^ state.he;
        state.iz = state.he ^ state.iz;
        state.is = state.iz ^ state.is;
        // iz takes it | is and is takes is & it, both from the same is; iz is formed first because
        // the AND step overwrites is.
        state.iz = state.it | state.is;
        state.iz = state.jb ^ state.iz;
        state.gj = state.iz ^ state.gj;
        state.is = state.is & state.it;
        state.is = state.jb ^ state.is;
        // is ends with an XOR of hv and is read from here on as one of the two main inputs, with
        // hn, of the block near the end.
        state.is = state.is ^ state.hv;
        state.iZ = state.hO ^ state.iZ;
        state.iZ = state.gI | state.iZ;
        state.iZ = state.iQ ^ state.iZ;
        state.hs = state.iZ ^ state.hs;
        // gZ and hj take the two outputs of this block, gZ through hs and hj through jf, and both
        // of those include iZ.
        state.gZ = state.hs ^ state.gZ;
        state.jf = state.iZ ^ state.jf;
        state.hj = state.jf ^ state.hj;
        state.hV = state.iX & ~state.hV;
        state.hV = state.hC ^ state.hV;
        state.hU = state.hV ^ state.hU;
        state.hU = state.iq & ~state.hU;
        state.hU = state.hT ^ state.hU;
        // iB is accumulated from hU and combined with ir, hc and hM; hT and hV get the same iB &
        // ~ir, and hC and hV then the same value masked by hc.
        state.iB = state.hU ^ state.iB;
        state.hU = state.iB | state.hM;
        state.hT = state.iB & ~state.ir;
        state.hV = state.iB & ~state.ir;
        state.hC = state.hV & state.hc;
        state.hV = state.hV & state.hc;
        state.jf = state.hc | state.iB;
        state.jf = state.jf & ~state.gI;
        state.iZ = state.ir | state.iB;
        // With iZ = ir | iB, hs keeps the bits of hc outside iZ and iZ keeps those inside it, so
        // the two never overlap.
        state.hs = state.hc & ~state.iZ;
        state.iZ = state.hc & state.iZ;
        state.hx = state.iX & state.hx;
        state.hx = state.ib ^ state.hx;
        state.hx = state.hv & ~state.hx;
        state.hx = state.iW ^ state.hx;
        state.hx = state.iq & ~state.hx;
        state.hx = state.gg ^ state.hx;
        // iE is accumulated from hx and then paired with ga, gy and gG; the steps up to the gL
        // update combine these mainly with hZ and gi.
        state.iE = state.hx ^ state.iE;
        state.hx = state.iE & ~state.ga;
        state.hx = state.hx & ~state.iS;
        state.gg = state.iE | state.gy;
        state.iW = state.ga | state.gg;
        state.iW = state.gg ^ state.iW;
        state.iW = state.gG & state.iW;
        state.ib = state.gg & ~state.ga;
        state.ib = state.iE ^ state.ib;
        state.iQ = state.gG & state.ib;
        state.ib = state.ib & ~state.gG;
        state.hO = state.gg & ~state.ga;
        state.jb = state.gg & ~state.ga;
        state.iz = state.gg & ~state.gy;
        state.he = state.ga | state.iz;
        state.he = state.iE ^ state.he;
        state.iz = state.ga | state.iz;
        state.iz = state.iz | state.gG;
        state.gA = state.iE & ~state.gy;
        state.go = state.gA & ~state.ga;
        state.go = state.gy ^ state.go;
        state.gA = state.gA & ~state.ga;
        state.iO = state.iE & ~state.ga;
        state.hn = state.iE ^ state.gy;
        state.iY = state.hn & ~state.ga;
        state.gU = state.gG | state.iY;
        state.gU = state.he ^ state.gU;
        state.iY = state.iY & ~state.gG;
        state.iY = state.go ^ state.iY;
        state.jb = state.hn ^ state.jb;
        state.jb = state.jb & ~state.gG;
        state.jb = state.he ^ state.jb;
        state.jb = state.jb | state.hZ;
        state.ib = state.hn ^ state.ib;
        state.gA = state.hn ^ state.gA;
        state.go = state.gG & state.gA;
        state.go = state.hZ | state.go;
        state.go = state.gU ^ state.go;
        state.gA = state.gG & ~state.gA;
        state.gA = state.he ^ state.gA;
        state.jb = state.gA ^ state.jb;
        state.gA = state.iE & ~state.ga;
        state.gA = state.iE ^ state.gA;
        state.he = state.gA & ~state.gG;
        state.iW = state.gA ^ state.iW;
        state.gU = state.ga | state.iE;
        state.gU = state.gg ^ state.gU;
        state.gU = state.gU | state.gG;
        state.gU = state.ga ^ state.gU;
        state.gU = state.hZ | state.gU;
        state.gU = state.ib ^ state.gU;
        state.ib = state.iE & state.gy;
        state.gg = state.gy & ~state.ib;
        state.gg = state.ga | state.gg;
        state.hX = state.ib ^ state.ga;
        state.iQ = state.hX ^ state.iQ;
        state.iQ = state.iQ & ~state.hZ;
        state.he = state.ib ^ state.he;
        state.he = state.he & ~state.hZ;
        state.ib = state.gy & ~state.iE;
        state.hF = state.ib & ~state.gG;
        state.hF = state.gA ^ state.hF;
        state.hF = state.hF & ~state.hZ;
        state.hF = state.iW ^ state.hF;
        state.hF = state.gi & ~state.hF;
        state.iW = state.ib & ~state.ga;
        state.iz = state.iW ^ state.iz;
        state.iz = state.gi & state.iz;
        state.iz = state.jb ^ state.iz;
        state.gR = state.iz ^ state.gR;
        state.gg = state.ib ^ state.gg;
        state.gg = state.gG & ~state.gg;
        state.gg = state.hn ^ state.gg;
        state.iQ = state.gg ^ state.iQ;
        state.hF = state.iQ ^ state.hF;
        // gL is accumulated from hF, and gL with hj then gives hF = gL & hj, iQ = gL & ~hj, and gg
        // = hj ^ (gL & ~hj), which equals hj | gL.
        state.gL = state.hF ^ state.gL;
        state.hF = state.gL & state.hj;
        state.iQ = state.gL & ~state.hj;
        state.gg = state.gL & ~state.hj;
        state.gg = state.hj ^ state.gg;
        state.hO = state.ib ^ state.hO;
        state.hO = state.hO & ~state.gG;
        state.hO = state.hX ^ state.hO;
        state.he = state.hO ^ state.he;
        state.he = state.gi & ~state.he;
        state.he = state.gU ^ state.he;
        state.gF = state.he ^ state.gF;
        state.ib = state.ib ^ state.ga;
        state.ib = state.gG & ~state.ib;
        state.ib = state.ga ^ state.ib;
        state.ib = state.ib | state.hZ;
        state.ib = state.iY ^ state.ib;
        state.ib = state.gi & state.ib;
        state.ib = state.go ^ state.ib;
        state.iD = state.ib ^ state.iD;
        // fY is rebuilt from ie, iA, hi and hr and folded into iy; its old value has already been
        // read above, in ix, hw, gH, iY and go.
        state.fY = state.ie & ~state.fY;
        state.fY = state.iA ^ state.fY;
        state.fY = state.hi & ~state.fY;
        state.fY = state.hr ^ state.fY;
        state.iy = state.fY ^ state.iy;
        state.jk = state.iy ^ state.jk;
        state.jk = state.jk | state.gr;
        state.fY = state.iX & state.iy;
        // hr = je & iy makes hi = iy & ~hr equal to iy & ~je; iy=1, je=1 gives 0 and iy=1, je=0
        // gives 1.
        state.hr = state.je & state.iy;
        state.hi = state.iy & ~state.hr;
        state.iA = state.iX & ~state.hi;
        state.iA = state.hi ^ state.iA;
        state.iA = state.iA | state.gr;
        // hi = hr ^ (iX & ~hr) equals hr | iX before gr is cleared from it.
        state.hi = state.iX & ~state.hr;
        state.hi = state.hr ^ state.hi;
        state.hi = state.hi & ~state.gr;
        state.ie = state.gr & ~state.hr;
        state.ib = state.iX & ~state.hr;
        state.go = state.gr & state.hr;
        state.iY = state.iX & ~state.hr;
        state.he = state.iX & state.hr;
        state.he = state.iy ^ state.he;
        state.hW = state.he ^ state.hW;
        state.hW = state.im & state.hW;
        state.hi = state.he ^ state.hi;
        state.gU = state.iy & ~state.je;
        state.hO = state.iX & state.gU;
        state.hO = state.gU ^ state.hO;
        state.ie = state.hO ^ state.ie;
        state.ie = state.im & ~state.ie;
        state.hO = state.hO & ~state.gr;
        state.hX = state.iX & state.gU;
        state.hX = state.je ^ state.hX;
        state.ix = state.hX ^ state.ix;
        state.ix = state.im & ~state.ix;
        state.ix = state.hO ^ state.ix;
        state.ix = state.hv & ~state.ix;
        state.fY = state.gU ^ state.fY;
        state.jk = state.fY ^ state.jk;
        state.jk = state.im & ~state.jk;
        state.fY = state.iX & state.gU;
        state.fY = state.hr ^ state.fY;
        state.go = state.fY ^ state.go;
        state.go = state.im & ~state.go;
        state.go = state.hi ^ state.go;
        state.hi = state.gr & ~state.fY;
        state.hi = state.he ^ state.hi;
        state.jk = state.hi ^ state.jk;
        state.jk = state.hv & state.jk;
        state.hi = state.iy & ~state.gr;
        // he is reassigned to je ^ iy, and hr, hO and ib are then rebuilt from it against iX.
        state.he = state.je ^ state.iy;
        state.hr = state.iX & ~state.he;
        state.hO = state.he ^ state.iX;
        state.iA = state.hO ^ state.iA;
        state.hO = state.iX & ~state.he;
        state.hO = state.gU ^ state.hO;
        state.hO = state.hO ^ state.gr;
        state.ib = state.he ^ state.ib;
        state.jd = state.ib ^ state.jd;
        state.hW = state.jd ^ state.hW;
        state.hW = state.hv & ~state.hW;
        state.jd = state.gr & ~state.iy;
        state.jd = state.fY ^ state.jd;
        state.jd = state.im & state.jd;
        state.fY = state.iy | state.je;
        state.iY = state.fY ^ state.iY;
        state.hi = state.iY ^ state.hi;
        state.jd = state.hi ^ state.jd;
        state.jk = state.jd ^ state.jk;
        // gw is accumulated from jk; from here on gw is paired with ga, iE, iS, gM, hG and jc, and
        // this part ends by building hn.
        state.gw = state.jk ^ state.gw;
        // gw ^ (gw & ~hG) reduces to gw & hG; for gw=1 it gives 1 when hG=1 and 0 when hG=0.
        state.jk = state.gw & ~state.hG;
        state.jk = state.gw ^ state.jk;
        state.jk = state.hw | state.jk;
        state.jd = state.gw ^ state.ga;
        state.hi = state.iE & state.jd;
        state.hi = state.ga ^ state.hi;
        state.iY = state.jd ^ state.iE;
        state.ib = state.iS | state.jd;
        state.he = state.iE & state.jd;
        state.gU = state.iE & state.gw;
        state.hX = state.ga | state.gw;
        state.hX = state.iE & ~state.hX;
        state.hX = state.hX & ~state.iS;
        state.hn = state.gw & state.ga;
        state.iz = state.iE & state.hn;
        state.iz = state.hn ^ state.iz;
        state.ib = state.iz ^ state.ib;
        state.ib = state.gM & ~state.ib;
        state.ib = state.gE | state.ib;
        state.iz = state.iz & ~state.iS;
        state.jb = state.iS | state.hn;
        state.jb = state.iY ^ state.jb;
        state.hn = state.hn & ~state.iS;
        state.hn = state.hi ^ state.hn;
        state.hn = state.gM & ~state.hn;
        // iY = gw & ~jc is the shared term for iW, gA, hB and, through hB, gq, all of which also
        // mix in hG.
        state.iY = state.gw & ~state.jc;
        state.iW = state.iY ^ state.hG;
        state.iW = state.iW & ~state.hw;
        // (hG | iY) ^ iY equals hG & ~iY, so gA is set only where hG is set and iY is not.
        state.gA = state.hG | state.iY;
        state.gA = state.iY ^ state.gA;
        state.iW = state.gA ^ state.iW;
        state.gA = state.iY & ~state.hG;
        state.hB = state.jc | state.iY;
        state.hk = state.hB & ~state.hG;
        state.gq = state.hB ^ state.hG;
        state.io = state.hw | state.gq;
        state.io = state.hk ^ state.io;
        state.io = state.io & ~state.gE;
        state.hB = state.hB & ~state.hG;
        state.iJ = state.gw & ~state.hG;
        state.hP = state.hG | state.gw;
        state.hR = state.gw & ~state.hG;
        state.hu = state.ga & ~state.gw;
        state.hX = state.hu ^ state.hX;
        state.hn = state.hX ^ state.hn;
        state.hn = state.hn & ~state.gE;
        state.hX = state.iE & state.hu;
        state.hX = state.hX & ~state.iS;
        state.ip = state.iS & state.hu;
        state.hu = state.ga & ~state.hu;
        state.he = state.hu ^ state.he;
        state.gx = state.iE & ~state.hu;
        state.gx = state.jd ^ state.gx;
        state.gx = state.iS | state.gx;
        state.gU = state.hu ^ state.gU;
        state.hu = state.iE & ~state.gw;
        state.iz = state.hu ^ state.iz;
        state.iz = state.gM & ~state.iz;
        state.iz = state.jb ^ state.iz;
        state.hn = state.iz ^ state.hn;
        // hn ends with an XOR of gr; hn and is are then combined into iz, jb, hu, iF and jo before
        // iX is updated.
        state.hn = state.hn ^ state.gr;
        state.iz = state.hn & ~state.is;
        // is ^ (hn & is) equals is & ~hn, while iF = is ^ (hn & ~is) equals is | hn. For hn=1,
        // is=0 that gives jb=0 and iF=1.
        state.jb = state.hn & state.is;
        state.jb = state.is ^ state.jb;
        state.hu = state.hn & state.is;
        state.iF = state.hn & ~state.is;
        state.iF = state.is ^ state.iF;
        state.jo = state.hn & state.is;
        state.hD = state.gw ^ state.jc;
        state.hR = state.hD ^ state.hR;
        state.jn = state.hR & ~state.hw;
        state.jn = state.gE | state.jn;
        state.hD = state.hD ^ state.hG;
        state.gV = state.hD ^ state.gV;
        state.hD = state.jc & ~state.gw;
        state.jl = state.hG | state.hD;
        state.hN = state.jl ^ state.hN;
        state.jl = state.hN & ~state.gE;
        state.jl = state.hN ^ state.jl;
        state.jl = state.jh & ~state.jl;
        state.iJ = state.hD ^ state.iJ;
        state.jk = state.iJ ^ state.jk;
        state.jk = state.gE | state.jk;
        state.jk = state.gV ^ state.jk;
        state.jl = state.jk ^ state.jl;
        state.gN = state.jl ^ state.gN;
        state.iJ = state.hw & ~state.iJ;
        state.iJ = state.gE | state.iJ;
        state.hB = state.hD ^ state.hB;
        state.jl = state.hD ^ state.hG;
        state.jl = state.hw & ~state.jl;
        state.jl = state.hR ^ state.jl;
        state.iJ = state.jl ^ state.iJ;
        state.gA = state.hD ^ state.gA;
        state.hS = state.gA ^ state.hS;
        state.jn = state.hS ^ state.jn;
        // hD had been set to jc & ~gw, so jc & ~hD here yields jc & gw before it is XORed into fZ.
        state.hD = state.jc & ~state.hD;
        state.fZ = state.hD ^ state.fZ;
        state.fZ = state.hw & state.fZ;
        state.fZ = state.hk ^ state.fZ;
        state.io = state.fZ ^ state.io;
        state.io = state.io & ~state.jh;
        state.io = state.iJ ^ state.io;
        // iX is accumulated from io here, and each later step reads this new iX; io is then
        // reused, first as is & ~iX for hu and then as iX ^ is, the shared term for fZ, hk and hS.
        state.iX = state.io ^ state.iX;
        state.io = state.is & ~state.iX;
        state.hu = state.io ^ state.hu;
        state.io = state.iX ^ state.is;
        state.fZ = state.hn & state.io;
        state.fZ = state.iX ^ state.fZ;
        state.hk = state.hn & state.io;
        state.hk = state.is ^ state.hk;
        state.hS = state.hn & state.io;
        state.gA = state.gF & ~state.iX;
        state.jl = state.iX & state.is;
        state.hR = state.hn & ~state.jl;
        state.jk = state.is & ~state.jl;
        state.jk = state.hn & ~state.jk;
        state.gV = state.gF & state.iX;
        // hN = iX | is is the base for hg, jo, ge, jp, jq, hR, jr and js, each mixing it with hn
        // or with a word already built from hn.
        state.hN = state.iX | state.is;
        state.hg = state.hn & state.hN;
        state.hg = state.io ^ state.hg;
        state.jo = state.hN ^ state.jo;
        state.ge = state.hn & ~state.hN;
        state.jp = state.hn & state.hN;
        state.jp = state.is ^ state.jp;
        state.jq = state.hN ^ state.hn;
        state.hR = state.hN ^ state.hR;
        state.jr = state.hN & ~state.is;
        state.jr = state.hn & ~state.jr;
        state.js = state.hn & ~state.hN;
        state.js = state.iX ^ state.js;
        state.jt = state.iX & ~state.is;
        state.hS = state.jt ^ state.hS;
        state.ju = state.hn & state.jt;
        state.jk = state.jt ^ state.jk;
        state.jt = state.hn & state.jt;
        state.jt = state.hN ^ state.jt;
        state.hP = state.hD ^ state.hP;
        state.hD = state.hP & ~state.hw;
        state.hD = state.hB ^ state.hD;
        state.hD = state.gE | state.hD;
        state.hP = state.hP & ~state.hw;
        state.hP = state.hG ^ state.hP;
        state.hP = state.gE | state.hP;
        state.hP = state.iW ^ state.hP;
        state.hP = state.jh & state.hP;
        state.hP = state.jn ^ state.hP;
        // hE receives its second XOR of the call here, from hP, so its final value reflects both
        // the first steps and the last part of the network.
        state.hE = state.hP ^ state.hE;
        // hP is reused as gw & ~ga and, with iE, iS and gM, produces jn, hB, gU and hX; that chain
        // ends by XORing hB into gn.
        state.hP = state.gw & ~state.ga;
        state.jn = state.iE & state.hP;
        state.jn = state.hP ^ state.jn;
        state.iW = state.gM & ~state.jn;
        state.hB = state.iS | state.hP;
        state.hB = state.gU ^ state.hB;
        state.hB = state.gM & state.hB;
        state.hB = state.jn ^ state.hB;
        state.hB = state.gE | state.hB;
        state.jn = state.iE & ~state.hP;
        state.gU = state.ga | state.hP;
        state.jv = state.gU ^ state.iE;
        state.hX = state.jv ^ state.hX;
        state.hX = state.gM & state.hX;
        state.jn = state.gU ^ state.jn;
        state.jn = state.jn & ~state.iS;
        state.jn = state.he ^ state.jn;
        state.hx = state.gU ^ state.hx;
        // gU = hP ^ (iE & ~hP) equals hP | iE; it is then masked by iS and XORed with jd before
        // joining iW.
        state.gU = state.iE & ~state.hP;
        state.gU = state.hP ^ state.gU;
        state.gU = state.gU & state.iS;
        state.gU = state.jd ^ state.gU;
        state.iW = state.gU ^ state.iW;
        state.hB = state.iW ^ state.hB;
        state.gn = state.hB ^ state.gn;
        // hB is rebuilt one last time from gw & ~hG, iY, hw and gq, and the method ends with this
        // value left in hB.
        state.hB = state.gw & ~state.hG;
        state.hB = state.iY ^ state.hB;
        state.hB = state.hw | state.hB;
        state.hB = state.gq ^ state.hB;
    }

    // The second argument is not used.
    public BitslicePermutation(f state, RoundParams roundsLabel)
    {
        // Delegates to the private constructor, so both ways of building an instance keep the
        // state reference in the same way.
        this(state);
    }
}
