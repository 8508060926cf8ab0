// Stands in for PhotoMovie's LutFilter (com.hw.photomovie), which no registry serves: only the chosen
// table is kept. Nothing is drawn with OpenGL here; recording is handed on to Debian's ffmpeg program.
package com.hw.photomovie.moviefilter;

public class LutFilter implements IMovieFilter {

    public enum LutType {
        A, B, C, D, E
    }

    private final LutType lutType;

    public LutFilter(LutType lutType) {
        this.lutType = lutType;
    }
}
