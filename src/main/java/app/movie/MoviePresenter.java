package app.movie;

import android.app.ProgressDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.widget.Toast;

import com.alvovan.adbanao.model.TransitionItem;
import com.alvovan.adbanao.util.MovieFilterView;
import com.hw.photomovie.render.GLTextureView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.collage.template.util.storage.FileDownloader;
import o.a.a.sticker.filter.FilterConfig;
import o.l.c.b.p0;
import o.n.a.g;

/**
 * Builds a slideshow from image paths and applies transitions, filters and music. It records the
 * result to an MP4 under the app's external files directory.
 */
public class MoviePresenter implements MovieFilterView.FilterCallback, o.n.a.p.a.a_2 {
    public StickerHost view;
    public o.n.a.a movie;
    public g movieEditor;
    public o.n.a.n.b renderer;
    public o.n.a.b transitionType = o.n.a.b.HORIZONTAL_TRANS;
    public Uri musicUri;
    public boolean useOriginalAudio = false;
    public String audioPath = null;

    /**
     * Call this before any other method, because it creates the renderer and the editor that
     * everything else uses.
     */
    public void bindView(StickerHost view) {
        this.view = view;
        GLTextureView glView = view.getGLView();
        renderer = new o.n.a.n.c(glView);

        g editor = new g(this.view.getActivity().getApplicationContext());
        movieEditor = editor;
        o.n.a.n.d movieRenderer = renderer;
        editor.c = movieRenderer;
        if (movieRenderer != null) {
            // If the editor already holds a movie in b_4, that movie and this renderer are linked
            // in both directions.
            o.n.a.a currentMovie = editor.b_4;
            if (currentMovie != null) {
                currentMovie.f = movieRenderer;
                movieRenderer.e(currentMovie);
            }
        }
        g configuredEditor = movieEditor;
        // This presenter receives the editor's callbacks. MoviePrepareListener is replaced later
        // by buildSlideShow and applyTransition.
        configuredEditor.e = this;
        configuredEditor.h = true;
        configuredEditor.g = new MoviePrepareListener(this);
    }

    /**
     * Records the current movie to a new MP4 while showing a progress dialog the user cannot
     * cancel. The result goes to ExportRecordListener.
     */
    public void exportVideo() throws IOException {
        movieEditor.i();
        ProgressDialog progressDialog = new ProgressDialog(view.getActivity());
        progressDialog.setMessage("Downloading video...");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }

        final long start = System.currentTimeMillis();
        o.n.a.m.b recorder = new o.n.a.m.b(view.getActivity());
        final File outputFile = createOutputFile();
        final TextureView textureView = view.getGLView();
        // Bitrate depends on pixel count: above 1,500,000 it is 8 Mbps, otherwise 4 Mbps. For
        // example, 1080x1920 = 2,073,600 gives 8 Mbps, and 720x1280 = 921,600 gives 4 Mbps.
        int size = textureView.getWidth() * textureView.getHeight();
        int bitrate = 4000000;
        if (size > 1500000 ){
            bitrate = 8000000;
        }

        // The output size is the on-screen view's width and height.
        recorder.a(textureView.getWidth(), textureView.getHeight(), bitrate, 30, 1, outputFile.getAbsolutePath());
        // Recording uses a movie rebuilt from the current sequence with transitionType, drawn by a
        // separate renderer instance.
        o.n.a.a movie = p0.C(this.movie.a, transitionType);
        o.n.a.n.b renderer = new o.n.a.n.b(this.renderer);
        renderer.e(movie);
        if (musicUri != null){
            // A URI containing "http" is passed on as a string. Any other URI is resolved to a
            // local file path.
            if (musicUri.toString().contains("http")){
                audioPath = String.valueOf(musicUri);
            }else {
                audioPath = FileDownloader.getPathFromUri(view.getActivity(), musicUri);
            }
        }
        // audioPath keeps its value between calls. When musicUri is null, the earlier path, if
        // any, is still attached.
        if (!TextUtils.isEmpty(audioPath)){
            recorder.e = audioPath;
        }

        recorder.b = renderer;

