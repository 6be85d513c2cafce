/*
 * Stand-in for FFmpegMediaMetadataRetriever: the served artifact needs native ffmpeg libraries that
 * cannot load on the JVM. Only the members this app calls, written from its callers. It reads what
 * it can with the pure-Java jcodec library: MP4/MOV metadata from the movie boxes, and frames that
 * jcodec can decode (H.264). Anything else gives null.
 */
package wseemann.media;

import android.graphics.Bitmap;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.TimeUtil;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.MovieHeaderBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.SampleEntry;
import org.jcodec.containers.mp4.boxes.TrakBox;
import org.jcodec.containers.mp4.boxes.VideoSampleEntry;
import org.jcodec.scale.ColorUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DURATION = "duration";
    public static final String METADATA_KEY_VIDEO_WIDTH = "video_width";
    public static final String METADATA_KEY_VIDEO_HEIGHT = "video_height";
    public static final String METADATA_KEY_VIDEO_ROTATION = "rotate";
    public static final String METADATA_KEY_CREATION_TIME = "creation_time";
    public static final int OPTION_CLOSEST_SYNC = 2;

    private File file;
    private File downloaded;
    private Map<String, String> metadata = new HashMap<>();

    public FFmpegMediaMetadataRetriever() {
    }

    /** A local path, a file:// URI or an http(s) URL (copied to a temporary file first). */
    public void setDataSource(String pathOrUrl) {
        release();
        try {
            if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
                downloaded = download(pathOrUrl);
                file = downloaded;
            } else if (pathOrUrl.startsWith("file:")) {
                file = new File(URI.create(pathOrUrl));
            } else {
                file = new File(pathOrUrl);
            }
            metadata = readMetadata(file);
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("Cannot read " + pathOrUrl, e);
        }
    }

    public String extractMetadata(String key) {
        return metadata.get(key);
    }

    /** The key frame at or before timeUs, whatever the option; null when it cannot be decoded. */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        int[] size = new int[2];
        int[] argb = frameAtTime(file, timeUs, size);
        if (argb == null) {
            return null;
        }
        return Bitmap.createBitmap(argb, size[0], size[1], Bitmap.Config.ARGB_8888);
    }

    public void release() {
        if (downloaded != null) {
            downloaded.delete();
            downloaded = null;
        }
        file = null;
        metadata = new HashMap<>();
    }

    private static File download(String url) throws IOException {
        File temp = File.createTempFile("retriever", ".media");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Files.copy(in, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            temp.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        return temp;
    }

    /** Duration, video size, rotation and creation time from the MP4/MOV boxes; empty if none. */
    static Map<String, String> readMetadata(File file) throws IOException {
        Map<String, String> result = new HashMap<>();
        try (SeekableByteChannel channel = NIOUtils.readableChannel(file)) {
            MP4Util.Movie movie = MP4Util.parseFullMovieChannel(channel);
            MovieBox moov = movie == null ? null : movie.getMoov();
            if (moov == null) {
                return result;
            }
            result.put(METADATA_KEY_DURATION, String.valueOf(moov.getDuration() * 1000 / moov.getTimescale()));
            MovieHeaderBox mvhd = NodeBox.findFirst(moov, MovieHeaderBox.class, "mvhd");
            // jcodec reads the header's seconds since 1904 as a signed int; they are unsigned.
            long created = mvhd == null ? 0 : ((mvhd.getCreated() - TimeUtil.MOV_TIME_OFFSET) / 1000) & 0xFFFFFFFFL;
            if (created != 0) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                result.put(METADATA_KEY_CREATION_TIME, format.format(new Date(created * 1000 + TimeUtil.MOV_TIME_OFFSET)));
            }
            TrakBox video = moov.getVideoTrack();
            if (video != null) {
                SampleEntry[] entries = video.getSampleEntries();
                if (entries.length > 0 && entries[0] instanceof VideoSampleEntry) {
                    VideoSampleEntry entry = (VideoSampleEntry) entries[0];
                    result.put(METADATA_KEY_VIDEO_WIDTH, String.valueOf(entry.getWidth()));
                    result.put(METADATA_KEY_VIDEO_HEIGHT, String.valueOf(entry.getHeight()));
                } else {
                    result.put(METADATA_KEY_VIDEO_WIDTH, String.valueOf((int) video.getTrackHeader().getWidth()));
                    result.put(METADATA_KEY_VIDEO_HEIGHT, String.valueOf((int) video.getTrackHeader().getHeight()));
                }
                // The matrix holds a, b, u, c, d, v, x, y, w; a = cos and b = sin of the rotation.
                int[] matrix = video.getTrackHeader().getMatrix();
                long degrees = Math.round(Math.toDegrees(Math.atan2(matrix[1], matrix[0])));
                result.put(METADATA_KEY_VIDEO_ROTATION, String.valueOf((degrees + 360) % 360));
            }
        }
        return result;
    }

    /**
     * Decodes the key frame at or before timeUs as ARGB pixels, row by row; size gets the width and
     * height. Null when there is no file or no decodable video.
     */
    static int[] frameAtTime(File file, long timeUs, int[] size) {
        if (file == null) {
            return null;
        }
        try (SeekableByteChannel channel = NIOUtils.readableChannel(file)) {
            FrameGrab grab = FrameGrab.createFrameGrab(channel);
            grab.seekToSecondSloppy(timeUs / 1_000_000.0);
            Picture frame = grab.getNativeFrame();
            if (frame == null) {
                return null;
            }
            Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
            ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
            int width = frame.getCroppedWidth();
            int height = frame.getCroppedHeight();
            int left = frame.getCrop() == null ? 0 : frame.getCrop().getX();
            int top = frame.getCrop() == null ? 0 : frame.getCrop().getY();
            // jcodec stores each sample as value - 128.
            byte[] data = rgb.getPlaneData(0);
            int[] argb = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int i = 3 * ((top + y) * rgb.getWidth() + left + x);
                    argb[y * width + x] = 0xFF000000 | (data[i] + 128) << 16 | (data[i + 1] + 128) << 8 | (data[i + 2] + 128);
                }
            }
            size[0] = width;
            size[1] = height;
            return argb;
        } catch (Exception e) {
            return null;
        }
    }
}
