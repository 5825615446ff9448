package com.pelriRo.features.authentication.domain;

public final class PhoneValidator {
}
