/*
 * Serializable holder of one category or channel name used by Movie.
 */
package com.pelriRo.model;

import java.io.Serializable;

public class Category implements Serializable {
    public final String value;

    public Category(String value) {
        this.value = value;
    }
}
