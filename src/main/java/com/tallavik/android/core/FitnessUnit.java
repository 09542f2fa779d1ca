package com.tallavik.android.core;

/** The unit system of a user's fitness data. */
public enum FitnessUnit {
    Undefined,
    Metric,
    Imperial
}
