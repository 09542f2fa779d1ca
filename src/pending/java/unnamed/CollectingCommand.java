/*
 * Command that holds an environment and a scheduler, collects arbitrary values into a list, and
 * answers produce with whatever createNode returns, which is null unless a subclass overrides it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public class CollectingCommand extends BaseCommand2 implements Producer {
  public final Environment environment;
  public final Scheduler scheduler;
  public final ArrayList<Object> items = new ArrayList();

  public CollectingCommand(Environment environment, Scheduler scheduler) {
    super(environment);
    this.environment = environment;
    this.scheduler = scheduler;
  }

  /**
   * Does nothing here, so the inherited behaviour runs only through applyBase.
   */
  @Override
  public void apply() {

  }

  @Override
  public final Result produce() {
    return createNode();
  }

  public Node createNode() {
    return null;
  }

  /**
   * Appends in argument order and keeps duplicates.
   */
  public final void addItems(Object... values) {
    Collections.addAll(items, values);
  }

  public final void applyBase() {
    super.apply();
  }
}
