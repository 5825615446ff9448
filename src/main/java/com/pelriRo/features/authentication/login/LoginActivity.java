/*
 * Hosts the login fragment as the app's entry screen. The activity also answers every component
 * request with itself: the component, the fragment builder, the built fragment component.
 * Injecting a fragment therefore always ends in App's inject, whatever fragment is passed to the
 * builder.
 */
package com.pelriRo.features.authentication.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelriRo.App;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The launcher: hosts the login fragment. It is also, written by hand in place of what Hilt's
 * processor generates, its own Hilt component and the fragment component, which injects from the
 * application.
 */
public class LoginActivity extends FragmentActivity implements GeneratedComponentManager<Object>,
        GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponentBuilder,
        FragmentComponent, LoginFragmentInjector {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow adds the fragment synchronously, before onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LoginFragment())
                    .commitNow();
        }
    }

    @Override
    public Object generatedComponent() {
        return this;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return this;
    }

    /**
     * The fragment argument is ignored; the same component serves every fragment.
     */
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
        // Forwards to the application, so the fragment receives the process-wide state holder and
        // coordinator.
        App.from(this).inject(fragment);
    }
}
