package unnamed;

import java.util.List;

/** What buildNativeModules gathers: the native modules and the view managers, in source order. */
public class ModuleLists {
    public final List modules;
    public final List viewManagers;

    public ModuleLists(List modules, List viewManagers) {
        this.modules = modules;
        this.viewManagers = viewManagers;
    }
}
