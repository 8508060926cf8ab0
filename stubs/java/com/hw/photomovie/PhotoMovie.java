// Stands in for PhotoMovie's PhotoMovie (com.hw.photomovie), which no registry serves: the photos and
// the transition of one slideshow. GLMovieRecorder hands the real work on to Debian's ffmpeg program.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.render.MovieRenderer;

public class PhotoMovie {
    public PhotoSource photoSource;
    public MovieRenderer movieRenderer;
    public final PhotoMovieFactory.MovieType movieType;

    public PhotoMovie(PhotoSource photoSource, PhotoMovieFactory.MovieType movieType) {
        this.photoSource = photoSource;
        this.movieType = movieType;
    }
}
