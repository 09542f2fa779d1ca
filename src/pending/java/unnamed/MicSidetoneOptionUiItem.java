package unnamed;

public final class MicSidetoneOptionUiItem {
   public final boolean enabled;
   public final boolean blocked;
   public final boolean configurable;
   public final boolean userAction;
   public final int percentValue;
   public final float value;
   public final ValueRange valueRange;
   public final int steps;

   public MicSidetoneOptionUiItem(boolean enabled, boolean blocked, boolean configurable, boolean userAction, int percentValue, float value, ValueRange valueRange, int steps) {
      this.enabled = enabled;
      this.blocked = blocked;
      this.configurable = configurable;
      this.userAction = userAction;
      this.percentValue = percentValue;
      this.value = value;
      this.valueRange = valueRange;
      this.steps = steps;
   }

   @Override
   public final boolean equals(Object other) {
      // Equality covers all eight fields; value uses Float.compare, so NaN equals NaN and 0.0f
      // differs from -0.0f, as with Float.equals.
      if (this == other) {
         return true;
      } else if (!(other instanceof MicSidetoneOptionUiItem)) {
         return false;
      } else {
         if (this.enabled != ((MicSidetoneOptionUiItem)other).enabled) {
            return false;
         } else if (this.blocked != ((MicSidetoneOptionUiItem)other).blocked) {
            return false;
         } else if (this.configurable != ((MicSidetoneOptionUiItem)other).configurable) {
            return false;
         } else if (this.userAction != ((MicSidetoneOptionUiItem)other).userAction) {
            return false;
         } else if (this.percentValue != ((MicSidetoneOptionUiItem)other).percentValue) {
            return false;
         } else if (Float.compare(this.value, ((MicSidetoneOptionUiItem)other).value) != 0) {
            return false;
         } else if (!o04.c(this.valueRange, ((MicSidetoneOptionUiItem)other).valueRange)) {
            return false;
         } else {
            return this.steps == ((MicSidetoneOptionUiItem)other).steps;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash combines the fields in declaration order with multiplier 31, matching the fields
      // that equals compares. It calls valueRange.hashCode() directly, so a null valueRange throws
      // here.
      return Integer.hashCode(this.steps) + (this.valueRange.hashCode() + LogFormatter.hashFloat(this.value, LogFormatter.hashInt(this.percentValue, LogUtil.hashBoolean(LogUtil.hashBoolean(LogUtil.hashBoolean(Boolean.hashCode(this.enabled) * 31, 31, this.blocked), 31, this.configurable), 31, this.userAction), 31), 31)) * 31;
   }

   @Override
   public final String toString() {
      return "MicSidetoneOptionUiItem(enabled=" + this.enabled + ", blocked=" + this.blocked + ", configurable=" + this.configurable + ", userAction=" + this.userAction + ", percentValue=" + this.percentValue + ", value=" + this.value + ", valueRange=" + this.valueRange + ", steps=" + this.steps + ")";
   }
}
