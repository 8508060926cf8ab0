/*
 * Drives a photo slide-show preview and its export. bindView builds a texture renderer and a
 * PhotoMoviePlayer around the host view; buildSlideShow turns image paths into a movie and
 * prepares it; applyTransition, applyFilter and setMusic then change what is playing. exportVideo
 * and recordVideo render the current photos again with the chosen transition into an MP4 through
 * GLMovieRecorder, adding audio when a music source is known. musicUri and audioPath are state
 * shared by the music setters and the recorders. bindView has to run first, because the other
 * non-empty methods use view, renderer or movieEditor.
 */
package app.movie;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.TransitionItem;
import com.alvovan.adbanao.util.MovieFilterView;
import com.google.firebase.auth.FirebaseAuth;
import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.PhotoMoviePlayer;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.model.SimplePhotoData;
import com.hw.photomovie.moviefilter.CameoFilter;
import com.hw.photomovie.moviefilter.GrayFilter;
import com.hw.photomovie.moviefilter.IMovieFilter;
import com.hw.photomovie.moviefilter.KuwaharaFilter;
import com.hw.photomovie.moviefilter.LutFilter;
import com.hw.photomovie.moviefilter.SnowFilter;
import com.hw.photomovie.music.MusicPlayer;
import com.hw.photomovie.record.GLMovieRecorder;
import com.hw.photomovie.render.GLMovieRenderer;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;
import com.hw.photomovie.render.GLTextureMovieRender;
import com.hw.photomovie.render.GLTextureView;
import com.hw.photomovie.render.MovieRenderer;
import com.hw.photomovie.timer.IMovieTimer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import app.collage.template.download.FileDownloader;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.slideshow.TemplateSlideShowFragment;
import app.util2.AppUtils;
import o.a.a.sticker.filter.FilterConfig;

public class MoviePresenter implements MovieFilterView.FilterCallback, IMovieTimer.MovieListener {
    /**
     * Host that supplies the GL texture view and the Activity, set by bindView. sync casts it to
     * TemplateSlideShowFragment, so sync works only with that host.
     */
    public StickerHost view;
    /**
     * Movie currently given to movieEditor. applyTransition and both recorders reuse its
     * photoSource to build new movies.
     */
    public PhotoMovie movie;
    public PhotoMoviePlayer movieEditor;
    /**
     * Texture renderer created in bindView. applyFilter sets its filter, and each recording wraps
     * it in a new GLSurfaceMovieRenderer.
     */
    public GLSurfaceMovieRenderer renderer;
    /**
     * Transition used by applyTransition's rebuilds, by the first-build branch of buildSlideShow
     * and by both recordings. It starts as HORIZONTAL_TRANS, and within this class only
     * applyTransition changes it.
     */
    public PhotoMovieFactory.MovieType transitionType = PhotoMovieFactory.MovieType.HORIZONTAL_TRANS;
    /**
     * Music chosen through setMusic, where null means no music. For recording, a URI whose text
     * contains "http" is used as a string, and any other URI is resolved to a file path.
     */
    public Uri musicUri;
    /**
     * Last isNativeMusic flag given to setMusic, passed on to view.onVideoReady after a recording.
     */
    public boolean useOriginalAudio = false;
    /**
     * Audio source handed to the recorder. It is derived from musicUri during a recording and also
     * reported to onVideoReady.
     */
    public String audioPath = null;
    /**
     * Last URL given to sync.
     */
    public String sampleImageUrl = null;
    public String songId;

    /**
     * Builds the renderer and player for a host view and wires them together. It must run before
     * any slide show is built, because every later method reads view, renderer or movieEditor.
     */
    public void bindView(StickerHost view) {
        this.view = view;
        GLTextureView glView = view.getGLView();
        // The renderer draws into the host's GLTextureView and is created before the player, so it
        // can be attached to the player straight away.
        renderer = new GLTextureMovieRender(glView);

        PhotoMoviePlayer editor = new PhotoMoviePlayer(this.view.getActivity().getApplicationContext());
        movieEditor = editor;
        MovieRenderer movieRenderer = renderer;
        editor.movieRenderer = movieRenderer;
        if (movieRenderer != null) {
            // If the editor already holds a movie in photoMovie, that movie and this renderer are linked
            // in both directions.
            PhotoMovie currentMovie = editor.photoMovie;
            if (currentMovie != null) {
                currentMovie.movieRenderer = movieRenderer;
                movieRenderer.setPhotoMovie(currentMovie);
            }
        }
        PhotoMoviePlayer configuredEditor = movieEditor;
        // The presenter receives the timer events, playback loops, and MoviePrepareListener starts
        // playback once prepare() completes. buildSlideShow and applyTransition later replace this
        // prepared listener with their own.
        configuredEditor.movieListener = this;
        configuredEditor.loop = true;
        configuredEditor.onPreparedListener = new MoviePrepareListener(this);
    }

