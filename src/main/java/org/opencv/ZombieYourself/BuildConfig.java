package org.opencv.ZombieYourself;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
