/*
 * Applies one fixed, straight-line network of bitwise AND, OR, XOR and AND-NOT steps to words held
 * in a state object that is handed in at construction and kept by reference. processBlock is the
 * only method; it reads and writes only that object's fields, so its effect is visible to any
 * other code holding the same object, and calling it again runs the same network over the updated
 * words. Because every step is bitwise, bit i of each result depends only on bit i of its
 * operands, so the words act as independent lanes of one boolean circuit. Many fields double as
 * scratch slots, so the order of the assignments decides which value each read sees.
 */
package unnamed;

import com.google.android.gms.internal.f;

/**
 * Holds nothing but the reference to the state object and takes no copy of it, so two instances
 * built on the same object mutate the same words; interleaved calls to processBlock would see each
 * other's scratch values, since no step is synchronized.
 */
public final class BitslicePermutation2 implements BlockTransform {
    /**
     * Set once by a constructor and never checked for null; a null reference surfaces as a
     * NullPointerException at the first field read in processBlock.
     */
    final f state;

    /**
     * Stores the reference exactly as given; the public constructor delegates here.
     */
    private BitslicePermutation2(f state) {
        this.state = state;
    }

    // Mixes the bit-sliced words held in the shared state; the byte arrays are not read or written.
    @Override
    public void processBlock(byte[] input, byte[] output) {

        // These three steps compute hD = iJ ^ (jh & ~(hB ^ hD)), using hD itself as the scratch
        // slot. Per bit: where hB and hD agree, hB ^ hD is 0, its complement is 1, and the result
        // is iJ ^ jh; where they differ the AND gives 0 and the result is just iJ. For hB=1, hD=1,
        // jh=1, iJ=0 the bit becomes 1.
        state.hD = state.hB ^ state.hD;
        state.hD = state.jh & ~state.hD;
        state.hD = state.iJ ^ state.hD;

        // gD is XOR-updated with the word just built and is never reassigned afterwards, so every
        // later read of gD sees this value. The shape X = expr ^ X recurs for many fields, and
        // each such line is where that field takes its new value for the rest of the method.
        state.gD = state.hD ^ state.gD;

        // hD is overwritten with gn | gD, so the mixed value above is consumed only by the gD
        // update; this value is then held untouched until it is folded with jv much further down.
        state.hD = state.gn | state.gD;

        // iJ and hB are reused as scratch here; their incoming values were already consumed in the
        // hD steps above, so moving these lines earlier would change hD and gD.
        state.iJ = state.hj | state.gD;
        state.hB = state.gD & state.hj;
        state.gq = state.gL & state.hB;

        state.iY = state.hj ^ state.gD;

        state.iW = state.gL & ~state.iY;
        state.iW = state.iJ ^ state.iW;

        // gL & iY XORed back into iY leaves iY & ~gL: for iY=1, gL=0 the bit is 1, and wherever gL
        // is 1 the result is 0 whatever iY was.
        state.gU = state.gL & state.iY;
        state.gU = state.iY ^ state.gU;

        state.jd = state.gL & ~state.iY;

        state.hP = state.iY ^ state.gL;

        state.he = state.gL & ~state.gD;

        state.jv = state.gL & state.gD;
        state.jv = state.iJ ^ state.jv;

        state.iJ = state.gL & state.gD;
        state.iJ = state.hB ^ state.iJ;

        state.hB = state.gD & state.gn;

        state.jw = state.hj & ~state.gD;
        state.jx = state.gL & ~state.jw;

        // With jw = hj & ~gD, jw | gD equals hj | gD: a bit set in gD stays set, and a bit clear
        // in gD takes hj. iQ is XOR-updated with this word just below.
        state.jy = state.jw | state.gD;

        state.jz = state.gL & state.jy;
        state.jz = state.jw ^ state.jz;

        state.iQ = state.jy ^ state.iQ;

        // jy becomes iY ^ (gL & (hj | gD)); iY here still holds hj ^ gD and is replaced two lines
        // later, so this line must stay before that reload.
        state.jy = state.gL & state.jy;
        state.jy = state.iY ^ state.jy;

        state.jw = state.gL & ~state.jw;

        state.iY = state.gL & state.gD;
        state.iY = state.hj ^ state.iY;

        state.jA = state.gL & ~state.gD;
        state.jB = state.gD & ~state.hj;
        // gD & ~(gD & ~hj) reduces to gD & hj: for gD=1, hj=1, jB is 0 and jC is 1; for gD=1,
        // hj=0, jB is 1 and jC is 0.
        state.jC = state.gD & ~state.jB;
        state.jx = state.jC ^ state.jx;
        // hF gains gD & hj by XOR here, is masked to gT & ~hF once gT has its update, and takes
        // one more XOR before it is read.
        state.hF = state.jC ^ state.hF;

        // x ^ (gL & ~x) equals x | gL, so jC becomes jB | gL: a bit set in jB is kept, otherwise
        // gL supplies it.
        state.jC = state.gL & ~state.jB;
        state.jC = state.jB ^ state.jC;

        state.jA = state.jB ^ state.jA;

        state.jD = state.gL & ~state.jB;
        state.jD = state.gD ^ state.jD;

        state.jE = state.jB ^ state.gL;

        // iO takes an XOR update from gw's incoming value; both the jF chain and the ip chain
        // below read this new iO.
        state.iO = state.gw ^ state.iO;
        state.jF = state.iO & state.iS;

        // jF ends as jn ^ (gM & ~(hi ^ (iO & iS))) and is folded into ib, whose new value in turn
        // updates gJ; gJ is then paired with gf once gf has its update.
        state.jF = state.hi ^ state.jF;
        state.jF = state.gM & ~state.jF;
        state.jF = state.jn ^ state.jF;
        state.ib = state.jF ^ state.ib;

        state.gJ = state.ib ^ state.gJ;

        // The ip chain ends as hX ^ ((hx ^ (gM & ~(iO ^ ip))) & ~gE), with hX first updated by gx,
        // itself updated by iO; gE is read here before its own update much later, so this step
        // sees the incoming gE.
        state.ip = state.iO ^ state.ip;
        state.ip = state.gM & ~state.ip;
        state.ip = state.hx ^ state.ip;
        state.ip = state.ip & ~state.gE;
        state.gx = state.iO ^ state.gx;
        state.hX = state.gx ^ state.hX;
        state.ip = state.hX ^ state.ip;

        state.hJ = state.ip ^ state.hJ;

        // fY has the bits of iy cleared; this masked fY is read by the jm update here, by the gr
        // chain and by the hr update, and fY is reused as scratch only after all three.
        state.fY = state.fY & ~state.iy;
        state.jm = state.fY ^ state.jm;
        state.ie = state.jm ^ state.ie;
        state.ie = state.hv & ~state.ie;

        // gO is XOR-updated with go ^ (hv & ~(ie ^ jm)); ie is built from its incoming value first
        // and only afterwards reloaded as iV ^ gO, so the lines around the gO update cannot be
        // swapped.
        state.ie = state.go ^ state.ie;
        state.gO = state.ie ^ state.gO;
        state.ie = state.iV ^ state.gO;

        // hA keeps the bits of gO where its incoming value is 0; that word feeds the iN chain
        // below.
        state.hA = state.gO & ~state.hA;


        // iK becomes gy & ~(iU ^ (gO & iK)); iU is read here with its incoming value before it is
        // overwritten on the next line.
        state.iK = state.gO & state.iK;
        state.iK = state.iU ^ state.iK;
        state.iK = state.gy & ~state.iK;

        state.iU = state.gO & ~state.gG;
        state.iU = state.gl ^ state.iU;
        state.iU = state.gy & state.iU;

        state.gl = state.gO & state.gW;
        state.gl = state.hf ^ state.gl;

        // iN ends as it | (hA ^ (gy & gO & iN)); wherever it is 1 the resulting bit is 1
        // regardless of the other operands.
        state.iN = state.gO & state.iN;
        state.iN = state.gy & state.iN;
        state.iN = state.hA ^ state.iN;
        state.iN = state.it | state.iN;

        state.hy = state.gO & state.hy;
        state.hy = state.iH ^ state.hy;

        state.gz = state.gO & state.gz;
        state.gz = state.gy & ~state.gz;

        // ji ends as it | (hy ^ (gy & ~(iV ^ (gO & ~ji)))), then takes iK ^ gY by XOR, and the
        // total is XORed into gf; gf and gJ then drive the masks built just below.
        state.ji = state.gO & ~state.ji;
        state.ji = state.iV ^ state.ji;
        state.ji = state.gy & ~state.ji;
        state.ji = state.hy ^ state.ji;
        state.ji = state.it | state.ji;
        state.gY = state.gO & ~state.gY;
        state.gY = state.iG ^ state.gY;
        state.iK = state.gY ^ state.iK;
        state.ji = state.iK ^ state.ji;
        state.gf = state.ji ^ state.gf;

        state.hB = state.gf & ~state.hB;
        // With gf updated, these lines form the two-input combinations of gf and gJ: gf & ~gJ in
        // ji, gJ | gf in iK, gf & gJ in iG, and gJ & ~gf in hy. gY = (gJ | gf) & ~gJ reduces to gf
        // & ~gJ, the same word as ji. hB, masked just above, still held gD & gn from the start.
        state.ji = state.gf & ~state.gJ;
        state.iK = state.gJ | state.gf;
        state.gY = state.iK & ~state.gJ;
        state.iG = state.gf & state.gJ;
        state.hy = state.gJ & ~state.gf;
        state.hz = state.gO & state.hz;
        state.hz = state.ia ^ state.hz;
        state.iU = state.hz ^ state.iU;
        state.iU = state.it | state.iU;
        // if__2 ends as gl ^ (gy & (il ^ (gO & ~if__2))) and joins iU, whose total then updates
        // gT.
        state.if__2 = state.gO & ~state.if__2;
        state.if__2 = state.il ^ state.if__2;
        state.if__2 = state.gy & state.if__2;
        state.if__2 = state.gl ^ state.if__2;
        state.iU = state.if__2 ^ state.iU;
        state.gT = state.iU ^ state.gT;
        // gT has just taken its update, and hF becomes gT & ~hF at once; later reads of hF see
        // this masked value plus one more XOR.
        state.hF = state.gT & ~state.hF;
        state.jj = state.gO & state.jj;
        state.jj = state.gH ^ state.jj;
        state.jj = state.gy & state.jj;
        state.jj = state.ie ^ state.jj;

        state.iL = state.gO & ~state.iL;
        state.iL = state.in ^ state.iL;
        state.ht = state.gO & ~state.ht;
        state.ht = state.hp ^ state.ht;
        state.ht = state.gy & ~state.ht;
        state.ht = state.iL ^ state.ht;
        state.ht = state.ht & ~state.it;
        state.ht = state.jj ^ state.ht;
        // je takes an XOR update from ht, and ht is immediately reloaded as je | iD, so the
        // updated je must be in place first; every bit set in iD is 1 in the new ht.
        state.je = state.ht ^ state.je;
        state.ht = state.je | state.iD;
        // gb keeps only the bits where gO is 0, using gb's incoming value; the result feeds gz,
        // then iN, which is folded into gt.
        state.gb = state.gb & ~state.gO;
        state.gb = state.iH ^ state.gb;
        state.gz = state.gb ^ state.gz;
        state.iN = state.gz ^ state.iN;
        state.gt = state.iN ^ state.gt;
        state.gr = state.gr & ~state.fY;
        state.gr = state.im & ~state.gr;
        state.gr = state.iA ^ state.gr;
        state.ix = state.gr ^ state.ix;
        // gK takes its first XOR update here, from the gr and ix chain; every read of gK until its
        // second update further down sees this value.
        state.gK = state.ix ^ state.gK;
        state.ix = state.gK & ~state.hm;
        state.ix = state.gP ^ state.ix;
        // gr and ix split one word by ha: gr keeps the bits of ix where ha is 0, then ix is
        // widened to ha | ix, so gr must be taken before ix is overwritten.
        state.gr = state.ix & ~state.ha;
        state.ix = state.ha | state.ix;
        state.iA = state.ja ^ state.gK;
        state.iN = state.iA & ~state.ha;
        state.ig = state.iA ^ state.ig;
        state.gz = state.iu ^ state.gK;
        state.gz = state.gz & ~state.ha;
        state.gb = state.gK & state.jh;
        state.gb = state.gP ^ state.gb;
        // hI, and below it iM, hK, iT and hd, are first ORed with gK, so any bit set in gK is
        // forced to 1 before the XOR that follows.
        state.hI = state.hI | state.gK;
        state.hI = state.gp ^ state.hI;
        state.iM = state.gK | state.iM;
        state.iM = state.hY ^ state.iM;
        state.iM = state.iB | state.iM;
        // hd is only read here; it keeps its incoming value until it is ORed with gK further down.
        state.hY = state.hd ^ state.gK;
        state.hU = state.hY ^ state.hU;

        // hY is rebuilt as ja ^ (gK & ~jh); its previous value hd ^ gK was needed only for the hU
        // update just above.
        state.hY = state.gK & ~state.jh;
        state.hY = state.ja ^ state.hY;


        state.hK = state.hK | state.gK;
        state.hK = state.hQ ^ state.hK;
        state.gp = state.ho | state.gK;
        state.gp = state.iB | state.gp;
        state.iH = state.gK & state.gP;
        state.jj = state.iH & ~state.ha;
        state.iL = state.gK & state.gC;
        state.iL = state.gC ^ state.iL;
        state.iN = state.iL ^ state.iN;
        state.iL = state.gK & ~state.hL;
        state.iL = state.gP ^ state.iL;
        state.gr = state.iL ^ state.gr;
        state.gr = state.hw | state.gr;
        state.iP = state.gK & state.iP;
        state.iP = state.iv ^ state.iP;
        // This chain folds hU ^ (hc & ~(ii ^ ((hM ^ (iC & ~gK)) & ~iB))) into ih, where hU is the
        // word built from hY above; iC is read with its incoming value and is read once more,
        // still unchanged, before it is rebuilt.
        state.iL = state.iC & ~state.gK;
        state.iL = state.hM ^ state.iL;
        state.iL = state.iL & ~state.iB;
        state.iL = state.ii ^ state.iL;
        state.iL = state.hc & ~state.iL;
        state.iL = state.hU ^ state.iL;
        state.ih = state.iL ^ state.ih;
        state.iL = state.gK & state.gC;
        state.iL = state.iL & ~state.ha;
        // hU is rebuilt as gS | (gb ^ ((hY ^ ((gP ^ (gK & ~gC)) & ~ha)) & ~hw)); gb here is still
        // gP ^ (gK & jh), and every bit set in gS is 1 in the result.
        state.hU = state.gK & ~state.gC;
        state.hU = state.gP ^ state.hU;
        state.hU = state.hU & ~state.ha;
        state.hU = state.hY ^ state.hU;
        state.hU = state.hU & ~state.hw;
        state.hU = state.gb ^ state.hU;
        state.hU = state.gS | state.hU;
        // gb is reused twice in a row: first for gK & iv feeding gp, then for iI ^ (gK & ~jh)
        // feeding hY and iL; this second value is also read by the iu chain much further down.
        state.gb = state.gK & state.iv;
        state.gp = state.gb ^ state.gp;
        state.gp = state.hc & state.gp;
        state.gb = state.gK & ~state.jh;
        state.gb = state.iI ^ state.gb;
        state.hY = state.ha | state.gb;
        state.iL = state.gb ^ state.iL;
        state.iT = state.iT | state.gK;
        state.iT = state.hH ^ state.iT;
        state.iT = state.iT & ~state.iB;
        state.iT = state.hI ^ state.iT;
        // gz ends as gS | (iN ^ (hw | (hI ^ gz))), where gz still holds (iu ^ gK) & ~ha and hI is
        // rebuilt here as iI ^ (gK & jh).
        state.hI = state.gK & state.jh;
        state.hI = state.iI ^ state.hI;
        state.gz = state.hI ^ state.gz;
        state.gz = state.hw | state.gz;
        state.gz = state.iN ^ state.gz;
        state.gz = state.gz | state.gS;
        state.iN = state.gK & state.ja;
        state.iN = state.iI ^ state.iN;
        state.hl = state.gK & state.hl;
        state.hl = state.hq ^ state.hl;
        state.iM = state.hl ^ state.iM;
        state.hl = state.gK & ~state.iI;
        state.hl = state.ja ^ state.hl;
        state.iR = state.hl ^ state.iR;
        state.jj = state.hl ^ state.jj;
        state.jj = state.jj & ~state.hw;
        // hd ends as iM ^ (hc & (hK ^ (iB | (hq ^ (hd | gK))))) and is XORed into gX; the slot is
        // reused at once for gK & gC, so the gX update must come first.
        state.hd = state.hd | state.gK;
        state.hd = state.hq ^ state.hd;
        state.hd = state.iB | state.hd;
        state.hd = state.hK ^ state.hd;
        state.hd = state.hc & state.hd;
        state.hd = state.iM ^ state.hd;
        state.gX = state.hd ^ state.gX;
        state.hd = state.gK & state.gC;
        state.hd = state.hL ^ state.hd;
        // hL's incoming value enters only through hd, built on the line above as hL ^ (gK & gC);
        // hd is widened with ha only after this line, so the two uses see different hd values.
        state.hL = state.ha & ~state.hd;
        state.hL = state.hl ^ state.hL;
        state.hL = state.hL & ~state.hw;
        state.hL = state.iL ^ state.hL;
        state.hL = state.gS | state.hL;
        state.hd = state.ha | state.hd;
        state.hd = state.iH ^ state.hd;
        state.hd = state.hw | state.hd;
        state.hd = state.iR ^ state.hd;
        state.hd = state.hd & ~state.gS;
        state.iR = state.gK & ~state.hm;
        state.iR = state.ha | state.iR;
        state.iR = state.iN ^ state.iR;
        // gr takes iR = iN ^ (ha | (gK & ~hm)), hU takes gr, gh is XOR-updated with hU, and hU is
        // reused as gh ^ iD; the gh update must stay between the two hU lines.
        state.gr = state.iR ^ state.gr;
        state.hU = state.gr ^ state.hU;
        state.gh = state.hU ^ state.gh;
        state.hU = state.gh ^ state.iD;

        state.gr = state.hU & ~state.hj;
        // These words split iD against the new gh: iR and iH both get iD & ~gh, iN is that word
        // masked by hj, and iL = gh ^ (iD & gh) reduces to gh & ~iD. For iD=1, gh=0 iR and iH are
        // 1 and iL is 0; for iD=0, gh=1 only iL is 1.
        state.iR = state.iD & ~state.gh;
        state.iN = state.iR & state.hj;
        state.iH = state.iD & ~state.gh;
        state.iL = state.iD & state.gh;
        state.iL = state.gh ^ state.iL;
        state.gr = state.iL ^ state.gr;
        state.gr = state.hJ & ~state.gr;
        // iC becomes iT ^ (hc & ~(iP ^ (iB | (iv ^ (gK & ~iC))))), using iP as rebuilt from gK and
        // iv above, and is XORed into hb; hb then masks the words derived from gD, hj and gL at
        // the start.
        state.iC = state.gK & ~state.iC;
        state.iC = state.iv ^ state.iC;
        state.iC = state.iB | state.iC;
        state.iC = state.iP ^ state.iC;
        state.iC = state.hc & ~state.iC;
        state.iC = state.iT ^ state.iC;
        state.hb = state.iC ^ state.hb;
        // The gD-side words are now combined with hb and gT and gated by hJ; iJ is rebuilt from iW
        // and jw, gated to hJ & ~iJ and XORed with hF before it updates hG.
        state.iJ = state.iJ & state.hb;
        state.iJ = state.iW ^ state.iJ;
        state.iJ = state.gT & ~state.iJ;
        state.jw = state.hb | state.jw;
        state.jw = state.iW ^ state.jw;
        state.hF = state.jw ^ state.hF;
        state.he = state.he & ~state.hb;
        state.he = state.iQ ^ state.he;
        state.he = state.gT & state.he;
        // jw is reused: its previous value (hb | jw) ^ iW has just gone into hF, so this reload
        // must follow that line.
        state.jw = state.jx & state.hb;
        state.jw = state.jd ^ state.jw;
        state.iJ = state.jw ^ state.iJ;
        state.iJ = state.hJ & ~state.iJ;
        state.iJ = state.hF ^ state.iJ;
        state.hG = state.iJ ^ state.hG;
        state.iJ = state.hb & state.iQ;
        state.iJ = state.hj ^ state.iJ;
        state.jE = state.hb & ~state.jE;
        state.jE = state.gg ^ state.jE;
        state.jE = state.gT & ~state.jE;
        state.jB = state.jB & state.hb;
        state.jB = state.jz ^ state.jB;
        state.jB = state.gT & ~state.jB;
        state.jB = state.iJ ^ state.jB;
        state.iJ = state.jA & state.hb;
        state.iJ = state.jC ^ state.iJ;
        state.iJ = state.gT & state.iJ;
        state.jC = state.hb | state.hj;
        state.jC = state.hP ^ state.jC;
        state.jz = state.hb & ~state.hP;
        state.jz = state.iY ^ state.jz;
        state.jz = state.gT & state.jz;
        state.jz = state.jC ^ state.jz;
        state.jD = state.jD & ~state.hb;
        state.jD = state.iQ ^ state.jD;
        state.jx = state.hb & ~state.jx;
        state.jx = state.hj ^ state.jx;
        // jE ends as (jz ^ (hJ & ~(jx ^ jE))) ^ hc; the result stays in jE, is never reassigned
        // afterwards and is paired with gu and gm further on.
        state.jE = state.jx ^ state.jE;
        state.jE = state.hJ & ~state.jE;
        state.jE = state.jz ^ state.jE;
        state.jE = state.jE ^ state.hc;
        state.jv = state.hb & ~state.jv;
        state.jv = state.hP ^ state.jv;
        state.he = state.jv ^ state.he;
        state.gq = state.gq & state.hb;
        state.gq = state.gU ^ state.gq;
        state.iJ = state.gq ^ state.iJ;
        state.iJ = state.hJ & ~state.iJ;
        state.iJ = state.jB ^ state.iJ;
        // gi is XOR-updated here and is not read again in this method.
        state.gi = state.iJ ^ state.gi;
        state.jA = state.jA & state.hb;
        state.jA = state.jy ^ state.jA;
        state.jA = state.gT & ~state.jA;
        state.jA = state.jD ^ state.jA;
        state.jA = state.hJ & state.jA;
        state.jA = state.he ^ state.jA;
        // it takes its XOR update here; the reads of it near gO's first update used its incoming
        // value, while the reads in the gO/gy section below see this one.
        state.it = state.jA ^ state.it;
        // hQ reads ho before ho is overwritten on the next line; swapping the two would feed the
        // new ho into hQ.
        state.hQ = state.gK & ~state.hQ;
        state.hQ = state.ho ^ state.hQ;
        state.hQ = state.hQ & ~state.iB;
        state.ho = state.gK & ~state.gC;
        state.ho = state.iI ^ state.ho;
        state.ho = state.ho & state.ha;
        state.ho = state.iA ^ state.ho;
        state.iA = state.gK & ~state.jh;
        state.iA = state.iu ^ state.iA;
        state.hY = state.iA ^ state.hY;
        state.jj = state.hY ^ state.jj;
        state.hd = state.jj ^ state.hd;
        // iy is XOR-updated with the hd chain; its earlier read, clearing bits of fY, used the
        // incoming value, and the im section below sees this one.
        state.iy = state.hd ^ state.iy;
        state.iu = state.gK & state.iu;
        state.iu = state.gC ^ state.iu;
        state.iu = state.ha | state.iu;
        state.iu = state.gb ^ state.iu;
        state.iu = state.iu & ~state.hw;
        state.iu = state.ho ^ state.iu;
        state.hL = state.iu ^ state.hL;
        state.iq = state.hL ^ state.iq;
        state.hL = state.iq | state.gF;
        state.iu = state.iX & ~state.iq;
        state.hm = state.gK & ~state.hm;
        state.hm = state.iw ^ state.hm;
        state.ix = state.hm ^ state.ix;
        state.ix = state.hw | state.ix;
        state.ix = state.ig ^ state.ix;
        state.gz = state.ix ^ state.gz;
        state.hh = state.gz ^ state.hh;
        // hh has just taken its update, and these lines split it against the gf/gJ masks. For
        // example gb = iG ^ (hh & hy): for gf=1, gJ=1, iG is 1 and hy is 0, so the bit is 1
        // whatever hh is.
        state.gz = state.hh & ~state.gf;
        state.ix = state.hh & state.gf;
        state.ix = state.gJ ^ state.ix;
        state.ig = state.hh & state.iG;
        state.hm = state.hh & state.gf;
        state.hm = state.iK ^ state.hm;
        state.iw = state.gD & ~state.hh;
        state.ho = state.hh & ~state.gn;
        state.gb = state.hh & state.hy;
        state.gb = state.iG ^ state.gb;
        state.hd = state.hh & ~state.gf;
        state.hd = state.iG ^ state.hd;
        state.jj = state.hh & ~state.gJ;
        state.jj = state.iK ^ state.jj;
        state.hY = state.gY ^ state.hh;
        state.iA = state.hh | state.gD;
        // iA = hh | gD, so iI = iA & ~gD reduces to hh & ~gD; likewise jD = hh & gD and jy = gD &
        // ~jD, which reduces to gD & ~hh, the same word already held in iw.
        state.iI = state.iA & ~state.gD;
        state.jA = state.gn | state.iA;
        state.he = state.iA & ~state.gn;
        state.jD = state.hh & state.gD;
        state.jy = state.gD & ~state.jD;
        state.iJ = state.jy & ~state.gn;
        state.jB = state.gn | state.jy;
        state.gq = state.iK ^ state.hh;
        state.gU = state.hh & state.gf;
        state.jv = state.hh ^ state.gD;
        state.hP = state.hh & ~state.iG;
        state.hP = state.gf ^ state.hP;
        state.gY = state.hh & ~state.gY;
        state.gY = state.gJ ^ state.gY;
        state.jz = state.hh & state.hy;
        state.jz = state.gf ^ state.jz;
        state.jx = state.hh & ~state.gD;
        state.jx = state.jx & ~state.gn;
        state.iQ = state.hh & state.ji;
        state.iQ = state.iG ^ state.iQ;
        state.jC = state.hh & state.gf;
        state.jC = state.iG ^ state.jC;

        // iG is reused as ii ^ (gK & ~gC) only after its gf & gJ value has been consumed by the hh
        // masks above; the chain then updates gB.
        state.iG = state.gK & ~state.gC;
        state.iG = state.ii ^ state.iG;
        state.hQ = state.iG ^ state.hQ;
        state.gp = state.hQ ^ state.gp;
        state.gB = state.gp ^ state.gB;

        // With gB updated, the hh-derived masks are split by gB, cleared where gZ is set and gated
        // by gR; the results are XORed into ga, jc, gc and gu in turn.
        state.gp = state.gB & ~state.gf;
        state.gp = state.ix ^ state.gp;

        state.jz = state.jz & ~state.gB;
        state.jz = state.gq ^ state.jz;

        state.gq = state.ig & ~state.gB;
        state.gq = state.gJ ^ state.gq;
        state.gq = state.gq & ~state.gZ;
        state.iQ = state.iQ & ~state.gB;
        state.iQ = state.gU ^ state.iQ;
        state.iK = state.iK | state.gB;
        state.iK = state.hm ^ state.iK;
        state.iK = state.iK & ~state.gZ;
        state.hm = state.jC & ~state.gB;
        state.hm = state.hy ^ state.hm;
        state.hm = state.hm & ~state.gZ;
        state.hy = state.ji & ~state.gB;
        state.hy = state.jC ^ state.hy;
        state.hy = state.hy & ~state.gZ;
        state.hy = state.iQ ^ state.hy;
        state.hy = state.gR & ~state.hy;
        state.iQ = state.gB & ~state.gf;
        state.iQ = state.ji ^ state.iQ;
        state.ji = state.gb & ~state.gB;
        state.ji = state.gY ^ state.ji;
        state.hm = state.ji ^ state.hm;
        state.hm = state.gR & ~state.hm;
        state.ji = state.gt & ~state.gB;
        state.gY = state.gB | state.hY;
        state.gY = state.gY & ~state.gZ;
        state.jj = state.jj | state.gB;
        state.jj = state.hd ^ state.jj;
        state.jj = state.gZ | state.jj;
        state.jj = state.gp ^ state.jj;
        state.hy = state.jj ^ state.hy;
        state.ga = state.hy ^ state.ga;
        // hy is reused right after its previous value went into ga; the new chain, gB & gz with gZ
        // bits cleared, XOR iQ, gated by gR, ends up in gu.
        state.hy = state.gB & state.gz;
        state.hy = state.hy & ~state.gZ;
        state.hy = state.iQ ^ state.hy;
        state.hy = state.gR & ~state.hy;
        state.iQ = state.hP & ~state.gB;
        state.iQ = state.ix ^ state.iQ;
        state.gY = state.iQ ^ state.gY;
        state.hm = state.gY ^ state.hm;
        state.jc = state.hm ^ state.jc;
        state.ig = state.gB & ~state.ig;
        state.ig = state.hP ^ state.ig;
        state.gq = state.ig ^ state.gq;
        state.hY = state.gB & ~state.hY;
        state.hY = state.ix ^ state.hY;
        state.iK = state.hY ^ state.iK;
        state.iK = state.gR & ~state.iK;
        state.iK = state.gq ^ state.iK;
        state.gc = state.iK ^ state.gc;
        state.gz = state.gB & state.gz;
        state.gz = state.gb ^ state.gz;
        state.gz = state.gZ | state.gz;
        state.gz = state.jz ^ state.gz;
        state.hy = state.gz ^ state.hy;
        state.gu = state.hy ^ state.gu;

        // jE and the new gu give the combinations used with gm later: gz = jE ^ gu, jz = jE & ~gu,
        // iK = gu & ~jE, hY = gu & jE. gb = jz | gu reduces to jE | gu, the same as hy, and gq =
        // gu & ~iK reduces to gu & jE, the same as hY.
        state.hy = state.jE | state.gu;
        state.gz = state.jE ^ state.gu;
        state.jz = state.jE & ~state.gu;
        state.gb = state.jz | state.gu;
        state.iK = state.gu & ~state.jE;
        state.gq = state.gu & ~state.iK;
        state.hY = state.gu & state.jE;
        // hr is XOR-updated with fY, still the iy-masked value, and the chain reaches gQ; fY is
        // overwritten only further down, so this read must stay above that.
        state.hr = state.fY ^ state.hr;
        state.ij = state.hr ^ state.ij;
        state.ij = state.im & ~state.ij;
        state.ij = state.hO ^ state.ij;
        state.hW = state.ij ^ state.hW;
        state.gQ = state.hW ^ state.gQ;
        state.hW = state.gQ & ~state.iB;
        // ij and hW both become gQ & ~iB & ~ir; hW is then rebuilt as hO ^ hW, while ij keeps its
        // copy until it takes hW ^ ij below.
        state.ij = state.hW & ~state.ir;
        state.hW = state.hW & ~state.ir;
        state.hO = state.iB | state.gQ;
        // hO ^ (ir | hO) reduces to ir & ~hO: for ir=1, hO=0 the bit is 1, and wherever hO is 1 it
        // is 0.
        state.hr = state.ir | state.hO;
        state.hr = state.hO ^ state.hr;
        state.hC = state.hr ^ state.hC;
        state.hC = state.gI | state.hC;
        state.hr = state.hO & ~state.iB;
        state.hr = state.ir | state.hr;
        state.hW = state.hO ^ state.hW;
        state.hW = state.hc & ~state.hW;
        state.hW = state.iB ^ state.hW;
        state.jf = state.hW ^ state.jf;
        state.jf = state.ic | state.jf;
        state.hW = state.iB & ~state.gQ;
        state.hT = state.hW ^ state.hT;
        state.hT = state.hc & state.hT;
        state.hC = state.hT ^ state.hC;
        state.hC = state.hC & ~state.ic;
        state.hT = state.hW & ~state.ir;
        state.hT = state.hT & ~state.hc;
        state.hT = state.gI | state.hT;
        state.hW = state.hW & ~state.ir;
        state.hW = state.hO ^ state.hW;
        state.hV = state.hW ^ state.hV;
        state.hV = state.gI | state.hV;
        state.hW = state.gQ ^ state.iB;
        // hW is now gQ ^ iB, and fY is reused as hO ^ (ir | hW); from here fY no longer holds its
        // iy-masked value.
        state.fY = state.ir | state.hW;
        state.fY = state.hO ^ state.fY;
        state.ix = state.hc & ~state.fY;
        state.ij = state.hW ^ state.ij;
        state.ij = state.hc | state.ij;
        state.ig = state.gQ & state.iB;
        state.hs = state.ig ^ state.hs;
        state.hs = state.gI | state.hs;
        state.hP = state.ig & ~state.ir;
        state.hP = state.hO ^ state.hP;
        state.hP = state.gI | state.hP;
        state.hm = state.ir | state.ig;
        state.hm = state.ig ^ state.hm;
        state.jg = state.hm ^ state.jg;
        state.jg = state.gI | state.jg;
        state.hm = state.ig & state.hc;
        state.gY = state.ir | state.ig;
        state.gY = state.hW ^ state.gY;
        state.hm = state.gY ^ state.hm;
        state.hT = state.hm ^ state.hT;
        state.hm = state.iB & ~state.ig;
        state.gY = state.ir | state.hm;
        state.gY = state.hc & ~state.gY;
        state.iQ = state.ir | state.hm;
        state.iQ = state.hO ^ state.iQ;
        state.gY = state.iQ ^ state.gY;
        state.hP = state.gY ^ state.hP;
        state.hP = state.hP & ~state.ic;
        state.hr = state.hm ^ state.hr;
        state.iZ = state.hr ^ state.iZ;
        state.hs = state.iZ ^ state.hs;
        state.jf = state.hs ^ state.jf;

        // gv is XOR-updated with jf, which collects the ic- and gI-gated chains built from gQ and
        // iB above; the slots below are scratch again, each an AND, AND-NOT or XOR of gv with one
        // of the hh/gD masks.
        state.gv = state.jf ^ state.gv;

        state.jf = state.iI ^ state.gv;

        state.hs = state.gn | state.jf;

        state.iZ = state.jf & state.gn;
        state.iZ = state.jf ^ state.iZ;
        state.iZ = state.gf & ~state.iZ;

        state.jf = state.gv & ~state.jD;
        state.jf = state.iA ^ state.jf;
        state.ho = state.jf ^ state.ho;
        state.ho = state.gf & ~state.ho;

        state.hm = state.gv & state.jv;
        state.hm = state.iA ^ state.hm;
        state.hm = state.gn | state.hm;

        state.gY = state.gv & ~state.iA;
        state.gY = state.iw ^ state.gY;
        state.hs = state.gY ^ state.hs;
        state.hs = state.gf & ~state.hs;

        state.gY = state.gv & state.hh;
        state.hm = state.gY ^ state.hm;
        state.hs = state.hm ^ state.hs;
        state.hs = state.gL & state.hs;

        state.hm = state.gv & ~state.jD;
        state.hm = state.iw ^ state.hm;
        state.jx = state.hm ^ state.jx;
        state.ho = state.jx ^ state.ho;
        state.ho = state.gL & state.ho;

        state.jx = state.gv & state.hh;
        state.jx = state.gD ^ state.jx;
        state.iJ = state.jx ^ state.iJ;
        state.iJ = state.gf & state.iJ;

        state.jx = state.gv & ~state.iA;
        state.jx = state.iI ^ state.jx;
        state.iJ = state.jx ^ state.iJ;
        state.iJ = state.gL & ~state.iJ;

        state.jv = state.gv & ~state.jv;
        state.jv = state.jD ^ state.jv;
        state.he = state.jv ^ state.he;

        state.jv = state.gv & state.iA;
        state.jv = state.jy ^ state.jv;
        state.jB = state.jv ^ state.jB;
        state.jB = state.gf & state.jB;

        // hD still holds gn | gD from the start of the method; here it takes jv and then feeds hB
        // and iJ, whose result is XORed with the incoming ir, which is replaced only later.
        state.hD = state.jv ^ state.hD;
        state.hB = state.hD ^ state.hB;
        state.iJ = state.hB ^ state.iJ;
        state.iJ = state.iJ ^ state.ir;

        state.hB = state.gv & state.hh;
        state.hB = state.hh ^ state.hB;
        state.hB = state.hB & state.gn;
        state.hB = state.gf & ~state.hB;
        state.hB = state.he ^ state.hB;

        state.he = state.gv & ~state.iA;
        state.he = state.iA ^ state.he;
        state.jA = state.he ^ state.jA;
        state.jA = state.gf & state.jA;
        state.jA = state.gL & ~state.jA;
        state.jA = state.hB ^ state.jA;
        // gE takes its update here; its one earlier read, clearing bits of ip, used the incoming
        // value, and every later read sees this one.
        state.gE = state.jA ^ state.gE;

        // jA, hB and he all receive gE & ~jc; iA = gE ^ (jc | gE) reduces to jc & ~gE; hD = jc |
        // gE. For gE=1, jc=0, jA, hB, he and hD are 1 and iA is 0; for gE=0, jc=1, iA and hD are 1
        // and the other three are 0.
        state.jA = state.gE & ~state.jc;



        state.hB = state.gE & ~state.jc;



        state.he = state.gE & ~state.jc;


        state.iA = state.jc | state.gE;
        state.iA = state.gE ^ state.iA;


        state.hD = state.jc | state.gE;



        // jv = iI ^ (gv & ~hh), then iI is reused as jv ^ gn; the gW update collects jB and ho,
        // both built from gv above.
        state.jv = state.gv & ~state.hh;
        state.jv = state.iI ^ state.jv;

        state.iI = state.jv ^ state.gn;

        state.jB = state.iI ^ state.jB;
        state.ho = state.jB ^ state.ho;
        state.gW = state.ho ^ state.gW;

        // gW and gc give ho = gc | gW, jB = gW & gc, iI = gW ^ gc, jy = gc & ~gW and jx = gW &
        // ~gc; jD = gc & ~jy reduces to gc & gW, equal to jB, and hm = gc | jx reduces to gc | gW,
        // equal to ho.
        state.ho = state.gc | state.gW;

        state.jB = state.gW & state.gc;

        state.iI = state.gW ^ state.gc;

        state.jy = state.gc & ~state.gW;
        state.jD = state.gc & ~state.jy;

        state.jx = state.gW & ~state.gc;

        state.hm = state.gc | state.jx;

        state.jv = state.gn | state.jv;
        state.jv = state.jf ^ state.jv;
        state.iZ = state.jv ^ state.iZ;
        state.hs = state.iZ ^ state.hs;
        // ha takes its XOR update here; its reads in the gK section above used the incoming value.
        state.ha = state.hs ^ state.ha;

        state.hr = state.hc | state.hr;
        state.hr = state.fY ^ state.hr;
        state.hr = state.hr & ~state.gI;

        state.ig = state.hc | state.ig;
        state.jg = state.ig ^ state.jg;
        state.jg = state.ic | state.jg;
        state.jg = state.hT ^ state.jg;
        // im is XOR-updated here; its reads in the gr and ij chains above used the incoming value,
        // and from here it drives the jg and iz masks.
        state.im = state.jg ^ state.im;

        state.jg = state.im & ~state.iD;

        state.hT = state.jg & ~state.gj;
        state.hT = state.im ^ state.hT;
        state.ig = state.je | state.hT;
        state.ig = state.im ^ state.ig;
        state.ig = state.gN | state.ig;

        // hc stops holding its incoming value here; every read above, including the one folded
        // into jE, used the incoming word, and this new value is read next when jz is folded in.
        state.hc = state.jg & ~state.je;


        state.fY = state.jg & ~state.je;
        state.jb = state.im & ~state.jb;
        state.jb = state.fZ ^ state.jb;
        // fZ is overwritten as iy & jb; the incoming fZ was consumed by jb on the line above, and
        // iy here is the updated value.
        state.fZ = state.iy & state.jb;
        state.hs = state.im | state.hn;
        state.hs = state.hs & ~state.iy;
        state.hs = state.jb ^ state.hs;
        state.jb = state.iD & ~state.im;
        state.iZ = state.jb & ~state.gj;
        state.jv = state.iZ & ~state.je;
        state.iZ = state.je | state.iZ;
        state.iz = state.im | state.iz;
        state.iz = state.hk ^ state.iz;
        state.fZ = state.iz ^ state.fZ;
        state.iz = state.iD | state.im;
        state.jf = state.gj | state.iz;
        state.iw = state.je | state.iz;
        state.iw = state.iz ^ state.iw;
        // gY, iQ and gp are each loaded with iz & ~gj, gY twice because its first load is consumed
        // by fY at once; each copy then goes down a different chain.
        state.gY = state.iz & ~state.gj;
        state.gY = state.iD ^ state.gY;
        state.fY = state.gY ^ state.fY;
        state.fY = state.gN | state.fY;
        state.gY = state.iz & ~state.gj;
        state.iQ = state.iz & ~state.gj;
        state.hO = state.iz & ~state.im;
        state.jj = state.gj | state.hO;
        state.jj = state.jg ^ state.jj;
        state.gp = state.iz & ~state.gj;
        state.gp = state.je | state.gp;
        state.jl = state.im & state.jl;
        state.jl = state.iy & ~state.jl;
        state.hd = state.iD & state.im;
        state.jC = state.hd & ~state.gj;
        state.jC = state.im ^ state.jC;
        state.gU = state.je | state.jC;
        state.jC = state.jC & state.je;
        state.jC = state.im ^ state.jC;
        state.jC = state.gN | state.jC;
        state.hQ = state.im & ~state.hd;
        state.iG = state.gj | state.hQ;
        state.iG = state.iz ^ state.iG;
        state.iZ = state.iG ^ state.iZ;
        state.ig = state.iZ ^ state.ig;
        state.iQ = state.hQ ^ state.iQ;
        state.ht = state.iQ ^ state.ht;
        state.ht = state.ht & ~state.gN;
        state.ht = state.iw ^ state.ht;
        state.ht = state.ih & ~state.ht;
        state.jv = state.hd ^ state.jv;
        state.iw = state.hd & ~state.gj;
        state.iw = state.jb ^ state.iw;
        state.jb = state.gj | state.im;
        state.jb = state.iz ^ state.jb;
        state.jb = state.je & ~state.jb;
        state.jb = state.im ^ state.jb;
        state.jb = state.jb & ~state.gN;
        state.ge = state.ge & ~state.im;
        state.hu = state.im & state.hu;
        state.hu = state.hS ^ state.hu;
        state.hu = state.iy & state.hu;
        state.hu = state.jt ^ state.hu;
        state.hu = state.je | state.hu;
        state.hu = state.fZ ^ state.hu;
        // gO takes its second XOR update here; the reads of gO from here on, including the gy
        // section at the end, see this value.
        state.gO = state.hu ^ state.gO;
        // hu is reused right after feeding gO; its new value it | (gW ^ (gO & ~jD)) stays
        // untouched until the last line, and fZ = gO & ~jx below likewise stays until the line
        // before it.
        state.hu = state.gO & ~state.jD;
        state.hu = state.gW ^ state.hu;
        state.hu = state.it | state.hu;
        state.fZ = state.gO & ~state.jx;
        state.jt = state.iD ^ state.im;
        state.hS = state.jt & ~state.gj;
        state.hS = state.hd ^ state.hS;
        state.gU = state.hS ^ state.gU;
        state.jC = state.gU ^ state.jC;
        state.jf = state.jt ^ state.jf;
        state.gp = state.jf ^ state.gp;
        state.fY = state.gp ^ state.fY;
        state.ht = state.fY ^ state.ht;
        // gm is XOR-updated with ht, and the lines below gate the jE/gu combinations with it. For
        // example ht = jE ^ (gm & jE) reduces to jE & ~gm and gU = jE ^ (gm & ~jE) reduces to jE |
        // gm; for jE=0, gm=1 ht is 0 and gU is 1.
        state.gm = state.ht ^ state.gm;

        state.ht = state.gm & state.jE;
        state.ht = state.jE ^ state.ht;

        state.fY = state.hy ^ state.gm;

        state.gp = state.gm & state.jE;
        state.gp = state.gu ^ state.gp;

        state.jf = state.gm & state.iK;

        state.gU = state.gm & ~state.jE;
        state.gU = state.jE ^ state.gU;

        state.hS = state.gm & state.gu;
        state.hS = state.iK ^ state.hS;

        state.hd = state.gm & state.jz;
        state.hd = state.gb ^ state.hd;

        state.gb = state.gm & state.gb;
        state.gb = state.hY ^ state.gb;

        state.iz = state.gm & ~state.gz;
        state.iz = state.iK ^ state.iz;

        state.iQ = state.gm & ~state.jE;
        state.iQ = state.gu ^ state.iQ;

        state.hQ = state.gm & ~state.jE;
        state.hQ = state.jz ^ state.hQ;

        state.iZ = state.gm & state.gz;
        state.iZ = state.gz ^ state.iZ;

        state.iG = state.gm & ~state.hy;
        state.iG = state.hY ^ state.iG;

        state.hY = state.gm & state.jE;
        state.hY = state.jz ^ state.hY;

        // jz and hc are rebuilt from jt, the ih-gated chains and gN, then fold into hZ and gI;
        // gI's earlier reads, masking the hr and hs chains, used its incoming value.
        state.jz = state.jt & ~state.gj;
        state.jz = state.jg ^ state.jz;
        state.hc = state.jz ^ state.hc;
        state.hc = state.hc & ~state.gN;
        state.hc = state.ih & ~state.hc;
        state.jz = state.je | state.jt;
        state.jz = state.hT ^ state.jz;
        state.jz = state.jz & ~state.gN;
        state.jz = state.jv ^ state.jz;
        state.jz = state.ih & state.jz;
        state.jz = state.ig ^ state.jz;
        state.hZ = state.jz ^ state.hZ;
        state.gY = state.jt ^ state.gY;
        state.gY = state.je | state.gY;
        state.gY = state.jj ^ state.gY;
        state.jb = state.gY ^ state.jb;
        state.hc = state.jb ^ state.hc;
        state.gI = state.hc ^ state.gI;
        state.jp = state.jp & ~state.im;
        state.hN = state.im & state.hN;
        state.hN = state.iy & state.hN;
        state.io = state.im & ~state.io;
        state.io = state.ju ^ state.io;
        state.io = state.iy & state.io;
        state.io = state.ge ^ state.io;
        state.io = state.je | state.io;
        state.jq = state.im & state.jq;
        state.jq = state.hR ^ state.jq;
        state.jq = state.iy & state.jq;
        state.jq = state.jp ^ state.jq;
        state.jq = state.je | state.jq;
        state.jq = state.hs ^ state.jq;
        // gK takes its second XOR update here; all earlier reads in this method used the value
        // from the first update, and no later step reads it.
        state.gK = state.jq ^ state.gK;
        state.jq = state.je | state.im;
        state.jq = state.iw ^ state.jq;
        state.jq = state.gN | state.jq;
        state.jr = state.im & ~state.jr;
        state.jr = state.hg ^ state.jr;
        state.hg = state.gj | state.im;
        state.hg = state.je | state.hg;
        state.hg = state.hO ^ state.hg;
        state.jq = state.hg ^ state.jq;
        state.jq = state.ih & ~state.jq;
        state.jq = state.jC ^ state.jq;
        state.hw = state.jq ^ state.hw;
        // jq = gE | hw, and both jC and the reloaded jq become jc | gE | hw; jq then becomes hw ^
        // that word, which reduces to (jc | gE) & ~hw.
        state.jq = state.gE | state.hw;
        state.jC = state.jc | state.jq;
        state.jq = state.jc | state.jq;
        state.jq = state.hw ^ state.jq;
        state.hg = state.hw ^ state.gE;
        state.hO = state.jc | state.hg;
        state.iw = state.hg & ~state.jc;
        state.hs = state.hg ^ state.jc;
        // jp = gE & ~hw, so hR = gE & ~jp reduces to gE & hw, and after the OR with jc and XOR
        // with jp hR = jp ^ (jc | (gE & hw)).
        state.jp = state.gE & ~state.hw;
        state.hR = state.gE & ~state.jp;
        state.hR = state.jc | state.hR;
        state.hR = state.jp ^ state.hR;
        state.jA = state.jp ^ state.jA;
        state.iw = state.jp ^ state.iw;
        state.ge = state.hw & state.gE;
        state.ge = state.ge ^ state.jc;
        // ju = hw & ~gE, so hc = gE | ju reduces to gE | hw.
        state.ju = state.hw & ~state.gE;
        state.hc = state.gE | state.ju;
        state.hO = state.hc ^ state.hO;
        state.hc = state.hc & ~state.jc;
        state.hc = state.hw ^ state.hc;
        state.jb = state.jc | state.ju;
        state.jb = state.hg ^ state.jb;
        state.hg = state.ju & ~state.jc;
        state.he = state.ju ^ state.he;
        state.jo = state.im & ~state.jo;
        state.jo = state.iX ^ state.jo;
        state.jo = state.iy & ~state.jo;
        state.jo = state.jr ^ state.jo;
        state.io = state.jo ^ state.io;
        // gw takes its update here and is never reassigned afterwards; its one earlier read,
        // updating iO before the gM chain, used the incoming value.
        state.gw = state.io ^ state.gw;

        state.jq = state.jq & ~state.gw;
        state.jq = state.hs ^ state.jq;

        state.io = state.iA & state.gw;
        state.io = state.hD ^ state.io;
        state.io = state.hG & ~state.io;

        state.hc = state.gw | state.hc;

        state.hB = state.gw & ~state.hB;
        state.hB = state.hO ^ state.hB;

        state.iA = state.iA & state.gw;
        state.iA = state.jC ^ state.iA;
        state.io = state.iA ^ state.io;

        // jp ^ (jp & ~gw) reduces to jp & gw; iA is then gated by hG like several neighbouring
        // words.
        state.iA = state.jp & ~state.gw;
        state.iA = state.jp ^ state.iA;
        state.iA = state.hG & ~state.iA;
        state.iA = state.hB ^ state.iA;

        state.jb = state.gw & ~state.jb;
        state.jb = state.hs ^ state.jb;

        state.hD = state.gw & ~state.hD;
        state.hD = state.iw ^ state.hD;
        state.hD = state.hG & ~state.hD;
        state.hD = state.hc ^ state.hD;

        state.jp = state.gw & ~state.jp;
        state.jp = state.hw ^ state.jp;
        state.jp = state.hG & ~state.jp;
        state.jp = state.jq ^ state.jp;

        state.hR = state.hR ^ state.gw;

        state.jq = state.gw & ~state.ge;
        state.jq = state.hw ^ state.jq;
        state.jq = state.jq & state.hG;
        state.jq = state.hR ^ state.jq;

        state.ge = state.gw | state.ge;
        state.ge = state.hs ^ state.ge;
        state.ge = state.hG & ~state.ge;

        state.hs = state.gE | state.gw;

        state.he = state.he & state.gw;
        state.he = state.jA ^ state.he;
        state.he = state.hG & ~state.he;
        state.he = state.jb ^ state.he;

        state.jb = state.gw & ~state.gE;
        state.hg = state.hg & state.gw;
        state.hg = state.gE ^ state.hg;


        state.ge = state.hg ^ state.ge;
        state.hg = state.gw & ~state.gE;

        // hN ends as (jl ^ (((iF ^ (im & js)) ^ hN) & ~je)) ^ gQ, where hN and jl carry their
        // iy-masked values from the im section; gQ is read here just before it is recomputed
        // below.
        state.js = state.im & state.js;
        state.js = state.iF ^ state.js;
        state.hN = state.js ^ state.hN;
        state.hN = state.hN & ~state.je;
        state.hk = state.im & ~state.hk;
        state.hk = state.jk ^ state.hk;
        state.jl = state.hk ^ state.jl;
        state.hN = state.jl ^ state.hN;
        state.hN = state.hN ^ state.gQ;

        // ir is replaced by hW ^ (gQ & ~ir), the last read of its incoming value, and the chain
        // through ij, hr and hP updates ik.
        state.ir = state.gQ & ~state.ir;
        state.ir = state.hW ^ state.ir;
        state.ij = state.ir ^ state.ij;
        state.hr = state.ij ^ state.hr;
        state.hP = state.hr ^ state.hP;
        state.ik = state.hP ^ state.ik;
        // These lines split iD and hj against the updated ik and gh, for example ij = ik & gh and
        // hP = gh & ~ik, and gate the results by hJ and ih.
        state.hP = state.gh & ~state.ik;
        state.hr = state.iD & state.hP;
        state.ij = state.ik & state.gh;
        state.hW = state.iD & state.ij;
        state.hW = state.hP ^ state.hW;
        state.hW = state.hj | state.hW;
        state.hP = state.gh | state.ik;
        state.hP = state.iD & ~state.hP;
        state.hP = state.hP & state.hj;
        state.hP = state.hU ^ state.hP;
        // gQ = hU ^ (iD & hU) reduces to hU & ~iD with hU = ik & ~gh; for ik=1, gh=0, iD=0 the bit
        // is 1 before the hj mask.
        state.hU = state.ik & ~state.gh;
        state.gQ = state.iD & state.hU;
        state.gQ = state.hU ^ state.gQ;
        state.gQ = state.gQ & state.hj;
        state.hr = state.hU ^ state.hr;
        state.jl = state.hj | state.hr;
        state.hr = state.hr & state.hj;
        state.hU = state.gh | state.hU;
        state.hk = state.iD & state.hU;
        state.hk = state.ij ^ state.hk;
        state.hr = state.hk ^ state.hr;
        state.hU = state.hU ^ state.iD;
        state.hU = state.hj & state.hU;
        state.hU = state.iL ^ state.hU;
        state.hU = state.hJ & ~state.hU;
        state.iL = state.ik & ~state.hj;
        state.iL = state.iR ^ state.iL;
        state.iL = state.hJ & ~state.iL;
        state.iL = state.hr ^ state.iL;
        state.iL = state.iL & ~state.ih;
        state.hr = state.ik ^ state.gh;
        state.iN = state.hr ^ state.iN;
        state.iN = state.hJ & state.iN;
        state.iN = state.hP ^ state.iN;
        state.hP = state.iD & ~state.hr;
        state.hP = state.gh ^ state.hP;
        // iR and hP receive the same word hj | hP here, then go down separate chains.
        state.iR = state.hj | state.hP;
        state.hP = state.hj | state.hP;
        state.hk = state.iD & ~state.hr;
        state.hk = state.ik ^ state.hk;
        state.hP = state.hk ^ state.hP;
        state.hP = state.hJ & ~state.hP;
        state.hP = state.jl ^ state.hP;
        state.hP = state.hP & ~state.ih;
        state.jl = state.iD & ~state.hr;
        state.jl = state.hj | state.jl;
        state.ij = state.iD & ~state.ik;
        state.ij = state.hr ^ state.ij;
        state.ij = state.ij ^ state.hj;
        state.iH = state.ik ^ state.iH;
        state.hW = state.iH ^ state.hW;
        state.gr = state.hW ^ state.gr;
        state.hP = state.gr ^ state.hP;
        // gC takes its update here and gp is masked with it at once; gC's reads in the gK section
        // used the incoming value.
        state.gC = state.hP ^ state.gC;
        state.gp = state.gp & ~state.gC;
        state.hP = state.hJ & state.iH;
        state.hP = state.ij ^ state.hP;
        state.iL = state.hP ^ state.iL;
        // gM takes its update and is split against gw and gE; for example ij = gM & ~gw, and gr
        // and hW both become gM & ~gw & ~gE.
        state.gM = state.iL ^ state.gM;
        state.iL = state.gM ^ state.gw;
        state.hP = state.gE | state.gM;
        state.hP = state.iL ^ state.hP;
        state.ij = state.gM & ~state.gw;
        state.gr = state.ij & ~state.gE;
        state.hW = state.ij & ~state.gE;
        state.jk = state.gw | state.ij;
        state.js = state.jk & ~state.gE;
        state.iF = state.jk & ~state.gE;
        state.iF = state.gw ^ state.iF;
        state.hg = state.ij ^ state.hg;
        state.jA = state.ij & ~state.gE;
        state.jA = state.gw ^ state.jA;
        state.hR = state.gM | state.gw;
        state.hs = state.hR ^ state.hs;
        state.hR = state.gM & ~state.gE;
        state.hc = state.gw & ~state.gM;
        state.hW = state.hc ^ state.hW;
        state.iw = state.gw & ~state.hc;
        state.js = state.iw ^ state.js;
        state.hB = state.gE | state.iw;
        state.hB = state.hc ^ state.hB;
        state.jC = state.hc & ~state.gE;
        state.jC = state.jk ^ state.jC;
        state.jk = state.hc ^ state.gE;
        state.hO = state.gM & ~state.gE;
        state.hO = state.gM ^ state.hO;
        state.jo = state.gM & state.gw;
        state.jo = state.jo & ~state.gE;
        state.jo = state.iw ^ state.jo;
        state.iR = state.iH ^ state.iR;
        state.iR = state.hJ & state.iR;
        state.jl = state.iH ^ state.jl;
        state.iR = state.jl ^ state.iR;
        state.iR = state.iR | state.ih;
        state.iR = state.iN ^ state.iR;
        state.gk = state.iR ^ state.gk;
        state.iR = state.iD & state.ik;
        state.iR = state.hr ^ state.iR;
        state.hr = state.hj & state.iR;
        state.hr = state.iH ^ state.hr;
        state.hU = state.hr ^ state.hU;
        state.iR = state.hj & ~state.iR;
        state.iR = state.hk ^ state.iR;
        state.iR = state.hJ & state.iR;
        state.iR = state.gQ ^ state.iR;
        state.iR = state.ih | state.iR;
        state.iR = state.hU ^ state.iR;
        // gy is XOR-updated with the iR chain; its reads near gO's first update used the incoming
        // value, and the rest of the method splits gy against gc, gW and their combinations.
        state.gy = state.iR ^ state.gy;
        // gc ^ (gy & gc) reduces to gc & ~gy, which is then kept only where gO is 0.
        state.iR = state.gy & state.gc;
        state.iR = state.gc ^ state.iR;
        state.iR = state.gO & ~state.iR;
        state.hU = state.gy & state.jx;
        state.hU = state.gc ^ state.hU;
        // gQ and hU both receive gO & ~hU, because hU is read before it is overwritten on the next
        // line.
        state.gQ = state.gO & ~state.hU;
        state.hU = state.gO & ~state.hU;
        state.hk = state.gc ^ state.gy;
        state.hk = state.gO & ~state.hk;
        state.hr = state.gy & state.iI;
        state.hr = state.iI ^ state.hr;
        state.iH = state.gO & ~state.gy;
        state.iN = state.gy & state.gc;
        state.iN = state.jD ^ state.iN;
        state.iN = state.gO & ~state.iN;
        state.jl = state.gy & ~state.jx;
        state.jl = state.jy ^ state.jl;
        state.iH = state.jl ^ state.iH;
        state.iR = state.jl ^ state.iR;
        state.iR = state.iR & ~state.it;
        state.jl = state.gy & ~state.gc;
        state.jl = state.jy ^ state.jl;
        state.jl = state.gO & state.jl;
        state.iw = state.gy & state.jy;
        state.iw = state.jy ^ state.iw;
        state.jr = state.gy & ~state.jy;
        state.jr = state.gW ^ state.jr;
        state.hk = state.jr ^ state.hk;
        state.hk = state.hk & ~state.it;
        // ho ends as iH ^ (it | (gy & ~ho & ~gO)); ho still held gc | gW, and iH holds (gO & ~gy)
        // ^ jl at this point.
        state.ho = state.gy & ~state.ho;
        state.ho = state.ho & ~state.gO;
        state.ho = state.it | state.ho;
        state.ho = state.iH ^ state.ho;
        state.iH = state.gy & state.gW;
        state.iH = state.jD ^ state.iH;
        state.iH = state.gO & ~state.iH;
        state.jr = state.gy & state.gc;
        state.jr = state.gO & ~state.jr;
        state.jr = state.hr ^ state.jr;
        state.jr = state.jr & ~state.it;
        state.ju = state.gy & ~state.jy;
        state.ju = state.gc ^ state.ju;
        // fZ, still gO & ~jx, takes ju = gc ^ (gy & ~jy), and the result is folded into hu, which
        // still holds it | (gW ^ (gO & ~jD)); these two lines are the method's last writes.
        state.fZ = state.ju ^ state.fZ;
        state.hu = state.fZ ^ state.hu;
    }

    /**
     * Delegates to the private constructor with the given state object, which processBlock then
     * works on.
     */
    public BitslicePermutation2(f state, RoundParams params) {
        this(state);
    }
}
