// Stand-in for the IDE debugger's runtime (ADRT): does nothing. The traced twins call into it only
// when a debugger sets adrt$enabled, and no debugger exists here.
package adrt;

public class ADRT {
    public static void onClassLoad(long classId, String className) {}

    public static ADRTThread onMethodEnter(long classId) {
        return new ADRTThread();
    }
}
