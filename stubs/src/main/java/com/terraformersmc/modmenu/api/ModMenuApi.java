// Stand-in for ModMenu's com.terraformersmc.modmenu.api.ModMenuApi: the `modmenu` entrypoint type.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    // Without a factory ModMenu shows no config button, so the default makes no screen.
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
