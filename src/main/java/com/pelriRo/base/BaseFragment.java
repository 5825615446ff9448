package com.pelriRo.base;

import androidx.fragment.app.Fragment;

/**
 * Fragment whose content view is inflated from the given layout.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Fragment inflates this layout itself in onCreateView, so subclasses need not.
     */
    protected BaseFragment(int layoutId) {
        super(layoutId);
    }
}
