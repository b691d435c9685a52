package android.support.v4.app;

/**
 * Stand-in for the support library's activity base under its shrunk name (the library is not
 * here): the Activity that GamecenterActivity extends.
 */
public class ab extends android.app.Activity {
}
