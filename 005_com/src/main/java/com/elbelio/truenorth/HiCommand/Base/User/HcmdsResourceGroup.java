/*
 * Holds one resource group: its ID, name and description, plus the application it belongs to;
 * clone gives the copy its own application object.
 */
package com.elbelio.truenorth.HiCommand.Base.User;

/**
 * A resource group of an application: its ID, name and description.
 */
public class HcmdsResourceGroup implements HcmdsManagedObject, Cloneable {

    private HcmdsApplication application;
    private String id;
    private String name;
    private String description;

    public HcmdsResourceGroup() {
    }

    /**
     * Name and description stay null until they are set.
     */
    public HcmdsResourceGroup(HcmdsApplication application, String id) {
        this.application = application;
        this.id = id;
    }

    public HcmdsApplication getApplication() {
        return application;
    }

    public void setApplication(HcmdsApplication application) {
        this.application = application;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** A copy with its own application object. */
    public Object clone() {
        // Only the application is cloned; the ID, name and description strings are shared with the
        // copy, and a null application stays null.
        HcmdsResourceGroup rg = new HcmdsResourceGroup(
            application == null ? null : (HcmdsApplication) application.clone(), id);
        rg.setName(name);
        rg.setDescription(description);
        return rg;
    }
}
