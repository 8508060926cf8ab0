// Stands in for PhotoMovie's KuwaharaFilter (com.hw.photomovie), which no registry serves: only the
// choice is kept. Nothing is drawn with OpenGL here; recording is handed on to Debian's ffmpeg program.
package com.hw.photomovie.moviefilter;

public class KuwaharaFilter implements IMovieFilter {
}
