// Stands in for PhotoMovie's GLSurfaceMovieRenderer (com.hw.photomovie), which no registry serves.
// The copy made for recording takes the filter along; the recording itself is handed on to Debian's
// ffmpeg program by GLMovieRecorder.
package com.hw.photomovie.render;

public class GLSurfaceMovieRenderer extends GLMovieRenderer {

    protected GLSurfaceMovieRenderer() {
    }

    public GLSurfaceMovieRenderer(GLSurfaceMovieRenderer renderer) {
        movieFilter = renderer.movieFilter;
    }
}
