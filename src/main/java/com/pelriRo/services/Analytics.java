package com.pelriRo.services;

public final class Analytics {
}
