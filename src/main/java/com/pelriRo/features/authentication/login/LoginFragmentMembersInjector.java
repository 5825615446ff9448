/*
 * Sets each dependency straight onto the matching LoginFragment field, one static method per
 * field. The fields must be visible from this package. There is no null check, so a null argument
 * leaves that field null.
 */
package com.pelriRo.features.authentication.login;

import com.pelriRo.features.authentication.domain.CodeValidator;
import com.pelriRo.features.authentication.domain.PhoneValidator;
import com.pelriRo.features.authentication.domain.LoginCoordinator;
import com.pelriRo.features.authentication.domain.LoginStateHolder;
import com.pelriRo.services.Analytics;
import com.pelriRo.services.Tracker;

/**
 * Field injection for the login fragment.
 */
public final class LoginFragmentMembersInjector {

    /**
     * The methods can run in any order, since each writes only its own field; calling one twice
     * keeps the last value.
     */
    public static void injectStateHolder(LoginFragment instance, LoginStateHolder stateHolder) {
        instance.stateHolder = stateHolder;
    }

    public static void injectCoordinator(LoginFragment instance, LoginCoordinator coordinator) {
        instance.coordinator = coordinator;
    }

    public static void injectCodeValidator(LoginFragment instance, CodeValidator codeValidator) {
        instance.codeValidator = codeValidator;
    }

    public static void injectPhoneValidator(LoginFragment instance, PhoneValidator phoneValidator) {
        instance.phoneValidator = phoneValidator;
    }

    public static void injectAnalytics(LoginFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectTracker(LoginFragment instance, Tracker tracker) {
        instance.tracker = tracker;
    }
}
