// Stands in for PhotoMovie's IMovieFilter (com.hw.photomovie), which no registry serves: a filter the
// preview renderer holds. Nothing is drawn with OpenGL here; recording is handed on to Debian's ffmpeg program.
package com.hw.photomovie.moviefilter;

public interface IMovieFilter {
}
