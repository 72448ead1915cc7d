package com.fenreren.ui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {

    /**
     * Opens the keybinds screen from ModMenu's config button.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor takes the parent screen, so Done and Escape return to ModMenu.
        return RerollKeybindsScreen::new;
    }
}
