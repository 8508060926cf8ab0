/*
 * Puts an on/off switch in front of the inherited matrix gesture handling. PipItemView hands it
 * the photo's matrices through setMatrices and reads matrix and displayMatrix back after each
 * event.
 */
package app.photo.editor.collage;

import android.graphics.Matrix;
import android.view.MotionEvent;

import app.collage.template.TouchMatrixState;

/**
 * Moves a collage photo's matrices with touch gestures while enabled.
 */
public class MultiTouchHandler extends TouchMatrixState {
    public boolean enabled;

    public void setMatrices(Matrix matrix, Matrix displayMatrix) {
        saveMatrices(matrix, displayMatrix);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (enabled) {
            super.handleTouch(event);
        }
    }
}
