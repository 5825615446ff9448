package com.pelriRo.features.authentication.login;

import android.os.Bundle;
import android.view.View;

import com.pelriRo.R;
import com.pelriRo.databinding.LoginBinding;
import com.pelriRo.features.authentication.domain.CodeValidator;
import com.pelriRo.features.authentication.domain.LoginCoordinator;
import com.pelriRo.features.authentication.domain.LoginStateHolder;
import com.pelriRo.features.authentication.domain.PhoneValidator;
import com.pelriRo.services.Analytics;
import com.pelriRo.services.Tracker;

/**
 * The login screen: account/password or phone/code.
 */
public final class LoginFragment extends HiltFragmentBase {
    LoginStateHolder stateHolder;
    LoginCoordinator coordinator;
    CodeValidator codeValidator;
    PhoneValidator phoneValidator;
    Analytics analytics;
    Tracker tracker;

    private LoginFormView view;

    public LoginFragment() {
        super(R.layout.login);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        view = new LoginFormView(LoginBinding.bind(root));
        view.showAccountLogin(stateHolder.getAccount(), stateHolder.getPassword());
    }
}