    /**
     * Pauses the preview and renders the current photos with transitionType into a new MP4 from
     * createOutputFile. It shows a horizontal 0–100 progress dialog, attaches any known audio, and
     * hands completion to ExportRecordListener.
     */
    public void exportVideo() throws IOException {
        // The preview is paused before recording and is not resumed in this method.
        movieEditor.pause();
        ProgressDialog progressDialog = new ProgressDialog(view.getActivity());
        progressDialog.setMessage("Downloading video...");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Non-cancelable, so the user cannot close the dialog with back or an outside tap while
        // recording runs.
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }

        final long start = System.currentTimeMillis();
        GLMovieRecorder recorder = new GLMovieRecorder(view.getActivity());
        final File outputFile = createOutputFile();
        final TextureView textureView = view.getGLView();
        // Bitrate becomes 8,000,000 when the frame has more than 1,500,000 pixels. A 1080x1920
        // view has 2,073,600 pixels and gets 8,000,000; a 720x1280 view has 921,600 and keeps
        // 4,000,000.
        int size = textureView.getWidth() * textureView.getHeight();
        int bitrate = 4000000;
        if (size > 1500000 ){
            bitrate = 8000000;
        }

        // Width and height are read from the GL view at call time, so a view not yet laid out
        // reports 0 by 0.
        recorder.configOutput(textureView.getWidth(), textureView.getHeight(), bitrate, 30, 1, outputFile.getAbsolutePath());
        // A separate movie and renderer are built from the preview's photos, leaving the preview
        // movie and its renderer attached to the player.
        PhotoMovie movie = PhotoMovieFactory.generatePhotoMovie(this.movie.photoSource, transitionType);
        GLSurfaceMovieRenderer renderer = new GLSurfaceMovieRenderer(this.renderer);
        renderer.setPhotoMovie(movie);
        if (musicUri != null){
            // A URI containing "http" goes to the recorder as a URL string. Others, such as
            // content URIs, are turned into a file path by FileDownloader.
            if (musicUri.toString().contains("http")){
                audioPath = String.valueOf(musicUri);
            }else {
                audioPath = FileDownloader.getPathFromUri(view.getActivity(), musicUri);
            }
        }
        // audioPath keeps its value between calls until resetMusic clears it. When musicUri is
        // null, the earlier path, if any, is still attached.
        if (!TextUtils.isEmpty(audioPath)){
            recorder.musicPath = audioPath;
        }

        recorder.movieRenderer = renderer;

