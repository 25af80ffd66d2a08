/*
 * Keeps in one holder field either an array of j_2 buffers or a View, chosen by the constructor;
 * the array form is read by current() and toByteMatrix, the View form by applyOffsets, and each
 * method casts holder, so calling one on the other form throws ClassCastException.
 */
package util;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.firebase.crashlytics.internal.metadata.j_2;

public final class RingBuffer {
    public int rowHeight;
    public int columns;

    public final Object holder;

    public int currentIndex;

    public RingBuffer(int capacity, int initialSize){
        int size = initialSize * 17;
        holder = new j_2[capacity];

        for(int i = 0; i < capacity; i++) {
            ((j_2[])holder)[i] = new j_2((initialSize + 4) * 17 + 1, 2);
        }

        rowHeight = size;
        columns = capacity;
        // current() fails until a caller sets a valid index, since -1 is out of range.
        currentIndex = -1;
    }

    public RingBuffer(View view) {
        holder = view;
    }

    public j_2 current() {
        return ((j_2[])holder)[currentIndex];
    }

    public byte[][] toByteMatrix(final int scaleX, final int scaleY){
        final int initialBuffers = columns;
        final int initialDepth = rowHeight;
        final int resultBuffers = initialBuffers * scaleY;
        final int resultDepth = initialDepth * scaleX;

        byte[][] ret = new byte[resultBuffers][resultDepth];

        for(int i = 0; i < resultBuffers; i++) {
            // Rows are written bottom-up: with 2 buffers and scaleY 3, rows 0 to 2 copy buffer 0
            // into ret[5] down to ret[3]; each byte then repeats scaleX times, so {a,b} with
            // scaleX 2 becomes {a,a,b,b}.
            final int newOrder = (resultBuffers - i - 1);
            final int bufferIndex = i / scaleY;

            byte[] initialValue = ((j_2[])holder)[bufferIndex].b;
            byte[] expandedPixelsX = new byte[initialValue.length * scaleX];

            for (int j = 0; j < expandedPixelsX.length; ++j) {
                expandedPixelsX[j] = initialValue[j / scaleX];
            }

            ret[newOrder] = expandedPixelsX;
        }

        return ret;
    }

    public void applyOffsets() {
        final View view = ((View) holder);
        // The new top works out to rowHeight + currentIndex: top 50, rowHeight 20, currentIndex 10
        // gives offset -20 and top 30; the left likewise becomes columns.
        ViewCompat.offsetTopAndBottom(view, rowHeight - (view.getTop() - currentIndex));
        ViewCompat.offsetLeftAndRight(view, 0 - (view.getLeft() - columns));
    }
}
