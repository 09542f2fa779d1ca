/*
 * Describes a wave lighting effect with a left-to-right or right-to-left direction: the
 * constructor hands the colors to ChromaEffect, marks the effect dynamic and sets its fixed name.
 */
package com.daltanor.audiocompanion.model.chroma.effects;

public class ChromaWaveDynamic extends ChromaEffect {
    public static final String EFFECT_NAME = "ChromaWaveDynamic";

    @Override
    public boolean equals(Object chromaEffect) {
        // Equal only when the base comparison passes, the other object is a ChromaWaveDynamic and
        // both directions match.
        if(super.equals(chromaEffect))
        {
            if(!(chromaEffect instanceof ChromaWaveDynamic))
                return false;
            return ((ChromaWaveDynamic)chromaEffect).getDirection()==getDirection();
        }
        else return false;
    }

    private Direction direction;

    public ChromaWaveDynamic(int[]color_array,Direction direction) {
        super(color_array);
        this.direction=direction;
        this.generationType= GenerationType.DYNAMIC;
        this.effectName=EFFECT_NAME;
    }

    public enum Direction{
        LeftToRight,RightToLeft
    }
    public Direction getDirection() {
        return direction;
    }

    @Override
    public String toString() {
        return "Wave";
    }
}