        // Completion is handed to ExportRecordListener, which receives the output file, start
        // time, dialog and recorder.
        recorder.startRecord(new ExportRecordListener(this, outputFile, start, progressDialog, recorder));
    }

    /**
     * Returns a new MP4 path in an "Adbanao" folder under the app's external files directory,
     * named adbanao_slide_show followed by the current milliseconds and ".mp4". Only the folder is
     * created here; the file is written by the recorder.
     */
    public final File createOutputFile(){
        final File parentFile = new File(view.getActivity().getExternalFilesDir(null) + "/");
        String dirPath = parentFile + "/Adbanao/";
        File outputFile;
        File file = new File(dirPath);
        if(!file.exists()){
            // mkdirs also creates any missing parent folders.
            file.mkdirs();
        }
        outputFile = new File(file, String.format("adbanao_slide_show%s.mp4", System.currentTimeMillis()));
        return  outputFile;
    }

    /**
     * Replaces the preview renderer's movie filter with one picked from the config's type; unknown
     * types remove the filter.
     */
    public void applyFilter(FilterConfig filterConfig) {
        GLMovieRenderer movieRenderer = renderer;
        IMovieFilter filter;
        // the filter is chosen by the ordinal of the configured type
        switch (filterConfig.type.ordinal()) {
            // Ordinal 0 and any ordinal above 9 fall to the default branch, which sets the filter
            // to null, meaning no filter.
            case 1:
                filter = new CameoFilter();
                break;
            case 2:
                filter = new GrayFilter();
                break;
            case 3:
                filter = new KuwaharaFilter();
                break;
            case 4:
                filter = new SnowFilter();
                break;
            case 5:
                filter = new LutFilter(LutFilter.LutType.A);
                break;
            case 6:
                filter = new LutFilter(LutFilter.LutType.B);
                break;
            case 7:
                filter = new LutFilter(LutFilter.LutType.C);
                break;
            case 8:
                filter = new LutFilter(LutFilter.LutType.D);
                break;
            case 9:
                filter = new LutFilter(LutFilter.LutType.E);
                break;
            default:
                filter = null;
                break;
        }
        // The write is made under the renderer's filterLock, so it is serialized with any other
        // code that holds that lock while using movieFilter.
        synchronized (movieRenderer.filterLock) {
            movieRenderer.movieFilter = filter;
        }
    }

    /**
     * The timer callbacks below are required by IMovieTimer.MovieListener and do nothing.
     */
    @Override
    public void onMovieStarted() {
    }

    @Override
    public void onMovieUpdate(int elapsedTime) {

    }

    @Override
    public void onMovieResumed() {

    }

    @Override
    public void onMoviePaused() {
    }

    @Override
    public void onMovieEnd() {

    }

    /**
     * Rebuilds the movie from the current sequence with the chosen transition and reloads music if
     * set. It then installs a new listener and calls prepare().
     */
    public void applyTransition(TransitionItem item){
        this.transitionType = item.getTransitionType();

        // When state is at least 2, pause() and seekTo(0) run before the movie is replaced. buildSlideShow
        // uses the same guard.
        if (movieEditor.state >= 2) {
            movieEditor.pause();
            movieEditor.seekTo(0);
        }
        // The new movie reuses the old movie's photoSource, so buildSlideShow must have set movie
        // first; a null movie throws NullPointerException here.
        movie = PhotoMovieFactory.generatePhotoMovie(movie.photoSource, transitionType);
        movieEditor.setDataSource(movie);
        if (musicUri != null){
            movieEditor.setMusic(view.getActivity(), musicUri);
        }
        // This listener replaces the one from bindView or buildSlideShow. It starts playback on
        // the UI thread and logs each callback with the player state.
        movieEditor.onPreparedListener = new PhotoMoviePlayer.OnPreparedListener() {
            @Override
            public void onPrepared(PhotoMoviePlayer editor, int w, int h) {
                Log.e("onPrepare", "onPrepared error " + editor.getState());
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        movieEditor.start();
                    }
                });
            }

            @Override
            public void onPreparing(PhotoMoviePlayer editor, float percent) {
                Log.e("onPrepare", "onPreparing error " + editor.getState());
            }

            @Override
            public void onError(PhotoMoviePlayer editor) {
                Log.e("onPrepare", "onError error " + editor.getState());
            }
        };

        // prepare() is called only after the new listener is installed, so its onPrepared is the
        // one that fires.
        movieEditor.prepare();
    }

    /**
     * Stores the admin's slide show as one slide-show template: its first slide, which holds the
     * form's choices the editor put on it, with url (the video's GIF) as its sample image.
     */
    public void sync(String url) {
        sampleImageUrl = url;
        TemplateSlideShowFragment maker = (TemplateSlideShowFragment) view;
        // Only the maker's first template is sent, so an empty templates list throws
        // IndexOutOfBoundsException.
        GetTemplatesModel template = maker.templates.get(0);
        template.setSample_image(url);
        template.setTemplateType("slide_show");
        // With no selected transition the id is sent as "0"; otherwise its id is sent as text, so
        // id 5 becomes "5".
        template.setTransitionId(maker.getSelectedTransition() == null ? "0" : String.valueOf(maker.getSelectedTransition().getId()));
        template.setActive(true);
        // getIdToken(false) may return a cached token. getCurrentUser() must not be null here, or
        // this line throws NullPointerException.
        FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(task -> {
            if (task.isSuccessful()) ApiClient.INSTANCE.getApiService().saveSlideShow(task.getResult().getToken(), template)
                    .enqueue(new ApiCallback<SuperResponse<String>>() {
                        @Override
                        public void onSuccess(SuperResponse<String> result) {
                            // Stored: the maker closes with RESULT_OK, back to the admin's form.
                            if (AppUtils.setVisibilityAndStatus(maker.requireView().findViewById(R.id.loaderView), View.GONE, result)) {
                                Toast.makeText(view.getActivity(), R.string.template_save_successflly, Toast.LENGTH_LONG).show();
                                view.getActivity().setResult(Activity.RESULT_OK);
                                view.getActivity().finish();
                            }
                        }

                        @Override
                        public void validationError(Map<?, ?> validationErrorResponse) {
                            // Validation errors take the same path as other errors: the loader is
                            // hidden and the try-again toast is shown.
                            showErrorMessage("");
                        }

                        @Override
                        public void showErrorMessage(String errorMessage) {
                            maker.requireView().findViewById(R.id.loaderView).setVisibility(View.GONE);
                            Toast.makeText(view.getActivity(), R.string.try_again, Toast.LENGTH_LONG).show();
                        }
                    });
            else {
                // A failed token task also hides the loader and shows the try-again toast, and
                // nothing is sent.
                maker.requireView().findViewById(R.id.loaderView).setVisibility(View.GONE);
                Toast.makeText(view.getActivity(), R.string.try_again, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Turns image paths into the preview movie and prepares it. With a transitionItem the movie is
     * prepared twice: first with HORIZONTAL_TRANS, then again by applyTransition.
     */
    public void buildSlideShow(ArrayList<String> images, TransitionItem transitionItem) {
        ArrayList<PhotoData> sources = new ArrayList<>(images.size());

        for (String source : images) {
            // Slides keep the order of the images list.
            sources.add(new SimplePhotoData(this.view.getActivity(), source, 2));
        }

        PhotoSource sequence = new PhotoSource(sources);
        PhotoMoviePlayer currentEditor = movieEditor;
        if (currentEditor == null){
            this.movie = PhotoMovieFactory.generatePhotoMovie(sequence, this.transitionType);
            this.movieEditor.setDataSource(this.movie);
            this.movieEditor.prepare();
        }else {
            if (currentEditor.state >= 2) {
                currentEditor.pause();
                currentEditor.seekTo(0);
            }
            // The first build always uses HORIZONTAL_TRANS. transitionItem, when not null, is
            // applied after onPrepared() fires. A null transitionItem keeps the horizontal transition.
            movie = PhotoMovieFactory.generatePhotoMovie(sequence, PhotoMovieFactory.MovieType.HORIZONTAL_TRANS);
            movieEditor.setDataSource(movie);
            if (musicUri != null){
                movieEditor.setMusic(view.getActivity(), musicUri);
            }

            movieEditor.onPreparedListener = new PhotoMoviePlayer.OnPreparedListener() {
                @Override
                public void onPrepared(PhotoMoviePlayer editor, int w, int h) {
                    // start() is queued on the UI thread before applyTransition rebuilds and
                    // re-prepares the movie.
                    view.getActivity().runOnUiThread(new PrepareUiRunnable(MoviePresenter.this));

                    // applyTransition installs its own prepared listener and calls prepare()
                    // again, so this listener handles only the first preparation of each build.
                    if (transitionItem != null){
                        applyTransition(transitionItem);
                    }
                }

                @Override
                public void onPreparing(PhotoMoviePlayer editor, float percent) {
                    Log.i("onPrepare", "onPreparing error " + movieEditor.getState());
                }

                @Override
                public void onError(PhotoMoviePlayer editor) {
                    Log.i("onPrepare", "onPrepare error");
                }
            };

            movieEditor.prepare();
        }
    }

    /**
     * Returns FALSE when isPlaying() reported true and the player was paused. Otherwise it calls start() and
     * returns TRUE.
     */
    public boolean togglePlayback() {
        Boolean isPlaying;
        ((MusicPlayer) movieEditor.musicPlayer).isPlaying();
        // Only the music player's state decides the toggle, and only the music is paused or
        // started; the movie player itself is not touched here.
        if (((MusicPlayer) movieEditor.musicPlayer).isPlaying()){
            MusicPlayer music = (MusicPlayer) movieEditor.musicPlayer;
            if (music.isPlaying()) {
                music.mediaPlayer.pause();
            }
            isPlaying = Boolean.FALSE;
        }else {
            isPlaying = Boolean.TRUE;
            ((MusicPlayer) movieEditor.musicPlayer).start();
        }
        return isPlaying;
    }

    /**
     * Clears musicUri, so later recordings skip resolving music. audioPath is cleared too. An
     * IOException from prepare() is printed and swallowed.
     */
    public void resetMusic() {
        ((MusicPlayer) movieEditor.musicPlayer).stop();
        MusicPlayer music = (MusicPlayer) movieEditor.musicPlayer;
        try {
            // reset() puts the MediaPlayer back in its idle state, which setDataSource requires.
            music.mediaPlayer.reset();
            music.mediaPlayer.setDataSource("");
            music.mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicUri = null;
        audioPath = null;
    }

    /**
     * Both branches parse musicPath into musicUri and give it to the player. isNativeMusic only
     * sets useOriginalAudio, which later goes to onVideoReady.
     */
    public void setMusic(String musicPath, boolean isNativeMusic) {
        this.useOriginalAudio = isNativeMusic;
        if (isNativeMusic){
            musicUri =  Uri.parse(musicPath);
            movieEditor.setMusic(view.getActivity(), musicUri);
        }else {
            musicUri = Uri.parse(musicPath);
            movieEditor.setMusic(view.getActivity(), musicUri);
        }
        Log.e("DemoPresenter", "mMusicUri " + musicUri + " " + isNativeMusic);
    }

    /**
     * Works like exportVideo, but reports the file, audioPath, useOriginalAudio and action to
     * view.onVideoReady.
     */
    public void recordVideo(String action){
        this.movieEditor.pause();
        ProgressDialog progressDialog = new ProgressDialog(view.getActivity());
        progressDialog.setMessage("Creating video...");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Unlike exportVideo, this dialog stays cancelable and is shown without an isShowing
        // check.
        progressDialog.show();

        final long start = System.currentTimeMillis();
        GLMovieRecorder recorder = new GLMovieRecorder(view.getActivity());
        final File outputFile = createOutputFile();
        final TextureView textureView = view.getGLView();
        int size = textureView.getWidth() * textureView.getHeight();
        int bitrate = 4000000;
        if (size > 1500000 ){
            bitrate = 8000000;
        }

        recorder.configOutput(textureView.getWidth(), textureView.getHeight(), bitrate, 30, 1, outputFile.getAbsolutePath());
        // The recorded movie uses the current transitionType, the same one the preview shows after
        // applyTransition.
        PhotoMovie movie = PhotoMovieFactory.generatePhotoMovie(this.movie.photoSource, this.transitionType);
        GLSurfaceMovieRenderer renderer = new GLSurfaceMovieRenderer(this.renderer);
        renderer.setPhotoMovie(movie);
        if (musicUri != null){
            if (musicUri.toString().contains("http")){
                audioPath = String.valueOf(musicUri);
            }else {
                audioPath = FileDownloader.getPathFromUri(view.getActivity(), musicUri);
            }
        }
        if (!TextUtils.isEmpty(audioPath)){
            ((MusicPlayer) this.movieEditor.musicPlayer).mediaPlayer.setLooping(true);
            recorder.musicPath = audioPath;
            Log.e("DemoPresenter", "here is audio path and mMusicri " + audioPath  + " " + musicUri + action);
        }

        recorder.movieRenderer = renderer;

        recorder.startRecord(new GLMovieRecorder.OnRecordListener() {
            @Override
            public void onRecordFinish(final boolean success) {
                final long current = System.currentTimeMillis();
                // Logs the milliseconds from the start of this call to the end of recording,
                // followed by the output path.
                Log.i("Record", "onRecordFinish:" + (current - start) + " " + outputFile.getAbsolutePath());
                progressDialog.dismiss();
                if (success) {
                    // The path goes to onVideoReady only on success. audioPath can be null when no
                    // music was ever chosen.
                    view.onVideoReady(outputFile.getAbsolutePath(), audioPath, useOriginalAudio, action);
                } else {
                    Toast.makeText(view.getActivity().getApplicationContext(),
                            "record error!", Toast.LENGTH_LONG).show();
                }
                // A non-null recorder.audioRecordException is shown as its own toast, even when success is true.
                if (recorder.audioRecordException != null){
                    Toast.makeText(view.getActivity().getApplicationContext(),
                            "record audio failed:" + recorder.audioRecordException.toString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onRecordProgress(int current, int total) {
                // Scales progress to 0–100: 45 of 180 gives 0.25 × 100 = 25. A total of 0 makes
                // Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                progressDialog.setProgress((int) ((float)current / total * 100));
            }
        });
    }
}
