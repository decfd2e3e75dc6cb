// Stand-in for STM32CubeMX: button state constants.
package com.st.microxplorer.plugins.ipmanager.pluginmanagement;

public interface ButtonStateConstants {
}
