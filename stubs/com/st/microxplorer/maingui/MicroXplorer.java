// Stand-in for STM32CubeMX: the host's start.
package com.st.microxplorer.maingui;

import com.st.microxplorer.mcu.DMARequestConfig;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.UserDMARequest;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class MicroXplorer {
    public static void main(String[] args) {
        Mcu mcu = new Mcu();
        for (String arg : args) {
            String[] fields = arg.split(":");
            List<DMARequestConfig> configs = fields.length > 4 ? new ArrayList<>() : null;
            for (int i = 4; i < fields.length; i++) {
                String configEmitterName = fields[i];
                configs.add(() -> configEmitterName);
            }
            mcu.addDmaRequest(fields[0], new UserDMARequest(fields[1], fields[2], fields[3], configs));
        }
        IP ip = new IP("UCPD1");
        var view = IpPluginManagement.createView(ip, mcu);
        view.onEnable();
        JFrame frame = new JFrame("MicroXplorer");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(view.getUI());
        frame.pack();
        frame.setVisible(true);
        MxSystem.getMxSystem().addPropertyChangeListener("EventGuiRefreshIPState", evt -> System.out.println(
                evt.getOldValue() + " state refreshed, semaphores " + ip.parser.semaphores.keySet()));
        MxSystem.getMxSystem().firePropertyChange(new PropertyChangeEvent(mcu.getProject(), "EventGuiEndLoadConfig", "", null));
    }
}
