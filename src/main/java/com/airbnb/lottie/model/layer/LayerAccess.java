package com.airbnb.lottie.model.layer;

import com.airbnb.lottie.model.animatable.AnimatableTextFrame;

/**
 * The app reads a layer's name, text and image reference to put the user's brand into templates; the served Lottie
 * keeps both accessors package-private, so they are reached from its package here.
 */
public final class LayerAccess {
    private LayerAccess() {
    }

    public static String getName(Layer layer) {
        return layer.getName();
    }

    public static AnimatableTextFrame getText(Layer layer) {
        return layer.getText();
    }

    public static String getRefId(Layer layer) {
        return layer.getRefId();
    }
}
