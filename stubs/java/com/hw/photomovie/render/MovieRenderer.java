// Stands in for PhotoMovie's MovieRenderer (com.hw.photomovie), which no registry serves: it only
// holds the movie to show. Nothing is drawn with OpenGL; recording is handed on to Debian's ffmpeg program.
package com.hw.photomovie.render;

import com.hw.photomovie.PhotoMovie;

public abstract class MovieRenderer {
    public PhotoMovie photoMovie;

    public void setPhotoMovie(PhotoMovie photoMovie) {
        this.photoMovie = photoMovie;
    }
}
