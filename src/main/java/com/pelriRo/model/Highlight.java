/*
 * Groups five empty nested static classes under one outer class; none of them holds fields.
 */
package com.pelriRo.model;

public class Highlight {
    public static class Web {
    }

    public static class Advertise {
    }

    public static class MovieGroup {
    }

    public static class Recommend {
    }

    public static class Ranking {
    }
}
