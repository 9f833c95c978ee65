package android.support.annotation;

/** Stand-in for the support annotations' nullability annotation (not on Maven Central). */
public @interface Nullable {}
