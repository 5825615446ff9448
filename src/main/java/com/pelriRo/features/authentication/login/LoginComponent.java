package com.pelriRo.features.authentication.login;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The login activity's Hilt component, written by hand in place of what Hilt's processor
 * generates: it builds itself as the fragment component, which injects from the application.
 */
final class LoginComponent implements GeneratedComponent, FragmentComponent, FragmentComponentBuilder,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, LoginFragmentInjector {
    private final LoginFragmentInjector injector;

    LoginComponent(LoginFragmentInjector injector) {
        this.injector = injector;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return this;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public FragmentComponent build() {
        return this;
    }

    @Override
    public void inject(LoginFragment fragment) {
        injector.inject(fragment);
    }
}
