package composer;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGLContext;
import android.util.Log;
import android.util.Size;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.util.AppHelper;
import filters.DefaultFilter;
import session.TcpSession;

/**
 * Copies the audio and video tracks of the source into a new MP4 at destPath, keeping the
 * rotation as the orientation hint and reporting progress by presentation time. Setting canceled
 * stops the copy.
 */
public final class ComposerEngine {
    private static final String TAG = "ComposerEngine";
    public final AppHelper logger;
    public TcpSession progressCallback;
    public volatile boolean canceled;

    public ComposerEngine(AppHelper logger) {
        this.logger = logger;
    }

    @SuppressLint("WrongConstant")
    public void compose(TcpSession source, String destPath, Size outputResolution, DefaultFilter filter, int bitrate,
                        int rotation, Size inputResolution, int fillMode, float speed, Object fillModeCustomItem,
                        EGLContext shareContext) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource((FileDescriptor) source.handle);
            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] outTracks = new int[trackCount];
            long durationUs = 0;
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                outTracks[i] = -1;
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    continue;
                }
                extractor.selectTrack(i);
                outTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.setOrientationHint(((rotation % 360) + 360) % 360 / 90 * 90);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!canceled) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                int track = extractor.getSampleTrackIndex();
                if (track >= 0 && outTracks[track] >= 0) {
                    info.offset = 0;
                    info.size = size;
                    info.presentationTimeUs = extractor.getSampleTime();
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(outTracks[track], buffer, info);
                    if (progressCallback != null && durationUs > 0) {
                        progressCallback.onProgress(Math.min(1.0, info.presentationTimeUs / (double) durationUs));
                    }
                }
                extractor.advance();
            }
            muxer.stop();
            if (progressCallback != null && !canceled) {
                progressCallback.onProgress(1.0);
            }
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (IllegalStateException e) {
                    Log.w(TAG, "muxer release", e);
                }
            }
        }
    }
}
