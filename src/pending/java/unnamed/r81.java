/*
 * Table of long constants. Most are copied from n76 fields, and a few alias earlier entries of
 * this class. Each alias reads a field declared above it, so under normal static initialisation it
 * gets the value already assigned. Moving an alias above its source risks it reading the default
 * 0.
 */
package unnamed;

public abstract class r81 {
    public static final long a = n76.q;
    public static final long b = n76.f;
    public static final long c = n76.d;
    public static final long d = n76.m;
    public static final long e = n76.H;
    public static final long f = n76.s;
    /**
     * Alias of f, and r in turn aliases this entry, so f, g and r hold the same value.
     */
    public static final long g = r81.f;
    public static final long h = n76.c;
    public static final long i = n76.g;
    public static final long j = n76.F;
    public static final long k = n76.J;
    public static final long l = n76.D;
    public static final long m = n76.G;
    public static final long n = n76.M;
    public static final long o = n76.Q;
    public static final long p = n76.K;
    public static final long q = n76.N;
    public static final long r = r81.g;
    public static final long s = n76.B;
    public static final long t = n76.T;
    public static final long u = n76.X;
    public static final long v = n76.R;
    public static final long w = n76.U;
    public static final long x = n76.A;
    public static final long y = n76.y;
    public static final long z = n76.I;
    public static final long A = r81.m;
    public static final long B = r81.k;
    public static final long C = r81.z;
    public static final long D = n76.h;
    public static final long E = n76.P;
    public static final long F = r81.q;
    public static final long G = r81.o;
    public static final long H = r81.E;
    public static final long I = r81.a;
    public static final long J = n76.o;
    public static final long K = n76.k;
    public static final long L = n76.l;
    public static final long M = n76.n;
    public static final long N = n76.i;
    public static final long O = n76.p;
    /**
     * P aliases I, which aliases a, so all three equal n76.q.
     */
    public static final long P = r81.I;
    public static final long Q = r81.y;
    public static final long R = n76.W;
    public static final long S = r81.w;
    public static final long T = r81.u;
    /**
     * U aliases R, which is declared just above it.
     */
    public static final long U = r81.R;
}
