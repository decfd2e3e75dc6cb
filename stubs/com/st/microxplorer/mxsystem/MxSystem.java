// Stand-in for STM32CubeMX: the host's event bus.
package com.st.microxplorer.mxsystem;

import java.beans.PropertyChangeSupport;

public class MxSystem extends PropertyChangeSupport {
    static final MxSystem MX_SYSTEM = new MxSystem();

    MxSystem() {
        super(MxSystem.class);
    }

    public static MxSystem getMxSystem() {
        return MX_SYSTEM;
    }

    public static void MxFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
        MX_SYSTEM.firePropertyChange(propertyName, oldValue, newValue);
    }
}
