package com.pelriRo.features.authentication.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.EditText;

import com.pelriRo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void openInjectsAndShowsAccountModeWithRememberedAccount() {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .edit().putString("account", "ann").commit();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);

        for (Object field : new Object[] {fragment.stateHolder, fragment.coordinator, fragment.codeValidator,
                fragment.phoneValidator, fragment.analytics, fragment.tracker}) {
            assertNotNull(field);
        }
        EditText input = activity.findViewById(R.id.inputField);
        assertEquals("ann", input.getText().toString());
        assertEquals(activity.getString(R.string.login_hint_account), input.getHint().toString());
    }
}
