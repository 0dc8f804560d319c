/*
 * Builds the slideshow MP4 from a rendered video file and an AAC stream read from srcVideo's path,
 * then hands the result to the connected device for casting. Output always goes to
 * cast/slideshow/slideshow_file.mp4 under the app's files directory, replacing any earlier file.
 * Muxing uses mp4parser and runs only when srcVideo is non-null; the audio is clipped to the video
 * length for videos of at most 90 seconds, and a failure is reported through the controller. The
 * file is then stored on the controller, and a CastFileRequest with a local serve URL is sent when
 * a device session, a local cast server and a remembered device host all exist.
 */
package app.download;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.bravovik.remotefortoshiba.App;

import app.util.AppHelper;
import app.util.ResultUtils;

import kotlin.Unit;

import castcommands.CastFileRequest;

import app.remote.observers.RemoteVideoItem;

import topstrip.Strings;

import session.DeviceSession;

import commands.CommandArgs;

import localserver.LocalCastServer;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import org.mp4parser.Container;
import org.mp4parser.muxer.FileDataSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AACTrackImpl;
import org.mp4parser.muxer.tracks.ClippedTrack;
import app.util.HostOverrides;

public final class SlideshowVideoExporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SlideshowController controller;
    public final Uri srcVideo;
    public final File srcFile;

    public SlideshowVideoExporter(SlideshowController controller, Uri uri, File file, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.srcVideo = uri;
        this.srcFile = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SlideshowController slideshowController = this.controller;
        Uri uri = this.srcVideo;
        File file = this.srcFile;
        return new SlideshowVideoExporter(slideshowController, uri, file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SlideshowVideoExporter slideshowVideoExporter = (SlideshowVideoExporter) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        slideshowVideoExporter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        SlideshowController slideshowController = this.controller;
        Context context = slideshowController.getContext();
        Unit unit = Unit.INSTANCE;
        if (context == null) {
            return unit;
        }
        File filesDir = context.getFilesDir();
        // Each run deletes the previous output first, and mkdirs creates cast/slideshow when it
        // does not yet exist.
        File outputFile = new File(filesDir, "cast/slideshow/slideshow_file.mp4");
        outputFile.delete();
        File parentDir = outputFile.getParentFile();
        if (parentDir != null) {
            parentDir.mkdirs();
        }
        if (this.srcVideo != null) {
            File videoFile = this.srcFile;
            try {
                // The movie is built from srcFile and the first of its tracks is taken as the
                // video track.
                Movie movie = MovieCreator.build(videoFile.getPath());
                Track audioTrack = new AACTrackImpl(new FileDataSourceImpl(this.srcVideo.getPath()));
                List<Track> tracks = movie.getTracks();
                Track videoTrack = tracks.get(0);
                long[] sampleDurations = videoTrack.getSampleDurations();
                long totalDuration = 0;
                for (long sampleDuration : sampleDurations) {
                    totalDuration += sampleDuration;
                }
                // Video length in seconds is the sum of sample durations divided by the track
                // timescale, e.g. 270000 units at timescale 90000 gives 3.0 seconds.
                double timescale = videoTrack.getTrackMetaData().getTimescale();
                double videoSeconds = totalDuration / timescale;
                // Clipping applies only to videos of at most 90 seconds; longer videos get the
                // whole audio track.
                if (videoSeconds <= 90.0d) {
                    // count the audio samples that start within the video's length
                    int sampleCount = audioTrack.getSampleDurations().length;
                    double audioSeconds = 0.0d;
                    long keptSamples = 0;
                    // A sample is kept when its start time is no later than the video length,
                    // because the running total is checked before its own duration is added. With
                    // 0.5-second samples and a 1.2-second video, samples starting at 0, 0.5 and
                    // 1.0 are kept and the one at 1.5 is not, so keptSamples is 3.
                    for (int i = 0; i < sampleCount; i++) {
                        long duration = audioTrack.getSampleDurations()[i];
                        if (audioSeconds <= videoSeconds) {
                            keptSamples++;
                        }
                        audioSeconds += (double) duration / audioTrack.getTrackMetaData().getTimescale();
                    }
                    // The clipped track covers sample indexes 0 up to keptSamples, i.e. the first
                    // keptSamples samples.
                    audioTrack = new ClippedTrack(audioTrack, 0L, keptSamples);
                }
                movie.addTrack(audioTrack);
                Container container = new DefaultMp4Builder().build(movie);
                FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                try {
                    // The stream is closed in finally even when the write throws; any exception
                    // from the whole block then reaches the catch below.
                    container.writeContainer(fileOutputStream.getChannel());
                } finally {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                // A null outputFile marks failure, which the following check turns into an error
                // report with string 2131886126 and an early return.
                outputFile = null;
            }
            if (outputFile == null) {
                slideshowController.reportError(new Exception(slideshowController.getString(2131886126)));
                return unit;
            }
        }
        // Playback is reset before the new file is stored, and videoFile is set even when no
        // device session exists to cast it.
        SlideshowController.resetPlayback(slideshowController);
        slideshowController.videoFile = outputFile;
        DeviceSession deviceSession = slideshowController.getDeviceSession();
        if (deviceSession != null) {
            LocalCastServer castSession = slideshowController.castSession;
            if (castSession == null) {
                // Without a local cast server, an error with string 2131886395 is reported and
                // nothing is sent.
                slideshowController.reportError(new Exception(slideshowController.getString(2131886395)));
            } else {
                Context currentContext = slideshowController.getContext();
                if (currentContext != null) {
                    Uri videoUri = Uri.fromFile(outputFile);
                    long durationMs = 0;
                    try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(currentContext, videoUri);
                            // The duration comes back as a string of milliseconds.
                            String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            if (durationText != null) {
                                durationMs = Long.parseLong(durationText);
                            }
                        } finally {
                            mediaMetadataRetriever.release();
                        }
                    } catch (Exception ignored) {
                        // the duration stays 0 when it cannot be read
                    }
                    String uri = Uri.fromFile(outputFile).toString();
                    String name = outputFile.getName();
                    RemoteVideoItem remoteVideoItem = new RemoteVideoItem(uri, name, "video/mp4", new Date(), durationMs);
                    App app = App.instance;
                    // The target host comes from the cast_last_connected_device preference; when
                    // it is absent, nothing is sent and no error is reported.
                    String deviceHost = AppHelper.getPreferences().getString("cast_last_connected_device", null);
                    if (deviceHost != null) {
                        LocalCastServer castSessionImpl = castSession;
                        // The local server is started if it is not already running before the
                        // device is pointed at it.
                        if (!castSessionImpl.isRunning()) {
                            castSessionImpl.start();
                        }
                        String serveUrl = Strings.concat("http://", deviceHost, ":" + HostOverrides.port(9222) + "/serve/slideshow/", outputFile.getName());
                        // The file URI and MIME type are stored in static fields of f_2 before the
                        // command goes out.
                        com.bumptech.glide.f_2.castVideoUri = Uri.fromFile(outputFile);
                        com.bumptech.glide.f_2.castMimeType = "video/mp4";
                        deviceSession.sendCommand(new CastFileRequest(remoteVideoItem, serveUrl), CommandArgs.CAST_SLIDESHOW, null);
                    }
                }
            }
        }
        return unit;
    }
}
