// Stand-in for STM32CubeMX: the parameters of an IP.
package com.st.microxplorer.plugins.ipmanager.generictreatment.model;

import com.st.microxplorer.mcu.IP;

public class ParamManager {
    public final IP ip;

    public ParamManager(IP ip) {
        this.ip = ip;
    }
}
