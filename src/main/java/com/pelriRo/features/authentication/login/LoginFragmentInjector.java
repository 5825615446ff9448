package com.pelriRo.features.authentication.login;

/**
 * Injects the members of the login fragment.
 */
public interface LoginFragmentInjector {
    /**
     * Called once per fragment instance from injectIfNecessary, on the first attach.
     */
    void inject(LoginFragment fragment);
}
