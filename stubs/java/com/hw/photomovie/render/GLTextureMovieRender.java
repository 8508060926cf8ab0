// Stands in for PhotoMovie's GLTextureMovieRender (com.hw.photomovie), which no registry serves: the
// preview renderer of a GLTextureView. Nothing is drawn with OpenGL; recording is handed on to
// Debian's ffmpeg program.
package com.hw.photomovie.render;

public class GLTextureMovieRender extends GLSurfaceMovieRenderer {
    public GLTextureMovieRender(GLTextureView view) {
    }
}
