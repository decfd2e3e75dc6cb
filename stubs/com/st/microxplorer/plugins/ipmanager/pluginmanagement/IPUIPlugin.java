// Stand-in for STM32CubeMX: an IP plug-in.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;

import java.awt.Component;

public abstract class IPUIPlugin {
    protected IP ip;
    protected Mcu mcu;

    public abstract Component getUI();

    public void onEnable() {
    }

    public void onDisable() {
    }
}