        recorder.d(new ExportRecordListener(this, outputFile, start, progressDialog, recorder));
    }

    /**
     * Creates the Adbanao folder under the external files directory if needed. Returns
     * "adbanao_slide_show" plus the current millisecond plus ".mp4" inside it.
     */
    public final File createOutputFile(){
        final File parentFile = new File(view.getActivity().getExternalFilesDir(null) + "/");
        String dirPath = parentFile + "/Adbanao/";
        File outputFile;
        File file = new File(dirPath);
        if(!file.exists()){
            file.mkdirs();
        }
        outputFile = new File(file, String.format("adbanao_slide_show%s.mp4", System.currentTimeMillis()));
        return  outputFile;
    }

    /**
     * Chooses a filter by the enum ordinal of the type. Ordinal 0, or any value above 9, clears
     * the filter to null. Reordering the enum changes which filter each type gets.
     */
    public void applyFilter(FilterConfig filterConfig) {
        o.n.a.n.a movieRenderer = renderer;
        o.n.a.j.a filter;
        // the filter is chosen by the ordinal of the configured type
        switch (filterConfig.type.ordinal()) {
            case 1:
                filter = new o.n.a.j.b();
                break;
            case 2:
                filter = new o.n.a.j.c();
                break;
            case 3:
                filter = new o.n.a.j.e();
                break;
            case 4:
                filter = new o.n.a.j.g();
                break;
            case 5:
                filter = new o.n.a.j.f(o.n.a.j.f.a.A);
                break;
            case 6:
                filter = new o.n.a.j.f(o.n.a.j.f.a.B);
                break;
            case 7:
                filter = new o.n.a.j.f(o.n.a.j.f.a.C);
                break;
            case 8:
                filter = new o.n.a.j.f(o.n.a.j.f.a.D);
                break;
            case 9:
                filter = new o.n.a.j.f(o.n.a.j.f.a.E);
                break;
            default:
                filter = null;
                break;
        }
        synchronized (movieRenderer.r) {
            movieRenderer.p = filter;
        }
    }

    /**
     * These FilterCallback and listener events are deliberately ignored.
     */
    @Override
    public void a() {
    }

    @Override
    public void c(int color) {

    }

    @Override
    public void d() {

    }

    @Override
    public void b() {
    }

    @Override
    public void e() {

    }

    /**
     * Rebuilds the movie from the current sequence with the chosen transition and reloads music if
     * set. It then installs a new listener and calls j().
     */
    public void applyTransition(TransitionItem item){
        this.transitionType = item.getTransitionType();

        // When a_4 is at least 2, i() and c(0) run before the movie is replaced. buildSlideShow
        // uses the same guard.
        if (movieEditor.a_4 >= 2) {
            movieEditor.i();
            movieEditor.c(0);
        }
        movie = p0.C(movie.a, transitionType);
        movieEditor.l(movie);
        if (musicUri != null){
            movieEditor.m(view.getActivity(), musicUri);
        }
        // This listener replaces the one from buildSlideShow, which is the one that calls
        // applyTransition. So the transition is applied once per build, not in a loop.
        movieEditor.g = new g.c() {
            @Override
            public void a(g editor, int w, int h) {
                Log.e("onPrepare", "onPrepared error " + editor.g());
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        movieEditor.o();
                    }
                });
            }

            @Override
            public void c(g editor, float percent) {
                Log.e("onPrepare", "onPreparing error " + editor.g());
            }

            @Override
            public void b(g editor) {
                Log.e("onPrepare", "onError error " + editor.g());
            }
        };

        movieEditor.j();
    }

    /**
     * Each image path becomes one source in the sequence.
     */
    public void buildSlideShow(ArrayList<String> images, TransitionItem transitionItem) {
        ArrayList<o.n.a.i.b> sources = new ArrayList<>(images.size());

        for (String source : images) {
            sources.add(new o.n.a.i.d(this.view.getActivity(), source, 2));
        }

        o.n.a.i.c sequence = new o.n.a.i.c(sources);
        g currentEditor = movieEditor;
        if (currentEditor == null){
            this.movie = p0.C(sequence, this.transitionType);
            this.movieEditor.l(this.movie);
            this.movieEditor.j();
        }else {
            if (currentEditor.a_4 >= 2) {
                currentEditor.i();
                currentEditor.c(0);
            }
            // The first build always uses HORIZONTAL_TRANS. transitionItem, when not null, is
            // applied after a() fires. A null transitionItem keeps the horizontal transition.
            movie = p0.C(sequence, o.n.a.b.HORIZONTAL_TRANS);
            movieEditor.l(movie);
            if (musicUri != null){
                movieEditor.m(view.getActivity(), musicUri);
            }

            movieEditor.g = new g.c() {
                @Override
                public void a(g editor, int w, int h) {
                    // o() is queued on the UI thread before applyTransition rebuilds and
                    // re-prepares the movie.
                    view.getActivity().runOnUiThread(new PrepareUiRunnable(MoviePresenter.this));

                    if (transitionItem != null){
                        applyTransition(transitionItem);
                    }
                }

                @Override
                public void c(g editor, float percent) {
                    Log.i("onPrepare", "onPreparing error " + movieEditor.g());
                }

                @Override
                public void b(g editor) {
                    Log.i("onPrepare", "onPrepare error");
                }
            };

            movieEditor.j();
        }
    }

    /**
     * Returns FALSE when a() reported true and the player was paused. Otherwise it calls b() and
     * returns TRUE.
     */
    public boolean togglePlayback() {
        Boolean isPlaying;
        ((o.n.a.k.b) movieEditor.f).a();
        if (((o.n.a.k.b) movieEditor.f).a()){
            o.n.a.k.b music = (o.n.a.k.b) movieEditor.f;
            if (music.a()) {
                music.a.pause();
            }
            isPlaying = Boolean.FALSE;
        }else {
            isPlaying = Boolean.TRUE;
            ((o.n.a.k.b) movieEditor.f).b();
        }
        return isPlaying;
    }

    /**
     * Clears musicUri, so later recordings skip resolving music. audioPath is left unchanged. An
     * IOException from prepare() is printed and swallowed.
     */
    public void resetMusic() {
        ((o.n.a.k.b) movieEditor.f).c();
        o.n.a.k.b music = (o.n.a.k.b) movieEditor.f;
        try {
            music.a.reset();
            music.a.setDataSource("");
            music.a.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicUri = null;
    }

    /**
     * Both branches do the same thing. isNativeMusic only sets useOriginalAudio, which is later
     * passed to onVideoReady.
     */
    public void setMusic(String musicPath, boolean isNativeMusic) {
        this.useOriginalAudio = isNativeMusic;
        if (isNativeMusic){
            musicUri =  Uri.parse(musicPath);
            movieEditor.m(view.getActivity(), musicUri);
        }else {
            musicUri = Uri.parse(musicPath);
            movieEditor.m(view.getActivity(), musicUri);
        }
        Log.e("DemoPresenter", "mMusicUri " + musicUri + " " + isNativeMusic);
    }

    /**
     * Works like exportVideo, but reports the file, audioPath, useOriginalAudio and thumbnail to
     * view.onVideoReady.
     */
    public void recordVideo(String thumbnail){
        this.movieEditor.i();
        ProgressDialog progressDialog = new ProgressDialog(view.getActivity());
        progressDialog.setMessage("Creating video...");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();

        final long start = System.currentTimeMillis();
        o.n.a.m.b recorder = new o.n.a.m.b(view.getActivity());
        final File outputFile = createOutputFile();
        final TextureView textureView = view.getGLView();
        int size = textureView.getWidth() * textureView.getHeight();
        int bitrate = 4000000;
        if (size > 1500000 ){
            bitrate = 8000000;
        }

        recorder.a(textureView.getWidth(), textureView.getHeight(), bitrate, 30, 1, outputFile.getAbsolutePath());
        o.n.a.a movie = p0.C(this.movie.a, this.transitionType);
        o.n.a.n.b renderer = new o.n.a.n.b(this.renderer);
        renderer.e(movie);
        if (musicUri != null){
            if (musicUri.toString().contains("http")){
                audioPath = String.valueOf(musicUri);
            }else {
                audioPath = FileDownloader.getPathFromUri(view.getActivity(), musicUri);
            }
        }
        if (!TextUtils.isEmpty(audioPath)){
            ((o.n.a.k.b) this.movieEditor.f).a.setLooping(true);
            recorder.e = audioPath;
            Log.e("DemoPresenter", "here is audio path and mMusicri " + audioPath  + " " + musicUri + thumbnail);
        }

        recorder.b = renderer;

        recorder.d(new o.n.a.m.b.c() {
            @Override
            public void b(final boolean success) {
                final long current = System.currentTimeMillis();
                Log.i("Record", "onRecordFinish:" + (current - start) + " " + outputFile.getAbsolutePath());
                progressDialog.dismiss();
                if (success) {
                    view.onVideoReady(outputFile.getAbsolutePath(), audioPath, useOriginalAudio, thumbnail);
                } else {
                    Toast.makeText(view.getActivity().getApplicationContext(),
                            "record error!", Toast.LENGTH_LONG).show();
                }
                // A non-null recorder.g is shown as its own toast, even when success is true.
                if (recorder.g != null){
                    Toast.makeText(view.getActivity().getApplicationContext(),
                            "record audio failed:" + recorder.g.toString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void a(int current, int total) {
                // Float division keeps the percentage from truncating to 0. For example, 45 of 180
                // gives 25.
                progressDialog.setProgress((int) ((float)current / total * 100));
            }
        });
    }
}
