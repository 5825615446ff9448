package com.pelriRo.features.shared;

import androidx.viewbinding.ViewBinding;

/**
 * The login form's name for {@link BindingView}.
 */
public abstract class BaseView extends BindingView {

    /**
     * Adds nothing to BindingView; subclasses pass their binding through.
     */
    protected BaseView(ViewBinding binding) {
        super(binding);
    }
}
