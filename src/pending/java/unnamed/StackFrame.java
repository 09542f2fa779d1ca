/*
 * Immutable frame record with value equality over all five fields. file may be null, but symbol is
 * dereferenced in equals and hashCode and so must not be.
 */
package unnamed;

public final class StackFrame extends Frame {
 public final long pc;
 public final String symbol;
  public final String file;
  public final long offset;
  public final int importance;

  public StackFrame(long pc, String symbol, String file, long offset, int importance) {
    this.pc = pc;
    this.symbol = symbol;
    this.file = file;
       this.offset = offset;
    this.importance = importance;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof StackFrame
        ? this.pc == ((StackFrame)o).pc
            && this.symbol.equals(((StackFrame)o).symbol)
            && (this.file == null ? ((StackFrame)o).file == null : this.file.equals(((StackFrame)o).file))
            && this.offset == ((StackFrame)o).offset
            && this.importance == ((StackFrame)o).importance
        : false) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    long bits = this.pc;
    // Longs are folded to an int by xoring their high and low halves; for example, pc 0x100000002
    // gives 1 ^ 2 = 3. Each field is then mixed in with the multiplier 1000003, so frames that are
    // equal also hash alike.
    int hash = (int)(bits ^ bits >>> 32);
    hash = ((hash ^ 1000003) * 1000003 ^ this.symbol.hashCode()) * 1000003;
    hash = (hash ^ (this.file == null ? 0 : this.file.hashCode())) * 1000003;
    bits = this.offset;
    hash = (hash ^ (int)(bits ^ bits >>> 32)) * 1000003 ^ this.importance;
    return hash;
  }

  @Override
  public final String toString() {
    return "Frame{pc=" + this.pc + ", symbol=" + this.symbol + ", file=" + this.file + ", offset=" + this.offset + ", importance=" + this.importance + "}";
  }
}
