// Stand-in for the IDE debugger's logcat reader: takes the context and does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
    public static void onContext(Context context, String debuggerPackage) {}
}
