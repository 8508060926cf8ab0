package com.alvovan.adbanao.util;

/**
 * The slideshow's filter picker. MoviePresenter takes the picked filter through FilterCallback.
 */
public class MovieFilterView {

    public interface FilterCallback {
    }
}
