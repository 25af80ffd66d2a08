// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which is not served here:
// the parser. It reads an animation (zlib-deflated movie description) from a stream or an asset on
// its thread pool and reports the animation, or the error, to the completion. Members carry the
// names the app calls them by.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.proto.MovieEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SVGAParser {
    public interface ParseCompletion {
        /** Called with the parsed animation (onComplete). */
        void k(SVGAVideoEntity videoItem);

        void onError(Throwable error);
    }

    /** The shared parser (shareParser()). */
    public static final SVGAParser instance = new SVGAParser();

    public static ExecutorService threadPoolExecutor = Executors.newCachedThreadPool();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;

    /** Gives the parser the context whose assets it reads, and puts the cache under its folder. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        SVGACache.onCreate(this.context);
    }

    /** The context whose assets the parser reads; null before init. */
    public Context getContext() {
        return context;
    }

    /** Decodes the cached animation of this cache key (FILE cache mode) on the thread pool. */
    public void decodeFromCacheKey(final String cacheKey, final ParseCompletion callback) {
        threadPoolExecutor.execute(() -> {
            try {
                decodeFromInputStream(new java.io.FileInputStream(SVGACache.buildCacheFile(cacheKey)),
                        cacheKey, callback, true);
            } catch (Exception e) {
                notifyException(e, callback);
            }
        });
    }

    /** The bytes of an animation as read from its file; the stand-in reads unencrypted files as they are. */
    public byte[] decrypt(byte[] bytes) {
        return bytes;
    }

    /** Decodes the asset of this name (decodeFromAssets). */
    public void load(final String name, final ParseCompletion callback) {
        threadPoolExecutor.execute(() -> {
            if (context == null) {
                notifyError("SVGAParser not initialized with a context", callback);
                return;
            }
            try {
                decodeFromInputStream(context.getAssets().open(name), "assets_" + name, callback, true);
            } catch (Exception e) {
                notifyException(e, callback);
            }
        });
    }

    /** Decodes the asset of this name and hands the animation to the block; errors are dropped. */
    public void load(String name, final Function1<? super SVGAVideoEntity, Unit> block) {
        load(name, new ParseCompletion() {
            @Override
            public void k(SVGAVideoEntity videoItem) {
                block.invoke(videoItem);
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /** Same as load(name, callback): the asset is decoded for this completion. */
    public void register(String name, ParseCompletion callback) {
        load(name, callback);
    }

    /** Decodes the stream on the thread pool; the stream is closed afterwards when asked. */
    public void decodeFromInputStream(final InputStream input, final String cacheKey,
                                      final ParseCompletion callback, final boolean closeInputStream) {
        threadPoolExecutor.execute(() -> {
            try {
                byte[] bytes = readAsBytes(input);
                if (bytes == null) {
                    notifyError("Input.readAsBytes(inputStream) cause exception", callback);
                    return;
                }
                byte[] inflated = inflate(bytes);
                if (inflated == null) {
                    notifyError("Input.inflate(bytes) cause exception", callback);
                    return;
                }
                final SVGAVideoEntity videoItem =
                        new SVGAVideoEntity(MovieEntity.ADAPTER.decode(inflated), new File(cacheKey));
                mainHandler.post(() -> callback.k(videoItem));
            } catch (Exception e) {
                notifyException(e, callback);
            } finally {
                if (closeInputStream) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    public static byte[] readAsBytes(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int n;
        while ((n = input.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public byte[] inflate(byte[] bytes) {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes, 0, bytes.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer, 0, buffer.length);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            inflater.end();
        }
    }

    public static void notifyError(String message, ParseCompletion callback) {
        notifyException(new Exception(message), callback);
    }

    public static void notifyException(final Exception e, final ParseCompletion callback) {
        mainHandler.post(() -> callback.onError(e));
    }
}
