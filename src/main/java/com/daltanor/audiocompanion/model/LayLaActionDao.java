/*
 * Declares saving one or many actions and reading them back, either one by key or all together.
 */
package com.daltanor.audiocompanion.model;

import java.util.List;

public interface LayLaActionDao {

    void save(LaylaAction action);

    void saveAll(List<LaylaAction> actions);

    LaylaAction getAction(String actionKey);

    List<LaylaAction> getAllActions();

}
