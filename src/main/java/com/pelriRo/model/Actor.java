/*
 * Immutable, serializable actor carried inside a serialized Movie; the detail screen tracks a tap
 * only when the id is non-negative.
 */
package com.pelriRo.model;

import java.io.Serializable;

public class Actor implements Serializable {
    public final int id;
    public final int gender;
    public final String name;
    public final String avatar;

    public Actor(int id, int gender, String name, String avatar) {
        this.id = id;
        this.gender = gender;
        this.name = name;
        this.avatar = avatar;
    }
}
