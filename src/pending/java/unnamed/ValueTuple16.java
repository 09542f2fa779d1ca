/*
 * Immutable value of sixteen long fields, with equality and hashing taken over all sixteen in
 * field order.
 */
package unnamed;

public final class ValueTuple16 {
  public final long value1;
  
  public final long value2;
  
  public final long value3;
  
  public final long value4;
  
  public final long value5;
  
  public final long value6;
  
  public final long value7;
  
  public final long value8;
  
  public final long value9;
  
  public final long value10;
  
  public final long value11;
  
  public final long value12;
  
  public final long value13;
  
  public final long value14;
  
  public final long value15;
  
  public final long value16;
  
  /**
   * Arguments map one to one, in order, onto value1 through value16.
   */
  public ValueTuple16(long paramLong1, long paramLong2, long paramLong3, long paramLong4, long paramLong5, long paramLong6, long paramLong7, long paramLong8, long paramLong9, long paramLong10, long paramLong11, long paramLong12, long paramLong13, long paramLong14, long paramLong15, long paramLong16) {
    this.value1 = paramLong1;
    this.value2 = paramLong2;
    this.value3 = paramLong3;
    this.value4 = paramLong4;
    this.value5 = paramLong5;
    this.value6 = paramLong6;
    this.value7 = paramLong7;
    this.value8 = paramLong8;
    this.value9 = paramLong9;
    this.value10 = paramLong10;
    this.value11 = paramLong11;
    this.value12 = paramLong12;
    this.value13 = paramLong13;
    this.value14 = paramLong14;
    this.value15 = paramLong15;
    this.value16 = paramLong16;
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    if (this == paramObject)
      return true; 
    if (paramObject == null || !(paramObject instanceof ValueTuple16))
      return false; 
    // Fields are compared in order through LongValue.areEqual, and the first unequal pair returns
    // false. For example, tuples that differ only in value9 stop after nine comparisons.
    return !LongValue.areEqual(this.value1, ((ValueTuple16)paramObject).value1) ? false : (!LongValue.areEqual(this.value2, ((ValueTuple16)paramObject).value2) ? false : (!LongValue.areEqual(this.value3, ((ValueTuple16)paramObject).value3) ? false : (!LongValue.areEqual(this.value4, ((ValueTuple16)paramObject).value4) ? false : (!LongValue.areEqual(this.value5, ((ValueTuple16)paramObject).value5) ? false : (!LongValue.areEqual(this.value6, ((ValueTuple16)paramObject).value6) ? false : (!LongValue.areEqual(this.value7, ((ValueTuple16)paramObject).value7) ? false : (!LongValue.areEqual(this.value8, ((ValueTuple16)paramObject).value8) ? false : (!LongValue.areEqual(this.value9, ((ValueTuple16)paramObject).value9) ? false : (!LongValue.areEqual(this.value10, ((ValueTuple16)paramObject).value10) ? false : (!LongValue.areEqual(this.value11, ((ValueTuple16)paramObject).value11) ? false : (!LongValue.areEqual(this.value12, ((ValueTuple16)paramObject).value12) ? false : (!LongValue.areEqual(this.value13, ((ValueTuple16)paramObject).value13) ? false : (!LongValue.areEqual(this.value14, ((ValueTuple16)paramObject).value14) ? false : (!LongValue.areEqual(this.value15, ((ValueTuple16)paramObject).value15) ? false : (!LongValue.areEqual(this.value16, ((ValueTuple16)paramObject).value16) ? false : true)))))))))))))));
  }
  
  @Override
  public final int hashCode() {
    int baseValue = LongValue.BASE_VALUE;
    // Starts from value1's hash times 31 and folds value2 through value15 in order through
    // HashMixer.mix with multiplier 31. value16's hash is then added at the end without further
    // mixing.
    int hash = HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(HashMixer.mix(Long.hashCode(this.value1) * 31, 31, this.value2), 31, this.value3), 31, this.value4), 31, this.value5), 31, this.value6), 31, this.value7), 31, this.value8), 31, this.value9), 31, this.value10), 31, this.value11), 31, this.value12), 31, this.value13), 31, this.value14), 31, this.value15);
    return Long.hashCode(this.value16) + hash;
  }
}
