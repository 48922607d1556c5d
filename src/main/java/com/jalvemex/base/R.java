package com.jalvemex.base;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int icon_placeholder = 2131231119;
  }
}
