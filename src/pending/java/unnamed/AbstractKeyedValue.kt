/*
 * Gives keyed values value-based equality: two instances are equal when their time, color, key,
 * value, x, y and alpha all match. The hash code mixes the same seven fields, so equal instances
 * hash alike.
 */
package unnamed

abstract class AbstractKeyedValue<N : ChromaHost> : BaseKey() {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is AbstractKeyedValue<*> -> false
            else -> {
                val self = this as KeyedValue
                val that = other as KeyedValue
                Color3.equalTo(self.timeMillis, that.timeMillis) && Color3.equalTo(self.color, that.color) && ObjectUtils.areEqual(self.key, that.key) && ObjectUtils.areEqual(self.value, that.value) && Dp.equalTo(self.x, that.x) && Dp.equalTo(self.y, that.y) && Dp.equalTo(self.alpha, that.alpha)
            }
        }
    }

    override fun hashCode(): Int {
        val self = this as KeyedValue
        // The hash folds the fields in a fixed order and scales each step by 31, so the same
        // values in a different order give a different result.
        var result = HashMix.combine(self.timeMillis.hashCode() * 31, 31, self.color)
        result = (self.key.hashCode() + result) * 31
        result = (self.value.hashCode() + result) * 31
        result = MessageUtils.combine(self.x, result, 31)
        result = MessageUtils.combine(self.y, result, 31)
        return self.alpha.hashCode() + result
    }
}
