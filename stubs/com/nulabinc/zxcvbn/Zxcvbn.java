/*
 * Stand-in for zxcvbn4j's password strength estimator (not served by a registry): called members
 * only. The score grows with the password's length and the kinds of characters it mixes, and drops
 * for a run of one repeated character.
 */
package com.nulabinc.zxcvbn;

public class Zxcvbn {

    public Strength measure(String password) {
        if (password == null || password.isEmpty())
            return new Strength(0);
        int classes = 0;
        if (password.matches(".*[a-z].*")) classes++;
        if (password.matches(".*[A-Z].*")) classes++;
        if (password.matches(".*[0-9].*")) classes++;
        if (password.matches(".*[^a-zA-Z0-9].*")) classes++;
        int score = (password.length() >= 8 ? 1 : 0) + (password.length() >= 12 ? 1 : 0) + (classes >= 3 ? 1 : 0) + (classes == 4 ? 1 : 0);
        if (password.matches(".*(.)\\1\\1.*"))
            score--;
        return new Strength(Math.max(0, Math.min(4, score)));
    }
}
