/*
 * Gives a login fragment its Hilt injection. On attach, the host context is wrapped in a
 * Hilt-aware ContextWrapper. The first time that wrapper is made, the fragment's members are
 * injected through the component, cast to LoginFragmentInjector. The component manager is created
 * lazily under a lock. getContext and the layout inflater both hand out Hilt-wrapped contexts, so
 * views inflated for this fragment resolve through its component.
 */
package com.pelriRo.features.authentication.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelriRo.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Adds Hilt wiring to the login fragment.
 */
abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager {

    /**
     * Guards only the creation of componentManager; volatile lets the unlocked first null check
     * see a fully built manager.
     */
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    /**
     * Null until the first onAttach, so getContext returns null before attach.
     */
    private ContextWrapper contextWrapper;
    /**
     * Once true it stays true for the instance, so a later attach never injects again.
     */
    private boolean injected = false;

    HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void setupContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext() is needed because this class's getContext returns the wrapper,
            // still null at this point.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectIfNecessary();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach (wrapper still null) or when the same activity attaches
        // again; any other activity fails, since the wrapper and injected members stay bound to
        // the first one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        setupContextWrapper();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If both onAttach overloads run for one attach, the null check in setupContextWrapper
        // makes the second call do nothing.
        setupContextWrapper();
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseFragmentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated by this fragment reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseFragmentInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Runs at most once per instance, under componentLock; subclasses may override it to supply
     * another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before inject, so a re-entrant call during injection does not inject
            // twice.
            injected = true;
            ((LoginFragmentInjector) generatedComponent())
                    .inject(UnsafeCasts.unsafeCast(this));
        }
    }
}
