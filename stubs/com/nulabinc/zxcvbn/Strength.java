/*
 * Stand-in for zxcvbn4j's strength result (see Zxcvbn): the score from 0 (weakest) to 4.
 */
package com.nulabinc.zxcvbn;

public class Strength {
    private final int score;

    Strength(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }
}
