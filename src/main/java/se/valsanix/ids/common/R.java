package se.valsanix.ids.common;

public final class R {

  private R() {}
}
