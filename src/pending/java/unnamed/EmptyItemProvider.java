package unnamed;

import java.util.List;

/**
 * A provider that always returns the same empty list.
 */
public final class EmptyItemProvider extends ItemProvider {
  public EmptyItemProvider(ItemSource source, ItemCallback callback) {
    super(source, callback);
  }
  
  @Override
  public final List getItems() {
    return EmptyList.INSTANCE;
  }
}
