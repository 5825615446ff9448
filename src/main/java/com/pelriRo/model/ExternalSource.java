/*
 * Declares a class that has no fields or behaviour of its own.
 */
package com.pelriRo.model;

public class ExternalSource {
}
