package com.pelriRo.movie.data.repository.remote;

import java.io.IOException;

/** The movie server's purchases, paid in the user's points. */
public interface PurchaseApi {
    /** Refuses, with the reason, when the user's points do not cover the price. */
    void purchase(int id) throws IOException;
}
