/*
 * Provides the UCPD peripheral's configuration panel and keeps code-generation semaphores in step
 * with the DMA requests set up for UCPD. While enabled, it rebuilds its semaphore set when this
 * MCU's project finishes loading, or when this MCU fires a parameter event whose old value
 * mentions DMA. A rebuild first removes every semaphore it added before, then scans the DMA
 * services for requests whose emitter name starts with "UCPD" and adds up to two always-true
 * semaphores for each. When the number of tracked semaphores changes, it asks the GUI to refresh
 * the USBPD IP state.
 */
package com.st.microxplorer.plugins.ip.ucpd;

import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.DMARequestConfig;
import com.st.microxplorer.mcu.IDMAService;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mcu.UserDMARequest;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.mxsystem.ProjectFactory;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.ButtonStateConstants;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;
import com.st.microxplorer.util.SemaphoreTrue;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Ucpd extends IPUIPlugin implements ButtonStateConstants, PropertyChangeListener {
    static final Logger LOG = LogManager.getLogger(Ucpd.class.getName());
    
    /**
     * Semaphores this plugin added to the IP parser, keyed by name, so the next rebuild can remove
     * exactly these and no others.
     */
    private HashMap<String, UserDMARequest>  semaphoreMap = new HashMap<>();
    ParamManager   ucpdParamManager;
    MainPanel      ucpdPanel;
    /**
     * Size of semaphoreMap just before the latest rebuild; manageSemaphores compares it with the
     * new size to decide whether to fire a refresh.
     */
    int initialSemCount = 0;
    boolean nvicVectorActivated=false;

    /**
     * Each call builds a new ParamManager and MainPanel and replaces the fields. When the MCU has
     * an NVIC service, it also registers USBPD as an IP dependency.
     */
    public Component getUI() {
        ucpdParamManager = new ParamManager(ip);
        ucpdPanel = new MainPanel(this, ucpdParamManager);
                
        // Adding IP in which USBPD is depending
        if (mcu.getNVICService()!=null)
            mcu.getNVICService().addIPDependency("USBPD");
      
        return ucpdPanel;
    }
    
    @Override
    public void onDisable() {
       // Removes the same three listeners that onEnable registers, so later events no longer
       // trigger rebuilds.
       MxSystem.getMxSystem().removePropertyChangeListener("EventGuiEndLoadConfig", this);
       MxSystem.getMxSystem().removePropertyChangeListener("EventMcuUpdateIPParameters", this);
       MxSystem.getMxSystem().removePropertyChangeListener("EventMcuSetIPParameter", this);
       super.onDisable();
    }

    @Override
    public void onEnable() {
       MxSystem.getMxSystem().addPropertyChangeListener("EventGuiEndLoadConfig", this);
       MxSystem.getMxSystem().addPropertyChangeListener("EventMcuUpdateIPParameters", this);
       MxSystem.getMxSystem().addPropertyChangeListener("EventMcuSetIPParameter", this);
       super.onEnable();
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        Object source = evt.getSource();
        // The old value's text filters the parameter events below, so only DMA-related changes
        // lead to a rebuild.
        String oldValue = evt.getOldValue().toString();
        switch (propertyName) {
            case   "EventGuiEndLoadConfig":
                // Only a load event from this MCU's own project starts a rebuild; events from
                // other projects are ignored.
                if (source instanceof ProjectFactory && source.equals(mcu.getProject())) {
                    manageSemaphores();
                }
                break;
            case "EventMcuUpdateIPParameters":
            case "EventMcuSetIPParameter":
                // For example, an old value of "GPDMA1" passes the "DMA" check.
                if (source instanceof Mcu && source.equals(mcu) && oldValue.contains("DMA")) {
                    manageSemaphores();
                }
                break;
        }
    }

    private void manageSemaphores() {
        // A DMA service that this MCU lacks is stored as null and skipped in the loop below.
        Map<String, IDMAService> dmaList = new HashMap<>();
        dmaList.put("DMA", mcu.getDmaService("DMA"));
        dmaList.put("GPDMA1", mcu.getDmaService("GPDMA1"));
        dmaList.put("GPDMA2", mcu.getDmaService("GPDMA2"));
        dmaList.put("HPDMA1", mcu.getDmaService("HPDMA1"));
        dmaList.put("HPDMA2", mcu.getDmaService("HPDMA2"));
        dmaList.put("HPDMA3", mcu.getDmaService("HPDMA3"));

        // Clearing before the rescan drops the semaphores of DMA requests that no longer exist.
        removeOlderSemaphores();

        for (Map.Entry<String, IDMAService> dmaServiceElt : dmaList.entrySet()) {
            if (dmaServiceElt.getValue() != null) {
                List<UserDMARequest> listDmaRequest =  dmaServiceElt.getValue().getUserRequests();
                if(!listDmaRequest.isEmpty()) {
                    for (UserDMARequest dmaRequest : listDmaRequest) {
                        List<DMARequestConfig> configList = dmaRequest.getConfigs();
                        // A request with no config list is matched on its own emitter name.
                        // Otherwise each config's emitter is checked, so one request may be
                        // offered several times; the parser check in addNewSemaphores skips the
                        // repeats.
                        if(configList==null) {
                            addNewSemaphores(dmaRequest.getEmitterName(), dmaRequest);
                        }
                        if(configList!=null && !configList.isEmpty()) {
                        	for (DMARequestConfig dmarequestconfig : configList) {
                                addNewSemaphores(dmarequestconfig.getEmitterName(), dmaRequest);
                            }
                        }
                    }
                }
            }
        }

         if (initialSemCount != semaphoreMap.size()) {
             //refresh the USBPD IP state when the semaphore set changed
             MxSystem.MxFirePropertyChange("EventGuiRefreshIPState", "USBPD", "Don't care");
         }
    }

    private void removeOlderSemaphores() {
        for (Map.Entry<String, UserDMARequest> entry : semaphoreMap.entrySet()) {
            ip.parser.removeSemaphore(entry.getKey());
        }
        // The old count must be saved before the map is cleared, or the change check would always
        // compare against zero.
        initialSemCount = semaphoreMap.size();
        semaphoreMap.clear();
    }

    private void addNewSemaphores(String emitterName, UserDMARequest dmaRequest) {
        // A matching request named R with flow F yields the semaphores "R_F" and "R_DMA_Channel".
        if (emitterName.startsWith("UCPD")) {
            String dmaRequestName = dmaRequest.getName();
            String semForCodeGen = dmaRequestName + "_" + dmaRequest.getFlowName();
            // A name whose condition the parser already reports as true is not added or tracked,
            // so this plugin never removes a semaphore it did not add.
            if (!ip.parser.checkCondition(semForCodeGen)) {
                ip.parser.addSemaphore(semForCodeGen, new SemaphoreTrue(semForCodeGen));
                semaphoreMap.put(semForCodeGen, dmaRequest);
            }
            String semForUSBPDRequestDMA = dmaRequestName + "_DMA_Channel";
            if (!ip.parser.checkCondition(semForUSBPDRequestDMA)) {
                ip.parser.addSemaphore(semForUSBPDRequestDMA, new SemaphoreTrue(semForUSBPDRequestDMA));
                semaphoreMap.put(semForUSBPDRequestDMA, dmaRequest);
            }
        }
    }

    /**
     * Debug entry point: registers this plugin's view for IP names matching "UCPD.*", then starts
     * the full application.
     */
    public static void main(String[] args) {
    	//--- DEBUG ----------------------------------------------------------------------------

    	IpPluginManagement.registerViewForDebug(Ucpd.class, "UCPD.*");


    	//--------------------------------------------------------------------------------------

    	/* Start the application
         */
        MicroXplorer.main(args);
    }
}
