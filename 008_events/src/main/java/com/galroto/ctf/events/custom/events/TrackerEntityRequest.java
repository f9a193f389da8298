/*
 * Immutable holder: the constructor sets each of the six public final fields once, and there are
 * no setters or getters.
 */
package com.galroto.ctf.events.custom.events;

/**
 * The JSON body that creates a tracker through the REST API.
 */
public class TrackerEntityRequest {
    public final String name;
    public final String title;
    public final String description;
    public final String icon;
    /**
     * The project unit that receives the tracker; the listener test expects the project's first
     * unit here.
     */
    public final String unitId;
    public final boolean template;

    public TrackerEntityRequest(String name, String title, String description, String icon, String unitId,
                                boolean template) {
        this.name = name;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.unitId = unitId;
        this.template = template;
    }
}
