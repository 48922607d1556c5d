package arte.programar.pdfium;

public final class R {
  private R() {}
  public static final class string {
    public static final int app_name = 2131820604;
    private string() {}
  }
}
