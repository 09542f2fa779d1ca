package com.daltanor.audiocompanion.model.chroma.effects.dynamic.file;

import android.animation.ValueAnimator;

import com.daltanor.audiocompanion.model.chroma.effects.dynamic.ChromaFrameGenerator;
import com.daltanor.audiocompanion.model.devices.AudioDevice;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays frames read from a stream: a byte of rows and a byte of columns, then frame after frame of one RGB
 * triple per cell, row by row, one frame every 50 ms, over and over.
 */
public class ChromaFileReaderFrameGenerator extends ChromaFrameGenerator {
    private final List<int[][]> frames = new ArrayList<>();

    public ChromaFileReaderFrameGenerator(AudioDevice device, InputStream inputStream) {
        super(device, 0, 0);
        try (DataInputStream in = new DataInputStream(inputStream)) {
            mRows = in.readUnsignedByte();
            mColumns = in.readUnsignedByte();
            while (in.available() > 0) {
                int[][] f = new int[mRows][mColumns];
                for (int[] row : f) {
                    for (int c = 0; c < mColumns; c++) {
                        row[c] = 0xFF000000 | in.readUnsignedByte() << 16 | in.readUnsignedByte() << 8 | in.readUnsignedByte();
                    }
                }
                frames.add(f);
            }
        } catch (IOException e) {
            log("chroma file ends early: " + e);
        }
        if (frames.isEmpty()) {
            return;
        }
        valueAnimator = ValueAnimator.ofInt(0, frames.size() - 1);
        valueAnimator.setDuration(50L * frames.size());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(animation -> {
            frame = frames.get((Integer) animation.getAnimatedValue());
            if (mlistener != null && mlistener.get() != null) {
                mlistener.get().onChromaFrameGenerated(device, frame, 0);
            }
        });
    }
}
