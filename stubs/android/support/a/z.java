package android.support.a;

/** Stand-in for the support annotations' nullability annotation (not on Maven Central). */
public @interface z {}
