/*
 * Serializable holder that pairs a name with a Class object, both replaceable through setters.
 */
package com.tortarex.tortarex.bean;

import java.io.Serializable;

public class ActivityItem implements Serializable{

    private String name;
    /**
     * Class objects are serializable, so the item serializes whole, together with its name.
     */
    private Class<?> cls;

    public ActivityItem(String name, Class<?> cls) {
        this.name = name;
        this.cls = cls;
    }

    public Class<?> getCls() {
        return cls;
    }

    public String getName() {
        return name;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }

    public void setName(String name) {
        this.name = name;
    }
}
