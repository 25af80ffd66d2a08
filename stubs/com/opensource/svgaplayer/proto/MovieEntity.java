// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), which is not served here:
// the movie description, decoded from its protobuf bytes: the version and the audio entries (the
// parts the app reads); other fields are skipped.
package com.opensource.svgaplayer.proto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This stub keeps only the version and the audio entries. The library's MovieEntity also holds
 * params, images and sprites (fields 2 to 4), which this stub reads past without keeping.
 */
public final class MovieEntity {
    public static final Adapter ADAPTER = new Adapter();

    public final String version;
    public final List<AudioEntity> audios;

    public MovieEntity(String version, List<AudioEntity> audios) {
        this.version = version;
        this.audios = Collections.unmodifiableList(audios);
    }

    /** One audio entry: its key and its frame and time range. */
    public static final class AudioEntity {
        public String audioKey;
        public Integer startFrame;
        public Integer endFrame;
        public Integer startTime;
        public Integer totalTime;
    }

    public static final class Adapter {
        public MovieEntity decode(byte[] bytes) throws IOException {
            Reader reader = new Reader(bytes, 0, bytes.length);
            String version = null;
            List<AudioEntity> audios = new ArrayList<>();
            while (reader.hasMore()) {
                long tag = reader.varint();
                int field = (int) (tag >>> 3);
                int wireType = (int) (tag & 7);
                if (field == 1 && wireType == 2) {
                    version = reader.string();
                } else if (field == 5 && wireType == 2) {
                    audios.add(decodeAudio(reader.sub()));
                } else {
                    // Every field skipped here is dropped. Wire's generated adapter keeps fields
                    // it does not know in unknownFields.
                    reader.skip(wireType);
                }
            }
            return new MovieEntity(version, audios);
        }

        public MovieEntity decode(InputStream stream) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return decode(out.toByteArray());
        }

        private static AudioEntity decodeAudio(Reader reader) throws IOException {
            AudioEntity audio = new AudioEntity();
            while (reader.hasMore()) {
                long tag = reader.varint();
                int field = (int) (tag >>> 3);
                int wireType = (int) (tag & 7);
                if (field == 1 && wireType == 2) {
                    audio.audioKey = reader.string();
                } else if (wireType == 0 && field >= 2 && field <= 5) {
                    int value = (int) reader.varint();
                    if (field == 2) audio.startFrame = value;
                    else if (field == 3) audio.endFrame = value;
                    else if (field == 4) audio.startTime = value;
                    else audio.totalTime = value;
                } else {
                    reader.skip(wireType);
                }
            }
            return audio;
        }
    }

    private static final class Reader {
        private final byte[] bytes;
        private int pos;
        private final int end;

        Reader(byte[] bytes, int pos, int end) {
            this.bytes = bytes;
            this.pos = pos;
            this.end = end;
        }

        boolean hasMore() {
            return pos < end;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated varint");
                }
                byte b = bytes[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("malformed varint");
        }

        Reader sub() throws IOException {
            int length = (int) varint();
            if (length < 0 || pos + length > end) {
                throw new IOException("truncated field");
            }
            Reader reader = new Reader(bytes, pos, pos + length);
            pos += length;
            return reader;
        }

        String string() throws IOException {
            Reader field = sub();
            return new String(bytes, field.pos, field.end - field.pos, StandardCharsets.UTF_8);
        }

        void skip(int wireType) throws IOException {
            switch (wireType) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: sub(); break;
                case 5: pos += 4; break;
                default: throw new IOException("unknown wire type " + wireType);
            }
            if (pos > end) {
                throw new IOException("truncated field");
            }
        }
    }
}
