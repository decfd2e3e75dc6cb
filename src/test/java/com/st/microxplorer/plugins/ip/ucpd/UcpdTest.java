/*
 * Tests the UCPD plug-in view against the stubbed host: each test builds a view for a fresh Mcu
 * and UCPD1 IP, enables it, then fires events on the shared MxSystem bus and checks the semaphores
 * left in the IP's parser and how many refresh events came back. The bus delivers events
 * synchronously, so each assertion sees the effect of the fire call just before it.
 */
package com.st.microxplorer.plugins.ip.ucpd;

import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.UserDMARequest;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class UcpdTest {
    final Mcu mcu = new Mcu();
    final IP ip = new IP("UCPD1");
    int refreshes;
    Ucpd ucpd;

    @Before
    public void createView() {
        IpPluginManagement.registerViewForDebug(Ucpd.class, "UCPD.*");
        ucpd = (Ucpd) IpPluginManagement.createView(ip, mcu);
        ucpd.onEnable();
        MxSystem.getMxSystem().addPropertyChangeListener("EventGuiRefreshIPState", evt -> refreshes++);
    }

    /**
     * A null new value means PropertyChangeSupport never drops the event as unchanged; the old
     * value carries the payload, such as the IP name.
     */
    void fire(Object source, String propertyName, String oldValue) {
        MxSystem.getMxSystem().firePropertyChange(new PropertyChangeEvent(source, propertyName, oldValue, null));
    }

    @Test
    public void view() {
        assertTrue(ucpd.getUI() instanceof MainPanel);
        assertEquals(List.of("USBPD"), mcu.getNVICService().ipDependencies);
    }

    @Test
    public void loadEndWhileEnabled() {
        mcu.addDmaRequest("DMA", new UserDMARequest("UCPD1_RX", "CH1", "UCPD1", null));
        mcu.addDmaRequest("DMA", new UserDMARequest("SPI1_TX", "CH2", "SPI1", null));
        // This request's emitter is GPDMA1, but its config names UCPD1, so it still yields
        // semaphores, while SPI1_TX yields none.
        mcu.addDmaRequest("GPDMA1", new UserDMARequest("UCPD1_TX", "CH0", "GPDMA1", List.of(() -> "UCPD1")));
        fire(mcu.getProject(), "EventGuiEndLoadConfig", "");
        // Each matching request adds two keys, its name joined to its flow and to DMA_Channel,
        // which the sorted map lists alphabetically.
        assertEquals("[UCPD1_RX_CH1, UCPD1_RX_DMA_Channel, UCPD1_TX_CH0, UCPD1_TX_DMA_Channel]",
                ip.parser.semaphores.keySet().toString());
        assertEquals(1, refreshes);
        ucpd.onDisable();
        mcu.getDmaService("DMA").getUserRequests().clear();
        fire(mcu.getProject(), "EventGuiEndLoadConfig", "");
        // After onDisable the load-end event no longer changes anything, so the four keys stay.
        assertEquals(4, ip.parser.semaphores.size());
    }

    @Test
    public void dmaParameterChangeOfItsMcu() {
        mcu.addDmaRequest("HPDMA1", new UserDMARequest("UCPD2_RX", "CH3", "UCPD2", null));
        fire(new Mcu(), "EventMcuSetIPParameter", "DMA");
        fire(mcu, "EventMcuSetIPParameter", "GPIO");
        // Events from another Mcu, or for a non-DMA parameter, leave the semaphores empty.
        assertTrue(ip.parser.semaphores.isEmpty());
        fire(mcu, "EventMcuSetIPParameter", "DMA");
        assertEquals(2, ip.parser.semaphores.size());
        mcu.getDmaService("HPDMA1").getUserRequests().clear();
        fire(mcu, "EventMcuUpdateIPParameters", "DMA");
        assertTrue(ip.parser.semaphores.isEmpty());
        fire(mcu, "EventMcuUpdateIPParameters", "DMA");
        // Only two of the five events fired here raise a refresh.
        assertEquals(2, refreshes);
    }
}
