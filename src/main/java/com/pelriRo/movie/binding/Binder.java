/*
 * Lets a caller bind a MovieDetailController through one method.
 */
package com.pelriRo.movie.binding;

public interface Binder {
    void bind(MovieDetailController controller);
}
