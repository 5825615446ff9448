package com.pelriRo.presenter.base;

/**
 * Base of the screen contracts.
 */
public interface BaseView {
    /**
     * Shows an error message.
     */
    void showError(String errMsg);
}
