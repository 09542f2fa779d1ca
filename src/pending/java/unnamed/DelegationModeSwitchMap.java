/*
 * Maps each DelegationMode ordinal to a fixed case number from 1 to 3 for switch dispatch. Each
 * catch lets class loading go on if that constant is absent at runtime, and any ordinal not set
 * stays 0.
 */
package unnamed;

public abstract class DelegationModeSwitchMap {

   public static final int[] $SwitchMap$unnamed$DelegationMode = new int[DelegationMode.values().length];

   static {
      try {
         $SwitchMap$unnamed$DelegationMode[DelegationMode.DELEGATING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$DelegationMode[DelegationMode.PROPERTIES.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$DelegationMode[DelegationMode.DEFAULT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
