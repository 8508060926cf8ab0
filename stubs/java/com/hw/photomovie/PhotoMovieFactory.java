// Stands in for PhotoMovie's PhotoMovieFactory (com.hw.photomovie), which no registry serves. The
// movie type becomes the transition that GLMovieRecorder asks Debian's ffmpeg program for.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;

public class PhotoMovieFactory {

    public enum MovieType {
        HORIZONTAL_TRANS, VERTICAL_TRANS, WINDOW, GRADIENT, SCALE_TRANS, THAW, SCALE
    }

    public static PhotoMovie generatePhotoMovie(PhotoSource photoSource, MovieType movieType) {
        return new PhotoMovie(photoSource, movieType);
    }
}
