// Stand-in for STM32CubeMX: the IP plug-in registry.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;

public class IpPluginManagement {
    static Class<?> ipPluginClass;
    static String ipMatch;

    public static void registerViewForDebug(Class<?> ipPluginClass, String ipMatch) {
        IpPluginManagement.ipPluginClass = ipPluginClass;
        IpPluginManagement.ipMatch = ipMatch;
    }

    public static IPUIPlugin createView(IP ip, Mcu mcu) {
        if (!ip.name.matches(ipMatch)) {
            return null;
        }
        try {
            IPUIPlugin plugin = (IPUIPlugin) ipPluginClass.getDeclaredConstructor().newInstance();
            plugin.ip = ip;
            plugin.mcu = mcu;
            return plugin;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
