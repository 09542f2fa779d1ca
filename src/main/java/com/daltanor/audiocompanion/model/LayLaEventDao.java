/*
 * Declares saving one or many events and reading them, either all together or one by key.
 */
package com.daltanor.audiocompanion.model;

import java.util.List;

public interface LayLaEventDao {
    void save(LaylaEvent action);

    void saveAll(List<LaylaEvent> events);

    List<LaylaEvent> getAllEvents();

    LaylaEvent getEventByKey(String eventKey);
}
