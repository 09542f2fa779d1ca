/*
 * Chains several q84 parsers into one and reads them in turn as a single stream. b is the active
 * parser, and most calls delegate straight to it, while d indexes the next parser in c to switch
 * to. Y0 moves on to the next parser whenever the current one returns null, close closes the
 * active parser and every remaining one, and d1 skips a whole structure even across parser
 * boundaries. f1 and e1 flatten nested chains so the array holds only plain parsers.
 */
package unnamed;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

public final class r84 extends q84 {
   /**
    * Parser that calls are delegated to; it starts as c[0].
    */
   public q84 b;
   /**
    * All parsers in reading order; the array must be non-empty because the constructor reads
    * element 0.
    */
   public final q84[] c;
   /**
    * Index of the next parser to activate, which is 1 after construction because c[0] is already
    * active.
    */
   public int d;
   /**
    * When true, the next Y0 call returns the active parser's current token instead of advancing.
    */
   public boolean e;

   public r84(q84[] parsers) {
      super();
      this.b = parsers[0];
      this.e = false;
      this.c = parsers;
      this.d = 1;
   }

   /**
    * If second is a chain, the result holds first followed by second's active and
    * not-yet-activated parsers. For example, first p with a chain whose pending parsers are x and
    * y gives p, x, y; otherwise the result is just first and second.
    */
   public static r84 f1(zp8 first, q84 second) {
      if (!(second instanceof r84)) {
         return new r84(new q84[]{first, second});
      } else {
         ArrayList list = new ArrayList();
         list.add(first);
         if (second instanceof r84) {
            ((r84)second).e1(list);
         } else {
            list.add(second);
         }

         return new r84((q84[])list.toArray(new q84[list.size()]));
      }
   }

   @Override
   public int A0() {
      return this.b.A0();
   }

   @Override
   public long B0() {
      return this.b.B0();
   }

   @Override
   public int C() {
      return this.b.C();
   }

   @Override
   public p84 C0() {
      return this.b.C0();
   }

   @Override
   public Number D0() {
      return this.b.D0();
   }

   @Override
   public final Object E0() {
      return this.b.E0();
   }

   @Override
   public bz2 F0() {
      return this.b.F0();
   }

   @Override
   public short G0() {
      return this.b.G0();
   }

   @Override
   public String H0() {
      return this.b.H0();
   }

   @Override
   public BigInteger I() {
      return this.b.I();
   }

   @Override
   public char[] I0() {
      return this.b.I0();
   }

   @Override
   public byte[] J(zd0 b64variant) {
      return this.b.J(b64variant);
   }

   @Override
   public int J0() {
      return this.b.J0();
   }

   @Override
   public int K0() {
      return this.b.K0();
   }

   @Override
   public r74 L0() {
      return this.b.L0();
   }

   @Override
   public byte M() {
      return this.b.M();
   }

   @Override
   public final Object M0() {
      return this.b.M0();
   }

   @Override
   public int N0() {
      return this.b.N0();
   }

   @Override
   public long O0() {
      return this.b.O0();
   }

   @Override
   public final gx5 P() {
      return this.b.P();
   }

   @Override
   public String P0() {
      return this.b.P0();
   }

   @Override
   public boolean Q0() {
      return this.b.Q0();
   }

   @Override
   public boolean R0(r94 t) {
      return this.b.R0(t);
   }

   @Override
   public boolean S0() {
      return this.b.S0();
   }

   @Override
   public boolean T0() {
      return this.b.T0();
   }

   @Override
   public r74 U() {
      return this.b.U();
   }

   @Override
   public boolean U0() {
      return this.b.U0();
   }

   @Override
   public final boolean V0() {
      return this.b.V0();
   }

   @Override
   public final boolean b1() {
      return this.b.b1();
   }

   @Override
   public final boolean c() {
      return this.b.c();
   }

   @Override
   public final void c1(Object src) {
      this.b.c1(src);
   }

   @Override
   public final void close() throws IOException {
      // Closes the active parser, then each remaining parser in array order, leaving d at
      // c.length. An IOException from any close stops the loop, and later parsers stay unclosed.
      while (true) {
         this.b.close();
         if (this.d >= this.c.length) {
            return;
         }
         this.b = this.c[this.d++];
      }
   }

   @Override
   public final boolean h() {
      return this.b.h();
   }

   @Override
   public void p() {
      this.b.p();
   }

   @Override
   public r94 u() {
      return this.b.u();
   }

   @Override
   public r94 u0() {
      return this.b.u0();
   }

   @Override
   public int v0() {
      return this.b.v0();
   }

   @Override
   public BigDecimal w0() {
      return this.b.w0();
   }

   @Override
   public double x0() {
      return this.b.x0();
   }

   @Override
   public Object y0() {
      return this.b.y0();
   }

   @Override
   public float z0() {
      return this.b.z0();
   }

   @Override
   public final r94 Y0() {
      // Returns null once there is no active parser.
      if (this.b == null) {
         return null;
      } else if (this.e) {
         this.e = false;
         return this.b.u();
      } else {
         r94 t = this.b.Y0();
         if (t == null) {
            // move on to the following parsers until one yields a token
            while (this.d < this.c.length) {
               this.b = this.c[this.d++];
               t = this.b.Y0();
               if (t != null) {
                  return t;
               }
            }

            // Null here means every parser has run out, and b stays at the last one.
            return null;
         } else {
            return t;
         }
      }
   }

   @Override
   public r94 Z0() {
      return this.b.Z0();
   }

   @Override
   public String a0() {
      return this.b.a0();
   }

   @Override
   public int a1(zd0 b64variant, qo0 builder) throws IOException {
      return this.b.a1(b64variant, builder);
   }

   @Override
   public final q84 d1() {
      // Acts only when the current token opens an object or array. open counts nesting depth; for
      // example, tokens [ { } ] move it through 1, 2, 1, 0 and stop at the final ].
      if (this.b.u() == r94.START_OBJECT || this.b.u() == r94.START_ARRAY) {
         int open = 1;

         while(true) {
            // Uses this.Y0 rather than b.Y0 so the skip can continue into later parsers; running
            // out of all input ends it early.
            r94 t = this.Y0();
            if (t == null) {
               return this;
            }

            if (t.isStructStart()) {
               ++open;
            } else if (t.isStructEnd() && --open == 0) {
               return this;
            }
         }
      } else {
         return this;
      }
   }

   /**
    * Appends the active parser (index d-1) and every parser not yet activated, recursing into
    * nested chains so the list contains no r84. Parsers finished before d-1 are left out.
    */
   public final void e1(ArrayList list) {
      int i = this.d - 1;

      for(int len = this.c.length; i < len; ++i) {
         q84 p = this.c[i];
         if (p instanceof r84) {
            ((r84)p).e1(list);
         } else {
            list.add(p);
         }
      }

   }
}
