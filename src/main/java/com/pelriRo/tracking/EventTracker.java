package com.pelriRo.tracking;

public final class EventTracker {
}
