// Stands in for PhotoMovie's GLMovieRenderer (com.hw.photomovie), which no registry serves: it keeps
// the chosen filter. Nothing is drawn with OpenGL; recording is handed on to Debian's ffmpeg program.
package com.hw.photomovie.render;

import com.hw.photomovie.moviefilter.IMovieFilter;

public abstract class GLMovieRenderer extends MovieRenderer {
    public final Object filterLock = new Object();
    public IMovieFilter movieFilter;
}
