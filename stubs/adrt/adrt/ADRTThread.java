// Stand-in for the IDE debugger's per-thread tracer: every hook does nothing.
package adrt;

public class ADRTThread {
    public void onStatementStart(int line) {}

    public void onThisAvailable(Object self) {}

    public void onMethodExit() {}

    public void onObjectVariableDeclare(String name, int slot) {}

    public void onIntVariableDeclare(String name, int slot) {}

    public void onLongVariableDeclare(String name, int slot) {}

    public void onBoolVariableDeclare(String name, int slot) {}

    public void onDoubleVariableDeclare(String name, int slot) {}

    public void onVariableWrite(int slot, Object value) {}
}
