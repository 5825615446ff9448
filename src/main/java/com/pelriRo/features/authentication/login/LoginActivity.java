package com.pelriRo.features.authentication.login;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.pelriRo.App;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The launcher: hosts the login fragment and hands it its Hilt component.
 */
public class LoginActivity extends FragmentActivity implements GeneratedComponentManager<Object> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LoginFragment())
                    .commitNow();
        }
    }

    @Override
    public Object generatedComponent() {
        return new LoginComponent(App.from(this));
    }
}
