// Stand-in for STM32CubeMX: the parameter panel of an IP.
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MainPanel extends JPanel {
    public MainPanel(IPUIPlugin plugin, ParamManager paramManager) {
        add(new JLabel(paramManager.ip.name + " Parameter Settings"));
    }
}
